package com.elderix.tutuyue.mvpactivity.messages;

<<<<<<< HEAD
import android.app.Activity;
import android.content.Context;

/**
 * Settings of the audio call kit, given once to AVChatKit.init: the activity a call notification
 * opens, the notification's small icon, and what to do when the account is logged out.
 */
public abstract class AVChatOptions {
    public Class<? extends Activity> entranceActivity;
=======
import android.content.Context;

/**
 * Settings of the audio-call kit: the screen a call notification opens, its icon, and what to
 * do when the call service logs the user out.
 */
public abstract class AVChatOptions {

    public Class<?> entranceActivity;
>>>>>>> main
    public int notificationIconRes;

    public abstract void logout(Context context);
}
