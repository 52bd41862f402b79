/*
 * Keeps at most one floating bubble over other apps, held by a lazily created singleton whose
 * window manager and view fields record what is attached. showWindow adds a bubble only when none
 * is showing; tapping it relaunches the app's launch activity and removes the bubble, and
 * dismissWindow may also be called from outside. The overlay window type needs the
 * draw-over-other-apps permission to be granted before addView.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 退出房间悬浮窗 (the exit prompt shown when the app goes to the background): one overlay
 * window at a time, on the pattern of WindowVoiceUtil; dismissWindow removes it.
 */
public class ExitWindowUtil {

    /**
     * The instance is created on the first getInstance call, and class initialization makes that
     * creation thread-safe without locks.
     */
    private static class SingletonInstance {
        /**
         * Suppressed because the singleton keeps a View, and with it a Context, in a field that
         * lives as long as the process.
         */
        @SuppressLint("StaticFieldLeak")
        private static final ExitWindowUtil INSTANCE = new ExitWindowUtil();
    }

    public static ExitWindowUtil getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private ExitWindowUtil() {
    }

    private WindowManager mWindowManager;
    private View mView;

    /** A small overlay bubble; a tap brings the app to the front again. */
    public void showWindow(Context context) {
        // A second call while a bubble is attached does nothing, so bubbles never stack.
        if (isShowing()) return;
        TextView bubble = new TextView(context);
        bubble.setText("返回");
        bubble.setTextColor(0xFFFFFFFF);
        bubble.setBackgroundColor(0xCC333333);
        bubble.setGravity(Gravity.CENTER);
        bubble.setOnClickListener(v -> {
            // The launch intent plus NEW_TASK is needed because the context may not be an
            // Activity; the service passes its application context.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            dismissWindow();
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 apps may only use TYPE_APPLICATION_OVERLAY; older versions use the system
        // alert type.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // Not touch-modal and not focusable, so touches outside the bubble and key input go to
        // whatever lies underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(bubble, params);
        // The fields are set only after addView succeeds, so an addView that throws leaves
        // isShowing false.
        mWindowManager = windowManager;
        mView = bubble;
    }

    public void dismissWindow() {
        // Nulling both references makes isShowing false; repeated calls do nothing.
        try {
            if (mWindowManager != null && mView != null) {
                mWindowManager.removeViewImmediate(mView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mWindowManager = null;
            mView = null;
        }
    }

    public boolean isShowing() {
        return mWindowManager != null && mView != null;
    }
}
