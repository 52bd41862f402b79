/*
 * Shows whose voice the shared player is handling and lets the user pause or play it. initView
 * reads the SoundBean, draws the round avatar and the name, and sets the button label.
 * initListener wires the back button, the avatar to that user's profile, and the play button. Each
 * tap on the play button goes to the single VoicePlayerManger instance and then relabels the
 * button.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.vocie.yidui.R;

/**
 * Opened from the floating voice window: whose voice is playing (the "SeiyuuData" extra, a
 * SoundBean), a play/pause button for it, and a way to that user's page.
 */
public class VoiceDetailActivity extends BaseActivity {

    private SoundBean soundBean;
    private TextView tvPlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_detail;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        soundBean = (SoundBean) getIntent().getSerializableExtra("SeiyuuData");
        // Without the extra the page closes at once and tvPlay is never found, which is why
        // initListener checks soundBean again before using it.
        if (soundBean == null) {
            finish();
            return;
        }
        tvPlay = findViewById(R.id.tv_play);
        ImageLoader.displayCircleImg(this, soundBean.getUser_pic(), (ImageView) findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_name)).setText(soundBean.getUser_name());
        showPlayState();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        if (soundBean == null) {
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_head).setOnClickListener(v -> CommonUtils.goPersonMain(this, soundBean.getUser_id()));
        tvPlay.setOnClickListener(v -> {
            VoicePlayerManger player = VoicePlayerManger.getInstance();
            // There are three cases. A player that is playing anything is paused; a paused player
            // on this bean's URL resumes; otherwise this bean's sound starts from its URL. When
            // this bean's URL is empty and nothing is playing or paused on it, the player is left
            // as it was.
            if (player.isPlaying()) {
                player.pauseAudio();
            } else if (TextUtils.equals(player.getPlayUrl(), soundBean.getUser_sound()) && player.isPause()) {
                player.playAudio();
            } else if (!TextUtils.isEmpty(soundBean.getUser_sound())) {
                player.playAudio(soundBean.getUser_sound());
            }
            showPlayState();
        });
    }

    private void showPlayState() {
        // The label reads the player at the moment of the call: "暂停" (pause) while playing, "播放"
        // (play) otherwise.
        tvPlay.setText(VoicePlayerManger.getInstance().isPlaying() ? "暂停" : "播放");
    }
}
