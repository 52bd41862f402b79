/*
 * Binds each SystemNews into an item_system_message row, filling title, content and time. The
 * bottom action is shown only when the item has a skip id, and taps on it reach the adapter's
 * child-click listener.
 */
package com.elderix.cibao.message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.SystemNews;
import com.vocie.yidui.R;

import java.util.List;

public class SystemMessageRecyAdapter extends BaseQuickAdapter<SystemNews, BaseViewHolder> {
    public SystemMessageRecyAdapter(List<SystemNews> data) {
        super(R.layout.item_system_message, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SystemNews item) {

        helper.setText(R.id.tv_content,item.getContent());
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_title,item.getTitle());
        // An empty or null skip id hides tv_bottom and any other value shows it, so recycled rows
        // are reset either way.
        if (TextUtils.isEmpty(item.getSkipId())) {
            helper.setGone(R.id.tv_bottom,false);
        } else {
            helper.setGone(R.id.tv_bottom,true);
        }
        helper.addOnClickListener(R.id.tv_bottom);
    }
}
