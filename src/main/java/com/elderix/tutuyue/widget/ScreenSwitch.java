package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts another screen with optional extras; a request code above 0 asks for a result.
 */
public class ScreenSwitch {

    public static void switchActivity(Activity from, Class<?> to, Bundle bundle, int requestCode) {
        Intent intent = new Intent(from, to);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (requestCode > 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }
}
