/*
 * Collects a voice-actor application form and posts it to the server. Every bound click goes
 * through onClickViewed, which opens a picker, a dialog or the gallery. Results come back either
 * through listener callbacks or through onActivityResult, and are stored in fields such as mCity,
 * voiceUrl, coverUrl and qrCodeUrl. Image uploads read picType, which is set just before the
 * gallery opens, to decide which URL field an uploaded image fills. The submit case checks each
 * required input in a fixed order and only then calls submit, which signs the parameters; on
 * success it marks the cached user as pending review and closes the screen.
 */
package com.elderix.project.module.mine;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.elderix.cibao.person.EditPersonActivity;
import com.elderix.cibao.person.EditSignatureActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.cibao.person.dialog.VoiceDialogFragment;
import com.elderix.project.model.data.BottomData;
import com.elderix.project.model.data.LablesTextData;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.PermissionUtil;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;
import com.elderix.cibao.widget.dialog.BottomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 申请声优
 */
public class BeVoiceActorActivity extends BaseActivity {

    @BindView(R.id.edit_price)
    EditText mEtPrice;  //价格

    @BindView(R.id.tv_timbre)
    TextView tvTimbre; //音色

    @BindView(R.id.tv_area)
    TextView tvArea;   //所在地

    @BindView(R.id.tv_voice)
    TextView tvVoice;  //语音签名

    @BindView(R.id.iv_cover)
    ImageView ivCover; //形象照片

    @BindView(R.id.tv_sign)
    TextView tvSign;   //个性签名

    @BindView(R.id.tv_voice_desc)
    TextView tv_voice_desc; // 录音描述

    @BindView(R.id.lin_voice)
    RelativeLayout lin_voice; // 播放语音布局

    @BindView(R.id.iv_qrcode)
    ImageView ivQRCode; //微信二维码

    /**
     * Rows handed to BottomDialog. They are cleared and rebuilt from lablesTextDatas each time the
     * timbre picker opens, so entries never pile up across opens.
     */
    private List<BottomData> datas = new ArrayList<>();
    /**
     * Timbre labels read from the local database. They are loaded on the first timbre click and
     * then reused, unless the list is still empty.
     */
    private List<LablesTextData> lablesTextDatas = new ArrayList<>();

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the URL returned by the upload server, not a local file path. Submit refuses to
     * proceed while it is empty.
     */
    private String coverUrl; //形象图
    /**
     * Display text of the chosen timbre. sound_lable_id holds its id, and the picker callback sets
     * both together.
     */
    private String timbre;
    /**
     * Set only from a city picker result (resultCode 2). Submit blocks while it is empty.
     */
    private String mCity;
    private String qrCodeUrl;
    //1-形象图 2-二维码
    private int picType;
    /**
     * Set by the recording dialog's save callback. A non-empty value enables playback and passes
     * the submit check.
     */
    private String voiceUrl;
    /**
     * Recorded length in seconds. It is shown again in tv_voice_desc when playback completes.
     */
    private int recordSecond;
    private String sound_lable_id;

    @Override
    protected void initView() {
        setCenterTitle("声优认证");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_be_voice_actor;
    }

    /**
     * Returns the trimmed price text. It is parsed for validation, and the same unparsed string is
     * sent as price_sound_call by submit.
     */
    private String getEditPrice() {
        return mEtPrice.getText().toString().trim();
    }

    @OnClick({R.id.tv_submit,
            R.id.ll__timbre,
            R.id.ll_area,
            R.id.ll_voice_sign,
            R.id.iv_cover,
            R.id.iv_qrcode,
            R.id.lin_voice,
            R.id.ll_sign})
    public void onClickViewed(View view) {
        // Single dispatcher for every bound click. Each case either starts an input flow or, for
        // tv_submit, validates and submits.
        switch (view.getId()) {
            case R.id.iv_cover:    //形象照片
                // picType is recorded first because the chosen image comes back later through
                // onActivityResult and uploadPic, which read it to pick the target field.
                picType = 1;
                TakePhotoUtils.openGallery(this);
                break;
            case R.id.iv_qrcode: //微信二维码
                picType = 2;
                TakePhotoUtils.openGallery(this);
                break;
            case R.id.lin_voice:
                // Plays only when a recording exists and nothing is already playing, so taps
                // during playback are ignored rather than restarting it.
                if (!TextUtils.isEmpty(voiceUrl) && !VoicePlayerManger.getInstance().isPlaying()) {
                    VoicePlayerManger.getInstance().playAudio(voiceUrl);
                    VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
                        @Override
                        public void currentPlay(String url, String formatDate, int currentPosition, int duration) {
                            // Shows the player's formatted position text followed by a seconds
                            // mark.
                            tv_voice_desc.setText(formatDate + "\"");
                        }

                        @Override
                        public void completePlay() {
                            // Restores the full recorded length once playback ends.
                            tv_voice_desc.setText(recordSecond + "\"");
                        }
                    });
                }
                break;
            case R.id.ll__timbre: {    //选择音色
                if (ObjectUtils.isEmpty(lablesTextDatas)) {                 //如果集合为null或者长度为0
                    // Loaded from the database only while the cached list is empty, so later opens
                    // reuse it.
                    lablesTextDatas.addAll(DbHelper.getInstance().getDaoSession().getLablesTextDataDao().loadAll());
                }
                BottomDialog dialog = new BottomDialog(this);
                dialog.setCancelable(true);
                // Still empty after loading means the database held no labels; the dialog is built
                // but never shown.
                if (ObjectUtils.isEmpty(lablesTextDatas)) {
                    ToastUtils.showShort("获取失败");
                    return;
                }
                // Cleared first so that reopening the picker does not append duplicate rows.
                datas.clear();
                for(int i=0;i<lablesTextDatas.size();i++){
                    // Each row takes the label's group value as its title, plus the label's id;
                    // getSwitchItem hands both back.
                    datas.add(new BottomData(lablesTextDatas.get(i).getGroup_values(),lablesTextDatas.get(i).getId(),false));
                }
                dialog.setDatas(datas);
                dialog.show();
                dialog.setOnGetSwtichItem(new BottomDialog.OnGetSwitchItem() {
                    @Override
                    public void getSwitchItem(String title, String id) {
                        timbre = title;
                        sound_lable_id = id;
                        tvTimbre.setText(timbre);
                    }
                });
            }
            break;
            case R.id.ll_area: //选择所在地
                // Request code 1 is shared with the signature editor. onActivityResult tells the
                // two apart by resultCode: 2 for the city, 4 for the signature.
                ActivityUtils.startActivityForResult(this, CityPickerActivity.class, 1);
                break;
            case R.id.ll_voice_sign: //语音签名
                // The recording dialog opens only after the permissions in the permissions field
                // (RECORD_AUDIO) are granted.
                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                                     @Override
                                                     public void onRequestPermissionSuccess() {
                                                         VoiceDialogFragment voiceDialogFragment = new VoiceDialogFragment(
                                                                 BeVoiceActorActivity.this, 10, 30);
                                                         voiceDialogFragment.show(getSupportFragmentManager(), "");
                                                         voiceDialogFragment.setOnSaveClickListener(new VoiceDialogFragment.onSaveClickListener() {
                                                             @Override
                                                             public void onSaveClick(final int recordSec, final String url) {
                                                                 // The view and field updates are run on the UI
                                                                 // thread, so they behave the same whichever thread
                                                                 // delivers the save callback.
                                                                 runOnUiThread(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         voiceUrl = url;
                                                                         // Swaps the placeholder text for the playback row
                                                                         // once a recording exists.
                                                                         tvVoice.setVisibility(View.GONE);
                                                                         lin_voice.setVisibility(View.VISIBLE);
                                                                         tv_voice_desc.setText(recordSec + "\"");
                                                                         recordSecond = recordSec;
                                                                     }
                                                                 });
                                                             }
                                                         });
                                                     }

                                                     @Override
                                                     public void onRequestPermissionFailure(List<String> permissions) {
                                                         // Only the first denied permission is logged;
                                                         // nothing is shown to the user.
                                                         AppLog.e("onRequestPermissionFailure", permissions.get(0));
                                                     }

                                                     @Override
                                                     public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                                         AppLog.e("onRequestPermissionFailure", permissions.get(0));
                                                     }
                                                 },
                        new RxPermissions(this), PermissionUtil.getRxErrorHandle(this),
                        permissions);
                break;

            case R.id.tv_submit: //提交
                // Checks run in a fixed order and stop at the first failure, so the user sees one
                // toast at a time.
                if (ObjectUtils.isEmpty(mCity)) {
                    ToastUtils.showShort("请选择所在城市");
                    return;
                }
                if (ObjectUtils.isEmpty(timbre)) {
                    ToastUtils.showShort("请选择音色");
                    return;
                }
                double price;
                // Empty or non-numeric text falls back to 0, which then fails the range check. For
                // example, "abc" gives 0 and shows the 1~20 toast.
                try {
                    price = Double.parseDouble(getEditPrice());
                } catch (NumberFormatException e) {
                    price = 0;
                }
                // Accepts 1 to 20 inclusive. "1" and "20" pass; "0.5" and "20.5" fail.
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
                // Anything longer than 15 characters is rejected; exactly 15 passes.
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
                // Runs only after every local check passes. When it fails, the notice dialog
                // offers to open profile editing instead of submitting.
                if (!CommonUtils.canApply()) {        //没有声优申请权限
                    showNoticeDialog();
                    return;
                }
                submit();

                break;
            case R.id.ll_sign: //跳转到个性签名
                Bundle bundle = new Bundle();
                // Passes the current signature so the editor starts from it. The edited text
                // returns through onActivityResult with resultCode 4.
                bundle.putString("signature", tvSign.getText().toString());
                ActivityUtils.startActivityForResult(bundle, this, EditSignatureActivity.class, 1);
                break;
        }

    }

    /**
     * Builds the form map, then adds a sign entry computed from the map as it stands. Every other
     * key must therefore be put before sign is added.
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
        // Sent as an empty string rather than left out, so it is part of the map that gets signed.
        map.put("sound_vod_sing", "");
        map.put("sound_lable_id",sound_lable_id);
        map.put("sign", CommonUtils.signAfterMd5(map));
        // The request is tied to the activity's lifetime through bindUntilDestroy, so its
        // callbacks are bound to this screen.
        PPHttp.post("Api/piaoliupingCallSound.aspx")
                .params(map)
                //添加生命周期管理
                .lifeCycle(bindUntilDestroy())
                .execute(new ProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onError(HttpException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object empty) {
                        ToastUtils.showShort("提交成功，等待审核");
                        // On success the cached user is marked with sound_audi "0" and saved back.
                        // The socket layer is then notified before the screen closes.
                        final UserData userData = UserManager.getInstance().getUserData();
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
        // A null intent ends handling here, so neither the city/signature branch nor the image
        // branch runs.
        if (data == null)
            return;
        switch (requestCode) {
            case 1://选择所在地或个性签名返回
                // Two independent checks under request code 1, because each child screen reports
                // with its own result code.
                if (resultCode == 2) {
                    mCity = data.getStringExtra("picked_city");
                    tvArea.setText(mCity);
                }
                if (resultCode == 4) {      //个人签名返回
                    String content = data.getStringExtra("signature");
                    tvSign.setText(content);
                }
                break;
            case 188://图片
                // Only the first selected item is used, and only if it has a compressed path. An
                // image without one is not uploaded, and no message is shown.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isNotEmpty(mediaList)) {
                        LocalMedia localMedia = mediaList.get(0);
                        if (ObjectUtils.isNotEmpty(localMedia.getCompressPath())) {
                            uploadPic(new File(localMedia.getCompressPath()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the blocking dialog, signs a small parameter map and uploads the file as a multipart
     * part. The data string in the response JSON becomes the cover URL or the QR code URL,
     * depending on picType.
     */
    private void uploadPic(File file) {
        showUploadLoading();
        Map<String, String> params = new HashMap<>();
        params.put("contenttype", "0");
        params.put("userid", UserManager.getInstance().getUserId());
        // The signature is computed from the map before the file is attached, so the file is not
        // part of what is signed.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.postUpload("https://images.upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(params)
                //添加生命周期管理
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request request, Response response, final String json) {
                        // Handling the response touches views, fields and the dialog, so it runs
                        // on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissed before parsing, so the dialog closes even when the
                                // JSON is invalid.
                                dismissUploadLoading();
                                try {
                                    JSONObject result = new JSONObject(json);
                                    // An empty or missing data value leaves both URLs unchanged
                                    // and shows no toast. Only an exception shows the failure
                                    // toast.
                                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(result, "data"))) {
                                        String data = JsonUtils.getString(result, "data");
                                        if (picType == 1) {
                                            coverUrl = data;
                                            ImageLoader.displayImg(BeVoiceActorActivity.this,
                                                    coverUrl, ivCover);
                                        } else if (picType == 2) {
                                            qrCodeUrl = data;
                                            ImageLoader.displayImg(BeVoiceActorActivity.this,
                                                    qrCodeUrl, ivQRCode);
                                        }
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort("图片上传失败");
                                }
                            }
                        });
                    }
                })
                .execute();
    }


    /**
     * Created once and reused for later uploads. It is not cancelable, so it stays up until the
     * upload callback calls dismissUploadLoading.
     */
    private ProgressDialog progressDialog;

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
     * Does nothing if no upload has created the dialog yet.
     */
    private void dismissUploadLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared player singleton. That singleton holds the listener set in the
        // lin_voice case, which refers to this activity's views.
        VoicePlayerManger.getInstance().clear();
    }


    /**
     * Permissions requested through PermissionUtil before the recording dialog opens.
     */
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };


    private void showNoticeDialog() {
        // Shown over whatever activity is on top. OK opens EditPersonActivity; cancel only closes
        // the dialog.
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(),
                "温馨提示", "申请声优需要设置形象照和声音签名,是否前往设置？", true
                , new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(EditPersonActivity.class);
                    }
                }).show();
    }
}
