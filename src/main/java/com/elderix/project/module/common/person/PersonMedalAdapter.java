/*
 * Grid adapter that draws one catalogue medal per cell, showing the medal's name and an image that
 * depends on whether the user owns it.
 */
package com.elderix.project.module.common.person;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.vocie.yidui.R;

import java.util.List;

public class PersonMedalAdapter extends BaseQuickAdapter<UserMedalBean, BaseViewHolder> {
    public PersonMedalAdapter(List<UserMedalBean> list) {
        super(R.layout.item_person_medal, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMedalBean medalBean) {
        // Owned medals use the group_values_two image and the others use group_values, with
        // icon_default_cover given for both extra image arguments. The have flag is set by the
        // ownership matching done before the list reaches this adapter.
        if (medalBean.isHave()) {
            ImageLoader.displayImg(mContext, medalBean.getGroup_values_two(), (ImageView) helper.getView(R.id.iv_medal_pic), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        } else {
            ImageLoader.displayImg(mContext, medalBean.getGroup_values(), (ImageView) helper.getView(R.id.iv_medal_pic), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        }
        helper.setText(R.id.tv_medal_name, medalBean.getGroup_name());
    }
}
