/*
 * Lists room themes by group_key. A selected bean marks the rl container as selected and shows
 * iv_select, while an unselected one clears both. Changing the selection therefore means updating
 * the beans' select flag and rebinding.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.baseKey.RoomTypeBean;
import com.vocie.yidui.R;

import java.util.List;

public class RoomThemeAdapter extends BaseQuickAdapter<RoomTypeBean, BaseViewHolder> {
    public RoomThemeAdapter(List<RoomTypeBean> data) {
        super(R.layout.item_room_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomTypeBean item) {

        ((TextView) helper.getView(R.id.tv_name)).setText(item.getGroup_key());
        helper.getView(R.id.rl).setSelected(item.isSelect());
        helper.setGone(R.id.iv_select, item.isSelect());
    }
}
