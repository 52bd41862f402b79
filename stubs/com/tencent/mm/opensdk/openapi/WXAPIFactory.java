// Stand-in for the WeChat OpenSDK's WXAPIFactory (outside service: WeChat is an app that isn't
// installed here). Registration is kept; no request reaches WeChat, so a payment stays unpaid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(PayReq request) {
                return false;
            }
        };
    }
}
