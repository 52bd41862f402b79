package com.elderix.tutuyue.mvpactivity.messages;

import android.app.Activity;
import android.content.Context;

/**
 * Settings of the audio call kit, given once to AVChatKit.init: the activity a call notification
 * opens, the notification's small icon, and what to do when the account is logged out.
 */
public abstract class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
    public int notificationIconRes;

    public abstract void logout(Context context);
}
