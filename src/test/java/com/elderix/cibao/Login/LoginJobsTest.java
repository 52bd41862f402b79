/*
 * Runs the app's real login screens under Robolectric. driver, from JobsTestBase, launches
 * activities and advances looper time; backend holds in its Store the users that the app's
 * requests change. Each test registers or logs in a fresh phone from newPhone() and steps the
 * screens by typing into and clicking view ids. It then checks the screen reached, the saved
 * preferences, UserManager and the backend's stored user. Waits poll driver.settle in short steps
 * against a wall-clock limit, so slow answers only lengthen a test.
 */
package com.elderix.cibao.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.elderix.cibao.main.MainActivity;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

/**
 * The login and registration jobs from the app's start, against the backend stand-in, grouped by
 * screen: splash, login, forgotten password, profile completion, phone binding, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobsTestBase {

    // ---- helpers ----

    private <T extends View> T view(int id) {
        // Looks the id up on the top activity and fails with the id and the activity in the
        // message. A missing view then points at the wrong screen instead of causing a later
        // NullPointerException.
        T v = driver.top().findViewById(id);
        assertNotNull("view " + id + " on " + driver.top(), v);
        return v;
    }

    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's one-click-at-a-time guard reset, as a person's next tap would. */
    private void click(int id) {
        // performClick is true only when a click listener ran, so a view with no listener fails
        // here. The 50 ms settle lets the next click through.
        assertTrue(view(id).performClick());
        driver.settle(50);
    }

    /** The latest toast's text (utilcode shows it in a view of its own). */
    /** Settles until the screen shows the text, for up to twenty seconds. */
    private boolean shows(String text) {
        // Polls in 100 ms steps for up to 20 s of real time, then checks once more. The caller's
        // assertion, which prints the visible texts, sees the final state.
        long end = System.currentTimeMillis() + 20000;
        while (!driver.visibleTexts().contains(text) && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        return driver.visibleTexts().contains(text);
    }

    /** Settles until the latest toast says the text (a stand-in's answer may be slow on a loaded machine). */
    private String awaitToast(String text) {
        // Returns the text found instead of a boolean, so assertEquals shows which toast appeared
        // when the wait runs out.
        long end = System.currentTimeMillis() + 20000;
        while (!text.equals(toast()) && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        return toast();
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // A toast without a custom view falls back to Robolectric's recorded text, and
        // String.valueOf turns a missing toast into "null". A custom view's non-empty texts are
        // joined with spaces in view order.
        if (toast == null || toast.getView() == null) {
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        List<String> texts = new ArrayList<>();
        texts(toast.getView(), texts);
        return String.join(" ", texts);
    }

    private static void texts(View v, List<String> out) {
        // Walks depth-first in child order, skipping empty TextViews.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                texts(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private Activity loginScreen() {
        driver.launch();
        Activity top = driver.settleUntil(LoginActivity.class, 5000);
        assertTrue(String.valueOf(top), top instanceof LoginActivity);
        // The screen has its config answer (a login tapped before it only fetches the config).
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s for user_protocol, the preference the config answer fills, to become
        // non-empty.
        while (SPUtils.getInstance().getString("user_protocol").isEmpty() && System.currentTimeMillis() < end) {
            driver.settle(100);
        }
        return top;
    }

    private void save(String phone, String password) {
        // Stores the password hashed with the app's own md5, the same form the tests later compare
        // against, so the splash can log in with it.
        SharepreferencesUtils.put("user_phone", phone);
        SharepreferencesUtils.put("user_psd", CommonUtils.md5(password));
    }

    // ---- splash ----

    @Test
    public void splashWithSavedLoginLandsOnMainFirstTab() {
        String phone = newPhone();
        backend.register(phone, "secret1", "小明");
        save(phone, "secret1");
        driver.launch();
        // The splash logs in from the saved phone and hash with no screen input; the user id and
        // nickname then come from the backend's record.
        Activity top = driver.settleUntil(MainActivity.class, 8000);
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // The config answer opens the live tab first.
        assertTrue(top.findViewById(R.id.tv_live).isSelected());
        assertEquals(String.valueOf(backend.user(phone).id), UserManager.getInstance().getUserId());
        assertEquals("小明", UserManager.getInstance().getUserData().getName_nike());
    }

    @Test
    public void splashWithSavedWrongPasswordEndsOnLogin() {
        String phone = newPhone();
        backend.register(phone, "secret1", "小明");
        save(phone, "wrong");
        driver.launch();
        Activity top = driver.settleUntil(LoginActivity.class, 8000);
        assertTrue(String.valueOf(top), top instanceof LoginActivity);
        // An empty user id means no session was set up after the refused saved login.
        assertEquals("", UserManager.getInstance().getUserId());
    }

    // ---- login screen ----

    @Test
    public void requestSmsCode() {
        String phone = newPhone();
        loginScreen();
        type(R.id.edit_phone, phone);
        click(R.id.tv_get_code);
        driver.settle(1500);
        // The code is read from the backend, since no SMS leaves it; the toast confirms that the
        // app got a success answer.
        assertNotNull(backend.lastSmsCode(phone));
        assertEquals("发送成功", awaitToast("发送成功"));
    }

    @Test
    public void loginWithPhoneAndCode() {
        String phone = newPhone();
        backend.register(phone, "secret1", "小明");
        loginScreen();
        type(R.id.edit_phone, phone);
        click(R.id.tv_get_code);
        driver.settle(1000);
        type(R.id.et_code, backend.lastSmsCode(phone));
        click(R.id.tv_login);
        Activity top = driver.settleUntil(MainActivity.class, 8000);
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // A successful code login saves the phone for the next splash.
        assertEquals(phone, SharepreferencesUtils.getString("user_phone", ""));
    }

    @Test
    public void loginWithPhoneAndPassword() {
        String phone = newPhone();
        backend.register(phone, "secret1", "小明");
        loginScreen();
        click(R.id.tv_jump);
        type(R.id.edit_phone, phone);
        type(R.id.et_psd, "secret1");
        click(R.id.tv_login);
        Activity top = driver.settleUntil(MainActivity.class, 8000);
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // Password login saves the md5 of the typed password, the same form save() writes.
        assertEquals(CommonUtils.md5("secret1"), SharepreferencesUtils.getString("user_psd", ""));
    }

    @Test
    public void passwordLoginRefusalsShownAsMapped() {
        String phone = newPhone();
        Store.User u = backend.register(phone, "secret1", "小明");
        Activity login = loginScreen();
        click(R.id.tv_jump);
        type(R.id.edit_phone, phone);
        type(R.id.et_psd, "wrong");
        click(R.id.tv_login);
        // Three refusals in turn, each shown its own way. A wrong password opens a dialog that
        // tv_sure dismisses, a banned account shows a toast, and a cancelled account opens a
        // dialog again.
        assertTrue(driver.visibleTexts().toString(), shows("账号或密码错误，请重新输入"));
        click(R.id.tv_sure);
        driver.settle(500);

        // The flags change the backend's stored user directly and take effect on the next login
        // request.
        u.banned = true;
        type(R.id.et_psd, "secret1");
        click(R.id.tv_login);
        driver.settle(1500);
        assertEquals("您因违规无法登录，请稍后再试！", awaitToast("您因违规无法登录，请稍后再试！"));

        u.banned = false;
        u.cancelled = true;
        click(R.id.tv_login);
        assertTrue(driver.visibleTexts().toString(), shows("您帐号已注销，无法恢复"));
        // Refusals never leave the login screen.
        assertTrue(driver.top() == login);
    }

    @Test
    public void weChatAndQqLoginFailuresAreHandled() {
        Activity login = loginScreen();
        click(R.id.iv_wechat);
        driver.settle(500);
        // The test run has no authorization for either third-party login, so both end in the same
        // failure toast and no session.
        assertEquals("授权失败", toast());
        click(R.id.iv_qq);
        driver.settle(500);
        assertEquals("授权失败", toast());
        assertTrue(driver.top() == login);
        assertEquals("", UserManager.getInstance().getUserId());
    }

    @Test
    public void firstRunProtocolDialogAndItsLinks() throws Exception {
        // isFirst set to true makes the login screen show the protocol dialog.
        SPUtils.getInstance().put("isFirst", true);
        loginScreen();
        driver.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first of the two links opens WebActivity2 with the saved user_protocol url. The url
        // is then fetched to check that the backend serves it.
        assertEquals(2, links.length);
        links[0].onClick(content);
        Activity web = driver.settleUntil(WebActivity2.class, 3000);
        assertTrue(String.valueOf(web), web instanceof WebActivity2);
        String url = web.getIntent().getStringExtra("web_url");
        assertEquals(SPUtils.getInstance().getString("user_protocol"), url);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        driver.back();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        // Confirming closes the dialog and clears isFirst, so the dialog is not shown again.
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
    }

    // ---- forgotten password ----

    @Test
    public void resetForgottenPassword() {
        String phone = newPhone();
        Store.User u = backend.register(phone, "secret1", "小明");
        loginScreen();
        click(R.id.tv_forget_psd);
        Activity forget = driver.settleUntil(ForgetPsdActivity.class, 2000);
        assertTrue(String.valueOf(forget), forget instanceof ForgetPsdActivity);
        type(R.id.edit_phone, phone);
        click(R.id.tv_get_code);
        driver.settle(1000);
        type(R.id.et_code, backend.lastSmsCode(phone));
        type(R.id.et_psd, "secret2");
        click(R.id.tv_register);
        driver.settle(1500);
        assertEquals("修改成功！", awaitToast("修改成功！"));
        assertTrue(forget.isFinishing() || forget.isDestroyed());
        // The backend keeps the password as the md5 the app sends, so the new password is compared
        // in that form.
        assertEquals(CommonUtils.md5("secret2"), u.password);
    }

    // ---- new account ----

    @Test
    public void newAccountCompletesProfileToMain() {
        String phone = newPhone();
        loginScreen();
        type(R.id.edit_phone, phone);
        click(R.id.tv_get_code);
        driver.settle(1000);
        type(R.id.et_code, backend.lastSmsCode(phone));
        click(R.id.tv_login);
        // An unknown phone logged in by code goes to profile completion instead of the main
        // screen.
        Activity complete = driver.settleUntil(CompleteMaterialActivity.class, 8000);
        assertTrue(String.valueOf(complete), complete instanceof CompleteMaterialActivity);

        click(R.id.cl_female);
        click(R.id.tv_birth);
        DatePickerDialog picker = null;
        // Takes the last showing DatePickerDialog; if none is showing, picker stays null and the
        // next line fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DatePickerDialog && d.isShowing()) {
                picker = (DatePickerDialog) d;
            }
        }
        // DatePicker months count from 0, so 4 is May and the field reads 1995/5/20.
        picker.getDatePicker().updateDate(1995, 4, 20);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        type(R.id.edit_name, "小-红|");
        click(R.id.tv_complete);
        Activity top = driver.settleUntil(MainActivity.class, 8000);
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        // Sent again on the new connection as the button sent it, its '-' and '|' left out.
        Store.User u = backend.user(phone);
        assertEquals("小红", u.nick);
        assertFalse(u.male);
        assertEquals("1995/5/20", ((TextView) complete.findViewById(R.id.tv_birth)).getText().toString());
    }

    // ---- bind phone ----

    @Test
    public void bindPhone() {
        String phone = newPhone();
        // The test logs in first, so the binding moves the current account to a second fresh
        // phone.
        main(phone);
        String newPhone = newPhone();
        Activity bind = driver.start(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class));
        type(R.id.edit_phone, newPhone);
        click(R.id.tv_get_code);
        driver.settle(1000);
        type(R.id.et_code, backend.lastSmsCode(newPhone));
        type(R.id.et_psd, "secret3");
        type(R.id.et_sure_psd, "secret3");
        click(R.id.tv_toolbar_right);
        driver.settle(1500);
        assertEquals("绑定成功", awaitToast("绑定成功"));
        assertTrue(bind.isFinishing() || bind.isDestroyed());
        Store.User u = backend.user(newPhone);
        // The backend's user found by the new phone is the logged-in one, with the new password
        // hash, and UserManager's cached profile carries the new number.
        assertEquals(UserManager.getInstance().getUserId(), String.valueOf(u.id));
        assertEquals(CommonUtils.md5("secret3"), u.password);
        assertEquals(newPhone, UserManager.getInstance().getUserData().getUser_mobile_phone());
    }

    // ---- main screen ----

    private Activity main() {
        return main(newPhone());
    }

    /** Starts from the launcher with a saved login of a registered phone, ending on MainActivity. */
    private Activity main(String phone) {
        // Registers only when the phone is new, so a test can prepare the user first or log in
        // twice with the same phone.
        if (backend.user(phone) == null) {
            backend.register(phone, "secret1", "小明");
        }
        save(phone, "secret1");
        driver.launch();
        Activity top = driver.settleUntil(MainActivity.class, 8000);
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        return top;
    }

    @Test
    public void mainLogsIntoImThroughStandIn() {
        List<StatusCode> seen = new ArrayList<>();
        // Registered before launch, so the observer sees every status change and LOGINED shows
        // that the IM login went through the test backend.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(seen::add, true);
        main();
        assertTrue(seen.toString(), seen.contains(StatusCode.LOGINED));
    }

    @Test
    public void mainSwitchesFiveTabs() {
        Activity m = main();
        int[] buttons = {R.id.iv_shengyou_bg, R.id.iv_live_bg, R.id.iv_beach_bg, R.id.iv_msg_bg, R.id.iv_mine_bg};
        int[] tabs = {R.id.tv_shengyou, R.id.tv_live, R.id.tv_beach, R.id.tv_msg, R.id.tv_mine};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            driver.settle(300);
            for (int j = 0; j < tabs.length; j++) {
                // After each tap, exactly the matching tab label is selected and the other four
                // are not.
                assertEquals(i == j, m.findViewById(tabs[j]).isSelected());
            }
        }
    }

    @Test
    public void backTwiceLeavesAndDisconnects() {
        Activity m = main();
        assertTrue(SocketManger.getInstance().isConnect());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        m.dispatchKeyEvent(back);
        // The first press only warns by toast and keeps the socket up.
        assertEquals("再按一次退出程序", toast());
        assertTrue(SocketManger.getInstance().isConnect());
        // The second press ends the process: System.exit is caught here.
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty, so installing and later restoring the manager is allowed;
        // checkExit turns System.exit into an exception that carries the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            m.dispatchKeyEvent(back);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run under the previous manager even when an
            // assertion fails.
            System.setSecurityManager(before);
        }
        // The exit path has closed the app socket and finished the activity.
        assertFalse(SocketManger.getInstance().isConnect());
        assertTrue(m.isFinishing());
    }

    /** The texts of a dialog's window, and a click on its view with the given text. */
    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        // Reads every text in the dialog's decor view, title and buttons included.
        texts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static boolean clickText(View v, String text) {
        // Clicks the first TextView, depth-first, whose text equals the given one, and returns
        // performClick's result; returns false when none matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void forcedOfflineShowsDialogThenLogin() throws Exception {
        String phone = newPhone();
        main(phone);
        // The same account logs in on another device: the server puts this one offline (T0 778).
        try (Socket other = new Socket("127.0.0.1", Backend.MAIN_SOCKET_PORT)) {
            OutputStream out = other.getOutputStream();
            out.write(new LoginSendData(phone, CommonUtils.md5("secret1"), "other-device", "1.1.1").toString()
                    .getBytes(StandardCharsets.UTF_8));
            out.flush();
            driver.settle(1500);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog).toString(), texts(dialog).contains("你的账号已在异地登录，请修改密码"));
        assertFalse(SocketManger.getInstance().isConnect());
        // Being put offline also disconnects the socket and erases the saved password hash.
        assertEquals("", SharepreferencesUtils.getString("user_psd", ""));
        // The dialog's confirm button leads to the login screen.
        assertTrue(clickText(dialog.getWindow().getDecorView(), "确定"));
        Activity top = driver.settleUntil(LoginActivity.class, 3000);
        assertTrue(String.valueOf(top), top instanceof LoginActivity);
    }

    @Test
    public void bannedOrNoticedOfflineShowsTheServersText() {
        String phone = newPhone();
        main(phone);
        assertTrue(backend.forceOffline(phone, "账号异常，请联系客服"));
        driver.settle(1500);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("账号异常，请联系客服"));
        // Logged in again, then banned: J1 778.
        ShadowDialog.reset();
        SocketManger.getInstance().disconnect();
        driver.top().finish();
        save(phone, "secret1");
        main(phone);
        // A ban while connected puts the app offline with its own ban text, not the text passed to
        // forceOffline above.
        assertTrue(backend.ban(phone));
        driver.settle(1500);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("你已被系统强制下线，请联系客服"));
    }
}
