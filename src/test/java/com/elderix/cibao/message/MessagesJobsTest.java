package com.elderix.cibao.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.OtherUser;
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

/**
 * The messages jobs from the app's start (saved login, the messages tab), with a second user
 * played by a socket client of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private AppDriver driver;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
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
        for (Activity a : ActivityUtils.getActivityList()) {
            a.finish();
        }
        driver.settle(100);
    }

    private static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet());
    }

    /** Me on the messages tab, with the other user's message arrived and its conversation opened. */
    private SingleMessageActivity chatFrom(OtherUser other, Store.User me, String text) throws Exception {
        driver.click(R.id.iv_msg_bg);
        other.sendTo(String.valueOf(me.id), "S1", "W1β" + text + "-W7β" + System.currentTimeMillis() / 1000 + "-W8β1-W0β0");
        assertTrue(driver.shows(other.user.nick, 5000));
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), other.user.nick));
        return (SingleMessageActivity) driver.settleUntil(SingleMessageActivity.class, 3000);
    }

    private void type(String text) {
        ((EditText) driver.top().findViewById(R.id.editTextMessage)).setText(text);
        driver.click(R.id.buttonSendMessage);
    }

    @Test
    public void aTextReachesTheOtherUserAndTheirMessageShows() throws Exception {
        String phone = newPhone();
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            driver.launchLoggedIn(phone, "小明");
            Store.User me = Backend.get().user(phone);
            chatFrom(other, me, "在吗ηδζ");
            assertTrue(driver.shows("在吗-α|", 3000));

            type("好的-再见|γ");
            String[] got = other.await("S1", 5000);
            assertNotNull(got);
            assertEquals(String.valueOf(me.id), got[0]);
            assertTrue(got[1], got[1].startsWith("W1β好的η再见ζθ-"));
            assertTrue(driver.shows("好的-再见|γ", 3000));
        }
    }
}
