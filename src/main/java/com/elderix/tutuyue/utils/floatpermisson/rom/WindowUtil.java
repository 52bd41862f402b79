package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

/**
 * 全局房间悬浮窗 (the minimised voice room): one overlay window at a time, on the pattern of
 * WindowVoiceUtil. isShowing() is true while its view is attached to the window manager;
 * dismissWindow removes it.
 */
public class WindowUtil {

    private static class SingletonInstance {
        @SuppressLint("StaticFieldLeak")
        private static final WindowUtil INSTANCE = new WindowUtil();
    }

    public static WindowUtil getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private WindowUtil() {
    }

    private WindowManager mWindowManager;
    private View mView;

    public void dismissWindow(boolean isEnd) {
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
