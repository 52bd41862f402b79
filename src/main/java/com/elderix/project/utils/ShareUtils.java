/*
 * Opens the ShareDialog built from the given share data on the activity's support fragment
 * manager, tagged with the activity's simple class name.
 */
package com.elderix.project.utils;

import androidx.fragment.app.FragmentActivity;

import com.elderix.project.dialog.ShareDialog;
import com.elderix.project.model.data.ShareInfoData;

public class ShareUtils {
    public static void share(FragmentActivity fragmentActivity, ShareInfoData shareInfoData) {
        ShareDialog.getInstance(shareInfoData).show(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getClass().getSimpleName());
    }
}
