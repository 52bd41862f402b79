package com.elderix.tutuyue.utils;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Runtime permissions through RxPermissions: the callback hears success when every permission is
 * granted, else failure with the permissions asked for.
 */
public class PermissionUtil {

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /** The error handler of a permission request made from this activity: logs the failure. */
    public static Consumer<Throwable> getRxErrorHandle(Activity activity) {
        return throwable -> LogUtils.e(activity.getClass().getSimpleName(), "permission request failed", throwable);
    }

    public static void requestPermission(RequestPermission callback, RxPermissions rxPermissions,
                                         Consumer<Throwable> errorHandler, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                callback.onRequestPermissionSuccess();
            } else {
                callback.onRequestPermissionFailure(Arrays.asList(permissions));
            }
        }, errorHandler);
    }
}
