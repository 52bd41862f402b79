/*
 * Lists a user's relations. Each row shows the other party's circular avatar and name, an intimacy
 * frame icon, and the relation's group name.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.PersonalCenterData;
import com.vocie.yidui.R;

import java.util.List;

public class PerRelationAdapter extends BaseQuickAdapter<PersonalCenterData.UserRelationsBean, BaseViewHolder> {


    private String mCurrentUserId = "";

    public PerRelationAdapter(List<PersonalCenterData.UserRelationsBean> data, String mCurrentUserId) {
        super(R.layout.item_per_relation, data);
        this.mCurrentUserId = mCurrentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterData.UserRelationsBean item) {
        // The row shows whichever side is not the current user. If mCurrentUserId is non-empty and
        // equals the sender ID, the accepting user is shown; otherwise the sender is shown. With
        // current ID "42" and sender "42" the accepter appears, and an empty current ID always
        // shows the sender.
        if (ObjectUtils.isNotEmpty(mCurrentUserId) && item.getSend_userid().equals(mCurrentUserId)) {
            ImageLoader.displayCircleImg(mContext, item.getAccpet_user_pic(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getAccpet_username());
        } else {
            ImageLoader.displayCircleImg(mContext, item.getSend_user_pic(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getSend_username());
        }

        ImageLoader.displayImg(mContext, item.getIntimacy_icon(), (ImageView) helper.getView(R.id.iv_head_frame));
        helper.setText(R.id.tv_relation_name,  item.getGroup_name());
    }
}
