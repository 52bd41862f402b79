package com.elderix.cibao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CompoundButton;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.cibao.Login.BindPhoneActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.live.ApplyZhuboActivity;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.SocketManger;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;

/** Issue 11: the live tab's room lists, going live, creating, entering, leaving and being put out of rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    private final AppDriver driver = new AppDriver();
    private final List<OtherUser> others = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        for (OtherUser o : others) {
            o.close();
        }
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        AppContants.roomNames.clear();
        for (Activity a : ActivityUtils.getActivityList()) {
            a.finish();
        }
        driver.settle(100);
    }

    // ---- helpers ----

    /** A second user on the main socket, who also joins the room on the room socket when one is given. */
    private OtherUser other(String phone, String nick, Store.Room room) throws Exception {
        OtherUser main = OtherUser.register(phone, nick);
        others.add(main);
        if (room != null) {
            OtherUser inRoom = main.connect(Backend.ROOM_SOCKET_PORT);
            others.add(inRoom);
            inRoom.send(main.user.id + "-" + room.serviceId(), "S8", room.password + "-1");
            assertNotNull(inRoom.await("S8", 5000));
        }
        return main;
    }

    /** The first fragment, anywhere under the activity, that the test accepts. */
    private static Fragment fragment(FragmentManager fm, Predicate<Fragment> test) {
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
        List<String> rows = new ArrayList<>();
        ScreenSession.waitFor(() -> {
            Fragment f = fragment(((FragmentActivity) driver.top()).getSupportFragmentManager(), which);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(listId);
            rows.clear();
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.tv_desc) != null) {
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

    /** Clicks the text in the dialog on top (an alert or a chooser), as a person would. */
    private void dialogClick(String text) throws Exception {
        assertTrue(text, ScreenSession.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppDriver.clickText(d.getWindow().getDecorView(), text);
        }));
        driver.settle(300);
    }

    /** Settles until the latest toast says the text. */
    private void toast(String text) throws Exception {
        assertTrue(text, ScreenSession.waitFor(() -> text.equals(ScreenSession.latestToast())));
    }

    private Activity settleOn(Class<? extends Activity> type) {
        Activity top = driver.settleUntil(type, 8000);
        assertTrue(type + " but " + top, type.isInstance(top));
        return top;
    }

    // ---- 1. room lists ----

    @Test
    public void roomListsShowTheOpenRoomsByTypeAndTheFollowedOnes() throws Exception {
        Backend backend = Backend.get();
        Store.Room chat = backend.openRoom(other("13911000101", "阿青", null).user.phone, "交友厅", 81);
        chat.password = "123456";
        Store.Room radio = backend.openRoom(other("13911000102", "小北", null).user.phone, "电台厅", 82);
        other("13911000103", "听众", radio);
        Store.User me = backend.register("13911000104", OtherUser.PASSWORD, "我");
        me.following.add(radio.ownerId);

        driver.launchLoggedIn(me.phone, me.nick);
        assertEquals(List.of("#电台厅 小北 1", "#交友厅 阿青 0 locked"), rows(f -> f instanceof LiveHotFragment, R.id.recycle_view));

        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "电台"));
        driver.settle(300);
        assertEquals(List.of("#电台厅 小北 1"), rows(f -> f instanceof LiveChildFragment
                && "82".equals(f.getArguments().getString("roomTypeId")), R.id.rv));

        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "关注"));
        driver.settle(300);
        assertEquals(List.of("#电台厅 小北 1"), rows(f -> f instanceof com.elderix.project.module.live.LiveFollowFragment, R.id.recyclerView_content));
    }

    // ---- 2. going live ----

    @Test
    public void goingLiveLeadsANewUserToApplyThenToWaitThenToCreate() throws Exception {
        Store.User me = Backend.get().register("13911000201", OtherUser.PASSWORD, "新主播");
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_publish_live);
        dialogClick("确定");
        settleOn(ApplyZhuboActivity.class);
        driver.click(R.id.tv_apply);
        settleOn(MainActivity.class);
        toast("申请已提交，请耐心等待审核");
        assertEquals("1", me.anchorState);

        driver.click(R.id.iv_publish_live);
        toast("您已提交主播申请，正在审核中...");
        me.anchorState = "2";
        driver.click(R.id.iv_publish_live);
        settleOn(CreateRoomActivity.class);
    }

    @Test
    public void goingLiveWithoutAPhoneLeadsToBindingOne() throws Exception {
        Store.User me = Backend.get().register("13911000202", OtherUser.PASSWORD, "无手机");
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
        me.anchorState = "2";
        Store.Room old = backend.openRoom(me.phone, "旧房间", 82);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_publish_live);
        CreateRoomActivity create = (CreateRoomActivity) settleOn(CreateRoomActivity.class);
        assertTrue(ScreenSession.waitFor(() -> create.findViewById(R.id.tv_game).getVisibility() == View.VISIBLE));

        driver.click(R.id.btn_begin);
        toast("请输入房间名称");

        driver.click(R.id.iv_cover);
        dialogClick("从手机相册选择");
        File picture = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCutPath(picture.getPath());
        Intent picked = new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media)));
        // The picture chosen in the selector's gallery, as the selector hands it back.
        Activity gallery = settleOn(com.luck.picture.lib.PictureSelectorActivity.class);
        gallery.finish();
        shadowOf(create).receiveResult(gallery.getIntent(), Activity.RESULT_OK, picked);
        driver.settle(1000);

        assertTrue(AppDriver.clickText(create.findViewById(R.id.recycle_view), "交友"));
        dialogClick("聊天交友");
        dialogClick("确定");
        ((TextView) create.findViewById(R.id.edit_room_name)).setText("夜话");
        ((CompoundButton) create.findViewById(R.id.switch_psd)).setChecked(true);
        ((TextView) create.findViewById(R.id.edit_room_psd)).setText("246810");

        driver.click(R.id.btn_begin);
        toast("用户没有实名，不能创建聊天室");
        me.realNameState = 3;
        driver.click(R.id.btn_begin);
        toast("重复创建聊天室");
        assertTrue(backend.forbidRoom(old.serviceId(), "违规"));
        driver.click(R.id.btn_begin);

        LivePlayNewActivity room = (LivePlayNewActivity) settleOn(LivePlayNewActivity.class);
        Store.Room created = backend.room(room.serviceId);
        assertEquals(me.id, created.ownerId);
        assertEquals("聊天交友#夜话", created.name);
        assertEquals("246810", created.password);
        assertEquals(81, created.type);
        assertTrue(created.pic, created.pic.contains("/Uploads/"));
    }
}
