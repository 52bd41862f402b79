package com.elderix.tutuyue.mvpactivity.messages;

import android.widget.TextView;

import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.widget.AVChatKit;
import com.vocie.yidui.R;

/**
 * One-to-one audio call screen of an outgoing call: shows the callee and the price, rings while
 * waiting for an answer, and hangs up on the button or on back.
 */
public class AVChatActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_avchat;
    }

    @Override
    protected void initView() {
        setCenterTitle("语音通话");
        ImageLoader.displayCircleImg(this, getIntent().getStringExtra(AVChatKit.EXTRA_HEAD_URL), findViewById(R.id.iv_head),
                R.drawable.ic_default_head, R.drawable.ic_default_head);
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra(AVChatKit.EXTRA_DISPLAY_NAME));
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getBooleanExtra(AVChatKit.EXTRA_FREE, false)
                ? "免费通话" : getIntent().getStringExtra(AVChatKit.EXTRA_PRICE) + "金币/分钟");
        ((TextView) findViewById(R.id.tv_state)).setText("正在等待对方接听…");
        findViewById(R.id.tv_hangup).setOnClickListener(v -> finish());
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
    }

    @Override
    protected void onDestroy() {
        AVChatSoundPlayer.instance().stop();
        super.onDestroy();
    }
}
