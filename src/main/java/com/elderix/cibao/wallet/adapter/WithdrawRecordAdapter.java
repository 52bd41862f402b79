package com.elderix.cibao.wallet.adapter;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.tutuyue.bean.WithdrawResponse;
import com.elderix.tutuyue.utils.TimeUtil;
import com.vocie.yidui.R;

import java.util.List;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawResponse, BaseViewHolder> {
    public WithdrawRecordAdapter(List<WithdrawResponse> rechargeData) {
        super(R.layout.item_withdraw_record, rechargeData);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawResponse item) {
        // If any step throws, for example when getMoneyall is not numeric, the rest of that row's
        // views keep whatever they held before.
        try {
            helper.setText(R.id.tv_time, TimeUtil.getDateTimeString(item.getCreatetime() * 1000, "MM-dd HH:mm"));
            helper.setText(R.id.tv_count, item.getMoneyall());
            helper.setText(R.id.tv_cny, "\uffe5" + Double.parseDouble(item.getMoneyall()) / 10);
            // The title is replaced only when the date state is non-empty; otherwise the existing
            // text stays.
            if (ObjectUtils.isNotEmpty(item.getDate_state())){
                helper.setText(R.id.tv_record_title, item.getDate_state());
            }
        } catch (Exception e) {
        }
    }
}
