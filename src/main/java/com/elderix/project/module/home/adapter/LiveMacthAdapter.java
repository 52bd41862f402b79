/*
 * Binds RoomType entries into item_live_macth tiles: a background image from group_values_two and,
 * when a live count is present, a label such as count + "人正在" + group_key.
 */
package com.elderix.project.module.home.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.RoomType;
import com.vocie.yidui.R;

import java.util.List;

public class LiveMacthAdapter extends BaseQuickAdapter<RoomType, BaseViewHolder> {

    public LiveMacthAdapter(List<RoomType> dataList) {
        super(R.layout.item_live_macth, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomType item) {
        ImageLoader.displayImg(mContext, item.getGroup_values_two(), (ImageView) helper.getView(R.id.iv_bg));
        // An empty live count removes the label with GONE; otherwise the count and group key are
        // joined into one sentence.
        if (ObjectUtils.isEmpty(item.getLiveCount())) {
            helper.setGone(R.id.tv_live_num, false);
        } else {
            helper.setGone(R.id.tv_live_num, true);
            helper.setText(R.id.tv_live_num, item.getLiveCount() + "人正在" + item.getGroup_key());
        }
    }
}
