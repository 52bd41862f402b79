/*
 * Runs the youth-mode flow. A YoungModeFragment and a YoungModePwdFragment share one container,
 * and YoungEvent posts decide which one is shown and which type it has. The isClose flag comes
 * from the "is_closeed" extra or a TO_CLOSE_MODE event. Once set, it hides the title's return
 * view, and leaving the main fragment then disconnects all sockets and finishes every activity.
 * currentFragment tracks the visible fragment, so back handling knows whether to step back or
 * leave.
 */
package com.elderix.cibao.setting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.YoungEvent;
import com.elderix.project.socket.HiChatSocketManger;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YoungModeActivity extends BaseActivity implements View.OnClickListener{
    private YoungModePwdFragment pwdFragment;
    private YoungModeFragment youngModeFragment;
    private Fragment currentFragment;
    @BindView(R.id.title_young)
    ActivityTitle title;
    private boolean isClose = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adds a top margin equal to the status bar height to the title.
        BarUtils.addMarginTopEqualStatusBarHeight(title);
    }


    @Override
    protected void initView() {

        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            // Both fragments get type 1 only when the extra is present and true; a missing bundle
            // or a false value gives type 0.
            if (bundle.getBoolean("is_closeed")){
                isClose = bundle.getBoolean("is_closeed");
                title.getReturnView().setVisibility(View.GONE);
                pwdFragment = YoungModePwdFragment.getInstance(1);
                youngModeFragment = YoungModeFragment.getInstance(1);
            } else {
                pwdFragment = YoungModePwdFragment.getInstance(0);
                youngModeFragment = YoungModeFragment.getInstance(0);
            }
        } else {
            pwdFragment = YoungModePwdFragment.getInstance(0);
            youngModeFragment = YoungModeFragment.getInstance(0);
        }

        currentFragment = youngModeFragment;
        // Index 0 shows youngModeFragment first, which matches currentFragment.
        loadMultipleRootFragment(R.id.fl_fragment_container,0, youngModeFragment,pwdFragment);
        title.setReturnListener(this);
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        activityConfig.setOpenEventBus(true);
        activityConfig.setToolbar(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(YoungEvent event) {
        switch (event.getAction()) {
            case YoungEvent.TO_OPEN_PWD:
                // The password fragment serves both flows; changeType(0) or changeType(1) picks
                // the open or close variant before it is shown.
                pwdFragment.changeType(0);
                showHideFragment(pwdFragment);
                currentFragment = pwdFragment;
                break;
            case YoungEvent.TO_CLOSE_PWD:
                pwdFragment.changeType(1);
                showHideFragment(pwdFragment);
                currentFragment = pwdFragment;
                break;
            case YoungEvent.TO_CLOSE_MODE:
                // From here on the return view stays hidden, and back from the main fragment
                // finishes every activity instead of just this screen.
                isClose = true;
                title.getReturnView().setVisibility(View.GONE);
                youngModeFragment.changeType(1);
                showHideFragment(youngModeFragment);
                currentFragment = youngModeFragment;
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // From the password fragment, back returns to the main fragment. From the main fragment,
        // it closes only this screen unless isClose is set, in which case the sockets are
        // disconnected and all activities are finished.
        if (currentFragment == youngModeFragment){
            if (isClose){
                SocketManger.getInstance().disconnect();
                ChatRoomSocketManger.getInstance().disconnect();
                HiChatSocketManger.getInstance().disconnect();
                ActivityUtils.finishAllActivities();
            } else {
                ActivityUtils.finishActivity(YoungModeActivity.class);
            }
        } else {
            showHideFragment(youngModeFragment);
            currentFragment = youngModeFragment;

        }
    }

    /**
     * Same logic as onBackPressedSupport, reached from the title's return view through onClick.
     */
    public void back(){
        if (currentFragment == youngModeFragment){
            if (isClose){
                SocketManger.getInstance().disconnect();
                ChatRoomSocketManger.getInstance().disconnect();
                HiChatSocketManger.getInstance().disconnect();
                ActivityUtils.finishAllActivities();
            } else {
                ActivityUtils.finishActivity(YoungModeActivity.class);
            }
        } else {
            showHideFragment(youngModeFragment);
            currentFragment = youngModeFragment;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_young_mode;
    }

    @Override
    public void onClick(View view) {
        back();
    }
}
