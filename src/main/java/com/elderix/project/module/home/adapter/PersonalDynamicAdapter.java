/*
 * Binds a user's own DynamicData posts into item_dynamic_child rows. Each media box is half of the
 * screen width minus 16dp, sized by the item's height-over-width scale. The media modes and badge
 * handling follow the same pattern as the feed rows: voice first, then a video cover, then a
 * picture. Unlike the feed rows, the sex badge can be hidden, only the voice bar and the cover are
 * clickable, and an audit marker shows when the post's audit state is "0".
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
import com.elderix.project.model.data.DynamicData;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class PersonalDynamicAdapter extends BaseQuickAdapter<DynamicData, BaseViewHolder> {
    /**
     * Largest media edge in pixels: (screen width − 16dp) / 2, computed once at construction.
     */
    private int width;

    public PersonalDynamicAdapter(List<DynamicData> dataList) {
        super(R.layout.item_dynamic_child, dataList);
        width = (UiUtil.getScreenWidth() - UiUtil.dip2px(16)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicData item) {
        TextView tv_nick = helper.getView(R.id.tv_nick);
        helper.setText(R.id.tv_nick, item.getUser_nick());

        // w and h stay 0 for voice posts; only the image loads below use them, and voice posts
        // skip those.
        int w = 0;//宽
        int h = 0;//高
        // Scale below 1 gives a full-width, shorter box; above 1 a full-height, narrower box; 1,
        // zero or a negative value a square. With width 500, scale 0.6 gives 500×301 (the +1 makes
        // up for truncation) and scale 1.25 gives 400×500.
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

        // A sound URL takes priority over any video cover or picture: only the voice bar and its
        // formatted length are shown.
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
        // An empty body removes the description with GONE so the row closes up.
        if (TextUtils.isEmpty(item.getSkill_body())) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setGone(R.id.tv_desc, true);
            tvDesc.setText(item.getSkill_body());
        }

        // The sex badge is hidden when its URL is empty, so a reused row cannot keep the previous
        // image.
        if (ObjectUtils.isEmpty(item.getUser_sex_addres())) {
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageView ivUserSex = helper.getView(R.id.iv_user_sex);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), ivUserSex);
        }

        // Each level badge is shown and loaded only when its URL is non-empty, and is explicitly
        // hidden otherwise for reused rows.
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


        // name_color 0 keeps the default dark nickname; any other value uses the highlight colour.
        if (item.getName_color() == 0) {
            tv_nick.setTextColor(ColorUtils.getColor(R.color.color_333333));
        } else {
            tv_nick.setTextColor(ColorUtils.getColor(R.color.color_name));
        }

        helper.setText(R.id.tv_comment_num, item.getSum_comment());
        helper.setText(R.id.tv_dianzan_num, item.getPraise_number());
        helper.setText(R.id.tv_views_num, item.getLook_number());
        // bool_praise 0 shows the outline like icon; any other value shows the checked one.
        if (item.getBool_praise() == 0) {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_dianzan);
        } else {
            helper.setImageResource(R.id.iv_zan, R.drawable.ic_dianzan_check);
        }
        // Seconds are scaled to milliseconds for the relative-time text; the long literal keeps
        // the multiply out of int range.
        helper.setText(R.id.tv_create_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreate_time() * 1000L));
        // Only the voice bar and the cover report child clicks here; the other tappable areas of
        // the feed row are not registered.
        helper.addOnClickListener(R.id.lin_voice);
        helper.addOnClickListener(R.id.iv_cover);

        // Audit state "0" shows the iv_dy_sh marker; any other value removes it with GONE.
        if (item.getAudi_state().equals("0")) {
            helper.setGone(R.id.iv_dy_sh, true);
        } else {
            helper.setGone(R.id.iv_dy_sh, false);
        }
    }
}
