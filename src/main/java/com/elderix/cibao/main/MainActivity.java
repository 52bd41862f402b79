package com.elderix.cibao.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.cibao.beach.BeachFragment;
import com.elderix.cibao.live.BaseLiveNewActivity;
import com.elderix.cibao.live.LiveFragment;
import com.elderix.cibao.live.LivePlayNewActivity;
import com.elderix.cibao.message.MessagesFragment;
import com.elderix.cibao.mine.MineFragment;
import com.elderix.cibao.setting.YoungModeActivity;
import com.elderix.cibao.voice.VoiceFragment;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.DriftingBottleEvent;
import com.elderix.project.event.J1Event;
import com.elderix.project.event.JumpToDynamicEvent;
import com.elderix.project.event.JumpToGameEvent;
import com.elderix.project.event.LiveStatusEvent;
import com.elderix.project.event.Love3Event;
import com.elderix.project.event.M101Event;
import com.elderix.project.event.M127Event;
import com.elderix.project.event.R1Event;
import com.elderix.project.event.ReceiveTonghuaEvent;
import com.elderix.project.event.ShowDialogEvent;
import com.elderix.project.event.T0778Event;
import com.elderix.project.model.data.SoundpmData;
import com.elderix.project.module.home.MatchSeiyuuActivity;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.bean.DialogType;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.bean.eventbus.SecretMsgEnity;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.eventbus.SystemNewsTip;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.AppUtils;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogManger;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@LayoutId(id = R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_fragment_container)
    FrameLayout frameLayout;
    @BindView(R.id.tv_shengyou)
    TextView tvShengyou;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.tv_beach)
    TextView tvBeach;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_unred)
    TextView tvNewsRed;
    @BindView(R.id.gp_sy)
    Group gpSy;
    @BindView(R.id.gp_live)
    Group gpLive;
    @BindView(R.id.iv_bot_bg)
    ImageView ivBotBg;
    private VoiceFragment homeFragment;
    private LiveFragment liveFragment;
    private BeachFragment beachFragment;
    private MessagesFragment messagesFragment;
    private MineFragment mineFragment;
    private boolean isFromLive;
    private MenureserveResponse mMenureserveResponse;
    private int mCurrentFragmentIndex;
    private Disposable mAutoTask;

    @Override
    protected int getLayout() {
        return getClass().getAnnotation(LayoutId.class).id();
    }

    @Override
    protected void initView() {
        isChecked = CommonUtils.isChecked(this);
        if (isChecked) {
            gpLive.setVisibility(View.GONE);
            gpSy.setVisibility(View.VISIBLE);
        } else {
            gpLive.setVisibility(View.VISIBLE);
            gpSy.setVisibility(View.GONE);
        }

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                isFromLive = bundle.getBoolean("isFromLive", false);
                if (isFromLive) {
                    mCurrentFragmentIndex = 1;//首页直播
                    boolean isGoMessage = bundle.getBoolean("isGoMessage", false);
                    if (isGoMessage) {
                        SharepreferencesUtils.put("secret_news_unread_count", 0);
                        notifyMsg();
                        getFragments();
                        mCurrentFragmentIndex = 3;
                    } else {
                        getFragments();
                    }
                } else {
                    mMenureserveResponse = bundle.getParcelable("homeData");
                    getFragments();
                    if (mMenureserveResponse != null) {
                        if (mMenureserveResponse.getMainstart() == 1) {
                            mCurrentFragmentIndex = 2;//首页海滩
                        } else if (mMenureserveResponse.getMainstart() == 2) {
                            mCurrentFragmentIndex = 1;//首页直播
                        } else if (mMenureserveResponse.getMainstart() == 3 || mMenureserveResponse.getMainstart() == 0) {
                            mCurrentFragmentIndex = 2;//首页海滩
                        }
                    } else {
                        mCurrentFragmentIndex = 2;//配置接口失败，进入逗比模式
                    }

                    if (mMenureserveResponse != null) {
                        if (mMenureserveResponse.getMainstart() == 2
                                && SPUtils.getInstance().getBoolean("canJoinRoom", true)) {
                            AppContants.CLICK_TYPE = 5;//跟随后台改变直接进入房间
                        }
                    }

                }
            } else {
                getFragments();
            }
            loadMultipleRootFragment(R.id.fl_fragment_container,
                    mCurrentFragmentIndex, homeFragment, liveFragment, beachFragment,
                    messagesFragment, mineFragment);
            setTabSelect();

            mAutoTask = Observable.interval(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            DialogManger.showTopDialog(MainActivity.this);
                            mAutoTask.dispose();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Fragment
     */
    private void getFragments() {
        if (homeFragment == null) {
            homeFragment = new VoiceFragment();
        }
        if (liveFragment == null) {
            liveFragment = new LiveFragment();
        }
        if (beachFragment == null) {
            beachFragment = new BeachFragment();
        }
        if (messagesFragment == null) {
            messagesFragment = new MessagesFragment();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
    }

    @Override
    protected void initData() {
        if (!isFromLive) {//直播先不登录网易云通信
            String userId = UserManager.getInstance().getUserId();
            String token = SharepreferencesUtils.getString("user_token", "");
            LoginInfo info = new LoginInfo(userId, token, "YOUR_NIM_APP_KEY");
            SocketApi.loginWangyi(info, new RequestCallback<LoginInfo>() {
                @Override
                public void onSuccess(LoginInfo param) {
                    AppLog.e("网易云通信 登录成功");
                }

                @Override
                public void onFailed(int code) {
                    AppLog.e("网易云通信 登录失败:" + code);
                }

                @Override
                public void onException(Throwable exception) {
                }
            });

            //进入APP请求礼物的版本号
            SocketApi.sendExchangeGift();
            //判断版本号
            try {
                int verAudi = 10011;
                if (verAudi < Integer.valueOf(mMenureserveResponse.getVer_audi())) {
                    DialogType dialogType2 = new DialogType(2, mMenureserveResponse);
                    MyApp.mDialogQueue.offer(dialogType2);
                    DialogManger.showTopDialog(MainActivity.this);
                } else if (!SPUtils.getInstance().getBoolean("SHOW_RECOMMEND", false) &&
                        System.currentTimeMillis() / 1000 < UserManager.getInstance().getUserData().getUser_createtime() + 60 * 60 * 24 * 7
                        && Calendar.getInstance().get(Calendar.DATE) != SPUtils.getInstance().getInt("RECOMMEND_DAY", -1)) {
                    DialogType dialogType3 = new DialogType(14, null);
                    MyApp.mDialogQueue.offer(dialogType3);
                    DialogManger.showTopDialog(MainActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 是否是审核版
     */
    private boolean isChecked = false;

    @Override
    protected void initListener() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, true);
    }

    @OnClick({R.id.iv_shengyou_bg, R.id.iv_live_bg, R.id.iv_beach_bg,
            R.id.iv_msg_bg, R.id.iv_mine_bg})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_shengyou_bg:
                mCurrentFragmentIndex = 0;
                showCurrentFragment(homeFragment);
                break;
            case R.id.iv_live_bg:
                mCurrentFragmentIndex = 1;
                showCurrentFragment(liveFragment);
                boolean youngMode = SPUtils.getInstance().getBoolean("youngMode", true);
                if (youngMode) showYoungModeDialog();
                break;
            case R.id.iv_beach_bg:
                mCurrentFragmentIndex = 2;
                showCurrentFragment(beachFragment);
                break;
            case R.id.iv_msg_bg:
                SharepreferencesUtils.put("secret_news_unread_count", 0);
                notifyMsg();
                mCurrentFragmentIndex = 3;
                showCurrentFragment(messagesFragment);
                break;
            case R.id.iv_mine_bg:
                mCurrentFragmentIndex = 4;
                showCurrentFragment(mineFragment);
                break;
            default:
                break;
        }
    }

    public void showCurrentFragment(SupportFragment fragment) {
        setTabSelect();
        showHideFragment(fragment);
    }

    private void setTabSelect() {
        hideAllSelectedTab();
        switch (mCurrentFragmentIndex) {
            case 0:
                tvShengyou.setSelected(true);
                break;
            case 1:
                tvLive.setSelected(true);
                break;
            case 2:
                tvBeach.setSelected(true);
                break;
            case 3:
                tvMsg.setSelected(true);
                break;
            case 4:
                tvMine.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void hideAllSelectedTab() {
        tvShengyou.setSelected(false);
        tvLive.setSelected(false);
        tvBeach.setSelected(false);
        tvMsg.setSelected(false);
        tvMine.setSelected(false);
    }

    /**
     * 附加到窗口后设置透明状态栏
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        config.setToolbar(false);
        config.setOpenEventBus(true);
    }

    public static void logout(Context context, boolean quit) {
        Intent extras = new Intent();
        extras.putExtra("APP_QUIT", quit);
        start(context, extras);
    }

    public static void start(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    // 记录用户首次点击返回键的时间
    private long exitTime = 0;

    /**
     * 接收物理键盘响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 两秒内再按一次返回键退出程序
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishAllActivities();
            SocketManger.getInstance().disconnect();
            ChatRoomSocketManger.getInstance().disconnect();
            HiChatSocketManger.getInstance().disconnect();
            CActivityManager.getInstance().clearAll();
            AppContants.roomNames.clear();
            if (MyApp.mDialogQueue != null) MyApp.mDialogQueue.clear();
            System.exit(0);
        }
    }

    /**
     * 接收事件
     *
     * @param showDialogEvent
     */
    @Subscribe
    public void onEventManThread(ShowDialogEvent showDialogEvent) {

        DialogManger.showTopDialog(ActivityUtils.getTopActivity());
    }

    @Subscribe
    public void onEventManThread(J1Event j1Event) {
        // 结束WebSocket
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        HiChatSocketManger.getInstance().disconnect();
        CActivityManager.getInstance().clearAll();
        if (MyApp.mDialogQueue != null) {
            MyApp.mDialogQueue.clear();
        }
        AppContants.roomNames.clear();
        WindowUtil.getInstance().dismissWindow(true);
        if (ActivityUtils.isActivityExistsInStack(BaseLiveNewActivity.class)) {
            ActivityUtils.finishActivity(BaseLiveNewActivity.class);
        }
        ActivityUtils.startActivity(LoginActivity.class);
    }

    /**
     * 消息接收
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recviceMsgResponce(SocketEvent event) {
        if (ObjectUtils.isNotEmpty(event) && ObjectUtils.isNotEmpty(event.getCmId())
                && event.getCmId().equals("S1")) {
            notifyMsg();
            if (messagesFragment != null) {
                messagesFragment.recMsgResponce();
            }
        }
    }

    /**
     * 签到
     *
     * @param r1Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(R1Event r1Event) {

        switch (r1Event.getMsg()) {
            case "300":
                ToastUtils.showShort("签到成功");
                break;
            case "301":
                ToastUtils.showShort("签到时间格式不对");
                break;
            case "501":
                ToastUtils.showShort("已签到");
                break;
            case "502":
                ToastUtils.showShort("签到时间不对");
                break;
        }
    }

    /**
     * receive secret message enity event, see the name know the meaning.
     *
     * @param enity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSecretMsgEnityEvent(SecretMsgEnity enity) {
        AppLog.e("onReceiveSecretMsgEnityEvent");
        SharepreferencesUtils.put("secret_news_unread_count", 0);
        notifyMsg();
        getFragments();
        mCurrentFragmentIndex = 3;
        showCurrentFragment(messagesFragment);
        setTabSelect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(ReceiveTonghuaEvent receiveTonghuaEvent) {
        try {
            if (receiveTonghuaEvent.getCode().equals("200")) {
                //有可能退出去后又进来
                List<SoundpmData> list = DbHelper.getInstance().getDaoSession()
                        .getSoundpmDataDao().loadAll();
                if (ObjectUtils.isEmpty(list)) return;
                String id = list.get(0).getId();
                if (ObjectUtils.isNotEmpty(id)) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("matchId", id);
                    ActivityUtils.startActivity(mBundle, MatchSeiyuuActivity.class);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 进入直播返回 如果返回-分割说明还在直播中 进入直播
     *
     * @param statusEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(LiveStatusEvent statusEvent) {
        if (AppContants.CLICK_TYPE == 2 || AppContants.CLICK_TYPE == 5) {
            if (statusEvent.getMsg().contains("-")) {
                if (AppContants.CLICK_TYPE == 5) {
                    SPUtils.getInstance().put("canJoinRoom", false);
                }
                String[] arr = statusEvent.getMsg().split("-");
                String all = arr[0];
                String uid = arr[1];
                String pic = arr[2];
                String room_password = arr[3];
                String room_creator_id = arr[4];
                String room_id = arr[5];
                String room_sdk_id = arr[6];
                if (CommonUtils.isFastClick()) {//快速点击任意进入房间
                    return;
                }
                boolean isExistRoom = false;//是否在房间组中
                if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                    isExistRoom = true;
                    //已加入了一个房间，但是不是这个房间
                    if (!room_sdk_id.equals(CommonUtils.getFirstOrNull(AppContants.roomNames))) {
                        showExitDialogToOther(room_password, uid, pic, room_id);
                        return;
                    }
                }
                if (isExistRoom) {
                    WindowUtil.getInstance().dismissWindow(true);
                    ActivityUtils.startActivity(LivePlayNewActivity.class);
                } else {
                    //第一次加入房间
                    //如果有密码
                    if (room_password.equals("0")) {
                        AppUtils.startPlayActivity(this, uid, pic, room_id, room_password);
                    } else {
                        showReportAndBlack(this, uid, pic, room_password, room_id);
                    }
                }
            } else {
                ToastUtils.showShort("来晚了，已经离开房间了~");
            }
        }
    }

    /**
     * 房间密码输入框
     */
    private static void showReportAndBlack(final Activity context, final String ip, final String port, final String psd, final String serverId) {
        final DialogPlus dialogPlus = DialogUtils.getDialog40(ActivityUtils.getTopActivity(),
                R.layout.dialog_room_psd, Gravity.CENTER, true,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                dialogPlus.dismiss();
                                break;
                            default:
                                break;

                        }
                    }
                });
        View holderView = dialogPlus.getHolderView();
        final EditText editPsd = (EditText) holderView.findViewById(R.id.edit_room_psd);
        TextView tvSure = (TextView) holderView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editPsd.getText().toString())) {
                    ToastUtils.showShort("请输入房间密码");
                } else if (!psd.equals(editPsd.getText().toString())) {
                    ToastUtils.showShort("房间密码错误");
                } else {

                    if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                        ActivityUtils.finishActivity(LivePlayNewActivity.class);
                    }
                    AppUtils.startPlayActivity(context, ip, port, serverId, psd);
                    dialogPlus.dismiss();
                }
            }
        });

        dialogPlus.show();
    }

    /**
     * 提示退出当前房间后进入其他房间
     */
    private void showExitDialogToOther(final String password, final String uid, final String pic, final String room_id) {
        EasyAlertDialogHelper.createOkCancelDiolag(
                ActivityUtils.getTopActivity(), "",
                "进入这个房间将退出之前的房间?", false, new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doOkAction() {

                        ExitChatRoomSendData sendData = new ExitChatRoomSendData(
                                SharepreferencesUtils.getString("user_ID", ""));
                        ChatRoomSocketManger.getInstance().send(sendData.toString());
                        //退出聊天室
                        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
                            ActivityUtils.finishActivity(LivePlayNewActivity.class);
                        }
                        WindowUtil.getInstance().dismissWindow(true);
                        ChatRoomSocketManger.getInstance().disconnect();
                        leaveOtherWangyiRoom(password, uid, pic, room_id);
                    }

                    @Override
                    public void doCancelAction() {
                    }
                }).show();
    }

    /**
     * 离开其他房间
     */
    protected void leaveOtherWangyiRoom(String password, String uid, String pic, String room_id) {

        try {
            AppContants.roomNames.clear();//先清空
            if (password.equals("0")) {
                AppUtils.startPlayActivity(this, uid, pic, room_id, password);
            } else {
                showReportAndBlack(MainActivity.this, uid, pic,
                        password, room_id);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSystemNewsTipEvent(SystemNewsTip event) {
        tvNewsRed.setVisibility(View.VISIBLE);
        if (messagesFragment != null) {
            messagesFragment.onReceiveSystemNewsTipEvent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyMsg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusCodeObserver, false);
    }

    /**
     * 设置消息角标
     */
    public void notifyMsg() {
        int messages = (int) SharepreferencesUtils.get("secret_news_unread_count", 0);
        if (messages == 0) {
            tvNewsRed.setVisibility(View.GONE);
        } else {
            tvNewsRed.setVisibility(View.VISIBLE);
            if (messages <= 99) {
                tvNewsRed.setText(messages + "");
            } else {
                tvNewsRed.setText("99+");
            }
        }
        if (messagesFragment != null) {
            messagesFragment.recMsgResponce();
        }
    }

    Observer<StatusCode> statusCodeObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode statusCode) {
            AppLog.e("网易登录状态：" + statusCode.name());
            if (statusCode.wontAutoLogin()) {
                /**
                 * 通信 当前用户手动登陆
                 */
                String userId = UserManager.getInstance().getUserId();
                String token = SharepreferencesUtils.getString("user_token", "");
                LoginInfo info = new LoginInfo(userId, token, "YOUR_NIM_APP_KEY");
                SocketApi.loginWangyi(info, new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        AppLog.e("网易云通信 登录成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        AppLog.e("网易云通信 登录失败:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            } else if (statusCode.shouldReLogin()) {//断开连接后需要重新登录
                /**
                 * 通信 当前用户手动登陆
                 */
                String userId = UserManager.getInstance().getUserId();
                String token = SharepreferencesUtils.getString("user_token", "");
                LoginInfo info = new LoginInfo(userId, token, "YOUR_NIM_APP_KEY");
                SocketApi.loginWangyi(info, new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        AppLog.e("网易云通信 登录成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        AppLog.e("网易云通信 登录失败:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }
        }
    };

    /**
     * 跳转到海滩
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(DriftingBottleEvent event) {
        mCurrentFragmentIndex = 2;//首页海滩
        showCurrentFragment(beachFragment);
    }

    /**
     * 跳转到首页游戏列表
     */
    @Subscribe
    public void onEventMainThread(JumpToGameEvent event) {
        mCurrentFragmentIndex = 0;//首页
        if (homeFragment == null) {
            homeFragment = new VoiceFragment();
        }
        homeFragment.setCurrentItem();
        showCurrentFragment(homeFragment);
    }

    /**
     * 跳转到首页动态
     */
    @Subscribe
    public void onEventMainThread(JumpToDynamicEvent event) {
        mCurrentFragmentIndex = 0;//首页
        if (homeFragment == null) {
            homeFragment = new VoiceFragment();
        }
        homeFragment.setCurrentDynamicItem();
        showCurrentFragment(homeFragment);
    }

    @Subscribe
    public void onEventMainThread(final T0778Event event) {
        String msg = "";
        if (event.getMsg().equals("J1")) {
            msg = "你已被系统强制下线，请联系客服";
        } else {
            msg = "你的账号已在异地登录，请修改密码";
        }
        SharepreferencesUtils.put("user_phone", "");
        SharepreferencesUtils.put("user_psd", "");
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        HiChatSocketManger.getInstance().disconnect();
        WindowUtil.getInstance().dismissWindow(true);
        AppContants.roomNames.clear();
        EasyAlertDialogHelper.showOneButtonDiolag(MainActivity.this,
                "温馨提示",
                msg, "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.finishAllActivities();
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(M101Event event) {
        // 结束WebSocket
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        HiChatSocketManger.getInstance().disconnect();
        WindowUtil.getInstance().dismissWindow(true);
        AppContants.roomNames.clear();
        EasyAlertDialogHelper.showOneButtonDiolag(MainActivity.this,
                "温馨提示",
                event.getMsg(), "确定", false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.finishAllActivities();
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                });
    }

    private void showYoungModeDialog() {
        try {
            final Dialog mLoadDialog = new Dialog(MainActivity.this, R.style.Custom_Progress);
            mLoadDialog.setContentView(R.layout.dialog_young_mode);
            mLoadDialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadDialog.dismiss();
                }
            });
            mLoadDialog.findViewById(R.id.ll_set_young).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(YoungModeActivity.class);
                    mLoadDialog.dismiss();
                }
            });
            mLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SPUtils.getInstance().put("youngMode", false);
                }
            });
            Display display = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高度
            Window dialogWindow = mLoadDialog.getWindow(); //获取对话框窗口
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            dialogWindow.setAttributes(layoutParams);
            mLoadDialog.setCanceledOnTouchOutside(false);
            mLoadDialog.setCancelable(true);
            mLoadDialog.show();
        } catch (Exception e) {
        }
    }

    @Subscribe
    public void onEventManThread(Love3Event event) {
        try {
            int messages = SPUtils.getInstance().getInt("secret_news_unread_count", 0);
            SPUtils.getInstance().put("secret_news_unread_count", messages + 1);
            SPUtils.getInstance().put("Love3", true);
            tvNewsRed.setVisibility(View.VISIBLE);
            if (messagesFragment != null) {
                messagesFragment.recMsgResponce();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(M127Event event) {
        if (CommonUtils.isFastClick()) return;
        if (event.getMsg().contains("-")) {
            String[] strs = event.getMsg().split("-");
            if (strs.length > 1) {
                RoomListResponse listResponse = AppContants.mRoomListResponse;
                listResponse.setRoom_passwrod(strs[1]);
                joinRoom(listResponse);
            }
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("未开播");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("已关播");
        } else if (event.getMsg().equals("205")) {
            ToastUtils.showShort("无此直播间");
        }
    }

    private void joinRoom(RoomListResponse listResponse) {
        boolean isExistRoom = false;//是否在房间组中
        if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
            isExistRoom = true;
            String first = CommonUtils.getFirstOrNull(AppContants.roomNames);
            //已加入了一个房间，但是不是这个房间
            if (!listResponse.getRoom_sdk_id().equals(first)) {
                showExitDialogToOther(listResponse.getRoom_passwrod(), listResponse.getService_ip(),
                        listResponse.getService_prot(),
                        listResponse.getService_id());
                return;
            }
        }

        if (isExistRoom) {
            WindowUtil.getInstance().dismissWindow(true);
            ActivityUtils.startActivity(LivePlayNewActivity.class);
        } else {
            //第一次加入房间
            //如果有密码
            if (listResponse.getRoom_passwrod().equals("0")) {
                AppUtils.startPlayActivity(this, listResponse.getService_ip(),
                        listResponse.getService_prot(),
                        listResponse.getService_id(),
                        listResponse.getRoom_passwrod());
            } else {
                showReportAndBlack(this,
                        listResponse.getService_ip(),
                        listResponse.getService_prot(),
                        listResponse.getRoom_passwrod(),
                        listResponse.getService_id());
            }
        }
    }
}
