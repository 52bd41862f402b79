/*
 * Collects a report about another user. The two report ids come from the intent extras, the user
 * types a description and uploads one picture, and the toolbar's right text submits everything
 * through SocketApi. The picture is chosen in a camera-or-gallery dialog, returns through
 * onActivityResult, and is uploaded over HTTP. The returned path is kept in picturePath and shown
 * in the ImageView. The submit result arrives later as a J2Event on the event bus, which
 * updateActivityConfig enables, and only a message of "200" closes the screen.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.J2Event;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.vocie.yidui.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportActivity extends BaseActivity {
  @BindView(R.id.edit_content)
  EditText mEtContent;
  @BindView(R.id.iv_upload)
  ImageView iv;

  private String reportId;
  private String reportUserId;

  @Override
  protected void updateActivityConfig(ActivityConfig activityConfig) {
    super.updateActivityConfig(activityConfig);
    activityConfig.setOpenEventBus(true);
  }

  @Override
  protected void setToolbarRightTextClick() {
    if (TextUtils.isEmpty(getEditContent())) {
      ToastUtils.showShort("举报内容不能为空！");
      return;
    }
    if (picturePath == null || picturePath.isEmpty()) {
      ToastUtils.showShort("请上传举报图片！");
      return;
    }
    if (ObjectUtils.isNotEmpty(reportId)
        && ObjectUtils.isNotEmpty(reportUserId)) {
      SocketApi.sendReport(UserManager.getInstance().getUserId(),
          reportUserId, reportId,
          getEditContent(), picturePath);
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_report;
  }

  @Override
  protected void initView() {
    setCenterTitle("举报");
    setToolbarRightText("提交");
    getRightTextView().setTextColor(ColorUtils.getColor(R.color.color_21FFF0));
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // Both ids stay null when the intent has no extras, which later stops submission silently.
      reportId = extras.getString("reportId");
      reportUserId = extras.getString("reportUserId");
    }
  }

  @Override
  protected void initData() {

  }

  private String getEditContent() {
    return mEtContent.getText().toString().trim();
  }

  @OnClick(R.id.iv_upload)
  public void selectPicture() {
    CustomAlertDialog dialog = new CustomAlertDialog(this);
    dialog.setTitle("");
    dialog.addItem("拍照", () -> TakePhotoUtils.openCamera(ReportActivity.this));
    dialog.addItem("从手机相册选择", () -> TakePhotoUtils.openGallery(ReportActivity.this));
    dialog.show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both request codes are handled the same way; any exception while reading the selection makes
    // the method return without a message.
    if (requestCode == 188 || requestCode == 909) {// 图片、选择结果回调
      List<LocalMedia> selectList;
      try {
        selectList = PictureSelector.obtainMultipleResult(data);
      } catch (Exception e) {
        return;
      }
      if (selectList != null && selectList.size() > 0) {
        // Only the first selected item is used, and its compressed path is what gets uploaded; an
        // empty path is rejected in uploadVoiceFile.
        uploadVoiceFile(selectList.get(0).getCompressPath());
      }
    }
  }

  /**
   * Assigned only from a successful upload reply with non-empty data. If a later upload fails, it
   * keeps the last good value, and that value is sent with the report.
   */
  private String picturePath;

  @Subscribe
  public void onEventMainThread(J2Event j2Event) {
    if (j2Event.getMsg().equals("200")) {
      ToastUtils.showShort("举报成功");
      finish();
    } else {
      ToastUtils.showShort("提交失败");
    }
  }

  private void uploadVoiceFile(String filePath) {
    if (ObjectUtils.isEmpty(filePath)) {
      ToastUtils.showShort("上传文件不能为空");
      return;
    }
    File file = new File(filePath);

    Map<String, String> prarms = new HashMap<>();
    prarms.put("contenttype", "0");
    prarms.put("userid", UserManager.getInstance().getUserId());
    // The sign covers contenttype and userid because it is computed after both are put.
    prarms.put("sign", CommonUtils.signAfterMd5(prarms));

    // The file goes as a multipart part named file, with the signed fields sent alongside it.
    PPHttp.postUpload("http://images.app.example/Api/UpFileApp.aspx")
        .uploadType(BaseBodyRequest.UploadType.PART)
        .param("file", file)
        .params(prarms)
        .httpResponseCallBack(new EduHttpResponseCallBack() {
          @Override
          public void onHttpResponse(Request request, Response response, String json) {
            // The reply is handled on the UI thread because it updates the ImageView and shows
            // toasts.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                try {
                  JSONObject jsongObject = new JSONObject(json);
                  // A reply whose data field is missing or empty, or whose JSON fails to parse,
                  // shows the same retry toast and leaves picturePath unchanged.
                  if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsongObject, "data"))) {
                    picturePath = JsonUtils.getString(jsongObject, "data");
                    if (!TextUtils.isEmpty(picturePath)) {
                      ImageLoader.displayImg(getApplicationContext(), picturePath, iv);
                    } else {
                      ToastUtils.showShort("获取图片失败，请重新选择");
                    }
                  } else {
                    ToastUtils.showShort("获取图片失败，请重新选择");
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                  ToastUtils.showShort("获取图片失败，请重新选择");
                }
              }

            });
          }
        }).execute();
  }
}
