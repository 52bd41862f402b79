package com.elderix.project.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.CommentCallActivity;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.widget.StarBar;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * The call jobs from the app's start against the backend stand-in and its call server, the other
 * side of each call played by a second user's socket client. The screen is a tall phone's, so the
 * lists show their rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CallJobsTest {

    private static final AtomicInteger PHONES = new AtomicInteger();
    private static Backend backend;
    private final List<OtherUser> others = new ArrayList<>();
    private AppDriver driver;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("isFirst", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        driver = new AppDriver();
    }

    @After
    public void tearDown() throws Exception {
        for (OtherUser o : others) {
            o.close();
        }
        SocketManger.getInstance().disconnect();
        for (Activity a : ActivityUtils.getActivityList()) {
            a.finish();
        }
        driver.settle(100);
    }

    // ---- helpers ----

    private static String newPhone() {
        return String.format("138%08d", PHONES.incrementAndGet());
    }

    /** A certified voice actor at this price a minute, logged in on the main socket. */
    private OtherUser voiceActor(String nick, long price) throws Exception {
        OtherUser actor = OtherUser.register(newPhone(), nick);
        actor.user.soundAudi = "2";
        actor.user.callPrice = price;
        others.add(actor);
        return actor;
    }

    /** The app's user with this much gold, from the app's start with a saved login. */
    private Store.User startAs(String nick, long gold) {
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, nick);
        me.gold = gold;
        assertTrue(driver.launchLoggedIn(me.phone, nick) instanceof com.elderix.cibao.main.MainActivity);
        return me;
    }

    /** A call the user made before: rung on the call server, answered by the voice actor, hung up. */
    private static Store.Call earlierCall(Store.User me, OtherUser actor) {
        Store.Call call = backend.avchat().call(me.id, actor.user.id, (id, event) -> { });
        assertNotNull(actor.await("M62", 5000));
        answer(actor, me);
        backend.avchat().hangUp(call.id, me.id);
        return call;
    }

    /** The voice actor accepts the ringing call, as ReceiveCallActivity's accept does. */
    private static void answer(OtherUser actor, Store.User caller) {
        try {
            actor.send(actor.user.id + "-0", "M79", String.valueOf(caller.id));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        assertEquals("200", actor.await("M79", 5000)[1]);
    }

    private boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        return condition.getAsBoolean();
    }

    /** Messages tab → the call records row. */
    private CallRecordActivity openCallRecords() {
        driver.click(R.id.iv_msg_bg);
        assertTrue(until(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), "通话记录")));
        return (CallRecordActivity) driver.settleUntil(CallRecordActivity.class, 5000);
    }

    /** The page of the records tab (1 all, 2 dialled, 3 received, 4 unrated). */
    private static View page(FragmentActivity screen, int type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CallRecordFragment && f.getArguments().getInt("type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no records page " + type);
    }

    /** The shown view under root whose text starts with the given one, or null. */
    private static TextView text(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    // ---- call records, call back, rating ----

    @Test
    public void callRecordsCallBackAndRateTheCall() throws Exception {
        OtherUser actor = voiceActor("小声", 10);
        Store.User me = startAs("老板甲", 100);
        Store.Call earlier = earlierCall(me, actor);
        assertEquals(10, earlier.fee);

        CallRecordActivity records = openCallRecords();
        assertTrue(until(() -> text(page(records, 1), "小声") != null));
        // Call back from the record: the voice actor is rung and refuses.
        text(page(records, 1), "重新拨打").performClick();
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertNotNull(actor.await("M62", 5000));
        actor.send(actor.user.id + "-" + me.id, "P11", "0");
        assertEquals("207", actor.await("P11", 5000)[1]);
        assertTrue(until(call::isFinishing));

        // The unrated tab rates the answered call.
        assertTrue(AppDriver.clickText(records.getWindow().getDecorView(), "未评价"));
        assertTrue(until(() -> text(page(records, 4), "去评价") != null));
        text(page(records, 4), "去评价").performClick();
        CommentCallActivity comment = (CommentCallActivity) driver.settleUntil(CommentCallActivity.class, 5000);
        StarBar star = comment.findViewById(R.id.star);
        long now = SystemClock.uptimeMillis();
        star.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(until(() -> AppDriver.clickText(comment.getWindow().getDecorView(), "声音好听")));
        driver.click(R.id.btn_commit);
        assertTrue(until(comment::isFinishing));
        assertEquals(1, earlier.grade);
        assertEquals("1", earlier.labelId);

        // Opened again, the unrated tab no longer lists it, and the call's detail shows the rating.
        driver.back();
        driver.settle(500);
        CallRecordActivity again = openCallRecords();
        assertTrue(until(() -> text(page(again, 1), "小声") != null));
        assertTrue(AppDriver.clickText(again.getWindow().getDecorView(), "未评价"));
        driver.settle(1000);
        assertNull(text(page(again, 4), "小声"));
        assertTrue(AppDriver.clickText(again.getWindow().getDecorView(), "全部"));
        // The row of the answered call (the refused one reads 未接通).
        for (View v = text(page(again, 1), "已拨打"); !v.performClick(); v = (View) v.getParent()) { }
        assertTrue(driver.shows("声音好听", 5000));
        assertTrue(driver.visibleTexts().contains("10金币"));
    }

    @Test
    public void callBackRefusedForTooLittleGold() throws Exception {
        OtherUser actor = voiceActor("小冷", 10);
        Store.User me = startAs("老板乙", 15);
        earlierCall(me, actor);
        assertEquals(5, me.gold);

        CallRecordActivity records = openCallRecords();
        assertTrue(until(() -> text(page(records, 1), "重新拨打") != null));
        text(page(records, 1), "重新拨打").performClick();
        driver.settle(300);
        // The app still holds the balance read at login (15); the stand-in answers M79 with 204.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog()).contains("当前余额不足，是否前往充值")));
        assertTrue(driver.top() instanceof CallRecordActivity);
        assertNull(actor.await("M62", 500));
    }
}
