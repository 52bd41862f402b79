// Stand-in for the Alipay SDK's PayTask (outside service: paying needs the Alipay app or its H5
// cashier over the network, and the served jar fails bytecode verification under Robolectric).
// Every payment ends unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers as Alipay does when the order could not be paid (resultStatus 4000). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "no Alipay app or cashier here: " + activity.getClass().getSimpleName() + " order not paid");
        return result;
    }
}
