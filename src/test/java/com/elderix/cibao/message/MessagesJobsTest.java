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

    /** Registers me with some gold, then starts the app logged in. */
    private Store.User me(long gold) {
        String phone = newPhone();
        Store.User me = Backend.get().register(phone, OtherUser.PASSWORD, "小明");
        me.gold = gold;
        driver.launchLoggedIn(phone, me.nick);
        return me;
    }

    /** Opens the chat's gift panel, picks the gift on the tab and sends it. */
    private void sendGift(SingleMessageActivity chat, String tab, String gift) {
        driver.click(R.id.gift_button);
        android.view.View panel = chat.fragment.getDialog().getWindow().getDecorView();
        assertTrue(until(() -> AppDriver.clickText(panel, tab)));
        assertTrue(until(() -> AppDriver.clickText(panel, gift)));
        assertTrue(panel.findViewById(R.id.btn_send).performClick());
        driver.settle(300);
    }

    /** Settles the app until the condition holds, for up to five seconds. */
    private boolean until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            driver.settle(100);
        }
        return true;
    }

    static String dump(android.view.View v) {
        String r = v.getClass().getSimpleName() + (v.isShown() ? "" : "(hidden)") + (v instanceof android.widget.TextView ? "'" + ((android.widget.TextView) v).getText() + "'" : "") + "[" + v.getWidth() + "x" + v.getHeight() + "]";
        if (v instanceof android.view.ViewGroup) { r += "{"; for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) r += dump(((android.view.ViewGroup) v).getChildAt(i)) + ","; r += "}"; }
        return r;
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

    @Test
    public void aGiftTakesGoldAndRaisesTheirCharm() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(100);
            SingleMessageActivity chat = chatFrom(other, me, "嗨");
            sendGift(chat, "热门", "玫瑰");

            String[] got = other.await("S1", 5000);
            assertNotNull(got);
            assertTrue(got[1], got[1].contains("W9β101-W0β1"));
            assertTrue(driver.shows("玫瑰 x1", 3000));
            assertEquals(90, me.gold);
            assertEquals(10, other.user.charm);
        }
    }
}
