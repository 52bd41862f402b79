package com.elderix.tutuyue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * What the jobs tests share: the backend stand-in, the app driven from its start with the guide
 * seen, new users, and each test's end with the second users gone, the socket closed and the
 * screens finished. A test class's own @Before and @After need names of their own; the field {@code backend}
 * hides the package of that name, so a test imports the stand-in's classes rather than naming them in full.
 */
public abstract class JobsTestBase {

    private static final AtomicInteger PHONES = new AtomicInteger();
    /** Where the stand-in keeps uploaded files. */
    protected static final String UPLOADS = "http://api.example:9001/Uploads/";
    protected static Backend backend;
    protected AppDriver driver = new AppDriver();
    /** Second users the test logs in, closed as it ends. */
    protected final List<OtherUser> others = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start();
    }

    @Before
    public void setUp() {
        // utilcode takes the app from its provider on a device; here each test has a new app.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().put("isFirst", false);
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

    /** The owner's room opened in the stand-in, with the owner in it on the room socket (S8). */
    protected static Store.Room openRoom(OtherUser owner, OtherUser inRoom, String name, int type) throws Exception {
        Store.Room room = Backend.get().openRoom(owner.user.phone, name, type);
        inRoom.sendTo(room.serviceId(), "S8", "0-" + System.currentTimeMillis() / 1000);
        assertEquals("200", inRoom.await("S8", 10000)[1]);
        return room;
    }

    protected static String newPhone() {
        return String.format("137%08d", PHONES.incrementAndGet());
    }

    /** A new user with this much gold, from the app's start with a saved login. */
    protected Store.User startAs(String nick, long gold) {
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, nick);
        me.gold = gold;
        return startAs(me);
    }

    /** The user, from the app's start with a saved login. */
    protected Store.User startAs(Store.User me) {
        assertTrue(driver.launchLoggedIn(me.phone, me.nick) instanceof MainActivity);
        return me;
    }

    /** A certified voice actor at this price a minute, logged in on the main socket. */
    protected OtherUser voiceActor(String nick, long price) throws Exception {
        OtherUser actor = OtherUser.register(newPhone(), nick);
        actor.user.soundAudi = "2";
        actor.user.callPrice = price;
        others.add(actor);
        return actor;
    }

    protected <T extends Activity> T settleOn(Class<T> type) {
        return settleOn(type, 20000);
    }

    /** Settles until the screen of this type is on top, for up to {@code millis}, and fails if it isn't. */
    protected <T extends Activity> T settleOn(Class<T> type, long millis) {
        Activity top = driver.settleUntil(type, millis);
        assertTrue(type + " but " + top, type.isInstance(top));
        return type.cast(top);
    }

    protected void toast(String text) throws Exception {
        assertTrue(text + " but " + ScreenSession.latestToast(), ScreenSession.waitFor(() -> text.equals(ScreenSession.latestToast())));
    }

    /** Clicks the text in the dialog shown last, as a person would. */
    protected void dialogClick(String text) throws Exception {
        assertTrue(text, ScreenSession.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppDriver.clickText(d.getWindow().getDecorView(), text);
        }));
        driver.settle(300);
    }

    /** Settles the app until the condition holds, for up to fifteen seconds. */
    protected boolean until(BooleanSupplier condition) {
        return until(condition, 15000);
    }

    protected boolean until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            driver.settle(100);
        }
        return true;
    }

    /** The next frame of the command that reaches the other user, while the app keeps running; null once {@link #until} gives up. */
    protected String[] received(OtherUser other, String cmd) {
        String[][] got = new String[1][];
        until(() -> (got[0] = other.await(cmd, 50)) != null);
        return got[0];
    }

    /** Waits for the dialog (a window of its own, or one laid over the screen) that says the text, then taps its button. */
    protected void answer(String text, String button) {
        View[] dialog = new View[1];
        assertTrue(text, until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            dialog[0] = d != null && d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(text)
                    ? d.getWindow().getDecorView() : driver.top().getWindow().getDecorView();
            return AppDriver.texts(dialog[0]).contains(text);
        }));
        assertTrue(AppDriver.clickText(dialog[0], button));
        driver.settle(300);
    }

    /** The messages tab, with the other user's message arrived and its conversation opened. */
    protected SingleMessageActivity chatFrom(OtherUser other, Store.User me, String text) throws Exception {
        driver.click(R.id.iv_msg_bg);
        other.sendTo(String.valueOf(me.id), "S1", "W1β" + text + "-W7β" + System.currentTimeMillis() / 1000 + "-W8β1-W0β0");
        assertTrue(driver.shows(other.user.nick, 15000));
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), other.user.nick));
        return settleOn(SingleMessageActivity.class, 15000);
    }

    /** As a person picks a file in the gallery that the app opened, then waits while the upload's dialog shows. */
    protected void pick(String name) throws Exception {
        driver.settle(300);
        driver.pick(name);
        driver.settle(700);
        assertTrue(ScreenSession.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing()));
    }
}
