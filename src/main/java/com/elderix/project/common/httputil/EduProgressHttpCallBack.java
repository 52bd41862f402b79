/*
 * Adds a loading dialog to EduHttpCallBack: onStart shows it on the given Activity and onComplete
 * dismisses it, while success and error handling stay with subclasses. With a null Activity no
 * dialog is shown.
 */
package com.elderix.project.common.httputil;

import android.app.Activity;

import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.libbase.utils.ProgressLoadingDialog;

public abstract class EduProgressHttpCallBack<T> extends EduHttpCallBack<T> {

    private Activity mContext;
    private ProgressLoadingDialog progressLoadingDialog;

    public EduProgressHttpCallBack(Activity context) {
        mContext = context;
    }

    private void showProgress() {
        if (mContext != null) {
            progressLoadingDialog = CommonUtils.showLoadingDialog(mContext,"");
        }

    }

    private void dismissProgress() {
        // Returns quietly when there is no activity or no dialog, and swallows any exception while
        // dismissing, so onComplete never throws from here.
        try {
            if (mContext == null) {
                return;
            }
            if (progressLoadingDialog == null){
                return;
            }
            if (progressLoadingDialog.isShowing()) {
                progressLoadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }
}
