/*
 * Fetches one page of the logged-in user's gift records. It builds a parameter map from the
 * current user id, record type and page number, with a fixed page size of 20, signs it, and sends
 * a GET. The list result goes to the callback, bound to the given lifecycle.
 */
package com.elderix.project.model;

import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.GiftRecordData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GifeRecordModel {
    /**
     * 礼物记录接口
     * @param typeId 礼物记录类型
     * @param pageNum 页面数
     * @param owner 生命周期
     * @param callBack 回调
     */
    public static void getData(int typeId, int  pageNum, LifecycleTransformer owner, EduHttpCallBack<List<GiftRecordData>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("typeid", String.valueOf(typeId));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("numPerPage", String.valueOf(20));
        // Signed last so the signature covers every entry above but not itself; a parameter added
        // after this line would be left out of it.
        params.put("sign", CommonUtils.signAfterMd5(params));

        PPHttp.get("Api/piaoliupingGetUserGiftList.aspx").params(params).lifeCycle(owner).execute(callBack);
    }
}
