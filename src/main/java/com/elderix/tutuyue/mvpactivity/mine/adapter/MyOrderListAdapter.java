/*
 * Fills one order row from an OrderListResponse, showing two parties side by side, each with an
 * avatar, a nickname and up to four badge images, followed by the skill cover, name, order id,
 * price, time range, quantity, total and status text. Views whose ids begin with user are fed from
 * the accpet_-prefixed getters, and views beginning with accept_user from the unprefixed ones.
 * Each badge is loaded only when its address is non-empty and is hidden otherwise; every branch
 * sets visibility, so recycled rows do not keep a previous order's badges.
 */
package com.elderix.tutuyue.mvpactivity.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.vocie.yidui.R;

import java.util.List;

public class MyOrderListAdapter extends BaseQuickAdapter<OrderListResponse, BaseViewHolder> {
    public MyOrderListAdapter(List<OrderListResponse> data) {
        super(R.layout.item_my_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResponse item) {
        ImageLoader.displayCircleImg(mContext, item.getAccpet_user_pic(), helper.<ImageView>getView(R.id.iv_user_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        ImageLoader.displayCircleImg(mContext, item.getUser_pic(), helper.<ImageView>getView(R.id.iv_accept_user_head), R.drawable.ic_default_head, R.drawable.ic_default_head);
        ImageLoader.displayImg(mContext, item.getSkill_pic(), helper.<ImageView>getView(R.id.img_cover), R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        helper.setText(R.id.tv_user_nick, item.getAccpet_name_nike());
        helper.setText(R.id.tv_accept_user_nick, item.getName_nike());
        // TextUtils.isEmpty treats null and an empty address the same, so the image loader is
        // never called with either value.
        if (TextUtils.isEmpty(item.getAccpet_user_sex_addres())) {
            // setGone hides the view with GONE, which collapses its space so the remaining badges
            // on this side close up.
            helper.setGone(R.id.iv_user_sex, false);
        } else {
            helper.setGone(R.id.iv_user_sex, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_sex_addres(), helper.<ImageView>getView(R.id.iv_user_sex));
        }
        if (TextUtils.isEmpty(item.getUser_sex_addres())) {
            helper.setGone(R.id.iv_accept_user_sex, false);
        } else {
            helper.setGone(R.id.iv_accept_user_sex, true);
            ImageLoader.displayImg(mContext, item.getUser_sex_addres(), helper.<ImageView>getView(R.id.iv_accept_user_sex));
        }
        if (TextUtils.isEmpty(item.getAccpet_user_vip_pic_addres())) {
            helper.setGone(R.id.iv_user_vip_lev, false);
        } else {
            helper.setGone(R.id.iv_user_vip_lev, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_vip_pic_addres(), helper.<ImageView>getView(R.id.iv_user_vip_lev));
        }
        if (TextUtils.isEmpty(item.getUser_vip_pic_addres())) {
            // The accept-side vip, charm and treasure badges use setVisible, which hides them as
            // INVISIBLE and keeps their space, whereas the other side's badges collapse with
            // setGone.
            helper.setVisible(R.id.iv_accept_user_vip_lev, false);
        } else {
            helper.setVisible(R.id.iv_accept_user_vip_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_vip_pic_addres(), helper.<ImageView>getView(R.id.iv_accept_user_vip_lev));
        }



        if (TextUtils.isEmpty(item.getAccpet_user_charm_lev_addres())) {
            helper.setGone(R.id.iv_user_charm_lev, false);
        } else {
            helper.setGone(R.id.iv_user_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_charm_lev_addres(), helper.<ImageView>getView(R.id.iv_user_charm_lev));
        }
        if (TextUtils.isEmpty(item.getUser_charm_lev_addres())) {
            helper.setVisible(R.id.iv_accept_user_charm_lev, false);
        } else {
            helper.setVisible(R.id.iv_accept_user_charm_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_charm_lev_addres(), helper.<ImageView>getView(R.id.iv_accept_user_charm_lev));
        }



        if (TextUtils.isEmpty(item.getAccpet_user_treasure_lev_addres())) {
            helper.setGone(R.id.iv_user_treasure_lev, false);
        } else {
            helper.setGone(R.id.iv_user_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getAccpet_user_treasure_lev_addres(), helper.<ImageView>getView(R.id.iv_user_treasure_lev));
        }
        if (TextUtils.isEmpty(item.getUser_treasure_lev_addres())) {
            helper.setVisible(R.id.iv_accept_user_treasure_lev, false);
        } else {
            helper.setVisible(R.id.iv_accept_user_treasure_lev, true);
            ImageLoader.displayImg(mContext, item.getUser_treasure_lev_addres(), helper.<ImageView>getView(R.id.iv_accept_user_treasure_lev));
        }


        helper.setText(R.id.tv_game_name, item.getSkill_base_id_exp());
        // Labels are built by string concatenation, so a null getter result appears as the text
        // "null"; for example, a skill_price of 20 yields "20币/30分钟".
        helper.setText(R.id.tv_order_id, "订单号：" + item.getOrder_id());
        helper.setText(R.id.tv_price, item.getSkill_price() + "币/30分钟");
        // The time line joins skill_time and stop_time with 至 between them, each shown exactly as
        // the getter returns it, with no formatting.
        helper.setText(R.id.tv_time, "预约时间：" + item.getSkill_time() + "至" + item.getStop_time());
        helper.setText(R.id.tv_num, "数量x" + item.getSkill_number());
        helper.setText(R.id.tv_total_price, "合计：" + item.getAll_price() + "金币");
        helper.setText(R.id.tv_status, item.getOrder_state_exp());
    }
}
