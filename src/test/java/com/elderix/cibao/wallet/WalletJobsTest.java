/*
 * Runs the wallet, bill and lottery flows through AppDriver from a launched, logged-in app,
 * against backend.Store users whose fields each test sets directly and later reads back. So an
 * assertion on me.gold or me.diamond depends on the backend changing those same objects.
 * openWallet, openWalletAs and withdrawTo repeat the mine tab → wallet center taps.
 * page(MyBillActivity, ...) reads the first row of a bill tab. For LotteryActivity, web finds its
 * WebView, page(path, ...) fetches the HTML of the URL it last loaded and checks for script calls,
 * and js calls the matching appSdk method by reflection. Asynchronous results such as pushes and
 * toasts are polled with ScreenSession.waitFor.
 */
package com.elderix.cibao.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elderix.cibao.person.PersonCenterActivity;
import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Store;
import backend.TestPayments;

/** The wallet jobs from the app's start (saved login → mine tab → wallet), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends JobsTestBase {

    /** Logs the phone in from the app's start with the given balances and opens the wallet from the mine tab. */
    private MyWalletActivity openWallet(String phone, long gold, long diamond) {
        // The nick is built from phone.substring(9), so a phone needs at least nine characters;
        // for "13700000001" this gives "01" and the nick "钱包01".
        Store.User me = backend.register(phone, OtherUser.PASSWORD, "钱包" + phone.substring(9));
        // The balances are written into the Store.User before launch, so the wallet's first load
        // already reads them.
        me.gold = gold;
        me.diamond = diamond;
        // driver.launchLoggedIn starts the app with a saved login as this phone, so no login
        // screen is driven here.
        driver.launchLoggedIn(phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_wallet_center);
        // The cast expects the top screen that settleUntil returns within 3000 ms to be the
        // wallet.
        return (MyWalletActivity) driver.settleUntil(MyWalletActivity.class, 3000);
    }

    /**
     * Converting with toString lets the assertions compare plain Strings whatever CharSequence the
     * view holds.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void walletShowsBalancesFollowsPushesAndExchangesDiamonds() throws Exception {
        // Starts with 300 gold and 1500 diamonds, which the two assertions below read straight
        // back.
        MyWalletActivity wallet = openWallet("13700000001", 300, 1500);
        assertEquals("300", text(wallet.tvGoldCount));
        assertEquals("1500", text(wallet.tvDiamondCount));

        Store.User me = backend.user("13700000001");
        // A gold change of 200 is pushed over the main socket rather than through a screen, and
        // the wallet must show 300 + 200 = 500 without being reopened.
        backend.mainSocket().changeGold(me, 200);
        assertTrue(ScreenSession.waitFor(() -> "500".equals(text(wallet.tvGoldCount))));

        // The test waits until the wallet holds the new rule text, because the exchange dialog
        // opened next shows whatever the wallet has at that moment.
        backend.exchangeText("1钻石可兑换1金币，每次至少500钻石");
        assertTrue(ScreenSession.waitFor(() -> !wallet.exchangeText.isEmpty()));
        driver.click(R.id.tv_change);
        // The exchange dialog is found by its fragment tag "diamondExCoinFragment", not through a
        // view id.
        DialogFragment dialog = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("diamondExCoinFragment");
        assertEquals("1钻石可兑换1金币，每次至少500钻石", text(dialog.getView().findViewById(R.id.tv_rule_content)));
        // The screen turns with the dialog open: the exchange goes on in the dialog made again.
        MyWalletActivity turned = (MyWalletActivity) driver.recreate();
        // The fragment is looked up again on the recreated activity, because the earlier instance
        // belongs to the destroyed one.
        dialog = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("diamondExCoinFragment");
        ((EditText) dialog.getView().findViewById(R.id.edit_num)).setText("1000");
        dialog.getView().findViewById(R.id.tv_ok).performClick();
        // Exchanging 1000 diamonds one-for-one gives gold 500 + 1000 = 1500 and diamonds 1500 −
        // 1000 = 500. The check is made on the recreated screen's views.
        assertTrue(ScreenSession.waitFor(() -> "1500".equals(text(turned.tvGoldCount)) && "500".equals(text(turned.tvDiamondCount))));
        assertTrue(ScreenSession.waitFor(() -> "兑换成功".equals(ScreenSession.latestToast())));
        // The 500 diamonds left are expected to read as "≈50.0元" right after the exchange.
        assertEquals("≈50.0元", text(turned.tvMoney));
    }

    @Test
    public void rechargeFromTheWalletLeavesTheOrderUnpaid() throws Exception {
        MyWalletActivity wallet = openWallet("13700000002", 100, 0);
        driver.click(R.id.tv_recharge);
        RechargeActivity recharge = (RechargeActivity) driver.settleUntil(RechargeActivity.class, 3000);
        assertTrue(driver.shows("金币余额：100", 2000));
        RecyclerView tiers = recharge.findViewById(R.id.rv_recharge);
        // The second recharge tier (adapter position 1) is tapped. It must already be laid out, or
        // findViewHolderForAdapterPosition returns null.
        tiers.findViewHolderForAdapterPosition(1).itemView.performClick();
        driver.click(R.id.tv_pay);
        // The payment choice is a DialogFragment tagged "pay_type", and the test taps its
        // iv_alipay option.
        DialogFragment payType = (DialogFragment) recharge.getSupportFragmentManager().findFragmentByTag("pay_type");
        payType.getView().findViewById(R.id.iv_alipay).performClick();
        // The payment is expected to fail with the "支付失败" toast.
        assertTrue(ScreenSession.waitFor(() -> "支付失败".equals(ScreenSession.latestToast())));
        driver.back();
        // After going back, the gold still reads 100, both on the wallet screen and in the Store
        // user. This shows the failed order added nothing.
        assertEquals("100", text(wallet.tvGoldCount));
        assertEquals("100", String.valueOf(backend.user("13700000002").gold));
    }

    /** Withdraw with real name and bank details certified: the diamonds go down and a withdrawal is kept. */
    @Test
    public void withdrawsDiamonds() throws Exception {
        Store.User me = backend.register("13700000003", OtherUser.PASSWORD, "提现");
        // A state of 3 for realNameState and bankState is used here for a certified real name and
        // bank, so the withdrawal gates let the request through.
        me.realNameState = 3;
        me.bankState = 3;
        me.diamond = 2500;
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_wallet_center);
        MyWalletActivity wallet = (MyWalletActivity) driver.settleUntil(MyWalletActivity.class, 3000);
        driver.click(R.id.tv_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) driver.settleUntil(WithdrawActivity.class, 3000);
        // 2000 is a multiple of 1000 and no more than the 2500 diamonds, so it passes every check.
        withdraw.mEtNum.setText("2000");
        driver.click(R.id.btn_sure);
        assertTrue(ScreenSession.waitFor(() -> "提交成功，请耐心等待".equals(ScreenSession.latestToast())));
        // 2500 − 2000 = 500 diamonds remain, and the amount field is emptied after a successful
        // submit.
        assertEquals("钻石余额：500", text(withdraw.tvDiamondCount));
        assertEquals("", text(withdraw.mEtNum));
        driver.back();
        // The wallet underneath shows the reduced balance once it is back on top.
        assertEquals("500", text(wallet.tvDiamondCount));
    }

    /** Each missing detail leads to its screen; a wrong amount or one above the diamonds is refused. */
    @Test
    public void refusesAWithdrawal() throws Exception {
        // The user is registered with an empty phone and logs in by tokeName. This is what
        // triggers the first gate, the bind-phone notice.
        Store.User me = backend.register("", OtherUser.PASSWORD, "微信用户");
        me.tokeName = "wx_wallet_1";
        me.diamond = 1500;
        driver.launchLoggedIn(me.tokeName, me.nick);
        // The gates are met one at a time in this order: phone binding, real name, then bank. Each
        // stage expects the notice for the first detail still missing and the screen that
        // confirming it opens.
        assertEquals(com.elderix.cibao.Login.BindPhoneActivity.class, withdrawTo("1000", "当前未绑定手机号码，是否前往绑定？").getClass());
        // Each stage closes the shared SocketManger connection and relaunches with a fresh
        // AppDriver, so the next launch starts from the user's changed fields.
        SocketManger.getInstance().disconnect();

        // Giving the user a phone clears the first gate, so the next attempt stops at real-name
        // verification.
        me.phone = "13700000004";
        driver = new AppDriver();
        driver.launchLoggedIn(me.phone, me.nick);
        assertEquals(com.elderix.cibao.mine.ShimingrenzhengActivity.class, withdrawTo("1000", "当前未实名验证，是否前往？").getClass());
        SocketManger.getInstance().disconnect();

        me.realNameState = 3;
        driver = new AppDriver();
        driver.launchLoggedIn(me.phone, me.nick);
        assertEquals(com.elderix.cibao.mine.CaiwuRZActivity.class, withdrawTo("1000", "当前未财务认证，是否前往？").getClass());
        SocketManger.getInstance().disconnect();

        me.bankState = 3;
        driver = new AppDriver();
        driver.launchLoggedIn(me.phone, me.nick);
        withdrawTo("1500", null);
        // 1500 is not a multiple of 1000. This refusal is asserted without waiting, so it appears
        // as soon as the button is pressed.
        assertEquals("提现必须是1000的整数倍", ScreenSession.latestToast());
        WithdrawActivity withdraw = (WithdrawActivity) driver.top();
        // A decimal amount such as "1000.5" is rejected with its own toast.
        withdraw.mEtNum.setText("1000.5");
        driver.click(R.id.btn_sure);
        assertEquals("提现失败，请输入正确的数字", ScreenSession.latestToast());
        withdraw.mEtNum.setText("2000");
        driver.click(R.id.btn_sure);
        // 2000 passes the format checks but exceeds the 1500 diamonds. That refusal arrives
        // asynchronously, so it is polled for, and the Store balance stays at 1500.
        assertTrue(ScreenSession.waitFor(() -> "账户余额不足提现要求".equals(ScreenSession.latestToast())));
        assertEquals(1500, me.diamond);
    }

    /**
     * From the main screen: wallet → withdraw, types the amount and presses withdraw; with a notice
     * expected, confirms it and returns the screen it leads to, else the withdraw screen.
     */
    private Activity withdrawTo(String amount, String notice) {
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_wallet_center);
        driver.settleUntil(MyWalletActivity.class, 3000);
        driver.click(R.id.tv_withdraw);
        WithdrawActivity withdraw = (WithdrawActivity) driver.settleUntil(WithdrawActivity.class, 3000);
        withdraw.mEtNum.setText(amount);
        driver.click(R.id.btn_sure);
        // With no notice expected, the withdraw screen is returned as-is, so the caller can read
        // the toast it raised and keep typing into mEtNum.
        if (notice == null) {
            return withdraw;
        }
        // The notice is taken as the latest dialog Robolectric tracked, and its text must contain
        // the expected prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains(notice));
        assertTrue(AppDriver.clickText(dialog.getWindow().getDecorView(), "确定"));
        // Confirming "确定" leads to another screen, which settle(500) returns as the new top
        // activity.
        return driver.settle(500);
    }

    /** The bills list what the user's earlier actions (on another device) stored, each under its tab. */
    @Test
    public void billsListEarlierActions() throws Exception {
        // This OtherUser acts as the app's user from another connection and stores the history
        // that the bills screen later lists.
        OtherUser earlier = OtherUser.register("13700000005", "账单");
        Store.User me = earlier.user;
        me.realNameState = 3;
        me.bankState = 3;
        // The friend is closed by try-with-resources once both gift exchanges are done. This
        // client, earlier, is closed by hand further on.
        try (OtherUser friend = OtherUser.register("13700000006", "好友")) {
            friend.user.gold = 2000;
            // The friend, holding 2000 gold, sends gifts to me over S1. The S2 reply's second
            // field is expected to be "300".
            friend.sendTo(String.valueOf(me.id), "S1", "W7β1-W8β1-W9β201-W0β2");
            assertEquals("300", friend.await("S2", 15000)[1]);
            // An X16 request with "600" is stored as the exchange record later shown as "600" and
            // "-600".
            earlier.sendTo("0", "X16", "600");
            assertEquals("500", earlier.await("X16", 15000)[1]);
            earlier.sendTo(String.valueOf(friend.user.id), "S1", "W7β1-W8β1-W9β101-W0β1");
            assertEquals("300", earlier.await("S2", 15000)[1]);
        }
        earlier.sendTo("0", "X17", "1000");
        assertEquals("500", earlier.await("X17", 15000)[1]);
        ScreenSession.post("http://api.example:9001/Api/piaoliupingPayOrder.aspx", "userid", String.valueOf(me.id), "money", "30",
                "vipid", "0", "paytype", "1");
        TestPayments.payAll(me);
        // The other connection closes before the app logs in as the same user.
        earlier.close();

        openWalletAs(me);
        driver.click(R.id.tv_toolbar_right);
        MyBillActivity bills = (MyBillActivity) driver.settleUntil(MyBillActivity.class, 3000);
        // Each tab's first row is compared field by field, in the order the view ids are passed.
        assertEquals(List.of("钻石收益", "2000"), page(bills, "收益记录", R.id.tv_title, R.id.tv_count));
        assertEquals(List.of("审核中", "1000", "\uffe5100.0"), page(bills, "提现记录", R.id.tv_record_title, R.id.tv_count, R.id.tv_cny));
        assertEquals(List.of("兑换成功", "600"), page(bills, "兑换记录", R.id.tv_title, R.id.tv_count));
        assertEquals(List.of("\uffe530", "300.0"), page(bills, "充值记录", R.id.tv_money, R.id.tv_count));
        assertEquals(List.of("好友", "2000", "跑车x2"), page(bills, "收礼记录", R.id.tv_nick, R.id.tv_money, R.id.tv_gift));
        assertEquals(List.of("好友", "10", "玫瑰x1"), page(bills, "送礼记录", R.id.tv_nick, R.id.tv_money, R.id.tv_gift));

        // The exchange and expense screens are started directly from intents rather than reached
        // by taps.
        Intent exchange = new Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.mine.ExchangeMoneyActivity.class);
        Activity exchanges = driver.start(exchange);
        assertTrue(driver.shows("兑换成功", 3000));
        assertTrue(driver.visibleTexts().contains("600"));
        Intent expenses = new Intent(RuntimeEnvironment.getApplication(), com.elderix.tutuyue.mvpactivity.mine.ExpensesRecordActivity.class);
        driver.start(expenses);
        assertTrue(driver.shows("提现", 3000));
        // The expense list is expected to hold the rose sent (-10), the exchange (-600) and the
        // withdrawal (-1000).
        assertTrue(driver.visibleTexts().containsAll(List.of("赠送玫瑰", "-10", "兑换金币", "-600", "-1000")));
    }

    /**
     * Same taps as openWallet, but for a user who already exists, whose balances the test does not
     * set.
     */
    private MyWalletActivity openWalletAs(Store.User me) {
        driver.launchLoggedIn(me.phone, me.nick);
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_wallet_center);
        return (MyWalletActivity) driver.settleUntil(MyWalletActivity.class, 3000);
    }

    /** Opens the bill tab and returns the texts of its first row's views, once they have loaded. */
    private List<String> page(MyBillActivity bills, String tab, int... ids) throws Exception {
        // The tab is chosen by clicking its text anywhere in the activity's view tree.
        assertTrue(AppDriver.clickText(bills.getWindow().getDecorView(), tab));
        ViewPager pager = bills.findViewById(R.id.viewpager);
        // ViewPager keeps pages next to the current one alive. So the current page is picked as
        // the fragment whose view is a direct child of the pager and whose user-visible hint is
        // set, and orElseThrow fails the test if there is none.
        androidx.fragment.app.Fragment fragment = bills.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && f.getView().getParent() == pager && f.getUserVisibleHint()).findFirst().orElseThrow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv);
        // The rows load asynchronously, and only the first child, the topmost laid-out row, is
        // read.
        assertTrue(ScreenSession.waitFor(() -> list.getChildCount() > 0));
        List<String> texts = new java.util.ArrayList<>();
        for (int id : ids) {
            texts.add(text(list.getChildAt(0).findViewById(id)));
        }
        return texts;
    }

    /**
     * The web pages of LotteryActivity, each loaded from the stand-in; what a page's script calls on
     * the appSdk bridge (Robolectric runs no script) is called as the page names it.
     */
    @Test
    public void lotteryWebPagesReachTheApp() throws Exception {
        Store.User friend = backend.register("13700000007", OtherUser.PASSWORD, "魅力之星");
        // The charm of 500 is what makes the rank page's HTML contain "魅力之星 500".
        friend.charm = 500;
        Store.User me = backend.register("13700000008", OtherUser.PASSWORD, "抽奖");
        me.gold = 100;
        driver.launchLoggedIn(me.phone, me.nick);
        // The rank button is expected to open LotteryActivity on the rank page, which page()
        // checks through settleUntil.
        driver.click(R.id.iv_rank);
        page("/Api/Rank/index.html?userid=" + me.id, "appSdk.GetAppUserInfo('" + friend.id + "')", "魅力之星 500");
        js("GetAppUserInfo", String.valueOf(friend.id));
        // The GetAppUserInfo call must open PersonCenterActivity with the friend's id in its
        // "use_id" extra.
        assertEquals(String.valueOf(friend.id), ((PersonCenterActivity) driver.settleUntil(PersonCenterActivity.class, 3000)).getIntent().getStringExtra("use_id"));

        // Two backs leave the profile and then the rank page, returning to the main screen.
        driver.back();
        driver.back();
        // The announcement becomes the first row of HuodongActivity, and tapping it opens
        // LotteryActivity on the lottery URL.
        backend.announce("幸运抽奖", "抽奖赢好礼", "http://api.example:9001/Api/Advertis/lottery.html");
        driver.click(R.id.iv_mine_bg);
        driver.click(R.id.tv_hdzx);
        RecyclerView activities = driver.settleUntil(com.elderix.cibao.mine.HuodongActivity.class, 3000).findViewById(R.id.rv);
        assertTrue(ScreenSession.waitFor(() -> activities.getChildCount() > 0));
        activities.getChildAt(0).performClick();
        WebView web = web(driver.settleUntil(com.elderix.cibao.web.LotteryActivity.class, 3000));
        page("/Api/Advertis/lottery.html", "appSdk.getUserGold()", "appSdk.StartDraw(1)", "appSdk.share(");
        js("getUserGold");
        // getUserGold answers by loading a javascript: URL into the WebView, so its reply is read
        // back from the last loaded URL.
        assertEquals("javascript:GetGold('100')", shadowOf(web).getLastLoadedUrl());
        js("StartDraw", 1);
        // StartDraw(1) answers with a LuckyDraw('1', ...) URL. Gold goes from 100 to 80, and the
        // bag gains exactly one item across all its entries.
        assertTrue(ScreenSession.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:LuckyDraw('1','")));
        assertEquals(80, me.gold);
        assertEquals(1, me.bag.values().stream().mapToInt(Integer::intValue).sum());
        js("share", "lottery");
        driver.settleUntil(com.elderix.project.module.mine.InviteFriendActivity.class, 3000);

        // Pages not reached by taps are opened directly with the "web_url" extra.
        driver.start(lottery("http://api.appserver.example:9001/Api/piaoliupingAdvertis/yueka.html?userid=" + me.id));
        page("/Api/piaoliupingAdvertis/yueka.html", "appSdk.Android_ToPay('yueka','30','30','月卡')", "appSdk.Android_Lingqu_yinka('1')");
        // The first claim succeeds and the second is refused with "已领取", so a claim counts only
        // once.
        js("Android_Lingqu_yinka", "1");
        assertTrue(ScreenSession.waitFor(() -> "领取成功，请前往背包查看！".equals(ScreenSession.latestToast())));
        js("Android_Lingqu_yinka", "1");
        assertTrue(ScreenSession.waitFor(() -> "已领取".equals(ScreenSession.latestToast())));
        // The page's pay call with 'yueka' opens BuyYuekaActivity, and below, 'first' opens
        // RechargeActivity.
        js("Android_ToPay", "yueka", "30", "30", "月卡");
        driver.settleUntil(com.elderix.tutuyue.mvpactivity.live.BuyYuekaActivity.class, 3000);

        driver.start(lottery("http://api.appserver.example:9001/Api/piaoliupingAdvertis/FirstPay.html?userid=" + me.id));
        page("/Api/piaoliupingAdvertis/FirstPay.html", "appSdk.Android_ToPay('first')");
        js("Android_ToPay", "first");
        driver.settleUntil(RechargeActivity.class, 3000);
    }

    private static Intent lottery(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), com.elderix.cibao.web.LotteryActivity.class)
                .putExtra("web_url", url).putExtra("showTitle", true);
    }

    /** The system WebView that the X5 view falls back to, on the screen. */
    private static WebView web(Activity screen) {
        // Breadth-first search from the decor view returns the first WebView found, and throws
        // AssertionError if the tree holds none.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>(List.of(screen.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof WebView) {
                return (WebView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no web view on " + screen);
    }

    /** The top screen's page is at the path given, and the stand-in serves it with these parts. */
    private void page(String path, String... parts) throws Exception {
        // The URL is the one the top LotteryActivity's WebView last loaded. The page is fetched
        // separately with java.net.URL and decoded as UTF-8 so its HTML can be searched.
        String url = shadowOf(web(driver.settleUntil(com.elderix.cibao.web.LotteryActivity.class, 3000))).getLastLoadedUrl();
        assertTrue(url, url.contains(path));
        String html;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        for (String part : parts) {
            // Each part must appear as a plain substring, and the failure message names the
            // missing part.
            assertTrue(part, html.contains(part));
        }
    }

    /** Calls the top screen's appSdk bridge as its page's script would. */
    private void js(String method, Object... args) throws Exception {
        // The bridge is the object registered on the WebView under "appSdk", as Robolectric's
        // WebView shadow records it.
        Object bridge = shadowOf(web(driver.top())).getJavascriptInterface("appSdk");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            // A method is matched by name and argument count only, taking the first hit. Arguments
            // must suit its parameter types, or invoke throws IllegalArgumentException.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                // setAccessible lets a public method of a non-public bridge class be invoked.
                m.setAccessible(true);
                m.invoke(bridge, args);
                // After the call, the driver settles for 300 ms so UI work the bridge posted runs
                // before the test checks.
                driver.settle(300);
                return;
            }
        }
        throw new AssertionError("no appSdk." + method);
    }
}
