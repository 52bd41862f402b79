/*
 * Binds LoginStateBean rows to item_loginstate_list: a circular avatar loaded from
 * group_values_one, the name from group_values, and a selection marker shown only for the selected
 * item.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.baseKey.LoginStateBean;
import com.vocie.yidui.R;

import java.util.List;

public class LoginStateListAdapter extends BaseQuickAdapter<LoginStateBean, BaseViewHolder> {
    public LoginStateListAdapter(List<LoginStateBean> data) {
        super(R.layout.item_loginstate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginStateBean item) {
        ImageLoader.displayCircleImg(mContext, item.getGroup_values_one(), helper.<ImageView>getView(R.id.iv_icon), R.drawable.ic_default_head, R.drawable.ic_default_head);
        helper.setText(R.id.tv_name,item.getGroup_values());
        // setVisible hides the marker as INVISIBLE rather than GONE, so the row keeps the same
        // layout whether or not the item is selected.
        if (item.isSelect()){
            helper.setVisible(R.id.img_select,true);
        } else {
            helper.setVisible(R.id.img_select,false);
        }
    }
}
