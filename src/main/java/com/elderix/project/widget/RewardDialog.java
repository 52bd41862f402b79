/*
 * Collects a reward comment in a centered dialog, either as typed text or as a voice clip recorded
 * by long-pressing a button, and passes the result to an OnRewardComitListener. The constructor
 * sets the RecordManager to write MP3 files and registers its state and result listeners.
 * showDialog then builds the dialog, binds its views and lays them out by dialogType. Clip length
 * is read from the TimeImageView, and the file path arrives through the recorder's result
 * listener. Playback goes through VoicePlayerManger and is tracked by the isPaly flag; dismissal
 * stops playback, timer and recorder and drops the listener.
 */
package com.elderix.project.widget;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class RewardDialog {

    private Activity context;
    private TimeImageView timeView;
    private RelativeLayout rlVoice;
    private AppCompatEditText etComment;
    private AppCompatButton btnComment;
    private LongClickButton btnRecord;
    private VoicePlayView vp;
    private DialogPlus commentDialog;
    /**
     * Set by showDialog and read both when laying out views and in callBack; while it is still -1
     * it matches no layout case, and callBack sends nothing.
     */
    private int dialogType = -1;

    /**
     * Starts false and is set only by the permission callbacks, so the first long press of a
     * dialog session only asks for permission and a later press records; desory resets it.
     */
    private boolean isPermissions;
    /**
     * Storage is requested along with the microphone because initRecord points the recorder's
     * output directory at external storage.
     */
    private final String[] permissions = {
            Manifest.permission.RECORD_AUDIO
            , Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private RecordManager recordManager = RecordManager.getInstance();
    private String voicePath;
    /**
     * True while a recorded clip is playing through VoicePlayerManger; each stop path checks it so
     * pause is only sent for playback started here.
     */
    private boolean isPaly;
    private AppCompatImageView ivBack;
    private AppCompatImageView ivMic;
    private AppCompatImageView ivCancel;
    private AppCompatTextView tvTitle;
    /**
     * Kept so that a title set before showDialog can be applied once findViewByDialog has bound
     * the title view.
     */
    private String title = "";
    private OnRewardComitListener listener;

    public RewardDialog(Activity activity) {
        this.context = activity;
        initRecord();
    }

    /**
     * Must run before any recording or commit can happen, because findViewByDialog, called here,
     * binds every view field that the listeners use; each call builds a new dialog and rebinds
     * those fields.
     */
    public void showDialog(final int type) {
        dialogType = type;
        commentDialog = DialogUtils.getDialog40(context, R.layout.dialog_reward_comment, Gravity.CENTER, true,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            // The mic toggle swaps the text input and submit button for the record
                            // button.
                            case R.id.iv_mic:
                                ivMic.setVisibility(View.GONE);
                                etComment.setVisibility(View.GONE);
                                btnComment.setVisibility(View.GONE);
                                ivBack.setVisibility(View.VISIBLE);
                                btnRecord.setVisibility(View.VISIBLE);
                                break;
                            // Going back to text mode also stops any playing clip, so audio does
                            // not continue behind the text input.
                            case R.id.iv_back:
                                ivBack.setVisibility(View.GONE);
                                rlVoice.setVisibility(View.GONE);
                                btnRecord.setVisibility(View.GONE);
                                ivMic.setVisibility(View.VISIBLE);
                                etComment.setVisibility(View.VISIBLE);
                                btnComment.setVisibility(View.VISIBLE);
                                if (isPaly) {
                                    isPaly = false;
                                    VoicePlayerManger.getInstance().pauseAudio();
                                    VoicePlayerManger.getInstance().clear();
                                }

                                break;
                            case R.id.iv_record:
                                playMusic();
                                break;
                            // Discards the shown clip and offers the record button again; the
                            // player is cleared even when nothing was playing.
                            case R.id.iv_record_cancel:
                                rlVoice.setVisibility(View.GONE);
                                btnComment.setVisibility(View.GONE);
                                btnRecord.setVisibility(View.VISIBLE);
                                if (isPaly) {
                                    isPaly = false;
                                    vp.stop();
                                    VoicePlayerManger.getInstance().pauseAudio();
                                }
                                VoicePlayerManger.getInstance().clear();
                                break;
                            case R.id.btn_comit:
                                callBack();
                                break;
                            default:
                                break;
                        }
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // Any dismissal runs the cleanup, so the recorder and timer do not keep
                        // running after the dialog is gone.
                        desory();
                    }
                });
        View holderView = commentDialog.getHolderView();
        findViewByDialog(holderView);
        commentDialog.show();
    }

    /**
     * Runs once from the constructor: recordings are written as MP3 into a Record/com.vocie.yidui
     * folder under the external storage directory.
     */
    private void initRecord() {
        recordManager.init(MyApp.getInstances(), false);

        recordManager.changeFormat(RecordConfig.RecordFormat.MP3);

        String recordDir = String.format(Locale.getDefault(),
                "%s/Record/com.vocie.yidui/",
                Environment.getExternalStorageDirectory().getAbsolutePath());

        recordManager.changeRecordDir(recordDir);
        initRecordEvent();
    }

    private void initRecordEvent() {
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // Every state is logged, but only FINISH has an effect: it stops the on-screen
                // timer.
                AppLog.e(state.name());
                switch (state) {
                    case FINISH:
                        timeView.stop();
                        break;
                }
            }

            @Override
            public void onError(String error) {
                // On a recorder error the timer stops and a short toast tells the user that
                // recording failed.
                timeView.stop();
                ToastUtils.showShort("录音出错了哦");

            }
        });

        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // This result arrives from the recorder after stop, so voicePath may still be
                // null right after onComplete.
                voicePath = result.getAbsolutePath();
            }
        });
    }


    /**
     * Called from showDialog after the dialog is built, so the fields always refer to the newest
     * dialog's views; it wires the record button and timer, then applies dialogType.
     */
    private void findViewByDialog(View inflate) {
        ivBack = inflate.findViewById(R.id.iv_back);
        ivMic = inflate.findViewById(R.id.iv_mic);
        ivCancel = inflate.findViewById(R.id.iv_record_cancel);
        etComment = inflate.findViewById(R.id.et_comment);
        btnComment = inflate.findViewById(R.id.btn_comit);
        tvTitle = inflate.findViewById(R.id.tv_comment);
        vp = inflate.findViewById(R.id.vp);
        btnRecord = inflate.findViewById(R.id.btn_record);
        timeView = inflate.findViewById(R.id.time_view);
        rlVoice = inflate.findViewById(R.id.rl_voice);
        // Type 2 keeps the mic image visible and makes the timer show whole seconds with an "S"
        // suffix instead of mm:ss.
        timeView.setType(2);
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        // When the 60 s limit set in beginRecord runs out, the timer calls the same onComplete
        // path as releasing the button, so a held press still ends the recording.
        timeView.setOnTimeoutListener(new TimeImageView.OnTimeOutListener() {
            @Override
            public void onTimeOut() {
                btnRecord.getListener().onComplete();
            }
        });
        btnRecord.setOnLongClickbleListener(new LongClickButton.OnLongClickbleListener() {
            @Override
            public void onStart() {
                if (isPermissions) {
                    beginRecord();
                } else {
                    requestPermissions();
                }
            }

            @Override
            public void onComplete() {
                // Without permission nothing was recorded, so releasing the button does nothing.
                if (isPermissions) {
                    stopRecord();
                    timeView.setVisibility(View.GONE);
                    // stop cancels the timer but keeps the last elapsed value, so getTime below
                    // still returns this recording's length.
                    timeView.stop();
                    // Clips under 5000 ms get only a toast and the record button stays; for
                    // example 7000 ms shows the clip row with "7" as its length and reveals the
                    // submit button.
                    if (timeView.getTime() >= 5 * 1000) {
                        btnComment.setVisibility(View.VISIBLE);
                        rlVoice.setVisibility(View.VISIBLE);
                        btnRecord.setVisibility(View.GONE);
                        vp.setTime(timeView.getTime() / 1000 + "");
                    } else {
                        ToastUtils.showShort("录音时间必须大于5秒");
                    }
                }
            }
        });
        // Type 0 hides the mic toggle, so only text is offered; type 1 hides the text input and
        // submit in favour of the record button, and submit appears only after a valid clip; type
        // 2 keeps the layout's own state, with the mic toggle.
        switch (dialogType) {
            case 0:
                ivMic.setVisibility(View.GONE);
                break;
            case 1:
                ivMic.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                etComment.setVisibility(View.INVISIBLE);
                etComment.setFocusable(false);
                btnComment.setVisibility(View.GONE);
                btnRecord.setVisibility(View.VISIBLE);
                break;
            case 2:
                break;
        }

    }

    /**
     * Only updates isPermissions and never starts recording, so after granting, the user has to
     * press again to record.
     */
    private void requestPermissions() {
        PermissionUtil.requestPermission(
                new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        isPermissions = true;
                        AppLog.e("onRequestPermissionFailure--------------获取权限成功");
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        isPermissions = false;
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        isPermissions = false;
                        ToastUtils.showShort("请在设置中打开存储和录音权限");
                        AppLog.e("onRequestPermissionFailureWithAskNeverAgain", permissions.get(0));
                    }
                }
                , new RxPermissions(context)
                , PermissionUtil.getRxErrorHandle(context)
                , permissions);
    }

    /**
     * voicePath is cleared first so that a file from an earlier take cannot be submitted with this
     * take's length; the timer runs for at most 60 s with 1 s ticks.
     */
    private void beginRecord() {
        voicePath = null;
        timeView.setVisibility(View.VISIBLE);
        timeView.start(60 * 1000, 1000);
        recordManager.start();
    }

    private void stopRecord() {
        timeView.stop();
        recordManager.stop();
    }

    /**
     * Toggles playback of the last delivered recording and does nothing while no path has arrived;
     * the completion listener resets isPaly and the play view when the clip ends by itself.
     */
    private void playMusic() {

        if (!TextUtils.isEmpty(voicePath)) {

            if (isPaly) {
                isPaly = false;
                vp.stop();
                VoicePlayerManger.getInstance().pauseAudio();
            } else {
                isPaly = true;
                vp.start();
                VoicePlayerManger.getInstance().playAudio(voicePath);
                VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                    @Override
                    public void completePlay() {
                        isPaly = false;
                        vp.stop();
                    }

                    @Override
                    public void currentPlay(String currentTitle, String currentSubTitle, int currentPosition, int totalCount) {
                    }
                });

            }
        }
    }

    /**
     * desory clears the listener on every dismissal, so it has to be set again before the dialog
     * is shown another time.
     */
    public void setOnRewardComitListener(OnRewardComitListener listener) {
        this.listener = listener;
    }

    /**
     * commited gets type 0 with the trimmed text and limitTime -1, or type 1 with the file path
     * and the length in ms. Voice is sent only if the timer recorded some time and the recorder
     * has delivered the file.
     */
    private void callBack() {
        if (listener != null) {
            switch (dialogType) {
                case 0:
                    listener.commited(0, etComment.getText().toString().trim(), -1);
                    break;
                case 1:
                    if (timeView != null && timeView.getTime() > 0 && !TextUtils.isEmpty(voicePath)) {
                        listener.commited(1, voicePath, timeView.getTime());
                    }
                    break;
                case 2:
                    if (ivMic.getVisibility() == View.VISIBLE) {
                        listener.commited(0, etComment.getText().toString().trim(), -1);
                    } else {
                        if (timeView != null && timeView.getTime() > 0 && !TextUtils.isEmpty(voicePath)) {
                            listener.commited(1, voicePath, timeView.getTime());
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Teardown for dismissal; resetting isPermissions means the next dialog asks for permission
     * again on its first long press.
     */
    private void desory() {
        if (isPaly) {
            isPaly = false;
            VoicePlayerManger.getInstance().pauseAudio();
            VoicePlayerManger.getInstance().clear();
        }
        if (timeView != null) timeView.stop();
        if (recordManager != null) recordManager.stop();
        if (listener != null)
            listener = null;
        isPermissions = false;
    }


    /**
     * Returns false before showDialog has created a dialog.
     */
    public boolean isShowing() {
        if (commentDialog != null)
            return commentDialog.isShowing();
        else
            return false;
    }

    public void dismiss() {
        if (commentDialog != null) commentDialog.dismiss();
    }

    public interface OnRewardComitListener {
        void commited(int type, String content, long limitTime);
    }


    /**
     * Works before or after showDialog: the stored title is applied when the views are bound, and
     * directly if the title view already exists.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null)
            tvTitle.setText(title);
    }
}
