/*
 * Refreshes locally cached reference data from the server each time an intent is handled.
 * onHandleIntent starts a fixed series of requests. Most of them build a parameter map holding the
 * user id, sign it, and subscribe a BaseObserver whose onSuccess replaces one or more greenDAO
 * tables by deleting every row and then inserting the response with insertInTx. The requests share
 * no state and none waits on another, so this code does not fix the order in which they complete.
 * The error, fail and finish callbacks are empty, so a failed request leaves the previous cache in
 * place.
 */
package com.elderix.tutuyue.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.HttpService;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.LotteryGiftResponse;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.SysGfitBoxBean;
import com.elderix.tutuyue.bean.SysSignData;
import com.elderix.tutuyue.bean.TalkFaceBean;
import com.elderix.tutuyue.bean.baseKey.RoomBaseKey;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.url.GiftBiz;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches base data from the server and caches it in the local database.
 */
public      class CheckVersionService extends IntentService {

    /**
     * Also passed to the IntentService constructor, which uses it to name the worker thread.
     */
    private static final String TAG = "CheckVersionService";

    public CheckVersionService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception while creating the channel or going foreground is swallowed, so the
        // service still handles intents without the notification.
        try {
            //创建NotificationChannel
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 a notification must name a channel, so channel "40" is created
                // before the notification below is built with the same id.
                NotificationChannel channel = new NotificationChannel("40", "app_service", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(getApplicationContext(), "40").build();
                // Promotes the service to the foreground with notification id 1. Below API 26 the
                // whole block is skipped and the service runs as a plain background service.
                startForeground(1, notification);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread. Each call below only starts its request and
        // registers an observer, so this method does not wait for any response; the observers'
        // callbacks write the results to the database.
        getCar();
        getUserFrameDatas();
        getSysFaceList();
        requestSignData();
        requestLotteryGift();
        loadBagData();
        // Unlike the other steps, this one is handed the user id directly, and its request and
        // result handling happen outside this class.
        HttpService.getBaseKey(UserManager.getInstance().getUserId());
        getLiveBaseKey();
        getSysGiftBox();
        initSvgaGiftCache();
    }

    /**
     * All of the work for this step is done by GiftBiz.giftShop.
     */
    private void initSvgaGiftCache(){
        GiftBiz.giftShop();
    }

    private void getSysFaceList() {
        Map<String, String> map = new HashMap<>();
        // Reads the stored user id, falling back to an empty string when none is saved, so the
        // request is still sent and signed.
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        // The signature is computed while the map holds only userid, and "sign" is added
        // afterwards, so the digest never covers itself. For userid=42 the request carries
        // userid=42 plus sign set to the digest of that one-entry map.
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Http.getHttpService().getSysFaceList(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<TalkFaceBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<TalkFaceBean> bases) {
                        // A null or empty list leaves the cached faces untouched. Only a non-empty
                        // list replaces the whole table, so rows removed on the server disappear
                        // only when at least one row comes back.
                        if (bases != null && bases.size() > 0) {
                            DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getTalkFaceBeanDao().insertInTx(bases);
                        }
                    }

                    // Errors and failures are dropped without retry, and the table keeps whatever
                    // it held before.
                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void requestSignData() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Http.getHttpService().systasksign(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<SysSignData>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SysSignData> response) {
                        // Same rule as the face list: the sign-in table is replaced only by a
                        // non-empty response.
                        if (response != null && response.size() > 0) {
                            DbHelper.getInstance().getDaoSession().getSysSignDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getSysSignDataDao().insertInTx(response);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void requestLotteryGift() {
        // Sent without a parameter map or signature, unlike the other requests in this class.
        Http.getHttpService().getactivitiesdate()
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<LotteryGiftResponse>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(LotteryGiftResponse response) {
                        // The two lists are checked separately, so one table can be refreshed
                        // while the other keeps its old rows when its list comes back null or
                        // empty.
                        if (response != null && response.getActi_data() != null && response.getActi_data().size() > 0) {
                            DbHelper.getInstance().getDaoSession().getActiDataBeanDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getActiDataBeanDao().insertInTx(response.getActi_data());
                        }
                        if (response != null && response.getActi_money() != null && response.getActi_money().size() > 0) {
                            DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getActiMoneyDataDao().insertInTx(response.getActi_money());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    private void loadBagData() {

        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Http.getHttpService().userbaglist(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<BegResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<BegResponse> listData) {

                        // There is no emptiness check here, so an empty list clears the bag table.
                        // deleteAll and insertInTx are separate calls; if insertion throws, the
                        // exception is swallowed after the rows are already gone, and the table
                        // stays empty until the next successful refresh.
                        try {
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getBegResponseDao().insertInTx(listData);

                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Downloads room reference data and spreads it across eight tables.
     */
    private void getLiveBaseKey() {

        Map<String, String> map = new HashMap<>();
        // The user id comes from UserManager here, not from shared preferences as in the other
        // signed requests.
        map.put("userid", UserManager.getInstance().getUserId());
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Http.getHttpService().roombasekey(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<RoomBaseKey>(MyApp.getAppContext()) {

                    @Override
                    protected void onSuccess(RoomBaseKey listData) {
                        // Each of the eight lists updates its own table independently, and only
                        // when that list is non-empty, so a partial response refreshes some tables
                        // and keeps the rest.
                        if (listData != null) {
                            if (listData.getRoom_pic() != null && listData.getRoom_pic().size() > 0) {
                                DbHelper.getInstance().getDaoSession().getRoomPicBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getRoomPicBeanDao().insertInTx(listData.getRoom_pic());
                            }
                            if (listData.getRoom_type() != null && listData.getRoom_type().size() > 0) {
                                DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getRoomTypeBeanDao().insertInTx(listData.getRoom_type());
                            }
                            // ObjectUtils.isNotEmpty is false for null as well as for an empty
                            // collection, which is the same test the first two blocks spell out by
                            // hand.
                            if (ObjectUtils.isNotEmpty(listData.getRoom_sub_type())) {
                                DbHelper.getInstance().getDaoSession().getRoomSubTypeDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getRoomSubTypeDataDao().insertInTx(listData.getRoom_sub_type());
                            }
                            if (ObjectUtils.isNotEmpty(listData.getRoom_pic_mask())) {
                                DbHelper.getInstance().getDaoSession().getRoomPicMaskDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getRoomPicMaskDataDao().insertInTx(listData.getRoom_pic_mask());
                            }
                            if (ObjectUtils.isNotEmpty(listData.getMvp_shop())) {
                                DbHelper.getInstance().getDaoSession().getMvpShopDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getMvpShopDataDao().insertInTx(listData.getMvp_shop());
                            }
                            if (ObjectUtils.isNotEmpty(listData.getFish_set())) {
                                DbHelper.getInstance().getDaoSession().getFishSetDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getFishSetDataDao().insertInTx(listData.getFish_set());
                            }
                            if (ObjectUtils.isNotEmpty(listData.getFish_date())) {
                                DbHelper.getInstance().getDaoSession().getFishDateDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getFishDateDataDao().insertInTx(listData.getFish_date());
                            }
                            if (ObjectUtils.isNotEmpty(listData.getWalk_atct())) {
                                DbHelper.getInstance().getDaoSession().getMoveAtkDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getMoveAtkDataDao().insertInTx(listData.getWalk_atct());
                            }
                        }
                    }


                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });

    }


    /**
     * Public and static, so it can refresh the frame table without a service instance. It relies
     * only on the application context.
     */
    public static void getUserFrameDatas() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Http.getHttpService().getUserEmplpyFrame(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ShopUserFrameResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ShopUserFrameResponse> data) {
                        // As in loadBagData, an empty list clears the table, and any exception
                        // from the delete or the insert is swallowed.
                        try {
                            DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getShopUserFrameResponseDao().insertInTx(data);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Public and static like getUserFrameDatas; it replaces the cached ShopUserResponse rows.
     */
    public static void getCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        Http.getHttpService().getCar(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<ShopUserResponse>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<ShopUserResponse> response) {
                        // With no emptiness check, an empty response empties the table, and
                        // exceptions are swallowed.
                        try {
                            DbHelper.getInstance().getDaoSession().getShopUserResponseDao().deleteAll();
                            DbHelper.getInstance().getDaoSession().getShopUserResponseDao().insertInTx(response);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Same signed-request pattern as the others, feeding the gift box table.
     */
    private void getSysGiftBox() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);

        Http.getHttpService().getSysGiftBoxData(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<List<SysGfitBoxBean>>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(List<SysGfitBoxBean> listData) {
                        try {
                            // The check sits inside the try: a null or empty list keeps the
                            // existing gift box rows, and a failing delete or insert is swallowed.
                            if (ObjectUtils.isNotEmpty(listData)) {
                                DbHelper.getInstance().getDaoSession().getSysGfitBoxBeanDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getSysGfitBoxBeanDao().insertInTx(listData);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
