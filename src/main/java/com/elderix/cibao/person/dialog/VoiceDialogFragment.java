/*
 * Records a voice clip as MP3, lets the user replay it and uploads it, then hands the clip length
 * and the returned URL to an onSaveClickListener. typeState drives the single begin button: from 1
 * it starts the recorder and a one-second Rx timer, from 2 it stops once at least minSec have
 * passed, and from 3 it plays the file back. The recorder's result listener fills voicePath, which
 * save later uploads; retry returns to state 1. The timer's Disposable is shared field state,
 * disposed when recording stops, on error, close and save, and in onDestroy.
 */
package com.elderix.cibao.person.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.http.request.UploadRequest;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.vocie.yidui.R;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制语音
 */
public class VoiceDialogFragment extends DialogFragment {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_begin)
    TextView tvBegin;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Elapsed seconds counted by the timer; it is also the length passed to the listener on save
     * and the value shown again after playback completes.
     */
    private int recordSecond = 0;
    /**
     * Shared recorder singleton; initRecord reconfigures it and sets its listeners each time the
     * view is created.
     */
    private RecordManager recordManager;
    private int typeState;//1-未开始录音 2-录音中 3-录音完成
    /**
     * Handle of the running one-second timer, captured in onSubscribe; after a stop it still
     * points at the disposed timer, so disposing again is harmless.
     */
    private Disposable packetDisposable;
    /**
     * Absolute path of the last finished recording, set only by the recorder's result callback
     * after a stop.
     */
    private String voicePath;
    private Activity mActivity;
    /**
     * Read back from the arguments in onCreate, not from the constructor fields.
     */
    private int minSec;
    private int maxSec;
    private onSaveClickListener onSaveClickListener;

    /**
     * No-argument constructor; delegates with a null activity and zero bounds.
     */
    public VoiceDialogFragment() {
        this(null, 0, 0);
    }

    /**
     * minSec and maxSec bound the accepted recording length in seconds; they are kept in the
     * arguments, so a dialog made again after the screen turns keeps them. typeState starts at 1,
     * meaning nothing has been recorded yet.
     */
    public VoiceDialogFragment(Activity activity, int minSec, int maxSec) {
        typeState = 1;
        recordManager = RecordManager.getInstance();
        this.mActivity = activity;
        Bundle args = new Bundle();
        args.putInt("minSec", minSec);
        args.putInt("maxSec", maxSec);
        setArguments(args);
    }

    public void setOnSaveClickListener(VoiceDialogFragment.onSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    /**
     * Called after a successful upload with the recorded length in seconds and the URL taken from
     * the reply's data field.
     */
    public interface onSaveClickListener {
        void onSaveClick(int second, String voiceUrl);
    }

    /**
     * Blocks back-press and outside-touch cancelling so only the close button ends the dialog, and
     * edits the window's layout params in place to full width, wrap-content height, centred.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * getArguments is not null here because both constructors call setArguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        minSec = getArguments().getInt("minSec");
        maxSec = getArguments().getInt("maxSec");
        setStyle(STYLE_NORMAL, R.style.customDialog);
    }

    /**
     * ButterKnife binds the fields and the onClickViewed handler before initView, which already
     * writes to tvTimeDesc.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_voice, container);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {

        // For example, minSec 3 and maxSec 60 give 录音时长为3~60秒.
        tvTimeDesc.setText("录音时长为" + minSec + "~" + maxSec + "秒");
        initRecord();
    }


    /**
     * Sets the shared recorder to MP3 output in a Record/com.vocie.yidui folder under external
     * storage, then registers its listeners; these must be in place before the first begin tap
     * calls start.
     */
    private void initRecord() {

        recordManager.init(MyApp.getInstances(), false);
        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
        String recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.vocie.yidui/", Environment.getExternalStorageDirectory().getAbsolutePath());
        recordManager.changeRecordDir(recordDir);
        initRecordEvent();
    }

    private void initRecordEvent() {
        // Only the error and result callbacks act; the state and sound-size callbacks are left
        // empty.
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort("录音出错了哦");
                // The dialog returns to the not-started state and the timer stops, so the next
                // begin tap starts a new recording.
                if (packetDisposable != null) {
                    packetDisposable.dispose();
                }
                recordSecond = 0;
                typeState = 1;
                tvTime.setText("00:00");
            }
        });

        recordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {

                // The file arrives asynchronously after stop, so a playback or save tap that comes
                // before this callback finds voicePath unset or holding an earlier take.
                voicePath = result.getAbsolutePath();
                AppLog.e("voicePath = " + voicePath);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_begin, R.id.tv_retry, R.id.tv_save})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            // Close stops only the timer before dismissing; the recorder and the player are
            // stopped in onDestroy.
            case R.id.iv_close:
                recordSecond = 0;
                if (packetDisposable != null) {
                    packetDisposable.dispose();
                }
                dismiss();
                break;
            case R.id.tv_begin:

                // State 1: start recording; mode 2 resets recordSecond to 0 and starts the timer.
                if (typeState == 1) {
                    recordManager.start();
                    setViewShowHide(2);
                    typeState = 2;
                } else if (typeState == 2) {
                    // Stopping too early is refused and recording continues; with minSec 3, a tap
                    // at recordSecond 2 shows the toast and stays in state 2.
                    if (recordSecond < minSec) {
                        ToastUtils.showShort("录制时间不能少于" + minSec + "秒");
                        return;
                    }
                    // Over the limit the take is still kept: the button switches to mode 1, the
                    // recorder stops and the state moves to 3, as in a normal stop.
                    if (recordSecond > maxSec) {
                        ToastUtils.showShort("录制时间不能大于" + maxSec + "秒");
                        setViewShowHide(1);
                        recordManager.stop();
                        typeState = 3;
                        return;
                    }
                    // Mode 1 disposes the timer before the recorder stops, so recordSecond keeps
                    // the final length.
                    setViewShowHide(1);
                    recordManager.stop();
                    typeState = 3;
                } else if (typeState == 3) {
                    if (ObjectUtils.isNotEmpty(voicePath)) {
                        if (!VoicePlayerManger.getInstance().isPlaying()) {
                            VoicePlayerManger.getInstance().playAudio(voicePath);
                        }
                        VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                            @Override
                            public void currentPlay(final String msgId, String time, final int type, int prepared) {

                                tvTime.setText(time);

                            }

                            @Override
                            public void completePlay() {
                                tvTime.setText(getSec(recordSecond));
                            }
                        });
                    }
                }

                break;
            // Retry uses mode 3, which stops the recorder, resets the display and sets typeState
            // to 1, then halts any playback; timerTask zeroes recordSecond on the next take, and
            // the result callback replaces voicePath.
            case R.id.tv_retry:
                setViewShowHide(3);

                if (VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().pauseAudio();
                    VoicePlayerManger.getInstance().clear();
                }
                break;
            // Only a finished take (state 3) can be saved; playback and the timer stop before the
            // upload, and the dialog closes only when the reply carries data.
            case R.id.tv_save:
                if (typeState == 3) {
                    if (VoicePlayerManger.getInstance().isPlaying()) {
                        VoicePlayerManger.getInstance().clear();
                    }
                    if (packetDisposable != null) {
                        packetDisposable.dispose();
                    }
                    uploadVoiceFile(voicePath);

                } else {
                    ToastUtils.showShort("录制完成才能保存哦");
                }
                break;

        }
    }

    /**
     * Applies one of three UI modes. Mode 1 (finished) disposes the timer, shows retry and save
     * and relabels the button 试听. Mode 2 (recording) hides them, sets the stop icon and starts the
     * timer. Mode 3 (reset) hides them, sets the record icon, stops the recorder and clears the
     * time. Modes 1 and 2 leave typeState to the caller; mode 3 sets it to 1.
     */
    private void setViewShowHide(int type) {
        switch (type) {
            case 1:
                if (packetDisposable != null) {
                    packetDisposable.dispose();
                }
                tvRetry.setVisibility(View.VISIBLE);
                tvSave.setVisibility(View.VISIBLE);
                tvBegin.setText("试听");
                break;
            case 2:
                tvRetry.setVisibility(View.INVISIBLE);
                tvSave.setVisibility(View.INVISIBLE);
                tvBegin.setText("停止");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_voice_end);
                tvBegin.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                timerTask();
                break;
            case 3:
                tvRetry.setVisibility(View.INVISIBLE);
                tvSave.setVisibility(View.INVISIBLE);
                Drawable drawable2 = getResources().getDrawable(R.drawable.ic_voice_begin);
                tvBegin.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                tvBegin.setText("录音");
                typeState = 1;
                recordManager.stop();
                tvTime.setText("00:00");
                break;
        }
    }


    /**
     * Restarts the count and ticks once per second; observeOn moves the ticks to the main thread
     * so onNext can update views directly. With maxSec 60, the 60th tick shows 01:00 and ends the
     * take itself with recordSecond 60.
     */
    private void timerTask() {

        recordSecond = 0;
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so every stop path can cancel this timer; each call to timerTask
                        // replaces it.
                        packetDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        recordSecond++;
                        tvTime.setText(getSec(recordSecond));

                        if (recordSecond >= maxSec) {
                            ToastUtils.showShort("录制时间不能大于" + maxSec + "秒");
                            setViewShowHide(1);
                            recordManager.stop();
                            typeState = 3;
                            if (packetDisposable != null) {
                                packetDisposable.dispose();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 格式化秒为mm:ss的格式
     */
    private String getSec(int second) {

        // Splits into minutes and seconds and pads each with one zero where needed: 75 gives
        // minute 1, second 15, so 01:15, and 5 gives 00:05.
        int minute = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (second < 10) {
            return "0" + minute + ":0" + second;
        } else {
            return "0" + minute + ":" + second;
        }
    }

    /**
     * Posts the file as a multipart form with contenttype 1, the current user id and a sign
     * computed by CommonUtils.signAfterMd5 over the map as it stands, so sign goes in after the
     * fields it covers. A reply with a non-empty data field passes that value and recordSecond to
     * the listener and dismisses; a reply without data, or one that is not valid JSON, leaves the
     * dialog open with no message.
     */
    private void uploadVoiceFile(String pathVoice) {

        if (ObjectUtils.isEmpty(pathVoice)) {
            ToastUtils.showShort("上传文件不能为空");
            return;
        }
        File file = new File(pathVoice);
        Map<String, String> map = new HashMap<>();
        map.put("contenttype", "1");
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signAfterMd5(map));

        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)// 采用part方式拼接表单
                .param("file", file)// 添加上传的文件
                .params(map)// 添加其他字段
                .httpResponseCallBack(new EduHttpResponseCallBack() {

                    @Override
                    public void onHttpResponse(Request request, Response response, String responseInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseInfo);
                            if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                String threeDenUrl = JsonUtils.getString(jsonObject, "data");
                                if (onSaveClickListener != null) {
                                    onSaveClickListener.onSaveClick(recordSecond, threeDenUrl);
                                }
                                dismiss();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the recorder and its timer and clearing the shared player keeps none running
        // after the dialog is gone.
        recordManager.stop();
        if (packetDisposable != null) {
            packetDisposable.dispose();
        }
        VoicePlayerManger.getInstance().clear();
    }
}
