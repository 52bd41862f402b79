/*
 * Logs a user in, requests the base key and waits, then opens the recharge screen and checks that
 * it offers five tiers. Picking the second tier and paying must open the pay type fragment. The
 * backend shared by the class is stopped after its tests.
 */
package com.elderix.cibao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.HttpService;
import com.elderix.tutuyue.TestUsers;
import com.vocie.yidui.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's recharge tiers are offered, the first picked; paying a picked tier asks for the pay type. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void offersTheServerTiers() throws Exception {
        String userId = TestUsers.login("13800000021");
        AppDriver driver = new AppDriver();
        // The key request gets 1.5 seconds to return before the activity starts.
        HttpService.getBaseKey(userId);
        driver.settle(1500);
        RechargeActivity activity = (RechargeActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        RecyclerView rv = activity.findViewById(R.id.rv_recharge);
        // The settle lets the tier request fill the list before the count is read.
        driver.settle(300);
        assertEquals(5, rv.getAdapter().getItemCount());

        // Position 1 is the second tier, so picking it moves the selection away from the first
        // tier.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        driver.settle(300);
        // Paying with a tier picked must add the fragment tagged "pay_type".
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("pay_type"));
    }
}
