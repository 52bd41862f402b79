/*
 * Runs the real-name verification screen: the user enters a name and ID number, picks a front and
 * a back ID photo by camera or gallery, and each photo is uploaded as soon as it is chosen. The
 * URL returned for each upload is kept, and submit posts the name, the ID number and both URLs as
 * a signed form. When launched with auth_type 1 or 3, the screen instead loads the existing record
 * and shows it read-only. The `type` field links a tap, the chooser result and the upload, so it
 * must be set before the chooser opens. A successful submit rewrites the locally cached user row
 * with an audit flag of 1.
 */
package com.elderix.cibao.mine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.RealNameData;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShimingrenzhengActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText     mEtName;
    @BindView(R.id.edit_sfz)
    EditText     mEtSFZ;
    @BindView(R.id.iv_zm_bg)
    ImageView    ivZm;
    @BindView(R.id.iv_fm_bg)
    ImageView    ivFm;
    @BindView(R.id.btn_submit)
    Button       tvSubmit;
    @BindView(R.id.tv_tip)
    TextView     tvTip;

    @BindView(R.id.gp_zm)
    Group gpZm;
    @BindView(R.id.gp_fm)
    Group gpFm;

    /**
     * Server URLs returned by the photo uploads. They are written only in the upload's onSuccess,
     * and submit refuses to run while either one is empty.
     */
    private String              imgZmUrl, imgFmUrl;
    /**
     * Holds the chooser's latest result. It is cleared on each tap and on each result, and
     * upLoadPic reads only element 0.
     */
    private List<LocalMedia>    selectList  = new ArrayList<>();
    /**
     * Created on first use and reused for later uploads.
     */
    private ProgressDialog      progressDialog;
    /**
     * 0 means the front photo and 1 means the back. It is set on tap and read again when the
     * chooser returns and when the upload starts.
     */
    private int                 type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // ShimingrenzhengActivity_ViewBinding. Those fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shiming;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Detail mode needs auth_type 1 or 3. Any other value, a missing key (read as -1) or
            // no extras at all gives the editable form.
            if (bundle.getInt("auth_type", -1) == 1 || bundle.getInt("auth_type", -1) == 3){
                getDataFormNet();
                setCenterTitle("实名认证详情");
            }else{
                setCenterTitle("实名认证");
            }
        }else{
            setCenterTitle("实名认证");
        }
    }

    @Override
    protected void initData() {

    }


    private void getDataFormNet(){
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // The signature is computed over the map that already holds userid, so sign must be added
        // last and is not itself signed.
        params.put("sign", CommonUtils.signObjectMd5(params));
        PPHttp.get("Api/piaoliupingCertification.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<RealNameData>(this) {
                    @Override
                    public void onHttpError(String msg, String detail) {

                    }

                    @Override
                    public void onHttpSuccess(RealNameData apiResult) {
                        // Detail mode locks both fields and hides the tip. Each later view copies
                        // the tip's visibility (GONE), so the photo pickers, their groups and
                        // submit are hidden together.
                        mEtName.setEnabled(false);
                        mEtSFZ.setEnabled(false);
                        tvTip.setVisibility(View.GONE);
                        ivFm.setVisibility(tvTip.getVisibility());
                        gpFm.setVisibility(tvTip.getVisibility());
                        ivZm.setVisibility(tvTip.getVisibility());
                        gpZm.setVisibility(tvTip.getVisibility());
                        tvSubmit.setVisibility(tvTip.getVisibility());

                        mEtName.setText(apiResult.getUser_true_name());
                        mEtSFZ.setText(apiResult.getUserIdNumberExt());
                    }
                });
    }



    @OnClick({R.id.iv_zm_bg, R.id.iv_fm_bg, R.id.btn_submit})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_zm_bg:
                // Marks the front slot as the target of the next chooser result and upload.
                type = 0;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.iv_fm_bg:
                type = 1;
                selectList.clear();
                showPictureClick();
                break;
            case R.id.btn_submit:
                // Checks run in order: name, ID, front URL, back URL. The first empty value shows
                // a toast and stops. A photo URL is empty until its upload has succeeded, so
                // submitting while an upload is still running fails here.
                if (TextUtils.isEmpty(getEditName())) {
                    ToastUtils.showShort("姓名不能为空！");
                    return;
                } else if (TextUtils.isEmpty(getEditSFZ())) {
                    ToastUtils.showShort("身份证不能为空！");
                    return;
                } else if (TextUtils.isEmpty(imgZmUrl)) {
                    ToastUtils.showShort("正面身份证上传失败，请重新选择！");
                    return;
                } else if (TextUtils.isEmpty(imgFmUrl)) {
                    ToastUtils.showShort("反面身份证上传失败，请重新选择！");
                    return;
                }
                Map map = new HashMap<>();
                map.put("useid", SharepreferencesUtils.getString("user_ID", ""));
                map.put("realname", getEditName());
                map.put("idnumber", getEditSFZ());
                map.put("frontpic", imgZmUrl);
                map.put("reversepic", imgFmUrl);
                // The signature covers the five fields put in before it.
                map.put("sign", CommonUtils.signAfterMd5(map));
                PPHttp.post("https://api.example:9001/Api/piaoliupingRealNameAuth.aspx")
                        .params(map)
                        .lifeCycle(bindUntilDestroy())
                        .execute(new EduProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onHttpSuccess(ApiResult<Object> apiResult) {
                                AppLog.e("onHttpSuccess  ApiResult");
                                if (apiResult.isResultSuccess()) {
                                    // Pressing the dialog's button closes this activity.
                                    EasyAlertDialogHelper.showOneButtonDiolag(ShimingrenzhengActivity.this, "提交成功", "请耐心等待审核结果", "好的", true, v -> ShimingrenzhengActivity.this.finish());
                                    // mark the cached user as pending verification
                                    UserData unique = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
                                    // The cache is expected to hold a single user row. The row is
                                    // read and its flag changed, then the table is cleared and the
                                    // row reinserted, so afterwards the table holds just this
                                    // updated row.
                                    unique.setAudi_Authentication(1);
                                    DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                    DbHelper.getInstance().getDaoSession().getUserDataDao().insert(unique);
                                } else {
                                    ToastUtils.showShort(apiResult.getMsg());
                                }
                            }

                            @Override
                            public void onHttpError(String msg, String detail) {
                            }

                            @Override
                            public void onHttpSuccess(Object result) {
                            }
                        });
                break;
        }
    }

    private String getEditName() {
        // Trimmed, so input of only whitespace counts as empty in the submit checks.
        return mEtName.getText().toString().trim();
    }

    private String getEditSFZ() {
        return mEtSFZ.getText().toString().trim();
    }

    private void showPictureClick() {
        // Both items start another activity, and its result comes back through onActivityResult.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setTitle("");
        customAlertDialog.addItem("拍照", () -> {
            TakePhotoUtils.openCamera(this);
        });
        customAlertDialog.addItem("从手机相册选择", () -> {
            TakePhotoUtils.openGallery(this);
        });
        customAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture chooser result, 909: camera result
        if (requestCode == 188 || requestCode == 909) {
            // Cleared before refilling, so only the newest pick is used.
            selectList.clear();
            selectList.addAll(PictureSelector.obtainMultipleResult(data));
            // A cancelled or empty pick returns here, leaving the slot's preview, URL and
            // placeholder unchanged and starting no upload.
            if (selectList.size() == 0) return;
            // Type 0 shows the front preview with corner radius 10 and hides the front placeholder
            // group. Any other value goes to the back slot.
            if (type == 0) {
                ImageLoader.displayRoundCornerImg(this, selectList.get(0).getPath(), ivZm, 10);
                gpZm.setVisibility(View.GONE);
            }else{
                ImageLoader.displayRoundCornerImg(this, selectList.get(0).getPath(), ivFm, 10);
                gpFm.setVisibility(View.GONE);
            }
            // The upload starts right away, so a second pick for the same slot uploads again and
            // replaces that slot's URL on success.
            upLoadPic();
        }
    }

    private void upLoadPic() {
        // Copied into a final local so the observer can capture it.
        final int uploadType = type;
        try {
            String stringUserID = UserManager.getInstance().getUserId();
            Map<String, String> map1 = new HashMap<>();
            map1.put("userid", stringUserID);
            Map<String, RequestBody> bodymap = new HashMap<>();
            // These parts go with the file part: userid, sign (computed over userid alone) and
            // types set to "1".
            bodymap.put("userid", RequestBody.create(MultipartBody.FORM, stringUserID));
            bodymap.put("sign", RequestBody.create(MultipartBody.FORM, CommonUtils.signAfterMd5(map1)));
            bodymap.put("types", RequestBody.create(MultipartBody.FORM, "1"));
            // Uploads the compressed file rather than the original path. onActivityResult has
            // already ensured the list is not empty.
            String picturePath = selectList.get(0).getCompressPath();
            showUploadLoading();
            File file = new File(picturePath);
            MultipartBody multipartBody = null;
            try {
                multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("userid", stringUserID)
                        .addFormDataPart("sign", CommonUtils.signAfterMd5(map1))
                        .addPart(RequestBody.create(MediaType.parse("img"), CommonUtils.readStream(picturePath))).build();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The file part is named "img" and carries the file's own name.
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), RequestBody.create(MediaType.parse("img"), file));
            // The response goes through CommonTransformer before reaching the observer. onFinish
            // then hides the loading dialog.
            Http.getHttpService().upLoadSFZImage(body, bodymap).compose(CommonTransformer.compose()).subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                @Override
                protected void onSuccess(String s) {
                    AppLog.e("kevin", "上传的图片地址是：" + s);
                    // The slot is chosen by type at the moment the upload started, not when it
                    // completes.
                    if (uploadType == 0){
                        imgZmUrl = s;
                    }else{
                        imgFmUrl = s;
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    AppLog.e("onError", e.message);
                }

                @Override
                protected void onFail(int code, String msg) {
                }

                @Override
                protected void onFinish() {
                    ShimingrenzhengActivity.this.dismissUploadLoading();
                }
            });
        } catch (Exception e) {
            dismissUploadLoading();
            ToastUtils.showShort("上传失败");
        }
    }

    private void showUploadLoading() {
        // The first call creates a cancelable dialog, so the back key can dismiss it. Later calls
        // show the same instance again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("loading...");
            progressDialog.setCancelable(true);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    private void dismissUploadLoading() {
        // The null check matters when an exception happens before the dialog was ever created, for
        // example in getCompressPath on the first upload.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
