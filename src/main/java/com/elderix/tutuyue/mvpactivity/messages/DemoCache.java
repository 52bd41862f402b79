package com.elderix.tutuyue.mvpactivity.messages;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * App-wide state of the IM part: whether the main task is starting (Splash sets it around the
 * launch) and the status-bar notification settings last built by NimSDKOptionConfig.
 */
public class DemoCache {

    private static boolean mainTaskLaunching;
    private static StatusBarNotificationConfig notificationConfig;

    public static void setMainTaskLaunching(boolean launching) {
        mainTaskLaunching = launching;
    }

    public static boolean isMainTaskLaunching() {
        return mainTaskLaunching;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
