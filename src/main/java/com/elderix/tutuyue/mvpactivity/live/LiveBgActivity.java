/*
 * Lets the user pick a live-room background from a grid of images stored in the local database and
 * sends the choice to the chat room. initView loads the stored RoomPicBean rows, checks one and
 * copies its group_values into bgUrl. Item clicks move the check mark and update bgUrl, and the
 * toolbar confirm button passes bgUrl to ChatRoomSocketApi.setLiveBg and closes the screen. For
 * one user id the screen also offers a gallery photo; that photo is uploaded, and a non-empty data
 * string in the reply replaces bgUrl.
 */
package com.elderix.tutuyue.mvpactivity.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.tutuyue.bean.baseKey.RoomPicBean;
import com.elderix.tutuyue.mvpactivity.live.adapter.LiveBgAdapter;
import com.elderix.tutuyue.utils.ChatRoomSocketApi;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LiveBgActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_choose_bg)
    TextView tvChooseBg;
    /**
     * The adapter wraps the same list object, so the check flags set on list entries appear once
     * setNewData redraws.
     */
    private LiveBgAdapter mAdapter;
    private List<RoomPicBean> list;
    /**
     * Index of the checked entry; it starts at 0, so the first stored background is preselected.
     */
    private int selectPosition = 0;
    /**
     * Value sent on confirm; it stays empty until initView finds at least one stored row or an
     * upload returns data.
     */
    private String bgUrl = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_live_bg;
    }

    @Override
    protected void initListener() {
        setCenterTitle("背景");
        setToolbarRightText("确定");
    }

    @Override
    protected void setToolbarRightTextClick() {
        // Confirm does nothing when no backgrounds are stored, even if an upload has set bgUrl.
        if (list != null && list.size() > 0) {
            ChatRoomSocketApi.setLiveBg(bgUrl);
            finish();
        }
    }

    @Override
    protected void initView() {
        try {
            // The gallery button is shown only when the current user id equals this fixed value;
            // every other user sees only the grid.
            if ("73779343".equals(UserManager.getInstance().getUserId())) {
                tvChooseBg.setVisibility(View.VISIBLE);
            } else {
                tvChooseBg.setVisibility(View.GONE);
            }
            recyclerView.setHasFixedSize(true);
            // The grid has three columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            list = DbHelper.getInstance().getDaoSession().getRoomPicBeanDao().queryBuilder().list();

            if (list != null && list.size() > 0) {
                // All flags are cleared before one is set, so exactly one entry is checked; with
                // five rows, only row 0 ends checked.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(selectPosition).setCheck(true);
                bgUrl = list.get(selectPosition).getGroup_values();
            }
            mAdapter = new LiveBgAdapter(list);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("背景加载失败");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCheck(false);
            }
            selectPosition = position;
            list.get(selectPosition).setCheck(true);
            bgUrl = list.get(selectPosition).getGroup_values();
            mAdapter.setNewData(list);
        }
    }

    @OnClick({R.id.tv_choose_bg})
    public void onClickViewed(View view) {
        TakePhotoUtils.openGallery(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no data intent is ignored before any field is read.
        if (data == null)
            return;
        // Only request code 188 with RESULT_OK is handled; the first selected item's compressed
        // file is uploaded, and an item without a compress path is skipped.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (ObjectUtils.isNotEmpty(localMedias)) {
                    LocalMedia localMedia = localMedias.get(0);
                    if (ObjectUtils.isNotEmpty(localMedia.getCompressPath())) {
                        uploadPic(new File(localMedia.getCompressPath()));
                    }
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(File file) {
        // The loading dialog stays up until the response callback hides it.
        showDialogLoading();
        Map<String, String> map = new HashMap<>();
        map.put("contenttype", "0");
        map.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed over contenttype and userid, so it is added after those two
        // entries.
        map.put("sign", CommonUtils.signAfterMd5(map));
        // Sends the file as a multipart part together with the signed fields; the request is bound
        // to the activity's lifecycle through bindUntilDestroy.
        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(map)
                .lifeCycle(bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, final String json) {
                        // The dialog and bgUrl are changed on the UI thread whatever thread
                        // delivers the response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    hideDialogLoading();
                                    JSONObject object = new JSONObject(json);
                                    // Only a non-empty data string replaces bgUrl. The grid's
                                    // check mark is left as it was, so the uploaded image is what
                                    // confirm sends until another item is tapped.
                                    if (ObjectUtils.isNotEmpty(JsonUtils.getString(object, "data"))) {
                                        bgUrl = JsonUtils.getString(object, "data");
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
}
