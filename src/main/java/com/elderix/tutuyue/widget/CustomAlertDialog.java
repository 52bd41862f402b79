/*
 * Builds a menu-style dialog in code: a vertical LinearLayout holding a hidden title row, then one
 * centred text row per addItem call, in call order. A click on a row dismisses the dialog first
 * and then calls that row's listener, which may be null. Tapping outside the dialog also closes
 * it.
 */
package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of choices under an optional title; tapping a choice dismisses the dialog and runs the
 * choice's listener.
 */
public class CustomAlertDialog extends Dialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final LinearLayout list;
    private final TextView titleView;
    private final int pad;

    public CustomAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        // 14 dp truncated to whole pixels, used as padding for the title and for every item.
        pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        // The title row stays hidden until setTitle gets non-empty text; an empty or null title
        // hides it again.
        titleView.setVisibility(View.GONE);
        list.addView(titleView);
        setContentView(list);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void addItem(String text, final onSeparateItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, and a null listener just closes
            // it.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });
        list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
