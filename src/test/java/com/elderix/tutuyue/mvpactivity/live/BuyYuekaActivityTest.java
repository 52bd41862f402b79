/*
 * Drives the month-card purchase screen from start to finish. It logs a user in, opens the screen
 * with a goods name and two prices as extras, and checks that the price shown is the real one. It
 * then taps pay, picks Alipay in the pay-type fragment and waits for the "支付失败" (payment failed)
 * toast. Both the fragment and the toast arrive after the clicks return, so they are polled with
 * ScreenSession.waitFor instead of being asserted at once.
 */
package com.elderix.tutuyue.mvpactivity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elderix.screens.ScreenSession;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The month card: the server makes the pay order for its price; Alipay (a stand-in) leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyYuekaActivityTest {

    @Test
    public void paysTheMonthCardThroughAlipay() throws Exception {
        ScreenSession.login("13800000106");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyYuekaActivity.class)
                .putExtra("goodsName", "月卡").putExtra("totalMoney", "45").putExtra("realMoney", "30");
        BuyYuekaActivity activity = Robolectric.buildActivity(BuyYuekaActivity.class, intent).setup().get();
        // The label is built from realMoney ("30") with a yen sign, not from totalMoney ("45").
        assertEquals("¥30", ((TextView) activity.findViewById(R.id.tv_real_money)).getText().toString());

        activity.findViewById(R.id.tv_pay).performClick();
        // The "pay_type" fragment is added only after the click returns, so it is polled for
        // before it is looked up.
        assertTrue(ScreenSession.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("pay_type") != null));
        Fragment payType = activity.getSupportFragmentManager().findFragmentByTag("pay_type");
        payType.getView().findViewById(R.id.iv_alipay).performClick();
        assertTrue(ScreenSession.waitFor(() -> "支付失败".equals(ScreenSession.latestToast())));
    }
}
