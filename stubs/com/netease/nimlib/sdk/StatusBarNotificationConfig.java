// Stand-in for NetEase NIM (outside service; the served 3.2.0 is too old): how new messages are notified in the status bar.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public int notificationSmallIconId;
    public int notificationColor;
    public String notificationSound;
    public boolean notificationFolded;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
    public boolean downTimeToggle;
    public String downTimeBegin;
    public String downTimeEnd;
    public boolean downTimeEnableNotification;
    public boolean ring;
    public boolean vibrate;
    public boolean hideContent;
    public boolean titleOnlyShowAppName;
}
