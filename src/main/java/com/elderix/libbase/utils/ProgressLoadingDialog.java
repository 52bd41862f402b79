/*
 * Loading dialog with a frame-animated spinner and an optional message, styled by
 * R.style.Custom_Progress. onCreate inflates the layout and sets window placement, dimming and
 * cancel rules, the spinner starts once the window has focus, and setMessage toggles the message
 * view.
 */
package com.elderix.libbase.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.libbase.R;

/**
 * 带旋转动画的加载对话框
 */
public class ProgressLoadingDialog extends Dialog {
	TextView msgTextView;
    public ProgressLoadingDialog(Context context) {
        super(context, R.style.Custom_Progress);
    }
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// An AnimationDrawable does not run before its window is attached, so it is started here
		// rather than in onCreate; the spinner's background must be an AnimationDrawable for the
		// cast.
		ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner= (AnimationDrawable) imageView.getBackground();
		spinner.start();
	}
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_loading_dialog);
		setCancelable(true);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// On a scale of 0 to 1, 0.2 darkens the screen behind only lightly.
		lp.dimAmount = 0.2f;
		getWindow().setAttributes(lp);
		setCanceledOnTouchOutside(false);
		msgTextView = (TextView) findViewById(R.id.message);
	}
    public void setMessage(CharSequence message) {
        // Call only after onCreate, since the view is looked up in the inflated layout; null or
        // empty text hides it.
        if (TextUtils.isEmpty(message)) {
        	findViewById(R.id.message).setVisibility(View.GONE);
        } else {
        	findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView tv = (TextView) findViewById(R.id.message);
            tv.setText(message);
            tv.invalidate();
        }
    }
	
}
