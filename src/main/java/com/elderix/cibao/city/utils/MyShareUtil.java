/*
 * Reads strings from the private preferences file "lg". The Context given on the first call opens
 * it, and every later call reuses that handle and ignores its own Context.
 */
package com.elderix.cibao.city.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyShareUtil {

    private static Context mContext;

    private static SharedPreferences sp;

    /**
     * 初始化sp
     */
    private static void initContext(Context context) {
        if (mContext == null) {
            mContext = context;
            sp = mContext.getSharedPreferences("lg", Context.MODE_PRIVATE);
        }
    }

    /**
     * 读取String
     */
    public static String getSharedString(Context context, String key) {
        initContext(context);
        // A key that was never stored returns an empty string, not null.
        return sp.getString(key, "");
    }

}
