/*
 * Lists draw-count choices in the gift_count_item layout. Each row shows an item's draw number and
 * its Draw_Exp text.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.baseKey.GiftExpBean;
import com.vocie.yidui.R;

import java.util.List;

public class GiftCountListAdapter extends BaseQuickAdapter<GiftExpBean, BaseViewHolder> {


    public GiftCountListAdapter(List<GiftExpBean> data) {
        super(R.layout.gift_count_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftExpBean item) {
        helper.setText(R.id.tv_count, item.getDraw_number());
        helper.setText(R.id.tv_name, item.getDraw_Exp());
    }
}
