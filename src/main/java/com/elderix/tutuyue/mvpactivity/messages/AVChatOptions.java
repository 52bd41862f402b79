package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Context;

/**
 * Settings of the audio-call kit: the screen a call notification opens, its icon, and what to
 * do when the call service logs the user out.
 */
public abstract class AVChatOptions {

    public Class<?> entranceActivity;
    public int notificationIconRes;

    public abstract void logout(Context context);
}
