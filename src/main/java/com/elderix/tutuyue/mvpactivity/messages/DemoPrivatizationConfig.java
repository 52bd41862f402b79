package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Context;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * Addresses of a private IM deployment. This app runs on the public IM service, so there are
 * none and NimSDKOptionConfig keeps the SDK's default servers.
 */
public class DemoPrivatizationConfig {

    public static ServerAddresses getServerAddresses(Context context) {
        return null;
    }
}
