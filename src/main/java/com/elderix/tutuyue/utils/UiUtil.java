/*
 * Resolves colours and strings against a Context passed by the caller, and sizes from the display
 * metrics of the application context stored by initialize(). Until initialize() runs, the size
 * methods fall back to the system-wide metrics.
 */
package com.elderix.tutuyue.utils;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

/**
 * Colours, strings and sizes for views; initialize(Application) is called once by MyApp.
 */
public class UiUtil {

    private static Context sContext;

    public static void initialize(Application application) {
        sContext = application.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        return sContext != null ? sContext.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static String getString(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
