/*
 * Tests that drive the live tab end to end. Each test seeds users and rooms through Backend.get(),
 * launches the app logged in with the inherited driver, clicks through screens, and checks what
 * the UI shows, the Store objects and the frames that OtherUser connections receive. open and
 * other register extra users, keeping them in the inherited others list and their rooms in rooms.
 * inRoom joins such a user to a room over the room socket with an S8 frame. rows, fragment and
 * first walk fragment and view trees to read list rows, and closeRooms undoes each test's rooms
 * and room socket state afterwards.
 */
package com.elderix.cibao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.cibao.Login.BindPhoneActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.live.ApplyZhuboActivity;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.mvpactivity.live.LiveEndActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;

/** The live tab's room lists, going live, creating, entering, leaving and being put out of rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest extends JobsTestBase {

    /** Rooms the test opened, closed afterwards so that the next test's lists hold only its own. */
    private final List<Store.Room> rooms = new ArrayList<>();

    /**
     * Runs after each test. ChatRoomSocketManger.getInstance() and AppContants.roomNames are
     * static, so without this the socket and room names would carry into the next test in the same
     * run.
     */
    @After
    public void closeRooms() {
        for (Store.Room r : rooms) {
            // The result is not checked, because a room the test already forbade or closed is
            // forbidden again here.
            Backend.get().forbidRoom(r.serviceId(), "");
        }
        ChatRoomSocketManger.getInstance().disconnect();
        AppContants.roomNames.clear();
    }

    // ---- helpers ----

    /** A second user on the main socket. */
    private OtherUser other(String phone, String nick) throws Exception {
        // The user is added to the inherited others list, which inRoom(Room) searches by user id
        // to find a room's owner.
        OtherUser main = OtherUser.register(phone, nick);
        others.add(main);
        return main;
    }

    /** Opens a room owned by a new user, as their S0 would; with the password given ("0" for none). */
    private Store.Room open(String ownerPhone, String ownerNick, String name, int type, String password) throws Exception {
        // openRoom takes no password, so it is set on the returned Room afterwards. The room is
        // recorded for closeRooms.
        Store.Room room = Backend.get().openRoom(other(ownerPhone, ownerNick).user.phone, name, type);
        room.password = password;
        rooms.add(room);
        return room;
    }

    /** The owner's (or another user's) connection in the room: the main user's second login, on the room socket. */
    private OtherUser inRoom(Store.Room room) {
        // Only users created through other or open are in others, so a room opened directly for
        // the app's own user has no owner here and orElseThrow fails.
        OtherUser main = others.stream().filter(o -> o.user.id == room.ownerId).findFirst().orElseThrow();
        try {
            return inRoom(main, room);
        } catch (Exception e) {
            // The checked exception is wrapped so that this overload declares none, and the test
            // still fails with the cause attached.
            throw new AssertionError(e);
        }
    }

    private OtherUser inRoom(OtherUser main, Store.Room room) throws Exception {
        // A second connection for the same user, on the room socket port. It is added to others
        // beside the main one.
        OtherUser in = main.connect(Backend.ROOM_SOCKET_PORT);
        others.add(in);
        // The target is the user id and service id joined by a dash, and the body is the password
        // followed by "-1". A room opened with "0" therefore sends "0-1".
        in.send(main.user.id + "-" + room.serviceId(), "S8", room.password + "-1");
        // Field 1 of the S8 reply must be "200" within 20 seconds, so a wrong password fails the
        // test here.
        assertEquals("200", in.await("S8", 20000)[1]);
        return in;
    }

    /** Types into the room password dialog on top, once the app shows it, and confirms. */
    private void password(String text) throws Exception {
        // The field is missing or hidden until the dialog has inflated. It is looked up again on
        // every poll, because the top window can change meanwhile.
        assertTrue(ScreenSession.waitFor(() -> {
            View field = driver.top().getWindow().getDecorView().findViewById(R.id.edit_room_psd);
            return field != null && field.isShown();
        }));
        ((TextView) driver.top().getWindow().getDecorView().findViewById(R.id.edit_room_psd)).setText(text);
        // Confirms by the button's text, not by its id.
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "确定"));
        driver.settle(300);
    }

    /** Waits until the room screen shows the room joined, with this many users in it. */
    private LivePlayNewActivity joined(Store.Room room, String online) throws Exception {
        LivePlayNewActivity screen = settleOn(LivePlayNewActivity.class);
        assertEquals(room.serviceId(), screen.serviceId);
        // The count includes the app's own user. A room whose owner joined through inRoom shows
        // "2" once the app is in it.
        assertTrue(ScreenSession.waitFor(() -> online.equals(screen.tvRenqi.getText().toString())));
        return screen;
    }

    /** The first view of the type under the root. */
    private static <T extends View> T first(View root, Class<T> type) {
        // Depth-first and pre-order: the root is tested before its children, so a root of the type
        // is returned itself.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof check in the loop condition makes a leaf view end the loop at once.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = first(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first fragment, anywhere under the activity, that the test accepts. */
    private static Fragment fragment(FragmentManager fm, Predicate<Fragment> test) {
        // A fragment is tested before the fragments of its child manager, so an outer match wins
        // over an inner one.
        for (Fragment f : fm.getFragments()) {
            if (test.test(f)) {
                return f;
            }
            Fragment inner = fragment(f.getChildFragmentManager(), test);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The rows a list fragment shows, each as the texts of its name, owner and online count and whether it is locked. */
    private List<String> rows(Predicate<Fragment> which, int listId) throws Exception {
        // The list is refilled on each poll of waitFor. The waitFor result is not asserted, so
        // after a timeout the caller gets an empty list and its equality check fails instead.
        List<String> rows = new ArrayList<>();
        ScreenSession.waitFor(() -> {
            Fragment f = fragment(((FragmentActivity) driver.top()).getSupportFragmentManager(), which);
            // Null while the fragment is not yet added or its view not yet created. The loop then
            // adds nothing and the poll returns false.
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(listId);
            // Cleared first so that a retried poll does not append the same rows twice.
            rows.clear();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Rows without a tv_desc, or wrapping a nested RecyclerView, are skipped, so only
                // plain room rows are read.
                if (row.findViewById(R.id.tv_desc) != null && first(row, RecyclerView.class) == null) {
                    // Joins description, owner nick and online count with spaces, and adds "
                    // locked" when iv_psd is visible. An example is "#交友厅 阿青 0 locked".
                    rows.add(text(row, R.id.tv_desc) + " " + text(row, R.id.tv_nick) + " " + text(row, R.id.tv_live_people)
                            + (row.findViewById(R.id.iv_psd).getVisibility() == View.VISIBLE ? " locked" : ""));
                }
            }
            return !rows.isEmpty();
        });
        return rows;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Override
    protected <T extends Activity> T settleOn(Class<T> type) {
        // Every settleOn in this class waits up to 8000 ms.
        return settleOn(type, 8000);
    }

    // ---- 1. room lists ----

    @Test
    public void roomListsShowTheOpenRoomsByTypeAndTheFollowedOnes() throws Exception {
        // A locked room of type 81 and an open room of type 82. A listener joins only the radio
        // room, so its count is 1 against 0, and the app's user follows only the radio room's
        // owner.
        open("13911000101", "阿青", "交友厅", 81, "123456");
        Store.Room radio = open("13911000102", "小北", "电台厅", 82, "0");
        inRoom(other("13911000103", "听众"), radio);
        Store.User me = Backend.get().register("13911000104", OtherUser.PASSWORD, "我");
        me.following.add(radio.ownerId);

        driver.launchLoggedIn(me.phone, me.nick);
        // The hot list is expected to show the room with a listener before the empty locked one.
        assertEquals(List.of("#电台厅 小北 1", "#交友厅 阿青 0 locked"), rows(f -> f instanceof LiveHotFragment, R.id.recycle_view));

        // The "电台" tab shows a LiveChildFragment whose roomTypeId argument is "82", so only the
        // type-82 room is listed.
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "电台"));
        driver.settle(300);
        assertEquals(List.of("#电台厅 小北 1"), rows(f -> f instanceof LiveChildFragment
                && "82".equals(f.getArguments().getString("roomTypeId")), R.id.rv));

        // The "关注" tab lists only the rooms of followed owners.
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "关注"));
        driver.settle(300);
        assertEquals(List.of("#电台厅 小北 1"), rows(f -> f instanceof com.elderix.project.module.live.LiveFollowFragment, R.id.recyclerView_content));
    }

    @Test
    public void aPullOnTheHotListAfterItsLastRoomClosedShowsNoRoom() throws Exception {
        Store.Room room = open("13911000111", "阿紫", "告别厅", 81, "0");
        Store.User me = Backend.get().register("13911000112", OtherUser.PASSWORD, "我");
        driver.launchLoggedIn(me.phone, me.nick);
        assertTrue(rows(f -> f instanceof LiveHotFragment, R.id.recycle_view).get(0).startsWith("#告别厅"));

        // The room is closed after the list has loaded, so the list still shows it until it is
        // refreshed.
        assertTrue(Backend.get().forbidRoom(room.serviceId(), ""));
        LiveHotFragment hot = (LiveHotFragment) fragment(((FragmentActivity) driver.top()).getSupportFragmentManager(), f -> f instanceof LiveHotFragment);
        // onRefresh is called on the fragment directly, in place of a pull gesture.
        hot.onRefresh();
        RecyclerView header = hot.getView().findViewById(R.id.recycle_view);
        assertTrue(ScreenSession.waitFor(() -> header.getAdapter().getItemCount() == 0));
    }

    // ---- 2. going live ----

    @Test
    public void goingLiveLeadsANewUserToApplyThenToWaitThenToCreate() throws Exception {
        // A freshly registered user is not an anchor. Tapping publish and confirming leads to the
        // application screen, and applying sets anchorState to "1" in the Store.
        Store.User me = Backend.get().register("13911000201", OtherUser.PASSWORD, "新主播");
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_publish_live);
        dialogClick("确定");
        settleOn(ApplyZhuboActivity.class);
        driver.click(R.id.tv_apply);
        settleOn(MainActivity.class);
        toast("申请已提交，请耐心等待审核");
        assertEquals("1", me.anchorState);

        // While anchorState is "1" a tap only toasts. Setting "2" directly on the Store user lets
        // the next tap open CreateRoomActivity without a dialog.
        driver.click(R.id.iv_publish_live);
        toast("您已提交主播申请，正在审核中...");
        me.anchorState = "2";
        driver.click(R.id.iv_publish_live);
        settleOn(CreateRoomActivity.class);
    }

    @Test
    public void goingLiveWithoutAPhoneLeadsToBindingOne() throws Exception {
        Store.User me = Backend.get().register("13911000202", OtherUser.PASSWORD, "无手机");
        // The login name moves to tokeName and the phone is emptied, so the app logs in without a
        // phone and publishing asks to bind one.
        me.tokeName = me.phone;
        me.phone = "";
        driver.launchLoggedIn(me.tokeName, me.nick);
        driver.click(R.id.iv_publish_live);
        dialogClick("确定");
        settleOn(BindPhoneActivity.class);
    }

    // ---- 3. creating a room ----

    @Test
    public void creatingARoomRefusesWhatTheServerRefusesThenOpensTheNewRoom() throws Exception {
        Backend backend = Backend.get();
        Store.User me = backend.register("13911000301", OtherUser.PASSWORD, "房主丙");
        // Already an anchor, so publish opens CreateRoomActivity directly.
        me.anchorState = "2";
        // An existing room for the same owner makes the server refuse a second one until it is
        // forbidden further down.
        Store.Room old = backend.openRoom(me.phone, "旧房间", 82);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_publish_live);
        CreateRoomActivity create = settleOn(CreateRoomActivity.class);
        // tv_game becomes visible once the creation screen has loaded.
        assertTrue(ScreenSession.waitFor(() -> create.findViewById(R.id.tv_game).getVisibility() == View.VISIBLE));

        // With no name, the server is never reached and the screen toasts.
        driver.click(R.id.btn_begin);
        toast("请输入房间名称");
        // The screen turns while the topic dialog shows: the screen comes back, and the dialog is closed.
        assertTrue(AppDriver.clickText(create.findViewById(R.id.recycle_view), "交友"));
        // recreate returns the new activity instance. Every later lookup uses turned, because
        // create belongs to the destroyed screen.
        CreateRoomActivity turned = (CreateRoomActivity) driver.recreate();
        ShadowDialog.getLatestDialog().cancel();

        // The cover comes from the album pick. The pause lets it be handled before the form is
        // filled, and the last assertion checks its stored path.
        driver.click(R.id.iv_cover);
        dialogClick("从手机相册选择");
        driver.pick("cover.png");
        driver.settle(1000);
        // The game tab, left again for the multi-person one, picks no theme and keeps the announcement.
        ((TextView) turned.findViewById(R.id.edit_room_name)).setText("夜话");
        driver.click(R.id.tv_more);
        driver.click(R.id.tv_game);
        driver.click(R.id.tv_more);
        driver.click(R.id.btn_begin);
        toast("请选择房间主题");

        assertTrue(AppDriver.clickText(turned.findViewById(R.id.recycle_view), "交友"));
        dialogClick("聊天交友");
        dialogClick("确定");
        ((TextView) turned.findViewById(R.id.edit_room_name)).setText("夜话");
        ((CompoundButton) turned.findViewById(R.id.switch_psd)).setChecked(true);
        ((TextView) turned.findViewById(R.id.edit_room_psd)).setText("246810");

        // The refusals arrive in order: no real name, then the still-open old room. Each one is
        // removed from the Store before the next tap.
        driver.click(R.id.btn_begin);
        toast("用户没有实名，不能创建聊天室");
        me.realNameState = 3;
        driver.click(R.id.btn_begin);
        toast("重复创建聊天室");
        assertTrue(backend.forbidRoom(old.serviceId(), "违规"));
        driver.click(R.id.btn_begin);

        LivePlayNewActivity room = settleOn(LivePlayNewActivity.class);
        // The created room is looked up by the service id the room screen holds, and recorded for
        // closeRooms.
        Store.Room created = backend.room(room.serviceId);
        rooms.add(created);
        assertEquals(me.id, created.ownerId);
        // The stored name is the chosen theme, then "#", then the typed name: "聊天交友" and "夜话" give
        // "聊天交友#夜话".
        assertEquals("聊天交友#夜话", created.name);
        assertEquals("246810", created.password);
        assertEquals(81, created.type);
        assertTrue(created.pic, created.pic.contains("/Uploads/"));
    }

    // ---- 4. entering another user's room ----

    @Test
    public void aLockedRoomFromTheListAsksItsPasswordAndRefusesAWrongOne() throws Exception {
        // The owner joins with the right password, so the count is 2 once the app's user is in.
        Store.Room room = open("13911000401", "丁房主", "密室", 81, "135790");
        inRoom(room);
        Store.User me = Backend.get().register("13911000402", OtherUser.PASSWORD, "访客丁");
        driver.launchLoggedIn(me.phone, me.nick);
        driver.enterFromHotList("密室");
        // The second password call waits for the field again, so the dialog is expected to still
        // show after the refusal.
        password("000000");
        toast("房间密码错误");
        password("135790");
        joined(room, "2");
    }

    @Test
    public void aStaleListPasswordIsRefusedByTheRoomSocket() throws Exception {
        // The owner never joins, so the followed list shows the room with 0 online.
        Store.Room room = open("13911000411", "戊房主", "旧密码", 82, "111111");
        Store.User me = Backend.get().register("13911000412", OtherUser.PASSWORD, "访客戊");
        me.following.add(room.ownerId);
        driver.launchLoggedIn(me.phone, me.nick);
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "关注"));
        assertEquals(List.of("#旧密码 戊房主 0 locked"), rows(f -> f instanceof com.elderix.project.module.live.LiveFollowFragment, R.id.recyclerView_content));
        // The password changes in the Store after the list loaded. The old password the list knew
        // is then refused, and the app returns to MainActivity.
        room.password = "222222";
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "#旧密码"));
        driver.settle(300);
        password("111111");
        toast("房间密码错误");
        settleOn(MainActivity.class);
    }

    @Test
    public void aProfilesInRoomLinkLeavesTheCurrentRoomFirst() throws Exception {
        Store.Room first = open("13911000421", "己房主", "第一间", 81, "0");
        OtherUser firstOwner = inRoom(first);
        Store.Room second = open("13911000422", "庚房主", "第二间", 83, "0");
        inRoom(second);
        Store.User me = Backend.get().register("13911000423", OtherUser.PASSWORD, "访客己");
        me.following.add(second.ownerId);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.enterFromHotList("第一间");
        joined(first, "2");

        // Goes back to the main screen while still in the first room. The app then reaches the
        // second owner's profile through the mine tab's followed list.
        driver.click(R.id.iv_news);
        settleOn(MainActivity.class);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_concern);
        assertTrue(ScreenSession.waitFor(() -> AppDriver.clickText(driver.top().getWindow().getDecorView(), "庚房主")));
        settleOn(com.elderix.cibao.person.PersonCenterActivity.class);
        // ll_genfang is shown only once the profile knows its owner is live. The extra settle lets
        // it finish loading before the tap.
        assertTrue(ScreenSession.waitFor(() -> driver.top().findViewById(R.id.ll_genfang).isShown()));
        driver.settle(1000);
        driver.click(R.id.ll_genfang);
        // Confirms leaving the current room for the followed one.
        dialogClick("确定");
        joined(second, "2");
        // The first room's owner is expected to get an A20 frame with "1" in field 1, showing that
        // the app left that room before joining the second.
        assertEquals("1", firstOwner.await("A20", 20000)[1]);
    }

    @Test
    public void aRoomFoundBySearchOpens() throws Exception {
        Store.Room room = open("13911000431", "搜房主", "星空电台", 82, "0");
        inRoom(room);
        Store.User me = Backend.get().register("13911000432", OtherUser.PASSWORD, "搜索者");
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_search);
        Activity search = settleOn(com.elderix.cibao.search.SearchActivity.class);
        TextView key = search.findViewById(R.id.edit_content);
        key.setText("星空");
        // The search runs on the enter key, not on a button.
        key.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        RecyclerView found = search.findViewById(R.id.recycle_view_live);
        assertTrue(ScreenSession.waitFor(() -> found.getChildCount() == 1));
        assertEquals("星空电台", text(found.getChildAt(0), R.id.tv_name));
        found.getChildAt(0).performClick();
        joined(room, "2");
    }

    // ---- 5. quick entry ----

    @Test
    public void quickMatchAndAPushedRoomLeadIntoRooms() throws Exception {
        Store.Room locked = open("13911000501", "辛房主", "一号", 81, "864200");
        inRoom(locked);
        // Two more open type-81 rooms with owners in them. The type-83 song room has nobody, and
        // quick match must still find it.
        inRoom(open("13911000502", "壬房主", "二号", 81, "0"));
        inRoom(open("13911000503", "癸房主", "三号", 81, "0"));
        Store.Room song = open("13911000504", "歌手", "歌房", 83, "0");
        Store.User me = Backend.get().register("13911000505", OtherUser.PASSWORD, "快进");
        driver.launchLoggedIn(me.phone, me.nick);
        // The hot list's R.id.rv list is expected to start with the song room.
        assertTrue(rows(f -> f instanceof LiveHotFragment, R.id.rv).get(0).startsWith("#歌房"));
        Fragment hot = fragment(((FragmentActivity) driver.top()).getSupportFragmentManager(), f -> f instanceof LiveHotFragment);
        assertTrue(hot.getView().findViewById(R.id.iv_show_room_type).performClick());
        driver.settle(300);
        // The categories as the hot list shows them (84 and 86 left out): 交友, 电台, K歌, 游戏.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).getChildAt(2).performClick();
        // Only the app's user is in the song room, so the count is 1.
        joined(song, "1");

        driver.settle(1000); // QuickEnterRoomUtils drops a second entry within a second of the first
        // The followed owner's room is pushed to the app. It asks to follow, then asks for the
        // locked room's password.
        assertTrue(Backend.get().followIntoRoom(me.phone, "13911000501"));
        dialogClick("确定");
        password("864200");
        joined(locked, "2");
    }

    // ---- 6. leaving ----

    @Test
    public void aVisitorLeavesToWhereTheyCameFromAndTheOwnersLeaveEndsTheLive() throws Exception {
        Store.Room visited = open("13911000601", "子房主", "串门", 81, "0");
        OtherUser visitedOwner = inRoom(visited);
        Store.User me = Backend.get().register("13911000602", OtherUser.PASSWORD, "甲主播");
        // The app's own room, opened directly and so absent from others. It is recorded for
        // closeRooms.
        Store.Room mine = Backend.get().openRoom(me.phone, "我的房", 82);
        rooms.add(mine);
        OtherUser fan = other("13911000603", "粉丝");
        // The fan follows the app's user, which the end screen's fans count reflects.
        fan.user.following.add(me.id);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.enterFromHotList("串门");
        joined(visited, "2");
        // Back and confirm leave a visited room for MainActivity, and its owner gets A20 with "1".
        driver.back();
        dialogClick("确定");
        settleOn(MainActivity.class);
        assertEquals("1", visitedOwner.await("A20", 20000)[1]);

        driver.enterFromHotList("我的房");
        joined(mine, "1");
        // The fan's room connection is opened with the app's user already in, so the fan is
        // counted as an audience member.
        OtherUser fanInRoom = inRoom(fan, mine);
        driver.back();
        dialogClick("确定");
        // Leaving one's own room ends the live: the fan gets S3, and the end screen shows 1
        // audience, 1 fan and 0 for tv_zuanshi.
        LiveEndActivity end = settleOn(LiveEndActivity.class);
        assertNotNull(fanInRoom.await("S3", 20000));
        assertTrue(ScreenSession.waitFor(() -> "1".equals(text(end.getWindow().getDecorView(), R.id.tv_guanzhong))));
        assertEquals("1", text(end.getWindow().getDecorView(), R.id.tv_fans_num));
        assertEquals("0", text(end.getWindow().getDecorView(), R.id.tv_zuanshi));
        // Ending the live removes the room from the Store.
        assertEquals(null, Backend.get().room(mine.serviceId()));
        driver.click(R.id.tv_sure);
        settleOn(MainActivity.class);

        // Starts the end screen again from its own intent to reach tv_again, which leads back to
        // room creation.
        driver.start(end.getIntent());
        driver.click(R.id.tv_again);
        settleOn(CreateRoomActivity.class);
    }

    @Test
    public void anOwnerWhoLeftForTheMainScreenComesBackToTheRunningRoom() throws Exception {
        Store.User me = Backend.get().register("13911000611", OtherUser.PASSWORD, "乙主播");
        Store.Room mine = Backend.get().openRoom(me.phone, "回房", 82);
        rooms.add(mine);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.enterFromHotList("回房");
        LivePlayNewActivity running = joined(mine, "1");
        driver.click(R.id.iv_news);
        settleOn(MainActivity.class);
        // Returns to the live tab before entering the room again.
        driver.click(R.id.iv_live_bg);
        driver.enterFromHotList("回房");
        // assertSame shows the running room screen was brought back, not recreated.
        assertSame(running, joined(mine, "1"));
        assertEquals("回房", text(running.getWindow().getDecorView(), R.id.tv_nick_name));
    }

    // ---- 7. put out of the room ----

    @Test
    public void kickedDissolvedOrForbiddenTheUserIsTakenOutOfTheRoom() throws Exception {
        Store.Room kicking = open("13911000701", "丑房主", "踢人房", 81, "0");
        inRoom(kicking);
        Store.Room closing = open("13911000702", "寅房主", "关门房", 82, "0");
        OtherUser closingOwner = inRoom(closing);
        Store.Room forbidden = open("13911000703", "卯房主", "禁播房", 83, "0");
        inRoom(forbidden);
        Store.User me = Backend.get().register("13911000704", OtherUser.PASSWORD, "被请出");
        driver.launchLoggedIn(me.phone, me.nick);

        driver.enterFromHotList("踢人房");
        joined(kicking, "2");
        // The kick reason comes back to the app as a toast, and the app returns to MainActivity.
        assertTrue(Backend.get().kickFromRoom(me.phone, "你已被请出房间"));
        toast("你已被请出房间");
        settleOn(MainActivity.class);

        driver.enterFromHotList("关门房");
        joined(closing, "2");
        // The owner's S7 frame with body "1" closes the room for the app. Entering it again from
        // the list then only toasts "已关播".
        closingOwner.sendTo("0", "S7", "1");
        toast("房间已关闭");
        settleOn(MainActivity.class);
        driver.enterFromHotList("关门房");
        toast("已关播");

        driver.enterFromHotList("禁播房");
        joined(forbidden, "2");
        // The forbid reason is shown to the app's user as the toast.
        assertTrue(Backend.get().forbidRoom(forbidden.serviceId(), "该房间已被禁播"));
        toast("该房间已被禁播");
        settleOn(MainActivity.class);
    }
}
