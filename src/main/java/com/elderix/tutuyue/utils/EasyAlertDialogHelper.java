/*
 * Ok/cancel dialogs are returned unshown and are not tracked. One-button notices are shown at once
 * and kept in the static oneButtonDialog. Each new notice first closes the previous one through
 * disMissDialog, so only one notice opened through this class is showing at a time.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.view.View;

import com.elderix.tutuyue.widget.EasyAlertDialog;

/**
 * Builds ok/cancel alerts (shown by the caller) and shows one-button notices.
 */
public class EasyAlertDialogHelper {

    /** The notice showOneButtonDiolag shows last; disMissDialog closes it. */
    private static EasyAlertDialog oneButtonDialog;

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, String title, String message,
                                                       boolean cancelable, OnDialogActionListener listener) {
        // Fills in the default ok and cancel labels and passes them to the full overload.
        return createOkCancelDiolag(context, title, message, "确定", "取消", cancelable, listener);
    }

    public static EasyAlertDialog createOkCancelDiolag(Context context, String title, String message,
                                                       String okStr, String cancelStr, boolean cancelable,
                                                       final OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // Cancel is added before ok, so it comes first in EasyAlertDialog's button order; with a
        // null listener neither button calls anything here.
        dialog.addButton(cancelStr, v -> {
            if (listener != null) listener.doCancelAction();
        });
        dialog.addButton(okStr, v -> {
            if (listener != null) listener.doOkAction();
        });
        return dialog;
    }

    public static void showOneButtonDiolag(Context context, String title, String message, String buttonText,
                                           boolean cancelable, View.OnClickListener listener) {
        disMissDialog();
        EasyAlertDialog dialog = new EasyAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.addButton(buttonText, listener);
        oneButtonDialog = dialog;
        dialog.show();
    }

    public static void disMissDialog() {
        if (oneButtonDialog != null && oneButtonDialog.isShowing()) {
            oneButtonDialog.dismiss();
        }
        // Cleared even when the dialog had already closed, so the static field does not keep a
        // dismissed dialog and its context alive.
        oneButtonDialog = null;
    }
}
