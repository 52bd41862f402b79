/*
 * Drives a person's page, one's own profile editor, the photo and video screens, pretty numbers,
 * report and block in Robolectric. It uses the driver and backend inherited from JobsTestBase.
 * Most tests register "me" in the backend and have another user act through an OtherUser
 * connection. They reach the other user's page through the fans list, or their own editor through
 * the mine tab, then check the app's screens against the backend records. reopened goes back to
 * the mine tab and in again, so what is shown afterwards comes from a fresh fetch rather than from
 * the editor's own state. A @Before gives every media source a fixed 12 s length, and an @After
 * clears the static room names.
 */
package com.elderix.cibao.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.cibao.common.ShowImageDetailActivity;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.message.SingleMessageActivity;
import com.elderix.project.module.mine.ReportActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.project.module.mine.BrowseActivity;
import com.elderix.tutuyue.mvpactivity.mine.AttentionActivity;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import backend.Backend;
import backend.Store;
import backend.TestPayments;

/** A person's page, editing one's own profile, photos, voice signature, pretty numbers, report and block. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest extends JobsTestBase {

    @Before
    public void recordingsLast12Seconds() {
        // Robolectric's media player knows no file's length: every recording here lasts 12 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12_000, 0));
    }

    @After
    public void leaveTheRoom() {
        // A new start of the app is in no room.
        com.elderix.tutuyue.utils.AppContants.roomNames.clear();
    }

    /** The app's start logged in as a new user, then the mine tab's fans list, where the fan is. */
    private RecyclerView fansList(Store.User me, OtherUser fan) throws Exception {
        // The fan sends G1 naming me and waits up to 5000 for its reply, whose second field must
        // be "200". Only then is the app launched, so the fans list it loads already holds the
        // fan.
        fan.sendTo(String.valueOf(me.id), "G1", String.valueOf(me.id));
        assertEquals("200", fan.await("G1", 5000)[1]);
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_fans);
        // settleUntil gives the fans screen once it is on top, and listOf then waits until its
        // list holds a real row.
        return listOf(driver.settleUntil(AttentionActivity.class, 5000));
    }

    /** The fan's page, from the fans list. */
    private PersonCenterActivity fansPage(Store.User me, OtherUser fan) throws Exception {
        // The fan is the only row, so child 0 is theirs.
        fansList(me, fan).getChildAt(0).performClick();
        PersonCenterActivity top = settleOn(PersonCenterActivity.class, 5000);
        // Their nickname appearing, within up to 10 s, shows the page has loaded their data and
        // not just opened.
        assertTrue(driver.shows(fan.user.nick, 10000));
        return top;
    }

    /** Waits until the top activity's list (R.id.rv) holds rows beyond its footer. */
    private RecyclerView listOf(Activity screen) throws InterruptedException {
        // The one-element array lets the lambda hand the found list out, since a lambda cannot
        // assign to a local variable.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(ScreenSession.waitFor(() -> {
            list[0] = screen.findViewById(R.id.rv);
            // A count above 1 means at least one data row, because the footer row is there even
            // when the list is empty.
            return list[0] != null && list[0].getChildCount() > 1;
        }));
        return list[0];
    }

    /** Settles (starting what the app starts) until the latest toast is the text, for up to ten seconds. */
    private boolean toasts(String text) {
        long end = System.currentTimeMillis() + 10000;
        // The loop settles in 100 ms steps until the toast matches or 10 s of real time pass. The
        // final comparison is returned so the caller's assertion reports the outcome.
        while (!text.equals(ScreenSession.latestToast()) && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        return text.equals(ScreenSession.latestToast());
    }

    /** The app's start, the mine tab, one's own page, and its edit screen. */
    private EditPersonActivity editScreen(Store.User me) {
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        // btn_head opens one's own page, and iv_person on that page opens the editor.
        driver.click(R.id.btn_head);
        settleOn(PersonCenterActivity.class, 5000);
        // Waiting for the nickname makes sure the page has loaded before the editor is asked for.
        assertTrue(driver.shows(me.nick, 10000));
        driver.click(R.id.iv_person);
        return settleOn(EditPersonActivity.class, 5000);
    }

    /** Leaves the edit screen and one's page for the mine tab (which fetches the profile again), and opens the edit screen again. */
    private EditPersonActivity reopened() {
        driver.back();
        // Two backs leave the editor and then one's page. The 1.5 s settle gives the mine tab time
        // to fetch the profile again.
        driver.back();
        driver.settle(1500);
        // iv_person on the mine tab opens the editor directly, without going through one's page.
        driver.click(R.id.iv_person);
        return settleOn(EditPersonActivity.class, 5000);
    }

    private Store.User me(String nick) {
        // The user exists only in the backend until a helper or the test launches the app logged
        // in as them.
        return backend.register(newPhone(), OtherUser.PASSWORD, nick);
    }

    @Test
    public void followAndUnfollowFromTheirPage() throws Exception {
        Store.User me = me("小明");
        try (OtherUser other = OtherUser.register(newPhone(), "小红")) {
            fansPage(me, other);
            assertTrue(driver.shows("粉丝 0", 10000));
            driver.click(R.id.iv_add_concern);
            // The follow is checked on my backend record, which the app's request changes.
            assertTrue(ScreenSession.waitFor(() -> me.following.contains(other.user.id)));
            assertEquals("关注成功", ScreenSession.latestToast());
            driver.back();
            // Two backs lead from their page through the fans list to the mine tab. There the
            // follow count must become "1" after the tab fetches again.
            driver.back();
            TextView follows = driver.top().findViewById(R.id.tv_concern_num);
            assertTrue(ScreenSession.waitFor(() -> "1".equals(follows.getText().toString())));
            driver.click(R.id.tv_concern);
            // The follow list now holds only them, so its first row opens their page.
            listOf(driver.settleUntil(AttentionActivity.class, 5000)).getChildAt(0).performClick();
            settleOn(PersonCenterActivity.class, 5000);
            PersonCenterActivity page = (PersonCenterActivity) driver.top();
            assertTrue(driver.shows("粉丝 1", 10000));
            // The app knows it follows them (A29) once the button shows the followed icon.
            assertTrue(ScreenSession.waitFor(() -> R.drawable.ic_no_concern == org.robolectric.Shadows.shadowOf(
                    ((android.widget.ImageView) page.findViewById(R.id.iv_add_concern)).getDrawable()).getCreatedFromResId()));
            // Tapping only after the button shows the followed icon makes this tap an unfollow,
            // which the record and the toast then confirm.
            driver.click(R.id.iv_add_concern);
            assertTrue(ScreenSession.waitFor(() -> !me.following.contains(other.user.id)));
            assertEquals("取消关注成功", ScreenSession.latestToast());
        }
    }

    @Test
    public void visitsShowInFootprintsAndVisitors() throws Exception {
        Store.User me = me("小刚");
        try (OtherUser other = OtherUser.register(newPhone(), "小芳")) {
            // Opening their page counts as my visit, which should appear in my footprints.
            fansPage(me, other);
            // The app's own visit (G3) has reached the stand-in before its footprints are fetched.
            assertTrue(ScreenSession.waitFor(() -> {
                try {
                    // The browse endpoint is polled directly. A failed request counts as not yet,
                    // so the wait goes on instead of the test failing.
                    return ScreenSession.post("http://api.example:9001/Api/piaoliupingbrowse.aspx", "userid", String.valueOf(me.id))
                            .contains(other.user.nick);
                } catch (java.io.IOException e) {
                    return false;
                }
            }));
            // The other user's G3 request must be answered with "200" before the app opens the
            // visitors list, which is expected to show them.
            other.sendTo(String.valueOf(me.id), "G3", String.valueOf(me.id));
            assertEquals("200", other.await("G3", 5000)[1]);
            driver.back();
            driver.back();
            driver.click(R.id.tv_browse);
            listOf(driver.settleUntil(BrowseActivity.class, 5000));
            assertTrue(driver.shows("小芳", 10000));
            // My footprint row describes my visit to their page.
            assertTrue(driver.shows("你访问了他的主页", 1000));
            driver.back();
            driver.click(R.id.tv_recent_visitors);
            listOf(driver.settleUntil(BrowseActivity.class, 5000));
            // The visitors list shows their visit to mine, in the other direction.
            assertTrue(driver.shows("他访问了你的主页", 10000));
        }
    }

    @Test
    public void chatCopyIdAndHeadPictureFromTheirPage() throws Exception {
        Store.User me = me("小李");
        try (OtherUser other = OtherUser.register(newPhone(), "小王")) {
            // The head picture is set before the page loads, so the page shows it and hands it to
            // the viewer.
            other.user.headPic = "http://api.example:9001/Uploads/head.png";
            fansPage(me, other);
            // Tapping their id copies it and confirms with a toast.
            driver.click(R.id.tv_user_id);
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(String.valueOf(other.user.id), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("ID复制成功", ScreenSession.latestToast());
            driver.click(R.id.iv_head);
            Activity shown = settleOn(ShowImageDetailActivity.class, 3000);
            // The viewer gets a list of picture URLs, and the head picture is its first entry.
            assertEquals(other.user.headPic, shown.getIntent().getStringArrayListExtra("picUrls").get(0));
            driver.back();
            driver.click(R.id.ll_chat);
            Activity chat = settleOn(SingleMessageActivity.class, 3000);
            // The chat screen is opened with their id as send_user_id.
            assertEquals(String.valueOf(other.user.id), chat.getIntent().getStringExtra("send_user_id"));
        }
    }

    @Test
    public void followThemIntoTheirRoom() throws Exception {
        Store.User me = me("小赵");
        // try-with-resources closes both connections at the end, in reverse order: the room
        // connection first, then the other user.
        try (OtherUser other = OtherUser.register(newPhone(), "主播"); OtherUser inRoom = other.connect(Backend.ROOM_SOCKET_PORT)) {
            Store.Room room = openRoom(other, inRoom, "晚安电台", 82);
            PersonCenterActivity page = fansPage(me, other);
            // The follow-into-room entry shows only once the page knows they are in a room, so the
            // click waits for it.
            assertTrue(ScreenSession.waitFor(() -> page.findViewById(R.id.ll_genfang).isShown()));
            driver.settle(1000);
            driver.click(R.id.ll_genfang);
            Activity live = settleOn(LivePlayNewActivity.class, 10000);
            // The live screen is started with the room's serviceId.
            assertEquals(room.serviceId(), live.getIntent().getStringExtra("serviceId"));
        }
    }

    @Test
    public void followThemIntoTheirLockedRoomWithItsPassword() throws Exception {
        Store.User me = me("小钱");
        try (OtherUser other = OtherUser.register(newPhone(), "锁房主"); OtherUser inRoom = other.connect(Backend.ROOM_SOCKET_PORT)) {
            Store.Room room = openRoom(other, inRoom, "私密房", 81);
            room.password = "1234";
            PersonCenterActivity page = fansPage(me, other);
            assertTrue(ScreenSession.waitFor(() -> page.findViewById(R.id.ll_genfang).isShown()));
            driver.settle(1000);
            driver.click(R.id.ll_genfang);
            ((TextView) page.findViewById(R.id.edit_room_psd)).setText("0000");
            driver.click(R.id.tv_sure);
            assertEquals("房间密码错误", ScreenSession.latestToast());
            ((TextView) page.findViewById(R.id.edit_room_psd)).setText("1234");
            driver.click(R.id.tv_sure);
            Activity live = settleOn(LivePlayNewActivity.class, 10000);
            // The right password is passed on to the live screen as roomPassword.
            assertEquals("1234", live.getIntent().getStringExtra("roomPassword"));
        }
    }

    @Test
    public void reportThemWithAPicture() throws Exception {
        Store.User me = me("小孙");
        try (OtherUser other = OtherUser.register(newPhone(), "骗子")) {
            fansPage(me, other);
            driver.click(R.id.iv_more);
            // The report entry is in the menu that iv_more opens.
            driver.click(R.id.tv_report);
            Activity report = settleOn(ReportActivity.class, 3000);
            ((TextView) report.findViewById(R.id.edit_content)).setText("发广告");
            driver.click(R.id.iv_upload);
            driver.clickInDialog("从手机相册选择");
            driver.pick("proof.jpg");
            driver.settle(1000);
            // The toolbar's right-hand view submits the report together with the picked picture.
            report.findViewById(R.id.tv_toolbar_right).performClick();
            assertTrue(ScreenSession.waitFor(() -> "举报成功".equals(ScreenSession.latestToast())));
            // A successful report closes the report screen.
            assertTrue(report.isFinishing());
        }
    }

    @Test
    public void playAndPauseTheirVoiceSignature() throws Exception {
        Store.User me = me("小周");
        try (OtherUser other = OtherUser.register(newPhone(), "声优")) {
            // The voice URL is set before the page loads, so the page starts playing it on its
            // own.
            other.user.voiceUrl = "http://api.example:9001/Uploads/voice.mp3";
            fansPage(me, other);
            VoicePlayerManger player = VoicePlayerManger.getInstance();
            // The player is a shared singleton, so its state can be read directly from the test.
            assertTrue(ScreenSession.waitFor(player::isPlaying));
            assertEquals(other.user.voiceUrl, player.getPlayUrl());
            // The first tap pauses the playing signature, and the second plays it again.
            driver.click(R.id.tv_voice_desc);
            assertTrue(!player.isPlaying());
            driver.click(R.id.tv_voice_desc);
            assertTrue(player.isPlaying());
        }
    }

    @Test
    public void blockThemFromTheirPage() throws Exception {
        Store.User me = me("小吴");
        try (OtherUser other = OtherUser.register(newPhone(), "烦人")) {
            fansPage(me, other);
            driver.click(R.id.iv_more);
            driver.click(R.id.tv_black);
            driver.clickInDialog("确定");
            // Blocking is confirmed in a dialog, and then my blocked set holds their id.
            assertTrue(ScreenSession.waitFor(() -> me.blocked.contains(other.user.id)));
            assertEquals("拉黑成功", ScreenSession.latestToast());
            // fansList made them my fan. After the block they no longer follow me.
            assertTrue(!other.user.following.contains(me.id));
        }
    }

    @Test
    public void theirPageClosesWhenTheyBlockedMe() throws Exception {
        Store.User me = me("小郑");
        try (OtherUser other = OtherUser.register(newPhone(), "冷漠")) {
            RecyclerView fans = fansList(me, other);
            // G4 is sent after the fans list has loaded, so the row is still there when their page
            // is opened.
            other.sendTo(String.valueOf(me.id), "G4", String.valueOf(me.id));
            assertEquals("200", other.await("G4", 5000)[1]);
            fans.getChildAt(0).performClick();
            // Their page opens, hears it is blocked and closes again.
            assertTrue(toasts("已被对方加入黑名单"));
            // The settle result goes into the failure message. The fans screen must be on top
            // again.
            assertTrue(String.valueOf(driver.settle(500)), driver.top() instanceof AttentionActivity);
        }
    }

    @Test
    public void theirGiftWall() throws Exception {
        Store.User me = me("小冯");
        try (OtherUser other = OtherUser.register(newPhone(), "人气王"); OtherUser admirer = OtherUser.register(newPhone(), "粉丝团")) {
            // The admirer is given gold before sending, so what they send can be paid for.
            admirer.user.gold = 100;
            // The S1 payload embeds the current time in seconds. The test waits for the S2 reply
            // with "300" before opening the page, so the wall loaded afterwards holds what was
            // sent.
            admirer.sendTo(String.valueOf(other.user.id), "S1", "W7β" + System.currentTimeMillis() / 1000 + "-W8β3-W9β101-W0β3");
            assertEquals("300", admirer.await("S2", 5000)[1]);
            fansPage(me, other);
            driver.click(R.id.ll_gift);
            Activity wall = settleOn(GiftActivity.class, 3000);
            assertTrue(driver.shows("人气王的礼物墙", 3000));
            // The wall shows the count as "X3" together with the gift's name.
            assertTrue(driver.shows("X3", 3000));
            assertTrue(driver.shows("跑车", 1000));
        }
    }

    // ---- one's own profile ----

    @Test
    public void changeTheAvatar() throws Exception {
        Store.User me = me("阿一");
        editScreen(me);
        // rl_head opens a chooser whose tv_gallery leads to the picked file.
        driver.click(R.id.rl_head);
        driver.click(R.id.tv_gallery);
        driver.pick("head.jpg");
        assertTrue(toasts("提交成功，等待审核"));
        // The uploaded avatar is stored under the backend's upload path.
        assertTrue(me.headPic, me.headPic.startsWith("http://api.example:9001/Uploads/"));
        // The app's cached user data holds the same URL as the backend record, so the two agree
        // without a new login.
        assertEquals(me.headPic, com.elderix.project.common.manager.UserManager.getInstance().getUserData().getUser_pic());
    }

    @Test
    public void changeTheNickname() throws Exception {
        Store.User me = me("阿二");
        editScreen(me);
        driver.click(R.id.ll_nick);
        Activity nick = driver.settleUntil(EditNickActivity.class, 3000);
        ((TextView) nick.findViewById(R.id.et_nick)).setText("二哥");
        // The toolbar's right-hand text saves the nickname and returns to the editor, which shows
        // it.
        driver.click(R.id.tv_toolbar_right);
        assertTrue(driver.shows("二哥", 5000));
        assertEquals("二哥", me.nick);
        // The nickname is checked again after a fresh fetch, not only from the editor's own state.
        reopened();
        assertTrue(driver.shows("二哥", 3000));
    }

    @Test
    public void setTheBirthday() throws Exception {
        Store.User me = me("阿三");
        editScreen(me);
        driver.click(R.id.ll_birth);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 4 means May and the date is 1995-05-20.
        picker.updateDate(1995, 4, 20);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        assertTrue(toasts("提交成功，等待审核"));
        // The birthday is stored as seconds since the epoch of that day's local midnight, so the
        // expected value is parsed in the default time zone and divided by 1000.
        long seconds = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse("1995-05-20").getTime() / 1000;
        assertEquals(String.valueOf(seconds), me.birthday);
        reopened();
        assertTrue(driver.shows("1995-05-20", 3000));
    }

    @Test
    public void chooseInterestAndJob() throws Exception {
        Store.User me = me("阿四");
        editScreen(me);
        driver.click(R.id.ll_interest);
        driver.clickInDialog("音乐");
        // The interest is confirmed by its toast, and the job by the record itself, because the
        // second toast text would be the same.
        assertTrue(toasts("提交成功，等待审核"));
        driver.click(R.id.ll_job);
        driver.clickInDialog("教师");
        assertTrue(ScreenSession.waitFor(() -> "教师".equals(me.job)));
        assertEquals("音乐", me.interest);
        reopened();
        assertTrue(driver.shows("音乐", 3000));
        assertTrue(driver.shows("教师", 1000));
    }

    @Test
    public void pickTheCity() throws Exception {
        Store.User me = me("阿五");
        editScreen(me);
        driver.click(R.id.ll_address);
        Activity picker = driver.settleUntil(com.elderix.cibao.city.CityPickerActivity.class, 3000);
        android.widget.ListView cities = picker.findViewById(R.id.lv_city);
        int hangzhou = 0;
        // The loop has no bound, so the adapter must contain 杭州; it searches by item value because
        // the city's position is not known in advance.
        while (!"杭州".equals(cities.getAdapter().getItem(hangzhou))) {
            hangzhou++;
        }
        // performItemClick uses the adapter position found above.
        shadowOf(cities).performItemClick(hangzhou);
        driver.settle(300);
        assertTrue(toasts("提交成功，等待审核"));
        assertEquals("杭州", me.city);
        reopened();
        assertTrue(driver.shows("杭州", 3000));
    }

    @Test
    public void writeTheSignature() throws Exception {
        Store.User me = me("阿六");
        editScreen(me);
        driver.click(R.id.ll_signature);
        Activity sign = driver.settleUntil(EditSignatureActivity.class, 3000);
        ((TextView) sign.findViewById(R.id.edit_sign)).setText("今天也要开心");
        driver.click(R.id.tv_toolbar_right);
        // Saving returns to the editor, which shows the new signature.
        assertTrue(driver.shows("今天也要开心", 5000));
        assertTrue(driver.top() instanceof EditPersonActivity);
        assertEquals("今天也要开心", me.signature);
        reopened();
        assertTrue(driver.shows("今天也要开心", 3000));
    }

    /** The voice signature's recording dialog, the microphone allowed. */
    private Dialog voiceDialog(Store.User me) {
        // The microphone permission is granted before the editor opens, so the recorder can start
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        editScreen(me);
        driver.click(R.id.lin_voice);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog states its bounds of 10 to 30 seconds, and tv_begin starts recording; the
        // dialog returned is already recording.
        assertEquals("录音时长为10~30秒", ((TextView) dialog.findViewById(R.id.tv_time_desc)).getText().toString());
        dialog.findViewById(R.id.tv_begin).performClick();
        return dialog;
    }

    @Test
    public void recordTheVoiceSignature() throws Exception {
        Store.User me = me("阿七");
        Dialog dialog = voiceDialog(me);
        TextView recorded = dialog.findViewById(R.id.tv_time);
        long end = System.currentTimeMillis() + 30_000;
        // The test waits up to 30 s of real time for the timer to reach 00:11, one second past the
        // 10 s minimum.
        while (!"00:11".equals(recorded.getText().toString()) && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        // The same button stops the recording.
        dialog.findViewById(R.id.tv_begin).performClick();
        // Only the task the tap queued runs (ButterKnife's one-tap guard lets taps through again); the recorder's result is still queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Saving before the recorder's queued result has run finds no file. It gives the
        // empty-upload toast and leaves voiceUrl empty.
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("上传文件不能为空", ScreenSession.latestToast());
        assertEquals("", me.voiceUrl);
        // Settling lets the queued result run, so the second save uploads.
        driver.settle(300);
        dialog.findViewById(R.id.tv_save).performClick();
        assertTrue(toasts("提交成功，等待审核"));
        assertTrue(me.voiceUrl, me.voiceUrl.startsWith("http://api.example:9001/Uploads/"));
        assertTrue(driver.top().findViewById(R.id.voice_play_view).isShown());
        // The play view is shown both in the editor now and after a fresh fetch.
        assertTrue(reopened().findViewById(R.id.voice_play_view).isShown());
    }

    @Test
    public void aVoiceSignatureUnderTenSecondsIsRefused() throws Exception {
        Store.User me = me("阿八");
        voiceDialog(me);
        // The screen turns while recording: the dialog is made again with its bounds, and recording starts anew.
        driver.recreate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("录音时长为10~30秒", ((TextView) dialog.findViewById(R.id.tv_time_desc)).getText().toString());
        dialog.findViewById(R.id.tv_begin).performClick();
        // Recording for about 2 s stays under the 10 s minimum, so stopping is refused with a
        // toast.
        driver.settle(2000);
        dialog.findViewById(R.id.tv_begin).performClick();
        assertEquals("录制时间不能少于10秒", ScreenSession.latestToast());
        dialog.findViewById(R.id.tv_save).performClick();
        // With no finished recording, save is refused, and the record keeps an empty voiceUrl.
        assertEquals("录制完成才能保存哦", ScreenSession.latestToast());
        assertEquals("", me.voiceUrl);
    }

    /** Taps a view of the photo grid's tile at this position. */
    private void tapTile(RecyclerView grid, int position, int id) {
        // position is the child index in the grid. The settle lets the tap's work run before the
        // next step.
        assertTrue(grid.getChildAt(position).findViewById(id).performClick());
        driver.settle(300);
    }

    @Test
    public void addAndDeletePhotos() throws Exception {
        Store.User me = me("阿九");
        editScreen(me);
        driver.click(R.id.ll_photo);
        Activity photos = driver.settleUntil(PhotoActivity.class, 3000);
        RecyclerView grid = photos.findViewById(R.id.recycle_view);
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            // The last tile is the add tile, and each upload grows the grid by one tile.
            int tiles = grid.getAdapter().getItemCount();
            tapTile(grid, tiles - 1, R.id.pic_cover1);
            driver.click(R.id.tv_gallery);
            driver.pick(name);
            assertTrue(ScreenSession.waitFor(() -> grid.getAdapter().getItemCount() == tiles + 1));
        }
        assertEquals(2, me.photos.size());
        String second = me.photos.get(1);
        // Deleting tile 0 removes the first photo, so the second moves to the front of the record.
        tapTile(grid, 0, R.id.iv_delete);
        assertTrue(ScreenSession.waitFor(() -> me.photos.size() == 1));
        assertEquals(second, me.photos.get(0));
        // The toolbar's right-hand view leaves the photo screen before the editor is reopened.
        driver.click(R.id.tv_toolbar_right);
        reopened();
        driver.click(R.id.ll_photo);
        RecyclerView again = driver.settleUntil(PhotoActivity.class, 3000).findViewById(R.id.recycle_view);
        // After the reopen, the grid holds the one remaining photo plus the add tile: 1 + 1 = 2.
        assertEquals(2, again.getAdapter().getItemCount());
    }

    @Test
    public void aFourthPhotoTakesTheAddTileAway() throws Exception {
        Store.User me = me("阿四");
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            // Three photos are on record before the editor opens, so the grid is a, b, c and then
            // the "add" tile at index 3.
            me.photos.add("http://api.example:9001/Uploads/" + name);
        }
        editScreen(me);
        driver.click(R.id.ll_photo);
        RecyclerView grid = driver.settleUntil(PhotoActivity.class, 3000).findViewById(R.id.recycle_view);
        List<String> tiles = ((com.elderix.cibao.person.adapter.EditPhotoAdapter) grid.getAdapter()).getData();
        assertEquals("add", tiles.get(3));
        tapTile(grid, 3, R.id.pic_cover1);
        driver.click(R.id.tv_gallery);
        driver.pick("four.jpg");
        // After a fourth upload the record holds 4 photos. The add tile leaves the grid, which
        // ends with 4 tiles: photos only.
        assertTrue(ScreenSession.waitFor(() -> me.photos.size() == 4));
        assertTrue(ScreenSession.waitFor(() -> !((com.elderix.cibao.person.adapter.EditPhotoAdapter) grid.getAdapter()).getData().contains("add")));
        assertEquals(4, grid.getAdapter().getItemCount());
    }

    @Test
    public void uploadAndDeleteTheVideo() throws Exception {
        Store.User me = me("阿十");
        editScreen(me);
        // rl_video goes straight to picking a file, with no chooser in between.
        driver.click(R.id.rl_video);
        driver.pick("clip.mp4");
        assertTrue(toasts("提交成功，等待审核"));
        assertTrue(me.videoUrl, me.videoUrl.startsWith("http://api.example:9001/Uploads/"));
        EditPersonActivity edit = reopened();
        // The delete entry ll_del shows only when a video is on record, as the fresh editor's
        // state shows.
        assertTrue(edit.findViewById(R.id.ll_del).isShown());
        driver.click(R.id.ll_del);
        // Deleting empties videoUrl on the record and hides the entry again.
        assertTrue(ScreenSession.waitFor(() -> me.videoUrl.isEmpty()));
        assertTrue(!edit.findViewById(R.id.ll_del).isShown());
    }

    /** Nothing in the app opens the viewer with its menu (PhotoActivity passes isShowMore false): it runs from its intent. */
    @Test
    public void replaceAndDeleteOwnPhotoInTheViewer() throws Exception {
        Store.User me = me("十一");
        me.photos.add("http://api.example:9001/Uploads/a.jpg");
        me.photos.add("http://api.example:9001/Uploads/b.jpg");
        driver.launchLoggedIn(me.phone, me.nick);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImageDetailActivity.class)
                .putExtra("position", 1).putStringArrayListExtra("picUrls", new java.util.ArrayList<>(me.photos)).putExtra("isShowMore", true);
        driver.start(intent);
        driver.click(R.id.iv_more);
        driver.click(R.id.tv_open_gallery);
        driver.pick("new.jpg");
        assertTrue(toasts("提交成功，等待审核"));
        assertEquals("http://api.example:9001/Uploads/a.jpg", me.photos.get(0));
        // Replacing changes only the photo shown: the first URL stays, and the second becomes a
        // new .jpg that is not b.jpg.
        assertTrue(me.photos.get(1), me.photos.get(1).endsWith(".jpg") && !me.photos.get(1).endsWith("/b.jpg"));
        driver.click(R.id.iv_more);
        driver.click(R.id.tv_delete);
        // Deleting from the viewer removes the photo at the shown position, which leaves a.jpg
        // alone.
        assertTrue(ScreenSession.waitFor(() -> me.photos.size() == 1));
        assertEquals("http://api.example:9001/Uploads/a.jpg", me.photos.get(0));
    }

    // ---- pretty numbers ----

    /** The edit screen's pretty-number screen, with the owned numbers listed after the plain id. */
    private RecyclerView prettyNumbers(Store.User me) throws Exception {
        driver.click(R.id.ll_userid);
        Activity screen = settleOn(SetUserIdActivity.class, 3000);
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        // The list holds the plain id row first and then one row per owned pretty number. The wait
        // is for exactly 1 + prettyIds.size() rows.
        assertTrue(ScreenSession.waitFor(() -> list.getChildCount() == 1 + me.prettyIds.size()));
        return list;
    }

    private void done() {
        // "完成" is found by its text on the top screen, and the settle lets the choice be sent.
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "完成"));
        driver.settle(300);
    }

    @Test
    public void usingAPrettyNumberNeedsVip() throws Exception {
        Store.User me = me("靓仔");
        me.prettyIds.add("888888");
        editScreen(me);
        RecyclerView list = prettyNumbers(me);
        // Row 1 is the first owned number, after the plain id in row 0.
        list.getChildAt(1).performClick();
        done();
        // Without VIP, a dialog offers to open VIP and leads to the VIP screen, and the pretty
        // number is not set.
        driver.clickInDialog("去开通");
        Activity vip = settleOn(com.elderix.cibao.vip.MyVipActivity.class, 3000);
        assertEquals("", me.prettyId);
    }

    @Test
    public void useAPrettyNumberAndGoBackToThePlainId() throws Exception {
        Store.User me = me("靓女");
        me.prettyIds.add("666666");
        // An order is placed at the backend and payAll completes it, so this user has VIP before
        // the editor opens.
        ScreenSession.post("http://api.example:9001/Api/piaoliupingPayOrder.aspx", "userid", String.valueOf(me.id), "money", "30",
                "vipid", "1", "paytype", "1");
        TestPayments.payAll(me);
        editScreen(me);
        RecyclerView list = prettyNumbers(me);
        list.getChildAt(1).performClick();
        done();
        assertTrue(toasts("修改成功"));
        assertEquals("666666", me.prettyId);
        driver.back();
        driver.back();
        // Back on the mine tab, the id label shows the pretty number in place of the numeric id.
        assertTrue(driver.shows("ID号：666666", 5000));
        driver.click(R.id.iv_person);
        // Choosing row 0, the plain id, clears prettyId on the record.
        prettyNumbers(me).getChildAt(0).performClick();
        done();
        assertTrue(ScreenSession.waitFor(() -> me.prettyId.isEmpty()));
    }

    @Test
    public void theirPhotosAndVideoInThePager() throws Exception {
        Store.User me = me("小何");
        try (OtherUser other = OtherUser.register(newPhone(), "模特")) {
            other.user.videoUrl = "http://api.example:9001/Uploads/show.mp4";
            other.user.photos.add("http://api.example:9001/Uploads/look.jpg");
            PersonCenterActivity page = fansPage(me, other);
            androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.viewpager);
            // A video and one photo make two pages, with the video first.
            assertEquals(2, pager.getAdapter().getCount());
            assertTrue(currentPage(pager).performClick());
            Activity video = driver.settleUntil(com.elderix.project.module.common.VideoActivity.class, 3000);
            assertEquals(other.user.videoUrl, video.getIntent().getStringExtra("videoUrl"));
            driver.back();
            // Moving without smooth scrolling puts the page in place at once, so currentPage can
            // find it after a short settle.
            pager.setCurrentItem(1, false);
            driver.settle(300);
            assertTrue(currentPage(pager).performClick());
            // The photo page opens the single-image viewer with that photo's URL as imgUrl.
            Activity photo = settleOn(com.elderix.cibao.common.ShowOneIamgeActivity.class, 3000);
            assertEquals(other.user.photos.get(0), photo.getIntent().getStringExtra("imgUrl"));
        }
    }

    /** The pager's page now shown (AutoPicFragment's view). */
    private static android.view.View currentPage(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View child = pager.getChildAt(i);
            // The pager's children are not kept in page order, so the shown page is the child
            // whose left edge matches the current scroll offset.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        // No child lined up with the scroll offset means no page is settled on screen, so the test
        // fails here.
        throw new AssertionError("no page shown");
    }

    @Test
    public void theirSkillsScreen() throws Exception {
        Store.User me = me("小施");
        try (OtherUser other = OtherUser.register(newPhone(), "歌手")) {
            fansPage(me, other);
            driver.click(R.id.ll_skill);
            Activity skills = settleOn(PersonSkillActivity.class, 3000);
            // The skills screen is started with their id as userId.
            assertEquals(String.valueOf(other.user.id), skills.getIntent().getStringExtra("userId"));
        }
    }

    @Test
    public void bindPhoneAndRealNameLinks() throws Exception {
        Store.User me = me("小孔");
        editScreen(me);
        driver.click(R.id.ll_shiming);
        Activity realName = settleOn(com.elderix.cibao.mine.ShimingrenzhengActivity.class, 3000);
        driver.back();
        // The phone is cleared only on the backend record, so the editor shows the change only
        // after reopened fetches again.
        me.phone = "";
        reopened();
        assertTrue(driver.shows("未绑定", 3000));
        // With no phone bound, ll_phone leads to the bind-phone screen.
        driver.click(R.id.ll_phone);
        Activity bind = settleOn(com.elderix.cibao.Login.BindPhoneActivity.class, 3000);
    }

    /** Nothing in the app opens the medal wall: it runs from its intent, with a person's page data. */
    @Test
    public void medalWallFromItsIntent() throws Exception {
        Store.User me = me("小曹");
        driver.launchLoggedIn(me.phone, me.nick);
        // The personal endpoint is asked for my own page, with the same id as both userid and
        // browuserid.
        String json = ScreenSession.post("http://api.example:9001/Api/piaoliupingpersonal.aspx", "userid", String.valueOf(me.id),
                "browuserid", String.valueOf(me.id));
        // The data object of the reply is turned into the model class with Gson and passed whole
        // as the "data" extra, as the medal screen expects.
        com.elderix.project.model.data.PersonalCenterData data = new com.google.gson.Gson().fromJson(
                new org.json.JSONObject(json).getJSONObject("data").toString(), com.elderix.project.model.data.PersonalCenterData.class);
        driver.start(new Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.common.person.MedalActivity.class)
                .putExtra("data", data));
        assertTrue(driver.shows("小曹", 3000));
        // A new user has no medals, so the count reads 0.
        assertTrue(driver.shows("获得0枚勋章", 1000));
    }
}
