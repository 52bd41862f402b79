package com.elderix.libbase.utils;

import android.app.Activity;

/**
 * Small UI helpers of the libbase screens.
 */
public class MyUtils {

    /**
     * Shows a loading dialog on the given activity and returns it so the caller can dismiss it;
     * the message is set after show(), when the dialog's views exist.
     */
    public static ProgressLoadingDialog showLoadingDialog(Activity activity, String message) {
        ProgressLoadingDialog dialog = new ProgressLoadingDialog(activity);
        dialog.show();
        dialog.setMessage(message);
        return dialog;
    }
}
