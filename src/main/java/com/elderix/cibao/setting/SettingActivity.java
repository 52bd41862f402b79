/*
 * Loads the user's privacy settings from the server, shows them on two switches, and sends switch
 * taps to the socket layer. A tap sends a request through SocketApi. The reply comes back later as
 * a SocketEvent on the main thread, and onReceviceSwitch either commits the change or puts the
 * switch back to the stored value. messageSendChecked and acceptPhoneChecked hold the last state
 * the server confirmed and are shared by reFreshData, the listeners and the event handler. Other
 * rows open sub-screens, and the exit row shuts down connections and local stores before returning
 * to login.
 */
package com.elderix.cibao.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.elderix.cibao.Login.LoginActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.PrivacBean;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.CActivityManager;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.floatpermisson.rom.WindowUtil;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_hmd)
    TextView tvHmd;
    @BindView(R.id.tv_feed_back)
    TextView tvFeedBack;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.btn_exit_app)
    TextView btnExitApp;
    @BindView(R.id.switch_message_send)
    Switch switchMessageSend;
    @BindView(R.id.switch_accept_phone)
    Switch switchAcceptPhone;
    @BindView(R.id.ll_accept_phone)
    LinearLayout llAcceptPhone;

    PrivacBean privacBean;
  /**
   * Cached user read in initView; it supplies the push flag in reFreshData and is written back
   * after a confirmed push change.
   */
  private UserData mUserData;

    /**
     * Last server-confirmed switch states. A 200 reply inverts them and a non-200 reply resets the
     * switch to them, so each tap needs exactly one reply for them to stay in step with the
     * server.
     */
    private boolean messageSendChecked;
    private boolean acceptPhoneChecked;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // The event-bus option is set because onReceviceSwitch, a @Subscribe method, gets socket
        // replies only while the activity is registered with EventBus.
        activityConfig.setOpenEventBus(true);

    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the switches keep their current state until the reply
        // arrives.
        getPrivac();
    }

    private void getPrivac() {

       Map<String,String> params = new HashMap<>();
        params.put("userid", (String) SharepreferencesUtils.get("user_ID", ""));
        // The signature is computed after userid is put and before sign itself is added, so it
        // covers only the userid entry; swapping these two lines would change what is signed.
        params.put("sign", CommonUtils.signAfterMd5(params));

       Http.getHttpService().userprivateset(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<PrivacBean>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(PrivacBean privacBean) {

                        // A null body is ignored and leaves both switches untouched; otherwise the
                        // reply is stored and applied to the switches.
                        if (privacBean != null) {
                            SettingActivity.this.privacBean = privacBean;
                            reFreshData(privacBean);
                        }
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // Only server-reported failures show a message; onError and onFinish do
                        // nothing, so the switches stay as they were.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });

    }

    /**
     * Push state comes from the cached user data and call state from the server reply. Missing
     * user data keeps the last confirmed push state. Any exception leaves both switches as they were.
     */
    private void reFreshData(PrivacBean privacBean) {
try{
    if (mUserData != null) {
        messageSendChecked=mUserData.getUser_push_bit();
    }
    acceptPhoneChecked= privacBean.isUser_service_state();
    // These setChecked calls happen without a press, so the listeners in initListener return early
    // and no request is sent back.
    switchMessageSend.setChecked(messageSendChecked);
    switchAcceptPhone.setChecked(acceptPhoneChecked);
}catch (Exception e){

}

    }

    @Override
    protected void initListener() {
        switchMessageSend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed filters out setChecked calls made by reFreshData and onReceviceSwitch,
                // so only a real touch sends a request. The switch already shows the new value
                // before the server answers.
                if (!buttonView.isPressed()) {
                    return;
                }
                // onReceviceSwitch treats replies with cmId G20 as the answer for this switch.
                SocketApi.setMessageSend(isChecked);
            }
        });

        switchAcceptPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!buttonView.isPressed()) {
                    return;
                }
                // Turning this switch on shows a warning toast before the request goes out; its
                // reply is matched by cmId M80.
                if (isChecked) {
                    ToastUtils.showShort("开启后您将无法接听来电");
                }
                SocketApi.setAcceptPhone(isChecked);
            }
        });

    }

    @Override
    protected void initView() {
        setCenterTitle("设置");
        mUserData = UserManager.getInstance().getUserData();
        // The accept-phone row is hidden only when user data exists and its sound_audi equals "2".
        // Missing user data shows the row. Calling equals on the literal avoids an exception when
        // the field is null.
        if (ObjectUtils.isNotEmpty(mUserData) && "2".equals(mUserData.getSound_audi())) {
            llAcceptPhone.setVisibility(View.GONE);
        } else {
            llAcceptPhone.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.tv_hmd, R.id.tv_feed_back, R.id.tv_about, R.id.btn_exit_app,R.id.tv_zhuxiao,R.id.tv_young_mode})
    public void onClickViewed(View view) {
        // All six ids are routed here by SettingActivity_ViewBinding. Each one opens its screen,
        // except the exit row, which asks for confirmation first.
        switch (view.getId()) {
            case R.id.tv_hmd:
              ActivityUtils.startActivity(BlackListActivity.class);
                break;
            case R.id.tv_feed_back:
              ActivityUtils.  startActivity(FeedBackActivity.class);
                break;
            case R.id.tv_about:
               ActivityUtils. startActivity(AboutUsActivity.class);
                break;
            case R.id.btn_exit_app:
              showQuitDialog();
                break;
            case R.id.tv_zhuxiao:
                ActivityUtils.startActivity(LogoutActivity.class);
                break;
            case R.id.tv_young_mode:
                ActivityUtils.startActivity(YoungModeActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceSwitch(SocketEvent socketEvent) {
        // Any exception thrown here, for example from a null cmId, is swallowed and leaves the
        // switches and flags as they were at that point.
        try{
            // Replies with no status code are ignored. Example: messageSendChecked is false and
            // the user taps the switch, so it now shows on. When the G20 reply arrives, "200"
            // makes the stored flag true and saves it to UserManager. Any other code sets the
            // switch back to off. Other cmIds change nothing.
            if (!TextUtils.isEmpty(socketEvent.getStatusCode())) {
                switch (socketEvent.getStatusCode()) {
                    // success: flip the stored state; otherwise restore the switch
                    case "200":
                        if (socketEvent.getCmId().equals("G20")) {
                            messageSendChecked = !messageSendChecked;
                            // Only the push flag is saved to the cached user data, so reFreshData
                            // later reads the confirmed value; the call flag lives only in its
                            // field.
                            mUserData.setUser_push_bit(messageSendChecked);
                            UserManager.getInstance().setUserData(mUserData);
                            switchMessageSend.setChecked(messageSendChecked);
                        } else if (socketEvent.getCmId().equals("M80")) {
                            acceptPhoneChecked = !acceptPhoneChecked;
                            switchAcceptPhone.setChecked(acceptPhoneChecked);
                        }
                        break;

                    default:
                      if (socketEvent.getCmId().equals("G20")) {
                            switchMessageSend.setChecked(messageSendChecked);
                        } else if (socketEvent.getCmId().equals("M80")) {
                            switchAcceptPhone.setChecked(acceptPhoneChecked);

                        }
                        break;
                }

            }
        }catch (Exception e){

        }

    }


    private void showQuitDialog() {

        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示", "确定退出当前账号？", "确定", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    // Cancelling does nothing, and the account stays logged in.
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {


                        // Logout runs in this order: close the three socket connections, drop
                        // tracked activities, wipe local stores, end the NIM session, and finally
                        // swap every open screen for the login screen.
                        SocketManger.getInstance().disconnect();
                        ChatRoomSocketManger.getInstance().disconnect();
                        HiChatSocketManger.getInstance().disconnect();
                        CActivityManager.getInstance().clearAll();
                        SharepreferencesUtils.put("user_phone", "");
                        SharepreferencesUtils.put("user_psd", "");
                        SharepreferencesUtils.clear();
                        if (MyApp.mDialogQueue != null) {
                            MyApp.mDialogQueue.clear();

                        }
                        AppContants.roomNames.clear();

                        // SPUtils is wiped and then three keys are written back, so those values
                        // survive logout while the rest of that store is reset.
                        SPUtils.getInstance().clear();
                        SPUtils.getInstance().put("show_aiyi", true);
                        SPUtils.getInstance().put("show_baiobai_gift", true);
                        SPUtils.getInstance().put("isFirst", false);
                        NIMClient.getService(AuthService.class).logout();
                        WindowUtil.getInstance().dismissWindow(true);
                        // Finishing all activities before starting LoginActivity keeps the login
                        // screen from being stacked on top of the old screens.
                        ActivityUtils.finishAllActivities();
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                }
        ).show();
    }

}
