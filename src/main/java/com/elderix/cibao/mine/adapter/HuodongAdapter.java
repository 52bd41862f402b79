/*
 * Binds each GGNews into an item_guanfang_news row for a BaseQuickAdapter list, showing title,
 * body, a formatted time and an optional title picture. The constructor fixes the row layout, and
 * convert fills one recycled holder per item.
 */
package com.elderix.cibao.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.GGNews;
import com.vocie.yidui.R;

/**
 * An event of the activity centre: title, text, time (createtime in seconds) and its picture.
 */
public class HuodongAdapter extends BaseQuickAdapter<GGNews, BaseViewHolder> {

    public HuodongAdapter() {
        super(R.layout.item_guanfang_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, GGNews item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getBody());
        // createtime is scaled from seconds to milliseconds before formatting, so 1000 becomes
        // 1000000 ms; the long literal makes the product a long.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreatetime() * 1000L));
        ImageView imgTitle = helper.getView(R.id.img_title);
        // Visibility is set in both branches because holders are reused. Without the else branch,
        // a row reused after an item with no picture would stay hidden.
        if (TextUtils.isEmpty(item.getTitle_pic())) {
            imgTitle.setVisibility(View.GONE);
        } else {
            imgTitle.setVisibility(View.VISIBLE);
            ImageLoader.displayImg(mContext, item.getTitle_pic(), imgTitle);
        }
    }
}
