/*
 * Binds one online room user per row: avatar, an optional animated SVGA avatar frame, nickname,
 * sex icon, displayed ID, three optional badge images (vip, charm, treasure), and a tv_baomic
 * button whose visibility depends on the viewer's role. The iszhubo flag and room_manger_id are
 * fixed at construction and read on every bind, together with the logged-in user_ID from shared
 * preferences. Each optional view is explicitly shown or hidden in both branches, because recycled
 * rows would otherwise keep the previous user's state.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.cibao.widget.giftanim.SVGAAnimUtil;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.OnlineUserBean;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.List;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineUserBean, BaseViewHolder> {

    private Context context;
    private boolean iszhubo;//是否是主播
    private String room_manger_id;

    public OnlineUserAdapter(List<OnlineUserBean> data, Context context, boolean iszhubo, String room_manger_id) {
        super(R.layout.item_user_avatar, data);
        this.context = context;
        this.iszhubo = iszhubo;
        this.room_manger_id = room_manger_id;
    }


    @Override
    protected void convert(BaseViewHolder helper, OnlineUserBean item) {
        ImageLoader.displayImg(mContext, item.getUser_pic(), (ImageView) helper.getView(R.id.img_head));
        //头像框
        SVGAImageView svgaFrame = helper.getView(R.id.img_head_frame);
        // An empty or null frame URL hides the frame view. Otherwise a new SVGAParser is created
        // on each bind, and the animation starts once loading calls back with the parsed item.
        // Load errors are ignored, and exceptions thrown by loadAnimation are only printed.
        if (!TextUtils.isEmpty(item.getUser_employ_frame())) {
            helper.setVisible(R.id.img_head_frame, true);
            SVGAParser parser = new SVGAParser(mContext);
            try {
                SVGAAnimUtil.loadAnimation(parser, item.getUser_employ_frame(), new SVGAAnimUtil.SVGAAnimListener() {
                    @Override
                    public void onSVGASuccess(SVGAVideoEntity videoItem) {
                        svgaFrame.setVideoItem(videoItem);
                        svgaFrame.startAnimation();
                    }

                    @Override
                    public void onSVGAError() {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setVisible(R.id.img_head_frame, false);
        }
        helper.setText(R.id.tv_nickname, item.getUsernmae());
        ImageLoader.displayImg(mContext, item.getUser_sex(), (ImageView) helper.getView(R.id.iv_user_sex));
        // A login ID that is non-empty and not "0" is shown together with the iv_lianghao icon.
        // Otherwise the plain user ID is shown; for example, login ID "0" and user ID "123" give
        // "（123）" with the icon hidden. setVisible keeps the hidden view's space, unlike setGone.
        if (!TextUtils.isEmpty(item.getUserloginid()) && !item.getUserloginid().equals("0")) {
            helper.setVisible(R.id.iv_lianghao, true);
            helper.setText(R.id.tv_userId, "（" + item.getUserloginid() + "）");
        } else {
            helper.setText(R.id.tv_userId, "（" + item.getUserid() + "）");
            helper.setVisible(R.id.iv_lianghao, false);
        }
        if (TextUtils.isEmpty(item.getUser_vip())) {
            helper.setGone(R.id.iv_user_lev, false);
        } else {
            helper.setGone(R.id.iv_user_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip(), (ImageView) helper.getView(R.id.iv_user_lev));
        }
        if (TextUtils.isEmpty(item.getUser_charm_lev())) {
            helper.setGone(R.id.iv_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev(), (ImageView) helper.getView(R.id.iv_charm_lev));
        }
        if (TextUtils.isEmpty(item.getUser_treasure_lev())) {
            helper.setGone(R.id.iv_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev(), (ImageView) helper.getView(R.id.iv_treasure_lev));
        }
        //判断麦序
        Object userid = SharepreferencesUtils.get("user_ID", "");
        boolean isYouselfManger = room_manger_id.equals(userid);
        // tv_baomic shows only when iszhubo is true and this row is not the room manager's own
        // entry. addOnClickListener routes its taps to the adapter's item-child click listener.
        if (iszhubo) {
            if (room_manger_id.equals(item.getUserid())) {
                helper.setGone(R.id.tv_baomic,false);
            } else {
                helper.setGone(R.id.tv_baomic,true);//设置抱麦
            }
        } else {
            helper.setGone(R.id.tv_baomic,false);
        }
        helper.addOnClickListener(R.id.tv_baomic);
    }

}
