/*
 * Shows the installed app's name and version, and opens the user agreement or privacy policy in
 * WebActivity2 using the URLs stored in SPUtils under user_protocol and private_protocol.
 */
package com.elderix.cibao.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.vocie.yidui.R;

/**
 * About page: app name and version, and the user agreement and privacy policy that the config
 * answer (Menureserve) gave at splash or login, opened in WebActivity2.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        setCenterTitle("关于我们");
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText("版本号 V" + AppUtils.getAppVersionName());
    }

    @Override
    protected void initListener() {
        // The URL is read when the row is tapped, not when the page opens, so a value saved later
        // is still used.
        findViewById(R.id.tv_user_protocol).setOnClickListener(v -> openWeb(SPUtils.getInstance().getString("user_protocol")));
        findViewById(R.id.tv_private_protocol).setOnClickListener(v -> openWeb(SPUtils.getInstance().getString("private_protocol")));
    }

    private void openWeb(String url) {
        // A missing or empty stored URL shows a failure toast instead of opening the web page.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("获取失败");
            return;
        }
        Bundle bundle = new Bundle();
        // The address is passed to WebActivity2 under the web_url key of the extras.
        bundle.putString("web_url", url);
        ActivityUtils.startActivity(bundle, WebActivity2.class);
    }
}
