/*
 * Starts WeChat or Alipay payments. wxPay copies the order fields from payData into a PayReq and
 * sends it through the WeChat SDK; this class does not handle its outcome. aliPay runs the
 * blocking PayTask.payV2 on a new thread and posts the result map to a static handler, which turns
 * resultStatus into a success or failure toast.
 */
package com.elderix.project.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.model.data.PayResult;
import com.elderix.project.model.data.ThirdPayData;
import com.elderix.tutuyue.utils.AppLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class ThirdPayUtils {


    /**
     * Handler() binds to the looper of the thread that first initializes this class. That thread
     * needs a looper, and the toasts are shown there.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, the value set by aliPay, is handled; other messages are ignored.
            if (msg.what == 1) {
                //支付宝返回
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.d("print", "handleMessage: " + payResult.getResult());
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                // Any status other than "9000", including a user cancel, shows the failure toast.
                String resultStatus = payResult.getResultStatus();
                AppLog.e("resultStatus = " + resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShort("支付成功");
                } else {
                    ToastUtils.showShort("支付失败");
                }
            }
        }
    };


    public static void wxPay(Activity activity, ThirdPayData payData) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // The app is registered before sendReq, and each request field is copied unchanged from
        // payData.
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq(); //调起微信
        request.appId = payData.getAppid();
        request.partnerId = payData.getPartnerid();
        request.prepayId = payData.getPrepayid();
        request.packageValue = payData.getPackageX();
        request.nonceStr = payData.getNoncestr();
        request.timeStamp = payData.getTimestamp();
        request.sign = payData.getSign();
        api.sendReq(request);
    }

    public static void aliPay(Activity activity, String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            // payV2 blocks until the user finishes, which is why it runs on its own thread; true
            // asks the SDK to show its loading UI.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            AppLog.e("result = " + result);
            msg.obj = result;
            // sendMessage moves the result from the pay thread to the handler's looper thread.
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
