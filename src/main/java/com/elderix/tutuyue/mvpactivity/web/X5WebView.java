package com.elderix.tutuyue.mvpactivity.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The web page view of the in-app pages (lottery and the like): a Tencent X5 (TBS) WebView, which
 * falls back to the system WebView when the X5 core is not there.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
