package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

/**
 * 通话悬浮窗 (the minimised audio call): one overlay window at a time, on the pattern of
 * WindowVoiceUtil. isShowing() is true while its view is attached to the window manager.
 */
public class CallWindowUtil {

    private static class SingletonInstance {
        @SuppressLint("StaticFieldLeak")
        private static final CallWindowUtil INSTANCE = new CallWindowUtil();
    }

    public static CallWindowUtil getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private CallWindowUtil() {
    }

    private WindowManager mWindowManager;
    private View mView;

    public boolean isShowing() {
        return mWindowManager != null && mView != null;
    }
}
