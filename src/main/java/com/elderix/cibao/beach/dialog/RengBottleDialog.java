/*
 * Dialog for throwing a bottle: the user either sends a line of text, prefilled with a random line
 * from an asset file and re-rollable, or records a voice clip, and the result goes to a registered
 * listener. contentType switches between text mode (0) and voice mode (1) and decides what the
 * close, record and send clicks do. Recording runs through the RecordManager singleton, whose
 * listeners stop the timer and store the finished file path in voicePath, which playback and
 * sending then read. initView installs those listeners before any recording can start, and
 * onDestroyView removes them.
 */
package com.elderix.cibao.beach.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.widget.TimeImageView;
import com.elderix.project.widget.VoiceBottlePlayView;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.vocie.yidui.R;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 扔瓶子
 */
public class RengBottleDialog extends DialogFragment {
    @BindView(R.id.edit_content)
    EditText etContent;
    @BindView(R.id.time_view)
    TimeImageView timeView;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.vp)
    VoiceBottlePlayView vp;
    @BindView(R.id.iv_record_cancel)
    ImageView ivRecordCancle;
    @BindView(R.id.tv_change)
    TextView tvChange;

    /**
     * Set only by the Activity constructor; readTxt needs it to reach the assets.
     */
    private Activity mActivity;
    /**
     * Lines of the bottle text asset, static so they are read once and shared by every instance;
     * only the Activity constructor fills it, and only while it is still null or empty.
     */
    private static ArrayList<String> list;
    /**
     * 0 is text mode and 1 is voice mode; every branch in onClickViewed checks it.
     */
    private int contentType = 0;
    private RecordManager recordManager = RecordManager.getInstance();

    /**
     * Leaves mActivity null and loads no text, so changText only has lines if another instance
     * already loaded the shared list.
     */
    public RengBottleDialog() {
    }

    public RengBottleDialog(Activity activity) {
        this.mActivity = activity;
        if (list == null || list.isEmpty()) {
            list = readTxt();
        }
    }

    private String[] mPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Absolute path of the last finished recording, set only by the result listener; it is kept
     * when close returns to text mode.
     */
    private String voicePath;
    /**
     * True while voicePath is playing; playMusic toggles it and the completion callback clears it.
     */
    private boolean isPaly;

    /**
     * Receives a send: type is contentType, content is the trimmed text or the recording path, and
     * isFree is the flag read from the arguments.
     */
    public interface throwBottleListener {
        void throwBottle(int type, String content, boolean isFree);
    }

    private throwBottleListener throwBottleListener;

    public void setThrowBottleListener(RengBottleDialog.throwBottleListener throwBottleListener) {
        this.throwBottleListener = throwBottleListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Back presses and outside taps do nothing, so leaving goes through the close button
        // handling in onClickViewed.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // Sets the window's params to full width, content height and centered.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.customDialog);
        Bundle args = getArguments();
        if (args != null) {
            // Defaults to true when arguments exist but lack the key; with no arguments at all,
            // isFree stays false.
            isFree = args.getBoolean("isFree", true);
        }
    }

    private boolean isFree;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reng_bottle, container);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the recorder callbacks so a late state or result event does not reach timeView
        // or this fragment after its views are gone.
        recordManager.setRecordStateListener(null);
        recordManager.setRecordResultListener(null);
        super.onDestroyView();
    }

    private void initRecord() {
        RecordManager.getInstance().init(MyApp.getInstances(), false);
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);

        // Recordings are saved as MP3 under Record/com.vocie.yidui/ in the external storage root.
        String recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.vocie.yidui/",
                Environment.getExternalStorageDirectory().getAbsolutePath());
        RecordManager.getInstance().changeRecordDir(recordDir);

        initRecordEvent();
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                AppLog.e(state.name());
                // FINISH follows recordManager.stop(), so the timer halts on both stop paths:
                // pressing record again, or pressing close in voice mode.
                if (state == RecordHelper.RecordState.FINISH) {
                    timeView.stop();
                }
            }

            @Override
            public void onError(String error) {
                timeView.stop();
                ToastUtils.showShort("录音出错了哦");
            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Sending in voice mode fails until this has run at least once.
                voicePath = result.getAbsolutePath();
            }
        });
    }

    private void changText() {
        if (list != null && !list.isEmpty()) {
            // Picks an index from 0 to size-1: with 5 lines and Math.random() = 0.73, 0.73 * 5 =
            // 3.65 truncates to 3; because Math.random() is below 1, the index never reaches size.
            etContent.setText(list.get((int) (Math.random() * list.size())));
            // Puts the cursor after the inserted text.
            etContent.setSelection(etContent.getText().length());
            // The change button becomes visible only when there are lines to pick from.
            tvChange.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        initRecord();
        etContent.setVisibility(View.VISIBLE);
        changText();
        timeView.setType(2);
        // Each newly created view starts in text mode.
        contentType = 0;
        timeView.setOnTimeoutListener(new TimeImageView.OnTimeOutListener() {
            @Override
            public void onTimeOut() {
            }
        });
    }

    private void playMusic() {
        // Does nothing until a recording has finished; after that, each call toggles between
        // playing and pausing.
        if (!TextUtils.isEmpty(voicePath)) {
            if (isPaly) {
                isPaly = false;
                vp.stop();
                VoicePlayerManger.getInstance().pauseAudio();
            } else {
                isPaly = true;
                vp.start();
                VoicePlayerManger.getInstance().playAudio(voicePath);
                // A fresh listener is set on each start, and its completion callback resets isPaly
                // so the next click plays again instead of pausing.
                VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                    @Override
                    public void currentPlay(String uri, String filePathByName, int curSize, int duration) {

                    }

                    @Override
                    public void completePlay() {
                        isPaly = false;
                        vp.stop();
                    }
                });
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.rl_voice, R.id.tv_change, R.id.iv_record_cancel, R.id.iv_huatong, R.id.tv_reng})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                // In text mode close dismisses the dialog; in voice mode it stops any recording
                // and returns to text mode without dismissing, leaving voicePath as it was.
                if (contentType == 0) {
                    dismiss();
                } else {
                    contentType = 0;
                    recordManager.stop();
                    etContent.setVisibility(View.VISIBLE);
                    rlVoice.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_voice:
                playMusic();
                break;
            case R.id.tv_change:
                changText();
                break;
            case R.id.iv_huatong://录音: 第一次点开始, 再点结束
                // The first press enters voice mode and starts both recording and the timer; later
                // presses while in voice mode only stop the recorder, whose file then arrives
                // through the result listener.
                if (contentType == 0) {
                    contentType = 1;
                    etContent.setVisibility(View.GONE);
                    rlVoice.setVisibility(View.VISIBLE);
                    recordManager.start();
                    timeView.start(60 * 1000, 1000);
                } else {
                    recordManager.stop();
                }
                break;
            case R.id.tv_reng:
                // Validation depends on the mode: text must be non-blank after trimming, and voice
                // needs a finished recording.
                if (contentType == 0) {
                    if (ObjectUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.showShort("内容不能为空");
                        return;
                    }
                } else {
                    if (ObjectUtils.isEmpty(voicePath)) {
                        ToastUtils.showShort("声音文件不能为空");
                        return;
                    }
                }

                if (throwBottleListener != null) {
                    String content = "";
                    if (contentType == 0) {
                        content = etContent.getText().toString().trim();
                    } else {
                        content = voicePath;
                    }
                    // Content must have at least two characters: "hi" passes and "a" is rejected;
                    // a recording path also goes through this check.
                    if (content.length() < 2) {
                        ToastUtils.showShort("多说点什么吧，一个字太少了哦");
                        return;
                    }
                    if (ObjectUtils.isEmpty(content)) {
                        ToastUtils.showShort("瓶子不能为空");
                        return;
                    }

                    // Nothing here dismisses the dialog after the listener call.
                    throwBottleListener.throwBottle(contentType, content, isFree);
                }
                break;
        }
    }

    /**
     * Reads the asset bottletext.txt decoded as GBK, one list entry per line, blank lines
     * included. If opening fails, the exceptions are printed and null is returned, which changText
     * treats like an empty list; if reading fails partway, the lines read so far are returned.
     */
    public ArrayList<String> readTxt() {
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        ArrayList<String> lineTxt = null;
        try {
            inputReader = new InputStreamReader(mActivity.getAssets().open("bottletext.txt"), "gbk");
            bufReader = new BufferedReader(inputReader);
            lineTxt = new ArrayList<>();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                lineTxt.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                bufReader.close();
                inputReader.close();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return lineTxt;
    }
}
