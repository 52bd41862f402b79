/*
 * Cancels the account in steps. Tapping tv_logout opens an OK/Cancel dialog, OK sends the logout
 * command over the socket, and the DU2Event reply on EventBus decides the rest. Only a msg of
 * "200" tears the session down: the three sockets are closed, stored preferences and in-memory
 * queues are cleared, NIM is signed out and the floating window is dismissed. Every activity is
 * then finished before LoginActivity starts. Any other reply shows a toast and keeps the account
 * signed in.
 */
package com.elderix.cibao.setting;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.DU2Event;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Account cancellation: after a confirmation the logout command (DU2) goes to the main socket;
 * once the server confirms, the session is wiped the way SettingActivity's exit does and the
 * login screen is left as the only one.
 */
public class LogoutActivity extends BaseActivity {

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Needed so the DU2Event subscriber below receives the socket reply.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_logout;
    }

    @Override
    protected void initView() {
        setCenterTitle("注销账号");
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_logout).setOnClickListener(v ->
                EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", "注销后账号将无法再登录，确定注销？", "确定", "取消", true,
                        new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {
                                // Nothing changes locally here; all cleanup waits for the reply
                                // event.
                                SocketApi.logout();
                            }
                        }).show());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(DU2Event event) {
        if (!"200".equals(event.getMsg())) {
            ToastUtils.showShort("注销失败");
            return;
        }
        ToastUtils.showShort("账号已注销");
        // All three socket connections are closed before any stored state is wiped.
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        HiChatSocketManger.getInstance().disconnect();
        CActivityManager.getInstance().clearAll();
        SharepreferencesUtils.clear();
        if (MyApp.mDialogQueue != null) {
            MyApp.mDialogQueue.clear();
        }
        AppContants.roomNames.clear();
        // SPUtils is cleared entirely, then three keys are written back so they hold fixed values
        // after the wipe.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("show_aiyi", true);
        SPUtils.getInstance().put("show_baiobai_gift", true);
        SPUtils.getInstance().put("isFirst", false);
        NIMClient.getService(AuthService.class).logout();
        WindowUtil.getInstance().dismissWindow(true);
        // All activities are finished before LoginActivity starts, so the login screen is the only
        // one left.
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(LoginActivity.class);
    }
}
