/*
 * Lets the signed-in user manage up to four profile photos in a four-column grid, where a trailing
 * "add" placeholder opens a camera or gallery picker. A picked image comes back through
 * onActivityResult, is uploaded as a multipart file, and the returned URL is appended to the
 * current photos; deleting a cell sends the remaining URLs instead. Both paths end in saveInfo,
 * which posts the whole list as userPic. Only when the response code is "200" does it rebuild
 * photoDatas, write the URLs into the cached UserData, refresh the grid and post an
 * EditPhotoEvent. photoDatas is the shared list that each of these steps reads and replaces.
 */
package com.elderix.cibao.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.common.ShowImageDetailActivity;
import com.elderix.cibao.person.adapter.EditPhotoAdapter;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.EditPhotoEvent;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PhotoActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Receives photoDatas through setNewData; click positions from it are used as indices into
     * photoDatas.
     */
    private EditPhotoAdapter photoAdapter;
    /**
     * Local user row loaded once in initView; its user_detail is replaced after each successful
     * save and then handed to UserManager.
     */
    private UserData userData;
    /**
     * Photo URLs in display order, plus one "add" marker while fewer than four entries exist;
     * replaced wholesale after each successful save.
     */
    private List<String> photoDatas;
    /**
     * Created on the first upload by showUploadLoading and reused for later ones.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initView() {
        setCenterTitle("上传形象照");
        setToolbarRightText("完成");

        // unique() expects at most one UserData row in the local database.
        userData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();

        recyclerView.setHasFixedSize(true);
        // Four columns match the four-photo cap, and horizontal scrolling is turned off.
        recyclerView.setLayoutManager(new GridLayoutManager(PhotoActivity.this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        photoAdapter = new EditPhotoAdapter();
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(this);
        try {
            photoDatas = getIntent().getStringArrayListExtra("list");
        } catch (NullPointerException e) {
        }
        // A missing "list" extra leaves photoDatas null, so the screen starts empty with only the
        // placeholder.
        if (photoDatas == null) {
            photoDatas = new ArrayList<>();
        }
        // Example: [u1, u2] becomes [u1, u2, add]; four URLs get no placeholder, so no further
        // picking is offered.
        if (photoDatas.size() < 4 && !photoDatas.contains("add")) {
            photoDatas.add("add");
        }
        photoAdapter.setNewData(photoDatas);
    }

    /**
     * Closes without a final save, because every upload and delete has already gone through
     * saveInfo.
     */
    @Override
    protected void setToolbarRightTextClick() {
        finish();
    }

    /**
     * Not cancelable, so the user cannot dismiss it while the upload runs; later calls show the
     * same dialog again.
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

    private void uploadPic(File file) {
        // The check runs before the loading dialog shows, so a rejected file leaves no dialog
        // open.
        if (ObjectUtils.isEmpty(file)) {
            ToastUtils.showShort("文件不能为空");
            return;
        }

        showUploadLoading();

        Map<String, Object> fileParamsMap = new HashMap<>();
        fileParamsMap.put("contenttype", "0");
        fileParamsMap.put("userid", UserManager.getInstance().getUserId());
        // The sign covers contenttype and userid only; the file is attached to the request
        // separately.
        fileParamsMap.put("sign", CommonUtils.signObjectMd5(fileParamsMap));

        String url = "http://upload.example/Api/UpFileApp.aspx";
        PPHttp.postUpload(url)
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(fileParamsMap)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, final String json) {
                        // Dialog, toast and saveInfo work is posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog closes whatever the response holds; a response
                                // without a data string ends here with no message.
                                dismissUploadLoading();
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                        String imageUrl = JsonUtils.getString(jsonObject, "data");
                                        // Example: photoDatas [u1, u2, add] and returned u3 give
                                        // [u1, u2, u3]; the placeholder is dropped here and
                                        // re-added after the save.
                                        List<String> addList = new ArrayList<>();
                                        for (int i = 0; i < photoDatas.size(); i++) {
                                            if (!photoDatas.get(i).equals("add")) {
                                                addList.add(photoDatas.get(i));
                                            }
                                        }
                                        addList.add(imageUrl);
                                        saveInfo("userPic", CommonUtils.format(addList));
                                    }
                                } catch (Exception e) {
                                    // Reached when the response is not valid JSON.
                                    ToastUtils.showShort("图片上传失败");
                                }
                            }
                        });
                    }
                })
                .execute();
    }

    /**
     * Posts one profile field. The sign is computed from userid alone, before key and value are
     * put into the map. Local state changes only when the response code is "200".
     */
    private void saveInfo(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signObjectMd5(map));
        map.put(key, value);
        PPHttp.post("Api/piaoliupingUserInfoEdit.aspx")
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onHttpSuccess(ApiResult<Object> response) {
                        if (response.getCode().equals("200")) {
                            SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                            // The list is parsed back from the value that was sent, so it holds
                            // the saved URLs without the placeholder.
                            photoDatas = CommonUtils.stringToList(value);

                            // Each saved URL becomes one DetailAdress entry, replacing the user's
                            // previous list.
                            List<UserData.DetailAdress> detailAdresses = new ArrayList<>();
                            for (int i = 0; i < photoDatas.size(); i++) {
                                UserData.DetailAdress detailAdress = new UserData.DetailAdress();
                                detailAdress.setDetail_addres(photoDatas.get(i));
                                detailAdresses.add(detailAdress);
                            }

                            userData.setUser_detail(detailAdresses);
                            // Same placeholder rule as initView, applied after user_detail was
                            // built, so the marker never reaches UserData.
                            if (photoDatas.size() < 4 && !photoDatas.contains("add")) {
                                photoDatas.add("add");
                            }
                            photoAdapter.setNewData(photoDatas);
                            // Listeners receive the list including the placeholder when one was
                            // added.
                            EventBus.getDefault().post(new EditPhotoEvent(photoDatas));
                            UserManager.getInstance().setUserData(userData);
                            ToastUtils.showShort("提交成功，等待审核");
                        }
                    }

                    // A failed request leaves photoDatas and the grid as they were.
                    @Override
                    public void onHttpError(String errorCode, String errorMessage) {

                    }

                    @Override
                    public void onHttpSuccess(Object o) {

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        AppLog.e("position = " + adapter.getData().get(i).toString());
        switch (view.getId()) {
            case R.id.iv_delete:
                // The entry is left out of the value sent to the server. The list is rebuilt from
                // the saved value only when the server answers "200".
                List<String> addList = new ArrayList<>();
                // Example: [u1, u2, u3, add] with i = 1 sends [u1, u3].
                for (int j = 0; j < photoDatas.size(); j++) {
                    if (j != i && !photoDatas.get(j).equals("add")) {
                        addList.add(photoDatas.get(j));
                    }
                }
                saveInfo("userPic", CommonUtils.format(addList));
                break;
            case R.id.pic_cover1:
                if ("add".equals(adapter.getData().get(i).toString())) {
                    showPictureClick();
                } else {
                    // The viewer gets only real URLs; initView and saveInfo append the placeholder
                    // after them, so position i still points at the same photo.
                    ArrayList<String> picUrls = new ArrayList<>();
                    for (int j = 0; j < adapter.getData().size(); j++) {
                        if (!adapter.getData().get(j).equals("add")) {
                            picUrls.add((String) adapter.getData().get(j));
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", i);
                    bundle.putStringArrayList("picUrls", picUrls);
                    bundle.putBoolean("isShowMore", false);
                    ActivityUtils.startActivity(bundle, ShowImageDetailActivity.class);
                }
                break;
        }
    }

    /**
     * Bottom sheet offering camera and gallery; onActivityResult reads the resulting
     * PictureSelector data.
     */
    private void showPictureClick() {
        DialogPlus dialogPlus = DialogUtils.getDialog(PhotoActivity.this, R.layout.dialog_select_picture, Gravity.BOTTOM, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_camera:
                        TakePhotoUtils.openCamera(PhotoActivity.this);
                        break;
                    case R.id.tv_gallery:
                        TakePhotoUtils.openGallery(PhotoActivity.this);
                        break;
                }
                // The sheet closes after any click inside it, including clicks on views not
                // matched above.
                dialog.dismiss();
            }
        });
        dialogPlus.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 with RESULT_OK is handled; a cancelled pick does nothing.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            try {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.isNotEmpty(result)) {
                    // Only the first selected item is uploaded, and only when it has a compressed
                    // path; any exception here is swallowed.
                    LocalMedia media = result.get(0);
                    if (ObjectUtils.isNotEmpty(media.getCompressPath())) {
                        uploadPic(new File(media.getCompressPath()));
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
