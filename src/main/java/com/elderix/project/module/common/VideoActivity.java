/*
 * initView checks the URL extra and closes the screen when it is empty. It attaches the listeners
 * before setVideoPath, so preparation starts playback and errors only show a toast. onPause and
 * onDestroy pause and stop the player.
 */
package com.elderix.project.module.common;

import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.vocie.yidui.R;

/**
 * Plays the video at the "videoUrl" extra full screen, with the system's playback controls.
 */
public class VideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected int getLayout() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        setCenterTitle("视频");
        // Assigned before the URL check, so onPause and onDestroy still find a non-null view after
        // the early finish().
        videoView = findViewById(R.id.video_view);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.showShort("视频地址无效");
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(mp -> videoView.start());
        videoView.setOnErrorListener((mp, what, extra) -> {
            ToastUtils.showShort("视频播放失败");
            // Returning true marks the error as handled, so VideoView shows no system error dialog
            // of its own.
            return true;
        });
        videoView.setVideoPath(videoUrl);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy, while the view is still attached.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
