/*
 * Requests one page of the current user's recharge records as a signed GET. The list goes to the
 * callback, and the request is tied to the caller's lifecycle through the transformer.
 */
package com.elderix.project.model;

import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.RechargeRecordResponse;
import com.elderix.tutuyue.utils.CommonUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeRecordModel {
    public static void getRechargeData(int page,LifecycleTransformer owner, EduHttpCallBack<List<RechargeRecordResponse>> callBack) {
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("userid", UserManager.getInstance().getUserId());
        paramMaps.put("pageid", String.valueOf(page));
        // The signature covers userid and pageid only, so any new parameter must be added before
        // this line to be signed.
        paramMaps.put("sign", CommonUtils.signAfterMd5(paramMaps));
        PPHttp.get("http://api.example:9001/Api/piaoliupingrushmoney.aspx").params(paramMaps).lifeCycle(owner).execute(callBack);
    }
}
