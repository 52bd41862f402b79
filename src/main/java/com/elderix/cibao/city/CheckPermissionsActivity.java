/*
 * Base activity that checks runtime permissions and reports the outcome to a
 * CheckPermissionsListener. requestPermissions finds the given permissions that are not yet
 * granted. If there are none, it calls onGranted at once; otherwise it asks the system using
 * request code 2333. The answer arrives in onRequestPermissionsResult, which notifies the listener
 * stored by the latest request.
 */
package com.elderix.cibao.city;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CheckPermissionsActivity extends AppCompatActivity {
    /**
     * Location, storage and phone-state permissions that subclasses can pass to
     * requestPermissions.
     */
    protected final String[] neededPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,//定位
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Replaced by each requestPermissions call, so only the most recent caller's listener receives
     * the result.
     */
    private CheckPermissionsListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns without any callback when activity is null. The listener is called without a null
     * check, so it must be non-null. When any permission is denied, the whole array is requested
     * again, not just the denied ones. The request goes through this activity, so the result
     * reaches its own onRequestPermissionsResult.
     */
    public void requestPermissions(Activity activity, String[] permissions, CheckPermissionsListener listener) {
        if (activity == null) {
            return;
        }
        mListener = listener;
        List<String> deniedPermissions = findDeniedPermissions(activity, permissions);
        if (!deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions, 2333);
        } else {
            mListener.onGranted();
        }
    }

    /**
     * Example: with FINE granted and COARSE not, the list is [COARSE]. An empty input gives an
     * empty list, which leads to onGranted.
     */
    private List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denyPermissions = new ArrayList<>();
        for (String value : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, value) != PackageManager.PERMISSION_GRANTED) {
                denyPermissions.add(value);
            }
        }
        return denyPermissions;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2333 must match the code used in requestPermissions; other codes are left to the
        // superclass.
        if (requestCode == 2333) {

            List<String> deniedPermissions = new ArrayList<>();
            // permissions and grantResults are parallel arrays. An empty grantResults means the
            // request was interrupted or cancelled and so ends in onDenied.
            for (int i = 0, count = grantResults.length; i < count; i++) {
                int value = grantResults[i];
                if (value != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // Example: results [GRANTED, DENIED] for [FINE, COARSE] give onDenied with [COARSE].
            if (deniedPermissions.size() > 0 || grantResults.length == 0) {
                mListener.onDenied(deniedPermissions);
            } else {
                mListener.onGranted();
            }
        }
    }

    protected void setStatusBar(int color) {
        // setStatusBarColor exists from API 21, so on older devices this call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(color);
        }
    }
}
