/*
 * Drives the settings screens from the app's start through the driver and backend of JobsTestBase.
 * Each test logs in a fresh phone, reaches settings from the mine tab, and acts through views and
 * dialogs. It then checks both the screen and the backend's user record, which the screens change
 * in place. The restart helper finishes every running screen and writes a saved login, so the next
 * launch takes the saved-login path; the young mode tests use it to show the record's youthMode
 * flag deciding where that start lands.
 */
package com.elderix.cibao.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/** Settings, blacklist, log out, account cancellation and young mode, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest extends JobsTestBase {

    /** The app's start logged in as a new user, then the mine tab's settings. */
    private Store.User settings(String phone) {
        // The returned record is the backend's own object, so later assertions on its fields see
        // what the screens changed on the server.
        driver.launchLoggedIn(phone, "设置者");
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.iv_setting);
        // The assertion message is the top screen, so a failure names where navigation ended.
        assertTrue(String.valueOf(driver.top()), driver.top() instanceof SettingActivity);
        return backend.user(phone);
    }

    /** A person's touch on a switch (the screen acts on pressed switches only). */
    private void toggle(int id) {
        Switch s = driver.top().findViewById(id);
        s.setPressed(true);
        s.performClick();
        s.setPressed(false);
        // Each toggle sends a request; the short settle lets its reply land before the next
        // toggle.
        driver.settle(300);
    }

    @Test
    public void switchesAreKeptByTheServerAndShownAgain() {
        Store.User me = settings(newPhone());
        // A new user's message switch starts checked. Toggling it is kept as pushBit false, and
        // toggling the call switch is kept as serviceState true.
        assertTrue(((Switch) driver.top().findViewById(R.id.switch_message_send)).isChecked());
        toggle(R.id.switch_message_send);
        toggle(R.id.switch_accept_phone);
        driver.settle(1000);
        assertFalse(me.pushBit);
        assertTrue(me.serviceState);

        // Leaving settings and opening it again makes the screen load the switch states anew. The
        // checks below therefore read what the server kept, not what the old views held.
        driver.back();
        driver.click(R.id.iv_setting);
        driver.settle(1500);
        assertFalse(((Switch) driver.top().findViewById(R.id.switch_message_send)).isChecked());
        assertTrue(((Switch) driver.top().findViewById(R.id.switch_accept_phone)).isChecked());

        // driver.click returns the screen it opened, so each entry is checked by class and then
        // closed with back.
        assertEquals(FeedBackActivity.class, driver.click(R.id.tv_feed_back).getClass());
        driver.back();
        assertEquals(AboutUsActivity.class, driver.click(R.id.tv_about).getClass());
        driver.back();
        assertEquals(YoungModeActivity.class, driver.click(R.id.tv_young_mode).getClass());
    }

    @Test
    public void blacklistRemovesAUser() {
        String phone = newPhone();
        Store.User other = backend.register(newPhone(), "pw", "小黑");
        // The block is set on the record before login, so the list is filled on its first load.
        backend.register(phone, "secret1", "设置者").blocked.add(other.id);
        settings(phone);
        driver.click(R.id.tv_hmd);
        RecyclerView list = driver.top().findViewById(R.id.recycler_view);
        assertTrue(driver.shows("小黑", 5000));
        // Removing the only row must empty both the adapter and the blocked set on the server.
        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        driver.settle(1000);
        assertEquals("已移出黑名单", ScreenSession.latestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(backend.user(phone).blocked.isEmpty());
    }

    @Test
    public void logOutEndsOnLoginAndTheNextStartToo() {
        settings(newPhone());
        driver.click(R.id.btn_exit_app);
        // Exit asks for confirmation. Only after 确定 must the socket be disconnected and the saved
        // password emptied.
        driver.clickInDialog("确定");
        Activity top = driver.settleUntil(LoginActivity.class, 5000);
        assertTrue(String.valueOf(top), top instanceof LoginActivity);
        assertFalse(SocketManger.getInstance().isConnect());
        // With the saved password emptied, the relaunch below is expected to stop at login again.
        assertEquals("", SharepreferencesUtils.getString("user_psd", ""));

        driver.launch();
        top = driver.settleUntil(LoginActivity.class, 5000);
        assertTrue(String.valueOf(top), top instanceof LoginActivity);
    }

    @Test
    public void cancelledAccountCannotLogInAgain() {
        String phone = newPhone();
        Store.User me = settings(phone);
        // tv_zhuxiao opens the cancellation page, and tv_logout there starts cancellation, which a
        // dialog confirms. The record's cancelled flag is then checked.
        driver.click(R.id.tv_zhuxiao);
        driver.click(R.id.tv_logout);
        driver.clickInDialog("确定");
        Activity login = driver.settleUntil(LoginActivity.class, 5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertTrue(me.cancelled);

        driver.settle(1000);
        // After the login screen settles, tv_jump is pressed before the phone and password are
        // typed.
        driver.click(R.id.tv_jump);
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_psd)).setText("secret1");
        driver.click(R.id.tv_login);
        // On failure, the message lists every visible text. The refused login must also leave the
        // same login screen on top.
        assertTrue(driver.visibleTexts().toString(), driver.shows("您帐号已注销，无法恢复", 5000));
        assertTrue(driver.top() == login);
    }

    /** Types six digits into the password boxes, as a person does box by box. */
    private void typePassword(String pwd) {
        // The six boxes are filled in order, one character each, so pwd needs at least six
        // characters or substring throws.
        int[] boxes = {R.id.et_pwd1, R.id.et_pwd2, R.id.et_pwd3, R.id.et_pwd4, R.id.et_pwd5, R.id.et_pwd6};
        for (int i = 0; i < 6; i++) {
            ((EditText) driver.top().findViewById(boxes[i])).setText(pwd.substring(i, i + 1));
        }
        // The settle lets the screen react to the sixth digit. After the first entry it moves to
        // the 确认密码 step.
        driver.settle(500);
    }

    /** Saves the login as LoginActivity leaves it and starts the app afresh, as after a restart. */
    private Activity restart(String phone, Class<? extends Activity> lands) {
        // Disconnecting and finishing every activity leaves no running screens, so launch starts
        // as after a restart.
        SocketManger.getInstance().disconnect();
        for (Activity a : ActivityUtils.getActivityList()) {
            a.finish();
        }
        driver.settle(100);
        SharepreferencesUtils.put("user_phone", phone);
        // The password is saved as the md5 of secret1, so restart suits only users registered with
        // secret1.
        SharepreferencesUtils.put("user_psd", com.elderix.tutuyue.utils.CommonUtils.md5("secret1"));
        driver.launch();
        // Waits up to 8000 ms for the expected screen. With young mode on, the saved-login start
        // stops at YoungModeActivity instead of the main screen.
        Activity top = driver.settleUntil(lands, 8000);
        assertTrue(String.valueOf(top), lands.isInstance(top));
        return top;
    }

    @Test
    public void youngModeFromTheLiveTabLocksTheNextLoginUntilTurnedOff() {
        String phone = newPhone();
        driver.launchLoggedIn(phone, "小明");
        Store.User me = backend.user(phone);
        driver.click(R.id.iv_live_bg);
        // Tapping the live tab brings up a reminder dialog whose ll_set_young entry leads to the
        // young mode screen.
        Dialog reminder = ShadowDialog.getLatestDialog();
        reminder.findViewById(R.id.ll_set_young).performClick();
        driver.settle(300);
        assertTrue(driver.shows("打开青少年模式", 3000));
        driver.click(R.id.tv_action);
        // The password is typed twice: first to set it, then, once 确认密码 shows, to confirm it.
        // Matching entries turn youthMode on in the record.
        typePassword("246810");
        assertTrue(driver.shows("确认密码", 3000));
        typePassword("246810");
        assertTrue(driver.shows("关闭青少年模式", 3000));
        assertTrue(me.youthMode);

        // After the restart lands on YoungModeActivity, typing the same password turns young mode
        // off and lets the app go on to MainActivity.
        restart(phone, YoungModeActivity.class);
        driver.click(R.id.tv_action);
        typePassword("246810");
        Activity top = driver.settleUntil(MainActivity.class, 5000);
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        assertFalse(me.youthMode);
    }

    @Test
    public void youngModeWrongPasswordIsRefused() {
        String phone = newPhone();
        Store.User me = backend.register(phone, "secret1", "小明");
        // Young mode and its password are set on the record directly, so 111111 is checked against
        // 135790 and must fail.
        me.youthMode = true;
        me.youthPassword = "135790";
        restart(phone, YoungModeActivity.class);
        driver.click(R.id.tv_action);
        typePassword("111111");
        // A wrong password must leave both the record flag and the screen as they were.
        assertEquals("密码错误", ScreenSession.latestToast());
        assertTrue(me.youthMode);
        assertTrue(driver.top() instanceof YoungModeActivity);
    }
}
