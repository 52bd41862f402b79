/*
 * Logs a test user in, opens the VIP screen and waits for it to load, then checks that the pager
 * holds three level cards and that the first card's text carries the level name and monthly price;
 * the backend shared by this class is stopped once all its tests end.
 */
package com.elderix.cibao.vip;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;

import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.TestUsers;
import com.vocie.yidui.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One card per VIP level from the server; a user without VIP sees each level's name and price. */
@RunWith(RobolectricTestRunner.class)
public class MyVipActivityTest {

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Test
    public void showsTheLevels() throws Exception {
        TestUsers.login("13800000022");
        AppDriver driver = new AppDriver();
        MyVipActivity activity = (MyVipActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), MyVipActivity.class));
        // Waiting 1.5 seconds lets the level request return, so the pager holds the server's
        // levels when it is read.
        driver.settle(1500);
        ViewPager pager = activity.findViewById(R.id.vp_vip);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("VIP130元/月", ((TextView) activity.findViewById(R.id.tv_day)).getText().toString());
    }
}
