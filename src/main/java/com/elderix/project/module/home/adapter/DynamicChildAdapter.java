/*
 * Binds each IndexDataResponse feed entry into an item_dynamic_child1 row. The constructor fixes a
 * media width once, and convert sizes the media box from the item's scale, picks one of three
 * media modes (voice, video cover, picture), then fills the author badges, the priced skill strip,
 * the counters and the relative post time. Every optional view is set both shown and hidden,
 * because BaseQuickAdapter reuses holders across items. Taps on the skill strip, avatar, voice
 * bar, cover, like and comment areas go to the adapter's item-child click listener, so the host
 * screen handles the actions.
 */
package com.elderix.project.module.home.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.bean.IndexDataResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class DynamicChildAdapter extends BaseQuickAdapter<IndexDataResponse, BaseViewHolder> {
    /**
     * Largest media edge in pixels: screen width minus 83dp, computed once when the adapter is
     * built.
     */
    private int width;

    public DynamicChildAdapter(List<IndexDataResponse> dataList) {
        super(R.layout.item_dynamic_child1, dataList);
        width=UiUtil.getScreenWidth()-UiUtil.dip2px(83);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexDataResponse item) {
        TextView tv_nick = helper.getView(R.id.tv_nick);
        helper.setText(R.id.tv_nick, item.getName_nick());

        // w and h stay 0 for voice posts, which is harmless because only the image loads below
        // read them and voice posts skip those loads.
        int w = 0;//宽
        int h = 0;//高
        // Scale is treated as height over width. Below 1 the box is full width and shorter; above
        // 1 it is full height and narrower; exactly 1, zero or a negative value gives a square.
        // With width 800, scale 0.5 gives 800×401 (the +1 makes up for truncation) and scale 2
        // gives 400×800.
        if (TextUtils.isEmpty(item.getSkill_vod_sound())) {
            if (item.getScale() < 1 && item.getScale() > 0) {
                w = width;
                h = (int) (width * item.getScale() + 1);
                helper.getView(R.id.relativelayout).setLayoutParams(new FrameLayout.LayoutParams(width, (int) (width * item.getScale() + 1)));
            } else if (item.getScale() > 1) {
                w = (int) (width / item.getScale());
                h = width;
                helper.getView(R.id.relativelayout).setLayoutParams(new FrameLayout.LayoutParams((int) (width / item.getScale()), width));
            } else {
                w = width;
                h = width;
                helper.getView(R.id.relativelayout).setLayoutParams(new FrameLayout.LayoutParams(width, width));
            }
        }
        // Voice takes priority: an item with a sound URL shows only the voice bar and its length,
        // even if it also has a video cover or picture.
        if (!TextUtils.isEmpty(item.getSkill_vod_sound())) {//语音
            helper.setGone(R.id.card_view, false);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.lin_voice, true);
            helper.setText(R.id.tv_voice_desc, CommonUtils.getMp3Len(item.getMp3_len()));
        } else if (!TextUtils.isEmpty(item.getVideo_pic())) {
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.iv_play, true);
            helper.setGone(R.id.lin_voice, false);
            ImageView ivCover = helper.getView(R.id.iv_cover);
            ImageLoader.displayImg(mContext, item.getVideo_pic(), ivCover, R.drawable.nim_image_default, R.drawable.nim_image_default, w, h);
        } else {    //文字/ 图片
            helper.setGone(R.id.card_view, true);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.lin_voice, false);
            ImageView ivCover = helper.getView(R.id.iv_cover);
            ImageLoader.displayImg(mContext, item.getSkill_pic(), ivCover, R.drawable.nim_image_default, R.drawable.nim_image_default, w, h);
        }

        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), ivHead);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // An empty body collapses the description with GONE, so the row closes up instead of
        // leaving a blank line.
        if (TextUtils.isEmpty(item.getSkill_body())) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
            tvDesc.setText(item.getSkill_body());
        }
        ImageView ivUserSex = helper.getView(R.id.iv_user_sex);
        ImageLoader.displayImg(mContext, item.getUser_sex_addres(), ivUserSex);
        // Each level badge is hidden when its URL is empty and loaded otherwise. Setting both
        // states matters because a reused row would otherwise keep the previous author's badge.
        if (ObjectUtils.isEmpty(item.getUser_vip_pic_addres())) {
            helper.setGone(R.id.iv_user_lev, false);
        } else {
            helper.setGone(R.id.iv_user_lev, true);
            ImageView ivUserLev = helper.getView(R.id.iv_user_lev);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), ivUserLev);
        }
        if (ObjectUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setGone(R.id.iv_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageView ivCharmLev = helper.getView(R.id.iv_charm_lev);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), ivCharmLev);
        }
        if (ObjectUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setGone(R.id.iv_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageView ivTreasureLev = helper.getView(R.id.iv_treasure_lev);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), ivTreasureLev);
        }

        // The skill strip appears only for a non-empty price other than "0". setVisible hides it
        // as INVISIBLE, so the row keeps its height either way.
        if (!ObjectUtils.isEmpty(item.getSkill_price()) && !item.getSkill_price().equals("0")) {
            helper.setVisible(R.id.ll_skill, true);
            helper.setText(R.id.tv_skill_name, item.getSkill_exp());
            helper.setText(R.id.tv_price, item.getSkill_price() + "币/30分钟");
        } else {
            helper.setVisible(R.id.ll_skill, false);
        }

        // name_color 0 means the default dark text; any other value switches to the highlight
        // colour.
        if (item.getName_color() == 0) {
            tv_nick.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            tv_nick.setTextColor(ColorUtils.getColor(R.color.color_name));
        }

// 回复 点赞 浏览数
        helper.setText(R.id.tv_comment_num, item.getSum_comment());
        helper.setText(R.id.tv_dianzan_num, item.getPraise_number());
        helper.setText(R.id.tv_views_num, item.getLook_number());
        // bool_praise 0 shows the outline like icon; any other value shows the checked one.
        if (item.getBool_praise() == 0) {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_dianzan);
        } else {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_dianzan_check);
        }
        // Create time is in seconds and is scaled to milliseconds for the relative-time helper.
        // The long literal keeps the product out of int arithmetic.
        helper.setText(R.id.tv_create_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time() * 1000L));
        // These registrations route taps on these children to the adapter's child-click callback
        // instead of the whole-row click.
        helper.addOnClickListener(R.id.ll_skill);
        helper.addOnClickListener(R.id.iv_head);
        helper.addOnClickListener(R.id.lin_voice);
        helper.addOnClickListener(R.id.iv_cover);
        helper.addOnClickListener(R.id.ll_zan);
        helper.addOnClickListener(R.id.ll_comment);

    }
}
