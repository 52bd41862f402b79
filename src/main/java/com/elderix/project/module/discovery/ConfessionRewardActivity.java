/*
 * Builds and submits a confession reward order: the user picks a gift, a gender filter and a
 * reply-type filter, can attach an image, a recorded voice clip and one @-mentioned user, then
 * submits. Images and voice clips are uploaded as soon as they are ready, and the returned URLs
 * are kept in fields that commit() later sends together with the filters. A successful post hands
 * the message of the response to SocketApi. A RewardEvent arriving over EventBus then carries a
 * result code that closes the screen or explains the failure. Voice recording runs in a dialog
 * driven by the voiceStatus state machine, which playMusic and stopMusic also move, and the
 * mentioned user arrives as a RewardUserEvent from the contact screen.
 */
package com.elderix.project.module.discovery;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.RewardEvent;
import com.elderix.project.event.RewardUserEvent;
import com.elderix.project.module.message.ContactPersonActivity;
import com.elderix.project.widget.GiftRewardDialog;
import com.elderix.project.widget.TimeImageView;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.bean.Gift;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SocketApi;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfessionRewardActivity extends BaseActivity {


    /**
     * ButterKnife injects these views from the ids in activity_confession_reward, and required
     * bindings fail if an id disappears from that layout, so layout and fields must change
     * together.
     */
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_gold)
    TextView tvGiftGold;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_buxian_sex)
    TextView tvSexBuxian;
    @BindView(R.id.tv_type_voice)
    TextView tvTypeVoice;
    @BindView(R.id.tv_type_txt)
    TextView tvTypeTxt;
    @BindView(R.id.tv_type_buxian)
    TextView tvTypeBuxian;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_delete_pic)
    ImageView ivDeletePic;
    @BindView(R.id.iv_delete_voice)
    ImageView ivDeleteVoice;
    /**
     * Hidden until a voice upload succeeds and hidden again by the delete-voice button; its
     * visibility is the only on-screen sign that soundsUrl is set.
     */
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.tv_voice_desc)
    TextView tvVoiceDesc;
    /**
     * Shows the current length of etContent over 146; it is refreshed on every edit by the watcher
     * set in initView.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * Created lazily on the first upload and then reused for later uploads, so a second upload
     * shows the same dialog again.
     */
    private ProgressDialog progressDialog;

    /**
     * Empty until a RewardUserEvent with both an id and a nickname arrives; it is sent as
     * HintUserIDs, so an empty string means nobody is mentioned.
     */
    private String userId = "";
    private String nickName;//被@ 的人

    /**
     * Display text only, not sent to the server; initView stores the bare gift name, while the
     * gift dialog stores the name already joined with "x" and the count.
     */
    private String giftName;
    /**
     * Sent as GiftNumber; initView fixes it to "1" for the preselected gift, and the gift dialog
     * replaces it with whatever count the dialog passes back.
     */
    private String giftCount;
    /**
     * Sent unchanged as Sex; only the three gender views change it, and each of them selects
     * itself and deselects the other two.
     */
    private int typeSex = 2;//2：不限,1 ：女 ,0: 男
    /**
     * Sent unchanged as SignUpType, and changed only by the three reply-type views, which keep
     * exactly one of them selected.
     */
    private int signUpType = 2;//2 不限 1 text 0 voice
    /**
     * Stays null if initView finds no matching gift and no gift has been picked; the submit check
     * then asks the user to choose a gift.
     */
    private String giftId;
    private String giftPicUrl;
    private String videoUrl = "";
    /**
     * Server URL of the uploaded image, filled by uploadFile with contentType 0 and reset to "" by
     * the delete-picture button; it is sent as Picture.
     */
    String picUrl = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_confession_reward;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        //开启eventBus
        activityConfig.setOpenEventBus(true);
    }


    /**
     * Preselects a default gift from the locally stored gift table, then sets the filter defaults
     * and the character counter.
     */
    @Override
    protected void initView() {

        setCenterTitle("告白悬赏");

        // Any exception, such as a null gift list in the local table, is swallowed here; the
        // screen then opens with no gift chosen and giftId left null.
        try {
            List<Gift> gifts = DbHelper.getInstance().getDaoSession().getGiftDao().loadAll();
            // The break below leaves only the inner loop, so the outer loop keeps scanning; if
            // several groups contain id "105", the last match decides the preselected gift.
            for (int i = 0; i < gifts.size(); i++) {
                for (int j = 0; j < gifts.get(i).getGift_value().size(); j++) {
                    // The id is turned into a string before the comparison, so the numeric id 105
                    // matches the literal "105".
                    String giftId = "" + gifts.get(i).getGift_value().get(j).getId();
                    if (giftId.equals("105")) {

                        this.giftId = giftId;
                        this.giftCount = "1";
                        this.giftName = gifts.get(i).getGift_value().get(j).getGift_name();
                        this.giftPicUrl = gifts.get(i).getGift_value().get(j).getGfit_pic();
                        String giftMoney = gifts.get(i).getGift_value().get(j).getGift_money();
                        ImageLoader.displayImg(this, giftPicUrl, ivGift);
                        // The label joins name and count, for example name "Rose" and count "1"
                        // give "Rosex1".
                        tvGiftName.setText(giftName + "x" + giftCount);
                        tvGiftGold.setText(String.format("%s金币", giftMoney));
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
        // These two preselections match the starting values typeSex = 2 and signUpType = 2,
        // keeping what is shown and what is sent in step.
        tvSexBuxian.setSelected(true);
        tvTypeBuxian.setSelected(true);


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw length, spaces included, while submission trims the text; for
                // example "  hi " shows 5/146 but "hi" is sent. Nothing in this class enforces
                // 146.
                int count = s.length();
                tvCount.setText(count + "/146");
            }
        });
    }

    /**
     * Sets up the shared recorder before any voice dialog can be opened.
     */
    @Override
    protected void initData() {
        initRecord();
    }

    private String[] permissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Shared recorder singleton: initRecord sets its format, folder and listeners, and the dialog,
     * startRecord and stopRecord drive it.
     */
    private RecordManager recordManager = RecordManager.getInstance();

    /**
     * One handler for every clickable view; each case either updates a field and its selection
     * state or opens another screen or dialog.
     */
    @OnClick({R.id.tv_submit, R.id.tv_male, R.id.tv_female, R.id.tv_buxian_sex, R.id.iv_voice, R.id.tv_type_voice,
            R.id.tv_type_txt, R.id.tv_type_buxian, R.id.tv_contact, R.id.ll_gift, R.id.iv_pic, R.id.iv_delete_pic,
            R.id.iv_delete_voice})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            // Clearing voice state resets recordTime to "0" as well, so a later submit sends an
            // empty Sounds value with SoundTimes "0".
            case R.id.iv_delete_voice:
                //删除语音
                soundsUrl = "";
                voicePath = "";
                recordTime = "0";
                ivDeleteVoice.setVisibility(View.GONE);
                rlVoice.setVisibility(View.GONE);
                break;
            case R.id.iv_delete_pic:
                //删除图片
                ivPic.setImageResource(R.drawable.ic_pic);
                ivDeletePic.setVisibility(View.GONE);
                picUrl = "";
                break;
            case R.id.iv_pic:
                //打开相册，选择一张图片
                getPicFrom();
                break;
            case R.id.tv_buxian_sex:
//                只匹配不限性别的人
                tvMale.setSelected(false);
                tvFemale.setSelected(false);
                tvSexBuxian.setSelected(true);
                typeSex = 2;
                break;
            case R.id.tv_male:
//                只匹配男性
                tvMale.setSelected(true);
                tvFemale.setSelected(false);
                tvSexBuxian.setSelected(false);
                typeSex = 0;
                break;
            case R.id.tv_female:
//                只匹配女性
                tvMale.setSelected(false);
                tvFemale.setSelected(true);
                tvSexBuxian.setSelected(false);
                typeSex = 1;
                break;
            // Checks run in this order: trimmed content first, then gift. Content made only of
            // spaces is rejected, while image, voice and mention stay optional.
            case R.id.tv_submit:
//                提交悬赏
                //文本不能为空
                if (ObjectUtils.isEmpty(getEtContent())) {
                    ToastUtils.showShort("悬赏内容不能为空");
                    return;
                }
                //礼物不能为空
                if (ObjectUtils.isEmpty(giftId)) {
                    ToastUtils.showShort("请选择悬赏礼物");
                    return;
                }

                commit();
                break;
            case R.id.iv_voice:
//                录制语音
                showVoiceDialog();
                break;
            case R.id.tv_type_voice:
//                只匹配语音告白的人
                tvTypeVoice.setSelected(true);
                tvTypeTxt.setSelected(false);
                tvTypeBuxian.setSelected(false);
                signUpType = 0;
                break;
            case R.id.tv_type_txt:
//                只匹配文字告白人
                tvTypeVoice.setSelected(false);
                tvTypeTxt.setSelected(true);
                tvTypeBuxian.setSelected(false);
                signUpType = 1;
                break;
            case R.id.tv_type_buxian:
//                匹配全部
                tvTypeVoice.setSelected(false);
                tvTypeTxt.setSelected(false);
                tvTypeBuxian.setSelected(true);
                signUpType = 2;
                break;
            // Opens the contact list flagged as coming from a reward; the chosen person comes back
            // through the RewardUserEvent handler, not through an activity result.
            case R.id.tv_contact:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromReward", true);
                ActivityUtils.startActivity(bundle, ContactPersonActivity.class);
                break;
            // A new dialog is built on every tap; its send callback writes the picked gift into
            // the same fields that initView filled.
            case R.id.ll_gift:
                GiftRewardDialog giftShopDialog = new GiftRewardDialog();
                giftShopDialog.setGiftDialogListener(new GiftRewardDialog.GiftDialogListener() {
                    @Override
                    public void onGiftSendClicked(GiftRewardDialog dialog, Gift.GiftValueBean gift, String giftCount, String orderSource, String sourceId, boolean isBagGift) {
                        try {
                            giftName = gift.getGift_name() + "x" + giftCount;
                            ConfessionRewardActivity.this.giftCount = giftCount;

                            // Prefers the gift's gift_id when it is non-empty and otherwise uses
                            // its numeric id; for example gift_id "" with id 12 gives giftId "12".
                            giftId = TextUtils.isEmpty(gift.getGift_id()) ? gift.getId() + "" : gift.getGift_id() + "";
                            giftPicUrl = gift.getGfit_pic();
                            String giftMoney = gift.getGift_money();
                            ImageLoader.displayImg(ConfessionRewardActivity.this, giftPicUrl, ivGift);
                            tvGiftName.setText(giftName);
                            tvGiftGold.setText(String.format("%s金币", giftMoney));
                            // The dialog is dismissed only after every field and label is updated,
                            // so an exception above leaves it open with the earlier gift still in
                            // place.
                            giftShopDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onGiftDisMiss() {

                    }

                    @Override
                    public void onShowDialog() {

                    }

                    @Override
                    public void charge() {

                    }

                });
                giftShopDialog.show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * Reused for every pick and handed back to the picker through selectionMedia, so the last
     * chosen image shows as already selected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Only the gallery request is handled. Only the first item's compressed path is uploaded,
     * because the picker is configured for single selection with compression on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                selectList.clear();
                selectList.addAll(PictureSelector.obtainMultipleResult(data));
                // An empty selection returns silently and keeps any image uploaded before.
                if (selectList.size() == 0) {
                    return;
                }
                if (ObjectUtils.isEmpty(selectList.get(0).getCompressPath())) {
                    ToastUtils.showShort("图片路径为空，请重新选择");
                    return;
                }
                uploadFile(0, selectList.get(0).getCompressPath());
                break;
        }
    }

    /**
     * Local file of the latest recording. It is set only by the recorder result listener and
     * cleared to null by dismissing the dialog or re-recording; TextUtils.isEmpty treats null and
     * "" alike.
     */
    private String voicePath = "";
    /**
     * Whole seconds as a string; dividing by 1000 truncates, so 12500 ms from the timer gives
     * "12".
     */
    String recordTime = "0";
    /**
     * Transitions: 1 to 3 on start, 3 to 4 on finish or timer expiry, 4 to 5 on play, 5 to 4 on
     * stop or on playback end; re-record, upload and dismiss return it to 1. Status 2 is never
     * assigned, and the click handler ignores it.
     */
    private int voiceStatus = 1;//录制语音状态 1：未录制 3：正在录制 4：录制完成，可播放 5：正在播放

    /**
     * Server URL of the uploaded clip, sent as Sounds; dismissing the dialog leaves it untouched,
     * so an uploaded clip survives closing the dialog.
     */
    String soundsUrl = "";

    /**
     * Builds the record, play and upload dialog. Its buttons share voiceStatus, voicePath,
     * recordTime and isPlayMusicTimer with playMusic, stopMusic and the recorder listeners.
     */
    private void showVoiceDialog() {
        DialogPlus dialogPlus = DialogUtils.getDialog40(this, R.layout.dialog_voice_reward, Gravity.CENTER, false,
                new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                }, new OnDismissListener() {
                    // Dismissal stops the timer, the recorder and any playback, and clears the
                    // local path, so the next dialog starts in status 1 with no recording.
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        //计时view置为0
                        TimeImageView time = dialog.getHolderView().findViewById(R.id.time_view);
                        if (time != null) {
                            time.stop();
                        }
                        //执行停止录音操作 以及播放器关闭
                        if (recordManager != null) {
                            recordManager.stop();
                        }
                        if (VoicePlayerManger.getInstance().isPlaying()) {
                            VoicePlayerManger.getInstance().pauseAudio();
                            VoicePlayerManger.getInstance().clear();
                        }
                        if (!TextUtils.isEmpty(voicePath)) {
                            voicePath = null;
                        }
                        voiceStatus = 1;
                        isPlayMusicTimer = false;
                    }
                });
        View inflate = dialogPlus.getHolderView();
        FrameLayout left = inflate.findViewById(R.id.frm_1);//语音条
        FrameLayout right = inflate.findViewById(R.id.frm2);
        FrameLayout disagree = inflate.findViewById(R.id.frm3);//禁录标帜
        ImageView ivBegin = inflate.findViewById(R.id.img_pause);//录制/播放/暂停
        ImageView imgTry = inflate.findViewById(R.id.image_try);//告白试试
        ImageView ivClose = inflate.findViewById(R.id.iv_close);//关闭
        TextView tvPause = inflate.findViewById(R.id.tv_pause);// 开始/播放
        ImageView ivAgain = inflate.findViewById(R.id.img_again);//重录
        TimeImageView timeImageView = inflate.findViewById(R.id.time_view);//倒计时view
        timeImageView.setType(1);
        // The one timer serves both recording and playback. isPlayMusicTimer tells them apart:
        // expiry during playback only clears the flag, and expiry during recording counts as
        // pressing finish.
        timeImageView.setOnTimeoutListener(new TimeImageView.OnTimeOutListener() {
            @Override
            public void onTimeOut() {
                if (isPlayMusicTimer) {
                    isPlayMusicTimer = false;
                    return;
                }
                // Same finishing steps as the finish branch of the main button, except that the
                // timer is not stopped, because it has just run out.
                recordTime = String.valueOf(timeImageView.getTime() / 1000);
                voiceStatus = 4;
                ivBegin.setImageResource(R.drawable.ic_voice_play);
                tvPause.setText("播放");
                //停止录音
                stopRecord();
            }
        });

        ivClose.setOnClickListener(v -> dialogPlus.dismiss());

        //重录
        ivAgain.setOnClickListener(v -> {
            // Re-recording drops the local path and returns the button to start. The "try" button
            // then refuses to upload until a new recording delivers a file.
            voiceStatus = 1;
            isPlayMusicTimer = false;
            recordTime = "0";
            ivBegin.setImageResource(R.drawable.ic_voice_begin);
            tvPause.setText("开始");

            if (recordManager != null) {
                recordManager.stop();
            }
            if (!TextUtils.isEmpty(voicePath)) {
                if (VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().pauseAudio();
                    VoicePlayerManger.getInstance().clear();
                }
            }
            if (timeImageView != null) {
                timeImageView.stop();
            }
            if (!TextUtils.isEmpty(voicePath)) {
                voicePath = null;
            }
        });

        //告白试试
        imgTry.setOnClickListener(v -> {
            // Uploads only once a local recording exists. Recorder, player and timer are stopped
            // first, and the path is passed to uploadFile before dismissal nulls voicePath.
            if (!TextUtils.isEmpty(voicePath)) {
                if (VoicePlayerManger.getInstance().isPlaying() || VoicePlayerManger.getInstance().isPause()) {
                    VoicePlayerManger.getInstance().pauseAudio();
                }
                voiceStatus = 1;
                isPlayMusicTimer = false;
                ivBegin.setImageResource(R.drawable.ic_voice_begin);
                tvPause.setText("开始");

                if (recordManager != null) {
                    recordManager.stop();
                }
                if (!TextUtils.isEmpty(voicePath)) {
                    if (VoicePlayerManger.getInstance().isPlaying()) {
                        VoicePlayerManger.getInstance().pauseAudio();
                        VoicePlayerManger.getInstance().clear();
                    }
                }
                if (timeImageView != null) {
                    timeImageView.stop();
                }
                AppLog.e("onClick:  recordTime = " + recordTime + " voicePath = " + voicePath);
                uploadFile(1, voicePath);
                dialogPlus.dismiss();
            } else {
                ToastUtils.showShort("请先确认录制完成");
            }

        });

        // The main button steps through voiceStatus: start recording, finish recording, play, or
        // stop playback, changing icon and label to match each new status.
        ivBegin.setOnClickListener(v -> {
            if (voiceStatus == 1) {
//                开始录制
                voiceStatus = 3;
                ivBegin.setImageResource(R.drawable.ic_voice_end);
                tvPause.setText("完成");
                left.setVisibility(View.VISIBLE);
                disagree.setVisibility(View.VISIBLE);
//                开始计时
                timeImageView.start(60000, 1000);
                startRecord();
            } else if (voiceStatus == 2) {
//                do nothing
            } else if (voiceStatus == 3) {
//                录制完成，停止录制
                recordTime = String.valueOf(timeImageView.getTime() / 1000);
                voiceStatus = 4;
                ivBegin.setImageResource(R.drawable.ic_voice_play);
                tvPause.setText("播放");
                //停止录音
                stopRecord();
                timeImageView.stop();
            } else if (voiceStatus == 4) {
//                开始播放录音
                playMusic(ivBegin, tvPause, timeImageView);
            } else if (voiceStatus == 5) {
//                停止播放录音
                timeImageView.stop();
                stopMusic(ivBegin, tvPause);
            }
        });

        dialogPlus.show();
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        recordManager.stop();
    }

    /**
     * 开始录制（检测录制权限）
     */
    private void startRecord() {
        // The recorder starts only after RECORD_AUDIO is granted; a refusal is logged and nothing
        // else changes.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                recordManager.start();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure", permissions.get(0));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AppLog.e("onRequestPermissionFailure", permissions.get(0));
            }
        }, new RxPermissions(this), PermissionUtil.getRxErrorHandle(this), permissions);
    }

    /**
     * Builds the order parameters from the current field values. "sign" is computed from the map
     * as it stands at that point, so every other parameter must be put before it.
     */
    private void commit() {
        Map<String, String> params = new HashMap<>();
        params.put("UserID", UserManager.getInstance().getUserId());
        params.put("OrderTypeID", "" + 1);//订单类型 1:告白悬赏
        params.put("SkillID", "" + 0);//悬赏类别,技能id (占时都传0)
        params.put("SkillLevel", "");//悬赏等级
        params.put("ContentText", getEtContent());//悬赏文字
        params.put("GoldNumber", "" + 0);//悬赏接单数字币上限
        params.put("Sex", "" + typeSex);
        params.put("GiftID", giftId + "");//悬赏礼物
        params.put("GiftNumber", giftCount + "");//悬赏礼物数量
        params.put("SignUpType", String.valueOf(signUpType));//接单形式 2 不限 1 text 0 voice
        params.put("Video", videoUrl);//悬赏视频
        params.put("HintUserIDs", userId);//被@方用户id
        params.put("Picture", picUrl);//告白图片
        params.put("Sounds", soundsUrl);//告白语音
        params.put("SoundTimes", recordTime);//语音时长，当Sounds为空时，可设置为0
        params.put("sign", CommonUtils.signAfterMd5(params));

        // A failed result with code "305" opens the recharge prompt, other failures show the
        // server message, and on success the message of the response is passed to SocketApi.
        PPHttp.<Object>post("Api/piaoliupingUserRewardOrder.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onHttpSuccess(ApiResult<Object> bean) {
                        if (!bean.isResultSuccess()) {
                            if (bean.getCode().equals("305")) {
                                showRechargeDialog();
                            } else {
                                ToastUtils.showShort(bean.getMsg());
                            }
                        } else {
                            SocketApi.sendPublishOrderReward(bean.getMsg());//发布订单id
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object data) {

                    }
                });
    }

    /**
     * 余额不足，提示前往充值
     */
    private void showRechargeDialog() {
        EasyAlertDialogHelper.OnDialogActionListener mOnDialogActionListener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
//                跳转到充值页面
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_live", true);
                ActivityUtils.startActivity(bundle, RechargeActivity.class);
            }
        };
        EasyAlertDialogHelper.createOkCancelDiolag(this,
                "温馨提示",
                "当前余额不足，是否前往充值", "前往", "取消",
                true,
                mOnDialogActionListener).show();
    }

    /**
     * Trimmed text used both by the empty-content check and as ContentText, so both see the same
     * value.
     */
    private String getEtContent() {
        return etContent.getText().toString().trim();
    }

    /**
     * Maps the result code in the event message to feedback. "200" finishes the screen with result
     * code 256, "204" opens the recharge prompt, the other listed codes show a toast, and any
     * unlisted code is ignored.
     */
    @Subscribe
    public void onEventManThread(RewardEvent rewardEvent) {
        if (rewardEvent.getMsg().equals("200")) {
            //发布成功
            ToastUtils.showShort("发布成功");
            setResult(256);
            finish();
        } else if (rewardEvent.getMsg().equals("201")) {
            ToastUtils.showShort("格式错误");
        } else if (rewardEvent.getMsg().equals("202")) {
            ToastUtils.showShort("订单编号不存在");
        } else if (rewardEvent.getMsg().equals("203")) {
            ToastUtils.showShort("订单错误");
        } else if (rewardEvent.getMsg().equals("204")) {
            //当前余额不足
            showRechargeDialog();
        } else if (rewardEvent.getMsg().equals("205")) {
            ToastUtils.showShort("发布订单悬赏金额不足基本值60金币");
        } else if (rewardEvent.getMsg().equals("206")) {
            ToastUtils.showShort("发布告白悬赏礼物价值不能低于50");
        } else if (rewardEvent.getMsg().equals("207")) {
            ToastUtils.showShort("礼物ID不存在");
        }
    }

    /**
     * The mention changes only when both id and nickname are non-empty; otherwise the previous
     * mention stays as it was.
     */
    @Subscribe
    public void onEventManThread(RewardUserEvent rewardUserEvent) {
        AppLog.e("userId  = " + rewardUserEvent.getUserId() + "    nickName = " + rewardUserEvent.getNickName());
        if (ObjectUtils.isNotEmpty(rewardUserEvent.getUserId()) && ObjectUtils.isNotEmpty(rewardUserEvent.getNickName())) {
            userId = rewardUserEvent.getUserId();
            nickName = rewardUserEvent.getNickName();
            tvContact.setText(String.format("@%s", rewardUserEvent.getNickName()));
        }
    }

    /**
     * contentType 0 uploads an image and 1 a voice clip; the URL returned by the server goes into
     * picUrl or soundsUrl, and the matching preview is then shown.
     */
    private void uploadFile(int contentType, String filePath) {
        //contentType 0上传图片，1上传音频
        AppLog.e("path = " + filePath);
        File file = new File(filePath);
        if (ObjectUtils.isEmpty(filePath)) {
            ToastUtils.showShort("上传文件不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("contenttype", contentType + "");//文件类型 0是图片 1是音频
        map.put("userid", UserManager.getInstance().getUserId());//用户id
        // The signature is computed after both other entries are in the map, so it covers
        // contenttype and userid.
        map.put("sign", CommonUtils.signAfterMd5(map));

        // The progress dialog opens before the request starts and closes at the top of the
        // response callback, whatever the response holds.
        showUploadLoading();
        // A multipart upload where the file travels as the "file" part next to the signed form
        // fields.
        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(map)
                .lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, String result) {
                        // Every view change in this callback goes through runOnUiThread, so the
                        // callback is not assumed to run on the main thread.
                        runOnUiThread(() -> dismissUploadLoading());
                        try {
                            // The response is read as JSON whose "data" holds the file URL. An
                            // empty "data" changes nothing and shows no message; a parse error is
                            // only printed.
                            JSONObject jsonObject = new JSONObject(result);
                            String data = JsonUtils.getString(jsonObject, "data");
                            if (ObjectUtils.isNotEmpty(data)) {
                                if (contentType == 0) {
                                    String imageUrl = JsonUtils.getString(jsonObject, "data");
                                    // The URL field is set on the callback thread before the
                                    // preview is posted, so a submit made right after already
                                    // sends it.
                                    picUrl = imageUrl;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivDeletePic.setVisibility(View.VISIBLE);
                                            ImageLoader.displayImg(ConfessionRewardActivity.this, picUrl, ivPic);
                                        }
                                    });
                                } else if (contentType == 1) {
                                    String voiceUrl = JsonUtils.getString(jsonObject, "data");
                                    soundsUrl = voiceUrl;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            rlVoice.setVisibility(View.VISIBLE);
                                            // Shows the clip length in whole seconds, taken from
                                            // recordTime as set when recording finished, for
                                            // example "12".
                                            tvVoiceDesc.setText(recordTime);
                                            ivDeleteVoice.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).execute();
    }

    /**
     * 获取本地文件
     */
    private void getPicFrom() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)
                .compress(true)// 是否压缩
                .synOrAsy(true)//压缩开启同步还是异步
                .imageEngine(new GlideEngine(200, 200))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张或下一张)
                .cropCompressQuality(100)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * True while the shared timer is counting playback rather than recording, so its timeout
     * handler can ignore a playback expiry.
     */
    private boolean isPlayMusicTimer;

    /**
     * Plays the local recording with the shared player, moves to status 5 and starts the shared
     * timer marked as playback. When playback completes, the listener stops the timer and returns
     * to status 4.
     */
    private void playMusic(ImageView ivBegin, TextView tvPause, TimeImageView timeImageView) {
//        播放录音
        if (!TextUtils.isEmpty(voicePath)) {
            voiceStatus = 5;
            ivBegin.setImageResource(R.drawable.ic_voice_pause);
            tvPause.setText("暂停");
            VoicePlayerManger.getInstance().playAudio(voicePath);
            VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                @Override
                public void completePlay() {
                    timeImageView.stop();
                    isPlayMusicTimer = false;
                    stopMusic(ivBegin, tvPause);
                }

                @Override
                public void currentPlay(String currentPlayTImeMillis, String currentPlayMusicTime, int duration, int progres) {

                }
            });
            timeImageView.start(60000L, 1000);
            isPlayMusicTimer = true;

        }
    }

    /**
     * Pauses the player and moves back to status 4 so the button offers play again; nothing
     * happens when there is no local recording.
     */
    private void stopMusic(ImageView imgPause, TextView tvPause) {
        if (!TextUtils.isEmpty(voicePath)) {
            voiceStatus = 4;
            imgPause.setImageResource(R.drawable.ic_voice_play);
            tvPause.setText("播放");
            VoicePlayerManger.getInstance().pauseAudio();
        }
    }

    /**
     * Sets the recorder to MP3 and points its output folder at a Record subfolder of the external
     * storage root, then attaches the listeners.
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

    /**
     * State changes are only logged and errors only show a toast. The result listener is the only
     * place where voicePath receives a file path.
     */
    private void initRecordEvent() {
//        状态变化监听
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                AppLog.e(state.name());
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort("录音出错了哦");
            }
        });

        //录制结果监听
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                voicePath = result.getAbsolutePath();
            }
        });
    }


    /**
     * The dialog cannot be cancelled by the user, so it stays up until the upload callback
     * dismisses it.
     */
    private void showUploadLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("上传中...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when no upload has ever started, since the dialog is created only on the first
     * upload.
     */
    private void dismissUploadLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


}
