package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatOptions;

/**
 * Entry of the one-to-one audio call: keeps the kit's options and opens the call screen for an
 * outgoing call, paid at the callee's price or free.
 */
public class AVChatKit {
    private static AVChatOptions avChatOptions;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    /**
     * The IM stand-in connects no call, so only what the screen shows is handed on: the callee's
     * name, picture and price of a call minute.
     */
    public static void outgoingCall(Context context, String account, String displayName, String headUrl, int callType,
                                    int source, String myName, String myPic, String price) {
        outgoingFreeCall(context, account, displayName, headUrl, callType, source, myName, myPic, price, false);
    }

    public static void outgoingFreeCall(Context context, String account, String displayName, String headUrl, int callType,
                                        int source, String myName, String myPic, String price, boolean isFree) {
        Intent intent = new Intent(context, AVChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(AVChatActivity.KEY_DISPLAY_NAME, displayName);
        intent.putExtra(AVChatActivity.KEY_HEAD_URL, headUrl);
        intent.putExtra(AVChatActivity.KEY_PRICE, price);
        intent.putExtra(AVChatActivity.KEY_FREE, isFree);
        context.startActivity(intent);
    }
}
