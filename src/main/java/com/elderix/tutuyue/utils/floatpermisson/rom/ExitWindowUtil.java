package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;

/**
 * 退出房间悬浮窗 (the exit prompt shown when the app goes to the background): one overlay
 * window at a time, on the pattern of WindowVoiceUtil; dismissWindow removes it.
 */
public class ExitWindowUtil {

    private static class SingletonInstance {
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
