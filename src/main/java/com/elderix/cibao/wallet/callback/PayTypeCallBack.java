package com.elderix.cibao.wallet.callback;

/**
 * PayTypeFragment sends 1 for the Alipay button and 2 for the WeChat button.
 */
public interface PayTypeCallBack {
    /**
     * @param type 1ali 2wx
     */
    void payType(int type);
}
