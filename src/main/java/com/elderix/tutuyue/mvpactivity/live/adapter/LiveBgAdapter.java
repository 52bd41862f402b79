/*
 * Binds background pictures into a three-column grid item, loading each image from its URL and
 * showing a check mark on the chosen one.
 */
package com.elderix.tutuyue.mvpactivity.live.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.baseKey.RoomPicBean;
import com.elderix.tutuyue.utils.UiUtil;
import com.vocie.yidui.R;

import java.util.List;

public class LiveBgAdapter extends BaseQuickAdapter<RoomPicBean, BaseViewHolder> {
    public LiveBgAdapter(@Nullable List<RoomPicBean> data) {
        super(R.layout.item_live_bg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomPicBean item) {

        // Width is a third of the screen and height keeps a 110:165 ratio in integer math, so a
        // 1080 px screen gives 360 by 540.
        RelativeLayout.LayoutParams  lp = new RelativeLayout.LayoutParams(UiUtil.getScreenWidth() / 3,UiUtil.getScreenWidth() / 3*165/110);
        helper.getView(R.id.iv_bg).setLayoutParams(lp);

        ImageView ivBg = helper.getView(R.id.iv_bg);

        ImageLoader.displayImg(mContext,item.getGroup_values_one(),ivBg);
        // setGone shows the mark when isCheck is true and removes it otherwise.
        helper.setGone(R.id.iv_select,item.isCheck());

    }
}
