package com.elderix.cibao.wallet.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.RechargeData;
import com.vocie.yidui.R;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeData, BaseViewHolder> {
    public RechargeAdapter(List<RechargeData> rechargeData) {
        super(R.layout.layout_recharge_item, rechargeData);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeData item) {
        helper.setText(R.id.tv_money, "\uffe5" + item.getGroup_key());
        helper.setText(R.id.tv_count, item.getGroup_values());
        // Both branches set the background, tick visibility and text colour, so a recycled row
        // that was checked loses its highlight when it is rebound to an unchecked item.
        if (item.isChecked()){
            helper.setBackgroundRes(R.id.ll_item, R.drawable.shape_recharge_item_checked);
            helper.setVisible(R.id.iv_select, true);
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvMoney.setTextColor(ColorUtils.getColor(R.color.color_21FFF0));
        }else {
            helper.setBackgroundRes(R.id.ll_item, R.drawable.shape_recharge_item);
            helper.setVisible(R.id.iv_select, false);
            TextView tvMoney = helper.getView(R.id.tv_money);
            tvMoney.setTextColor(ColorUtils.getColor(R.color.color_757581));
        }
    }
}
