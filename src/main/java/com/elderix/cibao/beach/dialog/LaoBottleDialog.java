/*
 * The dialog reads its bottle once from the "data" argument in onCreateView and wires every
 * control there. Replies leave only through the LaoBottleListener set by setFishingBottleListener,
 * and the dialog dismisses itself after either kind of reply. The recording flag links the record
 * button to onDismiss. A voice reply is sent from RecordManager's result callback, so closing the
 * dialog while recording first detaches that callback and then stops the recorder, and the partial
 * recording is not sent.
 */
package com.elderix.cibao.beach.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.model.data.DriftingBottleData;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.vocie.yidui.R;
import com.zlw.main.recorderlib.RecordManager;

/**
 * 捞瓶子: shows a fished bottle (its "data" argument) — the thrower, and the text, or for a voice
 * bottle (type_int "1") the sound, played on a tap — and sends a text reply to it, or a voice reply
 * recorded between two taps on the record button.
 */
public class LaoBottleDialog extends DialogFragment {

    /**
     * fishingBottle gets type 0 (a text reply) or 1 (the recorded file's path), the bottle's id and
     * the reply; onDismiss runs when the dialog closes.
     */
    public interface LaoBottleListener {
        void fishingBottle(int type, String flowId, String content);

        void onDismiss();
    }

    private final Activity mActivity;
    private LaoBottleListener listener;
    /**
     * Set on the first tap of the record button and cleared only in onDismiss. A second tap stops
     * the recorder but leaves the flag set.
     */
    private boolean recording;

    /**
     * The fragment framework needs a public no-argument constructor to re-create the dialog; it
     * leaves mActivity null.
     */
    public LaoBottleDialog() {
        this(null);
    }

    public LaoBottleDialog(Activity activity) {
        this.mActivity = activity;
    }

    public void setFishingBottleListener(LaoBottleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog is created, which is why it
        // is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.customDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lao_bottle, container, false);
        // Without arguments or a "data" entry, the bare layout is returned with no click
        // listeners, so no control does anything, including the close button.
        final DriftingBottleData data = getArguments() == null ? null
                : (DriftingBottleData) getArguments().getSerializable("data");
        if (data == null) {
            return view;
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        EditText etContent = view.findViewById(R.id.edit_content);
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.getUsername());
        ImageLoader.displayCircleImg(getActivity(), data.getUser_pic(), (ImageView) view.findViewById(R.id.iv_head));
        // type_int is compared as a string. Any value other than "1", including null, shows
        // body_exp as plain text.
        if ("1".equals(data.getType_int())) {
            tvContent.setText("点击收听");
            // For a voice bottle, body_exp is what playAudio is given; each tap starts playback
            // again.
            tvContent.setOnClickListener(v -> VoicePlayerManger.getInstance().playAudio(data.getBody_exp()));
        } else {
            tvContent.setText(data.getBody_exp());
        }
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        TextView tvRecord = view.findViewById(R.id.iv_huatong);
        tvRecord.setOnClickListener(v -> {
            // RecordManager is a shared singleton, so init and the result listener are set again
            // at the start of each recording rather than once.
            RecordManager recorder = RecordManager.getInstance();
            // The second tap only stops the recorder. The reply is sent from the result listener
            // below, once the recorder delivers the file.
            if (recording) {
                recorder.stop();
                return;
            }
            recording = true;
            tvRecord.setText("结束并回复");
            recorder.init(MyApp.getInstances(), false);
            // The recorder hands over the recorded file, and its absolute path becomes the content
            // of a type-1 reply. The dialog closes even when no listener is set.
            recorder.setRecordResultListener(file -> {
                if (listener != null) {
                    listener.fishingBottle(1, data.getId(), file.getAbsolutePath());
                }
                dismiss();
            });
            recorder.start();
        });
        view.findViewById(R.id.tv_reply).setOnClickListener(v -> {
            // The reply is trimmed, so whitespace-only input is refused with a toast and the
            // dialog stays open.
            String reply = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                ToastUtils.showShort("内容不能为空");
                return;
            }
            if (listener != null) {
                listener.fishingBottle(0, data.getId(), reply);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The result listener is detached before stop, so a recording cut short by closing the
        // dialog is not delivered as a reply.
        if (recording) {
            recording = false;
            RecordManager recorder = RecordManager.getInstance();
            recorder.setRecordResultListener(null);
            recorder.stop();
        }
        // Runs on every close, whether after a reply or after the close button.
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
