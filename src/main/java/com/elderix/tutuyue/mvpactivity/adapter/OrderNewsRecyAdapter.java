/*
 * Renders each order message as one styled line, with the content in dark grey followed by the
 * order status in blue, both at 13sp, and the message time shown separately.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.OrderNews;
import com.vocie.yidui.R;

public class OrderNewsRecyAdapter extends BaseQuickAdapter<OrderNews, BaseViewHolder> {

    public OrderNewsRecyAdapter() {
        super(R.layout.item_order_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderNews item) {
        SpanUtils.with((TextView) helper.getView(R.id.tv_content))
                .append(item.getContent())
                .setFontSize(13, true)
                .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                .append(item.getOrderStatus())
                .setFontSize(13, true)
                .setForegroundColor(ColorUtils.getColor(R.color.color_activity_blue_bg))
                .create();

        // The time is appended directly after the label, with no separator or formatting.
        helper.setText(R.id.tv_reason, "消息时间" + item.getTime());

    }
}
