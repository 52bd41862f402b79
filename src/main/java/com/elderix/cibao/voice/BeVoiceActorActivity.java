/*
 * Collects a voice-actor application (city, timbre, price, recorded voice signature, text
 * signature, cover photo and QR image) and posts it for review. Every tap on a bound view lands in
 * onClickViewed. Depending on the view, it opens a picker, records audio, toggles playback, or
 * validates the form and calls submit. Picker results come back through onActivityResult. A chosen
 * image is uploaded at once by uploadPic, and the returned URL is kept in a field for submit to
 * send later. These fields are the state shared by all paths, so the submit branch rejects the
 * form until each one has been filled.
 */
package com.elderix.cibao.voice;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.cibao.city.CityPickerActivity;
import com.elderix.cibao.person.EditSignatureActivity;
import com.elderix.cibao.person.dialog.VoiceDialogFragment;
import com.elderix.cibao.voice.callback.SelectTimbreCallBack;
import com.elderix.cibao.voice.dialog.SelectTimbreDialog;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.BottomData;
import com.elderix.project.model.data.LablesTextData;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.project.widget.VoicePlayView;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

public class BeVoiceActorActivity extends BaseActivity {
    @BindView(R.id.edit_price)
    EditText mEtPrice;
    @BindView(R.id.tv_timbre)
    TextView tvTimbre;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode;
    @BindView(R.id.voice_play_view)
    VoicePlayView voicePlayView;
    private ProgressDialog progressDialog;
    private List<BottomData> datas = new ArrayList<>();
    /**
     * Timbre options, loaded from the local database the first time they are needed. The dialog's
     * returned list replaces them whenever a choice is confirmed.
     */
    private List<LablesTextData> lablesTextDatas = new ArrayList<>();
    /**
     * City name from the city picker result, sent as city_like and required before submitting.
     */
    private String mCity;
    /**
     * Id of the chosen timbre label, set together with timbre by the dialog callback and sent as
     * sound_lable_id.
     */
    private String sound_lable_id;
    private String timbre;
    /**
     * Says which image the next upload response belongs to: 1 for the cover, 2 for the QR image.
     * It is read when the response arrives, not when the upload starts.
     */
    private int picType;//1:形象头像2：二维码
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local path of the recorded voice signature from the record dialog. It is both played back
     * and sent as sound_sy_sing.
     */
    private String voiceUrl;
    /**
     * Length in seconds reported by the record dialog, shown on the play view.
     */
    private int recordSecond;
    /**
     * Server URL returned by uploadPic for the cover. It stays null until an upload succeeds,
     * which keeps submit from passing validation.
     */
    private String coverUrl;
    private String qrCodeUrl;
    /**
     * Permission list passed to the runtime request before recording starts.
     */
    private String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};

    @Override
    protected int getLayout() {
        return R.layout.activity_be_voice_actor;
    }

    @Override
    protected void initView() {
        setCenterTitle("声优认证");
    }

    private String getEditPrice() {
        return mEtPrice.getText().toString().trim();
    }

    /**
     * Single handler for every clickable view wired by the binding class. Each branch either opens
     * a screen or dialog whose result arrives later, or acts directly on the current state.
     */
    @OnClick({R.id.iv_cover, R.id.tv_submit, R.id.iv_qrcode, R.id.ll_sign, R.id.ll__timbre, R.id.voice_play_view, R.id.ll_area, R.id.ll_voice_sign})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                // Set before the gallery opens so that the upload result is routed to the cover
                // image and coverUrl.
                picType = 1;
                TakePhotoUtils.openGallery(this);
                break;
            case R.id.iv_qrcode:
                picType = 2;
                TakePhotoUtils.openGallery(this);
                break;
            case R.id.ll__timbre:
                // Timbre labels are read from the database only while the cache is empty. If they
                // are still empty afterwards, a toast is shown and no dialog opens.
                if (ObjectUtils.isEmpty(lablesTextDatas)) {
                    lablesTextDatas.addAll(DbHelper.getInstance().getDaoSession().getLablesTextDataDao().loadAll());
                }
                if(ObjectUtils.isEmpty(lablesTextDatas)){
                    ToastUtils.showShort("获取失败");
                    return;
                }
                SelectTimbreDialog mSelect = new SelectTimbreDialog(lablesTextDatas, new SelectTimbreCallBack() {
                    @Override
                    public void clickOk(List<LablesTextData> lablesTextDataList, LablesTextData lablesTextData) {
                        // Keeps the dialog's list, so the next time the dialog opens it starts
                        // from that list.
                        lablesTextDatas = lablesTextDataList;
                        timbre = lablesTextData.getGroup_values();
                        sound_lable_id = lablesTextData.getId();
                        tvTimbre.setText(timbre);
                    }
                });
                mSelect.show(getSupportFragmentManager(), "SelectTimbreDialog");
                break;
            case R.id.ll_area:
                // Request code 1 is shared with the signature editor. onActivityResult tells the
                // two apart by result code.
                ActivityUtils.startActivityForResult(this, CityPickerActivity.class, 1);
                break;
            case R.id.ll_sign:
                Bundle bundle = new Bundle();
                // Passes the current signature text so the editor opens with it.
                bundle.putString("signature", tvSign.getText().toString());
                ActivityUtils.startActivityForResult(bundle, this, EditSignatureActivity.class, 1);
                break;
            case R.id.ll_voice_sign:
                // Recording starts only after the audio permission is granted. On refusal, the
                // first denied permission is logged and nothing else happens.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        VoiceDialogFragment voiceDialogFragment = new VoiceDialogFragment(BeVoiceActorActivity.this, 10, 30);
                        voiceDialogFragment.show(getSupportFragmentManager(), "");
                        voiceDialogFragment.setOnSaveClickListener(new VoiceDialogFragment.onSaveClickListener() {
                            @Override
                            public void onSaveClick(final int second, final String path) {
                                // Runs the view updates on the UI thread, whichever thread calls
                                // onSaveClick.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        voiceUrl = path;
                                        recordSecond = second;
                                        // Swaps the placeholder text for the play view, which
                                        // shows the recorded length.
                                        tvVoice.setVisibility(View.INVISIBLE);
                                        voicePlayView.setVisibility(View.VISIBLE);
                                        voicePlayView.setTime(recordSecond + "");
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        AppLog.e("onRequestPermissionFailure", permissions.get(0));
                    }
                }, new RxPermissions(BeVoiceActorActivity.this), PermissionUtil.getRxErrorHandle(this), permissions);
                break;
            case R.id.tv_submit:
                // Checks run in a fixed order and stop at the first failure with a toast, so one
                // tap reports at most one problem.
                if (ObjectUtils.isEmpty(mCity)) {
                    ToastUtils.showShort("请选择所在城市");
                    return;
                }
                if (ObjectUtils.isEmpty(timbre)) {
                    ToastUtils.showShort("请选择音色");
                    return;
                }
                // an empty or non-numeric price is treated as out of range
                double price;
                try {
                    price = Double.parseDouble(getEditPrice());
                } catch (NumberFormatException e) {
                    price = -1;
                }
                // Both bounds are inclusive: "1" and "20" pass, while "0.5" and "20.01" fail. An
                // empty field parses to -1 and fails. Only this check uses the parsed number;
                // submit sends the raw trimmed text.
                if (price > 20 || price < 1) {
                    ToastUtils.showShort("初次申请价格需在1~20");
                    return;
                }
                if (ObjectUtils.isEmpty(voiceUrl)) {
                    ToastUtils.showShort("语音签名不能为空");
                    return;
                }
                if (ObjectUtils.isEmpty(tvSign.getText().toString())) {
                    ToastUtils.showShort("个性签名不能为空");
                    return;
                }
                // StringUtils.length counts UTF-16 chars, so the limit is 15 chars, not 15 visible
                // symbols.
                if (StringUtils.length(tvSign.getText().toString()) > 15) {
                    ToastUtils.showShort("个性签名要求15字以内");
                    return;
                }
                if (ObjectUtils.isEmpty(coverUrl)) {
                    ToastUtils.showShort("请上传形象照片");
                    return;
                }
                if (ObjectUtils.isEmpty(qrCodeUrl)) {
                    ToastUtils.showShort("请上传微信二维码");
                    return;
                }
                submit();
                break;
            case R.id.voice_play_view:
                // Each tap toggles playback: if audio is playing, it pauses and stops the
                // animation; otherwise it starts playing voiceUrl.
                if (VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().pauseAudio();
                    voicePlayView.stop();
                } else {
                    VoicePlayerManger.getInstance().playAudio(voiceUrl);
                }
                // The listener is set again on every tap. currentPlay shows the remaining time and
                // stores the total in allSeconds. completePlay restores that total, so the view
                // shows the full length once playback ends.
                VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                    @Override
                    public void completePlay() {
                        if (ObjectUtils.isNotEmpty(allSeconds)) {
                            voicePlayView.setTime(allSeconds);
                        }
                        voicePlayView.stop();
                    }

                    @Override
                    public void currentPlay(String totalTime, String remainingTime, int position, int duration) {
                        if (ObjectUtils.isNotEmpty(remainingTime)) {
                            voicePlayView.setTime(remainingTime);
                        }
                        voicePlayView.start();
                        allSeconds = totalTime;
                    }
                });
                break;
        }
    }

    /**
     * Last total time reported during playback. It starts empty, so completePlay leaves the text
     * unchanged until some progress has been reported.
     */
    private String allSeconds = "";

    /**
     * Posts the validated form with the current user's id plus a sign entry built by
     * CommonUtils.signAfterMd5 from the other entries. sound_vod_sing is always sent empty.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sound_pic", coverUrl);
        map.put("user_qq_id", qrCodeUrl);
        map.put("city_like", mCity);
        map.put("price_sound_call", getEditPrice());
        map.put("sound_sy_sing", voiceUrl);
        map.put("sound_gx_sing", tvSign.getText().toString());
        map.put("sound_vod_sing", "");
        map.put("sound_lable_id", sound_lable_id);
        // The sign is computed before it is put into the map, so it is derived from every other
        // entry. Any key added after this line would not be part of it.
        String sign = CommonUtils.signAfterMd5(map);
        map.put("sign", sign);
        PPHttp.post("Api/piaoliupingCallSound.aspx")
                .params(map)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new ProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onError(HttpException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    // On success, the cached user gets sound_audi "0" before the socket message
                    // and finish(). After that, anything reading UserManager sees the new value.
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("提交成功，等待审核");
                        UserData userData = UserManager.getInstance().getUserData();
                        userData.setSound_audi("0");
                        UserManager.getInstance().setUserData(userData);
                        SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // 188 is the request code this method treats as a gallery result. Only the first
            // selected item is used, and only if it has a compressed path; otherwise nothing is
            // uploaded.
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isNotEmpty(list)) {
                        LocalMedia localMedia = list.get(0);
                        if (ObjectUtils.isNotEmpty(localMedia.getCompressPath())) {
                            File file = new File(localMedia.getCompressPath());
                            uploadPic(file);

                        }
                    }
                }
                break;
            case 1:
                // Result code 2 carries picked_city from the city picker, and 4 carries signature
                // from the editor. Any other result code changes nothing.
                if (resultCode == 2) {
                    mCity = data.getStringExtra("picked_city");
                    tvArea.setText(mCity);
                } else if (resultCode == 4) {
                    String stringExtra = data.getStringExtra("signature");
                    tvSign.setText(stringExtra);
                }
                break;
        }
    }

    /**
     * Uploads one image as a multipart file with userid, contenttype "0" and a sign. The
     * response's "data" string is taken as the image URL and stored in coverUrl or qrCodeUrl
     * according to picType at that moment.
     */
    private void uploadPic(File file) {
        showUploadLoading();
        Map<String, String> params = new HashMap<>();
        params.put("contenttype", "0");
        params.put("userid", UserManager.getInstance().getUserId());
        String sign = CommonUtils.signAfterMd5(params);
        params.put("sign", sign);
        PPHttp.postUpload("https://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)//文件
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(final okhttp3.Request request, Response response, final String result) {
                        // Switches to the UI thread because the handler dismisses the dialog and
                        // loads images into views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed before parsing, so it closes on success,
                                // on an empty data field and on unparsable JSON alike.
                                dismissUploadLoading();
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // An empty or missing data field leaves the stored URLs and
                                    // images unchanged and shows no message.
                                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(object, "data"))) {
                                        String data = JsonUtils.getString(object, "data");
                                        if (picType == 1) {
                                            coverUrl = data;
                                            ImageLoader.displayImg(BeVoiceActorActivity.this, coverUrl, ivCover);
                                        } else if (picType == 2) {
                                            qrCodeUrl = data;
                                            ImageLoader.displayImg(BeVoiceActorActivity.this, qrCodeUrl, ivQRCode);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown while parsing the response ends here
                                    // with a failure toast, and no URL is stored.
                                    ToastUtils.showShort("图片上传失败");
                                }

                            }
                        });
                    }
                })
                .execute();
    }


    /**
     * Creates the non-cancelable dialog once and reuses it for later uploads, so the user cannot
     * dismiss it while a request is pending.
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

    private void dismissUploadLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VoicePlayerManger.getInstance().clear();
    }
}
