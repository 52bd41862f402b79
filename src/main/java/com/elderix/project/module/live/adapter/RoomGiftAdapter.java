/*
 * Binds room gift records: gift picture, sender portrait, shortened sender and receiver names, the
 * gift count and name, an optional animated head frame and a relative time. The head frame is
 * loaded twice into the same view. It is first loaded as a plain image and then parsed as SVGA,
 * and the parse's success callback replaces the content and starts the animation.
 */
package com.elderix.project.module.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.bean.MsgBean;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class RoomGiftAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    public RoomGiftAdapter(@Nullable List<MsgBean> data) {
        super(R.layout.item_room_gift_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {

        // Any exception in this block silently ends binding for this
        // row. Later fields then keep the values the recycled holder already had.
        try{
            ImageLoader.displayImg(mContext, item.getGiftPic(), (ImageView) helper.getView(R.id.iv_gift));
            ImageLoader.displayImg(mContext,  item.getHeadUrl(), (ImageView) helper.getView(R.id.message_item_portrait_left));
            String userName = item.getUserName() == null ? "" : item.getUserName();
            // Names longer than six characters keep only the first five plus "...": "abcdefg"
            // becomes "abcde...", while a six-character name is shown whole.
            if (userName.length() > 6) {
                userName = userName.substring(0, 5) + "...";
            }

            String userRecName = "";
            // A null or empty receiver name stays as the empty string, so the length check and
            // setText below never see null.
            if(ObjectUtils.isNotEmpty(item.getGiftRecName())) {
                userRecName = item.getGiftRecName();
            }
            if (userRecName.length() > 6) {
                userRecName = userRecName.substring(0, 5) + "...";
            }

            helper.setText(R.id.tv_nick_send, userName);
            helper.setText(R.id.tv_nick_rec, userRecName);
            helper.setText(R.id.tv_num, "x" + item.getCountGiftShow());
            helper.setText(R.id.tv_content, item.getGiftName());

            if (!TextUtils.isEmpty(item.getHeadFrameUrl())) {
                helper.setVisible(R.id.img_head_frame, true);
                ImageLoader.displayImg(mContext, item.getHeadFrameUrl(), (ImageView) helper.getView(R.id.img_head_frame));
                // The frame view must be an SVGAImageView in the layout. The cast fails otherwise,
                // and the outer catch then skips the rest of the row.
                SVGAImageView svgaFrame = (SVGAImageView) helper.getView(R.id.img_head_frame);
                // A new parser is created on each bind, and the success callback writes straight
                // into this holder's frame view.
                SVGAParser parser = new SVGAParser(mContext);
                try {
                    SVGAAnimUtil.loadAnimation(parser, item.getHeadFrameUrl(), new SVGAAnimUtil.SVGAAnimListener() {
                        @Override
                        public void onSVGASuccess(SVGAVideoEntity vodeItem) {
                            svgaFrame.setVideoItem(vodeItem);
                            svgaFrame.startAnimation();
                        }

                        @Override
                        public void onSVGAError() {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                helper.setVisible(R.id.img_head_frame, false);
            }

            if (!TextUtils.isEmpty(item.getOtherTip())) {
                List<String> images = new ArrayList<>();
                images.clear();
                String[] imagesAll = item.getOtherTip().split(",");
                for (int i = 0; i < imagesAll.length; i++) {
                    // Only non-empty comma-separated entries beginning with "http" are collected;
                    // blank and other entries are dropped.
                    if (!TextUtils.isEmpty(imagesAll[i]) && (imagesAll[i].startsWith("http") || imagesAll[i].startsWith("https"))) {
                        images.add(imagesAll[i]);
                    }
                }
            }

            // The list show time is turned into a span relative to the current moment by the
            // project's TimeUtils.
            String friendTime = TimeUtils.getFriendlyTimeSpanByNow(item.getListShowTime());
            helper.setText(R.id.tv_time, friendTime);

        }catch (Exception e){

        }



    }
}
