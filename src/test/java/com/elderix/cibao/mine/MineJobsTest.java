package com.elderix.cibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.Store;

/** The mine tab's jobs from the app's start with a saved login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private static Backend backend;
    private AppDriver driver;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("isFirst", false);
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        SocketManger.getInstance().disconnect();
        for (Activity a : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            a.finish();
        }
        driver.settle(100);
    }

    /** Starts the app logged in as a new user and opens the mine tab. */
    private Store.User mineTab(String nick) {
        String phone = String.format("137%08d", PHONES.incrementAndGet());
        driver.launchLoggedIn(phone, nick);
        driver.click(R.id.iv_mine_bg);
        assertTrue(driver.shows(nick, 5000));
        return backend.user(phone);
    }

    private String text(int id) {
        return ((TextView) driver.top().findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it asks for, without starting it. */
    private Intent opens(int id) {
        View view = driver.top().findViewById(id);
        assertTrue("click " + id, view.performClick());
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheUserRefreshedAndOpensEachEntry() throws Exception {
        Store.User me = mineTab("小美");
        assertEquals("ID号：" + me.id, text(R.id.tv_userId));
        assertEquals("0", text(R.id.tv_fans_num));

        opens(R.id.iv_copy);
        assertEquals("复制成功", ScreenSession.latestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me.id), clip.getPrimaryClip().getItemAt(0).getText().toString());

        Object[][] entries = {
                {R.id.tv_order_cneter, com.elderix.tutuyue.mvpactivity.mine.MyOrderListActivity.class},
                {R.id.tv_recharge_center, com.elderix.cibao.shop.ShopActivity.class},
                {R.id.tv_wallet_center, com.elderix.cibao.wallet.MyWalletActivity.class},
                {R.id.tv_hdzx, HuodongActivity.class},
                {R.id.iv_person, com.elderix.cibao.person.EditPersonActivity.class},
                {R.id.tv_be_god, com.elderix.project.module.mine.SkillCertificationNewActivity.class},
                {R.id.tv_level, com.elderix.cibao.level.MineLevelActivity.class},
                {R.id.tv_vip_center, com.elderix.cibao.vip.MyVipActivity.class},
                {R.id.tv_concern, com.elderix.tutuyue.mvpactivity.mine.AttentionActivity.class},
                {R.id.tv_fans, com.elderix.tutuyue.mvpactivity.mine.AttentionActivity.class},
                {R.id.tv_recent_visitors, com.elderix.project.module.mine.BrowseActivity.class},
                {R.id.tv_browse, com.elderix.project.module.mine.BrowseActivity.class},
                {R.id.ll_shiming, ShimingrenzhengActivity.class},
                {R.id.ll_sy, com.elderix.cibao.voice.BeVoiceActorActivity.class},
                {R.id.btn_head, com.elderix.cibao.person.PersonCenterActivity.class},
        };
        for (Object[] e : entries) {
            Intent next = opens((Integer) e[0]);
            assertNotNull("entry " + e[1], next);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }

        // Another user follows me while I look at my settings; back on the tab the count is fresh.
        driver.click(R.id.iv_setting);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof com.elderix.cibao.setting.SettingActivity);
        backend.register(String.format("136%08d", PHONES.incrementAndGet()), "pw", "粉丝").following.add(me.id);
        me.signature = "今天也要开心";
        driver.back();
        assertTrue(driver.shows("今天也要开心", 5000));
        assertEquals("1", text(R.id.tv_fans_num));
    }
}
