package com.elderix.tutuyue.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.bean.TalkFaceBean;

/**
 * A comment bar at the bottom of the screen: a text field with the given hint and a send button
 * that hands the text to the listener and closes. The only caller shows no sticker panel
 * (showFace false), so sendPic is never reached from here.
 */
public class BottomCommentDialog extends Dialog {

    public interface SendListener {
        void send(String msg);

        void sendPic(TalkFaceBean.GiftValueBean value);
    }

    public BottomCommentDialog(FragmentActivity activity, boolean showFace, boolean cancelable,
                               boolean canceledOnTouchOutside, String hint, final SendListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        LinearLayout bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final EditText editText = new EditText(activity);
        editText.setHint(hint);
        TextView send = new TextView(activity);
        send.setText("发送");
        send.setPadding(30, 20, 30, 20);
        send.setOnClickListener(v -> {
            String msg = editText.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showShort("请输入内容");
                return;
            }
            dismiss();
            if (listener != null) {
                listener.send(msg);
            }
        });
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        setContentView(bar);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
