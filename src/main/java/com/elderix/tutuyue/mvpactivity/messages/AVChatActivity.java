package com.elderix.tutuyue.mvpactivity.messages;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.TimeUtils;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.widget.AVChatKit;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.vocie.yidui.R;

/**
 * One-to-one audio call screen: calls the other side through the IM service (or joins the call of
 * theirs that was accepted here), shows them and the price, rings until they answer, then counts the
 * call's time. It closes when they refuse or hang up, and hangs up on the button or on back. Built on
 * tutuyue's BaseActivity, so the call-fee warnings (M76) show over it.
 */
public class AVChatActivity extends BaseActivity {
    private final Handler clock = new Handler(Looper.getMainLooper());
    private TextView tvState;
    private long chatId;
    private long connectedAt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avchat;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ImageLoader.displayCircleImg(this, getIntent().getStringExtra(AVChatKit.EXTRA_HEAD_URL), findViewById(R.id.iv_head),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra(AVChatKit.EXTRA_DISPLAY_NAME));
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getBooleanExtra(AVChatKit.EXTRA_FREE, false)
                ? "免费通话" : getIntent().getStringExtra(AVChatKit.EXTRA_PRICE) + "金币/分钟");
        tvState = findViewById(R.id.tv_state);
        tvState.setText("正在等待对方接听…");
        findViewById(R.id.tv_hangup).setOnClickListener(v -> finish());
        chatId = AVChatManager.getInstance().call(getIntent().getStringExtra(AVChatKit.EXTRA_ACCOUNT), AVChatType.AUDIO, this::onCallEvent);
        if (chatId == 0) {
            toast("对方暂时无法接听");
            finish();
            return;
        }
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    }

    private void onCallEvent(AVChatManager.CallEvent event) {
        AVChatSoundPlayer.instance().stop();
        if (event == AVChatManager.CallEvent.CONNECTED) {
            connectedAt = System.currentTimeMillis();
            clock.post(new Runnable() {
                @Override
                public void run() {
                    tvState.setText("通话中 " + TimeUtils.generateTime((System.currentTimeMillis() - connectedAt) / 1000));
                    clock.postDelayed(this, 1000);
                }
            });
        } else {
            toast(event == AVChatManager.CallEvent.REFUSED ? "对方拒绝了通话" : "通话已结束");
            finish();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        clock.removeCallbacksAndMessages(null);
        AVChatManager.getInstance().hangUp(chatId);
        AVChatSoundPlayer.instance().stop();
        super.onDestroy();
    }
}
