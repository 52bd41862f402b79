/*
 * Drives the mine tab and the screens it opens in Robolectric, using the driver and backend
 * inherited from JobsTestBase. Each test logs in a fresh user, then changes that user's Store.User
 * record directly to stand for work done on the server side. It then clicks views and checks
 * screens, toasts, the clipboard and the record's fields. The tab only fetches the user again when
 * it comes back to the front, so tests that change the record go to settings and back before
 * asserting. opens, operate and opensView return the intent a click recorded rather than starting
 * the screen.
 */
package com.elderix.cibao.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Store;

/** The mine tab's jobs from the app's start with a saved login, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends JobsTestBase {

    /** Starts the app logged in as a new user and opens the mine tab. */
    private Store.User mineTab(String nick) {
        // The same phone is the login given to launchLoggedIn and the key for backend.user below,
        // so both calls must use this one value.
        String phone = newPhone();
        driver.launchLoggedIn(phone, nick);
        driver.click(R.id.iv_mine_bg);
        // Waiting up to 5000 for the nickname to appear proves the tab has loaded this user before
        // the record is handed back.
        assertTrue(driver.shows(nick, 5000));
        // The record returned is the one the backend serves, as the later tests show: setting a
        // field on it changes what the app sees on its next fetch.
        return backend.user(phone);
    }

    private String text(int id) {
        // The id must name a TextView on the top screen; any other view type fails the cast.
        return ((TextView) driver.top().findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it asks for, without starting it. */
    private Intent opens(int id) {
        View view = driver.top().findViewById(id);
        // performClick returns true only when a click listener handled the tap, so a view without
        // one fails here with its id in the message.
        assertTrue("click " + id, view.performClick());
        // Running the main looper first lets work the click posted, such as a deferred
        // startActivity, run before the recorded intents are read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns from the shadow application's
        // queue, so each call sees the next one in order, or null when the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsTheUserRefreshedAndOpensEachEntry() throws Exception {
        Store.User me = mineTab("小美");
        // A new user shows the label followed by the plain numeric id, with no pretty number in
        // place.
        assertEquals("ID号：" + me.id, text(R.id.tv_userId));
        // Nobody follows a freshly registered user, so the fan count starts at "0".
        assertEquals("0", text(R.id.tv_fans_num));

        // The copy button starts no screen, so the returned intent is ignored; only the toast and
        // the clipboard matter.
        opens(R.id.iv_copy);
        assertEquals("复制成功", ScreenSession.latestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the id as text, without the "ID号：" label shown on the tab.
        assertEquals(String.valueOf(me.id), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Each row pairs a view id on the tab with the activity its click should ask for.
        // AttentionActivity and BrowseActivity each appear twice because two entries lead to the
        // same screen.
        Object[][] entries = {
                {R.id.tv_order_cneter, com.elderix.tutuyue.mvpactivity.mine.MyOrderListActivity.class},
                {R.id.tv_recharge_center, com.elderix.cibao.shop.ShopActivity.class},
                {R.id.tv_wallet_center, com.elderix.cibao.wallet.MyWalletActivity.class},
                {R.id.tv_hdzx, HuodongActivity.class},
                {R.id.iv_person, com.elderix.cibao.person.EditPersonActivity.class},
                {R.id.tv_be_god, com.elderix.project.module.mine.SkillCertificationNewActivity.class},
                {R.id.tv_level, com.elderix.cibao.level.MineLevelActivity.class},
                {R.id.tv_vip_center, com.elderix.cibao.vip.MyVipActivity.class},
                {R.id.tv_concern, com.elderix.tutuyue.mvpactivity.mine.AttentionActivity.class},
                {R.id.tv_fans, com.elderix.tutuyue.mvpactivity.mine.AttentionActivity.class},
                {R.id.tv_recent_visitors, com.elderix.project.module.mine.BrowseActivity.class},
                {R.id.tv_browse, com.elderix.project.module.mine.BrowseActivity.class},
                {R.id.ll_shiming, ShimingrenzhengActivity.class},
                {R.id.ll_sy, com.elderix.cibao.voice.BeVoiceActorActivity.class},
                {R.id.btn_head, com.elderix.cibao.person.PersonCenterActivity.class},
        };
        // Robolectric only records the intents from these clicks and does not start the screens,
        // so the mine tab stays on top and every entry is clicked from it.
        for (Object[] e : entries) {
            Intent next = opens((Integer) e[0]);
            // A null intent means the click started nothing, and the row's class is named in the
            // message.
            assertNotNull("entry " + e[1], next);
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }

        // Another user follows me while I look at my settings; back on the tab the count is fresh.
        driver.click(R.id.iv_setting);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof com.elderix.cibao.setting.SettingActivity);
        // The new user follows me only in the backend, so the tab can learn of it only by fetching
        // again on its return.
        backend.register(newPhone(), "pw", "粉丝").following.add(me.id);
        // The new signature is a marker: once it shows, the refetch is done and the fan count
        // below can be trusted.
        me.signature = "今天也要开心";
        driver.back();
        // Without this wait, the fan count could still be read from the old data as "0".
        assertTrue(driver.shows("今天也要开心", 5000));
        assertEquals("1", text(R.id.tv_fans_num));

        // A certified voice actor gets the voice settings, refreshed first (M92).
        me.soundAudi = "2";
        driver.click(R.id.iv_setting);
        driver.back();
        assertTrue(ScreenSession.waitFor(() -> driver.top().findViewById(R.id.ll_sy).getVisibility() == View.GONE));
        Thread.sleep(1100);
        // ll_sy_set is the entry that leads to the voice settings once ll_sy is hidden.
        Intent voice = opens(R.id.ll_sy_set);
        assertEquals(com.elderix.cibao.voice.VoiceSettingActivity.class.getName(), voice.getComponent().getClassName());
    }

    @Test
    public void realNameAsksForAPhoneFirst() {
        // The account is not a phone number. It is used as both the login and tokeName, and the
        // phone is then cleared, so this user has no phone on record.
        String account = "wx" + newPhone();
        Store.User me = backend.register(account, OtherUser.PASSWORD, "微信用户");
        me.phone = "";
        me.tokeName = account;
        driver.launchLoggedIn(account, "微信用户");
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.ll_shiming);
        // Confirming the dialog leads to binding a phone rather than to the real-name screen,
        // because the phone is empty.
        driver.clickInDialog("确定");
        assertEquals(com.elderix.cibao.Login.BindPhoneActivity.class, driver.top().getClass());
    }

    /** Settles until the top screen's list holds a row showing the text (lists end with a footer row). */
    private RecyclerView listShowing(int listId, String text) throws InterruptedException {
        // The visible texts go into the failure message, so a list that never shows the text can
        // be seen as it stood. The list is looked up only after the text appears.
        assertTrue(driver.visibleTexts().toString(), driver.shows(text, 5000));
        return driver.top().findViewById(listId);
    }

    @Test
    public void followsListUnfollowsOnLongPressAndActivitiesOpenTheirPage() throws Exception {
        // The star is registered before the tab opens. The follow is added afterwards, and the
        // follow list reads it when it loads.
        Store.User star = backend.register(newPhone(), "pw", "明星");
        Store.User me = mineTab("追星人");
        me.following.add(star.id);
        driver.click(R.id.tv_concern);
        RecyclerView follows = listShowing(R.id.rv, "明星");
        // Only one user is followed, so the first laid-out row is the star.
        follows.getChildAt(0).performLongClick();
        driver.clickInDialog("确定");
        // The wait is on the backend record, because the unfollow is sent after the dialog closes.
        assertTrue(ScreenSession.waitFor(() -> !me.following.contains(star.id)));
        assertEquals("取消关注成功", ScreenSession.latestToast());
        // The row leaves the list once the unfollow succeeds.
        assertFalse(driver.visibleTexts().contains("明星"));

        // announce adds an activity with a title, a description and a page URL. The list below
        // must show the title, and its row must pass the URL on.
        backend.announce("周末狂欢", "充值送好礼", "http://api.example:9001/Api/Advertis/user_protocol.html");
        // Back from the follow list to the mine tab, where the activities entry is.
        driver.back();
        driver.click(R.id.tv_hdzx);
        listShowing(R.id.rv, "周末狂欢").getChildAt(0).performClick();
        Activity page = driver.settleUntil(com.elderix.cibao.web.LotteryActivity.class, 3000);
        // The row hands the page URL to the web screen unchanged, as the web_url extra.
        assertEquals("http://api.example:9001/Api/Advertis/user_protocol.html", page.getIntent().getStringExtra("web_url"));
    }

    @Test
    public void realNameThenBankDetailsAsTheReviewAllows() throws Exception {
        Store.User me = mineTab("实名人");
        // Before a real name is on record, the finance entry asks first. Confirming leads to the
        // real-name screen instead of the bank details.
        driver.click(R.id.ll_caiwu);
        driver.clickInDialog("确定");
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof ShimingrenzhengActivity);
        ((EditText) driver.top().findViewById(R.id.edit_name)).setText("张三");
        ((EditText) driver.top().findViewById(R.id.edit_sfz)).setText("11010519491231002X");
        // Both sides of the identity card are picked the same way. The file name is built from the
        // view id, so the two picks differ.
        for (int side : new int[]{R.id.iv_zm_bg, R.id.iv_fm_bg}) {
            driver.click(side);
            driver.clickInDialog("从手机相册选择");
            driver.pick("id" + side + ".jpg");
            // The pause lets each pick be handled before the other side is tapped.
            driver.settle(1000);
        }
        driver.click(R.id.btn_submit);
        // After submitting, the record's realNameState becomes 1, and the app then shows a dialog
        // closed with "好的".
        assertTrue(driver.visibleTexts().toString(), ScreenSession.waitFor(() -> me.realNameState == 1));
        driver.clickInDialog("好的");
        assertEquals("张三", me.trueName);
        // The tab shows the review state once it has fetched the new realNameState.
        assertTrue(driver.shows("审核中", 5000));

        // Staff certify the real name; the bank details may follow.
        me.realNameState = 3;
        // The settings round trip makes the tab fetch again, so it sees realNameState 3.
        driver.click(R.id.iv_setting);
        driver.back();
        assertTrue(driver.shows("已认证", 5000));
        // With the real name certified, the finance entry opens CaiwuRZActivity directly, with no
        // dialog.
        driver.click(R.id.ll_caiwu);
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof CaiwuRZActivity);
        ((EditText) driver.top().findViewById(R.id.edit_account)).setText("zhangsan@example.com");
        driver.click(R.id.btn_submit);
        // Submitting the account sets bankState to 1 and stores the account text as entered.
        assertTrue(ScreenSession.waitFor(() -> me.bankState == 1));
        assertEquals("zhangsan@example.com", me.bankAccount);

        // Started with caiwu_auth_type 1, the same screen shows the stored account, proving it can
        // be read back from the backend.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), CaiwuRZActivity.class).putExtra("caiwu_auth_type", 1);
        driver.start(details);
        assertTrue(driver.shows("zhangsan@example.com", 5000));
    }

    @Test
    public void idPhotoIsUploadedAndThenUnderReview() throws Exception {
        Store.User me = mineTab("照片人");
        // The intent is kept so the same screen can be started a second time below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.mine.IDPictureActivity.class);
        driver.start(intent);
        driver.settle(1000);
        // Tapping submit with no picture gives only a toast and uploads nothing.
        driver.click(R.id.btn_authentication);
        assertEquals("请选择图片后再进行认证", ScreenSession.latestToast());
        driver.click(R.id.iv_id_picture);
        driver.clickInDialog("从手机相册选择");
        driver.pick("idphoto.jpg");
        driver.click(R.id.btn_authentication);
        // The backend record changes first; the success toast may come a moment later, so each is
        // waited for separately.
        assertTrue(ScreenSession.waitFor(() -> "201".equals(me.idPhotoState)));
        assertTrue(ScreenSession.waitFor(() -> "ID照上传成功".equals(ScreenSession.latestToast())));

        // Starting the screen again makes it read the new state, which it shows in the submit
        // button's label.
        driver.start(intent);
        assertTrue(driver.shows("提交认证审核(审核中)", 5000));
    }

    @Test
    public void inviteShowsTextCountsRecordsAndTheSharedPoster() throws Exception {
        Store.User me = mineTab("邀请人");
        Store.User friend = backend.register(newPhone(), "pw", "被邀请的");
        // Setting the friend's inviter to my id is what makes the count below "1人" and the
        // friend's name appear in the invite records.
        friend.inviter = me.id;
        driver.start(new Intent(RuntimeEnvironment.getApplication(), com.elderix.project.module.mine.InviteFriendActivity.class));
        // The expected text embeds my numeric id and a line break exactly as the screen builds it.
        assertTrue(driver.visibleTexts().toString(), driver.shows("邀请好友注册时填写邀请码" + me.id + "\n好友完成注册后你将获得邀请奖励", 5000));
        assertTrue(driver.shows("1人", 3000));
        driver.click(R.id.tv_invite_list);
        assertTrue(driver.shows("被邀请的", 3000));
        // The invite poster image must have been drawn into iv_code_bg.
        assertNotNull(((android.widget.ImageView) driver.top().findViewById(R.id.iv_code_bg)).getDrawable());

        driver.click(R.id.tv_invite);
        // A device has its camera folder.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // The long press saves the poster. The DCIM folder made just before is where a device
        // keeps photos.
        driver.top().findViewById(R.id.tv_save).performLongClick();
        driver.settle(300);
        // The toast begins with the fixed label and goes on with text that varies. Only the prefix
        // is checked, and the full toast is shown on failure.
        assertTrue(String.valueOf(ScreenSession.latestToast()), String.valueOf(ScreenSession.latestToast()).startsWith("保存成功："));
        driver.click(R.id.tv_wechat);
        // Sharing to chat opens a fragment tagged "invite" on the top screen.
        assertNotNull(((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("invite"));
    }

    /** Clicks the row's action button in the list; returns what the click asked to start, if anything. */
    private Intent operate(int listId, int row) {
        RecyclerView list = driver.top().findViewById(listId);
        // row is the index among the list's laid-out children, not the adapter position, so it
        // only matches while the rows in question are on screen.
        return opensView(list.getChildAt(row).findViewById(R.id.tv_operation));
    }

    private Intent opensView(View view) {
        // Same steps as opens, but for a view found inside a list row or elsewhere, not by id on
        // the top screen.
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void taskCentreSignsInMakesUpClaimsAndLeadsToEachTask() throws Exception {
        Store.User me = mineTab("签到人");
        driver.start(new Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.mine.TaskCenterActivity.class));
        assertTrue(driver.visibleTexts().toString(), driver.shows("已签到0/7天", 5000));
        RecyclerView days = driver.top().findViewById(R.id.rv_sign_day);
        // Child 6 is the day that can be signed now: signing it pays 10 gold to a user who had 0
        // and moves the count to 1/7.
        days.getChildAt(6).performClick();
        assertTrue(ScreenSession.waitFor(() -> me.gold == 10));
        assertTrue(driver.shows("已签到1/7天", 5000));

        // Yesterday is made up for gold, which at first is too little.
        days.getChildAt(5).performClick();
        driver.settle(300);
        driver.top().findViewById(R.id.tv_sure).performClick();
        assertTrue(ScreenSession.waitFor(() -> "补签余额不足".equals(ScreenSession.latestToast())));
        // Starting from 100 gold, the make-up costs 10, which leaves the 90 checked below, and the
        // count becomes 2/7.
        me.gold = 100;
        days.getChildAt(5).performClick();
        driver.settle(300);
        driver.top().findViewById(R.id.tv_sure).performClick();
        assertTrue(ScreenSession.waitFor(() -> me.gold == 90));
        assertTrue(driver.shows("已签到2/7天", 5000));
        // The next make-up dialog, closed by a tap outside it, costs nothing.
        days.getChildAt(4).performClick();
        driver.settle(300);
        // A touch down at (0, 0) on DialogPlus's outer container lands outside the dialog's
        // content. That dismisses it, so no make-up is charged.
        days.getRootView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        driver.settle(1000);
        // The balance is read after a full second so any late charge would have shown.
        assertEquals(90, me.gold);

        // Each task leads to its screen; a done one pays its gold once.
        assertTrue(driver.visibleTexts().toString(), driver.shows("上传证件照(0/1)", 5000));
        assertEquals(com.elderix.cibao.person.EditPersonActivity.class.getName(), operate(R.id.rv_novice, 0).getComponent().getClassName());
        assertEquals(com.elderix.project.module.mine.IDPictureActivity.class.getName(), operate(R.id.rv_novice, 1).getComponent().getClassName());
        // The first daily task leaves the voice view image_voice on the top screen, and img_back
        // closes it again.
        operate(R.id.rv_daily, 0);
        assertNotNull(driver.top().findViewById(R.id.image_voice));
        driver.top().findViewById(R.id.img_back).performClick();
        // Posting a signature to the profile endpoint directly meets novice task 0, so its button
        // turns to "领取".
        ScreenSession.post("http://api.example:9001/Api/piaoliupingUserInfoEdit.aspx", "userid", String.valueOf(me.id), "user_sign", "你好");
        assertTrue(driver.shows("领取", 5000));
        // Claiming the task takes the gold from 90 to 140, so it pays 50 once. After that it reads
        // "已完成".
        operate(R.id.rv_novice, 0);
        assertTrue(ScreenSession.waitFor(() -> me.gold == 140));
        assertTrue(driver.shows("已完成", 5000));

        Intent rules = opensView(driver.top().findViewById(R.id.tv_rule));
        // The rules link carries its page address in web_url.
        assertEquals("http://app.example:8001/api/advertis/15.html", rules.getStringExtra("web_url"));
    }

    @Test
    public void pricesSetForMessagesAndCalls() throws Exception {
        Store.User me = mineTab("定价人");
        driver.start(new Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.mine.EditTalkPriceActivity.class));
        ((EditText) driver.top().findViewById(R.id.edit_price)).setText("5");
        ((EditText) driver.top().findViewById(R.id.edit_price_voice)).setText("12.9");
        // The save button is found by its text among the screen's views, since it is not looked up
        // by id here.
        assertTrue(AppDriver.clickText(driver.top().getWindow().getDecorView(), "保存"));
        assertTrue(ScreenSession.waitFor(() -> "设置成功".equals(ScreenSession.latestToast())));
        assertEquals(5, me.msgPrice);
        // The voice price entered as "12.9" ends up stored as 12, so only whole units reach the
        // record.
        assertEquals(12, me.callPrice);
    }

    @Test
    public void levelsFromTheCountersAndVipLeftUnpaid() throws Exception {
        Store.User me = mineTab("等级人");
        // Both counters are set before the level screen opens, so its first fetch already sees
        // them.
        me.treasure = 150;
        me.charm = 500;
        driver.click(R.id.tv_level);
        assertTrue(driver.visibleTexts().toString(), driver.shows("还差250经验升级为“Lv.2”等级", 5000));
        ((androidx.viewpager.widget.ViewPager) driver.top().findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(driver.visibleTexts().toString(), driver.shows("还差400经验升级为“Lv.3”等级", 5000));

        driver.back();
        driver.click(R.id.tv_vip_center);
        assertTrue(driver.shows("VIP130元/月", 5000));
        driver.click(R.id.tv_open);
        // The pay-type chooser is a DialogFragment found by its tag "pay_type".
        androidx.fragment.app.DialogFragment payType = (androidx.fragment.app.DialogFragment)
                ((FragmentActivity) driver.top()).getSupportFragmentManager().findFragmentByTag("pay_type");
        payType.getView().findViewById(R.id.iv_alipay).performClick();
        // Choosing Alipay ends in the failure toast, since no payment completes here.
        assertTrue(ScreenSession.waitFor(() -> "支付失败".equals(ScreenSession.latestToast())));
        // The VIP endpoint still reports vip_id "0", so the failed payment granted nothing.
        String vip = ScreenSession.post("http://line.example:9001/Api/piaoliupinguservipdata.aspx", "userid", String.valueOf(me.id));
        assertTrue(vip, vip.contains("\"vip_id\":\"0\""));
    }
}

