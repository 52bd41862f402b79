/*
 * Drives the app from the user's side through the voice tab, the voice actor application form, the
 * voice settings with the recording editor, and search, checking what the screens show and what
 * the backend records. Setup grants audio recording and makes every played source report a
 * twelve-second length; teardown forbids each room a test opened, disconnects the room socket and
 * clears room names and shared preferences so no state carries into the next test. The helpers
 * find the voice page in the fragment tree, read its actors from the adapter, scroll a card into
 * view, open rooms with the owner present on the room socket, and wait until the user has joined a
 * room. The driver, backend, other users and the wait, toast and image picking steps come from the
 * base class.
 */
package com.elderix.cibao.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.cibao.city.CityPickerActivity;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.person.EditSignatureActivity;
import com.elderix.cibao.person.PersonCenterActivity;
import com.elderix.cibao.search.SearchActivity;
import com.elderix.cibao.web.LotteryActivity;
import com.elderix.libbase.utils.ProgressLoadingDialog;
import com.elderix.project.model.data.SeiyuuData;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/**
 * The voice actors' side: the voice tab, becoming a voice actor, the voice settings with the
 * voice editor, and search, from the app's start against the backend stand-in, other users played by
 * socket clients or set up in the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VoiceJobsTest extends JobsTestBase {

    /**
     * Rooms opened through liveRoom during one test, so that closeRooms can forbid each of them
     * afterwards.
     */
    private final List<Store.Room> rooms = new ArrayList<>();

    @Before
    public void recordAndPlay() {
        // Recording steps in the signature dialog and in the voice editor then find the permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // MediaInfo takes a duration and a preparation delay: each source lasts 12 000 ms and is
        // prepared with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12_000, 0));
    }

    @After
    public void closeRooms() {
        for (Store.Room r : rooms) {
            backend.forbidRoom(r.serviceId(), "");
        }
        // The socket manager and the room names are process-wide state, and the preferences
        // persist between tests, so each is reset here.
        ChatRoomSocketManger.getInstance().disconnect();
        AppContants.roomNames.clear();
        SPUtils.getInstance().clear();
    }

    // ---- helpers ----

    /** A certified voice actor with a voice signature. */
    @Override
    protected OtherUser voiceActor(String nick, long price) throws Exception {
        OtherUser actor = super.voiceActor(nick, price);
        // The voice tab test expects this text, for example "声优小白的签名", on the actor's card.
        actor.user.soundSign = nick + "的签名";
        return actor;
    }

    /**
     * Depth-first search that returns the first fragment of the type in each manager's list order,
     * and null if there is none. It descends into a fragment's child manager only when that
     * fragment is added.
     */
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The voice tab (the start shows the live tab) and its page of voice actors, once it shows these. */
    private VoiceChildFragment voicePage(String... nicks) throws Exception {
        // A one-element array is used because the lambda below can only capture effectively final
        // locals. It holds the fragment found by the latest poll.
        VoiceChildFragment[] page = new VoiceChildFragment[1];
        driver.click(R.id.iv_shengyou_bg);
        // Polls until the fragment exists, its view is created and its list contains every given
        // nick. Extra actors or a different order still pass.
        boolean ok = ScreenSession.waitFor(() -> {
            page[0] = fragment(((FragmentActivity) driver.top()).getSupportFragmentManager(), VoiceChildFragment.class);
            return page[0] != null && page[0].getView() != null && nicks(page[0]).containsAll(List.of(nicks));
        });
        // On a timeout, the failure message names the nicks that were awaited.
        assertTrue(List.of(nicks).toString(), ok);
        return page[0];
    }

    /** The voice actors the page holds, in its order. */
    private static List<String> nicks(VoiceChildFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_content);
        List<String> nicks = new ArrayList<>();
        // The adapter is read as a BaseQuickAdapter of SeiyuuData. Another item type would fail
        // the cast.
        for (Object d : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            nicks.add(((SeiyuuData) d).getUsername());
        }
        return nicks;
    }

    /** The voice actor's card on the page, scrolled into view. */
    private static View card(VoiceChildFragment page, String nick) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView_content);
        // Only laid-out children can be searched. The list is scrolled to the nick's adapter
        // position, and the main looper is idled so the layout pass binds that card.
        list.scrollToPosition(nicks(page).indexOf(nick));
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first child whose texts include the nick is taken as the card.
            if (AppDriver.texts(list.getChildAt(i)).contains(nick)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card of " + nick);
    }

    /** A room opened by the user, with the user in it on the room socket. */
    private Store.Room liveRoom(OtherUser owner, String name, String password) throws Exception {
        // Opens the room on the backend under the owner's phone. The room is recorded so teardown
        // closes it.
        Store.Room room = backend.openRoom(owner.user.phone, name, 81);
        room.password = password;
        rooms.add(room);
        // A second socket client for the owner on the room port. It is kept in others with the
        // other clients of the test.
        OtherUser in = owner.connect(Backend.ROOM_SOCKET_PORT);
        others.add(in);
        // The key joins owner id and service id, for example "7-3", and the payload joins the
        // password and 1, for example "0-1". The reply's second field must be "200" within 20
        // seconds.
        in.send(owner.user.id + "-" + room.serviceId(), "S8", password + "-1");
        assertEquals("200", in.await("S8", 20000)[1]);
        return room;
    }

    /** The room screen is up and the user has joined the room on the room socket. */
    private void joined(Store.Room room, Store.User me) throws Exception {
        settleOn(LivePlayNewActivity.class);
        // The screen alone is not enough: the backend room must also list the user's id among its
        // visitors.
        assertTrue(ScreenSession.waitFor(() -> room.visitors.contains(me.id)));
    }

    // ---- 1. the voice tab ----

    @Test
    public void theVoiceTabListsVoiceActorsWithPriceAndStateAndOpensTheirPages() throws Exception {
        voiceActor("声优小白", 15);
        // An actor without a socket connection, given soundAudi "2" and price 8, is listed as
        // offline. The plain user registered next keeps default fields and must not be listed.
        Store.User away = backend.register(newPhone(), OtherUser.PASSWORD, "离线声优");
        away.soundAudi = "2";
        away.callPrice = 8;
        backend.register(newPhone(), OtherUser.PASSWORD, "普通用户");
        Store.User me = startAs("听众甲", 0);

        VoiceChildFragment page = voicePage("声优小白", "离线声优");
        // Each card shows the price, the online or offline state and, where set, the signature.
        assertTrue(AppDriver.texts(card(page, "声优小白")).containsAll(List.of("15", "在线", "声优小白的签名")));
        assertTrue(AppDriver.texts(card(page, "离线声优")).containsAll(List.of("8", "离线")));
        assertTrue(!nicks(page).contains("普通用户"));
        card(page, "声优小白").performClick();
        settleOn(PersonCenterActivity.class);
        assertTrue(driver.shows("声优小白", 20000));

        driver.back();
        // After going back to the main screen, the rank button opens the web screen. Its web_url
        // extra must end with the user's id.
        driver.click(R.id.iv_rank);
        Activity rank = settleOn(LotteryActivity.class);
        assertEquals("http://line.example:9001/Api/Rank/index.html?userid=" + me.id, rank.getIntent().getStringExtra("web_url"));
    }

    @Test
    public void theLiveBadgeOfAVoiceActorLeadsIntoTheirRoom() throws Exception {
        OtherUser actor = voiceActor("直播声优", 10);
        Store.Room room = liveRoom(actor, "声优的房间", "0");
        Store.User me = startAs("粉丝乙", 0);
        VoiceChildFragment page = voicePage("直播声优");
        // The live badge is shown because the owner is in the room on the socket. Tapping the
        // status block must bring the user into that room.
        assertTrue(card(page, "直播声优").findViewById(R.id.tv_live_state).isShown());
        card(page, "直播声优").findViewById(R.id.ll_status).performClick();
        joined(room, me);
    }

    // ---- 2. becoming a voice actor ----

    /** Records ten seconds and more in the voice signature's dialog and saves it (uploaded). */
    private void recordInDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first tap starts recording and the second stops it. Settling 11.5 seconds between
        // them makes the clip longer than ten seconds.
        dialog.findViewById(R.id.tv_begin).performClick();
        driver.settle(11_500);
        dialog.findViewById(R.id.tv_begin).performClick();
        driver.settle(300);
        dialog.findViewById(R.id.tv_save).performClick();
        // The save dismisses the dialog, so the wait ends once the recording is saved.
        assertTrue(ScreenSession.waitFor(() -> !dialog.isShowing()));
    }

    /** Fills the voice actor form on top (the timbre picked by the given step), leaving the price. */
    private void fillVoiceActorForm(Runnable pickTimbre) throws Exception {
        driver.click(R.id.ll_area);
        ListView cities = settleOn(CityPickerActivity.class).findViewById(R.id.lv_city);
        // Linear search for the city's position. If the city were absent, reading past the
        // adapter's end would throw and fail the test.
        int hangzhou = 0;
        while (!"杭州".equals(cities.getAdapter().getItem(hangzhou))) {
            hangzhou++;
        }
        // Clicks the row on the picker's list. The short settle lets the picker return its choice
        // to the form.
        shadowOf(cities).performItemClick(hangzhou);
        driver.settle(300);
        driver.click(R.id.ll__timbre);
        // The step is passed in because the two form screens pick the timbre through different
        // dialogs.
        pickTimbre.run();
        driver.click(R.id.ll_sign);
        ((TextView) settleOn(EditSignatureActivity.class).findViewById(R.id.edit_sign)).setText("声音甜美");
        driver.click(R.id.tv_toolbar_right);
        driver.click(R.id.ll_voice_sign);
        recordInDialog();
        driver.click(R.id.iv_cover);
        pick("cover.png");
        driver.click(R.id.iv_qrcode);
        pick("qr.png");
        // Checks the whole window for the chosen city, the timbre label and the signature before
        // the price is entered.
        assertTrue(AppDriver.texts(driver.top().getWindow().getDecorView()).containsAll(List.of("杭州", "声音好听", "声音甜美")));
    }

    @Test
    public void becomingAVoiceActorSendsTheCardForReviewAndTheCertifiedVoiceActorIsListed() throws Exception {
        Store.User me = startAs("新声优", 0);
        driver.click(R.id.iv_mine_bg);
        driver.settle(1000);
        driver.click(R.id.ll_sy);
        settleOn(BeVoiceActorActivity.class);
        // Submitting the empty form must stop at the first missing field, the city.
        driver.click(R.id.tv_submit);
        toast("请选择所在城市");
        driver.click(R.id.ll__timbre);
        // The timbre dialog is opened and the activity recreated, so the dialog acted on is the
        // one shown after recreation.
        driver.recreate();
        Dialog remade = ShadowDialog.getLatestDialog();
        // Confirming without a selection must ask for a timbre. Cancelling must then dismiss the
        // dialog.
        remade.findViewById(R.id.tv_ok).performClick();
        toast("请先选择您的音色~");
        remade.findViewById(R.id.tv_cancel).performClick();
        assertTrue(ScreenSession.waitFor(() -> !remade.isShowing()));
        settleOn(BeVoiceActorActivity.class);

        fillVoiceActorForm(() -> {
            Dialog timbres = ShadowDialog.getLatestDialog();
            assertTrue(AppDriver.clickText(timbres.getWindow().getDecorView(), "声音好听"));
            timbres.findViewById(R.id.tv_ok).performClick();
            driver.settle(300);
        });
        ((TextView) driver.top().findViewById(R.id.edit_price)).setText("21");
        // A price of 21 is refused with the range toast. The 10 entered next is accepted.
        driver.click(R.id.tv_submit);
        toast("初次申请价格需在1~20");
        ((TextView) driver.top().findViewById(R.id.edit_price)).setText("10");
        driver.click(R.id.tv_submit);
        toast("提交成功，等待审核");
        // After submission the backend holds soundAudi "0", price 10, city, timbre label "1" and
        // signature. The cover, QR code and voice must be uploads.
        assertEquals("0", me.soundAudi);
        assertEquals(10, me.callPrice);
        assertEquals(List.of("杭州", "1", "声音甜美"), List.of(me.soundCity, me.soundLabel, me.soundSign));
        assertTrue(me.soundPic + " " + me.soundQr + " " + me.soundVoice, me.soundPic.startsWith(UPLOADS)
                && me.soundQr.startsWith(UPLOADS) && me.soundVoice.startsWith(UPLOADS));

        // Certifying the user on the backend is enough for the actor to appear on the voice tab
        // once the main screen is back.
        assertTrue(backend.certify(me.phone));
        driver.settleUntil(MainActivity.class, 3000);
        voicePage("新声优");
    }

    @Test
    public void theOtherVersionOfTheApplicationRunsFromItsIntent() throws Exception {
        // The user starts with a voice URL and one photo before this form screen, from another
        // package, is opened directly by intent.
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "另一版声优");
        me.voiceUrl = "http://api.example:9001/Uploads/mine.mp3";
        me.photos.add("http://api.example:9001/Uploads/mine.png");
        startAs(me);
        driver.start(new Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.mine.BeVoiceActorActivity.class));
        fillVoiceActorForm(() -> {
            try {
                // Runnable cannot throw checked exceptions, so a failure of the dialog click is
                // rethrown as an AssertionError.
                dialogClick("声音好听");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        ((TextView) driver.top().findViewById(R.id.edit_price)).setText("5");
        driver.click(R.id.tv_submit);
        toast("提交成功，等待审核");
        assertEquals("0", me.soundAudi);
        assertEquals(5, me.callPrice);
        assertTrue(me.soundQr, me.soundQr.startsWith(UPLOADS));
    }

    // ---- 3, 4. voice settings and the voice editor ----

    @Test
    public void voiceSettingsShowTheCallStatsAndSaveThePriceVoiceAndCoverThatCallsThenCost() throws Exception {
        // An actor at price 20 with an old signature and voice. The calls below give the settings
        // screen a call record to show.
        Store.User me = backend.register(newPhone(), OtherUser.PASSWORD, "设置声优");
        me.soundAudi = "2";
        me.callPrice = 20;
        me.soundSign = "旧的签名";
        me.soundVoice = "http://api.example:9001/Uploads/old.mp3";
        OtherUser caller = OtherUser.register(newPhone(), "来电老板");
        others.add(caller);
        // The caller has 100 gold and no free minutes, so a call to the actor is charged.
        caller.user.gold = 100;
        caller.user.freeCallMinutes = 0;
        Store.Call call = backend.avchat().call(caller.user.id, me.id, (id, event) -> { });
        backend.avchat().call(me.id, caller.user.id, (id, event) -> { });
        // The actor hangs up the first call. The second call runs the other way, from the actor to
        // the caller.
        backend.avchat().hangUp(call.id, me.id);
        startAs(me);
        driver.click(R.id.iv_mine_bg);
        driver.settle(1000);
        driver.click(R.id.ll_sy_set);
        settleOn(VoiceSettingActivity.class);
        // Waiting for the price and the signature ensures the stats have loaded before all of them
        // are checked at once.
        assertTrue(driver.shows("20钻", 20000));
        assertTrue(driver.shows("旧的签名", 20000));
        assertTrue(driver.visibleTexts().containsAll(List.of("1次", "0分钟", "100%", "20金币", "旧的签名")));

        driver.click(R.id.tv_sound_price);
        View dialog = driver.top().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_price)).setText("30元");
        dialog.findViewById(R.id.tv_sure).performClick();
        toast("价格在20-100金币之间~");
        ((TextView) dialog.findViewById(R.id.et_price)).setText("30");
        dialog.findViewById(R.id.tv_sure).performClick();
        driver.settle(300);
        driver.click(R.id.ll_voice_sign);
        settleOn(EditVoiceActivity.class);
        driver.click(R.id.tv_record);
        assertTrue(driver.shows("停止录音", 20000));
        // Advancing the main looper two seconds moves the recording timer, so the stopped clip
        // shows a length of 2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.click(R.id.tv_record);
        assertTrue(driver.shows("2\"", 20000));
        // Saving in the editor returns to the settings screen with the new recording.
        driver.click(R.id.tv_toolbar_right);
        settleOn(VoiceSettingActivity.class);
        driver.click(R.id.iv_cover);
        pick("voice_cover.png");
        // The settings are sent only by this save. The backend must then hold price 30, an
        // uploaded voice and an uploaded cover.
        driver.click(R.id.tv_toolbar_right);
        toast("设置成功");
        assertEquals(30, me.callPrice);
        assertTrue(me.soundVoice, me.soundVoice.startsWith(UPLOADS));
        assertTrue(me.soundPic, me.soundPic.startsWith(UPLOADS));
        // A new call from the same caller is priced at the new 30.
        assertEquals(30, backend.avchat().call(caller.user.id, me.id, (id, event) -> { }).price);
    }

    @Test
    public void theVoiceEditorRefusesToSaveWithoutARecording() throws Exception {
        startAs("无声者", 0);
        driver.start(new Intent(RuntimeEnvironment.getApplication(), EditVoiceActivity.class));
        // Saving without a recording must show the toast and leave the editor open.
        driver.click(R.id.tv_toolbar_right);
        toast("请先录制声音");
        assertTrue(!driver.top().isFinishing());
    }

    // ---- 7. search ----

    private SearchActivity searchFromTheVoiceTab() {
        driver.click(R.id.iv_shengyou_bg);
        // The search screen is reached from the voice tab's search button.
        driver.click(R.id.tv_search);
        return settleOn(SearchActivity.class);
    }

    private void search(SearchActivity screen, String key) {
        TextView edit = screen.findViewById(R.id.edit_content);
        edit.setText(key);
        // The search runs on an Enter key-down, not on text change. The settle lets the request
        // return.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        driver.settle(1000);
    }

    @Test
    public void searchFindsUsersByNickAndShowsTheEmptyViewWithoutAMatch() throws Exception {
        others.add(OtherUser.register(newPhone(), "寻人小李"));
        startAs("搜索者", 0);
        SearchActivity screen = searchFromTheVoiceTab();
        search(screen, "");
        Dialog loading = ShadowDialog.getLatestDialog();
        // With an empty key, no search starts: the latest dialog is either not a loading dialog or
        // no longer showing.
        assertTrue("an empty field leaves no loading dialog", !(loading instanceof ProgressLoadingDialog) || !loading.isShowing());
        // A key with no match shows the empty view. A part of the nick, "小李", matches the
        // registered user.
        search(screen, "无此人");
        assertTrue(screen.findViewById(R.id.tv_empty).isShown());
        search(screen, "小李");
        assertTrue(!screen.findViewById(R.id.tv_empty).isShown());
        RecyclerView users = screen.findViewById(R.id.recycle_view_user);
        // Exactly one user row is laid out, and it opens that user's profile.
        assertEquals(1, users.getChildCount());
        users.getChildAt(0).performClick();
        settleOn(PersonCenterActivity.class);
        assertTrue(driver.shows("寻人小李", 20000));
    }

    @Test
    public void aLockedRoomFoundBySearchAsksItsPassword() throws Exception {
        OtherUser owner = OtherUser.register(newPhone(), "密室房主");
        others.add(owner);
        Store.Room room = liveRoom(owner, "密语厅", "1234");
        Store.User me = startAs("夜猫", 0);
        SearchActivity screen = searchFromTheVoiceTab();
        // The room is found by a part of its name and opens a password prompt, because its
        // password is "1234".
        search(screen, "密语");
        RecyclerView rooms = screen.findViewById(R.id.recycle_view_live);
        assertEquals(1, rooms.getChildCount());
        rooms.getChildAt(0).performClick();
        driver.settle(300);
        View dialog = driver.top().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edit_room_psd)).setText("0000");
        assertTrue(AppDriver.clickText(dialog, "确定"));
        toast("房间密码错误");
        ((TextView) dialog.findViewById(R.id.edit_room_psd)).setText("1234");
        assertTrue(AppDriver.clickText(dialog, "确定"));
        joined(room, me);
    }
}
