/*
 * Binds one reply comment per row: the replier's avatar and nickname, up to four optional badge
 * icons, and a styled content line. That line combines a fixed prefix, the name being replied to,
 * the comment text and a relative time. The list is passed straight to BaseQuickAdapter, which
 * inflates the reply-comment layout and calls convert for each item.
 */
package com.elderix.project.module.discovery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.TwoData;
import com.elderix.project.utils.TimeUtils;
import com.vocie.yidui.R;

import java.util.List;

public class RewardCommentAdapter extends BaseQuickAdapter<TwoData, BaseViewHolder> {


    public RewardCommentAdapter(List<TwoData> data) {
        super(R.layout.item_reward_reply_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TwoData item) {

        ImageLoader.displayImg(mContext, item.getUserHeadPic(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickName());

        // ObjectUtils.isEmpty treats null and zero-length strings alike. With setGone, false hides
        // the view and true shows it, so each badge appears only when it has an icon URL, and a
        // recycled row never keeps an old badge.
        if (ObjectUtils.isEmpty(item.getSexIcon())) {
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getSexIcon(), (ImageView) helper.getView(R.id.iv_user_sex));
        }
        if (ObjectUtils.isEmpty(item.getUserVIPIcon())) {
            helper.setGone(R.id.iv_user_lev, false);
        } else {
            helper.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUserVIPIcon(), (ImageView) helper.getView(R.id.iv_user_lev));
        }
        if (ObjectUtils.isEmpty(item.getUserCharmVevIcon())) {
            helper.setGone(R.id.iv_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUserCharmVevIcon(), (ImageView) helper.getView(R.id.iv_charm_lev));
        }
        if (ObjectUtils.isEmpty(item.getUserTreasureLevIcon())) {
            helper.setGone(R.id.iv_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUserTreasureLevIcon(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        }

        // The content view is shown for every item, because the reply line below always has at
        // least its prefix and time.
        helper.setGone(R.id.tv_content, true);

        helper.setText(R.id.tv_content, item.getCommentary());


        // In SpanUtils each setter styles the segment appended just before it. So only the time is
        // grey at 12 (the true flag means dp), and it follows the comment with no separator.
        SpanUtils.with((TextView) helper.getView(R.id.tv_content))
                .append("回复")
                .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                .append(" " + item.getReplyNickName() +" ")
                .setForegroundColor(ColorUtils.getColor(R.color.color_96979C))
                .append("："+item.getCommentary())
                .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                .append(TimeUtils.getFriendlyTimeSpanByNow(item.getCollectDate() * 1000L))
                .setForegroundColor(ColorUtils.getColor(R.color.color_96979C))
                .setFontSize(12, true)
                .create();


    }
}
