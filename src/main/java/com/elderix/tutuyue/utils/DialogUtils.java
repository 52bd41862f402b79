/*
 * Every public method goes through builder, which sets the shared parts: transparent content
 * background, the layout as content, gravity, cancelability, the click listener and, when given,
 * the dismiss listener. Each public method then only picks the overlay colour and calls create.
 * The returned dialog is built but not shown.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.vocie.yidui.R;

/**
 * DialogPlus dialogs over a layout; the caller shows them. Clicks on the layout's views that
 * have ids reach the listener.
 */
public class DialogUtils {

    /** Over a 40% dark overlay. */
    public static DialogPlus getDialog40(Context context, int layoutId, int gravity, boolean cancelable,
                                         OnClickListener listener) {
        // Passes a null dismiss listener, which builder skips, so this form acts like the
        // six-argument one without dismiss handling.
        return getDialog40(context, layoutId, gravity, cancelable, listener, null);
    }

    public static DialogPlus getDialog40(Context context, int layoutId, int gravity, boolean cancelable,
                                         OnClickListener listener, OnDismissListener dismissListener) {
        return builder(context, layoutId, gravity, cancelable, listener, dismissListener)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .create();
    }

    /** Over a clear overlay. */
    public static DialogPlus getDialog(Context context, int layoutId, int gravity, boolean cancelable,
                                       OnClickListener listener) {
        // This clear-overlay variant has no form that takes a dismiss listener.
        return builder(context, layoutId, gravity, cancelable, listener, null)
                .setOverlayBackgroundResource(R.color.transparent)
                .create();
    }

    private static com.orhanobut.dialogplus.DialogPlusBuilder builder(Context context, int layoutId, int gravity,
                                                                        boolean cancelable, OnClickListener listener,
                                                                        OnDismissListener dismissListener) {
        // The content background is always transparent, so only the layout's own drawing and the
        // overlay chosen by the public method are visible.
        com.orhanobut.dialogplus.DialogPlusBuilder builder = DialogPlus.newDialog(context)
                .setBackgroundColorResId(R.color.transparent)
                .setContentHolder(new ViewHolder(layoutId))
                .setGravity(gravity)
                .setCancelable(cancelable)
                .setOnClickListener(listener);
        // A null dismiss listener is simply not set, which is how the shorter getDialog40 form and
        // getDialog share this builder.
        if (dismissListener != null) {
            builder.setOnDismissListener(dismissListener);
        }
        return builder;
    }
}
