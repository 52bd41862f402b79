/*
 * Runs a six-seat voice room. The launching intent supplies the chat-room socket host and port,
 * and the presenter reports the socket login and room join back through loginOrJoinRoomResult.
 * After the join, the activity enters a ZegoExpressEngine audio room, publishes its own stream and
 * plays every stream the room adds. Server replies arrive as EventBus events handled here: seat
 * lists redraw the six MaskedView seats and prune elopement requests, text messages queue for the
 * danmu barrage, and gift messages drive the SVGA and combo animations. A one-second RxTimer shows
 * a 30-second refresh countdown and drives the join timeout. A bottom dialog collects chip counts
 * on three choices, sends them as a V3 command and animates the V4 result on a slot machine view.
 */
package com.elderix.project.module.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.elderix.cibao.live.dialog.GiftShopDialog;
import com.elderix.cibao.shop.ShopActivity;
import com.elderix.cibao.vip.MyVipActivity;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.cibao.widget.giftanim.GiftAnimUtil;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.RandomActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.contract.MaskedLiveContract;
import com.elderix.project.dialog.CommonDialogUtils;
import com.elderix.project.event.A42Event;
import com.elderix.project.event.LiveMessageEvent;
import com.elderix.project.event.S2Event;
import com.elderix.project.event.V1Event;
import com.elderix.project.event.V2Event;
import com.elderix.project.event.V3Event;
import com.elderix.project.event.V4Event;
import com.elderix.project.event.roomchat.RoomChatA10Event;
import com.elderix.project.event.roomchat.RoomChatA19Event;
import com.elderix.project.event.roomchat.RoomChatF4Event;
import com.elderix.project.event.roomchat.RoomChatL1Event;
import com.elderix.project.event.roomchat.RoomChatM129Event;
import com.elderix.project.event.roomchat.RoomChatM130Event;
import com.elderix.project.event.roomchat.RoomChatM131Event;
import com.elderix.project.event.roomchat.RoomChatM132Event;
import com.elderix.project.event.roomchat.RoomChatM133Event;
import com.elderix.project.event.roomchat.RoomChatM134Event;
import com.elderix.project.event.roomchat.RoomChatM135Event;
import com.elderix.project.event.roomchat.RoomChatS4Event;
import com.elderix.project.event.roomchat.RoomChatS8Event;
import com.elderix.project.event.roomchat.RoomChatS9Event;
import com.elderix.project.model.data.ElopementData;
import com.elderix.project.model.data.MicMaskedData;
import com.elderix.project.model.data.RoomPicMaskData;
import com.elderix.project.module.live.adapter.ElopementAdapter;
import com.elderix.project.presenter.MaskedLivePresenter;
import com.elderix.project.utils.RxTimer;
import com.elderix.project.widget.MaskedView;
import com.elderix.project.widget.danmu.MaskedDanmuAdapter;
import com.elderix.project.widget.tiger.SlotMachineView;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.BegResponse;
import com.elderix.tutuyue.bean.ChatRoomMsgSendData;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.bean.MsgBean;
import com.elderix.tutuyue.bean.eventbus.BagChange;
import com.elderix.tutuyue.bean.eventbus.CoinChange;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.RoomGiftSendData;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.NetworkUtil;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.AVChatKit;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;
import com.bralaren.gen.BegResponseDao;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the elopement list's child-click listener, as the contract view that receives presenter
 * and Zego room callbacks, and as the seat-click callback for all six MaskedView seats.
 */
public class MaskedLiveActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, MaskedLiveContract.View, MaskedView.onClickMicPosition {
    /**
     * Root layout. It hosts the SVGA gift view and the GiftAnimUtil overlays, and tapping it
     * closes every seat's more panel.
     */
    @BindView(R.id.relroot)
    ConstraintLayout relroot;
    /**
     * Barrage container. notifyMessageList adds queued text messages to it one at a time.
     */
    @BindView(R.id.barrageView)
    DanmuContainerView barrageView;

    @Override
    protected int getLayout() {
        return R.layout.activity_masked_live;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig mActivityConfig) {
        super.updateActivityConfig(mActivityConfig);
        mActivityConfig.setToolbar(false);
        mActivityConfig.setOpenEventBus(true);
        mActivityConfig.setStateView(false);
    }

    /**
     * Asks the presenter for the room base key, then starts a download of the create_sys picture
     * of every locally stored RoomPicMaskData row; an empty table downloads nothing.
     */
    @Override
    protected void initData() {
        mPresenter.loadRoomBaseKey();

        List<RoomPicMaskData> picList = DbHelper.getInstance().getDaoSession().getRoomPicMaskDataDao().loadAll();
        for (int i = 0; i < picList.size(); i++) {
            CommonUtils.downPic(this, picList.get(i).getCreate_sys(), false);
        }
    }

    /**
     * Every presenter call in this class goes through this one instance bound to the activity.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new MaskedLivePresenter(this);
    }

    /**
     * Runs each time the window attaches and makes the status bar transparent over the room
     * background.
     */
    @Override
    public void onAttachedToWindow() {
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
    }

    /**
     * Shows the loading dialog, which stays up until the join succeeds, a login or join error
     * arrives, or the timer's eighth tick gives up.
     */
    @Override
    protected void initView() {
        showDialogLoading();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to empty strings, so the isNotEmpty checks below and in
            // loginOrJoinRoomResult skip the connect or join instead of receiving null.
            connectIp = bundle.getString("connectIp", "");
            connectPort = bundle.getString("connectPort", "");
            serviceId = bundle.getString("serviceId", "");
            room_sdk_id = bundle.getString("room_sdk_id", "");
            roomPsd = bundle.getString("roomPsd", "");
            roomBg = bundle.getString("roomBg", "");
            // The socket is opened only when both host and port came in the intent; otherwise
            // isJoinSuccess stays false and the timer's eighth tick ends in the timeout dialog.
            if (ObjectUtils.isNotEmpty(connectIp) && ObjectUtils.isNotEmpty(connectPort)) {
                AppLog.e("登录");
                ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
                ChatRoomSocketManger.getInstance().connect();
            }
            ImageLoader.displayImg(this, roomBg, ivRoomBg, R.drawable.ic_masked_live_bg, R.drawable.ic_masked_live_bg);
        }

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on elopementDataList itself; later handlers mutate that list and
        // then call setNewData with it.
        mAdapter = new ElopementAdapter(this.elopementDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

        // The SVGA view is added on top of the root layout so gift effects from dealMsg play over
        // the seats.
        svgaGiftAnimView = new SvgaGiftAnimView(MyApp.getInstances());
        relroot.addView(svgaGiftAnimView);

        giftAnimUtil = new GiftAnimUtil(MaskedLiveActivity.this, relroot);
        // Every seat reports its buttons back here (onClickXiehou, onClickSiben, onClickSendGift,
        // onClickUnLike, onClickMore).
        maskedView1.setOnClickMicPosition(this);
        maskedView2.setOnClickMicPosition(this);
        maskedView3.setOnClickMicPosition(this);
        maskedView4.setOnClickMicPosition(this);
        maskedView5.setOnClickMicPosition(this);
        maskedView6.setOnClickMicPosition(this);
        // The timer is started before any login reply, because its fifth and eighth ticks are the
        // only join timeout.
        startTimer();

        initDanmu();
    }

    /**
     * Gives the barrage its adapter, speed and gravity values; messages are added later by
     * notifyMessageList.
     */
    private void initDanmu() {
        MaskedDanmuAdapter adapter = new MaskedDanmuAdapter(this);
        barrageView.setAdapter(adapter);
        barrageView.setSpeed(4);
        barrageView.setGravity(7);
    }

    /**
     * Builds the one-second ticker that drives both the countdown label and the join watchdog;
     * each tick's number selects what happens.
     */
    private void startTimer() {
        rxTimer = new RxTimer();
        rxTimer.interval(1000, new RxTimer.RxAction() {
            @Override
            public void action(long number) {
                AppLog.e("number = " + number);
                // Past tick 30 the ticker cancels itself and swaps the countdown label for the
                // refresh icon, so later ticks (including the watchdog) stop.
                if (number > 30) {
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    ivRefresh.setVisibility(View.VISIBLE);
                    tvRefreshTime.setVisibility(View.GONE);
                } else {
                    ivRefresh.setVisibility(View.GONE);
                    tvRefreshTime.setVisibility(View.VISIBLE);
                    // The subtraction runs before the string join, so tick 12 shows "18s" and tick
                    // 30 shows "0s".
                    tvRefreshTime.setText(30 - number + "s");
                }
                // At tick 5 an unfinished join gets one reconnect attempt with the same host and
                // port.
                if (number == 5) {
                    if (!isJoinSuccess) {
                        ChatRoomSocketManger.getInstance().disconnect();
                        ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
                        ChatRoomSocketManger.getInstance().connect();
                    }
                } else if (number == 8) {
                    // At tick 8 an unfinished join is abandoned: the ticker stops, the socket
                    // closes and a notice dialog appears whose button finishes the activity.
                    if (!isJoinSuccess) {
                        if (rxTimer != null) {
                            rxTimer.cancel();
                        }
                        hideDialogLoading();
                        ChatRoomSocketManger.getInstance().disconnect();
                        DialogPlus dialog = DialogUtils.getDialog40(MaskedLiveActivity.this, R.layout.dialog_notice, Gravity.CENTER, false
                                , new OnClickListener() {
                                    @Override
                                    public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        TextView tvContent = dialog.getHolderView().findViewById(R.id.tv_content);
                        tvContent.setText("服务器连接超时");
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Dispatches clicks on the bound views by id; ids outside the list are ignored.
     */
    @OnClick({R.id.iv_enter, R.id.edit_msg, R.id.iv_refresh, R.id.iv_exit_room, R.id.iv_close_room_audio_switch, R.id.img_mic, R.id.relroot})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.edit_msg:
                mPresenter.showMsgDialog(this);
                break;
            case R.id.iv_refresh:
                // The refresh icon leaves both rooms, opens RandomActivity and closes this screen.
                leaveRoom();
                ActivityUtils.startActivity(RandomActivity.class);
                finish();
                break;
            case R.id.iv_exit_room:
                exitRoom();
                break;
            case R.id.iv_close_room_audio_switch:
                // Selected means room audio is off: the new selection state is passed straight to
                // muteSpeaker.
                boolean isSelected = ivRoomAudioSwitch.isSelected();
                ivRoomAudioSwitch.setSelected(!isSelected);
                muteRoomAudio(!isSelected);
                break;
            case R.id.img_mic:
                // The mic mute is flipped before the toast reads it, so the toast reports the new
                // state: muted shows the closed message, unmuted the open one.
                muteSelfAudio();
                if (ZegoExpressEngine.getEngine().isMicrophoneMuted()){
                    ToastUtils.showShort("话筒已关闭");
                }else {
                    ToastUtils.showShort("话筒已打开");
                }
                // The mic icon's selection is toggled in step with each flip of the engine's
                // microphone mute.
                ivHuaTong.setSelected(!ivHuaTong.isSelected());
                break;
            case R.id.iv_enter:
                showMvpDialog();
                break;
            // A tap on the room background closes any open seat more panel.
            case R.id.relroot:
                onClickMore();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first; only OK leaves the socket and Zego rooms and finishes, while
     * Cancel keeps the user in the room. The back button also lands here.
     */
    private void exitRoom() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", "确定退出假面吗？",
                "确定", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        leaveRoom();
                        finish();
                    }
                }).show();
    }


    /**
     * Passes the login reply code to the presenter with type 1, which is the login branch of
     * loginOrJoinRoomResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatL1Event event) {
        mPresenter.loginRoomStatus(event.getCode(), 1);
    }

    /**
     * Type 1 carries the socket login result and type 2 the room join result; other types are
     * ignored.
     */
    @Override
    public void loginOrJoinRoomResult(String code, String msg, int type) {
        switch (type) {
            case 1:
                // On login success the socket room is joined with serviceId and roomPsd; with an
                // empty serviceId nothing is sent and the timer eventually reports the timeout.
                if (code.equals("200")) {
                    if (ObjectUtils.isNotEmpty(serviceId)) {
                        //加入房间
                        ChatRoomSocketApi.joinScokRoom(serviceId, roomPsd);
                    }
                } else if (code.equals("207") || code.equals("208") || code.equals("214")) {
                    // Codes 207, 208 and 214 trigger a fresh reconnect to the same address when
                    // one is known; 211 falls through with no action.
                    if (ObjectUtils.isNotEmpty(connectIp) && ObjectUtils.isNotEmpty(connectPort)) {
                        ChatRoomSocketManger.getInstance().disconnect();
                        ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
                        ChatRoomSocketManger.getInstance().connect();
                    }
                } else if (code.equals("213")) {
                    // Code 213 is handled as a repeated login: disconnect, toast, leave both rooms
                    // and close.
                    ChatRoomSocketManger.getInstance().disconnect();
                    ToastUtils.showShort("重复登录");
                    leaveRoom();
                    finish();
                } else if (code.equals("211")) {
                } else {
                    // Any other login code stops the watchdog and shows the server message, after
                    // which loginOrJoinRoomDialog disconnects and leaves the room.
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    hideDialogLoading();
                    loginOrJoinRoomDialog(msg, 0);
                }
                break;
            case 2:
                // A successful join hides the loading dialog and clears the pending timeout flag.
                if (code.equals("200")) {
                    hideDialogLoading();
                    mIsTimeOut = false;
                    initRoomView();
                    // initSock sets isJoinSuccess, so the timer's tick 5 and tick 8 checks pass
                    // from here on.
                    initSock();
                    // The audio room is joined only after the socket join succeeded;
                    // onRoomStateUpdate then publishes the local stream.
                    mPresenter.joinAudioRoom(room_sdk_id, getApplication());
                } else {
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    hideDialogLoading();
                    loginOrJoinRoomDialog(msg, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the join reply to the presenter with type 2, which is the join branch of
     * loginOrJoinRoomResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatS8Event event) {
        mPresenter.joinRoomStatus(event.getMsg(), 2);
    }

    /**
     * Has no body; the successful-join branch calls it before initSock.
     */
    private void initRoomView() {

    }

    /**
     * Type 0 closes the socket before the dialog; type 1, used when another user's vote removes
     * this one, leaves closing to the caller. Both types leave the rooms before showing the
     * message.
     */
    private void loginOrJoinRoomDialog(String msg, int type) {
        if (type == 0) {
            ChatRoomSocketManger.getInstance().disconnect();
        }
        DialogPlus dialog = DialogUtils.getDialog40(this,R.layout.dialog_notice, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(@NonNull DialogPlus dialog, @NonNull View view) {
                switch (view.getId()) {
                    // Only the confirm button finishes the activity; any other click in the notice
                    // just dismisses it.
                    case R.id.tv_sure:
                        finish();
                        break;
                }
                dialog.dismiss();
            }
        });
        leaveRoom();
        ((TextView) dialog.getHolderView().findViewById(R.id.tv_content)).setText(msg);
        dialog.show();
    }

    /**
     * Reads the engine's current microphone mute and sets the opposite, so repeated calls
     * alternate.
     */
    protected void muteSelfAudio() {
        boolean state = ZegoExpressEngine.getEngine().isMicrophoneMuted();
        ZegoExpressEngine.getEngine().muteMicrophone(!state);
    }

    /**
     * true mutes all incoming room audio; false restores it.
     */
    protected void muteRoomAudio(boolean state) {
        ZegoExpressEngine.getEngine().muteSpeaker(state);
    }

    /**
     * Marks the join as done, then sends the V1 query whose reply (V1Event) decides whether the
     * chip-game entry is visible.
     */
    private void initSock() {
        isJoinSuccess = true;
        ChatRoomSocketApi.sendV1();
    }

    /**
     * Always sends the socket leave; the Zego logout happens only when a room id was supplied and
     * the engine is present.
     */
    private void leaveRoom() {
        ChatRoomSocketApi.leaveRoom();
        if (ObjectUtils.isNotEmpty(room_sdk_id) && ObjectUtils.isNotEmpty(ZegoExpressEngine.getEngine())) {
            ZegoExpressEngine.getEngine().logoutRoom(room_sdk_id);
            AppLog.e("🚩 🌊 logoutRoom");
        }
    }

    @Override
    protected void onDestroy() {
        // The ticker is cancelled first so no later tick touches views of a finished activity.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
            svgaGiftAnimView = null;
        }
        if (giftAnimUtil != null) {
            giftAnimUtil.clear();
            giftAnimUtil = null;
        }
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
            svgaGiftAnimView = null;
        }
        if (ObjectUtils.isNotEmpty(micAllList)) {
            micAllList.clear();
            micAllList = null;
        }
        // Destroying the engine ends publishing, playback and sound-level callbacks before the
        // socket disconnect.
        ZegoExpressEngine.destroyEngine(null);
        ChatRoomSocketManger.getInstance().disconnect();
        // Stops the barrage interval if it is still running.
        if (danmuTask != null && !danmuTask.isDisposed()) {
            danmuTask.dispose();
        }
    }

    /**
     * Plays each stream the room adds and stops each stream it removes; other update types are
     * ignored. The local stream is published separately in onRoomStateUpdate.
     */
    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList) {
        AppLog.e("🚩 🌊 onRoomStreamUpdate: roomID" + roomID + ", updateType:" + updateType.value() + ", streamList: " + streamList);
        if (updateType == ZegoUpdateType.ADD) {
            for (ZegoStream stream : streamList) {
                AppLog.e("streamID ADD = " + stream.streamID);
                ZegoExpressEngine.getEngine().startPlayingStream(stream.streamID);
            }
        } else if (updateType == ZegoUpdateType.DELETE) {
            for (ZegoStream stream : streamList) {
                AppLog.e("streamID DELETE = " + stream.streamID);
                ZegoExpressEngine.getEngine().stopPlayingStream(stream.streamID);
            }
        }
    }

    /**
     * Fed by the sound-level monitor started in onRoomStateUpdate, and reports the local user's
     * seat as speaking.
     */
    @Override
    public void onCapturedSoundLevelUpdate(float soundLevel) {
        // Throttled to one report per 1.5 s and only above level 3: levels 5 at 0 ms, 8 at 1200 ms
        // and 6 at 1600 ms send reports at 0 and 1600 only.
        if (System.currentTimeMillis() - currentTime >= 1500 && soundLevel > 3f) {
            currentTime = System.currentTimeMillis();
            // inAllMicPos returns the zero-based list index of the user's seat, or -1 when the
            // user holds no seat.
            int pos = inAllMicPos(UserManager.getInstance().getUserId());
            ChatRoomSocketApi.sendMicVoice(pos, true);
        }
    }

    /**
     * This subscriber sets no threadMode, so EventBus uses its default posting mode.
     */
    @Subscribe
    public void onEventMainThread(A42Event event) {
        // The message has the form "position-flag": "3-1" selects seat position 3 and a voice flag
        // of "1".
        String[] split = event.getMsg().split("-");
        int pos = Integer.parseInt(split[0]);
        // Only flag "1" animates; position p reads micAllList entry p-1, so "3-1" animates
        // maskedView3 with the user at index 2.
        boolean voice = split[1].equals("1") ? true : false;
        if (voice) {
            if (ObjectUtils.isNotEmpty(micAllList))
                if (ObjectUtils.isNotEmpty(micAllList.get(pos - 1)))
                    updateStatus(pos, micAllList.get(pos - 1).getUserid());
        }
    }

    /**
     * Maps seat positions 1 to 6 onto maskedView1 to maskedView6; any other position is ignored.
     */
    private void updateStatus(int micPos, String userId) {
        switch (micPos) {
            case 1:
                maskedView1.startVoiceAnim(userId);
                break;
            case 2:
                maskedView2.startVoiceAnim(userId);
                break;
            case 3:
                maskedView3.startVoiceAnim(userId);
                break;
            case 4:
                maskedView4.startVoiceAnim(userId);
                break;
            case 5:
                maskedView5.startVoiceAnim(userId);
                break;
            case 6:
                maskedView6.startVoiceAnim(userId);
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan returning the first seat whose userid matches, or -1 when none does.
     */
    private int inAllMicPos(String userId) {
        for (int i = 0; i < (micAllList.size()); i++) {
            if (micAllList.get(i).getUserid().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Acts only on CONNECTED with error code 0; other states and errors are only logged.
     */
    @Override
    public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
        AppLog.e("🚩 🚪 state = " + state + " ,roomId = " + roomID + " ,error = " + errorCode);
        if (state == ZegoRoomState.CONNECTED && errorCode == 0) {
            AppLog.e("🚩 🚪 Login room success");
            AppLog.e("加入房间成功 room_sdk_id = " + room_sdk_id);
            // Once the Zego room is connected, this sends SocketApi.sendHandlerCall(1), then
            // publishes the local stream under this instance's streamId and starts sound-level
            // monitoring.
            SocketApi.sendHandlerCall(1);
            ZegoExpressEngine.getEngine().startPublishingStream(streamId);
            ZegoExpressEngine.getEngine().startSoundLevelMonitor();
        }
    }

    /**
     * Sends one public chat message over the socket as a W1 command.
     */
    @Override
    public void sendMsg(String content) {
        // isOperate blocks a second send while one is in flight; it is cleared by any incoming
        // message in dealMsg, by F4 and some S2 replies, by the 5 s timeout, or when send returns
        // null.
        if (isOperate) {
            ToastUtils.showShort("消息正在发送中，请稍等");
            return;
        }
        currentMsgbean = new MsgBean();
        ChatRoomMsgSendData chatRoomMsgSendData = new ChatRoomMsgSendData();
        chatRoomMsgSendData.setCmdType("W1");
        // Replaces α, β, |, - and γ with δ, ε, ζ, η and θ in turn. None of the replacements
        // produces a character a later step matches, so "a-b|c" becomes "aηbζc". The hyphen
        // matters because this class splits other socket messages on "-".
        String contents = content.replaceAll("α", "δ");
        String content2 = contents.replaceAll("β", "ε");
        String content3 = content2.replaceAll("\\|", "ζ");
        String content4 = content3.replaceAll("-", "η");
        String content5 = content4.replaceAll("γ", "θ");
        chatRoomMsgSendData.setContent(content5);
        chatRoomMsgSendData.setType(0);
        chatRoomMsgSendData.setSendUserId(UserManager.getInstance().getUserId());
        chatRoomMsgSendData.setRecUserId("0");
        // The same time-based uid goes on the outgoing data and on currentMsgbean, so both
        // describe the same message.
        String uid = CommonUtils.convertStringN(System.currentTimeMillis());
        chatRoomMsgSendData.setUid(uid);
        currentMsgbean.setContent(content5);
        currentMsgbean.setSendTime(System.currentTimeMillis() / 1000 + "");
        currentMsgbean.setNewsType(0);
        currentMsgbean.setUserSendId("0");
        currentMsgbean.setCurrentUserId(UserManager.getInstance().getUserId());
        currentMsgbean.setUid(uid);
        currentMsgbean.setGiftRecName("");
        // Arms the 5 s send timeout and reconnects the socket before the send.
        showSocketLoading();
        isOperate = true;
        // A null result from send means nothing went out, so the busy flag is cleared at once
        // instead of waiting for the timeout.
        if (ChatRoomSocketManger.getInstance().send(chatRoomMsgSendData.toString()) == null) {
            isOperate = false;
        }
    }

    /**
     * Arms a one-shot 5 s check: if mIsTimeOut is still set then, sending is unblocked. It also
     * reconnects the socket with the stored address.
     */
    protected void showSocketLoading() {
        mIsTimeOut = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mIsTimeOut) {
                    isOperate = false;
                    mIsTimeOut = false;
                }
            }
        }, 5000);
        ChatRoomSocketManger.getInstance().setIPAndPort(connectIp, connectPort);
        ChatRoomSocketManger.getInstance().connect();
    }

    /**
     * Seat list reply. It is parsed as a JSON list of MicMaskedData and applied only when it has
     * exactly six entries, one per seat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatA19Event event) {
        // Payloads of six characters or fewer are skipped without parsing.
        if (StringUtils.length(event.getMsg()) > 6) {
            List<MicMaskedData> micList = GsonUtils.fromJson(event.getMsg(), new TypeToken<List<MicMaskedData>>() {
            }.getType());
            if (micList.size() == 6) {
                micAllList.clear();
                micAllList.addAll(micList);
                updateMic(micAllList);
                //初始化是静音
                if (ivRoomAudioSwitch.isSelected()) {
                    // When room audio was already switched off, the mute is applied again after
                    // the seat refresh.
                    ivRoomAudioSwitch.setSelected(true);
                    muteRoomAudio(true);
                }
            }
        }
    }

    /**
     * For messages longer than six characters, asks for fresh seat details and adds the event's
     * leave text to the notice flipper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatA10Event event) {
        if (ObjectUtils.isNotEmpty(event.getMsg() != null)) {
            if (StringUtils.length(event.getMsg()) > 6) {
                ChatRoomSocketApi.getMicDeitail();
                addViewFlipper(event.getLeaveMsg());
            }
        }
    }

    /**
     * A user entered: refreshes seat details and announces the user's nick in the notice flipper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatS4Event event) {
        ChatRoomSocketApi.getMicDeitail();
        addViewFlipper("用户" + event.getNick() + "进入了聊天室");
    }

    /**
     * The barrage waits this many 600 ms ticks (3.6 s) by default; sendMsgTimes is then recomputed
     * from each shown message.
     */
    int initTimes = 6, sendMsgTimes = initTimes;

    /**
     * Releases queued text messages onto the barrage, spaced by ticks counted in currentTimeStep.
     * Only one interval runs at a time; a new one starts only when none exists or the last was
     * disposed.
     */
    private void notifyMessageList() {
        if (danmuTask == null || danmuTask.isDisposed()) {
            danmuTask = Observable.interval(0, 600, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            AppLog.d("test", "currentTimeStep:" + currentTimeStep);
                            // Fires when the tick counter has reached the current gap and the
                            // queue is not empty, then resets the counter to 0.
                            if (currentTimeStep++ >= sendMsgTimes && datas.size() > 0) {
                                currentTimeStep = 0;
                                try {
                                    barrageView.addDanmu(datas.get(0));
                                    if (datas.size() > 0) {
                                        // The next gap grows with the length of the message just
                                        // shown: 10 characters give 6*10/20+1 = 4 ticks (2.4 s), 3
                                        // characters give 0+1 = 1 tick.
                                        sendMsgTimes = (initTimes * datas.get(0).getContent().length()) / 20 + 1;
                                    } else {
                                        sendMsgTimes = initTimes;
                                    }
                                    datas.remove(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (currentTimeStep == 50 && danmuTask != null && !danmuTask.isDisposed()) {
                                // With an empty queue the counter keeps rising and the interval is
                                // disposed when it reaches 50. The next message restarts it with
                                // the counter still at 50 or more, so that message shows on the
                                // first tick.
                                danmuTask.dispose();
                            }
                        }
                    });
        }
    }


    /**
     * Only the first notice configures the flip interval and the animation listener; later notices
     * just append.
     */
    boolean isViewFlipperInit = true;

    /**
     * Appends one notice view and keeps the flipper running. When it reaches the last view it pads
     * one blank view, and the next time it reaches the last view it empties itself.
     */
    private void addViewFlipper(String msg) {
        // A new notice restarts the padding cycle, so a queue that grows mid-cycle gets a fresh
        // blank page at its end.
        ifViewFlipperHasEmpty = false;
        View view = LayoutInflater.from(this).inflate(R.layout.item_mask_vf, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        ImageView ivImg = view.findViewById(R.id.iv);
        ConstraintLayout clBg = view.findViewById(R.id.cl_bg);
        tvContent.setText(msg);
        ivImg.setImageResource(R.drawable.ic_mask_vf_notice);
        clBg.setBackgroundResource(R.drawable.shape_tran_16);
        viewFlipper.addView(view);
        if (!viewFlipper.isFlipping()) {
            viewFlipper.startFlipping();
        }
        if (isViewFlipperInit) {

            isViewFlipperInit = false;
            viewFlipper.setFlipInterval(2000);
            viewFlipper.startFlipping();

            //监听进入动画，轮播到最后一项时先补一个空项，再次到最后时清空
            viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Example with one notice [A]: A is last, so a blank is added, giving [A,
                    // blank]. The blank is then last with the flag set, so flipping stops and all
                    // views are removed.
                    int displayedChild = viewFlipper.getDisplayedChild();
                    int childCount = viewFlipper.getChildCount();
                    AppLog.d("test", displayedChild + "," + childCount);
                    if ((displayedChild) == childCount - 1) {
                        if (ifViewFlipperHasEmpty) {
                            AppLog.d("test", "移出");
                            viewFlipper.stopFlipping();
                            viewFlipper.removeAllViews();
                        } else {
                            ifViewFlipperHasEmpty = true;
                            AppLog.d("test", "加空");
                            viewFlipper.addView(LayoutInflater.from(MaskedLiveActivity.this).inflate(R.layout.item_mask_vf, null));
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Attaches to each occupied seat the seats whose get_married_userid points at it, then redraws
     * the six seats. It needs exactly six entries, which the seat-list handler checks before
     * calling.
     */
    private void updateMic(List<MicMaskedData> micList) {
        List<MicMaskedData> tempList = new ArrayList<>();
        tempList.clear();
        tempList.addAll(micList);
        for (int i = 0; i < micList.size(); i++) {
            List<MicMaskedData> marryList = new ArrayList<>();
            for (int j = 0; j < tempList.size(); j++) {
                // Seat userid "0" counts as empty and gets an empty list. If seat 2 holds "77" and
                // seats 4 and 5 both have get_married_userid "77", seat 2's list holds those two
                // entries.
                if (!micList.get(i).getUserid().equals("0") && micList.get(i).getUserid().equals(tempList.get(j).getGet_married_userid())) {
                    marryList.add(tempList.get(j));
                }
            }
            micList.get(i).setMarryDataList(marryList);
        }
        // Positions 0 to 5 of the list go to maskedView1 to maskedView6 in order.
        maskedView1.updateMaskedMicInfo(micList.get(0));
        maskedView2.updateMaskedMicInfo(micList.get(1));
        maskedView3.updateMaskedMicInfo(micList.get(2));
        maskedView4.updateMaskedMicInfo(micList.get(3));
        maskedView5.updateMaskedMicInfo(micList.get(4));
        maskedView6.updateMaskedMicInfo(micList.get(5));
        // Pruning runs after every seat update, so requests from users who left or changed target
        // disappear.
        refreshElop();
    }

    /**
     * Sends SocketApi.sendLove1 with the seat's user id; no reply handler for it is in this class.
     */
    @Override
    public void onClickXiehou(MicMaskedData micData) {
        SocketApi.sendLove1(micData.getUserid());
    }

    /**
     * Sends the M131 command for the seat's user; the reply comes back as RoomChatM131Event.
     */
    @Override
    public void onClickSiben(MicMaskedData micData) {
        ChatRoomSocketApi.sendM131(micData.getUserid());
    }

    /**
     * Opens the gift shop addressed to the seat's user, with that user's picture and nick.
     */
    @Override
    public void onClickSendGift(MicMaskedData micData) {
        showGiftDialog(micData.getUserpic(), micData.getUserid(), micData.getUsernmae());
    }

    /**
     * Sends the M129 vote for the seat's user; the reply comes back as RoomChatM129Event.
     */
    @Override
    public void onClickUnLike(MicMaskedData micData) {
        ChatRoomSocketApi.sendM129(micData.getUserid());
    }

    /**
     * Hides the more panel on all six seats; seats whose panel is null are skipped.
     */
    @Override
    public void onClickMore() {
        RelativeLayout rl1 = maskedView1.getRlMore();
        RelativeLayout rl2 = maskedView2.getRlMore();
        RelativeLayout rl3 = maskedView3.getRlMore();
        RelativeLayout rl4 = maskedView4.getRlMore();
        RelativeLayout rl5 = maskedView5.getRlMore();
        RelativeLayout rl6 = maskedView6.getRlMore();
        if (rl1 != null) {
            rl1.setVisibility(View.GONE);
        }
        if (rl2 != null) {
            rl2.setVisibility(View.GONE);
        }
        if (rl3 != null) {
            rl3.setVisibility(View.GONE);
        }
        if (rl4 != null) {
            rl4.setVisibility(View.GONE);
        }
        if (rl5 != null) {
            rl5.setVisibility(View.GONE);
        }
        if (rl6 != null) {
            rl6.setVisibility(View.GONE);
        }
    }

    protected void showGiftDialog(String photo, String userId, String nichen) {
        // Without a network connection only a toast is shown and no dialog opens.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常，请检查您的网络状态");
            return;
        }
        GiftShopDialog fragment = new GiftShopDialog();
        Bundle bundle = new Bundle();
        bundle.putString("head_url", photo);
        bundle.putString("nick_name", nichen);
        fragment.setArguments(bundle);
        fragment.setGiftDialogListener(new GiftShopDialog.GiftDialogListener() {

            @Override
            public void onShowDialog() {
            }

            @Override
            public void onGiftSendClicked(GiftShopDialog giftDialog, Gift.GiftValueBean giftStr, String giftNum, String content, String sendUserPic, boolean isShowMode) {
                // Gifts with draw_probability_one or base_number equal to 1 go through the
                // text-input dialog addressed to this seat's user. base_number 1 also closes the
                // shop; other gifts keep it open.
                if ((giftStr.getDraw_probability_one() == 1) || (giftStr.getBase_number() == 1)) {
                    showEditGaobaoDialog(giftStr, giftNum, content, sendUserPic, isShowMode, true, userId);
                    if ((giftStr.getBase_number() == 1)) {
                        fragment.dismiss();
                    }
                } else {
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (mIsTimeOut) {
                                mIsTimeOut = true;
                            }
                        }
                    }, 10000);
                    // Direct path: a time-based uid, the gift_id or else the numeric id, and mode
                    // 4 in show mode or 1 otherwise. Integer.valueOf throws NumberFormatException
                    // if the count text is not numeric.
                    String uid = CommonUtils.convertStringN(System.currentTimeMillis());
                    RoomGiftSendData giftSendData = new RoomGiftSendData(UserManager.getInstance().getUserId(), userId, uid,
                            TextUtils.isEmpty(giftStr.getGift_id()) ? (giftStr.getId() + "") : giftStr.getGift_id() + "",
                            Integer.valueOf(giftNum), isShowMode ? 4 : 1);
                    SocketApi.sendRoomGiftCmd(giftSendData);
                    if ((giftStr.getBase_number() == 1)) {
                        fragment.dismiss();
                    }
                }
            }

            // Opens recharge with the is_live flag; CLEAR_TOP reuses an existing recharge screen
            // in the task.
            @Override
            public void charge() {
                Intent intent = new Intent(MaskedLiveActivity.this, RechargeActivity.class);
                intent.putExtra("is_live", true);
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            @Override
            public void onGiftDisMiss() {
            }
        });
        fragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Asks for text to go with a gift. With one=true it is sent to recUserId; otherwise the third
     * argument is used as the recipient. Both branches send the typed text, the current user, a
     * fresh uid, the gift id, the count and the mode.
     */
    private void showEditGaobaoDialog(Gift.GiftValueBean giftStr, String giftNum, String sendGiftUserId, String sendUserPic, boolean isShowMode, boolean one, String recUserId) {
        final Dialog pickDialog = new Dialog(this, R.style.Custom_Progress2);
        pickDialog.setContentView(R.layout.edit_gaobai_view);
        final EditText editText = (EditText) pickDialog.findViewById(R.id.etit_gaobai);
        pickDialog.findViewById(R.id.easy_dialog_negative_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.dismiss();
            }
        });
        pickDialog.findViewById(R.id.easy_dialog_positive_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (one) {
                    // Only this branch arms a 10 s timer that toasts a send timeout; dealMsg
                    // clears mIsTimeOut when a W9 gift message from this user arrives, which
                    // suppresses the toast.
                    mIsTimeOut = true;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (mIsTimeOut) {
                                ToastUtils.showShort("发送礼物超时");
                                mIsTimeOut = false;
                            }
                        }
                    }, 10000);
                    String uid = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容3 = " + editText.getText().toString());
                    SocketApi.sendGaobaiGiftCmd(editText.getText().toString(), UserManager.getInstance().getUserId(),
                            recUserId, uid,
                            TextUtils.isEmpty(giftStr.getGift_id()) ? (giftStr.getId() + "") : giftStr.getGift_id() + "",
                            giftNum
                            , isShowMode ? 4 : 1);
                    pickDialog.dismiss();
                } else {
                    String uid = CommonUtils.convertStringN(System.currentTimeMillis());
                    AppLog.e("内容2 = " + editText.getText().toString());
                    SocketApi.sendGaobaiGiftCmd(editText.getText().toString(), UserManager.getInstance().getUserId()
                            , sendGiftUserId
                            , uid,
                            TextUtils.isEmpty(giftStr.getGift_id()) ? (giftStr.getId() + "") : giftStr.getGift_id() + ""
                            , giftNum, isShowMode ? 4 : 1);
                    pickDialog.dismiss();
                }
            }
        });
        // Sized to the full display width and centred; a touch outside doesn't close it, but Back
        // does.
        Display display = getWindowManager().getDefaultDisplay();
        final Window window = pickDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = display.getWidth();
        pickDialog.getWindow().setAttributes(params);
        pickDialog.setCanceledOnTouchOutside(false);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }

    /**
     * 加入聊天室后，收到消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveMessageEvent event) {
        // Exceptions from dealMsg, including a user name without '-', are caught and printed here
        // so one bad message doesn't stop processing.
        try {
            AppLog.e("msg:" + event.getSocketEvent());
            dealMsg(event.getSocketEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps error codes to a toast or dialog: 309 opens recharge, 313 the VIP prompt, 315 the
     * exchange prompt. Unknown codes and an empty message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatS9Event event) {
        try {
            if (ObjectUtils.isEmpty(event.getMsg())) {
                return;
            }
            switch (event.getMsg()) {
                case "302":
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "309":
                    CommonDialogUtils.showRechargeDialog();
                    break;
                case "311":
                    ToastUtils.showShort("您被禁言了！");
                    break;
                case "312":
                    ToastUtils.showShort("公屏已关闭，无法发言！");
                    break;
                case "313":
                    showOpenVipDialog("开通VIP才能发送此表情哦！");
                    break;
                case "315":
                    showSendGiftDialog();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * The last outgoing chat message as built by sendMsg.
     */
    MsgBean currentMsgbean;
    /**
     * isOperate gates chat sending; mIsTimeOut is shared by the chat send timeout and the gift
     * send timeouts.
     */
    private boolean isOperate = false, mIsTimeOut;
    /**
     * FIFO of text messages waiting for the barrage; the head is read and removed with index 0.
     */
    private List<MsgBean> datas = new LinkedList<>();

    /**
     * Builds a MsgBean from one socket message, queues W1 text for the barrage and resolves W9
     * gifts against the local gift table to pick animations.
     */
    private synchronized void dealMsg(SocketEvent event) {
        isOperate = false;
        // The display name is otherTip up to the first comma: "nick,extra" gives "nick".
        String name = event.getNewsBean().getOtherTip().split(",")[0];
        MsgBean msgBean = new MsgBean();
        msgBean.setListShowTime(System.currentTimeMillis());
        msgBean.setHeadUrl(CommonUtils.isNull(event.getNewsBean().getHeadUrl()));
        // userName has the form "sender-current": "1001-2002" gives sender "1001" and current user
        // "2002". A value without '-' throws on index 1 further down.
        String id = event.getUserName().split("-")[0];
        msgBean.setUserSendId(CommonUtils.isNull(id));
        msgBean.setUserName(name);
        msgBean.setOtherTip(CommonUtils.isNull(event.getNewsBean().getOtherTip()));
        msgBean.setHeadFrameUrl(CommonUtils.isNull(event.getNewsBean().getHeadFrameUrl()));
        msgBean.setHonourableUrl(CommonUtils.isNull(event.getNewsBean().getHonourableUrl()));
        msgBean.setIsRedName(CommonUtils.isNull(event.getNewsBean().getIsRedName()));
        msgBean.setIsRead(false);
        msgBean.setIsSelf(false);
        msgBean.setResult(CommonUtils.isNull(event.getNewsBean().getResult()));
        msgBean.setContent(event.getNewsBean().getContent());
        // Only W1 messages reach the barrage queue, and each one (re)starts the barrage ticker if
        // needed.
        if ("W1".equals(event.getNewsBean().getCmd())) {
            msgBean.setNewsType(0);
            datas.add(msgBean);
            notifyMessageList();
        }
        if ("W9".equals(event.getNewsBean().getCmd())) {
            msgBean.setNewsType(7);
            // The sender's own gift echo clears mIsTimeOut, which cancels the pending gift timeout
            // toast.
            if (UserManager.getInstance().getUserId().equals(id)) {
                mIsTimeOut = false;
            }
            // Scans every stored gift group for the id; break only leaves the inner loop, so a
            // match in a later group overwrites an earlier one.
            List<Gift> giftList = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            for (Gift gift : giftList) {
                List<Gift.GiftValueBean> giftValue = gift.getGift_value();
                for (Gift.GiftValueBean giftl : giftValue) {
                    if ((giftl.getId() + "").equals(event.getNewsBean().getGiftId())) {
                        msgBean.setGiftName(giftl.getGift_name());
                        msgBean.setGiftPic(giftl.getGift_iocn());
                        msgBean.setGiftEffect(giftl.getGift_effects());
                        msgBean.setPlayType(giftl.getDraw_multiple_two());
                        break;
                    }
                }
            }

        }
        msgBean.setSendTime(event.getNewsBean().getTime());
        msgBean.setUid(event.getNewsBean().getUid());
        msgBean.setUserSendId(event.getUserName().split("-")[0]);
        msgBean.setCurrentUserId(event.getUserName().split("-")[1]);
        msgBean.setGiftCount(event.getNewsBean().getGiftCount());
        msgBean.setCountGiftShow(event.getNewsBean().getGiftCount());
        // Gifts whose name did not resolve get no animation. Resolved gifts always go to the combo
        // queue, and those with an effect may also play the SVGA animation.
        if (!TextUtils.isEmpty(msgBean.getGiftName())) {
            if (!TextUtils.isEmpty(msgBean.getGiftEffect())) {
                if (!compare(msgBean)) {
                    svgaGiftAnimView.showAnim(msgBean);
                } else {
                    // A repeat of the last effect gift plays again only more than 3 s after the
                    // previous one, and the timestamp moves on every effect gift. Example: the
                    // same gift at 0 s, 2 s and 4.5 s plays only at 0 s, because each gap is below
                    // 3 s.
                    if ((System.currentTimeMillis() - lastEffectModelSendTime) > 3000) {
                        svgaGiftAnimView.showAnim(msgBean);
                    }
                }
                lastEffectModel = msgBean;
                lastEffectModelSendTime = System.currentTimeMillis();
                // giftCount is parsed as an integer for the combo count; non-numeric text throws,
                // and the caller's catch handles it.
                msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                giftAnimUtil.addComboData(msgBean);
            } else {
                msgBean.setMulti_amount(Integer.valueOf(msgBean.getGiftCount()));
                giftAnimUtil.addComboData(msgBean);
            }
        }
    }

    /**
     * Name and arrival time of the most recent effect gift, used by compare and the 3 s repeat
     * window.
     */
    private MsgBean lastEffectModel;
    private long lastEffectModelSendTime;

    /**
     * 比较是否与上一个特效礼物相同
     */
    private boolean compare(MsgBean curMsgBean) {
        // Returns true only when both messages exist and their gift names are equal; the first
        // effect gift therefore always animates.
        if ((curMsgBean == null)) {
            return false;
        }
        if ((lastEffectModel == null)) {
            return false;
        }
        if (lastEffectModel.getGiftName().equals(curMsgBean.getGiftName())) {
            return true;
        }
        return false;
    }

    /**
     * Vote reply: 200 refreshes the seats; 201 to 204 show format error, no such user, already
     * voted and vote in progress; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM129Event event) {
        if (event.getMsg().equals("200")) {
            ChatRoomSocketApi.getMicDeitail();
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("无此人");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("已投过票");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("有投票在进行，需等待下一轮");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM130Event event) {
        // The message splits on "-": a 200 carries the removed user's id at index 1, other codes
        // carry display text at index 2.
        String[] result = event.getMsg().split("-");
        if (result[0].equals("200")) {
            String userId = result[1];
            // Only the removed user reacts: the notice dialog (type 1) leaves the rooms, then the
            // socket is closed and the manager's stored address cleared.
            if (userId.equals(UserManager.getInstance().getUserId())) {
                loginOrJoinRoomDialog("您已被其他用户投票强制离开假面", 1);
                ChatRoomSocketManger.getInstance().disconnect();
                ChatRoomSocketManger.getInstance().setIPAndPort("", "");
            }
        } else {
            // Other codes refresh the seats and show the text from index 2.
            ChatRoomSocketApi.getMicDeitail();
            ToastUtils.showShort(result[2]);
        }
    }

    /**
     * Reply to M131: 200 does nothing; 201 to 204 show format error, no such user, a pending
     * request with a 30 s wait, and an incoming request to handle first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM131Event event) {
        if (event.getMsg().equals("200")) {
        } else if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("无此人");
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("您有私奔正在进行30秒后可以重新选择。");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("有人私奔了你，需要处理后，你才能私奔别人");
        }
    }

    /**
     * Incoming elopement request: the seats are refreshed first, and the request is listed only if
     * its accpet_userid is the current user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM132Event event) {
        ChatRoomSocketApi.getMicDeitail();
        ElopementData elData = new Gson().fromJson(event.getMsg(), ElopementData.class);
        if (elData != null) {
            if (elData.getAccpet_userid().equals(UserManager.getInstance().getUserId())) {
                elopementDataList.add(elData);
                mAdapter.setNewData(elopementDataList);
            }
        }
    }

    /**
     * Accept sends M133 with 1 and refuse with 0 for the row's user, then the row is dropped; an
     * out-of-range position is swallowed by the catch.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            switch (view.getId()) {
                case R.id.iv_agree:
                    ChatRoomSocketApi.sendM133(elopementDataList.get(position).getUserid(), 1);
                    elopementDataList.remove(position);
                    mAdapter.setNewData(elopementDataList);
                    break;
                case R.id.iv_refuse:
                    ChatRoomSocketApi.sendM133(elopementDataList.get(position).getUserid(), 0);
                    elopementDataList.remove(position);
                    mAdapter.setNewData(elopementDataList);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatF4Event event) {
        // Any F4 reply unblocks chat sending before its code is checked; 302 and 307 show a toast.
        isOperate = false;
        switch (event.getMsg()) {
            case "302":
                ToastUtils.showShort("失败时间戳不存在");
                break;
            case "307":
                ToastUtils.showShort("背包余额不足");
                break;
            default:
                break;
        }
    }

    /**
     * Maps the codes to toasts, recharge or VIP dialogs, or the exchange prompt; 300 does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(S2Event event) {
        try {
            switch (event.getMsg()) {
                case "300":
                    break;
                case "301":
                    ToastUtils.showShort("用户已不存在");
                    break;
                case "302":
                    ToastUtils.showShort("失败时间戳不存在");
                    break;
                case "303":
                    ToastUtils.showShort("消息UID不存在");
                    break;
                case "304":
                    ToastUtils.showShort("对方已开启消息免打扰");
                    break;
                case "307":
                    CommonDialogUtils.showRechargeDialog();
                    break;
                case "308":
                    ToastUtils.showShort("礼物ID错误");
                    break;
                case "309":
                    ToastUtils.showShort("礼物数量错误");
                    // 309 shows the gift count toast and then the VIP dialog.
                    showNoVip();
                    break;
                case "310":
                    showNoVip();
                    break;
                case "311":
                    // 311 and unknown codes unblock chat sending; the other listed codes leave
                    // isOperate as it is.
                    isOperate = false;
                    ToastUtils.showShort("无此礼物信息");
                    break;
                case "312":
                    showOpenVipDialog("需要开通VIP哦");
                    break;
                case "315":
                    showSendGiftDialog();
                    break;
                default:
                    isOperate = false;
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Confirms, then opens HuibaoCenterActivity; cancel does nothing.
     */
    private void showSendGiftDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", "此物品仅限兑换，是否兑换？",
                "前往兑换", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        //点击确定后跳转到兑换页面
                        ActivityUtils.startActivity(HuibaoCenterActivity.class);
                    }
                }).show();
    }

    /**
     * Opens MyVipActivity with is_live set when the user confirms.
     */
    private void showOpenVipDialog(String msg) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", msg, "去开通",
                "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_live", true);
                        ActivityUtils.startActivity(bundle, MyVipActivity.class);
                    }
                }).show();
    }

    /**
     * Same VIP screen, but started without the is_live flag.
     */
    private void showNoVip() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "权限不足", "开通VIP才能发送此礼物哦",
                "确定", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        //点击确定跳转到vip开通页面
                        ActivityUtils.startActivity(MyVipActivity.class);
                    }
                }).show();
    }

    /**
     * Every M133 reply refreshes the seats; only 201 and 202 add a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM133Event event) {
        ChatRoomSocketApi.getMicDeitail();
        if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            ToastUtils.showShort("私奔对像过期或不存在");
        }
    }

    /**
     * Elopement requests addressed to the current user, shown by mAdapter; removed on accept, on
     * refuse, or when refreshElop finds the sender no longer points here.
     */
    private List<ElopementData> elopementDataList = new ArrayList<>();

    /**
     * Refreshes the seats and prunes requests against the seat list currently held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM134Event event) {
        ChatRoomSocketApi.getMicDeitail();
        refreshElop();
    }

    /**
     * Iterates a copy so removing from elopementDataList cannot throw
     * ConcurrentModificationException during the loop.
     */
    private void refreshElop() {
        List<ElopementData> temp = new ArrayList<>();
        temp.clear();
        temp.addAll(elopementDataList);
        for (ElopementData data : temp) {
            MicMaskedData micData = getMicDataById(data.getUserid());
            // A request survives only while its sender is seated and the sender's
            // get_married_userid is the current user; a request from "55" goes once 55 leaves or
            // targets someone else.
            if (!(micData != null && micData.getGet_married_userid().equals(UserManager.getInstance().getUserId()))) {
                elopementDataList.remove(data);
            }
        }
        mAdapter.setNewData(elopementDataList);
    }

    /**
     * Linear scan of the current seats; returns null when the user holds no seat.
     */
    private MicMaskedData getMicDataById(String userId) {
        for (MicMaskedData maskedData : micAllList) {
            if (maskedData.getUserid().equals(userId)) {
                return maskedData;
            }
        }
        return null;
    }

    /**
     * Elopement result: shows both avatars, plays the SVGA animation and, when it ends, removes
     * both parties from the room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomChatM135Event event) {
        elopementData = new Gson().fromJson(event.getMsg(), ElopementData.class);
        // agreeAccpet is set to true only on the initiator's device.
        if (elopementData.getUserid().equals(UserManager.getInstance().getUserId())) {
            AppContants.agreeAccpet = true;
        } else {
            AppContants.agreeAccpet = false;
        }
        if (elopementData != null) {
            ImageLoader.displayCircleImg(this, elopementData.getUserPic(), ivSiben1);
            ImageLoader.displayCircleImg(this, elopementData.getAccpet_userpic(), ivSiben2);
        }
        // Replaces any earlier callback, so only the newest result reacts to the animation's steps
        // and end.
        svgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frame, double percentage) {
                AppLog.e("frame = " + frame + ", percentage = " + percentage);
                // The result panel shows only after frame 20 of the animation and hides again at
                // the end.
                if (frame > 20) {
                    llSibenResult.setVisibility(View.VISIBLE);
                } else {
                    llSibenResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                llSibenResult.setVisibility(View.GONE);
                // The initiator leaves and closes; the acceptor leaves, closes and places an audio
                // call to the initiator. Other viewers only lose the panel.
                if (elopementData != null && elopementData.getUserid().equals(UserManager.getInstance().getUserId())) {
                    leaveRoom();
                    finish();
                } else if (elopementData != null && elopementData.getAccpet_userid().equals(UserManager.getInstance().getUserId())) {
                    leaveRoom();
                    finish();
                    call(elopementData.getUserid(), elopementData.getUsername(), elopementData.getUserPic());
                }
            }

            @Override
            public void onRepeat() {

            }
        });
        // A running animation is stopped first so every result plays from its start.
        if (svgaImageView != null) {
            if (svgaImageView.isAnimating()) {
                svgaImageView.stopAnimation();
            }
            svgaImageView.startAnimation();
        }
    }

    /**
     * The latest elopement result, read by the animation's end callback.
     */
    private ElopementData elopementData;
    /**
     * The permission requested before the audio call.
     */
    private String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    /**
     * Asks for microphone permission and starts the call only when it is granted; denials are
     * logged, and exceptions from starting the call are swallowed.
     */
    private void call(String userId, String nickName, String picCall) {
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //同意权限
                try {
                    startAudioVideoCall(userId, nickName, picCall);
                } catch (Exception e) {

                }
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure", permissions.get(0));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure", permissions.get(0));
            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(MaskedLiveActivity.this), permissions);
    }

    public void startAudioVideoCall(String userId, String userName, String userPic) {
        // A fast repeat call within the isFastClick window is dropped, so one result cannot start
        // two calls.
        if (CommonUtils.isFastClick()) {
            return;
        }
        AVChatKit.outgoingFreeCall(this, userId, userName, userPic, AVChatType.AUDIO.getValue(),
                1, userName, userPic, "0", true);
    }

    /**
     * Back goes through the exit confirmation instead of closing directly.
     */
    @Override
    public void onBackPressedSupport() {
        exitRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(V1Event event) {
        if (event.getCode().equals("200")) {
            // A 200 reply is kept because the chip dialog reads its picture, maximum and rules.
            // The entry icon shows only when actionFlag is "1".
            v1Event = event;
            if (event.getActionFlag().equals("1")) {
                iv_enter.setVisibility(View.VISIBLE);
            } else {
                iv_enter.setVisibility(View.GONE);
            }
        } else if (event.getCode().equals("201")) {
            ToastUtils.showShort("格式错误");
        }
    }

    /**
     * Code "1" shows the chip-game entry; any other code hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(V2Event event) {
        if (event.getCode().equals("1")) {
            iv_enter.setVisibility(View.VISIBLE);
        } else {
            iv_enter.setVisibility(View.GONE);
        }
    }

    /**
     * Null until the first 200 V1 reply.
     */
    private V1Event v1Event;

    /**
     * Views of the most recently opened chip dialog, kept as fields so the CoinChange, V3 and V4
     * handlers can update them after it opens.
     */
    private TextView tvSame, tvMan, tvWoman, tvChipCount, tvGoldCount;

    private ImageView ivChip;

    /**
     * Slot machine in the most recent chip dialog; the bet buttons and V4Event check whether it is
     * running.
     */
    private SlotMachineView slotMachineView;

    /**
     * Each open resets all three bets to zero and selects the 50 chip.
     */
    private void showMvpDialog() {
        chipMan = 0;
        chipWoman = 0;
        chipSame = 0;
        currentChipCount = 50;
        Dialog pickDialog = new Dialog(this, R.style.Custom_Progress2);
        pickDialog.setContentView(R.layout.dialog_mvp_action);

        ivChip = pickDialog.findViewById(R.id.iv_chip);
        tvChipCount = pickDialog.findViewById(R.id.tv_chip_count);
        tvGoldCount = pickDialog.findViewById(R.id.tv_gold_count);
        ImageView ivRule = pickDialog.findViewById(R.id.iv_rule);
        ImageView ivRecord = pickDialog.findViewById(R.id.iv_record);

        Button btnDb = pickDialog.findViewById(R.id.btn_db);
        Button btnBegin = pickDialog.findViewById(R.id.btn_begin);
        Button btnCz = pickDialog.findViewById(R.id.btn_cz);

        ImageView iv50 = pickDialog.findViewById(R.id.iv_chip50);
        ImageView iv500 = pickDialog.findViewById(R.id.iv_chip500);
        ImageView iv1000 = pickDialog.findViewById(R.id.iv_chip1000);

        Button btnSame = pickDialog.findViewById(R.id.btn_same);
        Button btnMan = pickDialog.findViewById(R.id.btn_man);
        Button btnWoman = pickDialog.findViewById(R.id.btn_woman);

        iv50.setSelected(true);
        iv500.setSelected(false);
        iv1000.setSelected(false);

        tvSame = pickDialog.findViewById(R.id.tv_same);
        tvMan = pickDialog.findViewById(R.id.tv_man);
        tvWoman = pickDialog.findViewById(R.id.tv_woman);

        slotMachineView = pickDialog.findViewById(R.id.sm_view);

        ivRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.mvpRecord(MaskedLiveActivity.this);
            }
        });

        btnDb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(HuibaoCenterActivity.class);
            }
        });

        btnCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chipSame = 0;
                chipMan = 0;
                chipWoman = 0;
                tvMan.setText(chipMan + "");
                tvSame.setText(chipSame + "");
                tvWoman.setText(chipWoman + "");
            }
        });

        // Picture, gold and chip balance are filled only once a V1 reply exists.
        if (v1Event != null) {
            ImageLoader.displayImg(this, v1Event.getPicUrl(), ivChip);
            String gold = SharepreferencesUtils.getString("goldTotal", "0");
            tvGoldCount.setText(gold);
            // The chip balance comes from the local bag row named "礼物碎片"; unique() returns a
            // single row for that name.
            BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_name.eq("礼物碎片")).build().unique();
            if (ObjectUtils.isNotEmpty(begResponse)) {
                // chipTotalCount changes only when that row exists; without it the label shows 0
                // but the previous total still limits bets.
                chipTotalCount = Integer.parseInt(begResponse.getPrice_number());
                tvChipCount.setText(begResponse.getPrice_number());
            } else {
                tvChipCount.setText("0");
            }
        }

        // Each bet button needs a chip size, a stopped machine, a per-choice total within
        // v1Event.getMax() and an overall total within chipTotalCount.
        btnSame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentChipCount == 0) {
                    ToastUtils.showShort("请选择碎片类型");
                    return;
                }
                if (slotMachineView != null && slotMachineView.isRunning()) {
                    ToastUtils.showShort("转动过程中不能点哦");
                    return;
                }
                if ((chipSame + currentChipCount) > v1Event.getMax()) {
                    ToastUtils.showShort("不能超过" + v1Event.getMax());
                    return;
                }
                // Example with max 1000, balance 600 and chip 500: "same" goes 0 → 500; "man" +500
                // would make 1000 > 600, so the no-chip dialog opens.
                if ((chipMan + chipSame + chipWoman + currentChipCount) <= chipTotalCount) {
                    chipSame = chipSame + currentChipCount;
                    tvSame.setText(chipSame + "");
                } else {
                    showNoChipDialog(pickDialog);
                }
            }
        });

        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentChipCount == 0) {
                    ToastUtils.showShort("请选择碎片类型");
                    return;
                }
                if (slotMachineView != null && slotMachineView.isRunning()) {
                    ToastUtils.showShort("转动过程中不能点哦");
                    return;
                }
                if ((chipMan + currentChipCount) > v1Event.getMax()) {
                    ToastUtils.showShort("不能超过" + v1Event.getMax());
                    return;
                }
                if ((chipMan + chipSame + chipWoman + currentChipCount) <= chipTotalCount) {
                    chipMan = chipMan + currentChipCount;
                    tvMan.setText(chipMan + "");
                } else {
                    showNoChipDialog(pickDialog);
                }
            }
        });

        btnWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentChipCount == 0) {
                    ToastUtils.showShort("请选择碎片类型");
                    return;
                }
                if (slotMachineView != null && slotMachineView.isRunning()) {
                    ToastUtils.showShort("转动过程中不能点哦");
                    return;
                }
                if ((chipWoman + currentChipCount) > v1Event.getMax()) {
                    ToastUtils.showShort("不能超过" + v1Event.getMax());
                    return;
                }
                if ((chipMan + chipSame + chipWoman + currentChipCount) <= chipTotalCount) {
                    chipWoman = chipWoman + currentChipCount;
                    tvWoman.setText(chipWoman + "");
                } else {
                    showNoChipDialog(pickDialog);
                }
            }
        });

        btnBegin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one bet must be non-zero; a second tap within 3 s is ignored.
                if (chipSame == 0 && chipWoman == 0 && chipMan == 0) {
                    ToastUtils.showShort("请选择类型");
                    return;
                }
                if (CommonUtils.isFastClick(3 * 1000)) {
                    return;
                }
                // Sends the bets in woman, man, same order; the result arrives as V4Event and
                // errors as V3Event.
                ChatRoomSocketApi.sendV3(chipWoman, chipMan, chipSame);
            }
        });

        // The three chip buttons act as one radio group: each sets the chip size and clears the
        // other two selections.
        iv50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentChipCount = 50;
                iv50.setSelected(true);
                iv500.setSelected(false);
                iv1000.setSelected(false);
            }
        });
        iv500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentChipCount = 500;
                iv50.setSelected(false);
                iv500.setSelected(true);
                iv1000.setSelected(false);
            }
        });
        iv1000.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentChipCount = 1000;
                iv50.setSelected(false);
                iv500.setSelected(false);
                iv1000.setSelected(true);
            }
        });
        ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showRule(MaskedLiveActivity.this, v1Event);
            }
        });
        // Window attributes are set for full width, bottom gravity and wrap-content height.
        final Window window = pickDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        pickDialog.setCanceledOnTouchOutside(true);
        pickDialog.setCancelable(true);
        pickDialog.show();
    }

    /**
     * 金币数量发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CoinChange event) {
        // Only updates the gold label after a chip dialog has been opened; the value is re-read
        // from preferences.
        if (tvGoldCount != null) {
            tvGoldCount.setText(SharepreferencesUtils.getString("goldTotal", "0"));
        }
    }

    /**
     * Bet errors: 201 format, 202 not enough chips, 203 below minimum, 204 above maximum, 205
     * event closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(V3Event event) {
        if (event.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (event.getMsg().equals("202")) {
            // 202 zeroes the bets and labels and shows the no-chip prompt without a dialog to
            // close.
            chipMan = 0;
            chipWoman = 0;
            chipSame = 0;
            if (tvMan != null) {
                tvMan.setText("0");
            }
            if (tvWoman != null) {
                tvWoman.setText("0");
            }
            if (tvSame != null) {
                tvSame.setText("0");
            }
            showNoChipDialog(null);
        } else if (event.getMsg().equals("203")) {
            ToastUtils.showShort("小于最底值");
        } else if (event.getMsg().equals("204")) {
            ToastUtils.showShort("超过最大值");
        } else if (event.getMsg().equals("205")) {
            // 205 also hides the entry icon.
            ToastUtils.showShort("活动没有开启");
            iv_enter.setVisibility(View.GONE);
        }
    }

    /**
     * On confirm, closes the chip dialog if one is passed and still showing, then opens
     * ShopActivity with isFromMvp.
     */
    private void showNoChipDialog(Dialog pickDialog) {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", "碎片不足,请获取碎片",
                "去购买", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        if (pickDialog != null && pickDialog.isShowing()) {
                            pickDialog.dismiss();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isFromMvp", true);
                        ActivityUtils.startActivity(bundle, ShopActivity.class);
                    }
                }).show();
    }


    /**
     * Spins the slot machine to the three indices from the event and handles the reward when it
     * stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(V4Event event) {

        if (slotMachineView != null) {
            // The stop listener captures this event, so the reward uses its number and picture; a
            // positive number triggers the reward dialog.
            slotMachineView.setOnScrollListener(new SlotMachineView.OnScrollListener() {
                @Override
                public void onStop(int num) {
                    if (event.getNum() > 0) {
                        mPresenter.rewardGift(MaskedLiveActivity.this, event.getNum(), event.getPicUrl());
                    }
                    if (tvChipCount != null) {
                        tvChipCount.setText(String.valueOf(chipTotalCount));
                    }
                }
            });
            slotMachineView.setBingoIndex(0);
            // A spin already running keeps going, while its stop listener is still replaced by
            // this one.
            if (!slotMachineView.isRunning()) {
                AppLog.e("same = " + chipSame + "，man = " + chipMan + "，woman = " + chipWoman);
                slotMachineView.startSm(event.getOneIndex(), event.getTwoIndex(), event.getThreeIndex());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BagChange event) {
        // Only bag changes of type 2 for gift id "174" update the chip total the bet checks use.
        if (event.getType() == 2 && event.getGiftId().equals("174")) {
            chipTotalCount = Integer.parseInt(event.getNum());
        }
        changeBeg(event);
    }

    /**
     * Saves the new count into the local bag row with the same gift id; no row means no change,
     * and update failures are swallowed.
     */
    private void changeBeg(BagChange event) {
        BegResponse begResponse = DbHelper.getInstance().getDaoSession().getBegResponseDao().queryBuilder().where(BegResponseDao.Properties.Gift_id.eq(event.getGiftId())).unique();
        if (begResponse != null) {
            try {
                begResponse.setPrice_number(event.getNum());
                DbHelper.getInstance().getDaoSession().getBegResponseDao().update(begResponse);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Created in initPresenter and used by every presenter call here.
     */
    private MaskedLivePresenter mPresenter;
    /**
     * Time of the last speaking report, used for the 1.5 s throttle.
     */
    private long currentTime;
    /**
     * Socket address and room credentials from the intent; empty strings stand for values the
     * intent did not provide.
     */
    private String connectIp = "", connectPort = "", serviceId = "", roomPsd = "";
    private String room_sdk_id = "";
    /**
     * Set only by initSock after a successful join; the timer watchdog reads it.
     */
    private boolean isJoinSuccess = false;

    /**
     * Chip size of the next bet: 50, 500 or 1000.
     */
    private int currentChipCount;
    /**
     * Current bets per choice and the chip balance they may not exceed in total.
     */
    private int chipSame, chipMan, chipWoman, chipTotalCount;
    /**
     * Current six seats, replaced whole by each valid seat list.
     */
    private List<MicMaskedData> micAllList = new ArrayList<>();
    private ElopementAdapter mAdapter;
    /**
     * One-second ticker from startTimer, cancelled by timeouts, by tick 31, by login or join
     * errors and in onDestroy.
     */
    private RxTimer rxTimer;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.masked_view1)
    MaskedView maskedView1;
    @BindView(R.id.masked_view2)
    MaskedView maskedView2;
    @BindView(R.id.masked_view3)
    MaskedView maskedView3;
    @BindView(R.id.masked_view4)
    MaskedView maskedView4;
    @BindView(R.id.masked_view5)
    MaskedView maskedView5;
    @BindView(R.id.masked_view6)
    MaskedView maskedView6;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.siben_svga)
    SVGAImageView svgaImageView;
    @BindView(R.id.ll_siben_result)
    LinearLayout llSibenResult;
    @BindView(R.id.iv_siben1)
    ImageView ivSiben1;
    @BindView(R.id.iv_siben2)
    ImageView ivSiben2;
    @BindView(R.id.img_mic)
    ImageView ivHuaTong;
    @BindView(R.id.iv_enter)
    ImageView iv_enter;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_refresh_time)
    TextView tvRefreshTime;
    @BindView(R.id.iv_close_room_audio_switch)
    ImageView ivRoomAudioSwitch;
    @BindView(R.id.iv_room_bg)
    ImageView ivRoomBg;
    private String roomBg;
    /**
     * Built once from the creation time, so each instance publishes under its own stream id.
     */
    private final String streamId = "streamId-" + System.currentTimeMillis();
    /**
     * Whether the flipper already holds its trailing blank view for the current cycle.
     */
    private boolean ifViewFlipperHasEmpty = false;
    private GiftAnimUtil giftAnimUtil;
    SvgaGiftAnimView svgaGiftAnimView;
    private Disposable danmuTask;
    /**
     * Starts at initTimes, so the first queued message shows on the first barrage tick.
     */
    int currentTimeStep = initTimes;
}
