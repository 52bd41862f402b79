/*
 * Robolectric tests that drive the app's messaging screens end to end. Each test registers me in
 * the backend's Store, starts the app logged in through JobsTestBase, and plays a second account
 * with OtherUser. OtherUser is a socket client that sends command frames such as S1, Love1 or G17
 * to the backend and awaits the replies. Assertions read both sides: what the screen shows through
 * AppDriver, and what the Store.User records hold (gold, charm, bag, blocked) after the app's
 * requests. Tests that use OtherUser close it with try-with-resources, and the chat hall socket is
 * dropped after every test.
 */
package com.elderix.cibao.message;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bralaren.gen.MsgBeanDao;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.module.message.HiChatActivity;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;
import backend.Store;
import backend.TestPosts;
import backend.TestSkills;

/**
 * The messages jobs from the app's start (saved login, the messages tab), with a second user
 * played by a socket client of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest extends JobsTestBase {

    /**
     * Runs before every test, so the flag is already set when any test launches the app.
     */
    @Before
    public void greetingTurnedOff() {
        // The first days' greeting dialog was turned off ("don't show again"): it would hold the dialog queue.
        SPUtils.getInstance().put("SHOW_RECOMMEND", true);
    }

    @After
    public void closeHiChat() {
        // HiChatSocketManger is a singleton, so its connection would outlive the test; without
        // this, the next test's openHall could find isConnect already true and stop waiting too
        // early.
        HiChatSocketManger.getInstance().disconnect();
    }

    /** Registers me with some gold, then starts the app logged in. */
    private Store.User me(long gold) {
        // startAs comes from JobsTestBase. The returned Store.User is the record the backend keeps
        // updating, which is why tests read gold, charm and bag from it after the app acts.
        return startAs("小明", gold);
    }

    /** Taps the gift button at a person's pace (the panel ignores taps within a second of the last). */
    private void openGifts() {
        // A full second of simulated time first keeps a call made right after the chat opened, or
        // a second call in a row, from landing inside that one-second window.
        driver.settle(1000);
        driver.click(R.id.gift_button);
    }

    /** Opens the chat's gift panel, picks the gift on the tab and sends it. */
    private void sendGift(SingleMessageActivity chat, String tab, String gift) {
        openGifts();
        // The panel is the dialog of chat.fragment, so its views live in the dialog's own window,
        // not the activity's; every lookup and text click below must start from this decor view.
        android.view.View panel = chat.fragment.getDialog().getWindow().getDecorView();
        // until retries the click while the panel loads; the tab is chosen before the gift, and
        // each click is retried separately.
        assertTrue(until(() -> AppDriver.clickText(panel, tab)));
        assertTrue(until(() -> AppDriver.clickText(panel, gift)));
        // performClick returns true only when a click listener ran, so this also checks that the
        // send button is wired.
        assertTrue(panel.findViewById(R.id.btn_send).performClick());
        // Gives the send request and the frame it causes time to go out before callers check what
        // the other user received.
        driver.settle(300);
    }

    /**
     * Sets the input's text directly instead of typing key by key, then taps send on the top
     * activity; the chat hall uses the same two ids, so the helper serves both screens.
     */
    private void type(String text) {
        ((EditText) driver.top().findViewById(R.id.editTextMessage)).setText(text);
        driver.click(R.id.buttonSendMessage);
    }

    @Test
    public void aTextReachesTheOtherUserAndTheirMessageShows() throws Exception {
        // This test launches with launchLoggedIn instead of me(), then fetches the backend record
        // by the same phone to compare its id with the sender the other user sees.
        String phone = newPhone();
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            driver.launchLoggedIn(phone, "小明");
            Store.User me = Backend.get().user(phone);
            // chatFrom, from JobsTestBase, has her message me first and returns the open
            // SingleMessageActivity; here the return value is not kept.
            chatFrom(other, me, "在吗ηδζ");
            assertTrue(driver.shows("在吗-α|", 15000));

            type("好的-再见|γ");
            // received, from JobsTestBase, gives the frame the other user got for the command, or
            // null; got[0] is the sender id and got[1] the body.
            String[] got = received(other, "S1");
            assertNotNull(got);
            assertEquals(String.valueOf(me.id), got[0]);
            // Only the start of the body is compared because more parts follow the text; passing
            // got[1] as the message prints the whole body when the prefix differs.
            assertTrue(got[1], got[1].startsWith("W1β好的η再见ζθ-"));
            // The sent text also shows in my own chat, exactly as typed.
            assertTrue(driver.shows("好的-再见|γ", 15000));
        }
    }

    @Test
    public void youngModesForgottenPasswordChatsWithCustomerService() throws Exception {
        // Registers through the backend directly instead of me(), because the youth mode flags
        // must be on the record before the app logs in.
        String phone = newPhone();
        Store.User me = Backend.get().register(phone, OtherUser.PASSWORD, "小明");
        me.youthMode = true;
        me.youthPassword = "135790";
        // The saved phone and md5 of the password are what let launch() log in on its own, so no
        // login screen is driven; the hash uses the app's own CommonUtils.
        com.elderix.tutuyue.utils.SharepreferencesUtils.put("user_phone", phone);
        com.elderix.tutuyue.utils.SharepreferencesUtils.put("user_psd", com.elderix.tutuyue.utils.CommonUtils.md5(OtherUser.PASSWORD));
        driver.launch();
        driver.settleUntil(com.elderix.cibao.setting.YoungModeActivity.class, 15000);

        // The forgotten password tip on the youth mode screen opens a chat, which the title check
        // below identifies as customer service.
        driver.click(R.id.tv_pwd_tip);
        SingleMessageActivity chat = (SingleMessageActivity) driver.settleUntil(SingleMessageActivity.class, 15000);
        assertTrue(driver.shows("官方客服", 15000));
        type("忘记密码了");
        // Only a sent message (S2 300) empties the input and lists the text.
        assertTrue(until(() -> ((EditText) chat.findViewById(R.id.editTextMessage)).getText().length() == 0));
        assertTrue(driver.shows("忘记密码了", 15000));
    }

    @Test
    public void aGiftTakesGoldAndRaisesTheirCharm() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            // Starts me with 100 gold. Here the rose costs 10, so sending one leaves the 90
            // asserted below and gives her 10 charm.
            Store.User me = me(100);
            SingleMessageActivity chat = chatFrom(other, me, "嗨");
            sendGift(chat, "热门", "玫瑰");

            String[] got = received(other, "S1");
            assertNotNull(got);
            // contains rather than startsWith, since the gift parts follow other parts in the
            // body.
            assertTrue(got[1], got[1].contains("W9β101-W0β1"));
            assertTrue(driver.shows("玫瑰 x1", 15000));
            assertEquals(90, me.gold);
            assertEquals(10, other.user.charm);

            // Their gift to me shows in the chat too.
            other.user.gold = 50;
            // Her gold is set to 50 just before she sends, so her spend is visible: two of gift
            // 102 take 40 and leave her 10, and give me 40 charm. The time part is seconds since
            // the epoch.
            other.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W9β102-W0β2");
            // The chat renders her gift frame as the gift's name and count.
            assertTrue(driver.shows("棒棒糖 x2", 15000));
            assertEquals(10, other.user.gold);
            assertEquals(40, me.charm);
        }
    }

    @Test
    public void aPaidMessageAsksThenTakesGoldAndTooLittleGoldLeadsToRecharge() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            other.send(other.user.id + "-0", "G17", "5-1");
            assertEquals("200", other.await("G17", 15000)[1]);
            // 7 gold covers one 5 gold message, leaving 2, which is short of a second one.
            Store.User me = me(7);
            chatFrom(other, me, "嗨");

            type("你好");
            // answer waits for the dialog with that text and taps the named button; the message
            // goes out only after confirming.
            answer("对方开启了消息付费，确认花费5金币？", "确定");
            assertTrue(received(other, "S1")[1].startsWith("W1β你好-"));
            assertEquals(2, me.gold);

            type("再见");
            // With 2 left and 5 needed, the app offers recharging instead of sending, and the
            // balance stays 2, so a refused message takes nothing.
            answer("当前余额不足，是否前往充值", "前往");
            assertTrue(driver.settleUntil(com.elderix.cibao.wallet.RechargeActivity.class, 15000) instanceof com.elderix.cibao.wallet.RechargeActivity);
            assertEquals(2, me.gold);
        }
    }

    @Test
    public void aMessageToACancelledAccountIsRefused() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            chatFrom(other, me, "嗨");
            // DU2 from her own connection cancels her account; until waits for the Store flag, so
            // my next send meets an account that is already cancelled.
            other.send(other.user.id + "-0", "DU2", "1");
            assertTrue(until(() -> other.user.cancelled));

            type("还在吗");
            // The refusal shows as a toast, read back from ScreenSession.
            assertTrue(until(() -> "用户已不存在".equals(ScreenSession.latestToast())));
            // A half second is enough to show no frame was passed on; await gives null when
            // nothing comes in time.
            assertNull(other.await("S1", 500));
        }
    }

    @Test
    public void aMessageToSomeoneWithDoNotDisturbOnIsRefused() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            chatFrom(other, me, "嗨");
            // Her M80 frame with body 1 turns on her do-not-disturb, which the record shows as
            // serviceState.
            other.send(other.user.id + "-0", "M80", "1");
            assertTrue(until(() -> other.user.serviceState));

            type("在忙吗");
            assertTrue(until(() -> "对方已开启消息免打扰".equals(ScreenSession.latestToast())));
            assertNull(other.await("S1", 500));
        }
    }

    @Test
    public void theChatMenuReportsAndBlocksAfterWhichTheirMessagesAreRefused() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            SingleMessageActivity chat = chatFrom(other, me, "嗨");
            // The menu button is reached by position, the third child of the title layout's first
            // child; a change in that layout moves it.
            android.view.View more = ((android.view.ViewGroup) chat.titleLayout.getChildAt(0)).getChildAt(2);

            // The same button opens the popup twice, for report and then for block; its items are
            // found from the chat window's decor view.
            assertTrue(more.performClick());
            assertTrue(until(() -> AppDriver.clickText(chat.getWindow().getDecorView(), "举报")));
            Activity report = driver.settleUntil(com.elderix.project.module.mine.ReportActivity.class, 15000);
            // The report screen gets her id as a string extra.
            assertEquals(String.valueOf(other.user.id), report.getIntent().getStringExtra("reportUserId"));
            // Going back returns to the chat so the menu can be opened again.
            driver.back();

            assertTrue(more.performClick());
            assertTrue(until(() -> AppDriver.clickText(chat.getWindow().getDecorView(), "拉黑")));
            answer("拉黑将会取消你们的关注关系且无法私信", "确定");
            // The block has landed once her id is in my record's blocked set.
            assertTrue(until(() -> me.blocked.contains(other.user.id)));
            // Once she is blocked, her message is answered with an M35 frame instead of being
            // delivered; received asserts she got it.
            other.sendTo(String.valueOf(me.id), "S1", "W1β还在吗-W7β" + System.currentTimeMillis() / 1000 + "-W8β2-W0β0");
            assertNotNull(received(other, "M35"));
        }
    }

    @Test
    public void aPictureFromTheGalleryAndAStickerReachTheOtherUser() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            SingleMessageActivity chat = chatFrom(other, me, "嗨");

            // The more-functions panel holds the picture item.
            driver.click(R.id.buttonMoreFuntionInText);
            assertTrue(AppDriver.clickText(chat.getWindow().getDecorView(), "图片"));
            // The source choice comes up as a dialog, so it is reached through ShadowDialog's
            // latest dialog.
            assertTrue(AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择"));
            // The gallery answers with the picked picture, as the picker screen would.
            ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A temporary file holding the PNG signature bytes gives the upload real content to
            // compare after it is served.
            java.io.File picture = java.io.File.createTempFile("pick", ".png");
            java.nio.file.Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            LocalMedia media = new LocalMedia();
            // Only the compress path is set; the byte comparison below shows this is the file the
            // app uploads.
            media.setCompressPath(picture.getPath());
            // putIntentResult packs the media list into the result data that the chat receives as
            // if the picker screen had returned.
            shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(media))));
            String[] got = received(other, "S1");
            assertNotNull(got);
            // The body starts with an upload address, so the picture is uploaded first and the
            // message then carries its link.
            assertTrue(got[1], got[1].startsWith("W2βhttp://api.example:9001/Uploads/"));
            // The picture the app sends as its img part is what the message's address serves.
            assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), TestPosts.file(got[1].substring(3).split("-W")[0]));
            // Two list entries: her opening message and my picture.
            assertTrue(until(() -> chat.datas.size() == 2));

            driver.click(R.id.emoji_button);
            // The sticker grid is the first child of the first child of the picker view; tapping
            // its first item sends face_smile.png, as the body check below expects.
            GridView stickers = (GridView) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.emoticon_picker_view)).getChildAt(0)).getChildAt(0);
            stickers.performItemClick(stickers.getChildAt(0), 0, 0);
            got = received(other, "S1");
            assertNotNull(got);
            assertTrue(got[1], got[1].startsWith("W2βhttp://api.example:9001/Uploads/face_smile.png-"));
        }
    }

    @Test
    public void aBagGiftUsesTheBagAndTheOneTimeGiftIsOfferedOnce() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(100);
            // Two of gift 102 go straight into my bag, so the bag tab lists them as x2; sending
            // one leaves one and takes no gold.
            me.bag.put(102, 2);
            SingleMessageActivity chat = chatFrom(other, me, "嗨");

            sendGift(chat, "我的背包", "棒棒糖 x2");
            assertTrue(received(other, "S1")[1].contains("W9β102-W0β1"));
            assertTrue(driver.shows("棒棒糖 x1", 15000));
            assertEquals(1, (int) me.bag.get(102));
            assertEquals(100, me.gold);
            // One gift 102 gives her 20 charm, half the 40 that two gave in the gift test.
            assertEquals(20, other.user.charm);
            // The panel is closed before the next sendGift, so openGifts opens it afresh.
            chat.fragment.getDialog().onBackPressed();

            // Gift 103 costs 10 here, so 100 goes to 90.
            sendGift(chat, "热门", "表白");
            assertTrue(received(other, "S1")[1].contains("W9β103-W0β1"));
            assertEquals(90, me.gold);
            chat.fragment.getDialog().onBackPressed();
            // On reopening, the hot tab must lack the confession gift once it has been sent. The
            // rose is awaited first, so the list has loaded before its absence is checked.
            openGifts();
            android.view.View panel = chat.fragment.getDialog().getWindow().getDecorView();
            assertTrue(until(() -> AppDriver.clickText(panel, "热门")));
            assertTrue(until(() -> AppDriver.texts(panel).contains("玫瑰")));
            assertTrue(AppDriver.texts(panel).toString(), !AppDriver.texts(panel).contains("表白"));
        }
    }

    /** The messages tab's row of the conversation with the nick, or null. */
    private android.view.View row(String nick) {
        // Only the recycler's attached children are searched, so a row scrolled out of view counts
        // as missing; null also marks a deleted conversation.
        ViewGroup list = driver.top().findViewById(R.id.recycle_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a nickname view are skipped by the null check.
            TextView name = list.getChildAt(i).findViewById(R.id.tv_nickname);
            if (name != null && nick.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The unread count a row or the tab shows, "" when hidden. */
    private static String unread(android.view.View holder) {
        // isShown is false when the badge or any parent is hidden, so a hidden count reads as
        // empty.
        TextView count = holder.findViewById(R.id.tv_unred);
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test
    public void conversationsListWithUnreadCountsClearedOnOpeningAndDeletedOnLongPress() throws Exception {
        try (OtherUser red = OtherUser.register(newPhone(), "小红"); OtherUser blue = OtherUser.register(newPhone(), "小蓝")) {
            Store.User me = me(0);
            // The tab's badge sits in the parent of the messages tab icon, so unread(tab) finds
            // its count view there.
            android.view.View tab = (android.view.View) driver.top().findViewById(R.id.iv_msg_bg).getParent();
            for (int i = 1; i <= 2; i++) {
                // Two messages from red, numbered 1 and 2 in their text and their sequence part,
                // put 2 on the tab before the list is opened.
                red.sendTo(String.valueOf(me.id), "S1", "W1β第" + i + "条-W7β" + System.currentTimeMillis() / 1000 + "-W8β" + i + "-W0β0");
            }
            assertTrue(until(() -> "2".equals(unread(tab))));

            driver.click(R.id.iv_msg_bg);
            // Opening the tab hides its badge at once, checked without waiting.
            assertEquals("", unread(tab));
            assertTrue(until(() -> row("小红") != null && "2".equals(unread(row("小红")))));
            // The tab then shows 1, not 3: the test expects it to count only what arrived after
            // the tab was opened, while red's row still says 2.
            blue.sendTo(String.valueOf(me.id), "S1", "W1β在吗-W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W0β0");
            assertTrue(until(() -> row("小蓝") != null && "1".equals(unread(row("小蓝"))) && "1".equals(unread(tab))));

            // Opening red's chat clears her row's count, checked after coming back to the list.
            assertTrue(row("小红").performClick());
            driver.settleUntil(SingleMessageActivity.class, 15000);
            assertTrue(driver.shows("第2条", 15000));
            driver.back();
            assertTrue(until(() -> row("小红") != null && "".equals(unread(row("小红")))));

            // A long press offers deleting blue's conversation; after that her row is gone and no
            // local MsgBean remains with her id as sender.
            row("小蓝").performLongClick();
            answer("是否删除与小蓝的聊天记录", "删除");
            assertTrue(until(() -> row("小蓝") == null && row("小红") != null));
            assertTrue(DbHelper.getInstance().getDaoSession().getMsgBeanDao().queryBuilder()
                    .where(MsgBeanDao.Properties.UserSendId.eq(String.valueOf(blue.user.id))).list().isEmpty());
        }
    }

    // ---- the chat hall (HiChatActivity, from its intent) ----

    /** The other user in the chat hall, joined (S8 200). */
    private static OtherUser inHall(OtherUser other) throws Exception {
        // A second connection for the same user, on the chat hall port; the caller closes it
        // through try-with-resources.
        OtherUser hall = other.connect(Backend.CHAT_SOCKET_PORT);
        // The join frame goes to id 1 with a time part, and the test proceeds only after its 200
        // reply.
        hall.sendTo("1", "S8", "0-" + System.currentTimeMillis() / 1000);
        assertEquals("200", hall.await("S8", 15000)[1]);
        return hall;
    }

    /** Me in the chat hall, its socket connected and the join given time to answer. */
    private Activity openHall() {
        // HiChatActivity is started straight from an intent, on top of the main screen.
        driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), HiChatActivity.class));
        assertTrue(until(() -> HiChatSocketManger.getInstance().isConnect()));
        // After the socket connects, a further second lets the app's own join be answered before
        // the test goes on.
        return driver.settle(1000);
    }

    /** Taps the portrait of the hall's message that says the text, which opens that user's card. */
    private void openCardOf(String text) {
        // Every row whose texts contain the text gets its left portrait clicked, not just the
        // first; the card is then awaited by its gift button text.
        ViewGroup list = driver.top().findViewById(R.id.messageListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                assertTrue(list.getChildAt(i).findViewById(R.id.message_item_portrait_left).performClick());
            }
        }
        assertTrue(driver.shows("送礼", 15000));
    }

    /** The gift panel's window, once the screen shows it. */
    private android.view.View giftPanel() {
        // A one-element array lets the lambda store the fragment it finds, since a lambda can
        // capture only effectively final locals.
        androidx.fragment.app.DialogFragment[] panel = new androidx.fragment.app.DialogFragment[1];
        assertTrue(until(() -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) driver.top()).getSupportFragmentManager().getFragments()) {
                // A GiftShopDialog counts only once its dialog exists; if more than one qualifies,
                // the last wins.
                if (f instanceof com.elderix.cibao.live.dialog.GiftShopDialog && ((com.elderix.cibao.live.dialog.GiftShopDialog) f).getDialog() != null) {
                    panel[0] = (androidx.fragment.app.DialogFragment) f;
                }
            }
            return panel[0] != null;
        }));
        // Returns the dialog window's decor view, where the panel's tabs, gifts and send button
        // live.
        return panel[0].getDialog().getWindow().getDecorView();
    }

    @Test
    public void theChatHallCarriesTextBothWaysGiftsAndConfessionsTakeGoldAndACardLeadsToChat() throws Exception {
        // Try-with-resources closes the hall connection first and then her account, in reverse
        // order of opening.
        try (OtherUser other = OtherUser.register(newPhone(), "小红"); OtherUser hall = inHall(other)) {
            Store.User me = me(100);
            openHall();

            type("大家好-α");
            String[] got = received(hall, "S5");
            // got[0] joins sender and target: a plain hall message has 0 as target, while the gift
            // below has her id.
            assertEquals(me.id + "-0", got[0]);
            assertTrue(got[1], got[1].startsWith("W1β大家好ηδ-"));
            hall.sendTo("0", "S5", "W1β欢迎-W7β" + System.currentTimeMillis() / 1000 + "-W8β1-W0β0");
            assertTrue(driver.shows("欢迎", 15000));
            // Her own hall message comes back to her as well, with her id as sender.
            assertEquals(other.user.id + "-0", received(hall, "S5")[0]);

            openCardOf("欢迎");
            // The card's gift button opens the panel as a GiftShopDialog fragment, which giftPanel
            // waits for.
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "送礼"));
            android.view.View panel = giftPanel();
            assertTrue(until(() -> AppDriver.clickText(panel, "玫瑰")));
            assertTrue(panel.findViewById(R.id.btn_send).performClick());
            got = received(hall, "S5");
            assertEquals(me.id + "-" + other.user.id, got[0]);
            // A hall gift body carries the gift part and ends with her nick.
            assertTrue(got[1], got[1].contains("W9β101-W0β1") && got[1].endsWith("W17β小红"));
            assertEquals(90, me.gold);
            assertEquals(10, other.user.charm);

            driver.settle(1000);
            openCardOf("欢迎");
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "送礼"));
            android.view.View panel2 = giftPanel();
            assertTrue(until(() -> AppDriver.clickText(panel2, "表白")));
            assertTrue(panel2.findViewById(R.id.btn_send).performClick());
            // Choosing the confession opens a dialog for its words; the wait holds until the
            // latest dialog is the one with that input.
            assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.etit_gaobai) != null));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etit_gaobai)).setText("做我女朋友");
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.easy_dialog_positive_btn).performClick());
            got = received(hall, "S5");
            // The confession words lead the body and the gift part follows; 90 less 10 leaves 80.
            assertTrue(got[1], got[1].startsWith("W1β做我女朋友-") && got[1].contains("W9β103-W0β1"));
            assertEquals(80, me.gold);

            // A gift that costs more than is left leads to recharging.
            me.gold = 5;
            // With 5 gold left, less than the rose's 10, sending leads to the recharge question
            // rather than a frame.
            driver.settle(1000);
            openCardOf("欢迎");
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "送礼"));
            android.view.View panel3 = giftPanel();
            assertTrue(until(() -> AppDriver.clickText(panel3, "玫瑰")));
            assertTrue(panel3.findViewById(R.id.btn_send).performClick());
            answer("当前余额不足，是否前往充值", "前往");
            assertTrue(driver.settleUntil(com.elderix.cibao.wallet.RechargeActivity.class, 15000) instanceof com.elderix.cibao.wallet.RechargeActivity);
            // Back in the hall for the last card action.
            driver.back();

            driver.settle(1000);
            openCardOf("欢迎");
            // The card's private chat entry opens SingleMessageActivity with her id.
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "私聊"));
            Activity chat = driver.settleUntil(SingleMessageActivity.class, 15000);
            assertEquals(String.valueOf(other.user.id), chat.getIntent().getStringExtra("send_user_id"));
        }
    }

    @Test
    public void aFullChatHallTurnsMeAway() throws Exception {
        try (OtherUser other = OtherUser.register(newPhone(), "小红"); OtherUser hall = inHall(other)) {
            // The limit is 1 and her inHall join already fills it, so my join is refused. The
            // finally restores 200 after the resources close, so later tests can join.
            Backend.get().limitChatHall(1);
            me(0);
            openHall();
            assertTrue(until(() -> "聊天室人员已满".equals(ScreenSession.latestToast())));
        } finally {
            Backend.get().limitChatHall(200);
        }
    }

    // ---- likes received (LoveNewsActivity, from its intent) ----

    /** Taps the view of the likes list's row for the nick. */
    private void tapInRow(String nick, int viewId) {
        // Rows are matched by any text containing the nick. The first match is tapped and the
        // helper returns; if none matches, the test fails with all texts listed.
        ViewGroup list = driver.top().findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains(nick)) {
                assertTrue(list.getChildAt(i).findViewById(viewId).performClick());
                driver.settle(300);
                return;
            }
        }
        throw new AssertionError("no row for " + nick + " in " + AppDriver.texts(list));
    }

    @Test
    public void likesReceivedAreLikedBackOrPassedAndCleared() throws Exception {
        try (OtherUser red = OtherUser.register(newPhone(), "小红"); OtherUser blue = OtherUser.register(newPhone(), "小蓝");
             OtherUser green = OtherUser.register(newPhone(), "小绿")) {
            Store.User me = me(0);
            // Red and blue each like me, and each waits for the 200 reply so both are stored
            // before the list opens.
            for (OtherUser o : new OtherUser[]{red, blue}) {
                o.sendTo(String.valueOf(me.id), "Love1", "我喜欢你");
                assertEquals("200", o.await("Love1", 15000)[1]);
            }
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.message.LoveNewsActivity.class));
            assertTrue(driver.shows("小蓝", 15000));
            assertTrue(driver.visibleTexts().contains("小红") && driver.visibleTexts().contains("我喜欢你"));

            // Passing on blue removes her row; liking red back opens a chat with her.
            tapInRow("小蓝", R.id.iv_dislike);
            assertTrue(until(() -> !driver.visibleTexts().contains("小蓝")));
            tapInRow("小红", R.id.iv_like);
            Activity chat = driver.settleUntil(SingleMessageActivity.class, 15000);
            assertEquals(String.valueOf(red.user.id), chat.getIntent().getStringExtra("send_user_id"));
            driver.back();

            green.sendTo(String.valueOf(me.id), "Love1", "你好呀");
            assertEquals("200", green.await("Love1", 15000)[1]);
            // This back closes the likes screen after the earlier one closed the chat, so the next
            // start reloads the list: only green, the new like, is shown.
            driver.back();
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.message.LoveNewsActivity.class));
            assertTrue(driver.shows("小绿", 15000));
            assertTrue(!driver.visibleTexts().contains("小红") && !driver.visibleTexts().contains("小蓝"));
            // Clearing all empties the list. Reopening and settling two seconds checks that it
            // stays empty, so the clear reached the backend and not just the screen.
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "一键清空"));
            assertTrue(until(() -> !driver.visibleTexts().contains("小绿")));
            driver.back();
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.message.LoveNewsActivity.class));
            driver.settle(2000);
            assertTrue(driver.visibleTexts().toString(), !driver.visibleTexts().contains("小绿"));
        }
    }

    // ---- system news and announcements ----

    @Test
    public void aFollowArrivesAsSystemNewsAndAnAnnouncementShows() throws Exception {
        try (OtherUser red = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            // The messages tab is opened before the follow, so its list is present to receive the
            // update.
            driver.click(R.id.iv_msg_bg);
            // Her G1 frame with my id as body is the follow.
            red.sendTo(String.valueOf(me.id), "G1", String.valueOf(me.id));
            assertEquals("200", red.await("G1", 15000)[1]);
            ViewGroup list = driver.top().findViewById(R.id.recycle_view);
            // The first row of the list shows 1 unread, the follow.
            assertTrue(until(() -> list.getChildCount() > 0 && "1".equals(unread(list.getChildAt(0)))));

            assertTrue(AppDriver.clickText(list, "系统消息"));
            driver.settleUntil(SystemMessageActivity.class, 15000);
            assertTrue(driver.shows("小红关注了你", 15000));
            assertTrue(driver.visibleTexts().contains("关注消息提醒"));

            // announce returns the new id, which the detail screen takes as a string extra; the
            // body's bold tags are not shown, so the words read as plain text.
            int id = Backend.get().announce("维护公告", "今晚<b>十点</b>维护", "");
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.messages.GNewsDetailActivity.class)
                    .putExtra("id", String.valueOf(id)));
            assertTrue(driver.shows("今晚十点维护", 15000));
            assertTrue(driver.visibleTexts().contains("维护公告"));
        }
    }

    // ---- order news ----

    @Test
    public void anOrderPaidForMySkillArrivesAsOrderNewsAndOpensTheOrder() throws Exception {
        try (OtherUser boss = OtherUser.register(newPhone(), "小红")) {
            // Her 100 gold pays for the order; TestSkills sets up my skill and her order with the
            // values the order row and total below rely on.
            boss.user.gold = 100;
            Store.User me = me(0);
            TestSkills.add(me, 2, "http://api.example:9001/Uploads/sing.mp3");
            Store.Order order = TestSkills.order(boss.user, me, 2, 36);
            boss.sendTo(String.valueOf(me.id), "X5", order.id + "-40");
            // Her X5 frame carries the order id and 40; the reply she gets is 500, yet order news
            // still reaches me, and the detail totals 40 gold.
            assertEquals("500", boss.await("X5", 15000)[1]);
            // The app's job queue keeps the news (M12) before the screen lists it.
            assertTrue(until(() -> DbHelper.getInstance().getDaoSession().getOrderNewsDao().count() > 0));

            // Opened only after the news is stored, so the list has its row.
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.messages.OrderNewsActivity.class));
            String row = "小红下单了唱歌[" + order.id + "]已支付";
            assertTrue(driver.shows(row, 15000));
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), row));
            Activity detail = driver.settleUntil(com.elderix.tutuyue.mvpactivity.mine.OrderDetailActivity.class, 15000);
            // The detail screen gets the order id as a string extra.
            assertEquals(String.valueOf(order.id), detail.getIntent().getStringExtra("orderId"));
            assertTrue(driver.shows("合计：40金币", 15000));
        }
    }

    // ---- relations ----

    @Test
    public void aRelationIsAskedAgreedListedAndDissolved() throws Exception {
        try (OtherUser red = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            // Her gold and head picture are set before she likes me.
            red.user.gold = 50;
            red.user.headPic = "http://api.example:9001/Uploads/head.png";
            // She likes me, I like her back from the likes list, which opens our chat.
            red.sendTo(String.valueOf(me.id), "Love1", "我喜欢你");
            assertEquals("200", red.await("Love1", 15000)[1]);
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.message.LoveNewsActivity.class));
            assertTrue(driver.shows("小红", 15000));
            tapInRow("小红", R.id.iv_like);
            SingleMessageActivity chat = (SingleMessageActivity) driver.settleUntil(SingleMessageActivity.class, 15000);
            // Her gift raises our intimacy to what a relation needs; the chat shows it.
            red.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β5-W9β102-W0β1");
            // One gift 102 from her shows as intimacy 20, together with the full-intimacy notice.
            assertTrue(driver.shows("亲密值：20", 15000));
            assertTrue(driver.shows("你与小红的亲密值已达100%可以建立关系了", 15000));
            // The notice is closed before the relation entry in the chat is tapped.
            driver.click(R.id.iv_close);

            assertTrue(chat.findViewById(R.id.rl_relation).performClick());
            driver.settleUntil(com.elderix.project.module.encounter.IntimacyActivity.class, 15000);
            assertTrue(until(() -> driver.top().findViewById(R.id.ll_relations).isShown()));
            // The certificate count reads 0 before any relation is formed.
            assertEquals("0", ((TextView) driver.top().findViewById(R.id.tv_renzhengshu)).getText().toString());
            driver.click(R.id.tv_apply1);
            assertTrue(until(() -> "申请成功，等待对方确认".equals(ScreenSession.latestToast())));
            String[] asked = received(red, "Love9");
            assertTrue(asked[1], asked[1].startsWith(me.id + "-") && asked[1].contains("小明想和你成为处CP"));
            red.sendTo(String.valueOf(me.id), "Love7", "1");
            assertNotNull(received(red, "RL2"));
            answer("友谊的小船变的更加稳固了\n亲密值提升到20", "确定");
            // The tip link opens LoveTipActivity, and back returns from it.
            driver.click(R.id.tv_tip);
            assertTrue(driver.settleUntil(com.elderix.project.module.encounter.LoveTipActivity.class, 15000)
                    instanceof com.elderix.project.module.encounter.LoveTipActivity);
            driver.back();

            // Someone signed up with my invite code.
            try (OtherUser green = OtherUser.register(newPhone(), "小绿")) {
                // The last part of her L2 body is my id, which places her in my invite list; her
                // reply is 300.
                green.send(green.user.id + "-0", "L2", "0-小绿-2000/1/1-" + me.id);
                assertEquals("300", green.await("L2", 15000)[1]);
            }
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.message.ContactPersonActivity.class));
            assertTrue(driver.shows("小红", 15000));
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "邀请好友"));
            assertTrue(driver.shows("小绿", 15000));

            // My personal center data is fetched with a plain POST and parsed from the response's
            // data field, because MyIntimacyActivity takes it as a serializable extra.
            String body = ScreenSession.post("http://api.example:9001/Api/piaoliupingpersonal.aspx", "userid", String.valueOf(me.id));
            com.elderix.project.model.data.PersonalCenterData mine = new com.google.gson.Gson().fromJson(
                    com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data"), com.elderix.project.model.data.PersonalCenterData.class);
            android.os.Bundle extras = new android.os.Bundle();
            extras.putSerializable("data", mine);
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.encounter.MyIntimacyActivity.class).putExtras(extras));
            assertTrue(driver.shows("初恋CP", 15000));
            ((ViewGroup) driver.top().findViewById(R.id.recycle_view)).getChildAt(0).performLongClick();
            // A long press on the first relation row asks to dissolve it; confirming sends her a
            // Love10 frame with 200, and the row disappears.
            answer("是否解除关系？", "确定");
            assertEquals("200", received(red, "Love10")[1]);
            assertTrue(until(() -> !driver.visibleTexts().contains("初恋CP")));
        }
    }

    @Test
    public void fullIntimacyOffersARelationAndOneAskedOfMeIsAgreedInItsQueuedDialog() throws Exception {
        try (OtherUser red = OtherUser.register(newPhone(), "小红")) {
            Store.User me = me(0);
            // Her gold is set before she likes me, as in the relation test.
            red.user.gold = 50;
            red.sendTo(String.valueOf(me.id), "Love1", "我喜欢你");
            assertEquals("200", red.await("Love1", 15000)[1]);
            driver.start(new android.content.Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.message.LoveNewsActivity.class));
            assertTrue(driver.shows("小红", 15000));
            tapInRow("小红", R.id.iv_like);
            driver.settleUntil(SingleMessageActivity.class, 15000);
            // Her gift fills our intimacy (RL1); her application then waits in the dialog queue.
            red.sendTo(String.valueOf(me.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β5-W9β102-W0β1");
            // The gift fills intimacy, so the notice with its build relation button is up when her
            // application arrives.
            assertTrue(driver.shows("你与小红的亲密值已达100%可以建立关系了", 15000));
            // Her Love6 frame with body 11 is her application; while the notice is up it waits in
            // MyApp's dialog queue.
            red.sendTo(String.valueOf(me.id), "Love6", "11");
            assertEquals("200", red.await("Love6", 15000)[1]);
            assertTrue(until(() -> !com.elderix.tutuyue.MyApp.mDialogQueue.isEmpty()));

            // The notice's build relation button leads to IntimacyActivity; coming back lets the
            // queued application dialog show.
            assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "建立关系"));
            assertTrue(driver.settleUntil(com.elderix.project.module.encounter.IntimacyActivity.class, 15000)
                    instanceof com.elderix.project.module.encounter.IntimacyActivity);
            driver.back();
            assertTrue(driver.shows("小红想和你成为处CP", 15000));
            // Agreeing sends her RL2, whose body names me as userid.
            driver.click(R.id.iv_agree);
            String[] formed = received(red, "RL2");
            assertTrue(formed[1], formed[1].contains("\"userid\":\"" + me.id + "\""));
            answer("友谊的小船变的更加稳固了\n亲密值提升到20", "确定");
        }
    }
}
