package com.elderix.cibao.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.OtherUser;
import com.elderix.project.module.mine.BrowseActivity;
import com.elderix.tutuyue.mvpactivity.mine.AttentionActivity;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.Store;

/** Issue 16: a person's page, editing one's own profile, photos, voice signature, pretty numbers, report and block. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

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

    private static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet());
    }

    /** The app's start logged in as a new user, then the mine tab's fans list, then the fan's page. */
    private PersonCenterActivity fansPage(Store.User me, OtherUser fan) throws Exception {
        fan.sendTo(String.valueOf(me.id), "G1", String.valueOf(me.id));
        assertEquals("200", fan.await("G1", 5000)[1]);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_fans);
        listOf(driver.settleUntil(AttentionActivity.class, 5000)).getChildAt(0).performClick();
        Activity top = driver.settleUntil(PersonCenterActivity.class, 5000);
        assertTrue(String.valueOf(top), top instanceof PersonCenterActivity);
        assertTrue(driver.shows(fan.user.nick, 5000));
        return (PersonCenterActivity) top;
    }

    /** Waits until the top activity's list (R.id.rv) holds rows beyond its footer. */
    private RecyclerView listOf(Activity screen) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(ScreenSession.waitFor(() -> {
            list[0] = screen.findViewById(R.id.rv);
            return list[0] != null && list[0].getChildCount() > 1;
        }));
        return list[0];
    }

    private Store.User me(String nick) {
        return backend.register(newPhone(), OtherUser.PASSWORD, nick);
    }

    @Test
    public void followAndUnfollowFromTheirPage() throws Exception {
        Store.User me = me("小明");
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            PersonCenterActivity page = fansPage(me, other);
            assertTrue(driver.shows("粉丝 0", 3000));
            driver.click(R.id.iv_add_concern);
            assertTrue(ScreenSession.waitFor(() -> me.following.contains(other.user.id)));
            assertEquals("关注成功", ScreenSession.latestToast());
            driver.click(R.id.iv_add_concern);
            assertTrue(ScreenSession.waitFor(() -> !me.following.contains(other.user.id)));
            assertEquals("取消关注成功", ScreenSession.latestToast());
        }
    }

    @Test
    public void visitsShowInFootprintsAndVisitors() throws Exception {
        Store.User me = me("小刚");
        try (OtherUser other = OtherUser.register(newPhone(), "小芳")) {
            fansPage(me, other);
            other.sendTo(String.valueOf(me.id), "G3", String.valueOf(me.id));
            assertEquals("200", other.await("G3", 5000)[1]);
            driver.back();
            driver.back();
            driver.click(R.id.tv_browse);
            listOf(driver.settleUntil(BrowseActivity.class, 5000));
            assertTrue(driver.shows("小芳", 3000));
            assertTrue(driver.shows("你访问了他的主页", 1000));
            driver.back();
            driver.click(R.id.tv_recent_visitors);
            listOf(driver.settleUntil(BrowseActivity.class, 5000));
            assertTrue(driver.shows("他访问了你的主页", 3000));
        }
    }
}
