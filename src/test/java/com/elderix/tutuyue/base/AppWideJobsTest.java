/*
 * Each test drives the app through a scenario and checks both the screen and the backend's
 * records. Most tests register a second user through OtherUser, start the app logged in with
 * driver, then make something happen: that user sends raw frames, the test calls the shared
 * Backend.get() store, or a raw socket logs the same account in elsewhere. The test then waits for
 * a dialog, toast or screen and checks fields of the Store records. Statics such as
 * MyApp.mDialogQueue, the SPUtils settings and the socket singletons outlive a test, so the before
 * and after hooks and the finally blocks put them back.
 */
package com.elderix.tutuyue.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import backend.TestPayments;

/**
 * The app-wide jobs from the app's start: the prompts that the main socket brings to whatever
 * screen shows (here the chat screen), caused by a second user played by a socket client.
 */
@RunWith(RobolectricTestRunner.class)
public class AppWideJobsTest extends JobsTestBase {

    @Before
    public void greetingTurnedOff() {
        // Every test starts with this setting true; only the first-day greeting test turns it
        // false, and there the greeting dialog appears.
        SPUtils.getInstance().put("SHOW_RECOMMEND", true);
    }

    @After
    public void leaveTheRoom() {
        // ChatRoomSocketManger is a singleton, so a room socket opened by a live-room test would
        // otherwise still be connected in the next test.
        ChatRoomSocketManger.getInstance().disconnect();
    }

    /** Me started logged in, on the messages tab, with the other user's message arrived and its conversation opened. */
    private Store.User chatWith(OtherUser other) throws Exception {
        String phone = newPhone();
        driver.launchLoggedIn(phone, "小明");
        // The backend record gives the numeric id that the other user puts in frame headers to
        // reach me.
        Store.User me = Backend.get().user(phone);
        chatFrom(other, me, "在吗");
        return me;
    }

    /** Settles the app until the condition holds, for up to ten seconds. */
    @Override
    protected boolean until(BooleanSupplier condition) {
        // Ten seconds leaves room for socket round trips through the backend before a wait gives
        // up.
        return until(condition, 10000);
    }

    // ---- BaseActivity's socket prompts ----

    @Test
    public void aGreetingRequestIsAgreedAndTheAnswerReachesTheSender() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = chatWith(other);
            // The M38 frame goes to my id; its payload is the prompt text, which answer then looks
            // for on screen.
            other.sendTo(String.valueOf(me.id), "M38", "小红想认识你，打个招呼吧");
            answer("小红想认识你，打个招呼吧", "确定");
            String[] got = received(other, "M39");
            assertNotNull(got);
            // Confirming makes the app send M39 back; its payload is my id followed by "-1", for
            // example "42-1" for id 42.
            assertEquals(me.id + "-1", got[1]);
        }
    }

    @Test
    public void aStaffBroadcastShowsInTheDanmuStrip() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            chatWith(other);
            // The broadcast carries a leading "[]", yet the assertion looks only for the text
            // after it on the top screen.
            Backend.get().broadcast("[]全服公告：今晚八点开播");
            View screen = driver.top().getWindow().getDecorView();
            assertTrue(com.elderix.screens.ScreenSession.waitFor(() -> AppDriver.texts(screen).contains("全服公告：今晚八点开播")));
        }
    }

    @Test
    public void aFollowedUserGoingLiveInvitesIntoTheRoom() throws Exception {
        // The same account is connected twice: once on the main socket through register and once
        // on the room socket; try-with-resources closes both.
        try (OtherUser other = OtherUser.register(newPhone(), "主播"); OtherUser inRoom = other.connect(Backend.ROOM_SOCKET_PORT)) {
            Store.User me = chatWith(other);
            // The follow is written straight into the store before the room opens, so the backend
            // treats me as a follower when the room goes live.
            me.following.add(other.user.id);
            Store.Room room = openRoom(other, inRoom, "晚安电台", 82);
            answer("晚安电台", "确定");
            Activity live = driver.settleUntil(LivePlayNewActivity.class, 10000);
            assertTrue(String.valueOf(live), live instanceof LivePlayNewActivity);
            // The backend room's serviceId must reach the live screen as the "serviceId" intent
            // extra.
            assertEquals(room.serviceId(), live.getIntent().getStringExtra("serviceId"));
        }
    }

    @Test
    public void aLoginElsewhereOnTheRoomSocketPutsMeOffline() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "主播"); OtherUser inRoom = other.connect(Backend.ROOM_SOCKET_PORT)) {
            Store.User me = chatWith(other);
            me.following.add(other.user.id);
            Store.Room room = openRoom(other, inRoom, "夜聊室", 82);
            answer("夜聊室", "确定");
            Activity live = driver.settleUntil(LivePlayNewActivity.class, 10000);
            assertTrue(String.valueOf(live), live instanceof LivePlayNewActivity);
            // This waits until the backend lists me as a room visitor, so the second login below
            // meets a session that is really in the room.
            assertTrue(until(() -> room.visitors.contains(me.id)));
            // My account logs into the room socket from another device.
            try (java.net.Socket elsewhere = new java.net.Socket("127.0.0.1", Backend.ROOM_SOCKET_PORT)) {
                // The raw socket only sends a login frame with my phone and password and never
                // reads; the backend's reaction to it sends the app back to LoginActivity and
                // finishes the live screen.
                elsewhere.getOutputStream().write(new com.elderix.tutuyue.bean.LoginSendData(me.phone,
                        com.elderix.tutuyue.utils.CommonUtils.md5(OtherUser.PASSWORD), "elsewhere", "1.1.1").toString()
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                Activity login = driver.settleUntil(com.elderix.cibao.Login.LoginActivity.class, 10000);
                assertTrue(String.valueOf(login), login instanceof com.elderix.cibao.Login.LoginActivity);
                assertTrue(live.isFinishing());
            }
        }
    }

    // ---- BaseActivity's prompts: squeezed offline, medal, call fees ----

    @Test
    public void aLoginElsewhereOnTheMainSocketSqueezesMeOffline() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = chatWith(other);
            Activity chat = driver.top();
            try (java.net.Socket elsewhere = new java.net.Socket("127.0.0.1", Backend.MAIN_SOCKET_PORT)) {
                elsewhere.getOutputStream().write(new com.elderix.tutuyue.bean.LoginSendData(me.phone,
                        com.elderix.tutuyue.utils.CommonUtils.md5(OtherUser.PASSWORD), "elsewhere", "1.1.1").toString()
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8));
                // After the squeeze the toast shows, the chat screen finishes, the main socket is
                // disconnected and the saved phone is cleared to an empty string.
                assertTrue(com.elderix.screens.ScreenSession.waitFor(
                        () -> "您的账号已被挤下线！".equals(String.valueOf(com.elderix.screens.ScreenSession.latestToast()))));
                assertTrue(chat.isFinishing());
                assertTrue(!SocketManger.getInstance().isConnect());
                assertEquals("", com.elderix.tutuyue.utils.SharepreferencesUtils.get("user_phone", ""));
            }
        }
    }

    /** Whether a dialog still showing says all the texts. */
    private static boolean dialogShows(String... texts) {
        // ShadowDialog keeps every dialog ever shown, so isShowing filters out dismissed ones;
        // containsAll requires all texts in the same dialog.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void giftsTakingMyCharmToTheMedalsPointsLightIt() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            // The sender needs gold for the gifts to go through.
            other.user.gold = 10000;
            Store.User me = chatWith(other);
            // S1 frame: the current time in epoch seconds, then gift id 201 and a count of 9 in
            // the W9 and W0 fields.
            other.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W9β201-W0β9");
            assertEquals("9", received(other, "M4")[1]);
            // The first batch alone does not light the medal; only after the second batch does the
            // dialog appear and the store records medal 1.
            assertTrue(!dialogShows("恭喜你点亮勋章"));
            other.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W9β201-W0β1");
            assertTrue(until(() -> dialogShows("恭喜你点亮勋章", "魅力之星")));
            assertTrue(me.medals.contains(1));
        }
    }

    @Test
    public void anOperatorsGiftRewardShowsAndFillsTheBag() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = chatWith(other);
            // A LinkedHashMap keeps the order: 3 of gift 101 and 1 of gift 201, which the popup
            // shows as 玫瑰x3 and 跑车x1.
            java.util.Map<Integer, Integer> reward = new java.util.LinkedHashMap<>();
            reward.put(101, 3);
            reward.put(201, 1);
            assertTrue(Backend.get().rewardGifts(me.phone, reward));
            assertTrue(until(() -> dialogShows("恭喜你获得任务奖励", "玫瑰x3", "跑车x1")));
            assertEquals(3, (int) me.bag.get(101));
            // The reward is also written to the app's local database; unique() picks the single
            // row per gift id, and its price_number column holds the count as a string.
            com.bralaren.gen.BegResponseDao bag = com.elderix.project.common.manager.DbHelper.getInstance().getDaoSession().getBegResponseDao();
            assertEquals("3", bag.queryBuilder().where(com.bralaren.gen.BegResponseDao.Properties.Gift_id.eq("101")).unique().getPrice_number());
            assertEquals("1", bag.queryBuilder().where(com.bralaren.gen.BegResponseDao.Properties.Gift_id.eq("201")).unique().getPrice_number());
        }
    }

    @Test
    public void aPaidFirstSixYuanRechargeBringsTheGiftBox() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = chatWith(other);
            Activity chat = driver.top();
            driver.click(R.id.gift_button);
            View[] recharge = new View[1];
            // The recharge button can be in the chat window or in the latest dialog; the
            // one-element array lets the lambda record whichever lookup finds it, and the || stops
            // at the first hit.
            assertTrue(until(() -> (recharge[0] = chat.getWindow().getDecorView().getRootView().findViewById(R.id.tv_recharge)) != null
                    || ShadowDialog.getLatestDialog() != null && (recharge[0] = ShadowDialog.getLatestDialog().findViewById(R.id.tv_recharge)) != null));
            assertTrue(recharge[0].performClick());
            com.elderix.cibao.wallet.RechargeActivity screen = (com.elderix.cibao.wallet.RechargeActivity) driver.settleUntil(com.elderix.cibao.wallet.RechargeActivity.class, 5000);
            // The recharge screen must offer the six-yuan amount before paying.
            assertTrue(driver.shows("\uffe56", 3000));
            driver.click(R.id.tv_pay);
            ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("pay_type")).getView().findViewById(R.id.iv_alipay).performClick();
            // Picking Alipay fails under test, so no gold is credited: after going back to chat
            // the gold is still 0.
            assertTrue(com.elderix.screens.ScreenSession.waitFor(() -> "支付失败".equals(com.elderix.screens.ScreenSession.latestToast())));
            driver.back();
            assertTrue(driver.top() == chat);
            assertEquals(0, me.gold);
            // TestPayments settles my pending payment on the backend side, which then delivers the
            // first-recharge box: 60 gold and 10 of gift 101.
            TestPayments.payAll(me);
            assertTrue(until(() -> dialogShows("您的首冲礼包6元礼盒礼品已到帐。\n包含以下物品：", "60", "玫瑰", "x10")));
            assertEquals(60, me.gold);
            assertEquals(10, (int) me.bag.get(101));
        }
    }

    /** Me with this much gold calls the followed voice actor from their page (mine tab → followed list); the call rings at the actor. */
    private Store.User callVoiceActor(OtherUser actor, long gold) throws Exception {
        // With a price of 10 per minute, a caller holding 20 gold is charged 10 when the call is
        // answered and has one minute left.
        actor.user.soundAudi = "2";
        actor.user.callPrice = 10;
        Store.User me = Backend.get().register(newPhone(), OtherUser.PASSWORD, "老板");
        me.gold = gold;
        // The free minutes of registration were spent earlier.
        me.freeCallMinutes = 0;
        me.following.add(actor.user.id);
        // The microphone permission is granted in Robolectric's application so the call screen can
        // open.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_concern);
        Activity follows = driver.settleUntil(com.elderix.tutuyue.mvpactivity.mine.AttentionActivity.class, 5000);
        assertTrue(until(() -> AppDriver.clickText(follows.getWindow().getDecorView(), actor.user.nick)));
        driver.settleUntil(com.elderix.cibao.person.PersonCenterActivity.class, 5000);
        assertTrue(driver.shows(actor.user.nick, 5000));
        // Waiting just over a second lets the call tap pass CommonUtils' one-second click guard
        // after the previous tap.
        driver.settle(1100);
        driver.click(R.id.ll_call);
        assertTrue(driver.settleUntil(com.elderix.tutuyue.mvpactivity.messages.AVChatActivity.class, 5000)
                instanceof com.elderix.tutuyue.mvpactivity.messages.AVChatActivity);
        // The actor receiving M62 is how the test sees the call ringing on the backend side.
        assertNotNull(received(actor, "M62"));
        return me;
    }

    /** The voice actor accepts the ringing call, as ReceiveCallActivity's accept does. */
    private void answerCall(OtherUser actor, Store.User caller) throws Exception {
        // Header "<actorId>-0" with the caller's id as payload; the backend answers M79 with "200"
        // when the accept goes through.
        actor.send(actor.user.id + "-0", "M79", String.valueOf(caller.id));
        assertEquals("200", received(actor, "M79")[1]);
    }

    @Test
    public void aCallLeavingOneMinuteOfGoldWarns() throws Exception {
        try (OtherUser actor = OtherUser.register(newPhone(), "小甜")) {
            Store.User me = callVoiceActor(actor, 20);
            answerCall(actor, me);
            // 20 gold at 10 per minute: answering takes 10, leaving exactly one minute, which
            // triggers this warning.
            assertTrue(driver.shows("通话提醒:余额还剩1分钟，请立即充值", 5000));
            assertEquals(10, me.gold);
        }
    }

    @Test
    public void aCallWhoseGoldRanOutEndsAndOffersARecharge() throws Exception {
        try (OtherUser actor = OtherUser.register(newPhone(), "小甜")) {
            Store.User me = callVoiceActor(actor, 20);
            // The gold is spent elsewhere while the call rings: the first minute can't be paid.
            me.gold = 5;
            // The call is looked up before it is answered so its ended state can be checked after
            // the app gives up on it.
            Store.Call call = Backend.get().avchat().live(me.id);
            answerCall(actor, me);
            assertTrue(until(() -> dialogShows("当前余额不足，是否前往充值")));
            assertTrue(call.ended());
            assertEquals(5, me.gold);
        }
    }

    // ---- the dialog queue ----

    /** Whether the screen or the dialog shown last says the text. */
    private boolean shown(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing, so a dismissed one does not make the
        // text appear present.
        return AppDriver.texts(driver.top().getWindow().getDecorView()).contains(text)
                || d != null && d.isShowing() && AppDriver.texts(d.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void levelUpsAfterGiftsShowOneAfterAnother() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            other.user.gold = 2000;
            Store.User me = chatWith(other);
            // Her gifts take my charm past level 1, then past level 3, and her wealth past level 3.
            other.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W9β102-W0β5");
            // Waiting for the first level-up before the second gift fixes the order in which the
            // dialogs are queued.
            assertTrue(until(() -> shown("恭喜您魅力升到1级")));
            other.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W9β201-W0β1");
            assertEquals("1", received(other, "M4")[1]);
            // The two M4 replies arrive in order: "1" for the first gift batch, then "3".
            assertEquals("3", received(other, "M4")[1]);
            // The second level-up waits in the queue while the first shows.
            assertTrue(until(() -> com.elderix.tutuyue.MyApp.mDialogQueue.size() == 1));
            assertTrue(shown("恭喜您魅力升到1级"));
            assertTrue(!shown("恭喜您魅力升到3级"));
            answer("恭喜您魅力升到1级", "恭喜您魅力升到1级");
            answer("恭喜您魅力升到3级", "恭喜您魅力升到3级");
            // Answering the first dialog brings up the queued one; after both are answered, the
            // first no longer shows.
            assertTrue(!shown("恭喜您魅力升到1级"));
        }
    }

    /** The view with the id in the dialog laid over the top screen. */
    private View inDialog(int id) {
        // This returns null when no view with that id is on the top screen, which is why the
        // greeting test checks for null first.
        return driver.top().getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void aGuildInvitationIsAcceptedAndARepeatedOneNoLongerStands() throws Exception {
        String phone = newPhone();
        driver.launchLoggedIn(phone, "小明");
        Store.User me = Backend.get().user(phone);
        // Retried until the backend accepts it; the repeated invitation below is sent once, after
        // the first has been accepted.
        assertTrue(until(() -> Backend.get().inviteToGuild(phone, 7, "星河公会邀请你加入")));
        Backend.get().inviteToGuild(phone, 7, "星河公会再次邀请你");
        assertTrue(until(() -> shown("星河公会邀请你加入")));
        assertTrue(inDialog(R.id.iv_sure).performClick());
        assertTrue(until(() -> "操作成功".equals(com.elderix.screens.ScreenSession.latestToast())));
        assertEquals(7, me.guild);
        // Accepting joins guild 7 and clears my pending invitations in the store.
        assertTrue(me.guildInvites.isEmpty());
        // The repeated invitation, queued behind the first, no longer stands once that one is answered.
        assertTrue(until(() -> shown("星河公会再次邀请你")));
        // Cancelling the stale second invitation gets the backend's refusal as a toast, because no
        // invitation is still pending.
        assertTrue(inDialog(R.id.iv_cancel).performClick());
        assertTrue(until(() -> "此公会没有邀请你。".equals(com.elderix.screens.ScreenSession.latestToast())));
    }

    @Test
    public void aNewUsersFirstDayGreetingReachesTheCheckedOnlineUser() throws Exception {
        try (OtherUser her = OtherUser.register(newPhone(), "小芳")) {
            // A female online user is the candidate the greeting lists, with the setting off and
            // no saved day, so the dialog shows at launch.
            her.user.male = false;
            SPUtils.getInstance().put("SHOW_RECOMMEND", false);
            SPUtils.getInstance().remove("RECOMMEND_DAY");
            driver.launchLoggedIn(newPhone(), "小明");
            assertTrue(until(() -> inDialog(R.id.tv_send) != null && inDialog(R.id.tv_send).isShown()));
            View box = inDialog(R.id.tv_send);
            // Climbs from the send button through its parents until an ancestor contains the
            // candidate list.
            while (box.findViewById(R.id.recyclerView) == null) {
                box = (View) box.getParent();
            }
            androidx.recyclerview.widget.RecyclerView list = box.findViewById(R.id.recyclerView);
            // The list holds exactly one candidate: her.
            assertTrue(until(() -> list.getChildCount() == 1));
            list.getChildAt(0).performClick();
            inDialog(R.id.tv_send).performClick();
            // Sending delivers an S1 frame to her whose payload begins with the greeting text.
            assertTrue(received(her, "S1")[1].startsWith("W1β你好-"));
            // The greeting records today's day of the month under RECOMMEND_DAY.
            assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), SPUtils.getInstance().getInt("RECOMMEND_DAY"));
        }
    }

    @Test
    public void claimedTasksShowTheirGoldOrGiftInTheRewardPopup() throws Exception {
        String phone = newPhone();
        driver.launchLoggedIn(phone, "小明");
        Store.User me = Backend.get().user(phone);
        // Counts of 1 for tasks "8" and "17" make both claimable, so their rows offer "领取".
        me.taskCounts.put("8", 1);
        me.taskCounts.put("17", 1);
        driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.mine.TaskCenterActivity.class));
        assertTrue(driver.shows("领取", 5000));
        androidx.recyclerview.widget.RecyclerView novice = driver.top().findViewById(R.id.rv_novice);
        assertTrue(novice.getChildAt(0).findViewById(R.id.tv_operation).performClick());
        assertTrue(until(() -> shown("+50")));
        assertTrue(shown("金币"));
        // The first task pays 50 gold, which both the popup and the store show.
        assertEquals(50, me.gold);
        assertTrue(inDialog(R.id.iv_close).performClick());
        // A one-second pause lets the second tap pass the click guard.
        driver.settle(1000);
        assertTrue(novice.getChildAt(1).findViewById(R.id.tv_operation).performClick());
        assertTrue(until(() -> shown("礼物")));
        // The second task's reward is 3 of gift 101 in the bag.
        assertEquals(3, (int) me.bag.get(101));
    }

    @Test
    public void aRegistrationWithMyInviteCodeBringsMeAMount() throws Exception {
        String phone = newPhone();
        driver.launchLoggedIn(phone, "小明");
        Store.User me = Backend.get().user(phone);
        try (OtherUser green = OtherUser.register(newPhone(), "小绿")) {
            // The L2 frame registers the new user's profile with my id as the last field; the
            // backend replies "300".
            green.send(green.user.id + "-0", "L2", "0-小绿-2000/1/1-" + me.id);
            assertEquals("300", green.await("L2", 15000)[1]);
        }
        answer("跑车x7天", "确定");
        // Confirming the reward popup records car 11 for me and opens MyDressActivity.
        assertTrue(me.cars.containsKey(11));
        assertTrue(driver.settleUntil(com.elderix.cibao.shop.MyDressActivity.class, 10000)
                instanceof com.elderix.cibao.shop.MyDressActivity);
    }

    // ---- MainActivity's events ----

    @Test
    public void aRoomClosedAfterTheListShowedItIsRefusedAsEnded() throws Exception {
        try (OtherUser owner = OtherUser.register(newPhone(), "房主"); OtherUser inRoom = owner.connect(Backend.ROOM_SOCKET_PORT)) {
            Store.Room room = openRoom(owner, inRoom, "晚霞厅", 81);
            driver.launchLoggedIn(newPhone(), "小明");
            driver.click(R.id.iv_live_bg);
            assertTrue(driver.shows("#晚霞厅", 10000));
            // The room is forbidden only after the list showed it, so the list entry is now stale.
            Backend.get().forbidRoom(room.serviceId(), "");
            driver.settle(1000);
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "#晚霞厅"));
            // Tapping the stale entry is refused with the "已关播" toast.
            assertTrue(until(() -> "已关播".equals(com.elderix.screens.ScreenSession.latestToast())));
        }
    }

    @Test
    public void aForcedReleaseShowsAnUpdateThatCanOnlyDownloadTheApk() throws Exception {
        byte[] apk = "PK apk of 10012".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Version "10012" is marked forced, with these APK bytes and release notes.
        Backend.get().release("10012", apk, true, "修复了已知问题");
        try {
            driver.launchLoggedIn(newPhone(), "小明");
            assertTrue(until(() -> shown("修复了已知问题")));
            android.app.Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(!AppDriver.texts(update.getWindow().getDecorView()).contains("Later"));
            update.onBackPressed();
            // The forced dialog has no "Later" button and stays open after back is pressed.
            assertTrue(update.isShowing());
            answer("修复了已知问题", "Update");
            java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "ppdj.apk");
            assertTrue(until(file::exists));
            // "Update" downloads the release into ppdj.apk in the cache directory, byte for byte.
            org.junit.Assert.assertArrayEquals(apk, java.nio.file.Files.readAllBytes(file.toPath()));
        } finally {
            // The finally resets the shared backend to release "10011", unforced, so later tests
            // do not see this release.
            Backend.get().release("10011", null, false, "");
        }
    }

    @Test
    public void anInstalledVersionAboveTheReleasedOneHidesTheLiveTabs() throws Exception {
        // The released version "10010" is below the installed one, so the live tab group is hidden
        // and the gp_sy group stays visible.
        Backend.get().release("10010", null, false, "");
        try {
            Activity main = driver.launchLoggedIn(newPhone(), "小明");
            assertEquals(View.GONE, main.findViewById(R.id.gp_live).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.gp_sy).getVisibility());
        } finally {
            Backend.get().release("10011", null, false, "");
        }
    }
}
