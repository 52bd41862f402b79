/*
 * Collects a skill-certification application and posts it as one signed request: a skill category,
 * a region label, a price, a self-introduction, a recorded voice clip, and uploaded images and a
 * video. Tapping an image slot sets contentType and opens a picker. onActivityResult receives the
 * chosen file, shows it locally and calls upLoadPic, which stores the returned URL in imgs under a
 * key for that slot. The voice clip comes back from a separate recording screen, and its length is
 * probed off the main thread for display. The submit handler checks every field in order and only
 * then calls upSkill, which reads the shared fields and imgs.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.orhanobut.dialogplus.ViewHolder;
import com.elderix.cibao.person.EditPersonActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.http.request.Request;
import com.elderix.libbase.http.request.UploadRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.mvpactivity.web.WebActivity2;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain click listeners set up in initView go through onClick, while the ButterKnife-bound views
 * go through onClickViewed.
 */
public class SkillCertificationNewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvSubmit;
    private EditText edPrice;
    @BindView(R.id.edit_zwjs)
    EditText mEtZwjs;
    @BindView(R.id.tv_wechat_qq)
    TextView mtvWechatOrQQ;
    private ImageView ivSkillCover;//图标
    private ImageView ivSourceUp;//资料上传
    private ImageView ivWechatSourceUp;//微信二维码
    private RelativeLayout mivVpv;
    private TextView mVoiceDesc;
    private LinearLayout llvoice;
    private TextView tvYyqm;
    private TextView tvLzyy;
    @BindView(R.id.tv_skill_type)
    TextView mTvSkillType;
    @BindView(R.id.iv_video_up)
    ImageView ivVideoCover;//视频
    @BindView(R.id.tv_vpv_desc)
    TextView tvVpvDesc;   //语音时长
    /**
     * Media passed to the picker as already selected. Each slot tap clears it first, so a picker
     * never opens with another slot's pick preselected.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Uploaded URLs keyed by slot: 头像 for the cover, 资料 for the skill screenshot, 二维码 for the code
     * image and 视频 for the video. upSkill reads all four, and the submit checks require the last
     * three.
     */
    private HashMap<String, String> imgs = new HashMap<>();
    /**
     * Which slot the next picker result belongs to: 1 cover, 2 screenshot, 3 code image, 4 video.
     * It is set on tap, read in onActivityResult and captured by upLoadPic.
     */
    private int contentType;
    private String typeTitle;
    /**
     * Category id returned by TypeActivity and sent as skillID; the submit check tests typeTitle,
     * which arrives with it.
     */
    private String typeId;
    /**
     * Remote address of the recorded clip returned by EditVoiceActivity. It is sent as
     * soundIntroduce, played on tap and required for submission.
     */
    private String voiceUrl;
    private MediaPlayer mediaPlayer;

    {
        // Built with the instance so musicPlayOnly can reuse one player for every tap; onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Offers camera or gallery. Both pickers report back to onActivityResult, which routes the
     * image by the contentType set before this dialog was shown.
     */
    private void showPictureClick() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("");
        dialog.addItem("拍照",  this::open_Camera);
        dialog.addItem("从手机相册选择", this::getPicFrom);
        dialog.show();

    }

    /**
     * Only the four ids that have a case below do anything; any other id in the annotation reaches
     * no case and is ignored.
     */
    @OnClick({2131298145, 2131298236, 2131297263, 2131296578, 2131297007, 2131298144, 2131297072})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_video_up:
                // Video slot: contentType 4 is what the request code 1002 branch checks before
                // uploading.
                contentType = 4;
                selectList.clear();
                openVideo();
                break;
            case R.id.tv_skill_rule://技能说明
                Bundle bundle1 = new Bundle();
                bundle1.putString("web_url", "http://web.example:8001/api/advertis/16.html");
                ActivityUtils.startActivity(bundle1, WebActivity2.class);
                break;
            case R.id.tv_skill_type:
                Bundle bundle = new Bundle();
                bundle.putBoolean("needSure", true);
                // Request code 1 pairs with the result code 2 branch in onActivityResult.
                ActivityUtils.startActivityForResult(bundle, this, TypeActivity.class, 1);
                break;
            case R.id.tv_wechat_qq:
                showReportAndBlack();
                break;
        }
    }

    /**
     * 获取输入价格
     */
    private String getEditPrice() {
        return edPrice.getText().toString();
    }

    /**
     * Looks up the plain views, routes their clicks to onClick and seeds the cover slot from the
     * profile.
     */
    @Override
    protected void initView() {
        setCenterTitle("技能认证");
        ivSkillCover = findViewById(R.id.iv_skill_cover);
        ivWechatSourceUp = findViewById(R.id.iv_wechat_source_up);
        ivSourceUp = findViewById(R.id.iv_source_up);
        llvoice = findViewById(R.id.ll_voice);
        tvYyqm = findViewById(R.id.tv_yyqm);
        tvLzyy = findViewById(R.id.tv_lzyy);
        mivVpv = findViewById(R.id.iv_vioce_skill);
        mVoiceDesc = findViewById(R.id.tv_vpv_desc);
        tvSubmit = findViewById(R.id.tv_submit);
        edPrice = findViewById(R.id.et_price);
        tvSubmit.setOnClickListener(this);
        mivVpv.setOnClickListener(this);
        llvoice.setOnClickListener(this);
        tvYyqm.setOnClickListener(this);
        tvLzyy.setOnClickListener(this);
        ivSkillCover.setOnClickListener(this);
        ivWechatSourceUp.setOnClickListener(this);
        ivSourceUp.setOnClickListener(this);
        ImageLoader.displayImg(this, UserManager.getInstance().getUserData().getUser_pic(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);
        // Seeding 头像 with the current profile picture gives the cover slot a value even if the
        // user never picks one, so upSkill always sends a userPic taken from the profile or a
        // later pick.
        imgs.put("头像", UserManager.getInstance().getUserData().getUser_pic());
        mEtZwjs.requestFocus();

    }

    /**
     * Builds the form map from the current field values and posts it. On success the screen
     * closes; on failure the server message is shown as a toast.
     */
    private void upSkill() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("skillID", typeId);//技能编号
        map.put("skillArec", mtvWechatOrQQ.getText().toString());//所在区域
        map.put("skillPrice", edPrice.getText().toString());
        map.put("selfIntroduce", mEtZwjs.getText().toString());//自我介绍
        map.put("soundIntroduce", voiceUrl);//语音介绍
        map.put("userPic", imgs.get("头像"));//技能封面图
        map.put("skillPic", imgs.get("资料"));//技能截图
        map.put("qrcodePic", imgs.get("二维码"));//二维码
        // The sign is computed over the entries added so far, so skill_video, put in afterwards,
        // is sent but is not part of the signed set.
        map.put("sign", CommonUtils.signAfterMd5(map));
        map.put("skill_video", imgs.get("视频"));//技能视频
        // bindUntilDestroy ties the request to this activity's lifetime, so the callbacks belong
        // to this screen only.
        PPHttp.post("Api/piaoliupingSkillAdd_new.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new ProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onError(HttpException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showShort("提交成功");
                        finish();
                    }
                });

    }


    /**
     * Uploads one local file as a multipart part with a signed contenttype and userid, then parses
     * the response JSON and stores its data string in imgs. Image slots pass type 0 and the video
     * slot passes 2.
     */
    private void upLoadPic(int type, String picPath) {
        // A null or empty path makes this a no-op, so the slot keeps whatever URL it already had.
        if (ObjectUtils.isEmpty(picPath)) return;
        final int slot = contentType;
        File file = new File(picPath);
        HashMap<String, String> map = new HashMap<>();
        map.put("contenttype", type + "");
        map.put("userid", UserManager.getInstance().getUserId());
        // The sign covers only contenttype and userid; the file part is added to the request
        // separately.
        map.put("sign", CommonUtils.signAfterMd5(map));
        ((UploadRequest) ((UploadRequest) ((UploadRequest) PPHttp.postUpload("http://images.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file))
                .params(map))
                .lifeCycle(bindUntilDestroy()))
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(okhttp3.Request request, Response response, String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or empty data field leaves imgs unchanged. The local
                            // preview is still shown, but the submit check for the screenshot,
                            // code or video slot keeps failing.
                            if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                String url = JsonUtils.getString(jsonObject, "data");
                                // The slot for the returned URL is the contentType value taken
                                // when this upload started, not the type argument, so a newer
                                // pick does not redirect it.
                                if (slot == 1) {
                                    imgs.put("头像", url);
                                } else if (slot == 2) {
                                    imgs.put("资料", url);
                                } else if (slot == 3) {
                                    imgs.put("二维码", url);
                                } else if (slot == 4) {
                                    imgs.put("视频", url);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged; nothing is stored and
                            // no message is shown.
                            e.printStackTrace();
                        }

                    }
                }).execute();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_skill_certification;
    }

    /**
     * Routes every returned result by request code: 1 for the category, the gallery and camera
     * codes for images, 9 for voice and 1002 for video.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 2 from TypeActivity; any other result leaves the category
        // unchanged.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                typeTitle = data.getStringExtra("typeTitle");
                typeId = data.getStringExtra("typeId");
                mTvSkillType.setText(typeTitle);
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() != 0) {
                    if (contentType == 1) {
                        selectList.addAll(images);
                        // The upload starts before the preview. The preview shows the local path
                        // at once, while the URL reaches imgs later through the callback.
                        upLoadPic(0, images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);
                    } else if (contentType == 2) {
                        selectList.addAll(images);
                        upLoadPic(0, images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivSourceUp, R.mipmap.icon_picture_up, R.mipmap.icon_picture_up);
                    } else if (contentType == 3) {
                        selectList.addAll(images);
                        upLoadPic(0, images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivWechatSourceUp, R.mipmap.icon_picture_up, R.mipmap.icon_picture_up);
                    }
                }
            } else {
                ToastUtils.showShort("未选择图片");
            }
        } else if (requestCode == 909) {
            if (data != null) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() != 0) {
                    if (contentType == 1) {
                        selectList.addAll(images);
                        upLoadPic(0, images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivSkillCover, R.drawable.icon_add, R.drawable.icon_add);
                    } else if (contentType == 2) {
                        selectList.addAll(images);
                        upLoadPic(0, images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivSourceUp, R.mipmap.icon_picture_up, R.mipmap.icon_picture_up);
                    } else if (contentType == 3) {
                        selectList.addAll(images);
                        upLoadPic(0, images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivWechatSourceUp, R.mipmap.icon_picture_up, R.mipmap.icon_picture_up);
                    }
                }
            } else {
                ToastUtils.showShort("未选择图片");
            }

        } else if (requestCode == 9 && resultCode == 9) {
            if (data != null) {
                voiceUrl = data.getStringExtra("voice_url");
                // An empty URL keeps the record prompt visible. Otherwise the prompt is hidden,
                // the play control is shown and the clip's length is probed.
                if (ObjectUtils.isNotEmpty(voiceUrl)) {
                    tvLzyy.setVisibility(View.GONE);
                    mivVpv.setVisibility(View.VISIBLE);
                    musicPlayOnly2(voiceUrl);
                }
            }

        } else if (requestCode == 1002) {
            if (data != null) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                if (images.size() != 0) {
                    if (contentType == 4) {
                        selectList.addAll(images);
                        // Integer.parseInt("2") is just 2, the contenttype value sent for video
                        // uploads.
                        upLoadPic(Integer.parseInt("2"), images.get(0).getPath());
                        ImageLoader.displayImg(this, images.get(0).getPath(), ivVideoCover, R.drawable.ic_scsp, R.drawable.ic_scsp);
                    }
                }
            } else {
                ToastUtils.showShort("未选择视频");
            }
        }
    }

    /**
     * 获取录音时长并显示
     */
    private void musicPlayOnly2(String voiceUrl) {
        // Probes the clip's length on an io thread with a throwaway player and formats it on the
        // main thread as minutes and seconds.
        Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    // A separate player leaves the shared mediaPlayer untouched. It is released in
                    // finally whether prepare succeeds or throws.
                    MediaPlayer probe = new MediaPlayer();
                    try {
                        probe.setDataSource(voiceUrl);
                        probe.prepare();
                        // prepare blocks while the remote source loads, which is why this runs on
                        // Schedulers.io. Milliseconds are divided down to whole seconds, so 75400
                        // becomes 75. If prepare throws, nothing is emitted and the label keeps
                        // its old text.
                        emitter.onNext(probe.getDuration() / 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        probe.release();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // The label may already be gone if the activity was torn down before the probe
                    // finished.
                    if (mVoiceDesc == null) return;
                    // Under 10 s the seconds are zero-padded, so 7 becomes "00:07 ″". From 10 to
                    // 59 s, 42 becomes "00:42″".
                    if (data < 10) {
                        mVoiceDesc.setText("00:0" + data + " ″");
                    } else if (data < 60) {
                        mVoiceDesc.setText("00:" + data + "″");
                    } else if (data < 600) {
                        int minute = data / 60;
                        if (data % 60 < 10) {
                            mVoiceDesc.setText("0" + minute + ":0" + data % 60 + " ″");
                        } else {
                            mVoiceDesc.setText("0" + minute + ":" + data % 60 + "″");
                        }
                    } else {
                        int minute = data / 60;
                        if (data % 60 < 10) {
                            mVoiceDesc.setText(minute + ":0" + data % 60 + " ″");
                        } else {
                            mVoiceDesc.setText(minute + ":" + data % 60 + "″");
                        }
                    }
                }, err -> {
                }, () -> {
                });
    }

    /**
     * 显示微信 QQ 其它
     */

    private void showReportAndBlack() {
        // Reuses the dialog_report_black layout as a three-option bottom sheet by relabelling its
        // buttons and revealing the third option and its divider.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setBackgroundColorResId(R.color.transparent)
                .setOverlayBackgroundResource(R.color.transparent_40)
                .setContentHolder(new ViewHolder(R.layout.dialog_report_black))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        View view = dialogPlus.getHolderView();
        dialogPlus.show();
        TextView tvClear = (TextView) view.findViewById(R.id.tv_clear);
        tvClear.setVisibility(View.VISIBLE);
        view.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
        TextView tvReport = (TextView) view.findViewById(R.id.tv_report);
        tvReport.setText("微信");
        TextView tvBlack = (TextView) view.findViewById(R.id.tv_black);
        tvBlack.setText("QQ");
        tvClear.setText("其它");

        // Each choice writes its label into mtvWechatOrQQ, which upSkill sends as skillArec and
        // the submit check requires to be non-empty.
        tvBlack.setOnClickListener(new View.OnClickListener() {//QQ
            @Override
            public void onClick(View v) {
                mtvWechatOrQQ.setText("QQ");
                dialogPlus.dismiss();
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {//微信
            @Override
            public void onClick(View v) {
                mtvWechatOrQQ.setText("微信");
                dialogPlus.dismiss();
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {//其它
            @Override
            public void onClick(View v) {
                mtvWechatOrQQ.setText("其它");
                dialogPlus.dismiss();
            }
        });
        // Cancel only closes the sheet and leaves the current label.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialogPlus.dismiss());
    }

    /**
     * 调用摄像头
     */
    private void open_Camera() {
        // Captures one compressed image with cropping turned off; request code 909 brings it to
        // the camera branch of onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .imageEngine(new GlideEngine(208, 125))// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(208, 125)// int 裁剪比例 如16:9 3:2 3:4 1:1
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(909);// 结果回调onActivityResult code
    }

    /**
     * 从相册选择图片
     */
    private void getPicFrom() {
        // 进入相册
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .imageEngine(new GlideEngine(208, 125))// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(208, 125)// int 裁剪比例 如16:9 3:2 3:4 1:1
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 打开相册选中视频
     */
    private void openVideo() {
        // Video picker in single mode, limited by videoMaxSecond to 60 seconds, returning through
        // request code 1002.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(0)// 最小选择数量
                .selectionMode(PictureConfig.SINGLE)// 单选
                .previewImage(false)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .imageEngine(new GlideEngine(160, 160))// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(selectList)// 是否传入已选图片
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)//视频录制质量 0 or 1
                .videoMaxSecond(60)// 显示多少秒以内的视频or音频也可适用
                .forResult(1002);//结果回调onActivityResult code
    }

    /**
     * Routes the plain-view clicks. Image slots set contentType before opening a picker, the voice
     * views open the recorder or play the clip, and submit runs the checks.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_skill_cover:
                contentType = 1;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.iv_source_up:
                contentType = 2;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.iv_wechat_source_up:
                contentType = 3;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.iv_vioce_skill:
                // The play control replays the clip; with no URL yet it does nothing.
                if (!TextUtils.isEmpty(voiceUrl)) {
                    musicPlayOnly(voiceUrl);
                }
                break;
            // All three voice entry points open the recorder with the current URL, so an existing
            // clip can be re-recorded; the result comes back on request code 9.
            case R.id.ll_voice:
            case R.id.tv_yyqm:
            case R.id.tv_lzyy:
                bundle = new Bundle();
                bundle.putString("voice_url", voiceUrl);
                ActivityUtils.startActivityForResult(bundle, SkillCertificationNewActivity.this, EditVoiceActivity.class, 9);
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order and stop at the first failure with a toast, so
                // the user sees one missing item at a time.
                if (TextUtils.isEmpty(typeTitle)) {
                    ToastUtils.showShort("请选择技能分类！");
                    return;
                }
                if (TextUtils.isEmpty(mtvWechatOrQQ.getText().toString())) {
                    ToastUtils.showShort("请填写大区！");
                    return;
                }
                // Any input that is not an integer, including an empty field or 12.5, becomes 0
                // and is then rejected by the range check.
                int price;
                try {
                    price = Integer.parseInt(getEditPrice());
                } catch (NumberFormatException e) {
                    price = 0;
                }
                // The range 10 to 60 is inclusive: 10 and 60 pass, while 9 and 61 fail.
                if (!(price >= 10 && price <= 60)) {
                    ToastUtils.showShort("价格最低不能低于10金币或高于60金币");
                    return;
                }
                if (ObjectUtils.isEmpty(mEtZwjs.getText().toString())) {
                    ToastUtils.showShort("请填写自我介绍！");
                    return;
                }
                if (ObjectUtils.isEmpty(voiceUrl)) {
                    ToastUtils.showShort("请录制语音签名！");
                    return;
                }
                // The cover slot is not checked because initView already seeded it from the
                // profile.
                if (ObjectUtils.isEmpty(imgs.get("资料"))) {
                    ToastUtils.showShort("请上传技能截图！");
                    return;
                }
                if (ObjectUtils.isEmpty(imgs.get("二维码"))) {
                    ToastUtils.showShort("请上传二维码！");
                    return;
                }
                if (ObjectUtils.isEmpty(imgs.get("视频"))) {
                    ToastUtils.showShort("请上传技能视频");
                    return;
                }
                // canApply gates submission. When it returns false, the user is offered the
                // profile editor instead and nothing is posted.
                boolean flag = CommonUtils.canApply();
                if (!(flag)) {
                    showNoticeDialog();
                    return;
                }
                upSkill();
                break;
        }
    }

    /**
     * Plays a remote clip on the shared player. reset clears any earlier source so setDataSource
     * can be called again, and playback starts in the prepared listener once the asynchronous
     * prepare finishes. Exceptions are only logged.
     */
    private void musicPlayOnly(String url) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setOnPreparedListener(mp -> mp.start());
                mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A released player cannot be used again, so this must be its last use.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Hosted on the top activity. OK opens EditPersonActivity and cancel does nothing, so the form
     * keeps its entries either way.
     */
    private void showNoticeDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(ActivityUtils.getTopActivity(), "温馨提示", "申请技能需要设置形象照和声音签名,是否前往设置？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                ActivityUtils.startActivity(EditPersonActivity.class);
            }

            @Override
            public void doCancelAction() {

            }
        }).show();
    }
}
