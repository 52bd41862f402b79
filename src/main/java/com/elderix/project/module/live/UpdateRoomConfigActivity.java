/*
 * Lets the user edit a live room's name, cover, notice, password and a show toggle, starting from
 * a RoomListResponse passed in the intent extras, then sends the edited values as JSON through
 * ChatRoomSocketApi. initView fills the form and the shared fields coverUrl, roomSub, themeId and
 * showAiyi, and the listeners keep showAiyi and the password card in step with their switches.
 * Tapping the cover opens a camera-or-gallery dialog, and onActivityResult uploads the picked
 * image, whose returned URL replaces coverUrl. The submit button validates the form and sends the
 * update, and the server's answer comes back as an M64Event on the main thread, which closes the
 * screen on "200".
 */
package com.elderix.project.module.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.http.request.UploadRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.M64Event;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by the matching _ViewBinding class, and EventBus is switched on in
 * updateActivityConfig so that onEventMainThread receives update results.
 */
public class UpdateRoomConfigActivity extends BaseActivity {
    @BindView(R.id.card_view_psd)
    CardView cardViewPsd;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.edit_room_psd)
    EditText mEtRoomPsd;
    @BindView(R.id.edit_room_name)
    EditText mEtRoomName;
    @BindView(R.id.switch_psd)
    Switch aSwitchPsd;
    @BindView(R.id.switch_aiyi)
    Switch aSwitchAiyi;
    @BindView(R.id.edit_room_desc)
    EditText mEtRoomDesc;
    @BindView(R.id.tv_num_total)
    TextView tvTotalNum;
    /**
     * Holds the latest picker result. It is passed to both pickers as the preselected media and is
     * cleared and refilled on each result, and only its first item is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Sent as room_pic. It starts as the room's current picture and changes only when an upload
     * response carries a non-empty "data" string, so a failed upload keeps the old cover.
     */
    private String coverUrl;
    /**
     * Sent as love_show_bit: "1" when the switch is on and "0" when it is off.
     */
    private String showAiyi = "1";
    /**
     * The part of the loaded room name before its last '#', or null when the name has no '#'. It
     * is never shown for editing and is put back in front of the edited name on submit.
     */
    private String roomSub;
    /**
     * The room's room_type_sub, passed back unchanged in the update.
     */
    private String themeId = "";

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // Needed so this activity is registered for the M64Event that reports the update result.
        config.setOpenEventBus(true);
    }

    @Override
    protected void initListener() {
        //爱意值显示与否
        aSwitchAiyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showAiyi = "1";
                } else {
                    showAiyi = "0";
                }
            }
        });


        mEtRoomDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count, so 12 characters gives "12/250". This listener sets no
                // limit.
                int num = s.length();
                tvTotalNum.setText(num + "/250");
            }
        });
        //监听密码显示
        aSwitchPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The password switch's checked state decides whether the password card is shown.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cardViewPsd.setVisibility(View.VISIBLE);
                } else {
                    cardViewPsd.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // With no extras nothing is filled in and the form stays empty.
        if (bundle != null) {
            RoomListResponse roomListResponse = (RoomListResponse) bundle.getSerializable("roomInfo");
            // A missing or empty roomInfo closes the screen.
            if (!ObjectUtils.isEmpty(roomListResponse)) {
                coverUrl = roomListResponse.getRoom_pic();
                ImageLoader.displayImg(this, coverUrl,
                        ivCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);

                // Splits at the last '#'. "abc#Party" gives roomSub "abc" and the field "Party",
                // and "a#b#c" gives roomSub "a#b" and the field "c".
                if (roomListResponse.getRoom_name().contains("#")) {
                    int index = roomListResponse.getRoom_name().lastIndexOf("#");
                    roomSub = roomListResponse.getRoom_name().substring(0, index);

                    String roomName = roomListResponse.getRoom_name().substring(index + 1);
                    AppLog.e("index = " + index);
                    mEtRoomName.setText(roomName);
                } else {
                    mEtRoomName.setText(roomListResponse.getRoom_name());
                }

                // A password of "0" means none, matching the "0" sent as set_password when the
                // switch is off.
                if (roomListResponse.getRoom_passwrod().equals("0")) {
                    aSwitchPsd.setChecked(false);
                    cardViewPsd.setVisibility(View.GONE);
                } else {
                    aSwitchPsd.setChecked(true);
                    cardViewPsd.setVisibility(View.VISIBLE);
                    mEtRoomPsd.setText(roomListResponse.getRoom_passwrod());
                }

                // Kept only to send back unchanged, since this screen has no control for it.
                themeId = roomListResponse.getRoom_type_sub();
                //公告
                mEtRoomDesc.setText(roomListResponse.getRoom_notice());

                //爱意值是否显示

                boolean show_aiyi = SPUtils.getInstance().getBoolean("show_aiyi", true);

                // The switch starts from the stored "show_aiyi" preference, true by default, not
                // from the room data. showAiyi is set directly so it matches the switch whether or
                // not the listener fires.
                aSwitchAiyi.setChecked(show_aiyi);
                showAiyi = show_aiyi ? "1" : "0";
            } else {
                finish();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_room_config;
    }

    @OnClick({R.id.btn_begin, R.id.iv_cover})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                showPictureClick();
                break;
            case R.id.btn_begin:

                // Checks run in the order name, cover, notice, and the first failure shows a toast
                // and stops. A name made only of '#' and spaces, such as "# #", counts as empty.
                if (TextUtils.isEmpty(mEtRoomName.getText().toString().trim().replace("#", ""))) {
                    ToastUtils.showShort("请输入房间名称");
                    return;
                }

                if (TextUtils.isEmpty(coverUrl)) {
                    ToastUtils.showShort("请选择房间封面图");
                    return;
                }

                // The notice is checked before trimming but sent trimmed.
                if (TextUtils.isEmpty(mEtRoomDesc.getText())) {
                    ToastUtils.showShort("请输入房间公告");
                    return;
                }

                // Built before the password check, so a bad password drops this map without
                // sending anything.
                Map<String, String> param = new HashMap<>();
                // The new name is rebuilt as roomSub + "#" + the edited name with every '#'
                // removed, or just the edited name when there is no roomSub. This keeps at most
                // one separator.
                param.put("room_name", (roomSub == null ? "" : roomSub + "#") + mEtRoomName.getText().toString().trim().replace("#", ""));
                param.put("room_notice", mEtRoomDesc.getText().toString().trim());
                param.put("room_pic", coverUrl);
                param.put("love_show_bit", showAiyi);
                param.put("room_type_sub", themeId);

                if (aSwitchPsd.isChecked()) {
                    // When the switch is on, the trimmed password must be exactly 6 characters, so
                    // "12345" or an empty field is rejected.
                    if (!ObjectUtils.isNotEmpty(mEtRoomPsd.getText().toString().trim()) ||
                            mEtRoomPsd.getText().toString().trim().length() != 6) {
                        ToastUtils.showShort("请输入6位数密码");
                        return;
                    }
                    param.put("set_password", mEtRoomPsd.getText().toString().trim());
                } else {
                    param.put("set_password", "0");
                }
                String json = JsonUtil.toJson(param);
                AppLog.e("json = " + json);
                // Nothing more happens here, because the outcome arrives later through
                // onEventMainThread.
                ChatRoomSocketApi.sendUpdateRoomConfig(json);
                break;
        }
    }

    /**
     * Offers camera (open_Camera) or gallery (getPicFrom). Each starts a picker whose result is
     * handled in onActivityResult by its request code.
     */
    private void showPictureClick() {
        CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(UpdateRoomConfigActivity.this);
        mCustomAlertDialog.setTitle("");
        mCustomAlertDialog.addItem("拍照", () -> {
            open_Camera();
        });
        mCustomAlertDialog.addItem("从手机相册选择", () -> {
            getPicFrom();
        });
        mCustomAlertDialog.show();
    }

    private void getPicFrom() {
        // Gallery picker for one compressed image without cropping, returning with request code
        // 188.
        PictureSelector.create(UpdateRoomConfigActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题切换
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)//是否裁剪
                .compress(true)
                .synOrAsy(true)
                .imageEngine(new GlideEngine(160, 160))
                .withAspectRatio(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(188);
    }

    private void open_Camera() {
        // Camera capture of one compressed image, returning with request code 909. Both codes get
        // the same handling afterwards.
        PictureSelector.create(UpdateRoomConfigActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题切换
                .maxSelectNum(1)
                .minSelectNum(0)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)//是否裁剪
                .compress(true)
                .imageEngine(new GlideEngine(160, 160))
                .withAspectRatio(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectList)
                .previewEggs(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(909);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // An empty result list or a first item without a compressed path ends here without
            // uploading.
            if (selectList.size() == 0) return;
            if (ObjectUtils.isEmpty(selectList.get(0).getCompressPath())) return;
            // Only the first item's compressed file is uploaded.
            upLoadPic(selectList.get(0).getCompressPath());
        } else if (requestCode == 909) {
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            if (selectList.size() == 0) return;
            if (ObjectUtils.isEmpty(selectList.get(0).getCompressPath())) return;
            upLoadPic(selectList.get(0).getCompressPath());
        }
    }


    private void upLoadPic(String path) {

        // The sign is computed from the map while it holds only contenttype and userid, so it must
        // be put in last.
        Map<String, String> param = new HashMap<>();
        param.put("contenttype", "0");
        param.put("userid", UserManager.getInstance().getUserId());
        param.put("sign", CommonUtils.signAfterMd5(param));

        // Multipart upload of the file with the signed parameters, tied to this activity's
        // lifetime through bindUntilDestroy.
        PPHttp.postUpload("https://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", new File(path))
                .params(param)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, String json) {
                        try {
                            JSONObject jsStr = new JSONObject(json);
                            // Only a non-empty "data" string replaces coverUrl, and any other
                            // answer leaves the cover unchanged with no message.
                            if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsStr, "data"))) {
                                coverUrl = JsonUtils.getString(jsStr, "data");
                                // The callback may not run on the main thread, so the image view
                                // is updated through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ImageLoader.displayImg(UpdateRoomConfigActivity.this, coverUrl,
                                                ivCover, R.drawable.icon_add, R.drawable.icon_add);
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // Reached when the response body cannot be parsed as a JSON object.
                            e.printStackTrace();
                            ToastUtils.showShort("图片上传出错,请重新上传");
                        }
                    }
                }).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(M64Event event) {
        try {
            // "200" shows success and goes back, and any other message shows a failure toast.
            if (event.getMsg().equals("200")) {
                ToastUtils.showShort("修改成功");
                onBackPressed();
            } else {
                ToastUtils.showShort("修改失败");
            }
        } catch (Exception e) {

        }
    }
}
