// Stand-in for UMeng analytics' MobclickAgent (outside service: it reports page visits to UMeng's
// servers; the served umsdk common jar fails bytecode verification under Robolectric). It only
// keeps which page is in front; nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static String resumedPage;

    public static void onResume(Context context) {
        resumedPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(resumedPage)) {
            resumedPage = null;
        }
    }
}
