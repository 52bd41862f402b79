/*
 * Fetches the system gift list from the server and caches it in the local gift table. giftShop is
 * the public entry point and only starts the request. The HTTP call, the response transform and
 * the observer run asynchronously, so giftShop returns before any data is stored. The local table
 * is replaced only when the server sends back a non-empty list.
 */
package com.elderix.tutuyue.url;

import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.HttpService;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物
 */
public class GiftBiz {

    public static void giftShop() {
        getSysgiftList();
    }

    /**
     * 系统礼物数据
     */
    private static void getSysgiftList() {
        HttpService httpService = Http.getHttpService();
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        // signAfterMd5 sees the map while it holds only userid, so any parameter that should be
        // signed has to be put in before this line.
        map.put("sign", CommonUtils.signAfterMd5(map));

        httpService.sysgiftlist(map).compose(CommonTransformer.<List<Gift>>compose()).subscribe(new BaseObserver<List<Gift>>(MyApp.getAppContext()) {
            @Override
            protected void onSuccess(List<Gift> result) {
                // A null or empty result leaves the cached gifts as they were instead of wiping
                // them. Otherwise the old rows are deleted and the whole new list is inserted in
                // one transaction, so the table matches the latest server list.
                if (result != null && result.size() > 0) {
                    DbHelper.getInstance().getDaoSession().getGiftDao().deleteAll();
                    DbHelper.getInstance().getDaoSession().getGiftDao().insertInTx(result);
                }
            }

            @Override
            protected void onError(ApiException error) {

            }

            @Override
            protected void onFail(int errCode, String errMsg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }


}
