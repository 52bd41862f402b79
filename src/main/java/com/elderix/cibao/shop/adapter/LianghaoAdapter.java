/*
 * Binds each LianghaoResponse to a row showing its number id and price. The row's buy button is
 * registered as a child-click target, so its taps reach the adapter's child-click listener, not
 * the item-click listener.
 */
package com.elderix.cibao.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.LianghaoResponse;
import com.vocie.yidui.R;

import java.util.List;

public class LianghaoAdapter extends BaseQuickAdapter<LianghaoResponse,BaseViewHolder> {


    public LianghaoAdapter(List<LianghaoResponse> data) {
        super(R.layout.item_shop_lianghao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LianghaoResponse item) {
        helper.setText(R.id.tv_lianghao, item.getNumber_id());
        helper.setText(R.id.tv_money, item.getNumber_money());
        helper.addOnClickListener(R.id.tv_buy);
    }
}
