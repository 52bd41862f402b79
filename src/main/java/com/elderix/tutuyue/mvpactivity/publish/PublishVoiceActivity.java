/*
 * Recording state is kept in two fields: recording and startedAt. onMediaClick alternates between
 * asking for the microphone and starting a recording, and stopping it. Stopping makes the recorder
 * hand the file to the result listener set in initView, which measures the length and uploads it.
 * The recorder is a shared singleton configured in initView, so initView must run before the first
 * tap. onDestroy detaches the listener before stopping an active recording so no upload starts for
 * a closed screen.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.Manifest;
import android.os.SystemClock;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.tutuyue.MyApp;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

/**
 * Publishes a voice post: a tap on the media starts recording (once RECORD_AUDIO is granted),
 * the next stops it; the MP3 is uploaded with its length in seconds.
 */
public class PublishVoiceActivity extends BasePublishActivity {

    private final RecordManager recordManager = RecordManager.getInstance();
    private boolean recording;
    private long startedAt;

    @Override
    protected String title() {
        return "发布语音";
    }

    @Override
    protected void initView() {
        super.initView();
        tvMediaDesc.setText("点击开始录音");
        recordManager.init(MyApp.getInstances(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(getCacheDir().getAbsolutePath() + "/Record/");
        recordManager.setRecordResultListener(result -> {
            // Length is taken from the tap that started recording, not from the file, rounded down
            // to whole seconds with a minimum of 1; e.g. 2,900 ms gives 2 and 400 ms gives 1.
            int seconds = (int) Math.max(1, (SystemClock.elapsedRealtime() - startedAt) / 1000);
            upload(result, 1, url -> {
                media.put("skill_vod_sound", url);
                media.put("mp3_len", String.valueOf(seconds));
                tvMediaDesc.setText(seconds + "\"");
            });
        });
    }

    @Override
    protected void onMediaClick() {
        if (recording) {
            recording = false;
            recordManager.stop();
            return;
        }
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (!granted) {
                ToastUtils.showShort("请开启录音权限");
                return;
            }
            recording = true;
            startedAt = SystemClock.elapsedRealtime();
            // Drops the previous upload's entries when a new recording starts, so the old sound
            // URL is not kept while the new one is recorded.
            media.clear();
            tvMediaDesc.setText("录音中，再次点击结束");
            recordManager.start();
        });
    }

    @Override
    protected void onDestroy() {
        if (recording) {
            recordManager.setRecordResultListener(null);
            recordManager.stop();
        }
        super.onDestroy();
    }
}
