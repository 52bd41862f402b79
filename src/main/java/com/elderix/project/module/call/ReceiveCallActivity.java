package com.elderix.project.module.call;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.GrabOrderEvent;
import com.elderix.project.event.NewWelfareEvent;
import com.elderix.tutuyue.bean.PushData;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatSoundPlayer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.AVChatKit;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接听电话
 */

public class ReceiveCallActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_hang_up)
    TextView tvHangUp;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.iv_hang_up)
    ImageView ivHangUp;
    @BindView(R.id.iv_accept)
    ImageView ivAccept;
    private PushData mPushData;
    /**
     * 是否是抢单
     */
    private boolean isMatch;
    /**
     * Set wherever the ringtone is stopped, so onDestroy does not stop it a second time.
     */
    private boolean isFinishPlay = false;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
        // Needed for the @Subscribe methods below to receive events.
        config.setOpenEventBus(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(android.R.color.transparent));
        // With a transparent status bar, this keeps the back button below it.
        BarUtils.addMarginTopEqualStatusBarHeight(ivBack);
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_receive_call;
    }

    @Override
    protected void initView() {
        // "isMatch" selects grab mode (accept/ignore labels, no ringing) or incoming-call mode
        // (ringtone, icons only).
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPushData = (PushData) bundle.getSerializable("data");
            isMatch = bundle.getBoolean("isMatch", false);
            if (isMatch) {
                tvHangUp.setVisibility(View.VISIBLE);
                tvAccept.setVisibility(View.VISIBLE);
                ivAccept.setImageResource(R.drawable.ic_match);
                ivHangUp.setImageResource(R.drawable.ic_ignore);
            } else {
                // Ringing starts before the null check, so finishing at the next step leaves
                // onDestroy to stop it, because isFinishPlay is still false.
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
                tvHangUp.setVisibility(View.GONE);
                tvAccept.setVisibility(View.GONE);
                ivAccept.setImageResource(R.drawable.hang_up);
                ivHangUp.setImageResource(R.drawable.gua);
                if (ObjectUtils.isEmpty(mPushData)) {
                    finish();
                    return;
                }

                // The reply arrives as a NewWelfareEvent. If sending fails, the recharge prompt is
                // shown instead.
                try {
                    SocketApi.getNewWelfa();
                } catch (Exception e) {
                    showRechargeDialog();
                }

            }

            tvName.setText(mPushData.getUsernmae());
            ImageLoader.displayCircleImg(this, mPushData.getUserpic(), ivHead);
        }
    }

    /**
     * With code "0", the dialog appears when the balance covers fewer than five units of the call
     * price. For example, 40 / 10 = 4 shows it. Both values must be positive, which also rules out
     * dividing by zero.
     */
    @Subscribe
    public void onEventManThread(NewWelfareEvent eve) {
        try {
            if (!eve.getCode().equals("0")) {
                showDialog1();
            } else if (Double.parseDouble(SharepreferencesUtils.getString("goldTotal", "0")) > 0 && Double.parseDouble(mPushData.getPrice_sound_call()) > 0 && Double.parseDouble(SharepreferencesUtils.getString("goldTotal", "0")) / Double.parseDouble(mPushData.getPrice_sound_call()) < 5) {
                showDialog();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Back and hang-up share one path. In grab mode they decline the order with 0; in call mode
     * they stop the ringtone and mark it stopped.
     */
    @OnClick({R.id.iv_back, R.id.iv_hang_up, R.id.iv_accept})
    public void onClikcViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_hang_up:
                if (mPushData != null && isMatch) {
                    SocketApi.sendGrabOrder(mPushData.getUserid(), 0);
                }
                if (!isMatch) {
                    isFinishPlay = true;
                    AVChatSoundPlayer.instance().stop();
                }
                finish();
                break;

            // In grab mode, 1 accepts the order. In call mode, canCall's answer comes back as a
            // CallReCoredEnity.
            case R.id.iv_accept:
                if (isMatch) {
                    if (mPushData != null) {
                        SocketApi.sendGrabOrder(mPushData.getUserid(), 1);
                    }
                } else {
                    SocketApi.canCall(mPushData.getUserid());
                }
                break;
        }
    }

    /**
     * Sends a decline (0) whenever push data exists, in both modes.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        if (mPushData != null) {
            SocketApi.sendGrabOrder(mPushData.getUserid(), 0);
        }
    }

    /**
     * Replies to canCall. Only 200 and 205 start the outgoing call and close the screen; the other
     * codes show a message or a prompt and keep it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity eve) {
        switch (eve.getStautsCode()) {
            case "204":
                showRechargeDialog();
                break;
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "202":
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "206":
                ToastUtils.showShort("用户正在通话中");
                break;
            case "200":
            case "205":
                if (mPushData != null) {
                    if (!isMatch) {
                        isFinishPlay = true;
                        AVChatSoundPlayer.instance().stop();
                    }
                    startAudioVideoCall(mPushData);
                    finish();
                }
                break;
            case "203":
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
        }
    }

    private void showRechargeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }

    /**
     * "Continue" dismisses the dialog and asks again, so another NewWelfareEvent is checked.
     * "Recharge" opens RechargeActivity and leaves this dialog up.
     */
    private void showDialog() {
        DialogPlus dialogPlus = DialogUtils.getDialog(this, R.layout.dialog_free_call, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_give_up:
                        ActivityUtils.startActivity(RechargeActivity.class);
                        break;
                    case R.id.tv_use:
                        dialog.dismiss();
                        SocketApi.getNewWelfa();
                        break;
                }
            }
        });
        View holderView = dialogPlus.getHolderView();
        TextView tvUse = holderView.findViewById(R.id.tv_use);
        TextView tvContent = holderView.findViewById(R.id.tv_content);
        TextView tvGiveUp = holderView.findViewById(R.id.tv_give_up);
        tvContent.setText("您的通话时长不足5分钟是否充值后接听?");
        tvUse.setText("继续接听");
        tvGiveUp.setText("充值");
        dialogPlus.show();
    }

    /**
     * "Use" starts the call and closes the screen. "Give up" only dismisses, so the ringing screen
     * stays. The content text comes from the layout.
     */
    private void showDialog1() {
        DialogPlus dialogPlus = DialogUtils.getDialog(this, R.layout.dialog_free_call, Gravity.CENTER, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_give_up:
                        dialog.dismiss();
                        break;
                    case R.id.tv_use:
                        if (mPushData != null) {
                            if (!isMatch) {
                                isFinishPlay = true;
                                AVChatSoundPlayer.instance().stop();
                            }
                            startAudioVideoCall(mPushData);
                        }
                        dialog.dismiss();
                        finish();
                        break;
                }
            }
        });
        View holderView = dialogPlus.getHolderView();
        TextView tvUse = holderView.findViewById(R.id.tv_use);
        TextView tvContent = holderView.findViewById(R.id.tv_content);
        TextView tvGiveUp = holderView.findViewById(R.id.tv_give_up);
        tvUse.setText("使用");
        tvGiveUp.setText("放弃");
        dialogPlus.show();
    }

    /**
     * Places an audio call. The caller's own nickname and avatar are empty strings when no user
     * data is loaded; the callee's sound-call price is passed through.
     */
    public void startAudioVideoCall(PushData pushData) {
        UserData userData = UserManager.getInstance().getUserData();
        AVChatKit.outgoingCall(this, pushData.getUserid(), pushData.getUsernmae(),
                pushData.getUserpic(), AVChatType.AUDIO.getValue(), 1,
                userData != null ? CommonUtils.isNull(userData.getName_nike()) : "",
                userData != null ? CommonUtils.isNull(userData.getUser_pic()) : "",
                pushData.getPrice_sound_call());
    }

    /**
     * Replies to sendGrabOrder. Codes 200, 201, 202, 203 and 205 close the screen; 206 and 207
     * only show a message. A null event field ends in the catch.
     */
    @Subscribe
    public void onEventManThread(GrabOrderEvent eve) {
        try {
            final SocketEvent socketEvent = eve.getSocketEvent();

            if (socketEvent.getMsg().equals("201")) {
                ToastUtils.showShort("失效用户");
                finish();
            } else if (socketEvent.getMsg().equals("202") || socketEvent.getMsg().equals("205")) {
                ToastUtils.showShort("手慢了，通话已被抢走");
                finish();
            } else if (socketEvent.getMsg().equals("203")) {
                ToastUtils.showShort("此单已被你占住，等待接听用户来电");
                finish();
            } else if (socketEvent.getMsg().equals("200")) {
                ToastUtils.showShort("成功接单，等待用户来电话。");
                finish();
            } else if (socketEvent.getMsg().equals("206")) {
                ToastUtils.showShort("格式错误");
            } else if (socketEvent.getMsg().equals("207")) {
                ToastUtils.showShort("拒绝此单成功");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Stops the ringtone only in call mode, and only if no earlier path already stopped it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isMatch) {
            if (!isFinishPlay) {
                AVChatSoundPlayer.instance().stop();
            }
        }
    }
}
