/*
 * Binds the gifts of one GiftShopPagerFragment page using the same cell layout as the gift list.
 * Each cell shows the price, the name with an optional count, the icon with a default cover for
 * loading and error, a selection highlight and an optional draw-count tag.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.widget.GiftShopPagerFragment;
import com.elderix.tutuyue.bean.Gift;
import com.vocie.yidui.R;

/**
 * 礼物列表
 */
public class GiftShopListAdapter extends BaseQuickAdapter<Gift.GiftValueBean, BaseViewHolder> {

    /**
     * Holds the selected adapter position. The start value -1 equals no real position, so no cell
     * is highlighted until one is chosen.
     */
    private int selectedPosition = -1;
    private GiftShopPagerFragment fragment;

    public GiftShopListAdapter(GiftShopPagerFragment fragment) {
        super(R.layout.list_item_gift);
        this.fragment = fragment;

    }

    /**
     * Nothing is redrawn here. Callers must notify the adapter so the affected cells are rebound
     * with the new highlight.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift.GiftValueBean item) {
        helper.setText(R.id.tv_price, String.valueOf(item.getGift_money()));

        // A null or empty price_number leaves the name alone; otherwise " x" and the count follow,
        // so "Rose" and "5" give "Rose x5".
        if (TextUtils.isEmpty(item.getPrice_number())) {
            helper.setText(R.id.tv_name, item.getGift_name());
        } else {
            helper.setText(R.id.tv_name, item.getGift_name() + " x" + item.getPrice_number());
        }

        ImageView iv = helper.getView(R.id.iv_gift);
        ImageLoader.displayImg(mContext, item.getGift_iocn(), iv, R.drawable.icon_default_cover, R.drawable.icon_default_cover);

        // The comparison uses the holder's current adapter position. The else branch clears a
        // checked background left over from reuse.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.itemView.setBackgroundResource(R.drawable.bg_gift_checked);
        } else {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView iv_tag = helper.getView(R.id.iv_tag);
        // Either flag equal to 1 shows the draw count; otherwise the tag is removed from layout.
        if (item.getBase_number() == 1 || item.getDraw_probability_one() == 1) {//设置抽奖次数
            iv_tag.setText(item.getGift_Draw_number());
            iv_tag.setVisibility(View.VISIBLE);
        } else {
            iv_tag.setVisibility(View.GONE);
        }
    }
}
