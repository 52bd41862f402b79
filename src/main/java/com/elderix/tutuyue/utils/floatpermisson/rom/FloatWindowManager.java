package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The overlay ("display over other apps") permission the floating windows need.
 */
public class FloatWindowManager {

    /** Told when the permission cannot be asked for. */
    public interface NotopemFloat {
        void cancel();
    }

    public static boolean checkPermission(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system page where the user grants this app the overlay permission; when no such
     * page exists the listener's cancel() is called.
     */
    public static void applyPermission(Activity activity, NotopemFloat listener) {
        if (checkPermission(activity)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else if (listener != null) {
            listener.cancel();
        }
    }
}
