package com.elderix.tutuyue.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities of the tutuyue screens: added on create, removed on destroy; clearAll()
 * finishes every one of them (logout, forced offline).
 */
public class CActivityManager {

    private static final CActivityManager INSTANCE = new CActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private CActivityManager() {
    }

    public static CActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addNew(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    public synchronized void clearAll() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
