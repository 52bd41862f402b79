/*
 * Screen for editing one existing service skill: it fills price, intro, cover, listed state and
 * voice signature from the ServiceSkill passed under the 'data' extra, and posts the edited values
 * when the toolbar save text is tapped. A cover picked from the camera or gallery is uploaded at
 * once in upLoadPic, and the returned address replaces skillPic. The voice signature is recorded
 * in EditVoiceActivity and comes back as voiceUrl. Those fields plus start form the shared state
 * that upSkillEdit reads, so a save sent before an upload answers still carries the previous
 * cover.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.ServiceSkill;
import com.elderix.tutuyue.mvpactivity.mine.EditVoiceActivity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.vocie.yidui.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * swichSkillCover (bound by annotation) and swichSkillCover1 (looked up in initView) refer to the
 * same switch id; the checked state and the listener are set through swichSkillCover1.
 */
public class SkillEditActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.switch_skill_cover)
  Switch swichSkillCover;
  @BindView(R.id.edit_skill_price)
  EditText etSkillPrice;
  @BindView(R.id.edit_skill_desc)
  EditText etSkillDesc;

  @BindView(R.id.tv_desc)
  TextView tvDesc;

  private Switch swichSkillCover1;
  private ImageView mivSkillCover;
  private TextView tvLzyy;
  private RelativeLayout rl;
  private TextView tvVpvDesc;
  private ImageView ivJgsm;
  /**
   * "1" when the skill is listed, "0" when not; it stays null when no skill data came in, and it
   * is sent unchanged in the save request.
   */
  private String start;
  /**
   * Address of the voice signature; both save validation and the result set in finish require it
   * to be non-empty.
   */
  private String voiceUrl;
  /**
   * Server address of the cover, not a local path: it is replaced only when an upload returns a
   * non-empty data field.
   */
  private String skillPic;
  private ServiceSkill mySkillManageData;
  /**
   * Handed to the picker as the pre-selected media; it is cleared before each cover pick so the
   * picker starts with nothing selected.
   */
  private List<LocalMedia> selectList = new ArrayList<>();

  @Override
  protected int getLayout() {
    return R.layout.activity_skill_edit;
  }

  @Override
  protected void initView() {
    swichSkillCover1 = (Switch) findViewById(R.id.switch_skill_cover);
    mivSkillCover = (ImageView) findViewById(R.id.iv_skill_cover);
    tvLzyy = (TextView) findViewById(R.id.tv_lzyy);
    rl = (RelativeLayout) findViewById(R.id.iv_vioce_skill);
    tvVpvDesc = (TextView) findViewById(R.id.tv_vpv_desc);
    ivJgsm = (ImageView) findViewById(R.id.iv_jgsm);
    ivJgsm.setOnClickListener(this);
    setCenterTitle("技能编辑");
    setToolbarRightText("保存");
    // The ServiceSkill arrives as a Serializable under key "data"; without it the form starts
    // blank.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      mySkillManageData = (ServiceSkill) extras.getSerializable("data");
      if (mySkillManageData != null) {
        etSkillPrice.setText(mySkillManageData.getSkill_price());
        // setChecked runs before the listener is attached below, so loading the saved state does
        // not rewrite tvDesc.
        swichSkillCover1.setChecked(mySkillManageData.isStart_bit());
        if (mySkillManageData.isStart_bit()) {
          start = "1";
        } else {
          start = "0";
        }
        skillPic = mySkillManageData.getSkill_pic();
        if (ObjectUtils.isNotEmpty(mySkillManageData.getSkill_pic())) {
          ImageLoader.displayImg(this, mySkillManageData.getSkill_pic(), mivSkillCover, 0, 0);
        }
        if (ObjectUtils.isNotEmpty(mySkillManageData.getSelf_introduce())) {
          etSkillDesc.setText(mySkillManageData.getSelf_introduce());
        }
        // An empty voice address shows the record prompt tv_lzyy; otherwise the play area appears
        // and voiceUrl is seeded, so saving passes validation without recording again.
        if (ObjectUtils.isEmpty(mySkillManageData.getUser_Sig_sound())) {
          tvLzyy.setVisibility(View.VISIBLE);
          rl.setVisibility(View.GONE);
        } else {
          voiceUrl = mySkillManageData.getUser_Sig_sound();
          tvLzyy.setVisibility(View.GONE);
          rl.setVisibility(View.VISIBLE);
        }
      }
    }
    // From now on each toggle updates start and the status text; the change reaches the server
    // only when the user saves.
    swichSkillCover1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
          start = "1";
          tvDesc.setText("此技能已上架。");
        } else {
          start = "0";
          tvDesc.setText("此技能已下架");
        }
      }
    });
  }

  @Override
  protected void setToolbarRightTextClick() {
    super.setToolbarRightTextClick();
    // Checks run in the order price, intro, voice and stop at the first empty one, showing a
    // single toast; the cover is not checked.
    if (ObjectUtils.isEmpty(etSkillPrice.getText().toString())) {
      ToastUtils.showShort("请填写技能价格");
      return;
    }
    if (ObjectUtils.isEmpty(etSkillDesc.getText().toString())) {
      ToastUtils.showShort("请填写自我介绍");
      return;
    }
    if (ObjectUtils.isEmpty(voiceUrl)) {
      ToastUtils.showShort("请上传语音签名");
      return;
    }
    upSkillEdit();
  }

  private void upSkillEdit() {
    Map<String, String> params = new HashMap<>();
    params.put("userid", UserManager.getInstance().getUserId());
    // skill_id goes through Integer.parseInt, so a non-numeric id throws NumberFormatException
    // here and no request is sent; an id such as "007" is sent as "7".
    params.put("skillID", "" + Integer.parseInt(mySkillManageData.getSkill_id()));
    params.put("skillPrice", etSkillPrice.getText().toString());
    params.put("selfIntroduce", etSkillDesc.getText().toString());
    params.put("soundIntroduce", voiceUrl);
    params.put("skillPic", skillPic);
    params.put("start", start);
    // The signature covers only the entries put so far, so any parameter added after this line
    // would be left out of it.
    params.put("sign", CommonUtils.signAfterMd5(params));
    PPHttp.post("Api/piaoliupingSkillEdit_new.aspx")
        .params(params)
        .lifeCycle(bindUntilDestroy())
        .execute(new ProgressHttpCallBack<Object>(this) {
          @Override
          public void onError(HttpException exception) {
            ToastUtils.showShort(exception.getMessage());
            AppLog.e(exception.toString());
          }

          @Override
          public void onSuccess(Object returnI) {
            ToastUtils.showShort("保存成功");
            SkillEditActivity.this.finish();
          }
        });
  }

  /**
   * One player is used by tap-to-play. The duration probe uses its own. It is released in onDestroy.
   */
  private MediaPlayer mediaPlayer = new MediaPlayer();

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 9 is the request code used when starting EditVoiceActivity; that screen must also answer
    // with result code 9 for the new address to be taken.
    if (requestCode == 9 && resultCode == 9) {
      voiceUrl = data.getStringExtra("voice_url");
      if (ObjectUtils.isNotEmpty(voiceUrl)) {
        tvLzyy.setVisibility(View.GONE);
        rl.setVisibility(View.VISIBLE);
        // musicPlayOnly2 does not play sound; it only measures the new recording so tvVpvDesc
        // shows its length.
        musicPlayOnly2(voiceUrl);
      }
    } else if (requestCode == 188) {
      if (data != null) {
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        if (localMedia.size() != 0) {
          String path = localMedia.get(0).getPath();
          upLoadPic(path);
          ImageLoader.displayImg(this, localMedia.get(0).getPath(), mivSkillCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        }
      }
    } else if (requestCode == 909) {
      if (data != null) {
        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
        if (localMedia.size() != 0) {
          upLoadPic(localMedia.get(0).getPath());
          ImageLoader.displayImg(this, localMedia.get(0).getPath(), mivSkillCover, R.drawable.icon_default_cover, R.drawable.icon_default_cover);
        }
      }
    }

  }

  /**
   * The file is sent as a multipart part along with contenttype "0" and the user id; the signature
   * covers only those two entries, not the file.
   */
  private void upLoadPic(final String path) {
    if (ObjectUtils.isEmpty(path)) {
      ToastUtils.showShort("上传文件不能为空");
      return;
    }
    File file = new File(path);
    Map<String, String> params = new HashMap<>();
    params.put("contenttype", "0");
    params.put("userid", UserManager.getInstance().getUserId());
    params.put("sign", CommonUtils.signAfterMd5(params));
    PPHttp.postUpload("http://images.example/Api/UpFileApp.aspx")
        .uploadType(BaseBodyRequest.UploadType.PART)
        .param("file", file)
        .params(params)
        .lifeCycle(bindUntilDestroy())
        .httpResponseCallBack(new EduHttpResponseCallBack() {
          @Override
          public void onHttpResponse(okhttp3.Request request, Response rawResponse, String response) {
            try {
              JSONObject jsonObject = new JSONObject(response);
              // A reply whose data field is missing or empty counts as failure and leaves skillPic
              // unchanged, even though the picked image is already on screen.
              if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                String headicon = JsonUtils.getString(jsonObject, "data");
                skillPic = headicon;
              } else {
                ToastUtils.showShort("封面上传失败");
              }
            } catch (JSONException e) {
              e.printStackTrace();
              ToastUtils.showShort("封面上传失败");
            }
          }
        })
        .execute();
  }

  @OnClick({
      R.id.ll_voice,
      R.id.tv_lzyy,
      R.id.tv_yyqm,
      R.id.iv_vioce_skill,
      R.id.iv_skill_cover,
      R.id.iv_jgsm
  })
  public void onClickViewed(View view) {
    // The three voice ids open EditVoiceActivity with the current address, the cover opens the
    // picker dialog, and the play area plays the voice; iv_jgsm has no case here because its
    // dialog comes from onClick.
    switch (view.getId()) {
      case R.id.ll_voice:
      case R.id.tv_lzyy:
      case R.id.tv_yyqm:
        Bundle bundle = new Bundle();
        bundle.putString("voice_url", voiceUrl);
        ActivityUtils.startActivityForResult(bundle, this, EditVoiceActivity.class, 9);
        break;
      case R.id.iv_skill_cover:
        selectList.clear();
        showPictureClick();
        //选择技能封面
        break;
      case R.id.iv_vioce_skill:
        if (!TextUtils.isEmpty(voiceUrl)) {
          musicPlayOnly(voiceUrl);
        }
        break;
    }

  }

  /**
   * reset() returns the player to idle, the only state that accepts a new data source.
   * prepareAsync() returns at once and playback starts when preparation completes.
   */
  private void musicPlayOnly(final String musicPath) {
    try {
      if (mediaPlayer != null) {
        mediaPlayer.reset();
        mediaPlayer.setDataSource(musicPath);
        mediaPlayer.setOnPreparedListener(mp -> mp.start());
        mediaPlayer.prepareAsync();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens a separate MediaPlayer on an io thread and uses a blocking prepare() to read the length,
   * then formats it on the main thread as minutes and seconds. For example, 75 s is below 600, so
   * i = 1 and i1 = 15, giving "01:15″"; 605 s takes the last branch and gives "10:05 ″".
   */
  private void musicPlayOnly2(final String musicPath) {
    Observable.create(new ObservableOnSubscribe<Integer>() {
      @Override
      public void subscribe(ObservableEmitter<Integer> e) throws Exception {
        MediaPlayer probe = new MediaPlayer();
        try {
          probe.setDataSource(musicPath);
          probe.prepare();
          // getDuration is in milliseconds and integer division drops the remainder, so 9999 ms
          // shows as 9; if prepare fails nothing is emitted and the text stays as it was.
          e.onNext(probe.getDuration() / 1000);
        } catch (Exception exception) {
          exception.printStackTrace();
        } finally {
          // Releasing in finally frees the probe whether or not preparation worked.
          probe.release();
        }
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
      @Override
      public void accept(Integer integer) throws Exception {
        // Skips formatting when the duration view was not found in the layout.
        if (tvVpvDesc == null) {
          return;
        }
        if (integer < 10) {
          tvVpvDesc.setText("00:0" + integer + " ″");
        } else if (integer < 60) {
          tvVpvDesc.setText("00:" + integer + "″");
        } else if (integer < 600) {
          int i = integer / 60;
          int i1 = integer % 60;
          if (integer % 60 < 10) {
            tvVpvDesc.setText("0" + i + ":0" + i1 + " ″");
          } else {
            tvVpvDesc.setText("0" + i + ":" + i1 + "″");
          }
        } else {
          int i = integer / 60;
          int i1 = integer % 60;
          if (integer % 60 < 10) {
            tvVpvDesc.setText(i + ":0" + i1 + " ″");
          } else {
            tvVpvDesc.setText(i + ":" + i1 + "″");
          }
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {

      }
    }, new Action() {
      @Override
      public void run() throws Exception {

      }
    });
  }


  /**
   * Offers the camera or the gallery; each choice starts PictureSelector with its own request
   * code, which onActivityResult uses to tell them apart.
   */
  private void showPictureClick() {
    CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
    customAlertDialog.setTitle("");
    customAlertDialog.addItem("拍照", () -> {
      open_Camera();
    });
    customAlertDialog.addItem("从手机相册选择", () -> {

      getPicFrom();
    });
    customAlertDialog.show();
  }

  private void open_Camera() {
    // Cropping is turned off, so the aspect ratio and crop frame settings below do not shape the
    // result; the photo comes back through request code 909.
    PictureSelector.create(this)
        .openCamera(PictureMimeType.ofImage())
        .theme(R.style.picture_default_style)
        .maxSelectNum(1)// 最大图片选择数量
        .minSelectNum(0)// 最小选择数量
        .selectionMode(1)// 多选 or 单选
        .previewImage(false)// 是否可预览图片
        .previewVideo(false)// 是否可预览视频
        .enablePreviewAudio(false) // 是否可播放音频
        .isCamera(true)// 是否显示拍照按钮
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
        .imageEngine(new GlideEngine(208, 125))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
        .withAspectRatio(208, 125)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
        .isGif(false)// 是否显示gif图片
        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
        .circleDimmedLayer(false)// 是否圆形裁剪
        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(false)// 是否开启点击声音
        .selectionMedia(selectList)// 是否传入已选图片
        .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .forResult(909);//结果回调onActivityResult code

  }


  private void getPicFrom() {
    // Gallery pick for a single image (maxSelectNum 1), matching onActivityResult's use of only
    // the first item; the result returns under request code 188.
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.picture_default_style)
        .maxSelectNum(1)// 最大图片选择数量
        .minSelectNum(0)// 最小选择数量
        .imageSpanCount(4)// 每行显示个数
        .selectionMode(2)// 多选 or 单选
        .previewImage(true)// 是否可预览图片
        .previewVideo(false)// 是否可预览视频
        .enablePreviewAudio(false) // 是否可播放音频
        .isCamera(false)// 是否显示拍照按钮
        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
        .enableCrop(false)// 是否裁剪
        .compress(true)// 是否压缩
        .synOrAsy(true)//同步true或异步false 压缩 默认同步
        .imageEngine(new GlideEngine(208, 125))// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
        .withAspectRatio(208, 125)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
        .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
        .isGif(false)// 是否显示gif图片
        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
        .circleDimmedLayer(false)// 是否圆形裁剪
        .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
        .openClickSound(false)// 是否开启点击声音
        .selectionMedia(selectList)// 是否传入已选图片
        .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
        .cropCompressQuality(90)// 裁剪压缩质量 默认90 int
        .minimumCompressSize(100)// 小于100kb的图片不压缩
        .scaleEnabled(true)// 裁剪是否可放大缩小图片
        .forResult(188);//结果回调onActivityResult code

  }


  @Override
  public void onClick(View view) {
    // Only iv_jgsm registers this activity as its listener, in initView; it shows a centred dialog
    // whose close button dismisses it.
    switch (view.getId()) {
      case R.id.iv_jgsm:
        DialogUtils.getDialog40(this, R.layout.dialog_jcgj, Gravity.CENTER, true, new OnClickListener() {
          @Override
          public void onClick(DialogPlus dialog, View view) {
            switch (view.getId()) {
              case R.id.close:
                dialog.dismiss();
                break;
            }
          }
        }).show();
        break;
    }
  }

  @Override
  public void finish() {
    // A result is set only when price, intro and voice are all filled, so leaving an incomplete
    // form returns none; result code 2 carries the trimmed price and the cover address.
    if (ObjectUtils.isNotEmpty(etSkillPrice.getText().toString()) && ObjectUtils.isNotEmpty(etSkillDesc.getText().toString()) && ObjectUtils.isNotEmpty(voiceUrl)) {
      Intent intent1 = new Intent();
      intent1.putExtra("price", etSkillPrice.getText().toString().trim());
      intent1.putExtra("voiceUrl", skillPic);
      setResult(2, intent1);
    }
    super.finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Frees the single tap-to-play player, which musicPlayOnly reuses through reset() for every
    // tap until this point.
    if (mediaPlayer != null) {
      mediaPlayer.release();
    }
  }
}
