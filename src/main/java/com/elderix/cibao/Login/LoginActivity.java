/*
 * Drives the login screen, where a user signs in with phone plus SMS code, phone plus password, or
 * a third-party account. Every path ends in login2, which sends a login packet over the
 * SocketManger connection; the server's reply comes back as a SocketEvent on EventBus and is
 * handled in onReceiveSocketEvent. A login needs the home configuration in mMenureserveResponse,
 * so when that is missing getMenuReserveData fetches it, caches it in the local database and
 * SPUtils, and then resumes the login. On success the user profile is loaded and stored, and the
 * screen moves to profile completion, youth mode or MainActivity. TYPE_LOGIN, account, psd and the
 * timeout flag are shared by these steps and change as they run.
 */
package com.elderix.cibao.Login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.live.BaseLiveNewActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.setting.YoungModeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.config.AppConfig;
import com.elderix.project.event.YoungEvent;
import com.elderix.project.model.data.ThirdPartyData;
import com.elderix.project.model.data.YouthModeData;
import com.elderix.project.utils.UMengUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.LoginSendData;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.PhoneUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vocie.yidui.R;
import com.bralaren.gen.DaoSession;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Runtime permissions asked for by initPermission, which runs only after the user accepts the
     * first-run rule dialog.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };//请求sd卡权限、录音权限

    @BindView(R.id.et_psd)
    EditText mEditPsd;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    /**
     * Login mode: 1 is SMS code login and 2 is password login. onclickJump flips it, and
     * onViewClicked and getMenuReserveData read it to choose the login branch.
     */
    private int TYPE_LOGIN = 1;//默认验证码登录
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.gp_code)
    Group gpCode;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cl_Mian)
    ConstraintLayout clMian;
    @BindView(R.id.iv_select_protocol)
    ImageView ivSelectProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.cl_login_type)
    ConstraintLayout clLoginType;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * Receives the touch events that onTouch forwards; its callbacks only record swipe positions
     * and taps for onTouch to read on ACTION_UP.
     */
    private GestureDetector detector;//手势监听器;
    /**
     * Credentials held between sending a login and getting the reply. psd is never the raw typed
     * text: it is the result of getEditPsd or a password the server returned. connectSuccess
     * resends with these, and loginSuccess saves them.
     */
    private String account, psd;

    /**
     * Runs three animators in order: a 1 ms hide of tvJump, the slide of clLoginType, and then a
     * fade-in of tvJump.
     */
    AnimatorSet animSet;//从右往左的动画
    ObjectAnimator animator, animator1, animator2;

    /**
     * Home configuration, taken from the "data" intent extra or fetched. It supplies the protocol
     * URLs and is passed on to the next screens. While it is null, a login tap fetches it first.
     */
    private MenureserveResponse mMenureserveResponse;//首页数据


    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        // Turns off the toolbar and turns on the base class EventBus option. The @Subscribe
        // handlers below rely on that option to receive socket and youth-mode events.
        super.updateActivityConfig(activityConfig);
        activityConfig.setToolbar(false);
        activityConfig.setOpenEventBus(true);
    }

    /**
     * 设置状态栏颜色
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the status bar transparent and switches off light mode, so the status bar icons
        // are drawn light over the layout.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mEditPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // In code mode the get-code button shows as selected only while the phone field holds
            // a valid number. onclickJump refreshes this state when the mode changes.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TYPE_LOGIN == 1) {//验证码登录
                    mTvGetCode.setSelected(CommonUtils.isPhone(getEditPhone()));
                }
            }
        });

    }


    @Override
    protected void initView() {
        // When no configuration arrives with the intent, it is fetched with code -1. That code
        // matches neither follow-up branch, so the fetch only caches data.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mMenureserveResponse = extras.getParcelable("data");
        }
        if (mMenureserveResponse == null) {
            getMenuReserveData(-1);
        }
        // The "isFirst" flag is cleared only when the user accepts the rule dialog, so the dialog
        // comes back on every launch until it is accepted.
        if (SPUtils.getInstance().getBoolean("isFirst", true)) {
            showRule();
        }
        // Saved values are prefilled only when the saved phone passes the phone check; otherwise
        // both saved entries are cleared. A saved psd longer than 30 characters is sent unchanged
        // by getEditPsd instead of being hashed again.
        account = SharepreferencesUtils.getString("user_phone", "");
        if (CommonUtils.isPhone(account)) {
            psd = SharepreferencesUtils.getString("user_psd", "");
            mEditPhone.setText(account);
            mEditPsd.setText(psd);
        } else {
            SharepreferencesUtils.put("user_phone", "");
            SharepreferencesUtils.put("user_psd", "");
            mEditPsd.setText("");
        }

        // The protocol checkbox starts checked. Every login path tests it before sending anything.
        ivSelectProtocol.setSelected(true);
        if (tvProtocol != null) {
            setProtocol(tvProtocol);
        }
        // The slide start value set here is only a first value; onclickJump reads tvJump's
        // position again before each run.
        initJumpAnim();
        initGesture();
        mTvGetCode.setSelected(CommonUtils.isPhone(getEditPhone()));

    }

    private void initGesture() {
        // Making the layout clickable lets it claim the down event, so it keeps receiving the move
        // and up events that onTouch needs. onTouch and onDown both return false and would not
        // claim it.
        clMian.setClickable(true);
        clMian.setOnTouchListener(this);
        clLoginType.setOnTouchListener(this);
        tvJump.setOnTouchListener(this);

        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Clears the state of the previous gesture at each new touch, so an old swipe or
                // tap cannot trigger a switch.
                isSingleTapUp = false;
                startX = 0;
                endX = 0;
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                isSingleTapUp = true;
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stores the gesture's first down X and the current finger X. For example, a down
                // at 400 and a move to 250 gives startX - endX = 150, which is more than 100, so
                // onTouch treats it as a leftward swipe.
                startX = e1.getX();
                endX = e2.getX();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e, float velocityX, float velocityY) {
                return false;
            }
        });
    }

    private void initJumpAnim() {
        // The slide starts half of tvJump's width left of tvJump's x and ends at 0. getWidth()/2
        // is integer division: x 600 and width 201 give a start of 500.
        animator = ObjectAnimator.ofFloat(clLoginType, "translationX", tvJump.getX() - tvJump.getWidth() / 2, 0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500);
        animator1 = ObjectAnimator.ofFloat(tvJump, "alpha", 1f, 0f).setDuration(1);//布局移动结束,隐藏文字temp
        animator2 = ObjectAnimator.ofFloat(tvJump, "alpha", 0, 1).setDuration(300);
        animSet = new AnimatorSet();
        // AnimatorSet ordering: animator1 runs before the slide and animator2 after it, so the
        // text stays hidden while the panel moves.
        animSet.play(animator).after(animator1).before(animator2);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Re-enables tvJump, which onclickJump disabled. Further switches are ignored
                // until the whole set has finished.
                tvJump.setEnabled(true);
            }
        });
    }

    /**
     * 检测版本更新
     */
    private void checkVersion() {
        Intent intent = new Intent(this, CheckVersionService.class);
        // From API 26 a service started from the background must be started as a foreground
        // service, and that service then has to call startForeground itself.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    /**
     * 初始化主页导航和广告
     */
    private void getMenuReserveData(int code) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("channel", "1156");
            // The sign is computed over the map before "sign" is put into it. The same pattern
            // appears in every request here; values added after the sign are not part of its
            // input.
            params.put("sign", CommonUtils.signAfterMd5(params));
            PPHttp.get("Api/piaoliupingMenureserve.aspx")
                    .params(params)
                    .execute(new EduHttpCallBack<MenureserveResponse>() {
                        @Override
                        public void onHttpSuccess(MenureserveResponse data) {
                            // A null body ends the fetch silently. mMenureserveResponse stays
                            // null, so the next login tap fetches again.
                            if (data == null) {
                                return;
                            }
                            try {
                                // Each of these three tables is replaced only when the response
                                // list is not empty, so an empty list keeps the rows cached
                                // earlier.
                                if (ObjectUtils.isNotEmpty(data.getType())) {
                                    DbHelper.getInstance().getDaoSession().getTypeBeanDao().deleteAll();
                                    DbHelper.getInstance().getDaoSession().getTypeBeanDao().insertInTx(data.getType());
                                }
                                if (ObjectUtils.isNotEmpty(data.getAd())) {
                                    DbHelper.getInstance().getDaoSession().getAdBeanDao().deleteAll();
                                    DbHelper.getInstance().getDaoSession().getAdBeanDao().insertInTx(data.getAd());
                                }
                                if (ObjectUtils.isNotEmpty(data.getTop())) {
                                    DbHelper.getInstance().getDaoSession().getTopBeanDao().deleteAll();
                                    DbHelper.getInstance().getDaoSession().getTopBeanDao().insertInTx(data.getTop());
                                }

                                // Chat room endpoint, protocol URLs, version and main endpoint are
                                // stored in SPUtils for other screens to read later.
                                SPUtils.getInstance().put("chat_room_remote_ip", data.getChatip());
                                SPUtils.getInstance().put("chat_room_remote_port", data.getChatprot());
                                SPUtils.getInstance().put("chat_room_id", data.getChatid());
                                SPUtils.getInstance().put("user_protocol", data.getUser_protocol());
                                SPUtils.getInstance().put("private_protocol", data.getPrivacy_protocol());
                                SPUtils.getInstance().put("isIos", data.isIos());
                                SPUtils.getInstance().put("VERSION_CODE", data.getVer_audi());
                                SPUtils.getInstance().put("mainIp", data.getMainstartip());
                                SPUtils.getInstance().put("mainPort", data.getMainprot());
                                AppConfig.setGiftVersion(data.getGift_number());
                                AppConfig.setBasekeyVersion(data.getVer_basekey());
                                AppConfig.setRoomBasekeyVersion(data.getVer_roombasekey());
                                CommonUtils.downPic(MyApp.getAppContext(), data.getPicUrl());
                                DaoSession daoSession = DbHelper.getInstance().getDaoSession();
                                // Unlike the tables above, room ads and room types are cleared and
                                // rewritten whenever their DAO exists, even when the list is
                                // empty.
                                if (daoSession.getRoomAdDao() != null) {
                                    daoSession.getRoomAdDao().deleteAll();
                                    daoSession.getRoomAdDao().insertInTx(data.getRoom_ad());
                                }
                                if (daoSession.getRoomTypeDao() != null) {
                                    daoSession.getRoomTypeDao().deleteAll();
                                    daoSession.getRoomTypeDao().insertInTx(data.getRoom_type());
                                }
                                // Set only after every caching step has succeeded. An exception
                                // above jumps to the catch and leaves the field as it was.
                                mMenureserveResponse = data;
                                if (code == 1) {//接口请求成功

                                } else if (code == 2) {//接口请求成功,继续登录操作
                                    // Resumes the login that was waiting for configuration. Code
                                    // mode goes to the HTTP code login. Password mode sends at
                                    // once on a live socket; otherwise it connects, and
                                    // connectSuccess sends when event 1 arrives.
                                    if (TYPE_LOGIN == 1) {//验证码
                                        loginByVerityCode();
                                        return;
                                    }
                                    if (SocketManger.getInstance().isConnect()) {
                                        account = getEditPhone();
                                        psd = getEditPsd();
                                        if (ObjectUtils.isEmpty(account) || ObjectUtils.isEmpty(psd)) {
                                            return;
                                        }
                                        login2(account, psd);
                                    } else {
                                        //连接socket
                                        showSocketLoading();
                                        SocketManger.getInstance().connect();
                                    }
                                }
                            } catch (Exception e) {
                                AppLog.e("====" + e.getMessage());
                            }
                        }

                        @Override
                        public void onHttpError(String errorCode, String errorMessage) {
                            // The failure toast appears only when a user-triggered login (code 2)
                            // was waiting on this request.
                            if (code == 2) {
                                ToastUtils.showShort("登陆失败，请重试");
                            }

                        }
                    });
        } catch (Exception e) {

        }

    }

    /**
     * 设置用户条款
     */
    private void setProtocol(TextView tv) {

        // Builds the agreement line with two clickable spans that open WebActivity2 on the URL
        // from the configuration. If the configuration or URL is missing, a toast is shown
        // instead.
        SpanUtils.with(tv)
                .append("我已同意")
                .append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getUser_protocol())) {

                            ToastUtils.showShort("获取失败");
                            return;
                        }
                        if (!CommonUtils.isFastClick()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", mMenureserveResponse.getUser_protocol());
                            ActivityUtils.startActivity(bundle, WebActivity2.class);
                        }
                    }


                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Not calling super drops the default link colour and underline, so each
                        // link is drawn only in white.
                        ds.setColor(ColorUtils.getColor(R.color.white));
                    }
                })
                .append("和")
                .append("《隐私协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getPrivacy_protocol())) {

                    ToastUtils.showShort("获取失败");
                    return;
                }
                if (!CommonUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", mMenureserveResponse.getPrivacy_protocol());
                    ActivityUtils.startActivity(bundle, WebActivity2.class);
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ColorUtils.getColor(R.color.white));
            }
        })
                .create();
    }

    @OnClick({R.id.view_select_protocol, R.id.iv_wechat, R.id.iv_qq, R.id.tv_jump, R.id.tv_login, R.id.tv_get_code, R.id.tv_forget_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Toggles the agreement checkbox. The login, code and third-party paths below all
            // check its selected state.
            case R.id.view_select_protocol:
                ivSelectProtocol.setSelected(!ivSelectProtocol.isSelected());
                break;
            case R.id.tv_jump:
                onclickJump();
                break;
            case R.id.iv_wechat:
                // Third-party login also requires the agreement to be checked before anything is
                // sent.
                if (!ivSelectProtocol.isSelected()) {

                    ToastUtils.showShort("登录需同意用户协议及隐私协议！");
                    return;
                }
                ToastUtils.showShort("正在前往微信登录...");
                thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq:
                if (!ivSelectProtocol.isSelected()) {

                    ToastUtils.showShort("登录需同意用户协议及隐私协议！");
                    return;
                }
                ToastUtils.showShort("正在前往qq登录...");
                thirdPlatformLogin(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_forget_psd:
                startActivity(new Intent(this, ForgetPsdActivity.class));
                break;
            case R.id.tv_get_code: {
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }
                // Ignores a second tap that comes within 100 ms of the previous one, so the SMS
                // request is not sent twice.
                if (CommonUtils.isFastClick(100)) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                params.put("mobiles", getEditPhone());
                params.put("typeid", "0");
                params.put("sign", CommonUtils.signAfterMd5(params));
                PPHttp.post("Api/SMS/jumeng/piaoliupingcp_sendsms.aspx")
                        .params(params)
                        .execute(new EduProgressHttpCallBack<Object>(this) {


                            @Override
                            public void onHttpSuccess(ApiResult<Object> data) {
                                // The response code is compared as the string "200". On success a
                                // countdown starts on the button; it holds the button through a
                                // WeakReference so the timer does not keep the view alive.
                                if (data.getCode().equals("200")) {
                                    ToastUtils.showShort("发送成功");
                                    CommonUtils.startTimer(LoginActivity.this, new WeakReference<>(mTvGetCode), "发送验证码", 60, 1);
                                } else {
                                    ToastUtils.showShort(data.getMsg());
                                }
                            }

                            @Override
                            public void onHttpError(String errorCode, String errorMessage) {

                            }

                            @Override
                            public void onHttpSuccess(Object data) {

                            }
                        });
                break;
            }
            case R.id.tv_login:
                CommonUtils.isFastClick(2000);
                //先判断手机号码是否为空和格式是否正确如果是验证则判断原始密码是否为空
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return;
                }
                if (TYPE_LOGIN == 1) {//验证码
                    if (ObjectUtils.isEmpty(getCode())) {
                        ToastUtils.showShort("验证码不能为空");
                        return;
                    }
                } else {
                    if (ObjectUtils.isEmpty(getEditPsd())) {
                        ToastUtils.showShort("密码不能为空！");
                        return;
                    }
                }
                if (!ivSelectProtocol.isSelected()) {

                    ToastUtils.showShort("登录需同意用户协议及隐私协议！");
                    return;
                }
                // With no configuration, the click only fetches it with code 2. The login itself
                // then runs from the success callback.
                if (mMenureserveResponse == null) {
                    getMenuReserveData(2);
                    return;
                }
                if (TYPE_LOGIN == 1) {//验证码
                    //拿到验证码登录
                    loginByVerityCode();
                    return;
                }
                account = getEditPhone();
                psd = getEditPsd();
                login2(account, psd);
                break;

            default:
                break;
        }

    }


    /**
     * Switches between code and password mode, swapping the visible fields and labels. tvJump
     * stays disabled until the animation set ends, and the set is started only when it is not
     * already running.
     */
    private void onclickJump() {
        mTvGetCode.setSelected(CommonUtils.isPhone(getEditPhone()));
        tvJump.setEnabled(false);
        if (TYPE_LOGIN == 1) {//验证码登录
            TYPE_LOGIN = 2;//切换到密码登录
            tvJump.setText("验证码登录");
            gpCode.setVisibility(View.GONE);
            mEditPsd.setVisibility(View.VISIBLE);
            tvLoginType.setText("密码登录");
        } else {
            TYPE_LOGIN = 1;//切换到验证码登录
            tvJump.setText("密码登录");
            gpCode.setVisibility(View.VISIBLE);
            mEditPsd.setVisibility(View.GONE);
            tvLoginType.setText("验证码登录");
        }
        //布局移动结束,隐藏文字temp,显示文字huode
        animator.setFloatValues(tvJump.getX() - tvJump.getWidth() / 2, 0);

        if (!animSet.isRunning()) {
            animSet.start();
        }
    }


    /**
     * 根据输入的用户名密码登录
     */
    private void login2(String userName, String psd) {
        SharepreferencesUtils.put("user_phone", "");
        SharepreferencesUtils.put("user_psd", "");
        showSocketLoading();
        LoginSendData data = new LoginSendData(userName, psd, PhoneUtils.getUniquePsuedoID(), "1.1.1");
        SocketManger.getInstance().send(data.toString());
    }

    /**
     * socket连接成功后调用此方法登录
     */
    protected void connectSuccess() {
        hideSocketLoading();
        if (!ObjectUtils.isEmpty(account) && !ObjectUtils.isEmpty(psd)) {
            login2(account, psd);

        } else {
            SocketManger.getInstance().disconnect();
        }
    }

    /**
     * Event ids: -1 means the connection failed, 1 means connected, and 2 is a server reply. Only
     * replies with cmId "L1" are handled, and each status code string chooses a message and
     * whether to disconnect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSocketEvent(SocketEvent event) {
        //链接服务器失败
        if (event.getEventId() == -1) {
            hideSocketLoading();
        }
        //链接成功，发送登录socket
        else if (event.getEventId() == 1) {
            connectSuccess();
        } else if (event.getEventId() == 2) {
            if ("L1".equals(event.getCmId())) {
                hideSocketLoading();
                switch (event.getStatusCode()) {
                    case "200"://密码正确，放行
                        // Flags set before leaving the screen, for other screens to read.
                        SPUtils.getInstance().put("show_aiyi", true);
                        SPUtils.getInstance().put("show_baiobai_gift", true);
                        loginSuccess(event);
                        break;
                    //登陆失败
                    case "201":
                    // Codes 201 to 204 share one dialog saying the account or password is wrong,
                    // then drop the connection so the next attempt reconnects.
                    case "202":
                    case "203":
                    case "204": {
                        DialogPlus dialogPlus = DialogUtils.getDialog40(LoginActivity.this, R.layout.dialog_notice, Gravity.CENTER, true, new OnClickListener() {
                            @Override
                            public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                                dialog.dismiss();
                            }
                        });
                        TextView infoTextView = dialogPlus.getHolderView().findViewById(R.id.tv_content);
                        infoTextView.setText("账号或密码错误，请重新输入");
                        dialogPlus.show();
                        SocketManger.getInstance().disconnect();
                    }
                    break;
                    // Codes 205 to 207 only show a toast and leave the connection as it is. 208
                    // also disconnects.
                    case "205"://强制断开链结，密码尝试过多
                        ToastUtils.showShort("强制断开链结，密码尝试过多");
                        break;
                    case "206"://强制断开，多人上线被T
                        ToastUtils.showShort("强制断开，多人上线被T");
                        break;
                    case "207"://没有验证登陆，发送其它信息强制下线
                        ToastUtils.showShort("没有验证登陆，发送其它信息强制下线");
                        break;
                    case "208"://闲置时间过长，不登陆，强制退出
                        ToastUtils.showShort("闲置时间过长，不登陆，强制退出");
                        SocketManger.getInstance().disconnect();
                        break;
                    case "225"://账号已注销
                    {
                        DialogPlus dialogPlus = DialogUtils.getDialog40(LoginActivity.this, R.layout.dialog_notice, Gravity.CENTER, true, new OnClickListener() {
                            @Override
                            public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                                dialog.dismiss();
                            }
                        });
                        TextView infoTextView = dialogPlus.getHolderView().findViewById(R.id.tv_content);
                        infoTextView.setText("您帐号已注销，无法恢复");
                        dialogPlus.show();
                        SocketManger.getInstance().disconnect();
                    }
                    break;

                    case "222":
                    case "223":
                    case "224":
                        ToastUtils.showShort("您因违规无法登录，请稍后再试！");
                        break;
                    // 213 disconnects. The check after it ends the handler whether psd is empty or
                    // not.
                    case "213": {//必须要下线
                        SocketManger.getInstance().disconnect();//socket下线
                        if (ObjectUtils.isEmpty(psd)) {
                            return;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Saves phone, psd and user ID. TypeInfo "0" sends the user to CompleteMaterialActivity with
     * the ID and configuration, disconnects and finishes. Any other value loads the profile with a
     * signed userid request.
     */
    private void loginSuccess(SocketEvent event) {
        SharepreferencesUtils.put("user_phone", account);
        SharepreferencesUtils.put("user_psd", psd);
        SharepreferencesUtils.put("user_ID", event.getUseId());
        if (event.getTypeInfo().equals("0")) {//是否资料空
            Bundle bundle = new Bundle();
            bundle.putString("userId", event.getUseId());
            bundle.putParcelable("data", mMenureserveResponse);
            ActivityUtils.startActivity(bundle, CompleteMaterialActivity.class);
            SocketManger.getInstance().disconnect();
            finish();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("userid", event.getUseId());
            params.put("sign", CommonUtils.signAfterMd5(params));
            loadUserData(params);
        }
    }

    /**
     * 青少年模式
     */
    private void loadYoungMode(Map<String, String> params) {
        PPHttp.get("Api/piaoliupingusermode.aspx")
                .params(params)
                .execute(new EduHttpCallBack<YouthModeData>() {
                    @Override
                    public void onHttpSuccess(YouthModeData data) {
                        if (data != null && data.getMode_int().equals("1")) {
                            SharepreferencesUtils.put("young_pwd", data.getMode_passward());
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("is_closeed", true);
                            ActivityUtils.startActivity(bundle, YoungModeActivity.class);
                        } else {
                            toMain();
                        }
                    }

                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        toMain();
                    }
                });
    }

    /**
     * On success the single cached profile row is replaced, the version check starts, and youth
     * mode is queried with the same signed parameters. Both failure callbacks let the user in only
     * when a cached profile already exists; otherwise they disconnect.
     */
    private void loadUserData(Map<String, String> params) {
        Http.getHttpService().getUseEditall(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                    @Override
                    protected void onError(ApiException ex) {
                        ToastUtils.showShort("获取个人资料失败");
                        if (UserManager.getInstance().getUserData() == null) {//无本地缓存，不能登录app
                            SocketManger.getInstance().disconnect();
                        } else {//有缓存可以登录app
                            toMain();
                        }
                    }

                    @Override
                    protected void onSuccess(UserData data) {
                        DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                        DbHelper.getInstance().getDaoSession().getUserDataDao().insert(data);
                        checkVersion();
                        loadYoungMode(params);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtils.showShort("获取个人资料失败");
                        if (UserManager.getInstance().getUserData() == null) {//无本地缓存，不能登录app
                            SocketManger.getInstance().disconnect();
                        } else {//有缓存可以登录app
                            toMain();
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Passes the configuration on as "homeData", calls SocketApi.sendM118, opens MainActivity and
     * finishes this screen.
     */
    private void toMain() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("homeData", mMenureserveResponse);
        SocketApi.sendM118();
        ActivityUtils.startActivity(bundle, MainActivity.class);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void youngEvent(YoungEvent event) {
        // Reached after YoungModeActivity completes; only the FINSH action continues to the main
        // screen.
        if (event.getAction() == YoungEvent.FINSH) {
            toMain();
        }
    }

    /**
     * 获取输入的手机号
     */
    private String getEditPhone() {
        return mEditPhone.getText().toString().trim();
    }

    //监听滑动
    float startX = 0;
    float endX = 0;
    boolean isSingleTapUp = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.cl_Mian:
            case R.id.cl_login_type://监听手势滑动
                detector.onTouchEvent(event);//关联触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (startX - endX > 100) {
                        onclickJump();
                    }
                }
                break;
            case R.id.tv_jump://监听按钮
                detector.onTouchEvent(event);//关联触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (startX - endX > 100 || isSingleTapUp) {
                        onclickJump();
                    }
                }
                break;
        }

        return false;
    }

    /**
     * 获取输入的密码
     */
    private String getEditPsd() {
        if (ObjectUtils.isEmpty(mEditPsd.getText().toString().trim())) return "";
        int num = StringUtils.length(mEditPsd.getText().toString().trim());
        if (num > 30) {
            return mEditPsd.getText().toString().trim();

        } else {
            return CommonUtils.md5(mEditPsd.getText().toString().trim());
        }
    }

    /**
     * Timeout watchdog for socket logins. mIsTimeOut is true while a reply is awaited, and
     * hideSocketLoading clears it so that a pending tick does nothing.
     */
    private Disposable mAutoTask;
    boolean mIsTimeOut;

    /**
     * 登录倒计时,等待socket返回
     */
    private void showSocketLoading() {
        // Any earlier watchdog is disposed first so that only one timeout is pending. The
        // interval's first tick comes after 5 s; if still waiting, it hides the dialog, toasts and
        // disconnects. The task then disposes itself, so it acts only once.
        showDialogLoading();
        mIsTimeOut = true;
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        mAutoTask = Observable.interval(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (mIsTimeOut) {
                    hideDialogLoading();
                    ToastUtils.showShort("登陆失败，请重试");
                    SocketManger.getInstance().disconnect();
                    mIsTimeOut = false;
                }
                mAutoTask.dispose();
            }
        });
    }

    /**
     * 隐藏登录倒计时,等待socket返回
     */
    private void hideSocketLoading() {
        hideDialogLoading();
        mIsTimeOut = false;
    }

    /**
     * 封面第一次弹出的浮层
     */
    private void showRule() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Custom_Progress);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_rule_private, null);
            builder.setView(view);

            AlertDialog dialog = builder.create();

            TextView mCancel = view.findViewById(R.id.tv_cancel);
            TextView mSure = view.findViewById(R.id.tv_sure);
            TextView mTvContent = view.findViewById(R.id.tv_content);
            mCancel.setOnClickListener(view1 -> {
                dialog.dismiss();
                finish();
            });
            mSure.setOnClickListener(view1 -> {
                SocketManger.getInstance().disconnect();
                SPUtils.getInstance().put("isFirst", false);
                dialog.dismiss();
                initPermission();
            });
            // Without the content view the dialog is never shown, and the user is asked again on
            // the next launch.
            if (mTvContent == null) return;
            SpanUtils.with(mTvContent)
                    .append("    在您使用一对漂流瓶APP前，请您认真阅读并了解")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .setFontSize(13, true)
                    .append("《用户协议》")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_1D9AFF))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getUser_protocol())) {

                                ToastUtils.showShort("获取失败");
                                return;
                            }
                            if (!CommonUtils.isFastClick()) {
                                Intent intent1 = new Intent(LoginActivity.this, WebActivity2.class);
                                intent1.putExtra("web_url", mMenureserveResponse.getUser_protocol());
                                startActivity(intent1);
                            }

                        }


                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtils.getColor(R.color.color_1D9AFF));
                        }
                    }).setFontSize(13, true)
                    .append("和")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333)).setFontSize(13, true)
                    .append("《隐私政策》")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_1D9AFF))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            if (mMenureserveResponse == null || TextUtils.isEmpty(mMenureserveResponse.getPrivacy_protocol())) {

                                ToastUtils.showShort("获取失败");
                                return;
                            }
                            if (!CommonUtils.isFastClick()) {
                                Intent intent1 = new Intent(LoginActivity.this, WebActivity2.class);
                                intent1.putExtra("web_url", mMenureserveResponse.getPrivacy_protocol());
                                startActivity(intent1);
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtils.getColor(R.color.color_1D9AFF));
                        }
                    }).setFontSize(13, true)
                    .append("，点击同意即表示你已阅读并同意全部条款")
                    .setForegroundColor(ColorUtils.getColor(R.color.color_333333))
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Requests the permissions array through RxPermissions. All three callbacks are empty, so the
     * outcome does not change the login flow.
     */
    private void initPermission() {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), this.permissions);

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Before the base onResume, closes the floating window and finishes any
        // BaseLiveNewActivity in the stack; any exception from these steps is ignored.
        try {
            WindowUtil.getInstance().dismissWindow(true);
            if (ActivityUtils.isActivityExistsInStack(BaseLiveNewActivity.class)) {
                ActivityUtils.finishActivity(BaseLiveNewActivity.class);
            }
        } catch (Exception e) {

        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The protocol view reference is cleared before the base teardown, and the watchdog is
        // disposed afterwards so no timeout tick runs on a destroyed screen.
        tvProtocol = null;
        super.onDestroy();
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMengUtils, where the third-party authorisation result is
        // delivered.
        UMengUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 第三方登录
     *
     * @param share_media
     */
    private void thirdPlatformLogin(SHARE_MEDIA share_media) {
        // UMengUtils runs the platform authorisation and passes the resulting ThirdPartyData to
        // requestThirdLogin.
        UMengUtils.loginUmeng(this, share_media, this::requestThirdLogin);
    }

    private void requestThirdLogin(ThirdPartyData thirdPartyData) {
        // Drops any open socket, then asks the server for the account tied to the third-party
        // token. The token name with "-", "|" and "_" removed becomes the account; for example,
        // "ab-c_d|e" becomes "abcde".
        SocketManger.getInstance().disconnect();
        showDialogLoading();
        String tokeName = thirdPartyData.getTokenName().replaceAll("-", "").replaceAll("\\|", "").replaceAll("_", "");
        Map<String, String> params = new HashMap<>();
        params.put("tokeName", tokeName);
        params.put("sex", "" + thirdPartyData.getSex());
        params.put("nickName", thirdPartyData.getNickName());
        params.put("headPortrait", thirdPartyData.getHeadPortrait());
        params.put("channelID", thirdPartyData.getChannelId());
        // Only the five profile fields are signed; the user agent and the hashed device IDs are
        // added afterwards.
        params.put("sign", CommonUtils.signAfterMd5(params));
        params.put("ua", getUa());
        params.put("imei_md5", PhoneUtils.md5(PhoneUtils.getImei(this)));
        params.put("android_id_md5", PhoneUtils.md5(DeviceUtils.getAndroidID()));
        PPHttp.get("Api/piaoliupingGetUserInfoByTokeName.aspx")
                .params(params)
                .execute(new HttpCallBack<String>() {
                    @Override
                    public void onError(HttpException e) {
                        hideDialogLoading();
                    }

                    @Override
                    public void onSuccess(String data) {
                        hideDialogLoading();
                        try {
                            // Expects a JSON array. Its first object's "userpassword" becomes psd
                            // for the socket login. An empty array or bad JSON ends the flow with
                            // no login.
                            JSONArray jsonArray = new JSONArray(data);
                            if (jsonArray.length() > 0) {
                                JSONObject object = jsonArray.getJSONObject(0);
                                account = tokeName;
                                psd = object.getString("userpassword");
                                hideDialogLoading();
                                login2(account, psd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 返回内容含有密码，不写入日志
                        AppLog.e("第三方登录返回的信息");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取输入的验证码
    private String getCode() {
        return etCode.getText().toString().trim();
    }


    /**
     * 通过手机号验证码登录
     */
    private void loginByVerityCode() {
        showDialogLoading();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", getEditPhone());
        params.put("verifycode", getCode());
        params.put("channelid", "1156");
        params.put("sign", CommonUtils.signAfterMd5(params));
        params.put("ua", getUa());
        params.put("imei_md5", PhoneUtils.md5(PhoneUtils.getImei(this)));
        params.put("android_id_md5", PhoneUtils.md5(DeviceUtils.getAndroidID()));
        PPHttp.post("Api/piaoliupingUserLogin.aspx")
                .params(params)
                .execute(new EduProgressHttpCallBack<String>(this) {
                    @Override
                    public void onHttpSuccess(String data) {
                        hideDialogLoading();
                        try {
                            JSONArray array = new JSONArray(data);
                            if (ObjectUtils.isNotEmpty(array) && array.length() > 0) {
                                account = getEditPhone();
                                psd = JsonUtils.getString(array.getJSONObject(0), "Password");
                                login2(account, psd);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {
                        hideDialogLoading();
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }

    /**
     * Reads the default user agent from a new WebView and returns an empty string if creating it
     * throws.
     */
    private String getUa() {
        try {
            WebView webView = new WebView(this);
            String ua = webView.getSettings().getUserAgentString();
            return ua;
        } catch (Exception e) {
            return "";
        }

    }


}
