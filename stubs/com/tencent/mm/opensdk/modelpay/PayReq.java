// Stand-in for the WeChat OpenSDK's PayReq (outside service; the served jar fails bytecode
// verification under Robolectric): the pay request the app fills in.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
