/*
 * Lets the user submit an ID photo for review. initData loads the current review state and shows
 * it on the button, plus the stored image when one exists. Tapping the image opens a
 * camera-or-gallery dialog; onActivityResult saves the compressed file path in photoPath. Tapping
 * the button uploads that file as multipart and reads the hosted URL from the JSON "data" field.
 * On the UI thread, commit then posts that URL to the photo-add endpoint and closes the screen on
 * success. photoPath is the only state linking picking to uploading, so the button does nothing
 * but toast until a photo is picked.
 */
package com.elderix.project.module.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.httputil.EduHttpCallBack;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.CustomAlertDialog;
import com.elderix.tutuyue.widget.RoundImageView;
import com.vocie.yidui.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IDPictureActivity extends BaseActivity {

	@BindView(R.id.iv_id_picture)
	RoundImageView ivPictures;
	@BindView(R.id.btn_authentication)
	AppCompatButton btnAT;

	private String photoPath;

	@Override
	protected int getLayout() {
		return R.layout.activity_id_picture;
	}

	@Override
	protected void initView() {
		setCenterTitle("ID照认证");
		ivPictures.setAllRound();
	}

	@Override
	protected void initData() {
		showLoading();
		// Loading stays visible until the state request succeeds (content) or fails (retry view).
		loadIDStateData();
	}

	private void loadIDStateData() {
		Map<String, String> map = new HashMap<>();
		map.put("userID", UserManager.getInstance().getUserId());
		map.put("sign", CommonUtils.signAfterMd5(map));

		PPHttp.get("Api/piaoliupingGetIDPhotosState.aspx")
				.params(map)
				.lifeCycle(bindUntilDestroy())
				.execute(new EduHttpCallBack<Object>() {
					// Codes 201, 202 and 203 set the pending, passed and failed labels. For 201
					// and 202 the msg field is loaded as the image source. Any other code leaves
					// the default button text.
					@Override
					public void onHttpSuccess(ApiResult<Object> data) {
						showContent();
						if (data.getCode().equals("201")) {
							btnAT.setText("提交认证审核(审核中)");
							ImageLoader.displayImg(IDPictureActivity.this,data.getMsg(),ivPictures);
						}else if (data.getCode().equals("202")) {
							btnAT.setText("提交认证审核(审核通过)");
							ImageLoader.displayImg(IDPictureActivity.this,data.getMsg(),ivPictures);
						}else if (data.getCode().equals("203")) {
							btnAT.setText("提交认证审核(审核失败)");
						}
					}

					// Kept empty; the state display is done only in the ApiResult overload.
					@Override
					public void onHttpSuccess(Object data) {
					}

					@Override
					public void onHttpError(String code, String msg) {
						// Any error switches to the retry view, and onRetry reloads from there.
						showRetry();
					}
				});
	}

	@Override
	protected void onRetry() {
		super.onRetry();
		loadIDStateData();
	}

	@OnClick({R.id.btn_authentication, R.id.iv_id_picture})
	public void onClickViewed(View view) {
		switch (view.getId()) {

			case R.id.iv_id_picture:
				// Always passes true, which turns on the free-style crop, crop frame and grid
				// options in the gallery picker.
				showPictureClick(true);
				break;

			case R.id.btn_authentication:
				uploadIDPictures();
				break;

			default:
				break;
		}
	}

	private void uploadIDPictures() {
		// Covers both null (nothing picked yet) and an empty compressed path.
		if (!TextUtils.isEmpty(photoPath)) {
			upload(photoPath);
		} else {
			ToastUtils.showShort("请选择图片后再进行认证");
		}
	}

	private void upload(String photoPath) {
		AppLog.e("path = " + photoPath);
		File file = new File(photoPath);
		// A path whose file no longer exists returns without a toast and without showing loading.
		if (!file.exists()) {
			return;
		}
		showLoading();

		Map<String, String> map = new HashMap<>();
		map.put("contenttype", "0");
		map.put("userid", UserManager.getInstance().getUserId());
		// The sign covers only contenttype and userid; the file goes as a separate part.
		map.put("sign", CommonUtils.signAfterMd5(map));
		PPHttp.postUpload("https://images.service.example/Api/UpFileApp.aspx")
				.uploadType(BaseBodyRequest.UploadType.PART)
				.param("file", file)
				.params(map)
				.lifeCycle(bindUntilDestroy())
				.httpResponseCallBack(new EduHttpResponseCallBack() {
					@Override
					public void onHttpResponse(okhttp3.Request request, Response response, String resultStr) {
						try {
							JSONObject jsonObject = new JSONObject(resultStr);
							// An absent or empty "data" value counts as a failed upload.
							if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
								final String url = JsonUtils.getString(jsonObject, "data");
								// UI work from the response callback is posted with runOnUiThread,
								// and commit starts its request from there.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										commit(url);
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										showContent();
										ToastUtils.showShort("ID照上传失败，请重试");
									}
								});
							}
						} catch (JSONException e) {
							showContent();
							e.printStackTrace();
						}
					}
				})
				.execute();
	}


	private void commit(String url) {
		if (!TextUtils.isEmpty(url)) {
			Map<String, String> map = new HashMap<>();
			map.put("userID", UserManager.getInstance().getUserId());
			map.put("photos", url);
			// The key here is "Sign", and it is computed over userID and photos.
			map.put("Sign", CommonUtils.signAfterMd5(map));
			PPHttp.post("Api/piaoliupingIDPhotosAdd.aspx")
					.params(map)
					.lifeCycle(bindUntilDestroy())
					.execute(new ProgressHttpCallBack<Object>(this) {
						@Override
						public void onSuccess(Object data) {
							// On success the screen closes, so the state is fetched afresh the
							// next time it opens.
							finish();
							ToastUtils.showShort("ID照上传成功");
						}

						@Override
						public void onError(HttpException e) {
							ToastUtils.showShort(e.getMessage());
						}

						@Override
						public void onComplete() {
							super.onComplete();
							// Runs after both success and error, restoring content from the
							// loading shown in upload.
							showContent();
						}
					});
		} else {
			// An empty URL fails locally without a request.
			ToastUtils.showShort("ID照上传失败，请重试");
		}
	}

	private void showPictureClick(boolean isCrop) {
		CustomAlertDialog dialog = new CustomAlertDialog(this);
		dialog.setTitle("");
		dialog.addItem("拍照", this::openCamera);
		dialog.addItem("从手机相册选择", () -> getPicFrom(isCrop));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera and gallery results are handled the same way.
		if (requestCode == PictureConfig.CHOOSE_REQUEST
				|| requestCode == PictureConfig.REQUEST_CAMERA) {
			List<LocalMedia> selectList;
			try {
				selectList = PictureSelector.obtainMultipleResult(data);
			} catch (Exception ignored) {
				return;
			}
			if (selectList != null && selectList.size() > 0) {
				// Only the first item's compressed path is used; both pickers enable compression.
				// If it is empty, photoPath is still set, so a later upload is blocked with a
				// toast.
				photoPath = selectList.get(0).getCompressPath();
				if (!TextUtils.isEmpty(photoPath)) {
					ImageLoader.displayImg(getApplicationContext(), photoPath, ivPictures);
				} else {
					ToastUtils.showShort("获取图片失败，请重新选择");
				}
			}
		}
	}

	private void openCamera() {
		// Single-image camera capture with cropping off and compression on. The result returns
		// through onActivityResult with REQUEST_CAMERA.
		PictureSelector.create(this)
				.openCamera(PictureMimeType.ofImage())
				.theme(R.style.picture_default_style)
				.maxSelectNum(1)
				.minSelectNum(0)
				.selectionMode(PictureConfig.SINGLE)
				.previewImage(false)
				.previewVideo(false)
				.enablePreviewAudio(false)
				.isCamera(true)
				.enableCrop(false)
				.compress(true)
				.imageEngine(new GlideEngine(158, 100))
				.withAspectRatio(158, 100)
				.hideBottomControls(false)
				.isGif(false)
				.freeStyleCropEnabled(true)
				.circleDimmedLayer(false)
				.showCropFrame(true)
				.showCropGrid(true)
				.openClickSound(false)
				.selectionMedia(null)
				.previewEggs(false)
				.cropCompressQuality(90)
				.minimumCompressSize(100)
				.scaleEnabled(true)
				.forResult(PictureConfig.REQUEST_CAMERA);
	}

	private void getPicFrom(boolean isCrop) {
		// Single-image gallery pick in a 4-column grid with preview, cropping off and compression
		// on. The result returns with CHOOSE_REQUEST.
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.theme(R.style.picture_default_style)
				.maxSelectNum(1)
				.minSelectNum(0)
				.imageSpanCount(4)
				.selectionMode(PictureConfig.SINGLE)
				.previewImage(true)
				.previewVideo(false)
				.enablePreviewAudio(false)
				.isCamera(false)
				.isZoomAnim(true)
				.enableCrop(false)
				.compress(true)
				.synOrAsy(true)
				.imageEngine(new GlideEngine(100, 100))
				.withAspectRatio(100, 100)
				.hideBottomControls(false)
				.isGif(false)
				.freeStyleCropEnabled(isCrop)
				.circleDimmedLayer(false)
				.showCropFrame(isCrop)
				.showCropGrid(isCrop)
				.openClickSound(false)
				.selectionMedia(null)
				.previewEggs(true)
				.cropCompressQuality(90)
				.minimumCompressSize(100)
				.scaleEnabled(true)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}
}
