/*
 * Binds a list of BuyMfbData entries to item_buy_mfb rows, showing each price in tv_num and
 * marking that view selected when the entry is checked, so a row's highlight always follows the
 * data.
 */
package com.elderix.cibao.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.project.model.data.BuyMfbData;
import com.vocie.yidui.R;

import java.util.List;

public class BuyMfbAdapter extends BaseQuickAdapter<BuyMfbData, BaseViewHolder> {


    public BuyMfbAdapter(List<BuyMfbData> data) {
        super(R.layout.item_buy_mfb,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BuyMfbData item) {
        helper.setText(R.id.tv_num, String.valueOf(item.getPrice()));
        helper.getView(R.id.tv_num).setSelected(item.isChecked());
    }
}
