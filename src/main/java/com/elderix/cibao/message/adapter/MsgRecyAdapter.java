/*
 * Renders a chat conversation as a list of MsgBean rows, each bound into one shared item_message
 * layout whose parts are shown or hidden per message. convert picks the side from isSelf, then the
 * body by newsType: text, image, sticker or SVGA animation, gift card, red packet, or the vp view,
 * with type 20 turned into a tip line only. Which rows carry a time bar is decided before binding:
 * updateShowTimeItem must be run over the list in order so that needShowTime can look the ids up
 * in timedItems. Header badges come from the comma-separated URLs in otherTip.
 */
package com.elderix.cibao.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.utils.UiUtil;
import com.elderix.tutuyue.widget.CircleImageView;
import com.elderix.tutuyue.widget.MsgThumbImageView;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MsgRecyAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    /**
     * Ids of messages that get a time bar. It is filled and cleared only by updateShowTimeItem, so
     * a message whose id is absent shows no time. Messages sharing an id share the flag.
     */
    private Set<Long> timedItems = new HashSet<>();
    /**
     * Walk cursor for updateShowTimeItem. It holds the most recent message that received a time
     * bar, and the next gap is measured from it.
     */
    private MsgBean lastMsgBean;
    /**
     * Passed to image loading and the SVGA parser. Resources and assets are read through the base
     * class's mContext instead.
     */
    private Context context;

    public MsgRecyAdapter(List<MsgBean> data,Context context) {
        super(R.layout.item_message, data);
        this.context = context;
    }
    /**
     * Holder views are recycled, so each branch below sets the visibility of every part it touches
     * explicitly. Leaving one out would let a previous message's part show through.
     */
    @Override
    protected void convert(BaseViewHolder holder, MsgBean item) {
        FrameLayout frMessage = holder.getView(R.id.message_item_content);
        TextView msgTv = holder.getView(R.id.nim_message_item_text_body);
        CircleImageView headIcon = holder.getView(R.id.message_item_portrait_left);
        ImageView rightIcon = holder.getView(R.id.iv_gift_right);
        ImageView leftIcon = holder.getView(R.id.iv_gift_left);
        MsgThumbImageView msgIv = holder.getView(R.id.message_item_thumb_thumbnail);
        SVGAImageView svga = holder.getView(R.id.sticker_thumb_image);
        // These child clicks are delivered through the adapter's item-child click listener, so the
        // owner handles taps on the portrait, red packet and vp views.
        holder.addOnClickListener(R.id.message_item_portrait_left);
        holder.addOnClickListener(R.id.left_pac_bg);
        holder.addOnClickListener(R.id.vp);

        LinearLayout linearLayout = holder.getView(R.id.message_item_body);
        // sendTime holds seconds, hence the ×1000: "1000" is shown as 1,000,000 ms. A message with
        // no sendTime is labelled with the current time instead, and Long.parseLong throws on a
        // non-numeric value.
        if (needShowTime(item)) {
            // 显示时间条
            holder.setGone(R.id.message_item_time,true);
            if (TextUtils.isEmpty(item.getSendTime())) {
                holder.setText(R.id.message_item_time,TimeUtil.getTimeShowString(System.currentTimeMillis(), false));
            } else {
                holder.setText(R.id.message_item_time,TimeUtil.getTimeShowString(Long.parseLong(item.getSendTime()) * 1000, false));
            }
        } else {
            holder.setGone(R.id.message_item_time,false);
        }

        FlexboxLayout flexboxLayout = holder.getView(R.id.flex_box_right);
        // Cleared on every bind because the self branch appends badge views to it. Without this a
        // recycled row would pile up earlier messages' badges.
        flexboxLayout.removeAllViews();


        // Messages from the other party get a left portrait, an optional head frame, a
        // left-aligned body and fixed badge slots.
        if (!item.isSelf()) {
            ImageLoader.displayImg(context, item.getHeadUrl(), headIcon,R.drawable.ic_default_head,R.drawable.ic_default_head);
            holder.setGone(R.id.message_item_portrait_left,true);
            holder.setGone(R.id.fr_l,true);
            holder.setGone(R.id.ll_info_right,false);
            holder.setGone(R.id.ll_info_left,true);
            // vp is reset here, and only type 8 turns it back on.
            holder.setGone(R.id.vp,false);
            holder.setTextColor(R.id.tv_gift_sum,mContext.getResources().getColor(R.color.app_white));
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.app_white));
            setGravity(linearLayout, Gravity.LEFT);

            if (item.getNewsType() == 0) {
                msgTv.setVisibility(View.VISIBLE);
                holder.setGone(R.id.left_pac_bg,false);
                msgTv.setBackgroundResource(R.drawable.nim_message_item_left_selector);
                // Padding is set after the background because applying a background drawable can
                // reset the view's padding.
                int pad = ScreenUtil.dip2px(10);
                msgTv.setPadding(pad, pad, pad, pad);
                msgTv.setTextColor(ColorUtils.getColor(R.color.app_white));
                msgTv.setText(item.getContent());
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,true);
                holder.setGone(R.id.lin_gift,false);
            } else if (item.getNewsType() == 1) {
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.left_pac_bg,false);
                holder.setGone(R.id.message_item_thumb_thumbnail,true);
                holder.setGone(R.id.sticker_thumb_image,true);
                holder.setGone(R.id.message_item_content,false);
                // A non-empty picName together with isShow and a non-empty result selects a
                // bundled asset image. For example, picName "p" and result "3" load
                // ani_emoji/p_3.png.
                String picName = CommonUtils.getTypeByPicUrl(item.getContent());
                // The thumbnail and the SVGA view share one LayoutParams object of
                // getImageMaxEdge() on each side, so both occupy the same square box.
                ViewGroup.LayoutParams thumbLayoutParams = msgIv.getLayoutParams();
                thumbLayoutParams.width = getImageMaxEdge();
                thumbLayoutParams.height = getImageMaxEdge();
                msgIv.setLayoutParams(thumbLayoutParams);
                svga.setLayoutParams(thumbLayoutParams);
                if (!TextUtils.isEmpty(picName) && item.getIsShow() && !TextUtils.isEmpty(item.getResult())) {
                    holder.setGone(R.id.sticker_thumb_image,false);
                    msgIv.setImageBitmap(CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + picName + "_" + item.getResult() + ".png"));
                } else if (item.getContent().endsWith(".svga") || item.getContent().endsWith(".svg")) {
                    holder.setGone(R.id.message_item_thumb_thumbnail,false);
                    SVGAParser parser = new SVGAParser(context);
                    try {
                        SVGAAnimUtil.loadAnimation(parser, item.getContent(), new SVGAAnimUtil.SVGAAnimListener() {
                            @Override
                            public void onSVGASuccess(SVGAVideoEntity svgaVideoEntity) {
                                svga.setVideoItem(svgaVideoEntity);
                                svga.startAnimation();
                            }

                            @Override
                            public void onSVGAError() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other content is treated as an image path and loaded into the thumbnail
                    // within the 60dp bounds, using the rounded mask drawable.
                    holder.setGone(R.id.sticker_thumb_image,false);
                    msgIv.loadAsPath(item.getContent(), getImageMaxEdge(), getImageMaxEdge(), maskBg());
                }
                holder.setGone(R.id.lin_gift,false);
            } else if (item.getNewsType() == 7) {
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.left_pac_bg,false);
                // Gift card: the title is "送给 " plus the receiver's name, and the count line reads
                // "A x3" for gift name A and count 3. On this side the gift picture goes in the
                // right icon.
                holder.setBackgroundRes(R.id.lin_gift,R.drawable.nim_message_item_left_selector);
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,true);
                holder.setText(R.id.tv_title,"送给 " + item.getGiftRecName());
                holder.setText(R.id.tv_gift_sum,item.getGiftName() + " x" + item.getGiftCount());
                ImageLoader.displayImg(context, item.getGiftPic(),rightIcon);
                holder.setGone(R.id.iv_gift_left,false);
                holder.setGone(R.id.iv_gift_right,true);
                holder.setGone(R.id.lin_gift,true);

            } else if (item.getNewsType() == 19) {
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.left_pac_bg,true);
                holder.setGone(R.id.message_item_content,false);
                holder.setText(R.id.tv_redpac_desc,item.getRedPacDesc());
                // State 0 is claimable and uses pac_bg. State 1 shows as claimed, and any other
                // value is treated as expired; both of these use the timeout background.
                if (item.getRedPacketState() == 0) {
                    holder.setBackgroundRes(R.id.left_pac_bg,R.drawable.pac_bg);
                    holder.setText(R.id.tv_redpac_state,"领取红包");

                } else if (item.getRedPacketState() == 1) {
                    holder.setText(R.id.tv_redpac_state,"红包已领取");
                    holder.setBackgroundRes(R.id.left_pac_bg,R.drawable.timeout_red_bg);
                } else {
                    holder.setText(R.id.tv_redpac_state,"红包已过期");
                    holder.setBackgroundRes(R.id.left_pac_bg,R.drawable.timeout_red_bg);
                }
                holder.setGone(R.id.lin_gift,false);
            } else if (item.getNewsType() == 8) {
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.left_pac_bg,false);
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,false);
                holder.setGone(R.id.lin_gift,false);
                // Type 8 hides every body part and shows only vp.
                holder.setGone(R.id.vp,true);
            }
            // The head frame is shown only when a frame URL is set and hidden otherwise, so a
            // recycled row does not keep the previous frame visible.
            if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                holder.setGone(R.id.img_head_frame,true);
                ImageLoader.displayImg(context, item.getHeadFrameUrl(), (ImageView)  holder.getView(R.id.img_head_frame));
            } else {
                holder.setGone(R.id.img_head_frame,false);
            }
            if (!TextUtils.isEmpty(item.getOtherTip())) {
                List<String> picList = new ArrayList();
                picList.clear();
                String str[] = item.getOtherTip().split(",");
                for (int i = 0; i < str.length; i++) {
                    if (!TextUtils.isEmpty(str[i])) {
                        if (str[i].startsWith("http") || str[i].startsWith("https")) {
                            picList.add(str[i]);
                        }
                    }
                }
                // URLs fill the four fixed slots by count. With 4, all are filled in order; with
                // 3, iv_user_lev is skipped; with 2, sex and user level are used; with 1, only sex
                // is used. A count of 0 or more than 4 hides them all.
                if (picList.size() == 4) {
                    holder.setGone(R.id.iv_user_sex,true);
                    holder.setGone(R.id.iv_user_lev,true);
                    holder.setGone(R.id.iv_charm_lev,true);
                    holder.setGone(R.id.iv_treasure_lev,true);

                    ImageLoader.displayImg(context, picList.get(0), (ImageView)  holder.getView(R.id.iv_user_sex));
                    ImageLoader.displayImg(context, picList.get(1), (ImageView)  holder.getView(R.id.iv_user_lev));
                    ImageLoader.displayImg(context, picList.get(2), (ImageView)  holder.getView(R.id.iv_charm_lev));
                    ImageLoader.displayImg(context, picList.get(3), (ImageView)  holder.getView(R.id.iv_treasure_lev));
                } else if (picList.size() == 3) {
                    holder.setGone(R.id.iv_user_sex,true);
                    holder.setGone(R.id.iv_user_lev,false);
                    holder.setGone(R.id.iv_charm_lev,true);
                    holder.setGone(R.id.iv_treasure_lev,true);
                    ImageLoader.displayImg(context, picList.get(0), (ImageView)  holder.getView(R.id.iv_user_sex));
                    ImageLoader.displayImg(context, picList.get(1), (ImageView)  holder.getView(R.id.iv_charm_lev));
                    ImageLoader.displayImg(context, picList.get(2), (ImageView)  holder.getView(R.id.iv_treasure_lev));
                } else if (picList.size() == 2) {
                    holder.setGone(R.id.iv_user_sex,true);
                    holder.setGone(R.id.iv_user_lev,true);
                    holder.setGone(R.id.iv_charm_lev,false);
                    holder.setGone(R.id.iv_treasure_lev,false);

                    ImageLoader.displayImg(context, picList.get(0), (ImageView)  holder.getView(R.id.iv_user_sex));
                    ImageLoader.displayImg(context, picList.get(1), (ImageView)  holder.getView(R.id.iv_user_lev));
                } else if (picList.size() == 1) {
                    holder.setGone(R.id.iv_user_sex,true);
                    holder.setGone(R.id.iv_user_lev,false);
                    holder.setGone(R.id.iv_charm_lev,false);
                    holder.setGone(R.id.iv_treasure_lev,false);
                    ImageLoader.displayImg(context, picList.get(0), (ImageView)  holder.getView(R.id.iv_user_sex));
                } else {
                    holder.setGone(R.id.iv_user_sex,false);
                    holder.setGone(R.id.iv_user_lev,false);
                    holder.setGone(R.id.iv_charm_lev,false);
                    holder.setGone(R.id.iv_treasure_lev,false);
                }
            } else {
                holder.setGone(R.id.iv_user_sex,false);
                holder.setGone(R.id.iv_user_lev,false);
                holder.setGone(R.id.iv_charm_lev,false);
                holder.setGone(R.id.iv_treasure_lev,false);
            }
        } else {
            // Own messages have no portrait or head frame, a right-aligned body, and badges drawn
            // into the flexbox instead of fixed slots.
            holder.setGone(R.id.message_item_portrait_left,false);
            holder.setGone(R.id.fr_l,false);
            holder.setGone(R.id.ll_info_right,true);
            holder.setGone(R.id.ll_info_left,false);
            holder.setGone(R.id.vp,false);
            holder.setTextColor(R.id.tv_gift_sum,mContext.getResources().getColor(R.color.app_white));
            holder.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.app_white));
            holder.setGone(R.id.img_head_frame,false);
            setGravity(linearLayout, Gravity.RIGHT);
            // Mirrors the other-side branch but uses the right-hand bubble drawable.
            if (item.getNewsType() == 0) {//文本
                msgTv.setVisibility(View.VISIBLE);
                msgTv.setBackgroundResource(R.drawable.nim_message_item_right_selector);
                int pad = ScreenUtil.dip2px(10);
                msgTv.setPadding(pad, pad, pad, pad);
                msgTv.setTextColor(ColorUtils.getColor(R.color.app_white));
                msgTv.setText(item.getContent());

                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,true);
                holder.setGone(R.id.lin_gift,false);
                holder.setGone(R.id.left_pac_bg,false);
            } else if (item.getNewsType() == 1) {//图片
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.message_item_thumb_thumbnail,true);
                holder.setGone(R.id.sticker_thumb_image,true);
                holder.setGone(R.id.message_item_content,false);
                holder.setGone(R.id.lin_gift,false);
                holder.setGone(R.id.left_pac_bg,false);
                String picName = CommonUtils.getTypeByPicUrl(item.getContent());
                ViewGroup.LayoutParams thumbLayoutParams = msgIv.getLayoutParams();
                thumbLayoutParams.width = getImageMaxEdge();
                thumbLayoutParams.height = getImageMaxEdge();
                msgIv.setLayoutParams(thumbLayoutParams);
                svga.setLayoutParams(thumbLayoutParams);
                if (!TextUtils.isEmpty(picName) && item.getIsShow() && !TextUtils.isEmpty(item.getResult())) {
                    holder.setGone(R.id.sticker_thumb_image,false);
                    msgIv.setImageBitmap(CommonUtils.getImageFromAssetsFile(mContext, "ani_emoji/" + picName + "_" + item.getResult() + ".png"));
                } else if (item.getContent().endsWith(".svga") || item.getContent().endsWith(".svg")) {
                    holder.setGone(R.id.message_item_thumb_thumbnail,false);
                    SVGAParser parser = new SVGAParser(context);
                    try {
                        SVGAAnimUtil.loadAnimation(parser, item.getContent(), new SVGAAnimUtil.SVGAAnimListener() {
                            @Override
                            public void onSVGASuccess(SVGAVideoEntity svgaVideoEntity) {
                                svga.setVideoItem(svgaVideoEntity);
                                svga.startAnimation();
                            }

                            @Override
                            public void onSVGAError() {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    holder.setGone(R.id.sticker_thumb_image,false);
                    msgIv.loadAsPath(item.getContent(), getImageMaxEdge(), getImageMaxEdge(), maskBg());
                }
            } else if (item.getNewsType() == 7) {//礼物
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.left_pac_bg,false);
                holder.setBackgroundRes(R.id.lin_gift,R.drawable.nim_message_item_right_selector);
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,true);
                holder.setText(R.id.tv_title,"送给 " + item.getGiftRecName());
                AppLog.e("送给对象为 = " + item.getGiftRecName());
                holder.setText(R.id.tv_gift_sum,item.getGiftName() + " x" + item.getGiftCount());
                ImageLoader.displayImg(context, item.getGiftPic(),leftIcon);
                holder.setGone(R.id.iv_gift_left,true);
                holder.setGone(R.id.iv_gift_right,false);

                holder.setGone(R.id.lin_gift,true);
            } else if (item.getNewsType() == 19) {
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,false);
                holder.setGone(R.id.lin_gift,false);
                holder.setGone(R.id.left_pac_bg,true);
                holder.setText(R.id.tv_redpac_desc,item.getRedPacDesc());
                if (item.getRedPacketState() == 0) {
                    holder.setBackgroundRes(R.id.left_pac_bg,R.drawable.pac_bg);
                    holder.setText(R.id.tv_redpac_state,"领取红包");
                } else if (item.getRedPacketState() == 1) {
                    holder.setBackgroundRes(R.id.left_pac_bg,R.drawable.timeout_red_bg);
                    holder.setText(R.id.tv_redpac_state,"红包已领取");
                } else {
                    holder.setBackgroundRes(R.id.left_pac_bg,R.drawable.timeout_red_bg);
                    holder.setText(R.id.tv_redpac_state,"红包已过期");
                }
            } else if (item.getNewsType() == 8) {
                msgTv.setVisibility(View.GONE);
                holder.setGone(R.id.left_pac_bg,false);
                holder.setGone(R.id.message_item_thumb_thumbnail,false);
                holder.setGone(R.id.sticker_thumb_image,false);
                holder.setGone(R.id.message_item_content,false);
                holder.setGone(R.id.lin_gift,false);
                holder.setGone(R.id.vp,true);
            }
            // Each http-prefixed entry becomes a new 21dp-tall ImageView appended to the flexbox,
            // so unlike the other side there is no limit of four. The earlier removeAllViews keeps
            // rebinds from duplicating them.
            if (!TextUtils.isEmpty(item.getOtherTip())) {
                String str[] = item.getOtherTip().split(",");
                for (int i = 0; i < str.length; i++) {
                    if (!TextUtils.isEmpty(str[i])) {
                        if (str[i].startsWith("http") || str[i].startsWith("https")) {
                            ImageView imageView = new ImageView(mContext);
                            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dip2px(21)));
                            ImageLoader.displayImg(context, str[i], imageView);
                            flexboxLayout.addView(imageView);
                        }
                    }
                }
            }


        }

        // Applied after the side branches, so its fr_l setting overrides theirs. Type 20 shows
        // only the tip with the content and hides the message frame, fr_l and the name row. Every
        // other type shows those three and hides the tip.
        if (item.getNewsType() == 20) {
            holder.setGone(R.id.message_item_tip,true);
            holder.setText(R.id.message_item_tip,item.getContent());

            holder.setGone(R.id.fr_message,false);
            holder.setGone(R.id.fr_l,false);
            holder.setGone(R.id.message_team_item_name_layout,false);
        } else {
            holder.setGone(R.id.message_item_tip,false);

            holder.setGone(R.id.fr_message,true);
            holder.setGone(R.id.fr_l,true);
            holder.setGone(R.id.message_team_item_name_layout,true);
        }
    }

    /**
     * Casts to FrameLayout.LayoutParams, so the view must sit in a FrameLayout or a
     * ClassCastException is thrown. It edits the existing params object in place.
     */
    protected final void setGravity(View view, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    /**
     * Side of the square thumbnail box, 60dp converted to pixels. It is also used as the load
     * bounds for image paths.
     */
    public static int getImageMaxEdge() {
        return UiUtil.dip2px(60);
    }

    /**
     * Returns true only if updateShowTimeItem last flagged this message's id; it computes nothing
     * itself.
     */
    public boolean needShowTime(MsgBean message) {
        return timedItems.contains(message.get_id());
    }

    /**
     * 更新时间显示
     *
     * @param items
     */
    public void updateShowTimeItem(List<MsgBean> items) {
        // Resets the cursor and walks items in order, comparing each message with the last one
        // that got a time bar, not with its direct predecessor. With an interval of 150 and send
        // times 0, 100 and 200: 0 shows because it is first, 100 does not (100 < 150), and 200
        // does (200 − 0 ≥ 150). A non-numeric sendTime throws and ends the walk silently, leaving
        // later messages with their earlier flags.
        try {
            // 更新时间显示
            lastMsgBean = null;
            for (MsgBean msg : items) {
                if (setShowTimeFlag(msg, lastMsgBean)) {
                    lastMsgBean = msg;
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 与上一条显示时间的消息间隔足够时标记显示时间
     *
     * @param message
     */

    private boolean setShowTimeFlag(MsgBean message, MsgBean preMessage) {
        // The first message always gets a time. A missing send time falls back to the current time
        // in seconds, matching sendTime's unit. Returning true tells the caller to move the cursor
        // to this message.
        boolean result = false;
        if (preMessage == null) {
            setShowTime(message, true);
            result = true;
        } else {
            long lastTime = TextUtils.isEmpty(preMessage.getSendTime()) ? Long.parseLong(System.currentTimeMillis()/1000 + "") : Long.parseLong(preMessage.getSendTime());
            long currentTime = TextUtils.isEmpty(message.getSendTime()) ? Long.parseLong(System.currentTimeMillis()/1000 + "") : Long.parseLong(message.getSendTime());
            if (currentTime - lastTime < AppContants.displayMsgTimeWithInterval) {
                setShowTime(message, false);
            } else {
                setShowTime(message, true);
                result = true;
            }
        }
        return result;
    }

    private void setShowTime(MsgBean message, boolean show) {
        // Removing as well as adding lets a rerun of updateShowTimeItem clear stale flags, and set
        // semantics make repeated adds harmless.
        if (show) {
            timedItems.add(message.get_id());
        } else {
            timedItems.remove(message.get_id());
        }
    }
    /**
     * Rounded mask drawable passed to loadAsPath for image thumbnails.
     */
    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }

}
