// Stand-in for the WeChat OpenSDK's IWXAPI (outside service): the app's handle on WeChat.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat; false when it can't be delivered. */
    boolean sendReq(PayReq request);
}
