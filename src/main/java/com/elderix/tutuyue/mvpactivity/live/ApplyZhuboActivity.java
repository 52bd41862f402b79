/*
 * Lets the user apply to be an anchor. A tap disables the button and calls SocketApi.applyZhubo.
 * The reply, delivered to the main thread, re-enables the button and shows a toast for the
 * outcome.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.event.A37Event;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Applying to become an anchor: the apply command (A37) goes to the main socket; its reply
 * (A37Event, "200" = application received) closes the page, other codes are shown.
 */
public class ApplyZhuboActivity extends BaseActivity {

    private TextView tvApply;

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Switches on the base activity's event-bus option, which the A37Event subscriber below
        // relies on to receive the reply.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_zhubo;
    }

    @Override
    protected void initView() {
        setCenterTitle("申请主播");
        tvApply = findViewById(R.id.tv_apply);
    }

    @Override
    protected void initListener() {
        tvApply.setOnClickListener(v -> {
            // The button stays disabled until a reply arrives, so repeated taps cannot send
            // several applications; if no reply ever comes, it stays disabled.
            tvApply.setEnabled(false);
            SocketApi.applyZhubo();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventManThread(A37Event event) {
        tvApply.setEnabled(true);
        if ("200".equals(event.getMsg())) {
            ToastUtils.showShort("申请已提交，请耐心等待审核");
            finish();
        } else if ("1".equals(event.getMsg())) {
            ToastUtils.showShort("您已提交过申请，请耐心等待审核");
        } else {
            ToastUtils.showShort("申请失败，请稍后再试");
        }
    }
}
