/*
 * Holds the audio-call options set through init and hands them out to other code, and opens
 * AVChatActivity for an outgoing call. Both public call methods feed one private start method,
 * which puts the callee's account, name and avatar, the caller's own name and avatar, the call
 * type and source, the price and a free flag into the intent extras under the EXTRA_ keys.
 */
package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatOptions;

/**
 * Entry to the one-to-one audio call screen: keeps the kit's options from MyApp and opens
 * AVChatActivity for an outgoing call, the call's parties and price in the intent's extras.
 */
public class AVChatKit {

    /**
     * Keys of the intent extras; renaming one changes the extra the call screen receives under
     * that key.
     */
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_HEAD_URL = "headUrl";
    public static final String EXTRA_CALL_TYPE = "callType";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_MY_NAME = "myName";
    public static final String EXTRA_MY_HEAD_URL = "myHeadUrl";
    public static final String EXTRA_PRICE = "price";
    public static final String EXTRA_FREE = "free";

    /**
     * Null until init runs, so getAvChatOptions returns null before then.
     */
    private static AVChatOptions avChatOptions;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    /** A paid call to account at the given price per minute. */
    public static void outgoingCall(Context context, String account, String displayName, String headUrl, int callType,
                                    int source, String myName, String myHeadUrl, String price) {
        // Always passes free as false, so a paid call never carries the free flag.
        start(context, account, displayName, headUrl, callType, source, myName, myHeadUrl, price, false);
    }

    /** A call that costs nothing when free is true (matched and masked-room calls). */
    public static void outgoingFreeCall(Context context, String account, String displayName, String headUrl, int callType,
                                        int source, String myName, String myHeadUrl, String price, boolean free) {
        // With free false this builds the same intent as outgoingCall.
        start(context, account, displayName, headUrl, callType, source, myName, myHeadUrl, price, free);
    }

    private static void start(Context context, String account, String displayName, String headUrl, int callType,
                              int source, String myName, String myHeadUrl, String price, boolean free) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        intent.putExtra(EXTRA_DISPLAY_NAME, displayName);
        intent.putExtra(EXTRA_HEAD_URL, headUrl);
        // callType and source go in as ints and free as a boolean, while price stays a string.
        intent.putExtra(EXTRA_CALL_TYPE, callType);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_MY_NAME, myName);
        intent.putExtra(EXTRA_MY_HEAD_URL, myHeadUrl);
        intent.putExtra(EXTRA_PRICE, price);
        intent.putExtra(EXTRA_FREE, free);
        // Starting an activity from a non-Activity context such as a service or the application
        // needs NEW_TASK; an Activity context opens the call screen in the caller's own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
