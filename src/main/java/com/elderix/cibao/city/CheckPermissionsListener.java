/*
 * Callback pair for a permission request's outcome: all granted, or the list of refused names.
 */
package com.elderix.cibao.city;

import java.util.List;

public interface CheckPermissionsListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
