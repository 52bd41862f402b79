/*
 * Tests of the jobs inside the room screen. Each test puts a room in Backend, then enter()
 * launches the app logged in, taps the room's row and waits until LivePlayNewActivity has joined.
 * That activity is kept in screen so that leave() can call leaveRoom after the test, before
 * disconnecting the static socket manager and clearing AppContants.roomNames. Second users join
 * through join(), which keeps both of their connections in others and sends S8. Their received
 * frames are awaited to show what the others see. Gold and bags are set on Store objects before
 * entering, and results are read back from the Store, the screen's fields and its dialogs.
 */
package com.elderix.cibao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.cibao.rank.ContributionRankActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.project.module.live.HuibaoCenterActivity;
import com.elderix.project.module.live.RoomGiftActivity;
import com.elderix.project.module.live.UpdateRoomConfigActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.bean.Micinfo;
import com.elderix.tutuyue.mvpactivity.live.LiveBgActivity;
import com.elderix.tutuyue.mvpactivity.main.ChatRoomUsersActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/**
 * The jobs inside the room screen, from the app's start (saved login, live tab, the
 * room's row) against the room socket stand-in, with a second user on the room socket where the
 * job shows on the other's screen. The screen is a tall phone's, so the message list has room
 * for its rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class LiveRoomJobsTest extends JobsTestBase {

    /**
     * Set by enter. It stays null when a test never enters a room, and leave then skips leaveRoom.
     */
    private LivePlayNewActivity screen;
    /**
     * Set by ownerOnSeat: a room owned by a second user, which the app's user then enters.
     */
    private Store.Room otherRoom;

    @After
    public void leave() throws Exception {
        if (screen != null) {
            // Leaves before the socket is dropped. The settle lets the leave run.
            screen.leaveRoom();
            driver.settle(300);
        }
        ChatRoomSocketManger.getInstance().disconnect();
        AppContants.roomNames.clear();
    }

    /** The app's user with a room of their own, registered as an earlier registration would leave them. */
    private Store.Room ownRoom(String phone, String nick, String roomName) {
        // The app's own user and room of type 81. The user is not added to others, so this room's
        // owner has no OtherUser.
        Backend.get().register(phone, OtherUser.PASSWORD, nick);
        return Backend.get().openRoom(phone, roomName, 81);
    }

    /** The app's start with a saved login, the live tab, and the room's row: the room screen, joined. */
    private LivePlayNewActivity enter(String phone, String nick, Store.Room room) throws Exception {
        driver.launchLoggedIn(phone, nick);
        // A one-element array carries the row out of the lambda, because lambda captures must be
        // effectively final.
        View[] row = new View[1];
        assertTrue(ScreenSession.waitFor(() -> (row[0] = driver.roomRow(room.name)) != null));
        row[0].performClick();
        screen = (LivePlayNewActivity) driver.settleUntil(LivePlayNewActivity.class, 8000);
        // tapSeat and seat index into recycleMic and micList, so the test waits for the seat list
        // as well as the join.
        assertTrue(ScreenSession.waitFor(() -> screen.isJoinSuccess && screen.roomInfo != null && !screen.micList.isEmpty()));
        return screen;
    }

    /** A second user in the room: logged in on the main and the room socket, joined with S8. */
    private OtherUser joined(String phone, String nick, Store.Room room) throws Exception {
        return join(OtherUser.register(phone, nick), room);
    }

    private OtherUser join(OtherUser main, Store.Room room) throws Exception {
        OtherUser inRoom = main.connect(Backend.ROOM_SOCKET_PORT);
        others.add(main);
        others.add(inRoom);
        // Unlike S8 in LiveJobsTest, the target here is only the service id, and the body is "0-"
        // followed by the current Unix time in seconds.
        inRoom.sendTo(room.serviceId(), "S8", "0-" + System.currentTimeMillis() / 1000);
        assertEquals("200", inRoom.await("S8", 5000)[1]);
        return inRoom;
    }

    /** A second user's room (kept in otherRoom), with them in it on the first seat. */
    private OtherUser ownerOnSeat(String phone, String nick, String roomName) throws Exception {
        OtherUser main = OtherUser.register(phone, nick);
        otherRoom = Backend.get().openRoom(phone, roomName, 81);
        OtherUser owner = join(main, otherRoom);
        // A7 with "1-<id>" puts the owner on the first seat. micsChangeOnBothScreens shows
        // "2-<id>" landing on index 1, so the number is the 1-based seat.
        owner.sendTo("0", "A7", "1-" + main.user.id);
        assertNotNull(owner.await("A7", 5000));
        return owner;
    }

    /** The view of the shown dialog fragment with the tag. */
    private View dialogOf(String tag) throws InterruptedException {
        // Waits until the tagged fragment is a DialogFragment whose dialog exists. The view
        // returned is that dialog's window decor view.
        assertTrue(ScreenSession.waitFor(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null;
        }));
        return ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The member list from the online count, the member picked there, and their card's item. */
    private void memberCard(String nick, String item) throws InterruptedException {
        // The member list opens from the online count. After the pick and confirm, the room screen
        // is back, and the card's list dialog is the latest AlertDialog.
        driver.click(R.id.tv_renqi);
        assertTrue(driver.settleUntil(ChatRoomUsersActivity.class, 5000) instanceof ChatRoomUsersActivity);
        assertTrue(ScreenSession.waitFor(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), nick)));
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "确定"));
        assertTrue(driver.settleUntil(LivePlayNewActivity.class, 5000) instanceof LivePlayNewActivity);
        choose(item);
        driver.settle(300);
    }

    /** The texts shown under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks the ancestors, so text under a hidden parent is left out even though
        // its children are still walked.
        if (view.isShown() && view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Clicks the "use" button of the song's row in the list. */
    private static boolean useSong(RecyclerView list, String song) {
        // Only rows currently attached to the RecyclerView are searched. False when the song is
        // not among them, so a waitFor around this retries until the list has loaded.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            android.widget.TextView name = row.findViewById(R.id.tv_song);
            if (name != null && song.equals(name.getText().toString())) {
                return row.findViewById(R.id.iv_use).performClick();
            }
        }
        return false;
    }

    private void sendText(String text) {
        screen.findViewById(R.id.lin_text).performClick();
        driver.settle(100);
        // The text input is the latest AlertDialog, and its custom view is the EditText.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.EditText) shadowOf(input).getView()).setText(text);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.settle(100);
    }

    /** The last row of the message list, as a person reads it: "   nick：text" (the sender's badges stand in the first two places). */
    private boolean lastMessage(String content, String nick) throws InterruptedException {
        // lastMessage("你好", "聊主") looks for "   聊主：你好".
        return lastRow("   " + nick + "：" + content);
    }

    private boolean lastRow(String text) throws InterruptedException {
        return ScreenSession.waitFor(() -> {
            List<String> rows = AppDriver.texts(screen.messageListView);
            // Only the last row counts, so an earlier matching message does not satisfy the check.
            return !rows.isEmpty() && text.equals(rows.get(rows.size() - 1));
        });
    }

    /** Picks the item of the latest list dialog. */
    private static void choose(String item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared by their String.valueOf text. Without a match the test fails,
            // naming the item.
            if (item.equals(String.valueOf(items.getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                return;
            }
        }
        fail("no item " + item);
    }

    private void tapSeat(int index) {
        // findViewByPosition gives null for a seat that is not laid out, and the assertion catches
        // it.
        View seat = screen.recycleMic.getLayoutManager().findViewByPosition(index);
        assertNotNull(seat);
        assertTrue(seat.findViewById(R.id.btn_click).performClick());
        driver.settle(200);
    }

    /** The seats as the other user's screen gets them: the next A19 frame. */
    private static List<Micinfo> seatsSeenBy(OtherUser other) {
        String[] frame = other.await("A19", 5000);
        assertNotNull(frame);
        // Field 1 of A19 is a JSON list of seats. The TypeToken carries the List<Micinfo> element
        // type to Gson.
        return new Gson().fromJson(frame[1], new TypeToken<List<Micinfo>>() { }.getType());
    }

    /**
     * All three values are compared as strings. In these tests an empty seat is state "0" with
     * user "0", and a locked one is state "2".
     */
    private boolean seat(int index, String state, String userId, String macsound) throws InterruptedException {
        return ScreenSession.waitFor(() -> {
            Micinfo m = screen.micList.get(index);
            return m.getState().equals(state) && m.getUserid().equals(userId) && m.getMacsound().equals(macsound);
        });
    }

    @Test
    public void micsChangeOnBothScreens() throws Exception {
        Store.Room room = ownRoom("13900001201", "麦主", "麦位房");
        enter("13900001201", "麦主", room);
        OtherUser other = joined("13900001202", "麦客", room);
        String me = String.valueOf(room.ownerId);
        String them = String.valueOf(other.user.id);

        // The owner takes seat index 0, and the other user's A7 carries "1-" plus the owner's id.
        tapSeat(0);
        choose("上麦");
        assertTrue(seat(0, "1", me, "1"));
        assertEquals("1-" + me, other.await("A7", 5000)[1]);
        assertEquals(View.VISIBLE, screen.ivHuaTong.getVisibility());

        // img_mic turns the owner's own seat sound off. The other user's next A19 shows macsound
        // "0" on seat 0.
        driver.click(R.id.img_mic);
        assertTrue(seat(0, "1", me, "0"));
        assertEquals("0", seatsSeenBy(other).get(0).getMacsound());

        // The other user takes index 1. The owner then mutes that seat and moves them off it, and
        // each change arrives in the next A19.
        other.sendTo("0", "A7", "2-" + them);
        assertTrue(seat(1, "1", them, "1"));
        tapSeat(1);
        choose("禁麦");
        assertTrue(seat(1, "1", them, "0"));
        assertEquals("0", seatsSeenBy(other).get(1).getMacsound());
        tapSeat(1);
        choose("抱下麦");
        assertTrue(seat(1, "0", "0", "0"));
        assertEquals("0", seatsSeenBy(other).get(1).getState());

        tapSeat(2);
        choose("锁麦");
        // A locked empty seat keeps macsound "1". The other user's A7 for it gets "201" instead of
        // the seat.
        assertTrue(seat(2, "2", "0", "1"));
        assertEquals("2", seatsSeenBy(other).get(2).getState());
        other.sendTo("0", "A7", "3-" + them);
        assertEquals("201", other.await("A7", 5000)[1]);
        // The owner's tap on a locked seat opens no list, so no choose follows, and the seat
        // returns to state "0".
        tapSeat(2);
        assertTrue(seat(2, "0", "0", "1"));

        tapSeat(0);
        choose("下麦");
        // Leaving the seat sets macsound back to "1" and hides ivHuaTong.
        assertTrue(seat(0, "0", "0", "1"));
        assertEquals(View.GONE, screen.ivHuaTong.getVisibility());
    }

    @Test
    public void textReachesBothListsUnlessClosedOrMuted() throws Exception {
        OtherUser owner = ownerOnSeat("13900001211", "聊主", "聊天房");
        Store.User me = Backend.get().register("13900001212", OtherUser.PASSWORD, "聊客");
        enter(me.phone, me.nick, otherRoom);

        sendText("晚上好-各位");
        assertTrue(lastMessage("晚上好-各位", "聊客"));
        // The typed "-" arrives as "η" in the W1 field, because "-" separates the frame's W
        // fields.
        assertTrue(owner.await("S5", 5000)[1].startsWith("W1β晚上好η各位"));
        // An S5 frame whose W1 field is the text shows as a message from the owner.
        owner.sendTo("0", "S5", "W1β你好-W7β1-W8β2-W0β0");
        assertTrue(lastMessage("你好", "聊主"));

        // A38 "0" closes the public screen. The text is then refused on the app's side with a
        // toast, and A38 "1" reopens it.
        owner.sendTo("0", "A38", "0");
        toast("公屏已关闭");
        sendText("还在吗");
        toast("公屏已关闭，无法发言！");
        owner.sendTo("0", "A38", "1");
        toast("公屏已开启");
        // A13 with "<id>-5" mutes the app's user. The final check shows that neither refused text
        // reached the list.
        owner.sendTo("0", "A13", me.id + "-5");
        toast("您已被禁言");
        sendText("我被禁言了吗");
        toast("您被禁言了！");
        assertTrue(lastMessage("你好", "聊主"));
    }

    /** Opens the gift shop and sends the gift (by its shown name) to the host seat, count as typed. */
    private View sendGift(String giftName, String count) throws Exception {
        driver.click(R.id.img_gift);
        View shop = dialogOf("gift");
        assertTrue(ScreenSession.waitFor(() -> AppDriver.clickText(shop, giftName)));
        // "主" selects the host seat as the receiver.
        assertTrue(AppDriver.clickText(shop, "主"));
        // The count goes through the custom count input, not a preset.
        shop.findViewById(R.id.lin_count).performClick();
        ((android.widget.TextView) shop.findViewById(R.id.edit_customize_num)).setText(count);
        shop.findViewById(R.id.tv_customize_sure).performClick();
        driver.settle(100);
        shop.findViewById(R.id.btn_send).performClick();
        driver.settle(300);
        return shop;
    }

    @Test
    public void giftsFromTheShopAndTheBagReachTheSeatAndEveryone() throws Exception {
        OtherUser owner = ownerOnSeat("13900001221", "收礼人", "礼物房");
        Store.User me = Backend.get().register("13900001222", OtherUser.PASSWORD, "送礼人");
        me.gold = 100;
        // Five of gift 102 in the bag, beside 100 gold.
        me.bag.put(102, 5);
        enter(me.phone, me.nick, otherRoom);

        View shop = sendGift("玫瑰", "3");
        assertTrue(ScreenSession.waitFor(() -> "70".equals(((android.widget.TextView) shop.findViewById(R.id.tv_rest_money)).getText().toString())));
        // Three roses took 30 gold: 100 − 3 × 10 = 70. The owner gained 30 charm, and W9 in the
        // frame is 101, the rose.
        assertEquals(70, me.gold);
        assertEquals(30, owner.user.charm);
        assertTrue(owner.await("S5", 5000)[1].contains("W9β101-W0β3"));
        assertTrue(lastRow("   送礼人 打赏 收礼人玫瑰 x3"));
        assertTrue(ScreenSession.waitFor(() -> screen.micList.get(0).getLove_int() == 30));

        // The bag tab sends with the count still 3 from the shop. The bag drops from 5 to 2, and
        // the seat's love rises from 30 to 90, 20 for each of the three.
        assertTrue(AppDriver.clickText(shop, "我的背包"));
        driver.settle(300);
        assertTrue(ScreenSession.waitFor(() -> AppDriver.clickText(shop, "棒棒糖 x5")));
        assertTrue(AppDriver.clickText(shop, "主"));
        shop.findViewById(R.id.btn_send).performClick();
        assertTrue(ScreenSession.waitFor(() -> me.bag.get(102) == 2 && screen.micList.get(0).getLove_int() == 90));
        // A bag gift costs no gold.
        assertEquals(70, me.gold);
        assertTrue(owner.await("S5", 5000)[1].contains("W9β102-W0β3"));

        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("gift")).dismiss();
        driver.click(R.id.ic_gift_record);
        assertTrue(driver.settleUntil(RoomGiftActivity.class, 5000) instanceof RoomGiftActivity);
        assertTrue(driver.visibleTexts().containsAll(List.of("玫瑰", "棒棒糖", "x3")));
    }

    @Test
    public void tooLittleGoldForAGiftLeadsToRecharge() throws Exception {
        ownerOnSeat("13900001231", "收礼人", "穷房间");
        Store.User me = Backend.get().register("13900001232", OtherUser.PASSWORD, "穷人");
        // 15 gold is expected not to pay for one 棒棒糖.
        me.gold = 15;
        enter(me.phone, me.nick, otherRoom);

        sendGift("棒棒糖", "1");
        // The click on "前往" is inside the wait, so it is retried until the low-gold dialog is up.
        assertTrue(ScreenSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前往")));
        assertTrue(driver.settleUntil(RechargeActivity.class, 5000) instanceof RechargeActivity);
        // No gold is taken for the refused gift.
        assertEquals(15, me.gold);
    }

    @Test
    public void membersListedLeadToTheirProfileAndTheAnchorIsFollowed() throws Exception {
        OtherUser owner = ownerOnSeat("13900001241", "主播甲", "成员房");
        joined("13900001243", "听众乙", otherRoom);
        Store.User me = Backend.get().register("13900001242", OtherUser.PASSWORD, "我");
        enter(me.phone, me.nick, otherRoom);
        // Three users: the seated owner, the listener and the app's user.
        assertTrue(ScreenSession.waitFor(() -> "3".equals(screen.tvRenqi.getText().toString())));

        driver.click(R.id.tv_renqi);
        assertTrue(driver.settleUntil(ChatRoomUsersActivity.class, 5000) instanceof ChatRoomUsersActivity);
        assertTrue(driver.shows("主播甲", 5000));
        assertTrue(driver.visibleTexts().contains("听众乙"));
        // The member list leaves out the app's own user.
        assertTrue(!driver.visibleTexts().contains("我"));
        driver.back();
        memberCard("主播甲", "查看资料");
        com.elderix.cibao.person.PersonCenterActivity profile = (com.elderix.cibao.person.PersonCenterActivity)
                driver.settleUntil(com.elderix.cibao.person.PersonCenterActivity.class, 5000);
        // The profile is opened for the owner's id through the use_id extra.
        assertEquals(String.valueOf(owner.user.id), profile.getIntent().getStringExtra("use_id"));
        profile.finish();
        driver.settleUntil(LivePlayNewActivity.class, 5000);

        driver.click(R.id.btn_concern);
        // Following goes through the Store, and the follow button is then hidden.
        assertTrue(ScreenSession.waitFor(() -> me.following.contains(owner.user.id)));
        assertEquals(View.GONE, screen.btnConcern.getVisibility());
    }

    @Test
    public void theOwnerManagesManagersMutesAndKicks() throws Exception {
        Store.Room room = ownRoom("13900001251", "房管主", "管理房");
        enter("13900001251", "房管主", room);
        OtherUser other = joined("13900001252", "小管", room);
        String them = String.valueOf(other.user.id);

        driver.click(R.id.img_menu);
        choose("管理员");
        View managers = dialogOf("manager");
        managers.findViewById(R.id.lin_add_manger).performClick();
        driver.settle(300);
        dialogClick("小管");
        // The new manager gets A5 with "<id>-1", and removal sends "<id>-0".
        assertEquals(them + "-1", other.await("A5", 5000)[1]);
        assertTrue(room.managers.contains(other.user.id));
        assertTrue(ScreenSession.waitFor(() -> AppDriver.clickText(managers, "删除")));
        // The count is read after 删除 is tapped and before the confirm, while the manager is still
        // listed.
        assertEquals("管理员(1/10)", ((android.widget.TextView) managers.findViewById(R.id.tv_count)).getText().toString());
        driver.settle(300);
        dialogClick("确定");
        toast("取消成功");
        assertTrue(room.managers.isEmpty());
        assertEquals(them + "-0", other.await("A5", 5000)[1]);
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("manager")).dismiss();

        memberCard("小管", "禁言");
        assertEquals(them + "-5", other.await("A13", 5000)[1]);
        other.sendTo("0", "S5", "W1β说话-W7β1-W8β2-W0β0");
        // The muted user's text gets S9 "311". After the public screen is closed, text gets "312".
        assertEquals("311", other.await("S9", 5000)[1]);
        driver.click(R.id.img_menu);
        choose("禁言名单");
        View muted = dialogOf("forbidden");
        // Tapping the name in the 禁言名单 dialog unmutes the user.
        assertTrue(ScreenSession.waitFor(() -> AppDriver.clickText(muted, "小管")));
        assertTrue(ScreenSession.waitFor(() -> room.muted.isEmpty()));
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("forbidden")).dismiss();

        driver.click(R.id.img_menu);
        choose("关闭公屏");
        assertEquals("0", other.await("A38", 5000)[1]);
        other.sendTo("0", "S5", "W1β还在吗-W7β1-W8β3-W0β0");
        assertEquals("312", other.await("S9", 5000)[1]);

        memberCard("小管", "踢出房间");
        assertEquals(them, other.await("A15", 5000)[1]);
        // After the kick, only the owner is counted.
        assertTrue(ScreenSession.waitFor(() -> "1".equals(screen.tvRenqi.getText().toString())));
    }

    @Test
    public void theOwnerChangesTheSettingsAndBackgroundSeenByTheOthers() throws Exception {
        // The stored name carries a theme prefix. Only the part after "#" is edited, and the
        // prefix stays: "新名字" is stored as "聊天交友#新名字".
        Store.Room room = ownRoom("13900001261", "设置主", "聊天交友#旧名字");
        enter("13900001261", "设置主", room);
        OtherUser other = joined("13900001262", "看客", room);

        driver.click(R.id.img_menu);
        choose("房间设置");
        UpdateRoomConfigActivity settings = (UpdateRoomConfigActivity) driver.settleUntil(UpdateRoomConfigActivity.class, 5000);
        ((android.widget.TextView) settings.findViewById(R.id.edit_room_name)).setText("新名字");
        ((android.widget.TextView) settings.findViewById(R.id.edit_room_desc)).setText("新公告");
        ((android.widget.CompoundButton) settings.findViewById(R.id.switch_psd)).setChecked(true);
        // Turning the switch on reveals the password card.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.card_view_psd).getVisibility());
        ((android.widget.TextView) settings.findViewById(R.id.edit_room_psd)).setText("135790");
        driver.click(R.id.iv_cover);
        dialogClick("从手机相册选择");
        // A 4 × 4 PNG written to a temp file is the picture handed back as the selection.
        File picture = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The picture chosen in the selector's gallery, as the selector hands it back.
        android.app.Activity gallery = driver.settleUntil(PictureSelectorActivity.class, 5000);
        gallery.finish();
        shadowOf(settings).receiveResult(gallery.getIntent(), android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media))));
        // The pause lets the cover be handled before saving, and the stored path is checked below.
        driver.settle(1500);
        driver.click(R.id.btn_begin);
        toast("修改成功");
        assertEquals("聊天交友#新名字", room.name);
        assertEquals("新公告", room.notice);
        assertEquals("135790", room.password);
        assertTrue(room.pic, room.pic.contains("/Uploads/"));
        // The other user is told of the change with M68. Their M43 request then returns room info
        // with the new name.
        assertNotNull(other.await("M68", 5000));
        other.sendTo("0", "M43", "1");
        assertTrue(other.await("M43", 5000)[1].contains("\"room_name\":\"聊天交友#新名字\""));
        assertTrue(driver.settleUntil(LivePlayNewActivity.class, 5000) instanceof LivePlayNewActivity);
        assertTrue(ScreenSession.waitFor(() -> "聊天交友#新名字".equals(screen.tvNickName.getText().toString())));

        driver.click(R.id.img_menu);
        choose("房间背景");
        assertTrue(driver.settleUntil(LiveBgActivity.class, 5000) instanceof LiveBgActivity);
        RecyclerView backgrounds = driver.top().findViewById(R.id.recycle_view);
        // Three backgrounds are offered. Index 1 stores and sends the path ending in "2.png".
        assertTrue(ScreenSession.waitFor(() -> backgrounds.getChildCount() == 3));
        backgrounds.getChildAt(1).performClick();
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "确定"));
        assertTrue(other.await("A17", 5000)[1].endsWith("/room_bg/2.png"));
        assertTrue(room.bgPic.endsWith("/room_bg/2.png"));
        assertTrue(driver.settleUntil(LivePlayNewActivity.class, 5000) instanceof LivePlayNewActivity);
    }

    @Test
    public void musicFromTheListsAndTheSearchPlaysInTheRoom() throws Exception {
        Store.Room room = ownRoom("13900001271", "乐迷", "音乐房");
        enter("13900001271", "乐迷", room);
        driver.click(R.id.img_menu);
        choose("音乐");
        View music = dialogOf("music");
        RecyclerView list = music.findViewById(R.id.recycle_view);

        music.findViewById(R.id.tv_tuijian).performClick();
        // Using a recommended song adds it to the static BaseLiveNewActivity.musicData.
        assertTrue(ScreenSession.waitFor(() -> useSong(list, "夜空")));
        assertTrue(BaseLiveNewActivity.musicData.stream().anyMatch(x -> "夜空".equals(x.getSong())));
        driver.settle(300);

        music.findViewById(R.id.tv_add).performClick();
        android.widget.EditText search = music.findViewById(R.id.edit_content);
        search.setText("晚风");
        // The search runs on the enter key.
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        RecyclerView found = music.findViewById(R.id.recycle_view_search);
        assertTrue(ScreenSession.waitFor(() -> useSong(found, "晚风")));
        toast("添加成功");
        String url = BaseLiveNewActivity.musicData.stream().filter(x -> "晚风".equals(x.getSong())).findFirst().get().getPath();
        // Registers the song's url with Robolectric's ShadowMediaPlayer, 600000 ms long with no
        // preparation delay, so the player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        driver.settle(300);

        music.findViewById(R.id.tv_add).performClick();
        driver.settle(300);
        // tv_diange shows the room's song list, where the searched song is used to play it.
        music.findViewById(R.id.tv_diange).performClick();
        driver.settle(300);
        assertTrue(ScreenSession.waitFor(() -> useSong(list, "晚风")));
        assertTrue(ScreenSession.waitFor(() -> screen.mediaplayer != null && screen.mediaplayer.isPlaying()));
        // The lyric line shows the song name.
        assertEquals("晚风", screen.tvLrc.getText().toString());
    }

    @Test
    public void theLotteryDrawsIntoTheBagListsTheLuckyAndLeadsToExchange() throws Exception {
        Store.Room room = ownRoom("13900001281", "寻宝人", "夺宝房");
        OtherUser lucky = joined("13900001282", "幸运儿", room);
        lucky.user.gold = 100;
        // The other user draws before the app joins, so the lucky list has a name to show.
        lucky.sendTo("0", "M66", "6666-1");
        assertEquals("1", lucky.await("M106", 5000)[1]);
        // The room owner is the app's user here, read back from the Store to set their gold.
        Store.User me = Backend.get().user("13900001281");
        me.gold = 500;
        enter(me.phone, me.nick, room);

        driver.click(R.id.rl_active);
        View lottery = dialogOf("lottery");
        // viewFlipper becomes visible once the lucky list has an entry, and tapping it opens that
        // list.
        assertTrue(ScreenSession.waitFor(() -> lottery.findViewById(R.id.viewFlipper).getVisibility() == View.VISIBLE));
        lottery.findViewById(R.id.viewFlipper).performClick();
        driver.settle(300);
        assertTrue(ScreenSession.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("幸运儿")));
        ShadowDialog.getLatestDialog().dismiss();

        lottery.findViewById(R.id.lin_1).performClick();
        // One draw costs 20: 500 − 20 = 480. It puts one item in the bag and adds 1 to the lucky
        // value.
        assertTrue(ScreenSession.waitFor(() -> me.gold == 480 && me.bag.values().stream().mapToInt(Integer::intValue).sum() == 1));
        assertTrue(ScreenSession.waitFor(() -> "1".equals(((android.widget.TextView) lottery.findViewById(R.id.tv_xingyunzhi)).getText().toString())));
        assertTrue(ScreenSession.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_sure) != null));
        assertEquals("480", ((android.widget.TextView) lottery.findViewById(R.id.tv_money)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The pause spaces the next tap from the last draw.
        driver.settle(1100);
        lottery.findViewById(R.id.lin_100).performClick();
        // The 100-draw asks first. Cancelling takes no gold.
        dialogClick("取消");
        assertEquals(480, me.gold);
        lottery.findViewById(R.id.iv_duibao).performClick();
        assertTrue(driver.settleUntil(HuibaoCenterActivity.class, 5000) instanceof HuibaoCenterActivity);
    }

    @Test
    public void theRanksOrderTheRoomsGifts() throws Exception {
        OtherUser owner = ownerOnSeat("13900001291", "房主丁", "排行房");
        OtherUser guest = joined("13900001292", "嘉宾戊", otherRoom);
        owner.user.gold = 1000;
        guest.user.gold = 1000;
        // Three roses from the guest to the owner, and five of gift 102 from the owner to the
        // guest. Each sender gets S2 "300".
        guest.sendTo(String.valueOf(owner.user.id), "S5", "W7β1-W8β1-W9β101-W0β3");
        assertEquals("300", guest.await("S2", 5000)[1]);
        owner.sendTo(String.valueOf(guest.user.id), "S5", "W7β1-W8β2-W9β102-W0β5");
        assertEquals("300", owner.await("S2", 5000)[1]);
        Store.User me = Backend.get().register("13900001293", OtherUser.PASSWORD, "我");
        enter(me.phone, me.nick, otherRoom);

        driver.click(R.id.iv_bangdan);
        assertTrue(driver.settleUntil(ContributionRankActivity.class, 5000) instanceof ContributionRankActivity);
        assertTrue(driver.shows("嘉宾戊", 5000));
        List<String> charm = driver.visibleTexts();
        // Charm lists the guest first with 100, five of gift 102 at 20 each, and the owner with
        // 30, three roses at 10.
        assertTrue(charm.toString(), charm.indexOf("嘉宾戊") < charm.indexOf("房主丁") && charm.contains("100") && charm.contains("30"));
        driver.click(R.id.tv_gongxian);
        assertTrue(ScreenSession.waitFor(() -> {
            List<String> given = driver.visibleTexts();
            // The given tab is expected to put the owner above the guest.
            return given.indexOf("房主丁") >= 0 && given.indexOf("房主丁") < given.indexOf("嘉宾戊");
        }));
    }

    @Test
    public void theRoomsGamesTurnHuntAndListTheLucky() throws Exception {
        Store.Room room = ownRoom("13900001301", "猎人", "游戏房");
        Store.User me = Backend.get().user("13900001301");
        me.gold = 100;
        enter(me.phone, me.nick, room);

        driver.click(R.id.iv_turn);
        // The turntable's dialog also has the tag "lottery". It is dismissed further down before
        // the monster part.
        View turntable = dialogOf("lottery");
        turntable.findViewById(R.id.lin_1).performClick();
        dialogClick("知道了");
        // One turn costs 20 (100 − 20 = 80) and adds 1 to the lucky value.
        assertTrue(ScreenSession.waitFor(() -> me.gold == 80 && me.luckyValue == 1));
        ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("lottery")).dismiss();

        // The count of item 101 before the hunt, because earlier draws may already have added
        // some.
        int hunted = me.bag.getOrDefault(101, 0);
        // A monster with 2 lives appears on the room screen with its name. Each click takes one
        // life: 1 after the first, and gone with the reward shown after the second.
        assertTrue(Backend.get().releaseMonster(room.serviceId(), "年兽", 2));
        assertTrue(ScreenSession.waitFor(() -> screen.svgaDragon.getVisibility() == View.VISIBLE && "年兽".equals(screen.tvDragon.getText().toString())));
        driver.click(R.id.svga_dragon);
        assertTrue(ScreenSession.waitFor(() -> room.monsterLeft == 1));
        driver.settle(200);
        driver.click(R.id.svga_dragon);
        assertTrue(ScreenSession.waitFor(() -> screen.svgaDragon.getVisibility() == View.GONE && screen.ivReward1.getVisibility() == View.VISIBLE));
        // The hunt adds one item 101 to the bag.
        assertEquals(hunted + 1, (int) me.bag.get(101));

        driver.click(R.id.iv_mingdan);
        assertTrue(ScreenSession.waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("猎人")));
    }
}
