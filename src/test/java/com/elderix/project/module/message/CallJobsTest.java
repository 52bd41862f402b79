package com.elderix.project.module.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.blankj.utilcode.util.SPUtils;
import com.elderix.project.module.call.ReceiveCallActivity;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.CommentCallActivity;
import com.elderix.tutuyue.widget.StarBar;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Store;
import backend.TestSkills;

/**
 * The call jobs from the app's start against the backend stand-in and its call server, the other
 * side of each call played by a second user's socket client. The screen is a tall phone's, so the
 * lists show their rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CallJobsTest extends JobsTestBase {

    @Before
    public void recordAndPlay() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The device plays any sound it is given (the ring, the order's chime, a voice) for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @After
    public void clearSettings() {
        SPUtils.getInstance().clear();
    }

    // ---- helpers ----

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

    /** Messages tab → the conversation the other user's message opened (a screen that takes pushed calls). */
    private void chatFrom(OtherUser other, Store.User me) throws Exception {
        driver.click(R.id.iv_msg_bg);
        other.sendTo(String.valueOf(me.id), "S1", "W1β在吗-W7β" + System.currentTimeMillis() / 1000 + "-W8β1-W0β0");
        assertTrue(until(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), other.user.nick)));
        driver.settleUntil(com.elderix.cibao.message.SingleMessageActivity.class, 5000);
    }

    @Override
    protected boolean until(BooleanSupplier condition) {
        return until(condition, 8000);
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

    // ---- calling a voice actor ----

    @Test
    public void callAVoiceActorFromTheirPageAnsweredBilledAndHungUp() throws Exception {
        OtherUser actor = voiceActor("小甜", 10);
        Store.User me = startAs("老板丙", 40);
        // The free minutes of registration were spent earlier.
        me.freeCallMinutes = 0;
        me.following.add(actor.user.id);
        // Mine tab → the followed list → the voice actor's page → call.
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_concern);
        Activity follows = driver.settleUntil(com.elderix.tutuyue.mvpactivity.mine.AttentionActivity.class, 5000);
        assertTrue(until(() -> AppDriver.clickText(follows.getWindow().getDecorView(), "小甜")));
        driver.settleUntil(com.elderix.cibao.person.PersonCenterActivity.class, 5000);
        assertTrue(driver.shows("小甜", 5000));
        // The app ignores a second guarded tap within a second of opening the page.
        driver.settle(1100);
        driver.click(R.id.ll_call);
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertTrue(driver.visibleTexts().contains("10金币/分钟"));

        // The voice actor is told who calls at what price, and answers.
        String[] ring = actor.await("M62", 5000);
        assertTrue(ring[1].contains("老板丙") && ring[1].contains("\"price_sound_call\":\"10\""));
        answer(actor, me);
        assertTrue(until(() -> driver.visibleTexts().stream().anyMatch(t -> t.startsWith("通话中"))));
        // The first minute leaves three: the fee warning shows over the call.
        assertTrue(driver.shows("通话提醒:余额还剩3分钟，请立即充值", 5000));
        assertEquals(30, me.gold);

        // Hung up: the call has ended at the stand-in, its one minute paid to the voice actor.
        Store.Call made = backend.avchat().live(me.id);
        driver.click(R.id.tv_hangup);
        assertTrue(call.isFinishing());
        assertTrue(made.ended());
        assertEquals(10, made.fee);
        assertEquals(10, actor.user.diamond);
    }

    // ---- incoming calls and matched orders ----

    /** A logged-in voice actor at 10 a minute, in a chat opened by a boss holding 100 gold. */
    private Store.User voiceActorInChatWith(OtherUser boss, String nick) throws Exception {
        boss.user.gold = 100;
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, nick);
        me.soundAudi = "2";
        me.callPrice = 10;
        driver.launchLoggedIn(me.phone, me.nick);
        chatFrom(boss, me);
        return me;
    }

    @Test
    public void aMatchedOrderIsGrabbedAndTheNextRefused() throws Exception {
        OtherUser boss = OtherUser.register(newPhone(), "老板丁");
        others.add(boss);
        Store.User me = voiceActorInChatWith(boss, "声优乙");

        // The boss asks for a match; the order rings here and is grabbed.
        boss.send(boss.user.id + "-0", "P10", "1");
        assertEquals("200", boss.await("P10", 5000)[1]);
        ReceiveCallActivity order = (ReceiveCallActivity) driver.settleUntil(ReceiveCallActivity.class, 5000);
        assertTrue(driver.shows("老板丁", 3000));
        driver.click(R.id.iv_accept);
        assertEquals(me.id + "-声优乙--10", boss.await("P14", 5000)[1]);
        assertTrue(until(order::isFinishing));
        assertEquals("成功接单，等待用户来电话。", com.elderix.screens.ScreenSession.latestToast());

        // The next order is refused: the boss is offered no one.
        boss.send(boss.user.id + "-0", "P12", "1");
        boss.send(boss.user.id + "-0", "P10", "1");
        assertEquals("200", boss.await("P10", 5000)[1]);
        ReceiveCallActivity next = (ReceiveCallActivity) driver.settleUntil(ReceiveCallActivity.class, 5000);
        assertTrue(next != order);
        driver.click(R.id.iv_hang_up);
        assertTrue(next.isFinishing());
        assertNull(boss.await("P14", 1000));
    }

    @Test
    public void anOrderRingsOnceWhateverScreensAreOpen() throws Exception {
        OtherUser boss = OtherUser.register(newPhone(), "老板庚");
        others.add(boss);
        Store.User me = voiceActorInChatWith(boss, "声优丙");
        driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.elderix.tutuyue.mvpactivity.messages.RookieBenefitsActivity.class));

        // Two screens of the app are open; the order opens one call screen, and refusing it leaves none.
        boss.send(boss.user.id + "-0", "P10", "1");
        assertEquals("200", boss.await("P10", 5000)[1]);
        driver.settleUntil(ReceiveCallActivity.class, 5000);
        driver.click(R.id.iv_hang_up);
        assertFalse(driver.settle(1000) instanceof ReceiveCallActivity);
    }

    @Test
    public void aVoiceActorsCallRingsAndTheWelfareMinutesAnswerIt() throws Exception {
        OtherUser actor = voiceActor("小暖", 10);
        // A new user: registration granted the free minutes.
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "老板戊");
        int granted = me.freeCallMinutes;
        assertTrue(granted > 0);
        driver.launchLoggedIn(me.phone, me.nick);
        chatFrom(actor, me);

        // The voice actor calls (their IM client on the call server); it rings here with M62.
        List<String> heard = new java.util.concurrent.CopyOnWriteArrayList<>();
        backend.avchat().call(actor.user.id, me.id, (id, event) -> heard.add(event));
        driver.settleUntil(ReceiveCallActivity.class, 5000);
        assertTrue(driver.shows("小暖", 3000));
        // M71 answers the free minutes: the welfare is offered and used, the first minute taken from it.
        assertTrue(until(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), "使用")));
        assertTrue(SPUtils.getInstance().getBoolean("isFuli"));
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertTrue(until(() -> heard.contains("connected")));
        assertEquals(granted - 1, me.freeCallMinutes);
        assertEquals(0, me.gold);
        driver.click(R.id.tv_hangup);
        assertTrue(call.isFinishing());
        assertTrue(until(() -> heard.contains("ended")));
    }

    @Test
    public void aVoiceActorsCallIsPaidAtTheirPriceByTheUserWhoAnswers() throws Exception {
        OtherUser actor = voiceActor("小柔", 10);
        Store.User me = startAs("老板壬", 40);
        // The free minutes of registration were spent earlier.
        me.freeCallMinutes = 0;
        chatFrom(actor, me);

        // The voice actor calls at their price: 40 gold covers fewer than five minutes, so the warning.
        Store.Call made = backend.avchat().call(actor.user.id, me.id, (id, event) -> { });
        driver.settleUntil(ReceiveCallActivity.class, 5000);
        assertTrue(driver.shows("您的通话时长不足5分钟是否充值后接听?", 5000));
        assertTrue(driver.visibleTexts().containsAll(List.of("继续接听", "充值")));
        // Answered: the first minute is paid by me and earned by the voice actor.
        driver.click(R.id.iv_accept);
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertEquals(30, me.gold);
        assertEquals(10, actor.user.diamond);
        assertEquals(10, made.fee);
        driver.click(R.id.tv_hangup);
        assertTrue(call.isFinishing());
        assertTrue(made.ended());
    }

    // ---- online bosses ----

    @Test
    public void onlineBossesGreetedAndCalledForFree() throws Exception {
        OtherUser boss = OtherUser.register(newPhone(), "老板己");
        others.add(boss);
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "声优丙");
        me.soundAudi = "2";
        me.voiceUrl = "http://api.example:9001/Uploads/intro.mp3";
        TestSkills.add(me, 1, "http://api.example:9001/Uploads/sing.mp3");
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_msg_bg);
        assertTrue(until(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), "在线老板")));
        OnlineBossActivity bosses = (OnlineBossActivity) driver.settleUntil(OnlineBossActivity.class, 5000);
        assertTrue(driver.shows("老板己", 5000));
        View decor = bosses.getWindow().getDecorView();

        // A text greeting, filled in with a random one, reaches the boss.
        assertTrue(AppDriver.clickText(decor, "文字"));
        TextView content = bosses.findViewById(R.id.et_content);
        assertTrue(until(() -> content.length() > 0));
        String greeting = content.getText().toString();
        assertTrue(AppDriver.clickText(decor, "发送"));
        assertTrue(boss.await("S1", 5000)[1].startsWith("W1β" + greeting + "-"));

        // A voice greeting: the user's own voices are listed; the profile's is sent.
        driver.settle(300);
        assertTrue(AppDriver.clickText(decor, "语音"));
        assertTrue(until(() -> bosses.findViewById(R.id.iv_person_check) != null));
        View check = bosses.findViewById(R.id.iv_person_check);
        check.performClick();
        // A skill voice picked, then my own row again: my own is what goes.
        ViewGroup skills = ((View) check.getParent()).findViewById(R.id.recyclerView);
        assertTrue(until(() -> skills.getChildCount() > 0));
        skills.getChildAt(0).performClick();
        ((View) check.getParent()).findViewById(R.id.rl_person_sound).performClick();
        ((View) check.getParent()).findViewById(R.id.tv_send).performClick();
        String[] voice = boss.await("S1", 5000);
        assertTrue(voice[1].contains("-W11β" + me.voiceUrl));

        // A free call: the boss is rung and answers.
        driver.settle(300);
        assertTrue(AppDriver.clickText(decor, "通话"));
        assertTrue(until(() -> text(decor, "是否向") != null));
        ((View) text(decor, "是否向").getParent()).findViewById(R.id.tv_call).performClick();
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertTrue(driver.visibleTexts().contains("免费通话"));
        assertTrue(boss.await("M62", 5000)[1].contains("声优丙"));
        answer(boss, me);
        assertTrue(until(() -> driver.visibleTexts().stream().anyMatch(t -> t.startsWith("通话中"))));
        driver.click(R.id.tv_hangup);
        assertTrue(call.isFinishing());

        // Reopened, the list counts what the boss was sent.
        for (int i = 0; i < 3 && driver.top() instanceof OnlineBossActivity; i++) {
            driver.back();
        }
        assertTrue(until(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), "在线老板")));
        driver.settleUntil(OnlineBossActivity.class, 5000);
        assertTrue(driver.shows("文本(1)", 5000));
        assertTrue(driver.visibleTexts().containsAll(List.of("声音(1)", "通话(1)")));
    }

    // ---- matching a voice actor, newcomers' cards ----

    @Test
    public void matchingFindsAVoiceActorWhoGrabsTheOrderAndIsCalled() throws Exception {
        OtherUser actor = voiceActor("小樱", 10);
        actor.user.male = false;
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "老板庚");
        me.gold = 100;
        driver.launchLoggedIn(me.phone, me.nick);
        Activity match = driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.elderix.project.module.home.MatchSeiyuuActivity.class).putExtra("matchId", "1"));
        // The idle voice actors' avatars; the order reaches the voice actor.
        assertTrue(until(() -> ((ViewGroup) match.findViewById(R.id.frm_image)).getChildCount() > 0));
        assertNotNull(actor.await("P13", 5000));
        assertTrue(driver.shows("正在努力帮你呼叫中！请耐心等待。", 5000));

        // Cancelled, the order is gone; matching again brings a new one, which the voice actor grabs.
        driver.click(R.id.tv_match);
        assertTrue(driver.shows("继续匹配", 3000));
        actor.send(actor.user.id + "-" + me.id, "P11", "1");
        assertEquals("205", actor.await("P11", 5000)[1]);
        driver.click(R.id.tv_match);
        assertNotNull(actor.await("P13", 5000));
        actor.send(actor.user.id + "-" + me.id, "P11", "1");
        assertEquals("200", actor.await("P11", 5000)[1]);

        // The found voice actor is called.
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertTrue(driver.visibleTexts().containsAll(List.of("小樱", "10金币/分钟")));
        assertNotNull(actor.await("M62", 5000));
        driver.click(R.id.tv_hangup);
        assertTrue(call.isFinishing());
    }

    @Test
    public void newcomersCardsPlayAVoiceAndCallTheTopCard() throws Exception {
        OtherUser actor = voiceActor("小梅", 10);
        actor.user.male = false;
        actor.user.voiceUrl = "http://api.example:9001/Uploads/hello.mp3";
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "老板辛");
        me.gold = 100;
        driver.launchLoggedIn(me.phone, me.nick);
        Activity cards = driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.elderix.tutuyue.mvpactivity.messages.RookieBenefitsActivity.class));
        assertTrue(driver.shows("小梅", 5000));

        // Its voice plays in the floating player (the overlay is allowed).
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        cards.findViewById(R.id.lin_voice).performClick();
        assertTrue(until(() -> com.elderix.tutuyue.utils.floatpermisson.rom.WindowVoiceUtil.getInstance().isShowing()));

        driver.click(R.id.call);
        assertTrue(cards.isFinishing());
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 5000);
        assertTrue(driver.visibleTexts().contains("小梅"));
        assertNotNull(actor.await("M62", 5000));
        driver.click(R.id.tv_hangup);
        assertTrue(call.isFinishing());
    }

    // ---- call records, call back, rating ----

    @Test
    public void callRecordsCallBackAndRateTheCall() throws Exception {
        OtherUser actor = voiceActor("小声", 10);
        Store.User me = startAs("老板甲", 100);
        me.freeCallMinutes = 0;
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

        // A gift to the voice actor from the call's detail.
        driver.click(R.id.lin_gift);
        FragmentActivity detail = (FragmentActivity) driver.top();
        assertTrue(until(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null)));
        View panel = detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof androidx.fragment.app.DialogFragment).findFirst()
                .map(f -> ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView()).get();
        assertTrue(until(() -> AppDriver.clickText(panel, "热门")));
        assertTrue(until(() -> AppDriver.clickText(panel, "玫瑰")));
        assertTrue(panel.findViewById(R.id.btn_send).performClick());
        assertTrue(until(() -> actor.user.charm > 0));
        assertEquals(80, me.gold);
    }

    @Test
    public void callBackRefusedForTooLittleGold() throws Exception {
        OtherUser actor = voiceActor("小冷", 10);
        Store.User me = startAs("老板乙", 15);
        me.freeCallMinutes = 0;
        earlierCall(me, actor);
        assertEquals(5, me.gold);

        CallRecordActivity records = openCallRecords();
        assertTrue(until(() -> text(page(records, 1), "重新拨打") != null));
        text(page(records, 1), "重新拨打").performClick();
        driver.settle(300);
        // The call's fee was pushed (X6): 5 gold is below one minute, so the recharge prompt, no call.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog()).contains("当前拨打余额不足1分钟，请立即充值")));
        assertTrue(driver.top() instanceof CallRecordActivity);
        assertNull(actor.await("M62", 500));
    }
}
