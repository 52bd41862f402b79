/*
 * Records a voice clip as an MP3 into the cache directory. Stopping the recording makes the
 * recorder hand the file to upload(), which posts it to the file endpoint. The returned url
 * becomes voiceUrl, and the clip length is shown in tvTime. The recording flag is shared between
 * record(), the save button and onDestroy(). Save only succeeds once a url exists and recording
 * has stopped.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 录制声音: a tap starts recording (once RECORD_AUDIO is granted), the next stops it and uploads the
 * MP3; save hands its url (or the "voice_url" given) back as "voice_url" with result code 9.
 */
public class EditVoiceActivity extends BaseActivity {

    private final RecordManager recordManager = RecordManager.getInstance();
    private TextView tvRecord;
    private TextView tvTime;
    /**
     * True from a granted permission until the next tap or destroy; save is blocked while it is
     * set.
     */
    private boolean recording;
    /**
     * Elapsed-realtime mark taken at start. upload() later measures the clip length from it.
     */
    private long startedAt;
    /**
     * Starts as the url passed in by the caller, so saving without re-recording returns that same
     * url.
     */
    private String voiceUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_voice;
    }

    @Override
    protected void initView() {
        setCenterTitle("录制声音");
        setToolbarRightText("保存");
        tvRecord = findViewById(R.id.tv_record);
        tvTime = findViewById(R.id.tv_time);
        voiceUrl = getIntent().getStringExtra("voice_url");
        recordManager.init(MyApp.getInstances(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        recordManager.changeRecordDir(getCacheDir().getAbsolutePath() + "/Record/");
        // The recorder calls upload with the finished file after stop(). This is why stopping a
        // recording is what triggers the upload.
        recordManager.setRecordResultListener(this::upload);
        tvRecord.setOnClickListener(v -> record());
    }

    private void record() {
        // A tap while recording stops it. The upload then follows through the result listener, not
        // from this method.
        if (recording) {
            recording = false;
            recordManager.stop();
            tvRecord.setText("开始录音");
            return;
        }
        // The permission answer arrives asynchronously. A denial leaves recording false, so the
        // next tap asks again.
        new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
            if (!granted) {
                ToastUtils.showShort("请开启录音权限");
                return;
            }
            recording = true;
            startedAt = SystemClock.elapsedRealtime();
            tvRecord.setText("停止录音");
            recordManager.start();
        });
    }

    private void upload(File file) {
        // Length is measured at upload time and floored to whole seconds, with a minimum of 1. A
        // 2.7 s clip gives 2, and a 0.4 s clip gives max(1, 0) = 1.
        long seconds = Math.max(1, (SystemClock.elapsedRealtime() - startedAt) / 1000);
        Map<String, String> map = new HashMap<>();
        map.put("contenttype", "1");
        map.put("userid", UserManager.getInstance().getUserId());
        // The signature is computed over contenttype and userid before "sign" itself is added.
        map.put("sign", CommonUtils.signAfterMd5(map));
        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(map)
                .lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, String result) {
                        // The response may arrive off the main thread, so the field and view
                        // updates are moved onto it.
                        runOnUiThread(() -> {
                            try {
                                // voiceUrl changes only when the JSON parses. On a parse error the
                                // previous url, if any, is kept.
                                voiceUrl = JsonUtils.getString(new JSONObject(result), "data");
                                tvTime.setText(seconds + "\"");
                            } catch (JSONException e) {
                                ToastUtils.showShort("上传失败");
                            }
                        });
                    }
                })
                .execute();
    }

    @Override
    protected void setToolbarRightTextClick() {
        if (recording || TextUtils.isEmpty(voiceUrl)) {
            ToastUtils.showShort("请先录制声音");
            return;
        }
        // The caller reads the url back under "voice_url" with result code 9.
        setResult(9, new Intent().putExtra("voice_url", voiceUrl));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (recording) {
            // The listener is cleared before stop() so that the recording cut short by leaving the
            // screen is not uploaded from a finishing activity.
            recordManager.setRecordResultListener(null);
            recordManager.stop();
        }
        super.onDestroy();
    }
}
