/*
 * Shows the user's gold and diamond balances, read through SharepreferencesUtils under "goldTotal"
 * and "diamondTotal", with a money estimate derived from the diamond figure. Buttons open
 * recharge, withdraw or a diamond exchange dialog, and the toolbar's right text opens the bill
 * screen. EventBus subscribers refresh the balances on CoinChange and DemonEvent and keep the
 * latest exchange text for the dialog. They also toast the outcome of X16 socket replies.
 */
package com.elderix.cibao.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.wallet.dialog.DiamondExCoinFragment;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.DemonEvent;
import com.elderix.project.event.ExchangeTxtEvent;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.tv_gold_count)
    TextView tvGoldCount;
    @BindView(R.id.tv_diamond_count)
    TextView tvDiamondCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Asks the base activity to register with EventBus, which the @Subscribe methods below
        // depend on.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        setCenterTitle("我的钱包");
        setToolbarRightText("我的账单");
        String goldCount = SharepreferencesUtils.getString("goldTotal", "0");
        tvGoldCount.setText(goldCount);
        String diamondCount = SharepreferencesUtils.getString("diamondTotal", "0");
        tvDiamondCount.setText(diamondCount);

        // The money line is the diamond count passed through CommonUtils.stringToPoint and shown
        // after ≈ with the 元 suffix.
        tvMoney.setText(String.format("≈%s元", CommonUtils.stringToPoint(diamondCount)));

    }


    @Override
    protected void setToolbarRightTextClick() {
        ActivityUtils.startActivity(MyBillActivity.class);
    }


    @OnClick({R.id.tv_recharge, R.id.tv_withdraw, R.id.ll_zuanshi,R.id.tv_change})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge://充值
                ActivityUtils.startActivity(RechargeActivity.class);
                break;
            case R.id.tv_withdraw://提现
                ActivityUtils.startActivity(WithdrawActivity.class);
                break;
            case R.id.ll_zuanshi://钻石兑换
            case R.id.tv_change://钻石兑换
                // A new dialog is built on every tap and takes whatever exchangeText the last
                // ExchangeTxtEvent left, or an empty string if none has arrived yet.
                diamondExCoinFragment=new DiamondExCoinFragment(exchangeText);
                diamondExCoinFragment.show(getSupportFragmentManager(), "diamondExCoinFragment");

                break;
        }
    }
    DiamondExCoinFragment diamondExCoinFragment;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSocketEvent(SocketEvent event) {

        // Only X16 replies other than 300 are handled. 301 toasts and returns, 500, 501 and 503
        // each toast their own message, and any other code shows nothing.
        if ("X16".equals(event.getCmId()) && !event.getStatusCode().equals("300")) {
            if (event.getStatusCode().equals("301")) {
                ToastUtils.showShort("格式错误");
                return;
            }
            if (event.getStatusCode().equals("500")) {
                ToastUtils.showShort("兑换成功");
            } else if (event.getStatusCode().equals("501")) {
                ToastUtils.showShort("余额不足");
            } else if (event.getStatusCode().equals("503")) {
                ToastUtils.showShort("兑换数量不能低于500");
            }

        }
    }
    String exchangeText="";

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * With no thread mode this runs on the posting thread. Any exception while reading the message
     * is swallowed and the previous exchangeText is kept.
     */
    @Subscribe
    public void onEventManThread(ExchangeTxtEvent event) {
        try {
            exchangeText = event.getMsg();
        } catch (Exception e) {

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoinChange changes) {
        // Views may already be unbound when an event arrives, hence the null check. The text is
        // re-read from storage rather than taken from the event.
        if (tvGoldCount != null) {
            tvGoldCount.setText(SharepreferencesUtils.getString("goldTotal", "0"));
        }
    }
    @Subscribe
    public void onEventMainThread(DemonEvent changes) {
        // Refreshes both the diamond count and the money estimate, computed the same way as in
        // initView.
        if (tvDiamondCount != null) {
            String diamondCount = SharepreferencesUtils.getString("diamondTotal", "0");
            tvDiamondCount.setText(diamondCount);
            tvMoney.setText(String.format("≈%s元", CommonUtils.stringToPoint(diamondCount)));
        }
    }
}
