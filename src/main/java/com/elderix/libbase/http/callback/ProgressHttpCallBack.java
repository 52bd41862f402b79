/*
 * Shows the dialog in onStart and closes it in onComplete, so it relies on Request calling onStart
 * before the call and onComplete after delivery or failure. The dialog field carries the shown
 * dialog between the two.
 */
package com.elderix.libbase.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows a loading dialog from onStart to onComplete around the request.
 */
public abstract class ProgressHttpCallBack<T> extends HttpCallBack<T> {

    private final Activity activity;
    private ProgressDialog dialog;

    public ProgressHttpCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // A missing or finishing activity gets no dialog, so the field stays null and onComplete
        // does nothing.
        if (activity != null && !activity.isFinishing()) {
            dialog = ProgressDialog.show(activity, null, "正在加载中...");
        }
    }

    @Override
    public void onComplete() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
