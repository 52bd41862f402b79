/*
 * Drives the app in Robolectric through the driver from JobsTestBase: each test logs in, opens the
 * beach tab or the drifting bottle screen, taps the throw and fish controls, and checks counters,
 * dialog fragments, toasts and plain dialogs. Users registered with OtherUser talk to the backend
 * directly: they put bottles in the sea with P20, fish with P22, and get the app's replies as S1
 * messages, so a test sees both sides. Tests that fish call emptySea first, so the sea holds only
 * what they throw. All waits poll through ScreenSession.waitFor or driver.settle.
 */
package com.elderix.cibao.beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elderix.cibao.beach.dialog.LaoBottleDialog;
import com.elderix.cibao.beach.dialog.RengBottleDialog;
import com.elderix.project.model.data.DriftingBottleData;
import com.elderix.project.module.discovery.DriftingBottleActivity;
import com.elderix.tutuyue.OtherUser;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;
import com.google.gson.reflect.TypeToken;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.Store;

/** The beach tab's drifting bottles, from the app's start with a saved login. */
@RunWith(RobolectricTestRunner.class)
public class BeachJobsTest extends JobsTestBase {

    /**
     * Incremented once per emptySea call, so each sweeper registers under a new number: the first
     * call formats 1 with %07d into "13690000001", eleven digits long.
     */
    private static final AtomicInteger SWEEPERS = new AtomicInteger();

    /** Opens the beach tab from the app's start and waits for the P21 counts. */
    private TextView openBeach(String phone) throws Exception {
        // The display name ends with the phone's characters from index 9 on, so "13700000001"
        // gives a suffix of "01"; the phone must have at least nine characters.
        driver.launchLoggedIn(phone, "海边" + phone.substring(9));
        driver.click(R.id.iv_beach_bg);
        TextView count = driver.top().findViewById(R.id.tv_reng_count);
        // The helper returns only once the throw count reads "3", so every test starts after the
        // P21 answer has filled the tab.
        assertTrue(ScreenSession.waitFor(() -> "3".equals(count.getText().toString())));
        return count;
    }

    /** The dialog fragment of this type once it shows on the top activity. */
    private <T extends DialogFragment> T shown(Class<T> type) throws Exception {
        // A one-slot array because the lambda cannot assign a local; the first matching fragment
        // wins.
        Object[] found = new Object[1];
        assertTrue(type.getSimpleName(), ScreenSession.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
                // The fragment is in the manager before its dialog exists and shows, so both the
                // dialog and isShowing are checked before the fragment counts as found.
                if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    found[0] = f;
                    return true;
                }
            }
            return false;
        }));
        // Reached only after the assertion passed, so found[0] has been set.
        return type.cast(found[0]);
    }

    private void click(DialogFragment dialog, int id) {
        // performClick returns false when the view has no click listener, so the assertion fails
        // on a control that does nothing; the settle then lets the click's work run.
        assertTrue(dialog.getDialog().findViewById(id).performClick());
        driver.settle(300);
    }

    /** Records for a moment with the dialog's record button: tap, wait, tap. */
    private void record(DialogFragment dialog) {
        // Two taps on the same button, 400 ms apart, start and then stop one short recording.
        click(dialog, R.id.iv_huatong);
        driver.settle(400);
        click(dialog, R.id.iv_huatong);
    }

    /** Fishes, for gold, what earlier tests left in the sea, so that a test fishes the bottles it throws. */
    private static void emptySea() throws Exception {
        // A million gold keeps paid fishing from being refused for lack of funds while the sea is
        // emptied.
        OtherUser sweeper = OtherUser.register(String.format("1369%07d", SWEEPERS.incrementAndGet()), "清道夫");
        sweeper.user.gold = 1_000_000;
        do {
            sweeper.sendTo("0", "P22", "1");
        } while (!"204".equals(sweeper.await("P22", 20000)[1]));
        sweeper.close();
    }

    /** The bottle that the other user fishes (P22, free), as the app would read it. */
    private static DriftingBottleData fish(OtherUser fisher) throws Exception {
        fisher.sendTo("0", "P22", "0");
        String[] reply = fisher.await("P22", 20000);
        // The second field of the P22 reply is a JSON array; the TypeToken subclass keeps its
        // element type for Gson.
        List<DriftingBottleData> list = new Gson().fromJson(reply[1], new TypeToken<List<DriftingBottleData>>() { }.getType());
        // Only the first bottle is returned; an empty array throws here.
        return list.get(0);
    }

    /** Once the app has started the throw animation, moves the clock past its end. */
    private void throwAnimationPlaysOut() {
        SVGAImageView animation = driver.top().findViewById(R.id.svgaImg2);
        // Polls for up to 20 s of wall-clock time, 50 ms of settling at a time, until the
        // animation starts.
        long end = System.currentTimeMillis() + 20000;
        while (!animation.isAnimating() && System.currentTimeMillis() < end) {
            driver.settle(50);
        }
        assertTrue(animation.isAnimating());
        // Ten simulated seconds on the main looper run the animation to its end and fire whatever
        // follows it.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
    }

    /** Types the text into the throw dialog and throws it. */
    private void throwText(String text) throws Exception {
        // The caller must already have opened the throw dialog; this waits for it before typing.
        RengBottleDialog dialog = shown(RengBottleDialog.class);
        ((EditText) dialog.getDialog().findViewById(R.id.edit_content)).setText(text);
        click(dialog, R.id.tv_reng);
    }

    /** Takes the paid prompt's offer: its price, as P21 gave it. */
    private void payForOne() {
        // The price "20" is what the paid test later sees taken from its gold: 50 becomes 30.
        assertTrue(driver.shows("20", 15000));
        // Clicks the first view in the top window whose text is "20".
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "20"));
        driver.settle(300);
    }

    /** Whether the latest plain dialog shows the text. */
    private static boolean dialogShows(String text) {
        // Only the most recent plain dialog is checked, and only while it shows.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && contains(d.getWindow().getDecorView(), text);
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the string.
     */
    private static boolean contains(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (contains(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void countsShowOnOpening() throws Exception {
        TextView count = openBeach("13700000001");
        assertTrue(count.isShown());
    }

    @Test
    public void aTypedAndARecordedBottleAreThrownForOthersToFish() throws Exception {
        // After the sweep, the fisher's two catches below can only be the two bottles this test
        // throws.
        emptySea();
        TextView count = openBeach("13700000002");
        driver.click(R.id.iv_reng);
        throwText("海风很大");
        // Each accepted throw lowers the free count by one: 3 to 2 here, then 2 to 1.
        assertTrue(ScreenSession.waitFor(() -> "2".equals(count.getText().toString())));

        driver.click(R.id.iv_reng);
        RengBottleDialog dialog = shown(RengBottleDialog.class);
        record(dialog);
        click(dialog, R.id.tv_reng);
        assertTrue(ScreenSession.waitFor(() -> "1".equals(count.getText().toString())));

        OtherUser fisher = OtherUser.register("13700000003", "渔夫");
        // Keyed by bottle type, so the test does not depend on which bottle is fished first: type
        // "0" holds the typed text and type "1" a recording whose body ends in ".mp3".
        Map<String, String> fished = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            DriftingBottleData bottle = fish(fisher);
            fished.put(bottle.getType_int(), bottle.getBody_exp());
        }
        assertEquals("海风很大", fished.get("0"));
        assertTrue(fished.get("1"), fished.get("1").endsWith(".mp3"));
        fisher.close();
    }

    @Test
    public void aThrowWithNoFreeThrowsLeftIsPaidInGold() throws Exception {
        TextView count = openBeach("13700000004");
        // The day's free throws go on another device while the tab still shows three.
        Store.User me = Backend.get().user("13700000004");
        // Written straight into the backend's record, so the next throw is refused although the
        // tab still reads three.
        me.bottleThrows = 3;
        driver.click(R.id.iv_reng);
        throwText("付费的瓶子");
        // 202: the paid prompt with the price; taking it opens a paid throw, which too little gold refuses (203).
        payForOne();
        throwText("付费的瓶子");
        assertTrue(ScreenSession.waitFor(() -> dialogShows("当前余额不足，是否前往充值")));
        // Dismissed so that the later dialogShows checks do not find this dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // With 50 gold the paid throw of 20 succeeds.
        me.gold = 50;
        driver.click(R.id.iv_reng);
        throwText("付费的瓶子");
        payForOne();
        throwText("付费的瓶子");
        // Waits for both the backend's balance, 50 - 20 = 30, and the tab's count to reach zero.
        assertTrue(ScreenSession.waitFor(() -> me.gold == 30 && "0".equals(count.getText().toString())));
    }

    @Test
    public void aFishedBottleIsShownAndItsRepliesReachTheThrower() throws Exception {
        emptySea();
        OtherUser thrower = OtherUser.register("13700000005", "扔瓶人");
        thrower.sendTo("0", "P20", "0-浪花一朵朵-0");
        assertEquals("200", thrower.await("P20", 20000)[1]);
        thrower.sendTo("0", "P20", "0-第二个瓶子-0");
        assertEquals("200", thrower.await("P20", 20000)[1]);
        openBeach("13700000006");

        // Either bottle may come up first, so its text is kept to work out which one the second
        // fish must show.
        driver.click(R.id.iv_bottle_a);
        LaoBottleDialog dialog = shown(LaoBottleDialog.class);
        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        assertEquals("扔瓶人", ((TextView) dialog.getDialog().findViewById(R.id.tv_name)).getText().toString());
        ((EditText) dialog.getDialog().findViewById(R.id.edit_content)).setText("你好呀");
        String first = content.getText().toString();
        click(dialog, R.id.tv_reply);
        // The typed reply reaches the thrower as an S1 message whose second field starts with
        // "W1β", the text, then "-".
        String[] text = thrower.await("S1", 20000);
        assertTrue(text[1], text[1].startsWith("W1β你好呀-"));

        // The throw animation that follows a closed bottle holds the next fish back until it ends.
        throwAnimationPlaysOut();
        driver.click(R.id.iv_bottle_b);
        dialog = shown(LaoBottleDialog.class);
        assertEquals(first.equals("浪花一朵朵") ? "第二个瓶子" : "浪花一朵朵", ((TextView) dialog.getDialog().findViewById(R.id.tv_content)).getText().toString());
        record(dialog);
        String[] voice = thrower.await("S1", 20000);
        // A recorded reply arrives with a "W11β" prefix followed by an http address.
        assertTrue(voice[1], voice[1].startsWith("W11βhttp"));

        throwAnimationPlaysOut();
        driver.click(R.id.iv_bottle_c);
        // A third fish after both bottles are gone shows only the toast.
        assertTrue(ScreenSession.waitFor(() -> "捞了个寂寞~".equals(ScreenSession.latestToast())));
        thrower.close();
    }

    @Test
    public void theDriftingBottleScreenThrowsFishesAndReplies() throws Exception {
        emptySea();
        OtherUser thrower = OtherUser.register("13700000007", "老瓶子");
        thrower.sendTo("0", "P20", "0-旧瓶装新酒-0");
        assertEquals("200", thrower.await("P20", 20000)[1]);
        driver.launchLoggedIn("13700000008", "屏幕");
        driver.start(new Intent(RuntimeEnvironment.getApplication(), DriftingBottleActivity.class));
        TextView throwsLeft = driver.top().findViewById(R.id.tv_reng_count);
        TextView fishesLeft = driver.top().findViewById(R.id.tv_lao_count);
        // The screen shows three throws and five fishes once the counts arrive.
        assertTrue(ScreenSession.waitFor(() -> "3".equals(throwsLeft.getText().toString()) && "5".equals(fishesLeft.getText().toString())));

        driver.click(R.id.ll_reng);
        throwText("屏幕上扔的");
        assertTrue(ScreenSession.waitFor(() -> "2".equals(throwsLeft.getText().toString())));

        driver.click(R.id.ll_lao);
        LaoBottleDialog fished = shown(LaoBottleDialog.class);
        assertEquals("旧瓶装新酒", ((TextView) fished.getDialog().findViewById(R.id.tv_content)).getText().toString());
        // The count of fishes left drops from 5 to 4 after the catch.
        assertTrue(ScreenSession.waitFor(() -> "4".equals(fishesLeft.getText().toString())));
        ((EditText) fished.getDialog().findViewById(R.id.edit_content)).setText("收到了");
        click(fished, R.id.tv_reply);
        assertTrue(thrower.await("S1", 20000)[1].startsWith("W1β收到了-"));

        // The screen turns while another fished bottle shows: it is made again with its thrower, and closes.
        thrower.sendTo("0", "P20", "0-再来一个-0");
        assertEquals("200", thrower.await("P20", 20000)[1]);
        driver.click(R.id.ll_lao);
        shown(LaoBottleDialog.class);
        driver.recreate();
        // shown looks at driver.top(), so it finds the dialog again on the recreated activity.
        fished = shown(LaoBottleDialog.class);
        assertEquals("老瓶子", ((TextView) fished.getDialog().findViewById(R.id.tv_name)).getText().toString());
        click(fished, R.id.iv_close);
        thrower.close();
    }
}
