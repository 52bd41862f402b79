/*
 * Setup comes before loading: initView installs the settings and both clients, then initData loads
 * the URL, so the first page already reports progress and title. The chrome client drives the
 * progress bar and the centre title, and the view client keeps link navigation inside this
 * WebView.
 */
package com.elderix.tutuyue.mvpactivity.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.elderix.libbase.base.BaseActivity;
import com.vocie.yidui.R;

/**
 * Web page screen: loads the "web_url" extra, shows the load progress in a thin bar and the page
 * title in the toolbar. Links open in the same view.
 */
public class WebActivity2 extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.web_pro)
    ContentLoadingProgressBar webPro;

    @Override
    protected int getLayout() {
        return R.layout.activity_web2;
    }

    @Override
    protected void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true after loading the URL here marks the navigation as handled, so
                // the link is not passed on to another app.
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webPro.setProgress(newProgress);
                // The bar hides at 100 and shows again at any lower value, so each new page load
                // brings it back.
                webPro.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setCenterTitle(title);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing web_url loads the empty string; with no extras at all nothing is loaded.
            mWebView.loadUrl(extras.getString("web_url", ""));
        }
    }
}
