package com.elderix.tutuyue.mvpactivity.live;

import android.graphics.Paint;
import android.widget.TextView;

import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.vocie.yidui.R;

/**
 * Buying the month card offered by the lottery page: its name, list price and the price to pay
 * (the "goodsName", "totalMoney" and "realMoney" extras); paying goes through the same pay-type
 * choice and server pay order as a recharge, for the month card's price.
 */
public class BuyYuekaActivity extends BaseActivity {

    /** The pay order's product: the month card rather than gold ("0") or a VIP level. */
    static final String YUEKA = "yueka";

    @Override
    protected int getLayout() {
        return R.layout.activity_buy_yueka;
    }

    @Override
    protected void initView() {
        setCenterTitle("购买月卡");
        String goodsName = getIntent().getStringExtra("goodsName");
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goodsName == null ? "月卡" : goodsName);
        TextView tvTotal = findViewById(R.id.tv_total_money);
        tvTotal.setText("原价 ¥" + getIntent().getStringExtra("totalMoney"));
        tvTotal.getPaint().setFlags(tvTotal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) findViewById(R.id.tv_real_money)).setText("¥" + getIntent().getStringExtra("realMoney"));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_pay).setOnClickListener(v ->
                RechargeActivity.payOrder(this, getIntent().getStringExtra("realMoney"), YUEKA));
    }
}
