/*
 * Binds each relation record to one row of item_my_intimacy: a background picture, the other
 * person's avatar, nickname, age and sex badge, a frame icon, and a coloured group label. The
 * constructor stores a viewer id, which decides whether the sender's or the acceptor's details
 * fill the row; an empty id falls back to the logged-in user. Every bind also resizes the
 * background to a fixed aspect ratio taken from the screen width.
 */
package com.elderix.project.module.encounter.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.PersonalCenterData;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class MyIntimacyAdapter extends BaseQuickAdapter<PersonalCenterData.UserRelationsBean, BaseViewHolder> {
    /**
     * Starts empty and is overwritten by the constructor; a null id is treated as empty by
     * ObjectUtils.isNotEmpty, so it also falls back to the logged-in user.
     */
    private String mCurrentUserId = "";
    public MyIntimacyAdapter(List<PersonalCenterData.UserRelationsBean> data,String userId) {
        super(R.layout.item_my_intimacy, data);
        mCurrentUserId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterData.UserRelationsBean item) {
        ImageLoader.displayImg(mContext, item.getIntimacy_pic(), (ImageView) helper.getView(R.id.iv_bg));
        // The acceptor is shown when the sender equals the given id, or the logged-in user's id
        // when no id is given. A null sender id throws here.
        if(ObjectUtils.isNotEmpty(mCurrentUserId)?item.getSend_userid().equals(mCurrentUserId)
        :item.getSend_userid().equals(UserManager.getInstance().getUserId())){
            ImageLoader.displayCircleImg(mContext, item.getAccpet_user_pic(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_nick, item.getAccpet_username());
            helper.setText(R.id.tv_age, item.getAccpet_user_age());
            // A true sex flag selects the male icon and background, and false selects the female
            // ones; the sender branch below uses the same mapping.
            if (item.isAccpet_user_sex()) {
                helper.setImageResource(R.id.iv_sex, R.drawable.ic_male_sex);
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
            } else {
                helper.setImageResource(R.id.iv_sex,R.drawable.ic_female_sex);
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
            }
        }else {
            ImageLoader.displayCircleImg(mContext, item.getSend_user_pic(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_nick, item.getSend_username());
            helper.setText(R.id.tv_age, item.getSend_user_age());
            if (item.isSend_user_sex()) {
                helper.setImageResource(R.id.iv_sex,R.drawable.ic_male_sex);
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_male_bg);
            } else {
                helper.setImageResource(R.id.iv_sex,R.drawable.ic_female_sex);
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.ic_female_bg);
            }
        }

        ImageLoader.displayImg(mContext, item.getIntimacy_icon(), (ImageView) helper.getView(R.id.iv_frame));
        // The label text comes from the group key, but its colour is chosen by the group name; a
        // name outside the three listed leaves the text colour unchanged, and a null name throws.
        helper.setText(R.id.tv_desc, item.getGroup_key());
        if(item.getGroup_name().equals("处CP")){
            helper.setTextColor(R.id.tv_desc, ColorUtils.getColor(R.color.color_E76CFE));
        }else if(item.getGroup_name().equals("基友")){
            helper.setTextColor(R.id.tv_desc, ColorUtils.getColor(R.color.color_F95295));
        }else if(item.getGroup_name().equals("闺蜜")){
            helper.setTextColor(R.id.tv_desc, ColorUtils.getColor(R.color.color_41A1F7));
        }
        // The height keeps a 118:365 ratio to the width; for example, a 1080 screen gives 1048
        // wide, and 1048*118 = 123664, divided by 365.0, gives 338 high after truncation.
        int ivWidth = UiUtil.getScreenWidth()-32;
        int ivHeight = (int) (ivWidth * 118 / 365.0);
        // These new params replace the ones inflated from XML, so any RelativeLayout rules or
        // margins set on iv_bg in the layout are dropped.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ivWidth, ivHeight);
        helper.getView(R.id.iv_bg).setLayoutParams(layoutParams);
    }
}
