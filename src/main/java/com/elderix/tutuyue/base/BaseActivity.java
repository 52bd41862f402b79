/*
 * Base screen for the app's activities that turns socket messages posted on EventBus into
 * per-screen callbacks and a few shared pop-ups. onCreate builds the screen in a fixed order:
 * inflate the subclass layout, add the barrage overlay, bind views, load and attach the presenter,
 * then run initView, initListener and initData. onDestroy undoes those registrations.
 * onReceiveSocketEvent routes each SocketEvent by event id and command id to protected or public
 * hooks, most of them empty so subclasses override only what they need. A few commands are handled
 * here: barrage lines, task and recharge reward dialogs, the medal dialog, the greet and push-live
 * prompts, call-fee warnings and incoming calls. Several of these read the local database through
 * the shared daoSession.
 */
package com.elderix.tutuyue.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.cibao.live.BaseLiveNewActivity;
import com.elderix.cibao.main.MainActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.event.DialogShowTip;
import com.elderix.project.model.data.Y12AndY2Data;
import com.elderix.project.module.call.ReceiveCallActivity;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.tutuyue.bean.ActiDataBean;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.PushData;
import com.elderix.tutuyue.bean.RechargeAwardData;
import com.elderix.tutuyue.bean.ShopUserFrameResponse;
import com.elderix.tutuyue.bean.ShopUserResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.baseKey.UserMedalBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.mvp.IView;
import com.elderix.tutuyue.mvpactivity.adapter.LotteryResultAdapter;
import com.elderix.tutuyue.mvpactivity.live.adapter.TaskScAdapter;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogManger;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.blankj.utilcode.util.NetworkUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.elderix.libbase.rx.RxLifecycleCompositor;
import com.elderix.tutuyue.widget.EasyAlertDialog;
import com.elderix.libbase.utils.ProgressLoadingDialog;
import com.elderix.tutuyue.widget.ScreenSwitch;
import com.elderix.tutuyue.widget.danmu.DanmuAdapter;
import com.umeng.analytics.MobclickAgent;
import com.vocie.yidui.R;
import com.bralaren.gen.DaoSession;
import com.bralaren.gen.UserMedalBeanDao;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Generic over the presenter type so subclasses get a typed mPresenter. Subclasses must supply a
 * layout id and a presenter (which may be null) and the three init methods. They react to socket
 * traffic by overriding the empty hooks below.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity
        implements IView, NetworkUtils.OnNetworkStatusChangedListener {
    public static int SCAN_QUEST_CODE = 0;
    /**
     * Assigned from loadPresenter in onCreate. It is attached to this view only when non-null, and
     * detached again in onDestroy.
     */
    protected P mPresenter;
    /**
     * Set in onCreate, so showFragment must not run before onCreate.
     */
    private FragmentManager fragmentManager;

    /**
     * Created lazily on the first P13 event and reused on later ones through reset(). Released and
     * cleared in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private AssetManager assetManager;

    /**
     * Comes from the DbHelper singleton in onCreate. It is null before that, so getUser_2,
     * receviceXun, receviceTaskReward and getAwardGift all depend on onCreate having run.
     */
    public DaoSession daoSession;
    /**
     * Holds the most recent loading dialog, which showLoading replaces and hideLoading dismisses
     * when it is still showing.
     */
    private ProgressLoadingDialog mProgressDialog;
    /**
     * ButterKnife binding made in onCreate and unbound in onDestroy.
     */
    private Unbinder mUnBinder;

    /**
     * Static, so it is shared by every instance. Any instance's onDestroy sets it back to null.
     */
    private static EasyAlertDialog easyAlertDialog;
    /**
     * The call-reminder dialog. showCallTip dismisses the previous one before building a new one,
     * so at most one is tracked here at a time.
     */
    DialogPlus mDialog;

    /**
     * Written by getView, so it holds the same inflated root that onCreate passes to
     * setContentView.
     */
    protected View view;

    /**
     * Timer subscription that delays the M38 greet prompt. It is replaced on each M38 and disposed
     * in onDestroy.
     */
    private Disposable mAutoTask;

    // The last P13 event handled by any instance. Every open screen receives the same event object.
    private static SocketEvent sHandledCallEvent;

    /**
     * Overlay that shows gift and broadcast lines. It stays null for SplashActivity and
     * LoginActivity2 and after onDestroy, and every use below checks it for null first.
     */
    DanmuContainerView barrageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentManager = getSupportFragmentManager();
        // getView inflates getLayoutId() and is public, so a subclass may override it to supply
        // its own root view.
        View view = getView();
        setContentView(view);

        // EventBus throws if the same subscriber registers twice, so the check keeps onCreate safe
        // when a subclass has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registered per instance; onDestroy unregisters it with the matching call.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        String calssName = getClass().getSimpleName();

        // The check uses the runtime simple class name, so renaming either of these two screens
        // would give it a barrage overlay.
        if (!"SplashActivity".equals(calssName) && !"LoginActivity2".equals(calssName)){
            barrageView = new DanmuContainerView(this);
            DanmuAdapter adapter = new DanmuAdapter(this);
            barrageView.setAdapter(adapter);
            barrageView.setSpeed(4);
            barrageView.setGravity(7);

            // The overlay is 160dp tall and starts 50dp from the top. addContentView stacks it
            // above the inflated layout rather than replacing it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,ScreenUtil.dip2px(160));
            params.topMargin = ScreenUtil.dip2px(50);
            addContentView(barrageView,params);
        }

        daoSession = DbHelper.getInstance().getDaoSession();
        // Binding runs after both setContentView and addContentView, so ButterKnife can find every
        // view of the layout.
        mUnBinder = ButterKnife.bind(this);

        mPresenter = loadPresenter();
        // Registers this screen with CActivityManager, whose clearAll is used by the forced-logout
        // paths below.
        CActivityManager.getInstance().addNew(this);

        // The presenter is attached before initView, initListener and initData run, so it already
        // has its view when those methods call into it.
        initCommonData();
        initView();
        initListener();
        initData();
    }

    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract P loadPresenter();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public View getView() {
        view = View.inflate(this, getLayoutId(), null);
        return view;
    }

    /**
     * Any previous loading dialog is dismissed first, so repeated calls do not stack dialogs. The
     * new one is attached to the current top activity, which need not be this screen.
     */
    public void showLoading() {
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(ActivityUtils.getTopActivity(), "");
    }

    /**
     * Dismisses only a dialog that is still showing. The reference is kept and is overwritten by
     * the next showLoading.
     */
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void toast(String message) {
        ToastUtils.showShort(message);
    }

    public void LogE(String message) {
        AppLog.e(getClass(), message);
    }

    /**
     * Runs on the main thread for every SocketEvent posted while this screen is registered. Event
     * id -1 and 1 report the main connection state, 2 carries main-socket commands, -2 reports a
     * parse failure, 3 and 4 report the chat-room connection state, and 5 carries chat-room
     * commands. Any other id or command is ignored. Within each id the command is picked by an
     * exact cmId string match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSocketEvent(SocketEvent socketEvent) {
        if (socketEvent.getEventId() == -1) {
            connectDisconnect();
        } else if (socketEvent.getEventId() == 1) {
            connectSuccess();
        } else if (socketEvent.getEventId() == 2) {
            if ("L1".equals(socketEvent.getCmId())) {
                // A 206 status on L1 forces a logout. It shows a toast, disconnects all three
                // socket managers, closes every tracked activity, clears preferences and room
                // names, hides the floating window and finishes the live screen if it is open. Any
                // other L1 status goes to recLoginMsg.
                if ("206".equals(socketEvent.getStatusCode())) {
                    ToastUtils.showShort("您的账号已被挤下线！");

                    SocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().disconnect();
                    HiChatSocketManger.getInstance().disconnect();
                    CActivityManager.getInstance().clearAll();
                    SharepreferencesUtils.clear();
                    AppContants.roomNames.clear();

                    WindowUtil.getInstance().dismissWindow(true);

                    if (ActivityUtils.isActivityExistsInStack(BaseLiveNewActivity.class))
                        ActivityUtils.finishActivity(BaseLiveNewActivity.class);
                } else {
                    recLoginMsg(socketEvent);
                }
            } else if ("F4".equals(socketEvent.getCmId())) {
                recBagSendMsgResponce(socketEvent);
            } else if ("S1".equals(socketEvent.getCmId())) {
                recviceMsgResponce(socketEvent);
            } else if ("Y2".equals(socketEvent.getCmId())) {
                socketEvent.setStatusCode("1");
                recviceY2MsgResponce(socketEvent);
            } else if ("Y10".equals(socketEvent.getCmId())) {
                socketEvent.setStatusCode("2");
                recviceAdminMsgResponce(socketEvent);
            } else if ("Y8".equals(socketEvent.getCmId())) {
                recviceY8AllMsgResponce(socketEvent);
            } else if ("C1".equals(socketEvent.getCmId())) {
                recviceRevokeMsg(socketEvent);
            } else if ("C2".equals(socketEvent.getCmId())) {
                recviceSendRevokeResponce(socketEvent);
            } else if ("Q1".equals(socketEvent.getCmId())) {
                recviceExitAPPResponce(socketEvent);
            } else if ("Y3".equals(socketEvent.getCmId())) {
                // Y3 only produces a toast, and only for status 999. Every other Y3 status is
                // dropped.
                if ("999".equals(socketEvent.getStatusCode())) {
                    toast("关键字不合法");
                }
            } else if ("G3".equals(socketEvent.getCmId())) {
                recLookPersonRsponse(socketEvent);
            } else if ("G4".equals(socketEvent.getCmId())) {
                recBlackPersonRsponse(socketEvent);
            } else if ("G18".equals(socketEvent.getCmId())) {
                recLoginStateRsponse(socketEvent);
            } else if ("G17".equals(socketEvent.getCmId())) {
                recSetChatFeeRsponse(socketEvent);
            } else if ("X16".equals(socketEvent.getCmId())) {
                recExchangeCoinsResponce(socketEvent);
            } else if ("L2".equals(socketEvent.getCmId())) {
                recCompleteMaterial(socketEvent.getStatusCode());
            } else if ("Z3".equals(socketEvent.getCmId())) {
                recRewardRsponse(socketEvent);
            } else if ("Y12".equals(socketEvent.getCmId())) {
                onRecY12Result(socketEvent);
            } else if ("L5".equals(socketEvent.getCmId())) {
                receviceLianghaoResponse(socketEvent);
            } else if ("L3".equals(socketEvent.getCmId())) {
                receviceUpdateLianghao(socketEvent);
            } else if ("L7".equals(socketEvent.getCmId())) {
                receviceClearUserId(socketEvent);
            } else if ("L6".equals(socketEvent.getCmId())) {
                receviceBuyLianghao(socketEvent);
            } else if ("L16".equals(socketEvent.getCmId())) {
                receviceBuyHeadFrame(socketEvent);
            } else if ("L8".equals(socketEvent.getCmId())) {
                receviceBuyCar(socketEvent);
            } else if ("L17".equals(socketEvent.getCmId())) {
                receviceAllHeadFrame(socketEvent);
            } else if ("L11".equals(socketEvent.getCmId())) {
                receviceAllCar(socketEvent);
            } else if ("L22".equals(socketEvent.getCmId())) {
                receviceCurrentFrame(socketEvent);
            } else if ("L18".equals(socketEvent.getCmId())) {
                receviceUpdateFrame(socketEvent);
            } else if ("L19".equals(socketEvent.getCmId())) {
                receviceDeleteFrame(socketEvent);
            } else if ("L9".equals(socketEvent.getCmId())) {
                receviceUpdateCar(socketEvent);
            } else if ("L10".equals(socketEvent.getCmId())) {
                receviceDeleteCar(socketEvent);
            } else if ("L20".equals(socketEvent.getCmId())) {
                receviceCurrentCar(socketEvent);
            } else if ("M31".equals(socketEvent.getCmId())) {
                receviceXun(socketEvent);
            } else if ("W22".equals(socketEvent.getCmId())) {
                receviceGifPos(socketEvent);
            } else if ("X91".equals(socketEvent.getCmId())) {
                receviceGetRechargeMoney(socketEvent);
            } else if ("BX06".equals(socketEvent.getCmId()) || "BX98".equals(socketEvent.getCmId())) {
                receviceRechargeAward(socketEvent);
            } else if ("R4".equals(socketEvent.getCmId())) {
                receviceYinka(socketEvent);
            } else if ("R5".equals(socketEvent.getCmId())) {
                receviceJinka(socketEvent);
            } else if ("M29".equals(socketEvent.getCmId())) {
                receviceTaskReward(socketEvent);
            } else if ("M37".equals(socketEvent.getCmId())) {
                recevicePushLive(socketEvent);
            } else if ("M38".equals(socketEvent.getCmId())) {
                receviceGreet(socketEvent);
            } else if ("M39".equals(socketEvent.getCmId())) {
                recevicePrivateChat(socketEvent);
            } else if ("M62".equals(socketEvent.getCmId())) {
                receviceCalltoLive(socketEvent);
            } else if ("M76".equals(socketEvent.getCmId())) {
                receviceCallFee(socketEvent);
            } else if ("M81".equals(socketEvent.getCmId())) {
                receviceCallDetail(socketEvent);
            } else if ("M77".equals(socketEvent.getCmId())) {
                receviceCallComment(socketEvent);
            } else if ("M72".equals(socketEvent.getCmId())) {
                receviceCallInfo(socketEvent);
            } else if ("P13".equals(socketEvent.getCmId())) {
                // Only the first open screen to receive this event plays the sound and opens the
                // call screen.
                if (socketEvent == sHandledCallEvent) return;
                sHandledCallEvent = socketEvent;
                // The sound is played inside its own try, so an IOException from the asset only
                // prints a stack trace, and the call screen below still opens.
                try {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    assetManager = getResources().getAssets();
                    AssetFileDescriptor afd = assetManager.openFd("order.mp3");
                    try {
                        // reset() returns a player reused from an earlier P13 to its idle state,
                        // which setDataSource requires.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    } finally {
                        // The descriptor may be closed once setDataSource has returned. Closing it
                        // in finally also frees it when setDataSource throws.
                        afd.close();
                    }
                    // prepare() is synchronous, so start() can follow it directly.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            AppLog.e("播放音频");
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                // The top activity is used as the context because the screen that handled the
                // event may be in the background.
                intent.setClass(ActivityUtils.getTopActivity(),ReceiveCallActivity.class);
                Bundle bundle = new Bundle();
                // The whole message body is parsed as PushData and sent as the "data" extra.
                // isMatch true marks this launch as coming from P13; the M62 path launches the
                // same screen without that flag.
                bundle.putSerializable("data",new Gson().fromJson(socketEvent.getMsg(), PushData.class));
                bundle.putBoolean("isMatch",true);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(intent);
            }
        } else if (socketEvent.getEventId() == -2) {
            toast("返回数据格式有误");
        } else if (socketEvent.getEventId() == 3) {
            chatroomConnectSuccess();
        } else if (socketEvent.getEventId() == 4) {
            chatroomconnectDisconnect();
        } else if (socketEvent.getEventId() == 5) {
            if ("S7".equals(socketEvent.getCmId())) {
                exitChatRoomResponce(socketEvent);
            } else if ("S6".equals(socketEvent.getCmId())) {
                recChatRoomList(socketEvent);
            } else if ("T0".equals(socketEvent.getCmId())) {
                // T0 with status 778 is the chat-room logout path. Unlike L1/206 it shows no toast
                // and leaves preferences alone, but it opens LoginActivity and then finishes this
                // screen.
                if ("778".equals(socketEvent.getStatusCode())) {
                    SocketManger.getInstance().disconnect();
                    ChatRoomSocketManger.getInstance().disconnect();
                    HiChatSocketManger.getInstance().disconnect();
                    CActivityManager.getInstance().clearAll();
                    AppContants.roomNames.clear();
                    startActivity(new Intent(this, LoginActivity.class));

                    WindowUtil.getInstance().dismissWindow(true);
                    if (ActivityUtils.isActivityExistsInStack(BaseLiveNewActivity.class))
                        ActivityUtils.finishActivity(BaseLiveNewActivity.class);

                    finish();
                }
            } else if ("Y3".equals(socketEvent.getCmId())) {
                if ("999".equals(socketEvent.getStatusCode())) {
                    toast("关键字不合法");
                }
            } else if ("Z3".equals(socketEvent.getCmId())) {
                recRewardRsponse(socketEvent);
            } else if ("Y2".equals(socketEvent.getCmId())) {
                socketEvent.setStatusCode("1");
                recviceY2MsgResponce(socketEvent);
            } else if ("Y9".equals(socketEvent.getCmId())) {
                // Y9 is ignored here
            } else if ("Y11".equals(socketEvent.getCmId())) {
                socketEvent.setStatusCode("2");
                recviceAdminMsgResponce(socketEvent);
            } else if ("S3".equals(socketEvent.getCmId())) {
                recRoomJiesanRsponse(socketEvent);
            } else if ("A7".equals(socketEvent.getCmId())) {
                recMicResponce(socketEvent);
            } else if ("A8".equals(socketEvent.getCmId())) {
                recPaiMicResponce(socketEvent);
            } else if ("A6".equals(socketEvent.getCmId())) {
                recMicType(socketEvent);
            } else if ("A17".equals(socketEvent.getCmId())) {
                recSetLiveBg(socketEvent);
            } else if ("A34".equals(socketEvent.getCmId())) {
                onReceiveThreeRank(socketEvent);
            } else if ("A38".equals(socketEvent.getCmId()) || "A39".equals(socketEvent.getCmId()) || "A40".equals(socketEvent.getCmId())) {
                onReceiveOpenChat(socketEvent);
            } else if ("A22".equals(socketEvent.getCmId())) {
                onReceiveInviteBaoMic(socketEvent);
            } else if ("A23".equals(socketEvent.getCmId())) {
                onReceiveBaoMic(socketEvent);
            } else if ("A24".equals(socketEvent.getCmId())) {
                onLockMicResponce(socketEvent);
            } else if ("A26".equals(socketEvent.getCmId())) {
                onRecLockMic(socketEvent);
            } else if ("A21".equals(socketEvent.getCmId())) {
                onForceMicResponce(socketEvent);
            } else if ("A25".equals(socketEvent.getCmId())) {
                onBlockMicResponce(socketEvent);
            } else if ("A27".equals(socketEvent.getCmId())) {
                onRecBlockMic(socketEvent);
            } else if ("A2".equals(socketEvent.getCmId())) {
                onRecRoomMangerList(socketEvent);
            } else if ("A4".equals(socketEvent.getCmId())) {
                onDelRoomMangerResponce(socketEvent);
            } else if ("A3".equals(socketEvent.getCmId())) {
                onSetRoomMangerResponce(socketEvent);
            } else if ("A5".equals(socketEvent.getCmId())) {
                onRecRoomMangeChange(socketEvent);
            } else if ("A13".equals(socketEvent.getCmId())) {
                onRecJinya(socketEvent);
            } else if ("A15".equals(socketEvent.getCmId())) {
                onRecTiExitRoom(socketEvent);
            } else if ("A20".equals(socketEvent.getCmId())) {
                onRecLiveCount(socketEvent);
            } else if ("A33".equals(socketEvent.getCmId())) {
                onRecMeili(socketEvent);
            } else if ("A32".equals(socketEvent.getCmId())) {
                receviceMicType(socketEvent);
            } else if ("A42".equals(socketEvent.getCmId())) {
                receviceMicVoice(socketEvent);
            } else if ("A43".equals(socketEvent.getCmId())) {
                receviceMaxManagePeople(socketEvent);
            } else if ("M52".equals(socketEvent.getCmId())) {
                receviceZhuboNotice(socketEvent);
            } else if ("M63".equals(socketEvent.getCmId())) {
                receviceLoveChange(socketEvent);
            } else if ("M64".equals(socketEvent.getCmId())) {
                receviceUpdateRoomConfigCode(socketEvent);
            } else if ("M67".equals(socketEvent.getCmId())) {
                receviceShowAiyi(socketEvent);
            } else if ("M68".equals(socketEvent.getCmId())) {
                receviceUpdateRoomConfig(socketEvent);
            } else if ("M69".equals(socketEvent.getCmId())) {
                receviceForbidLive(socketEvent);
            }
        }

    }

    /**
     * Main-socket disconnect hook; it does nothing unless a subclass overrides it. The same
     * applies to every empty hook in this class, so a command whose hook is not overridden is
     * dropped.
     */
    protected void connectDisconnect() {
    }

    protected void connectSuccess() {
    }

    /**
     * Chat-room connection hooks for event ids 3 and 4, kept separate from the main-socket hooks
     * above.
     */
    protected void chatroomConnectSuccess() {
    }

    protected void chatroomconnectDisconnect() {
    }

    protected void recLoginMsg(SocketEvent socketEvent) {
    }

    protected void recBagSendMsgResponce(SocketEvent socketEvent) {
    }

    protected void recviceMsgResponce(SocketEvent socketEvent) {
    }

    protected void recviceRevokeMsg(SocketEvent socketEvent) {
    }

    protected void recviceSendRevokeResponce(SocketEvent socketEvent) {
    }

    protected void recviceExitAPPResponce(SocketEvent socketEvent) {
    }

    /**
     * Unlike the other hooks, it receives only the L2 status code and not the whole event.
     */
    protected void recCompleteMaterial(String statusCode) {
    }

    protected void recRewardRsponse(SocketEvent mSocketEvent) {
    }

    protected void recviceAdminMsgResponce(SocketEvent mSocketEvent) {
    }

    protected void recLookPersonRsponse(SocketEvent socketEvent) {
    }

    protected void recBlackPersonRsponse(SocketEvent socketEvent) {
    }

    protected void recLoginStateRsponse(SocketEvent socketEvent) {
    }

    protected void recSetChatFeeRsponse(SocketEvent socketEvent) {
    }

    protected void recExchangeCoinsResponce(SocketEvent socketEvent) {
    }

    /**
     * Chat-room (event id 5) hooks. They are public, unlike the main-socket hooks, so code outside
     * the subclass hierarchy can call them as well.
     */
    public void recMicResponce(SocketEvent mSocketEvent) {
    }

    public void recPaiMicResponce(SocketEvent mSocketEvent) {
    }

    public void recMicType(SocketEvent mSocketEvent) {
    }

    public void recSetLiveBg(SocketEvent mSocketEvent) {
    }

    public void onLockMicResponce(SocketEvent mSocketEvent) {
    }

    public void onForceMicResponce(SocketEvent mSocketEvent) {
    }

    public void onBlockMicResponce(SocketEvent mSocketEvent) {
    }

    public void onDelRoomMangerResponce(SocketEvent mSocketEvent) {
    }

    public void onSetRoomMangerResponce(SocketEvent mSocketEvent) {
    }


    public void onRecRoomMangerList(SocketEvent mSocketEvent) {
    }

    public void onRecLockMic(SocketEvent mSocketEvent) {
    }

    public void onRecBlockMic(SocketEvent mSocketEvent) {
    }

    public void onRecRoomMangeChange(SocketEvent mSocketEvent) {
    }

    public void onRecJinya(SocketEvent mSocketEvent) {
    }

    public void onReceiveInviteBaoMic(SocketEvent mSocketEvent) {
    }

    public void onReceiveBaoMic(SocketEvent mSocketEvent) {
    }

    protected void recRoomJiesanRsponse(SocketEvent mSocketEvent) {
    }

    public void onRecLiveCount(SocketEvent mSocketEvent) {
    }

    public void onRecTiExitRoom(SocketEvent mSocketEvent) {
    }

    public void onRecMeili(SocketEvent mSocketEvent) {
    }

    /**
     * Hook for Y12 from the main socket. The Y2 handler below parses into the same Y12AndY2Data
     * type, but Y12 is not shown in the barrage here.
     */
    public void onRecY12Result(SocketEvent mSocketEvent) {
    }

    public void recevicePrivateChat(SocketEvent mSocketEvent) {
    }

    public void receviceLianghaoResponse(SocketEvent mSocketEvent) {
    }

    public void receviceUpdateLianghao(SocketEvent mSocketEvent) {
    }

    public void receviceAllCar(SocketEvent mSocketEvent) {
    }

    public void receviceClearUserId(SocketEvent mSocketEvent) {
    }

    public void receviceBuyLianghao(SocketEvent mSocketEvent) {
    }

    public void receviceBuyCar(SocketEvent mSocketEvent) {
    }

    public void receviceAllHeadFrame(SocketEvent mSocketEvent) {
    }

    public void receviceBuyHeadFrame(SocketEvent mSocketEvent) {
    }

    public void receviceCurrentFrame(SocketEvent mSocketEvent) {
    }

    public void receviceUpdateFrame(SocketEvent mSocketEvent) {
    }

    public void receviceDeleteFrame(SocketEvent mSocketEvent) {
    }

    public void receviceUpdateCar(SocketEvent mSocketEvent) {
    }

    public void receviceDeleteCar(SocketEvent mSocketEvent) {
    }

    public void receviceCurrentCar(SocketEvent mSocketEvent) {
    }

    public void receviceGifPos(SocketEvent mSocketEvent) {
    }

    public void receviceGetRechargeMoney(SocketEvent mSocketEvent) {
    }

    public void receviceYinka(SocketEvent mSocketEvent) {
    }

    public void receviceJinka(SocketEvent mSocketEvent) {
    }

    public void receviceMicType(SocketEvent mSocketEvent) {
    }

    public void receviceMicVoice(SocketEvent mSocketEvent) {
    }

    public void receviceMaxManagePeople(SocketEvent mSocketEvent) {
    }

    protected void recChatRoomList(SocketEvent mSocketEvent) {
    }

    protected void exitChatRoomResponce(SocketEvent mSocketEvent) {
    }

    /**
     * Turns a Y2 message into one barrage line of news type 5. If accept_username is set, the line
     * reads sender 送给 receiver, for example "A送给B", with the first shown item's picture and name.
     * Otherwise it builds a win line, for example username Tom, empty type_exp and item 金币 worth
     * 100 give "恭喜【Tom】在夺宝中获得<金币>" with content "x100". Any parse error, or an empty show_goods
     * list failing at get(0), is caught and the message is dropped without output.
     */
    public void recviceY2MsgResponce(SocketEvent mSocketEvent) {
        try {
            String msg = mSocketEvent.getMsg();
            // Parsing into JSONObject first makes malformed text throw before Gson runs; the
            // object's string form is then mapped onto the data class.
            JSONObject jsonObject = new JSONObject(msg);
            Y12AndY2Data y12AndY2Data = new Gson().fromJson(jsonObject.toString(), Y12AndY2Data.class);

            if (ObjectUtils.isNotEmpty(y12AndY2Data.getAccept_username())) {
                //送人礼物
                MsgBean msgBean = new MsgBean();
                msgBean.setUserName(y12AndY2Data.getUsername() + "送给" + y12AndY2Data.getAccept_username());
                msgBean.setHeadUrl(y12AndY2Data.getUser_pic());
                msgBean.setGiftPic(y12AndY2Data.getShow_goods().get(0).getGift_pic());
                msgBean.setContent(y12AndY2Data.getShow_goods().get(0).getGift_name());
                msgBean.setRecHeadUrl(y12AndY2Data.getAccept_user_pic());
                msgBean.setNewsType(5);
                if (barrageView != null) barrageView.addDanmu(msgBean);
            } else {
                //获得礼物
                MsgBean msgBean = new MsgBean();
                // Coin items show their money value and every other item shows its count, for
                // example gift_number 3 gives "x3".
                if (y12AndY2Data.getShow_goods().get(0).getGift_name().equals("中奖金币")
                        || y12AndY2Data.getShow_goods().get(0).getGift_name().equals("金币")) {
                    msgBean.setContent("x" + y12AndY2Data.getShow_goods().get(0).getGift_money());
                } else {
                    msgBean.setContent("x" + y12AndY2Data.getShow_goods().get(0).getGift_number());
                }
                // When type_exp is empty the fixed phrase 在夺宝中 is used; otherwise type_exp is
                // inserted as given.
                msgBean.setUserName("恭喜【" + y12AndY2Data.getUsername() + "】" + (!ObjectUtils.isNotEmpty(y12AndY2Data.getType_exp()) ? "在夺宝中" : y12AndY2Data.getType_exp()) + "获得<" + y12AndY2Data.getShow_goods().get(0).getGift_name() + ">");
                msgBean.setHeadUrl(y12AndY2Data.getUser_pic());
                msgBean.setGiftPic(y12AndY2Data.getShow_goods().get(0).getGift_pic());
                msgBean.setRecHeadUrl("");
                msgBean.setNewsType(5);
                if (barrageView != null) barrageView.addDanmu(msgBean);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Y8 messages have the form "[head]text". The part between the first "[" and the first "]"
     * becomes the head URL and everything after that "]" becomes the content, for example
     * "[p1]hello" gives head "p1" and content "hello". Without a "]" the substring call throws and
     * the message is only logged.
     */
    protected void recviceY8AllMsgResponce(SocketEvent mSocketEvent) {
        try {
            String msg = mSocketEvent.getMsg();
            MsgBean bean = new MsgBean();
            String substring = msg.substring(msg.indexOf("[") + 1, msg.indexOf("]"));
            String content = msg.substring(msg.indexOf("]") + 1);
            bean.setHeadUrl(substring);
            bean.setContent(content);
            bean.setNewsType(8);
            if (barrageView != null) barrageView.addDanmu(bean);
            // The subclass hook gets the parsed bean even on screens without a barrage overlay.
            recviceY8ToOthersAllMsgResponce(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed Y8 bean after the barrage step. Does nothing by default.
     */
    protected void recviceY8ToOthersAllMsgResponce(MsgBean msgBean) {
    }

    public void receviceForbidLive(SocketEvent mSocketEvent) {
    }

    public void receviceUpdateRoomConfig(SocketEvent mSocketEvent) {
    }

    public void receviceShowAiyi(SocketEvent mSocketEvent) {
    }

    public void receviceZhuboNotice(SocketEvent mSocketEvent) {
    }

    public void receviceLoveChange(SocketEvent mSocketEvent) {
    }

    public void receviceCallInfo(SocketEvent mSocketEvent) {
    }

    public void receviceCallComment(SocketEvent mSocketEvent) {
    }

    public void receviceCallDetail(SocketEvent mSocketEvent) {
    }

    public void onReceiveThreeRank(SocketEvent mSocketEvent) {
    }

    public void receviceUpdateRoomConfigCode(SocketEvent mSocketEvent) {
    }

    public void onReceiveOpenChat(SocketEvent mSocketEvent) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and every release below is guarded by a null or state check,
        // so each step is harmless when its resource was never created.
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }

        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (barrageView != null) {
            barrageView.relesetDanmu();
            barrageView = null;
        }

        // Clearing the static field affects every instance, not only this one.
        if (easyAlertDialog != null) {
            easyAlertDialog = null;
        }

        // Only a reminder that is still showing is dismissed and cleared. A reminder already
        // closed keeps its reference until the instance goes away.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Stops the M38 greet timer so its callback cannot fire after the screen is gone.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }

        EasyAlertDialogHelper.disMissDialog();

        NetworkUtils.unregisterNetworkStatusChangedListener(this);

        // Removing this screen from CActivityManager keeps clearAll from finishing it a second
        // time.
        CActivityManager.getInstance().remove(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Runs last; it dismisses the loading dialog only if it is still showing.
        hideLoading();
    }

    /**
     * Reads the whole UserData table and returns its first row, or null when the table is empty.
     * daoSession must already be set by onCreate.
     */
    public UserData getUser_2() {
        List<UserData> userDataList = daoSession.getUserDataDao().loadAll();
        if (userDataList != null && userDataList.size() > 0) {
            return userDataList.get(0);
        }
        return null;
    }

    /**
     * 跳转Activity
     *
     * @param clazz
     * @param bundle
     * @param requestCode
     */
    public void goActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        ScreenSwitch.switchActivity(this, clazz, bundle, requestCode);
    }

    public void goActivity(Class<?> clazz, Bundle bundle) {
        goActivityForResult(clazz, bundle, 0);
    }

    public void goActivity(Class<?> clazz) {
        goActivity(clazz, null);
    }

    /**
     * Shows the fragment in the screen's fl_content frame and hides the others; a new one is
     * added first, tagged with its tab index.
     */
    protected void showFragment(Fragment fragment, int index, boolean isNew) {
        // Every fragment the manager holds, other than the target, is hidden in one transaction,
        // so only the target stays visible in fl_content. The layout must therefore contain that
        // container id.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment) {
                transaction.hide(other);
            }
        }
        if (isNew) {
            transaction.add(R.id.fl_content, fragment, String.valueOf(index));
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss does not throw when called after the state has been saved, but
        // such a change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    // ----------------------- NetworkUtils.OnNetworkStatusChangedListener callback --------------------------
    @Override
    public void onDisconnected() {
        Log.e("zs", "断网了");
        SocketManger.getInstance().getLocalSocketClient().disconnect();
        ChatRoomSocketManger.getInstance().getLocalSocketClient().disconnect();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType netType) {
        // Only logs; nothing in this method reconnects the sockets.
        AppLog.e("zs", "来网了");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        DialogManger.showTopDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Adds the disposable to the observer RxLifecycleCompositor keeps for this lifecycle.
     * removeDisposable is the counterpart for one the caller ends itself.
     */
    public final void bindDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).addDisposable(disposable);
    }

    public final void removeDisposable(Disposable disposable) {
        RxLifecycleCompositor.getLifecycleObserver(getLifecycle()).removeDisposable(disposable);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The M31 status code is parsed as an integer medal id and looked up by Id in the local medal
     * table, for example status "12" looks up id 12. The dialog opens only when a row is found. A
     * non-numeric status, or any other failure, is dropped by the catch.
     */
    public void receviceXun(SocketEvent mSocketEvent) {
        try {
            int xunId = Integer.parseInt(mSocketEvent.getStatusCode());
            UserMedalBean userMedalBean = daoSession.getUserMedalBeanDao().queryBuilder().where(UserMedalBeanDao.Properties.Id.eq(xunId)).build().unique();
            if (ObjectUtils.isNotEmpty(userMedalBean)) showXunzhangResultDialog(userMedalBean);
        } catch (Exception e) {
        }
    }

    /**
     * Parses the whole message as RechargeAwardData and stops if the result is null or empty.
     * Otherwise it turns the award into display items and shows them under a title chosen by the
     * command id.
     */
    private void receviceRechargeAward(SocketEvent mSocketEvent) {
        String msg = mSocketEvent.getMsg();
        RechargeAwardData rechargeAwardData = new Gson().fromJson(msg, RechargeAwardData.class);
        if (ObjectUtils.isEmpty(rechargeAwardData)) return;

        List<BaseActivity.TaskGift> award = getAwardGift(rechargeAwardData);
        showAwardResultDialog(award, mSocketEvent.getCmId());
    }

    /**
     * 任务奖励，消息格式为 "礼物id:数量"，多个以逗号分隔
     */
    public void receviceTaskReward(SocketEvent socketEvent) {
        String msg = socketEvent.getMsg();
        List<ActiDataBean> beans = new ArrayList<>();
        if (!msg.contains(",")) {
            String[] giftInfo = msg.split(":");
            String giftId = giftInfo[0];
            String giftNumber = giftInfo[1];
            List<Gift> gifts = daoSession.getGiftDao().loadAll();
            for (Gift gift : gifts) {
                for (Gift.GiftValueBean bean : gift.getGift_value()) {
                    if (giftId.equals("" + bean.getId())) {
                        ActiDataBean actiDataBean = new ActiDataBean();
                        actiDataBean.setNumber(giftNumber);
                        actiDataBean.setGfit_pic(bean.getGfit_pic());
                        actiDataBean.setName(bean.getGift_name());
                        actiDataBean.setMoneyall(bean.getGift_money());
                        beans.add(actiDataBean);
                    }
                }
            }
            CommonUtils.changeBeg(new BagChange(1, giftId, giftNumber));
        } else {
            // The gift table is reloaded for each pair, so a message with n pairs reads the whole
            // table n times.
            String[] giftInfos = msg.split(",");
            for (int i = 0; i < giftInfos.length; i++) {
                String[] giftInfo = giftInfos[i].split(":");
                String giftId = giftInfo[0];
                String giftNumber = giftInfo[1];
                List<Gift> gifts = daoSession.getGiftDao().loadAll();
                for (Gift gift : gifts) {
                    for (Gift.GiftValueBean bean : gift.getGift_value()) {
                        if (giftId.equals("" + bean.getId())) {
                            ActiDataBean actiDataBean = new ActiDataBean();
                            actiDataBean.setNumber(giftNumber);
                            actiDataBean.setGfit_pic(bean.getGfit_pic());
                            actiDataBean.setName(bean.getGift_name());
                            actiDataBean.setMoneyall(bean.getGift_money());
                            beans.add(actiDataBean);
                        }
                    }
                }
                CommonUtils.changeBeg(new BagChange(1, giftId, giftNumber));
            }
        }
        // The dialog opens even when no gift matched and the list is empty.
        showTaskRewardResultDialog(beans);
    }

    private void showTaskRewardResultDialog(List<ActiDataBean> beans) {
        try {
            // Shown on the current top activity, but its width comes from this screen's display.
            // Any failure while building the dialog is swallowed, so nothing is shown.
            final Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = d.getWidth(); // 宽度
            dialog.getWindow().setAttributes(lp);

            RecyclerView recycleView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
            LinearLayout llView = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            tvTitle.setText("恭喜你获得任务奖励");

            recycleView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = null;

            // The column count follows the number of items. 1 gives a list; 2 or 4 give 2 columns;
            // 3, 5, 6 or 9 give 3; 7, 8, 10, 11, 12 or any other count give 4.
            if (beans.size() == 1) {
                layoutManager = new LinearLayoutManager(ActivityUtils.getTopActivity());
            } else if (beans.size() == 2 || beans.size() == 4) {
                layoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 2);
            } else if (beans.size() == 3 || beans.size() == 9 || beans.size() == 6 || beans.size() == 5) {
                layoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 3);
            } else if (beans.size() == 7 || beans.size() == 11 || beans.size() == 8 || beans.size() == 12 || beans.size() == 10) {
                layoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 4);
            } else {
                layoutManager = new GridLayoutManager(ActivityUtils.getTopActivity(), 4);
            }

            recycleView.setLayoutManager(layoutManager);
            recycleView.setAdapter(new LotteryResultAdapter(beans));

            llView.setOnClickListener((view) -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Same dialog frame as the task reward dialog, with the medal's group_name as its caption and
     * group_values_two loaded as its image.
     */
    private void showXunzhangResultDialog(UserMedalBean userMedalBean) {
        try {
            final Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_xunzhang_result);
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = d.getWidth(); // 宽度
            dialog.getWindow().setAttributes(lp);

            LinearLayout llView = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            ImageView ivXunzhang = dialog.findViewById(R.id.iv_xunzhang);
            TextView tvXunzhangName = dialog.findViewById(R.id.tv_xunzhang_name);
            tvTitle.setText("恭喜你点亮勋章");
            tvXunzhangName.setText(userMedalBean.getGroup_name());
            ImageLoader.displayImg(this, userMedalBean.getGroup_values_two(), ivXunzhang);

            llView.setOnClickListener((view) -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Three columns, with vertical scrolling turned off so every item has to fit in the dialog.
     * BX06 gets the 6-yuan title and any other command gets the 98-yuan title.
     */
    private void showAwardResultDialog(List<BaseActivity.TaskGift> gifts, String cmId) {
        try {
            final Dialog dialog = new Dialog(ActivityUtils.getTopActivity(), R.style.Theme_dialog);
            dialog.setContentView(R.layout.dialog_lottery_result);
            Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            lp.width = d.getWidth(); // 宽度
            dialog.getWindow().setAttributes(lp);

            RecyclerView recycleView = (RecyclerView) dialog.findViewById(R.id.recycle_view);
            LinearLayout llView = (LinearLayout) dialog.findViewById(R.id.ll_view);
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);

            recycleView.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            if (cmId.equals("BX06")) {
                tvTitle.setText("您的首冲礼包6元礼盒礼品已到帐。\n包含以下物品：");
            } else {
                tvTitle.setText("您的首冲礼包98元礼盒礼品已到帐。\n包含以下物品：");
            }

            recycleView.setLayoutManager(layoutManager);
            TaskScAdapter taskScAdapter = new TaskScAdapter(gifts);

            recycleView.setAdapter(taskScAdapter);

            llView.setOnClickListener((view) -> dialog.dismiss());
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * Builds the display list in a fixed order: coins (type 0), gifts (1), room items (2), frames
     * (3), VIP grades (4) and login ids (5). Types 1 to 3 are matched against local tables, so
     * their entries follow table order, not message order, and ids missing locally produce
     * nothing. An award with jb_money "0" and empty lists yields an empty list.
     */
    private List<BaseActivity.TaskGift> getAwardGift(RechargeAwardData data) {
        List<BaseActivity.TaskGift> giftAll = new ArrayList<>();
        if (ObjectUtils.isNotEmpty(data.getJb_money()) && !data.getJb_money().equals("0")) {
            BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
            taskGift.setGiftType(0);
            taskGift.setGiftResId(R.drawable.ic_gift_coin);
            taskGift.setGiftDesc(data.getJb_money());
            giftAll.add(taskGift);
        }

        if (ObjectUtils.isNotEmpty(data.getGift_all())) {
            List<Gift> gifts = daoSession.getGiftDao().loadAll();
            for (Gift gift : gifts) {
                List<Gift.GiftValueBean> gift_value = gift.getGift_value();
                for (Gift.GiftValueBean bean : gift_value) {
                    for (int i = 0; i < data.getGift_all().size(); i++) {
                        // Ids are compared as strings, so the numeric gift_id and the local
                        // value's id must print the same digits.
                        if (String.valueOf(data.getGift_all().get(i).getGift_id()).equals("" + bean.getId())) {
                            BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                            taskGift.setGiftType(1);
                            // For gifts the days field carries the gift count, not a number of
                            // days.
                            taskGift.setDays("" + data.getGift_all().get(i).getGift_number());
                            taskGift.setGiftDesc(bean.getGift_name());
                            taskGift.setGiftImg(bean.getGfit_pic());
                            giftAll.add(taskGift);
                        }
                    }
                }
            }
        }

        if (ObjectUtils.isNotEmpty(data.getGoos_tx_room())) {
            List<ShopUserResponse> shopUserResponses = daoSession.getShopUserResponseDao().loadAll();
            for (ShopUserResponse response : shopUserResponses) {
                for (int i = 0; i < data.getGoos_tx_room().size(); i++) {
                    if (String.valueOf(data.getGoos_tx_room().get(i).getGoods_id()).equals(response.getId())) {
                        BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                        taskGift.setGiftType(2);
                        taskGift.setDays("" + data.getGoos_tx_room().get(i).getGoods_day());
                        taskGift.setGiftDesc(response.getGroup_name());
                        taskGift.setGiftImg(response.getGroup_values());
                        giftAll.add(taskGift);
                    }
                }
            }
        }

        if (ObjectUtils.isNotEmpty(data.getGoos_pic_xg())) {
            List<ShopUserFrameResponse> shopUserFrameResponses = daoSession.getShopUserFrameResponseDao().loadAll();
            for (ShopUserFrameResponse response : shopUserFrameResponses) {
                for (int i = 0; i < data.getGoos_pic_xg().size(); i++) {
                    if (String.valueOf(data.getGoos_pic_xg().get(i).getGoods_id()).equals(response.getId())) {
                        BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                        taskGift.setGiftType(3);
                        taskGift.setDays(data.getGoos_pic_xg().get(i).getGoods_day());
                        taskGift.setGiftDesc(response.getGroup_name());
                        taskGift.setGiftImg(response.getGroup_values());
                        giftAll.add(taskGift);
                    }
                }
            }
        }

        if (ObjectUtils.isNotEmpty(data.getGoos_vip_id())) {
            for (int i = 0; i < data.getGoos_vip_id().size(); i++) {
                // Only goods ids 108, 109 and 110 are shown, each with a fixed label and drawable.
                // Any other VIP id is skipped.
                if (data.getGoos_vip_id().get(i).getGoods_id().equals("108")) {
                    BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                    taskGift.setGiftType(4);
                    taskGift.setDays(data.getGoos_vip_id().get(i).getGoods_day());
                    taskGift.setGiftDesc("铂金会员");
                    taskGift.setGiftResId(R.drawable.ic_bojin);
                    giftAll.add(taskGift);
                } else if (data.getGoos_vip_id().get(i).getGoods_id().equals("109")) {
                    BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                    taskGift.setGiftType(4);
                    taskGift.setDays(data.getGoos_vip_id().get(i).getGoods_day());
                    taskGift.setGiftDesc("钻石会员");
                    taskGift.setGiftResId(R.drawable.ic_zuanshi);
                    giftAll.add(taskGift);
                } else if (data.getGoos_vip_id().get(i).getGoods_id().equals("110")) {
                    BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                    taskGift.setGiftType(4);
                    taskGift.setDays(data.getGoos_vip_id().get(i).getGoods_day());
                    taskGift.setGiftDesc("王者会员");
                    taskGift.setGiftResId(R.drawable.ic_wangzhe);
                    giftAll.add(taskGift);
                }
            }
        }

        if (ObjectUtils.isNotEmpty(data.getGoos_login_id())) {
            // Each login-id entry is shown with no lookup: the goods id itself is the description
            // and the background drawable is fixed.
            for (int i = 0; i < data.getGoos_login_id().size(); i++) {
                BaseActivity.TaskGift taskGift = new BaseActivity.TaskGift();
                taskGift.setGiftType(5);
                taskGift.setGiftResId(R.drawable.ic_liang_bg);
                taskGift.setGiftDesc(data.getGoos_login_id().get(i).getGoods_id());
                taskGift.setDays(data.getGoos_login_id().get(i).getGoods_day());
                giftAll.add(taskGift);
            }
        }

        return giftAll;
    }

    /**
     * The greet prompt opens on the first timer tick, 3 seconds after this M38 arrives. When the
     * message is empty or exactly three characters long, each tick returns before the dispose
     * call. The timer then keeps ticking every 3 seconds until the next M38 or onDestroy disposes
     * it.
     */
    public void receviceGreet(SocketEvent socketEvent) {
        try {
            // The first tick comes 3 seconds after subscription. mAutoTask is reassigned on every
            // M38, after the previous timer is disposed.
            if (mAutoTask != null) mAutoTask.dispose();
            mAutoTask = Observable.interval(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (ObjectUtils.isEmpty(socketEvent.getMsg()) || StringUtils.length(socketEvent.getMsg()) == 3) {
                                return;
                            }

                            DialogPlus dialog40 = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_push_hudong, Gravity.CENTER, false, new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    // Cancel sends sendAgreeGreet(0) and confirm sends 1. Any
                                    // click in the dialog then closes it, including clicks on
                                    // other views.
                                    switch (view.getId()) {
                                        case R.id.tv_cancel: {
                                            SocketApi.sendAgreeGreet(0);
                                            break;
                                        }
                                        case R.id.tv_sure: {
                                            SocketApi.sendAgreeGreet(1);
                                            break;
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            });
                            TextView tvContent = (TextView) dialog40.getHolderView().findViewById(R.id.tv_content);
                            tvContent.setText(socketEvent.getMsg());
                            dialog40.show();

                            // Stops the interval after the prompt has been shown once.
                            mAutoTask.dispose();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Shows a prompt built from the PushData in the message. Confirm sets CLICK_TYPE to 2 and
     * queries whether the sender is live, refuse only closes it, and an empty message or any
     * failure shows nothing.
     */
    public void recevicePushLive(SocketEvent socketEvent) {
        try {
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                return;
            }

            PushData pushData = new Gson().fromJson(socketEvent.getMsg(), PushData.class);
            DialogPlus dialog40 = DialogUtils.getDialog40(ActivityUtils.getTopActivity(), R.layout.dialog_live_push_new, Gravity.CENTER, false, new OnClickListener() {
                @Override
                public void onClick(DialogPlus dialog, View view) {
                    switch (view.getId()) {
                        case R.id.tv_sure: {
                            AppContants.CLICK_TYPE = 2;
                            SocketApi.getIsLive(pushData.getUserid());
                            break;
                        }
                        case R.id.tv_refuse: {
                            break;
                        }
                    }
                    dialog.dismiss();
                }
            });

            View holderView = dialog40.getHolderView();

            ImageView ivBg = (ImageView) holderView.findViewById(R.id.iv_bg);
            ImageView ivHead = (ImageView) holderView.findViewById(R.id.iv_head);
            TextView tvNick = (TextView) holderView.findViewById(R.id.tv_nick);
            TextView tvUserId = (TextView) holderView.findViewById(R.id.tv_userid);
            ImageView ivLianghao = (ImageView) holderView.findViewById(R.id.iv_lianghao);
            TextView tvContent = (TextView) holderView.findViewById(R.id.tv_content);

            ImageLoader.displayImg(this, pushData.getUser_detail(), ivBg);
            ImageLoader.displayCircleImg(this, pushData.getUserpic(), ivHead);

            tvNick.setText(pushData.getUsernmae());
            tvContent.setText(pushData.getMessage_body());

            // A login id that is empty or "0" falls back to the plain user id and hides the badge.
            // For example userloginid "0" and userid "123" show "ID：123" with no badge.
            if (ObjectUtils.isEmpty(pushData.getUserloginid()) || ObjectUtils.equals(pushData.getUserloginid(), "0")) {
                tvUserId.setText("ID：" + pushData.getUserid());
                ivLianghao.setVisibility(View.GONE);
            } else {
                tvUserId.setText("ID：" + pushData.getUserloginid());
                ivLianghao.setVisibility(View.VISIBLE);
            }

            dialog40.show();
        } catch (Exception e) {
        }
    }

    /**
     * receiveTonghua is sent before any check, so it goes out even when the call screen is not
     * opened. The screen opens only when the message is non-empty, no AV chat id is active, the
     * PushData parses, roomNames is empty and MainActivity is in the stack.
     */
    public void receviceCalltoLive(SocketEvent socketEvent) {
        try {
            SocketApi.receiveTonghua();
            if (ObjectUtils.isEmpty(socketEvent.getMsg())) {
                return;
            }
            if (AVChatManager.getInstance().getCurrentChatId() != 0) return;

            PushData pushData = new Gson().fromJson(socketEvent.getMsg(), PushData.class);
            if (ObjectUtils.isEmpty(pushData)) return;

            if (ObjectUtils.isNotEmpty(AppContants.roomNames)) {
                return;
            }

            if (ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", pushData);
                // Unlike the P13 path, this launch sets no isMatch extra.
                ActivityUtils.startActivity(bundle, ReceiveCallActivity.class);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Confirm opens RechargeActivity; cancel only closes the dialog.
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                goActivity(RechargeActivity.class);
            }
        }).show();
    }

    /**
     * Status 203 opens the recharge dialog, and 204 and 208 show a reminder with their own text.
     * 200, 201, 205, 209 and any unlisted code do nothing. A null status code makes the switch
     * throw, which the catch prints.
     */
    public void receviceCallFee(SocketEvent socketEvent) {
        if (socketEvent == null) {
            return;
        }

        try {
            switch (socketEvent.getStatusCode()) {
                case "200":
                    break;
                case "201":
                    break;
                case "203": {
                    showRechargeDialog();
                    break;
                }
                case "204": {
                    showCallTip("通话提醒:余额还剩3分钟，请立即充值");
                    break;
                }
                case "205": {
                    break;
                }
                case "208": {
                    showCallTip("通话提醒:余额还剩1分钟，请立即充值");
                    break;
                }
                case "209": {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any reminder still showing is dismissed first, so a 208 arriving after a 204 replaces it.
     * tv_give_up closes the dialog and opens RechargeActivity; tv_use only closes it.
     */
    private void showCallTip(String message) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }

        mDialog = DialogUtils.getDialog(ActivityUtils.getTopActivity(), R.layout.dialog_3min_call, Gravity.CENTER, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_give_up: {
                        dialog.dismiss();
                        goActivity(RechargeActivity.class);
                        break;
                    }
                    case R.id.tv_use: {
                        dialog.dismiss();
                        break;
                    }
                }
            }
        });

        TextView tvContent = (TextView) mDialog.getHolderView().findViewById(R.id.tv_content);
        tvContent.setText(message);

        mDialog.show();
    }

    /**
     * 收到要显示弹框的广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveShowDialog(DialogShowTip tip) {
        DialogManger.showTopDialog(this);
    }

    /**
     * Display item built by getAwardGift for the award dialog. giftType 0 to 5 follows that
     * method's order. Types 0, 4 and 5 use giftResId, types 1 to 3 use giftImg, and days holds a
     * day count except for type 1, where it holds the gift count.
     */
    public static class TaskGift {
        private String days;
        private String giftDesc;
        private String giftImg;
        private int giftType;
        private int giftResId;

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getGiftDesc() {
            return giftDesc;
        }

        public void setGiftDesc(String giftDesc) {
            this.giftDesc = giftDesc;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public int getGiftResId() {
            return giftResId;
        }

        public void setGiftResId(int giftResId) {
            this.giftResId = giftResId;
        }
    }
}
