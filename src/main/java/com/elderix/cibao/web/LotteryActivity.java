/*
 * Shows a lottery and payment web page in a Tencent X5 WebView and connects it to native screens
 * and a socket channel. initV reads the URL and order details from the intent extras, places the
 * WebView in the bound container and exposes a JavaScript object named appSdk. The page calls that
 * object to start draws, fetch gold, open recharge, invite or profile screens, and claim cards.
 * Those requests go out through SocketApi, and replies arrive as SocketEvent objects in the two
 * @Subscribe handlers and the card overrides, which answer with page calls such as LuckyDraw or
 * with dialogs.
 */
package com.elderix.cibao.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.module.mine.InviteFriendActivity;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvpactivity.live.BuyYuekaActivity;
import com.elderix.tutuyue.mvpactivity.web.X5WebView;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：抽奖web页面
 */
public class LotteryActivity extends BaseActivity {
    /**
     * Container for the page; the X5WebView is built in code and added to it in initV, so this
     * FrameLayout must exist in the layout.
     */
    @BindView(R.id.webView)
    FrameLayout mParent;
    @BindView(R.id.web_title)
    ActivityTitle mTitle;

    private X5WebView mWebView;
    private String webUrl;

    /**
     * vipId, money and orderid come from the intent extras and are read only when showPayDialog
     * sends the payment confirmation.
     */
    private String vipId;
    private String money;
    private String orderid;
    /**
     * Chooses which confirmation showPayDialog sends; any value other than 0, 1 or 2 sends
     * nothing.
     */
    private int type = 0; // 0金币充值  1VIP充值 2月卡充值
    /**
     * When false, every page title is replaced by the fixed payment title.
     */
    private boolean showTitle;

    /**
     * Draw count from the latest StartDraw call, echoed back as the first LuckyDraw argument when
     * the M32 result arrives; it is 0 before any draw.
     */
    private int time;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initV();
    }

    private void initV() {
        // Without extras every field keeps its default, so webUrl stays null; money is read
        // without a fallback and is null whenever that extra is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("web_url", "");
            LogE(webUrl);
            orderid = bundle.getString("orderid", "");
            type = bundle.getInt("type", 0);
            vipId = bundle.getString("vipId", "");
            money = bundle.getString("money");
            showTitle = bundle.getBoolean("showTitle", false);
        }
        // The WebView is created here rather than inflated, sized to fill the container, with its
        // scroll bars hidden and overscroll always allowed.
        mWebView = new X5WebView(this, null);
        mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        mParent.addView(mWebView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.getView().setVerticalScrollBarEnabled(false);
        mWebView.getView().setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                try {
                    if (s.startsWith("weixin://") || s.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(s));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // wx.tenpay.com URLs are reloaded with an explicit Referer header; every other URL
                // is reloaded plainly, and returning true in both branches keeps the WebView from
                // also loading it by default.
                if (s.contains("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://api.example");
                    view.loadUrl(s, extraHeaders);
                    return true;
                }
                view.loadUrl(s);
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // showLoading can throw BadTokenException when the window is already gone; it is
                // swallowed so page loading carries on.
                try {
                    showLoading();
                } catch (WindowManager.BadTokenException e) {
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    hideLoading();
                } catch (Exception e) {
                }
            }

            // Any SSL error cancels the request instead of proceeding, so a page with a bad
            // certificate does not load.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                try {
                    if (showTitle) {
                        mTitle.setTitle(title);
                    } else {
                        mTitle.setTitle("支付");
                    }
                } catch (Exception e) {
                }
            }

        });

        // The title bar's back button goes through onBackPressed, which closes the activity.
        mTitle.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mWebView.loadUrl(webUrl);

        // Registered under the name appSdk, so the page calls these as appSdk methods. Bridge
        // calls may arrive off the main thread, which is why WebView and dialog work below is
        // posted with runOnUiThread.
        mWebView.addJavascriptInterface(new Object() {
            /**
             * app充值接口
             * @param values: 充值金额
             */
            @JavascriptInterface
            public void appPay(int values, Object address) {
                AppLog.e("------接收到充值金额 = " + values + "  " + address);
                // A value of 200 adds a success toast; for any value the pay dialog is shown, and
                // address is only logged.
                if (values == 200) {
                    try {
                        toast("充值成功");
                    } catch (Exception e) {
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPayDialog("");
                    }
                });
            }

            /**
             * 打开用户主页
             * @param values :用户id
             */
            @JavascriptInterface
            public void GetAppUserInfo(String values) {
                // An empty id or "0" counts as no user and only shows a failure toast.
                if (!TextUtils.isEmpty(values) && !values.equals("0")) {
                    CommonUtils.goPersonMain(LotteryActivity.this, values);
                } else {
                    toast("获取失败");
                }
            }

            /**
             * 开始抽奖
             * @param values : 当前抽奖次数
             */
            @JavascriptInterface
            public void StartDraw(int values) {
                AppLog.e("当前抽奖次数为：" + values);
                // Stored before the socket request so the M32 reply handled in
                // onReceiveLotteryResultEvent can hand this count back to the page.
                time = values;
                SocketApi.sendLottery(UserManager.getInstance().getUserId(), String.valueOf(values));
            }

            @JavascriptInterface
            public void EndDraw() {
                toast("动画结束，展示抽奖结果");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pushes the stored goldTotal, "0" if none is saved, into the page's
                        // GetGold function; for example a saved 150 becomes
                        // javascript:GetGold('150').
                        mWebView.loadUrl("javascript:GetGold('" + SharepreferencesUtils.getString("goldTotal", "0") + "')");
                    }
                });
            }

            // Same GetGold call as EndDraw, without the toast, so the page can request the balance
            // at any time.
            @JavascriptInterface
            public void getUserGold() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:GetGold('" + SharepreferencesUtils.getString("goldTotal", "0") + "')");
                    }
                });
            }

            // Both share entries ignore param and open InviteFriendActivity; sharestatistical only
            // adds a log line.
            @JavascriptInterface
            public void share(String param) {
                goActivity(InviteFriendActivity.class);
            }

            @JavascriptInterface
            public void sharestatistical(String param) {
                AppLog.e("点击分享中心" + param);
                goActivity(InviteFriendActivity.class);
            }

            // Four-argument form: opens BuyYuekaActivity with the total, real amount and goods
            // name as string extras; param is not used.
            @JavascriptInterface
            public void Android_ToPay(String param, String totalMoney, String realMoney, String goodsName) {
                AppLog.e("Android_ToPay");
                Bundle bundle = new Bundle();
                bundle.putString("totalMoney", totalMoney);
                bundle.putString("realMoney", realMoney);
                bundle.putString("goodsName", goodsName);
                ActivityUtils.startActivity(bundle, BuyYuekaActivity.class);

            }

            // One-argument form opens RechargeActivity and ignores param.
            @JavascriptInterface
            public void Android_ToPay(String param) {
                ActivityUtils.startActivity(RechargeActivity.class);
            }

            // Claim requests only; the outcome comes back through receviceYinka or receviceJinka
            // below.
            @JavascriptInterface
            public void Android_Lingqu_yinka(String param) {
                AppLog.e("领取银卡");
                SocketApi.receiveYinka();
            }

            @JavascriptInterface
            public void Android_Lingqu_jinka(String param) {
                AppLog.e("领取金卡");
                SocketApi.receiveJinka();
            }

            @JavascriptInterface
            public void Android_yaoqing() {
                AppLog.e("邀请好友");
                ActivityUtils.startActivity(InviteFriendActivity.class);
            }

            /**
             * 获取房间信息
             */
            @JavascriptInterface
            public void GetRoomInfo(String param) {

            }
        }, "appSdk");
    }

    /**
     * 支付完成提示框
     */
    private void showPayDialog(String content) {
        // Confirming the dialog shows a loading indicator and sends the confirmation that matches
        // type; the indicator stays until onReceivePayResultEvent hides it.
        EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", "支付已完成", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showLoading();
                        } catch (Exception e) {
                        }
                        // For example type 1 with orderid "A1" and vipId "3" sends
                        // sendPayVip(userId, "A1", "3"); type 2 sends no user id.
                        if (type == 0) {
                            SocketApi.sendPaySucc(UserManager.getInstance().getUserId(), orderid, money);
                        } else if (type == 1) {
                            SocketApi.sendPayVip(UserManager.getInstance().getUserId(), orderid, vipId);
                        } else if (type == 2) {
                            SocketApi.sendPayYueka(orderid, money);
                        }
                    }
                });
            }
        });
    }

    /**
     * 支付结果提示
     * @param result: 结果
     */
    private void showPayResultDialog(String result) {
        // Confirming any result dialog finishes the activity, ending the payment flow.
        EasyAlertDialogHelper.showOneButtonDiolag(this, "温馨提示", result, "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    @Override
    protected void initListener() {

    }


    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    /**
     * Back always closes the activity instead of stepping back through the WebView's page history.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The page is blanked, history and cache are cleared, and the view is detached from its
        // parent before destroy(), then the field is nulled so a later pass skips the cleanup.
        if (null != mWebView) {
            mWebView.loadUrl(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }




    /**
     * 支付结果回调
     * @param event :结果参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePayResultEvent(SocketEvent event) {
        // Both @Subscribe handlers take SocketEvent, so a delivered event reaches each of them and
        // each filters on event id 2 and the command id. An empty status code returns early and
        // leaves any loading indicator showing.
        if (event.getEventId() == 2) {
            if (TextUtils.isEmpty(event.getStatusCode())) {
                return;
            }
            // Loading is hidden for every event with id 2 and a status code, before the command id
            // is checked.
            try {
                hideLoading();
            } catch (Exception e) {
            }
            // Only X3, M88 and X88 produce a result dialog. Example: status "500" on M88 shows the
            // success dialog, whose button finishes the activity; "300" and unlisted codes show
            // nothing.
            if (event.getCmId().equals("X3") || event.getCmId().equals("M88") || event.getCmId().equals("X88")) {
                switch (event.getStatusCode()) {
                    case "300":
                        break;
                    case "301":
                        showPayResultDialog("订单格式错误");
                        break;
                    case "302":
                        showPayResultDialog("查询失败，请联系客服");
                        break;
                    case "500":
                        if (event.getCmId().equals("X3") || event.getCmId().equals("M88") || event.getCmId().equals("X88")) {
                            showPayResultDialog("购买成功");
                        }
                        break;
                    case "501":
                        if (event.getCmId().equals("X3") || event.getCmId().equals("M88") || event.getCmId().equals("X88")) {
                            showPayResultDialog("无此订单号，购买失败");
                        }
                        break;
                    case "502":
                        if (event.getCmId().equals("X3") || event.getCmId().equals("M88") || event.getCmId().equals("X88")) {
                            showPayResultDialog("此订单失效");
                        }
                        break;
                }
            }
        }
    }

    /**
     * 接收到中奖信息
     * @param event:中奖结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLotteryResultEvent(SocketEvent event) {

        if (event.getEventId() == 2) {
            // M32 carries the winning index in getMsg, which is passed to the page's LuckyDraw
            // together with time, so time 3 and index "5" give javascript:LuckyDraw('3','5').
            if (event.getCmId().equals("M32")) {
                AppLog.e("中奖结果" + event.getMsg());
                toast("中奖下标" + event.getMsg());

                mWebView.loadUrl("javascript:LuckyDraw('" + time + "','" + event.getMsg() + "')");
            } else if (event.getCmId().equals("M66")) {
                if (TextUtils.isEmpty(event.getStatusCode())) {
                    return;
                }
                switch (event.getStatusCode()) {
                    case "300":
                        break;
                    case "301":
                        break;
                    case "302":
                        break;
                    case "501":
                        if (event.getCmId().equals("M66")) {
                            showRechargeDialog();
                        }
                        break;
                    case "502":
                        break;
                }
            }else if(event.getCmId().equals("Z3")) {
                // Z3 and M30 are only logged.
                AppLog.e("金币数"+event.getMsg());
            }else if(event.getCmId().equals("M30")) {
                AppLog.e("中奖物品："+event.getMsg());
            }


        }
    }

    /**
     * 余额不足提示
     */
    private void showRechargeDialog() {
        // Confirming opens RechargeActivity; cancelling runs no action.
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                goActivity(RechargeActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }


    @Override
    public void receviceYinka(SocketEvent event) {
        // The base handler runs first. A null message makes the String switch throw
        // NullPointerException, which the catch absorbs; codes other than 300, 301 and 303 show
        // nothing.
        super.receviceYinka(event);
        try {
            switch (event.getMsg()) {
                case "300":
                    ToastUtils.showShort("领取成功，请前往背包查看！");
                    break;
                case "301":
                    ToastUtils.showShort("格式不对");
                    break;
                case "303":
                    ToastUtils.showShort("已领取");
                    break;
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void receviceJinka(SocketEvent event) {
        // Same mapping as receviceYinka, applied to the claim sent by Android_Lingqu_jinka.
        super.receviceJinka(event);
        try {
            switch (event.getMsg()) {
                case "300":
                    ToastUtils.showShort("领取成功，请前往背包查看！");
                    break;
                case "301":
                    ToastUtils.showShort("格式不对");
                    break;
                case "303":
                    ToastUtils.showShort("已领取");
                    break;
            }
        } catch (Exception e) {
        }

    }
}
