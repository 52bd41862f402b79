/*
 * Robolectric tests that start the app, enter the masked room through the beach tab and check that
 * each room action reaches a second user or changes that user's stored balance. The shared setup
 * in enter fills other, otherInRoom and sdkId. The tests then act on the screen and wait for the
 * matching socket message on one of those two clients, or read the voice engine's private fields
 * through engineState. After each test leaveTheRoom closes both clients and disconnects the app's
 * room socket, so the next test starts outside any room.
 */
package com.elderix.project.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.tutuyue.OtherUser;
import com.bralaren.gen.BegResponseDao;
import com.elderix.project.common.manager.DbHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.widget.AVChatKit;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoUser;

/** The masked party, from the beach tab's button, with a second user in the same room. */
@RunWith(RobolectricTestRunner.class)
public class MaskedLiveJobsTest extends JobsTestBase {

    /**
     * The second user's first connection, used for matching (M128) and for replies sent to it
     * directly, such as Love3; it stays null until enter registers the user.
     */
    private OtherUser other;
    /**
     * The second user's connection on the room socket port, where room traffic such as S5, A42,
     * M130 and A10 is awaited.
     */
    private OtherUser otherInRoom;
    /**
     * The engine room id taken from the M128 reply; it must equal the app engine's roomID once the
     * app has joined.
     */
    private String sdkId;

    @After
    public void leaveTheRoom() throws Exception {
        // The null check covers tests that stopped before enter registered the second user; the
        // app's socket is disconnected either way.
        if (other != null) {
            other.close();
            otherInRoom.close();
        }
        ChatRoomSocketManger.getInstance().disconnect();
    }

    /**
     * From the app's start to the masked room through the beach tab's button, then a second user
     * matched into the same room (M128) and joined on the room socket (S8).
     */
    private MaskedLiveActivity enter(String phone, String otherPhone) throws Exception {
        // The nickname is "我" plus the phone's last two digits, which is substring(9) of an
        // 11-digit number; the assertion below waits for that name with the "(我)" suffix.
        driver.launchLoggedIn(phone, "我" + phone.substring(9));
        driver.click(R.id.iv_beach_bg);
        driver.click(R.id.iv_masked);
        MaskedLiveActivity screen = (MaskedLiveActivity) driver.settleUntil(MaskedLiveActivity.class, 20000);
        assertTrue(driver.shows("我" + phone.substring(9) + "(我)", 15000));

        other = OtherUser.register(otherPhone, "面具" + otherPhone.substring(9));
        other.sendTo("0", "M128", "1");
        // The M128 reply's second field is split on dashes: index 5 addresses the S8 join and
        // index 6 is the engine room id, so the reply needs at least seven fields.
        String[] room = other.await("M128", 20000)[1].split("-");
        sdkId = room[6];
        otherInRoom = other.connect(Backend.ROOM_SOCKET_PORT);
        // The S8 payload is "0-" followed by the current Unix time in seconds.
        otherInRoom.sendTo(room[5], "S8", "0-" + System.currentTimeMillis() / 1000);
        // The "200" reply confirms the join before the app is expected to show the second user's
        // name.
        assertEquals("200", otherInRoom.await("S8", 20000)[1]);
        assertTrue(driver.shows("面具" + otherPhone.substring(9), 15000));
        return screen;
    }

    /** What the Zego stand-in's engine keeps (the device's state, as a test can't hear it). */
    private static Object engineState(ZegoExpressEngine engine, String field) throws Exception {
        // getDeclaredField only finds fields declared on ZegoExpressEngine itself and throws
        // NoSuchFieldException for an unknown name; setAccessible allows reading private fields.
        Field f = ZegoExpressEngine.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(engine);
    }

    @Test
    public void theMaskedPartyButtonJoinsARoomWithAnotherUser() throws Exception {
        enter("13600000001", "13600000002");
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        assertEquals(sdkId, engineState(engine, "roomID"));
        // The supplier cannot throw checked exceptions, so reflection errors are rethrown as
        // AssertionError and fail the test instead of being polled again.
        assertTrue(ScreenSession.waitFor(() -> {
            try {
                return engineState(engine, "publishingStreamID") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));

        // The other user's phone publishes its voice in the same Zego room; the app plays it.
        ZegoExpressEngine otherPhone = new ZegoExpressEngine();
        // A separate engine logs into the same room id under the second user's id, so its stream
        // can be played by the app's engine.
        otherPhone.loginRoom(sdkId, new ZegoUser(String.valueOf(other.user.id)));
        otherPhone.startPublishingStream("other-voice");
        assertTrue(ScreenSession.waitFor(() -> {
            try {
                return ((Set<?>) engineState(engine, "playingStreamIDs")).contains("other-voice");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Logging out removes the second engine's stream from the room before the test ends.
        otherPhone.logoutRoom(sdkId);
    }

    /** Taps the seat's head, then the action of the menu it opens. */
    private void seatAction(MaskedLiveActivity screen, int seat, int action) {
        // The seat is a container id, so its head and the menu action are found inside it.
        // performClick returns true only when a listener ran, so a missing menu fails here.
        View view = screen.findViewById(seat);
        assertTrue(view.findViewById(R.id.iv_head).performClick());
        assertTrue(view.findViewById(action).performClick());
        driver.settle(300);
    }

    private static boolean dialogShows(String text) {
        // Only the latest dialog is searched, so text in an older dialog that is still showing is
        // not found.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && contains(d.getWindow().getDecorView(), text);
    }

    private static boolean contains(View v, String text) {
        // An exact, depth-first text match; a partial text does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void micAndSpeakerSwitchAndSpeakingReachesTheRoom() throws Exception {
        MaskedLiveActivity screen = enter("13600000003", "13600000004");
        // The first tap mutes the engine's microphone and the second tap unmutes it, each tap with
        // its own toast.
        driver.click(R.id.img_mic);
        assertTrue(ZegoExpressEngine.getEngine().isMicrophoneMuted());
        assertEquals("话筒已关闭", ScreenSession.latestToast());
        driver.click(R.id.img_mic);
        assertEquals("话筒已打开", ScreenSession.latestToast());
        driver.click(R.id.iv_close_room_audio_switch);
        assertTrue(screen.findViewById(R.id.iv_close_room_audio_switch).isSelected());

        // The engine reports the voice it captures; the room hears who speaks (A41 → A42, seat 1).
        screen.onCapturedSoundLevelUpdate(12f);
        assertEquals("1-1", otherInRoom.await("A42", 20000)[1]);
    }

    @Test
    public void publicTextReachesTheOtherUser() throws Exception {
        enter("13600000005", "13600000006");
        driver.click(R.id.edit_msg);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_msg)).setText("大家好-我是面具");
        input.findViewById(R.id.tv_send).performClick();
        String[] text = otherInRoom.await("S5", 20000);
        // The received payload is the failure message, so a mismatch shows what arrived.
        assertTrue(text[1], text[1].startsWith("W1β大家好η我是面具-"));
    }

    @Test
    public void aLikeReachesTheOtherUser() throws Exception {
        MaskedLiveActivity screen = enter("13600000007", "13600000008");
        seatAction(screen, R.id.masked_view2, R.id.iv_xieh);
        assertTrue(ScreenSession.waitFor(() -> "喜欢".equals(ScreenSession.latestToast())));
        // Love3 comes to the first connection, not the room socket.
        assertEquals("1", other.await("Love3", 20000)[1]);
    }

    @Test
    public void aVoteSendsTheOtherUserOutAndTheirVoteSendsMeOut() throws Exception {
        MaskedLiveActivity screen = enter("13600000009", "13600000010");
        seatAction(screen, R.id.masked_view2, R.id.iv_unlike);
        // The vote's reply is "200-" plus the voted-out user's id.
        assertEquals("200-" + other.user.id, otherInRoom.await("M130", 20000)[1]);

        // The second user's vote names the app user's id, read from shared preferences, and the
        // app must show the forced-leave text.
        otherInRoom.sendTo("0", "M129", SharepreferencesUtils.getString("user_ID", ""));
        assertTrue(driver.shows("您已被其他用户投票强制离开假面", 15000));
    }

    @Test
    public void anElopeAgreedEndsInACallToTheAsker() throws Exception {
        // The test ends on the call screen, so recording is granted before anything starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MaskedLiveActivity screen = enter("13600000011", "13600000012");
        // My request to the other: they see it (M132) and refuse it (M134); mine may then be asked again.
        seatAction(screen, R.id.masked_view2, R.id.iv_siben);
        String myId = SharepreferencesUtils.getString("user_ID", "");
        assertTrue(otherInRoom.await("M132", 20000)[1].contains("\"userid\":\"" + myId + "\""));
        // "0" in M133 refuses the app user's request, and the server answers "200".
        otherInRoom.sendTo(myId, "M133", "0");
        assertEquals("200", otherInRoom.await("M133", 20000)[1]);
        // My screen asks for the seats again on the refusal (M134); let that answer come first.
        driver.settle(500);

        // The other's request to me: listed on my screen; agreeing ends in my call to them.
        otherInRoom.sendTo("0", "M131", myId);
        RecyclerView requests = screen.findViewById(R.id.recyclerView);
        // The incoming M131 request must add exactly one row to the list.
        assertTrue(ScreenSession.waitFor(() -> requests.getChildCount() == 1));
        assertTrue(requests.getChildAt(0).findViewById(R.id.iv_agree).performClick());
        // The payload key is spelled "accpet_userid", as the server sends it.
        assertTrue(otherInRoom.await("M135", 20000)[1].contains("\"accpet_userid\":\"" + myId + "\""));
        // The pair's animation plays out, then both leave and I call the asker.
        assertTrue(until(() -> ((SVGAImageView) screen.findViewById(R.id.siben_svga)).isAnimating()));
        // Ten seconds of main-looper time are run so the delayed steps after the animation take
        // place, ending in the call.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        AVChatActivity call = (AVChatActivity) driver.settleUntil(AVChatActivity.class, 15000);
        assertTrue(screen.isFinishing());
        // The call screen is addressed to the second user's id as a string.
        assertEquals(String.valueOf(other.user.id), call.getIntent().getStringExtra(AVChatKit.EXTRA_ACCOUNT));
    }

    /** Picks the gift on the panel's first tab and sends it. */
    private void sendGift(MaskedLiveActivity screen, String gift) {
        // get() throws if no gift panel fragment is open, which fails the test.
        View panel = ((GiftShopDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftShopDialog).findFirst().get()).getDialog().getWindow().getDecorView();
        // Each click is retried until the text is present, because the tabs and gifts appear after
        // the panel opens.
        assertTrue(until(() -> AppDriver.clickText(panel, "热门")));
        assertTrue(until(() -> AppDriver.clickText(panel, gift)));
        assertTrue(panel.findViewById(R.id.btn_send).performClick());
        driver.settle(300);
    }

    @Test
    public void aGiftAndAConfessionGiftTakeGoldAndReachTheRoom() throws Exception {
        // The user is registered first so gold can be set before login; me is the stored record
        // whose balance the test reads later.
        Store.User me = Backend.get().register("13600000017", OtherUser.PASSWORD, "我17");
        me.gold = 100;
        MaskedLiveActivity screen = enter(me.phone, "13600000018");
        seatAction(screen, R.id.masked_view2, R.id.iv_gift);
        sendGift(screen, "玫瑰");
        assertTrue(otherInRoom.await("S5", 20000)[1].contains("W9β101-W0β1"));
        // A balance of 100 falling to 90 means the rose costs 10 gold here.
        assertEquals(90, me.gold);

        // A confession gift asks for its words first.
        driver.settle(1000);
        sendGift(screen, "表白");
        Dialog words = ShadowDialog.getLatestDialog();
        ((EditText) words.findViewById(R.id.etit_gaobai)).setText("你的面具真好看");
        words.findViewById(R.id.easy_dialog_positive_btn).performClick();
        String confession = otherInRoom.await("S5", 20000)[1];
        assertTrue(confession, confession.startsWith("W1β你的面具真好看-") && confession.contains("W9β103-W0β1"));
        // The confession gift takes another 10 gold, leaving 80.
        assertEquals(80, me.gold);
        // Its echo reached me too, so no timeout is told ten seconds on.
        driver.settle(1000);
        // Ten seconds are run so a missing echo would have raised the timeout toast by now.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse("发送礼物超时".equals(ScreenSession.latestToast()));

        // Too little gold: the recharge prompt.
        me.gold = 5;
        driver.settle(1000);
        seatAction(screen, R.id.masked_view2, R.id.iv_gift);
        sendGift(screen, "玫瑰");
        assertTrue(ScreenSession.waitFor(() -> dialogShows("当前余额不足，是否前往充值")));
        assertEquals(5, me.gold);
    }

    @Test
    public void theMvpChipGameBetsDebris() throws Exception {
        Store.User me = Backend.get().register("13600000019", OtherUser.PASSWORD, "我19");
        // The starting stake is 500 debris, which the game dialog must show.
        me.debris = 500;
        MaskedLiveActivity screen = enter(me.phone, "13600000020");
        // V1 on joining opens the game, whose button then shows.
        assertTrue(until(() -> screen.findViewById(R.id.iv_enter).isShown()));
        driver.click(R.id.iv_enter);
        Dialog game = ShadowDialog.getLatestDialog();
        TextView debris = game.findViewById(R.id.tv_chip_count);
        assertEquals("500", debris.getText().toString());
        assertTrue(game.findViewById(R.id.btn_man).performClick());
        assertTrue(game.findViewById(R.id.btn_begin).performClick());
        // A bet of 50 is either lost or won, leaving 450 or 550.
        assertTrue(until(() -> me.debris == 450 || me.debris == 550));
        // The reels turn, stop, and the count follows what is left.
        // The debris left (M34, after the reels' V4) reaches the bag.
        assertTrue(until(() -> String.valueOf(me.debris).equals(DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder()
                .where(BegResponseDao.Properties.Gift_id.eq("174")).unique().getPrice_number())));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After the reels stop, the dialog's count must match the server balance.
        assertTrue(until(() -> String.valueOf(me.debris).equals(debris.getText().toString())));
    }

    @Test
    public void leavingTellsTheRoom() throws Exception {
        MaskedLiveActivity screen = enter("13600000013", "13600000014");
        driver.click(R.id.iv_exit_room);
        // The exit asks for confirmation, and clickText returns false if "确定" is absent.
        assertTrue(AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(otherInRoom.await("A10", 20000)[1].contains("离开了假面派对"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refreshAfterTheCountdownTakesMeToAnotherRoom() throws Exception {
        MaskedLiveActivity screen = enter("13600000015", "13600000016");
        // The refresh button shows when the 30 s countdown ends.
        assertTrue(until(() -> screen.findViewById(R.id.iv_refresh).isShown(), 45000));
        driver.click(R.id.iv_refresh);
        assertTrue(otherInRoom.await("A10", 20000)[1].contains("离开了假面派对"));
        MaskedLiveActivity next = (MaskedLiveActivity) driver.settleUntil(MaskedLiveActivity.class, 20000);
        // Refreshing opens a new room screen and finishes the old one.
        assertTrue(next != screen && screen.isFinishing());
        assertTrue(driver.shows("我15(我)", 15000));
        // The new room must not list the second user, who stayed behind.
        assertFalse(driver.visibleTexts().contains("面具16"));
    }
}
