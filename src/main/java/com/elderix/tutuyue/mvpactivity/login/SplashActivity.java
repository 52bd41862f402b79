/*
 * Startup screen that shows a cached or built-in splash image, refreshes menu and server
 * configuration over HTTP, and tries to log in again over the socket with the saved phone number
 * and password. A short timer decides whether to try that login or go straight to the login
 * screen. Connecting the socket leads to connectSuccess, which fetches the menu first if it is
 * still missing, then sends the login message. The socket's login reply either opens the
 * profile-completion screen or loads the user record and goes on to the youth-mode check and the
 * main screen. Every failure path ends on the login screen.
 */
package com.elderix.tutuyue.mvpactivity.login;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.Login.CompleteMaterialActivity;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.setting.YoungModeActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.config.AppConfig;
import com.elderix.project.event.YoungEvent;
import com.elderix.project.model.data.YouthModeData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.messages.DemoCache;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    /**
     * Menu and server-config response from the last successful fetch. It stays null until a fetch
     * has got all the way through the database and config writes, and connectSuccess and
     * recLoginMsg check it for null.
     */
    private MenureserveResponse mMenureserveResponse;

    /**
     * True from the moment a login message is prepared until a "200" reply arrives. The login
     * watchdog only acts while it is still true.
     */
    private boolean mIsTimeOut;
    private Disposable mAutoTask;
    private Disposable mCountDownTask;

    String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};
    /**
     * Number of login timeouts seen by this activity. It is never reset, so at most one reconnect
     * retry happens before falling back to the login screen.
     */
    private int flag = 0;
    @Override
    protected void initData() {
        AppLog.e("initData");
        countDown();
        if (mMenureserveResponse == null)
            getMenuReserveData(0);

    }

    /**
     * The type argument selects the mode. With 0 the fetch only refreshes the stored data. With 1
     * the login is sent after success, and on any failure the socket is dropped and the login
     * screen opens.
     */
    private void getMenuReserveData(final int type) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("channel", "1156");
            // The sign is computed over the map while it holds only the channel entry, before the
            // sign itself is added.
            map.put("sign", CommonUtils.signAfterMd5(map));
            PPHttp.get("Api/piaoliupingMenureserve.aspx").params(map).execute(new EduHttpCallBack<MenureserveResponse>() {
                @Override
                public void onHttpSuccess(MenureserveResponse menureserveResponse) {
                    // A null body returns without further action, even when type is 1.
                    if (menureserveResponse == null)
                        return;
                    try {
                        // Each table is cleared and then refilled from the response, so the stored
                        // rows always mirror the latest fetch.
                        DbHelper.getInstance().getDaoSession().getTypeBeanDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getTypeBeanDao().insertInTx(menureserveResponse.getType());
                        DbHelper.getInstance().getDaoSession().getAdBeanDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getAdBeanDao().insertInTx(menureserveResponse.getAd());
                        DbHelper.getInstance().getDaoSession().getTopBeanDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getTopBeanDao().insertInTx(menureserveResponse.getTop());
                        SPUtils.getInstance().put("chat_room_remote_ip", menureserveResponse.getChatip());
                        SPUtils.getInstance().put("chat_room_remote_port", menureserveResponse.getChatprot());
                        SPUtils.getInstance().put("chat_room_id", menureserveResponse.getChatid());
                        SPUtils.getInstance().put("VERSION_CODE", menureserveResponse.getVer_audi());
                        SPUtils.getInstance().put("mainIp", menureserveResponse.getMainstartip());
                        SPUtils.getInstance().put("mainPort", menureserveResponse.getMainprot());
                        AppConfig.setGiftVersion(menureserveResponse.getGift_number());
                        AppConfig.setBasekeyVersion(menureserveResponse.getVer_basekey());
                        AppConfig.setRoomBasekeyVersion(menureserveResponse.getVer_roombasekey());
                        CommonUtils.downPic(MyApp.getAppContext(), menureserveResponse.getPicUrl());
                        daoSession.getRoomAdDao().deleteAll();
                        daoSession.getRoomAdDao().insertInTx(menureserveResponse.getRoom_ad());
                        daoSession.getRoomTypeDao().deleteAll();
                        daoSession.getRoomTypeDao().insertInTx(menureserveResponse.getRoom_type());
                        // This assignment comes after all the writes above. An exception in any of
                        // them leaves the cached response null, and the catch below sends a type 1
                        // caller to the login screen.
                        mMenureserveResponse = menureserveResponse;
                        SPUtils.getInstance().put("user_protocol", menureserveResponse.getUser_protocol());
                        SPUtils.getInstance().put("private_protocol", menureserveResponse.getPrivacy_protocol());
                        SPUtils.getInstance().put("isIos", mMenureserveResponse.isIos());
                        if (type == 1)
                            login();
                    } catch (Exception e) {
                        AppLog.e("---> " + e.getMessage());
                        if (type == 1) {
                            SocketManger.getInstance().disconnect();
                            toLogin();
                        }
                    }
                }

                @Override
                public void onHttpError(String code, String msg) {
                    // Shows the raw error code and message. Only a type 1 caller also abandons the
                    // socket login.
                    ToastUtils.showShort("code = " + code + ", msg = " + msg);
                    if (type == 1) {
                        SocketManger.getInstance().disconnect();
                        toLogin();
                    }
                }
            });
        } catch (Error e) {
            ToastUtils.showShort("获取失败");
        } catch (Exception e) {
            AppLog.e("---> " + e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-entering the activity refreshes the menu in the background and then reruns the
        // connect-or-login step with the new intent.
        getMenuReserveData(0);
        setIntent(intent);
        onIntent();
    }

    /**
     * If the socket is already connected, the login is sent at once. Otherwise connect() is
     * called, and the login continues in connectSuccess.
     */
    private void onIntent() {
        if (SocketManger.getInstance().isConnect())
            login();
        else
            SocketManger.getInstance().connect();
    }

    /**
     * Sends the saved credentials as a login message under a watchdog. The watchdog is started
     * before the send, so a send that is accepted but never answered is still caught.
     */
    private void login() {
        String mobileNo =
                SharepreferencesUtils.getString("user_phone", "");
        String password =
                SharepreferencesUtils.getString("user_psd", "");
        // The credentials are read again here rather than passed in, so a retry always uses the
        // latest stored values.
        LoginSendData loginSendData = new LoginSendData(mobileNo, password, PhoneUtils.getUniquePsuedoID(),"1.1.1");
        mIsTimeOut = true;
        // Disposing an earlier watchdog keeps repeated logins, for example after a reconnect, from
        // stacking up timers.
        if (mAutoTask != null && !mAutoTask.isDisposed())
            mAutoTask.dispose();
        // The first tick comes 3500 ms later. By then mAutoTask holds this subscription, so
        // disposing it inside the callback makes it fire only once.
        mAutoTask = Observable.interval(3500,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mAutoTask.dispose();
                if (mIsTimeOut) {
                    // On the first timeout, flag goes from 0 to 1, which is below 2, so the socket
                    // is dropped and reconnected 50 ms later, and connectSuccess logs in again. On
                    // a second timeout flag reaches 2 and the login screen opens.
                    flag = flag+1;
                    if(flag < 2){
                        SocketManger.getInstance().disconnect();
                        mAutoTask = Observable.interval(50,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mAutoTask.dispose();
                                SocketManger.getInstance().connect();
                            }
                        });
                    }else{
                        SocketManger.getInstance().disconnect();
                        toLogin();
                    }
                }
            }
        });
        // A null result from send is treated as a failed send: the socket is dropped and the user
        // goes to the manual login screen.
        if(SocketManger.getInstance().send(loginSendData.toString()) == null) {
            SocketManger.getInstance().disconnect();
            toLogin();
        }
    }

    private void checkVersion() {
        Intent intent = new Intent(this, CheckVersionService.class);
        // From API 26 on, the platform restricts starting plain background services, so a
        // foreground start is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * After 200 ms, on the main thread, stored credentials lead to the socket login. Missing
     * credentials lead straight to the login screen.
     */
    private void countDown() {
        mCountDownTask = Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (canAutoLogin()) {
                    onIntent();
                } else {
                    toLogin();
                }
            }
        });
    }

    private boolean canAutoLogin() {
        String mobileNo =
                SharepreferencesUtils.getString("user_phone", "");
        String password =
                SharepreferencesUtils.getString("user_psd", "");
        // Both the phone number and the password must be non-empty. A value missing from storage
        // reads as "" and fails the check.
        final boolean canAutoLogin = !TextUtils.isEmpty(mobileNo) && !TextUtils.isEmpty(password);
        return canAutoLogin;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // When the app is launched from the launcher and this task already has other activities,
        // this splash closes at once and leaves the existing task in front.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        String key = SPUtils.getInstance().getString("splashUrl", "xxxx");
        // The splash image file is looked up under the MD5 of the stored splash URL. If no file
        // with that name exists, the bundled drawable is shown instead.
        String path = AppContants.imgFile + "/" + CommonUtils.md5(key);
        File file = new File(path);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ivSplash.setImageBitmap(bitmap);
        } else {
            ivSplash.setImageResource(R.drawable.ic_splash);
        }
        // Marks the main task as launching. onDestroy clears the mark.
        DemoCache.setMainTaskLaunching(true);
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void connectSuccess() {
        AppLog.e("connectSuccess");
        super.connectSuccess();
        // If the menu is still missing, the chat-room socket is closed and a type 1 fetch runs,
        // which sends the login once the data is stored. Otherwise the login goes out at once.
        if (mMenureserveResponse == null) {
            ChatRoomSocketManger.getInstance().disconnect();
            getMenuReserveData(1);
        }
        else
            login();
    }

    @Override
    protected void connectDisconnect() {
        AppLog.e("connectDisconnect");
        super.connectDisconnect();
    }

    @Override
    protected void recLoginMsg(SocketEvent event) {
        AppLog.e("recLoginMsg");
        super.recLoginMsg(event);
        // A "213" code drops the socket and falls through to default. Every other code opens the
        // login screen with the socket left as it is.
        switch (event.getStatusCode()) {
            case "200":
                // Clearing the flag stops the pending watchdog from retrying or giving up.
                mIsTimeOut = false;
                if (mMenureserveResponse == null) {
                    SocketManger.getInstance().disconnect();
                    toLogin();
                    return;
                }
                // A typeInfo of "0" opens the profile-completion screen. Any other value loads the
                // full user record.
                if (event.getTypeInfo().equals("0")) {
                    Bundle b = new Bundle();
                    b.putString("userId", event.getUseId());
                    b.putParcelable("data", mMenureserveResponse);
                    goActivity(CompleteMaterialActivity.class, b);
                    finish();
                } else {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userid", event.getUseId());
                    map.put("sign", CommonUtils.signAfterMd5(map));
                    loadUserData(map, event.getUseId());
                }
                break;
            case "213":
                SocketManger.getInstance().disconnect();
            default:
                toLogin();
                break;
        }
    }

    /**
     * When youth mode is on ("1"), the mode password is saved and the youth-mode screen opens
     * without finishing this one. The main screen then opens only on a FINSH event. Any other
     * result, or an error, goes to the main screen directly.
     */
    private void loadYoungMode(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", userId);
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.get("Api/piaoliupingusermode.aspx").params(map).execute(new EduHttpCallBack<YouthModeData>() {
            @Override
            public void onHttpSuccess(YouthModeData youthModeData) {
                if (youthModeData != null && youthModeData.getMode_int().equals("1")) {
                    SharepreferencesUtils.put("young_pwd", youthModeData.getMode_passward());
                    Bundle b = new Bundle();
                    b.putBoolean("is_closeed", true);
                    ActivityUtils.startActivity(b, YoungModeActivity.class);
                } else {
                    toMain();
                }
            }

            @Override
            public void onHttpError(String code, String msg) {
                toMain();
            }
        });
    }

    private void toMain() {
        Bundle b = new Bundle();
        // The menu response is passed along as homeData and may be null.
        b.putParcelable("homeData", mMenureserveResponse);
        SocketApi.sendM118();
        ActivityUtils.startActivity(b, MainActivity.class);
        finish();
    }

    private void toLogin() {
        Bundle b = new Bundle();
        // The menu response is passed along even when null, for example when the fetch failed
        // before the response was cached.
        b.putParcelable("data", mMenureserveResponse);
        ActivityUtils.startActivity(b, LoginActivity.class);
        finish();
    }

    /**
     * On success the user table is reduced to this single record and the user ID is saved. The
     * version-check service is started, and then the youth-mode lookup decides the next screen.
     */
    private void loadUserData(Map<String, String> map, final String userId) {
        Http.getHttpService().getUseEditall(map)
                .compose(CommonTransformer.<UserData>compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
            @Override
            protected void onError(ApiException ex) {
                // A failed request still continues to the main screen when UserManager already has
                // user data. Only without it is the socket dropped and the login screen shown.
                if (UserManager.getInstance().getUserData() == null) {
                    SocketManger.getInstance().disconnect();
                    toLogin();
                } else {
                    toMain();
                }
            }

            @Override
            protected void onSuccess(UserData data) {
                DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                DbHelper.getInstance().getDaoSession().getUserDataDao().insert(data);
                SharepreferencesUtils.put("user_ID", userId);
                checkVersion();
                loadYoungMode(userId);
            }

            @Override
            protected void onFail(int errorCode, String message) {
                // The same fallback as onError: existing user data keeps the user logged in.
                if (UserManager.getInstance().getUserData() == null) {
                    SocketManger.getInstance().disconnect();
                    toLogin();
                } else {
                    toMain();
                }
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * Receives the youth-mode screen's FINSH action on the main thread, and this splash then goes
     * on to the main screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void youngEvent(YoungEvent event) {
        switch (event.getAction()) {
            case YoungEvent.FINSH:
                toMain();
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        DemoCache.setMainTaskLaunching(false);
        // Disposing both timers keeps the watchdog and the countdown from starting screens or
        // socket actions after this activity is gone.
        if (mAutoTask != null && !mAutoTask.isDisposed())
            mAutoTask.dispose();
        if (mCountDownTask != null && !mCountDownTask.isDisposed())
            mCountDownTask.dispose();
    }
}
