/*
 * Shows the pictures passed in as picUrls in a full-screen pager, opened at the given position,
 * with a 1-based counter kept in step with the visible page. When isShowMore is set, a bottom
 * dialog lets the user delete the current picture or replace it with one from the gallery or
 * camera. Both edits send the whole resulting url list as userPic to the same profile-edit
 * request. The local list changes only after the server answers "200", followed by a pager
 * refresh, a DeletePicEvent and a SocketApi notice. The field position is shared state: the page
 * listener writes it, and download, delete and replace all read it.
 */
package com.elderix.cibao.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.photoview.PhotoView;
import com.orhanobut.dialogplus.DialogPlus;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.DeletePicEvent;
import com.elderix.project.utils.FileUtils;
import com.elderix.project.utils.TakePhotoUtils;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowImageDetailActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.tv_height)
    TextView tvHeight;

    private List<String> picUrls;//大图展示的url路径
    private int position = 0;//当前展示的是第几张

    public boolean isShowMore = false;//是否展示右上角的更多按钮（删除）

    /**
     * Url picked by the delete option. saveInfo and its success callback both drop every entry
     * equal to it.
     */
    private String deleteUrl = "";

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        config.setToolbar(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.black));
        BarUtils.setStatusBarLightMode(this, false);
        BarUtils.addMarginTopEqualStatusBarHeight(tvHeight);
    }

    @Override
    protected void initView() {
        // Without a bundle, picUrls stays null and the activity finishes before the pager is
        // touched.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            position = bundle.getInt("position", 0);
            picUrls = bundle.getStringArrayList("picUrls");
            isShowMore = bundle.getBoolean("isShowMore", false);
        }

        if (ObjectUtils.isEmpty(picUrls)) {
            // finish() only schedules closing, so the method stops here only when the list is
            // null. An empty list goes on with a pager of zero pages.
            finish();
            if (picUrls == null) return;
        }

        // The more button, and with it delete and replace, appears only when the caller asked for
        // it.
        ivMore.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return picUrls != null ? picUrls.size() : 0;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {

                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final PhotoView photoView = new PhotoView(ShowImageDetailActivity.this);
                String url = picUrls.get(position);
                Glide.with(ShowImageDetailActivity.this).load(url).into(photoView);
                container.addView(photoView);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return photoView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Jumps to the starting page without animation. The counter is 1-based, so position 2 of 5
        // pictures shows "3/5".
        mViewPager.setCurrentItem(position, false);
        tvCount.setText((position + 1) + "/" + picUrls.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the field position on the visible page, since download, delete and replace
                // all act on it.
                ShowImageDetailActivity.this.position = position;
                tvCount.setText((ShowImageDetailActivity.this.position + 1) + "/" + picUrls.size());
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_down, R.id.iv_more})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_down:
                if (ObjectUtils.isNotEmpty(picUrls) && ObjectUtils.isNotEmpty(picUrls.get(position))) {
                    // The image is fetched off the main thread by FileUtils.url2bitmap. position
                    // is read when the thread runs, not when the button was tapped.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.url2bitmap(((picUrls.get(position))));
                        }
                    }).start();
                }
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
        }
    }

    /**
     * 底部弹窗
     */
    private void showMoreDialog() {
        // Every option also falls through to the dismiss after the switch, so the dialog closes
        // whichever item was tapped.
        DialogUtils.getDialog40(this, R.layout.dialog_more, Gravity.BOTTOM, true, new com.orhanobut.dialogplus.OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    // Gallery and camera results come back through onActivityResult, which uploads
                    // the picture and replaces the current page with it.
                    case R.id.tv_open_gallery://从相册选择
                        TakePhotoUtils.openGallery(ShowImageDetailActivity.this);
                        break;
                    case R.id.tv_open_camera://拍照
                        TakePhotoUtils.openCamera(ShowImageDetailActivity.this);
                        break;
                    case R.id.tv_delete:
                        if (ObjectUtils.isNotEmpty(picUrls)) {
                            // The current page's url is remembered as deleteUrl; saveInfo then
                            // builds the list without it.
                            deleteUrl = picUrls.get(position);
                        }
                        saveInfo();//保存修改的资料
                        break;
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * 提交修改后的资料
     */
    private void saveInfo() {
        List<String> pics = new ArrayList<>();
        // Every entry equal to deleteUrl is dropped, not just the current index: picUrls [a, b, a]
        // with deleteUrl a sends [b].
        for (int i = 0; i < picUrls.size(); i++) {
            if (!picUrls.get(i).equals(deleteUrl)) {
                pics.add(picUrls.get(i));
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed while params holds only userid, so userPic, added after it, is not
        // covered. Moving that put above this line would change the signature.
        params.put("sign", CommonUtils.signAfterMd5(params));
        // CommonUtils.format turns the remaining urls into the single userPic value.
        params.put("userPic", CommonUtils.format(pics));
        PPHttp.post("Api/piaoliupingUserInfoEdit.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<Object>(this) {

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onHttpSuccess(ApiResult<Object> objectApiResult) {
                        // Only code "200" changes local state; any other code just shows the
                        // server's message.
                        if (objectApiResult.getCode().equals("200")) {
                            if (ObjectUtils.isNotEmpty(picUrls)) {
                                // Removes every entry equal to deleteUrl and returns to the first page.
                                // Listeners receive picUrls after the removal.
                                picUrls.removeAll(Collections.singletonList(deleteUrl));
                                position = 0;
                                // The event carries the live picUrls list, already without the
                                // deleted url, and SocketApi reports the saved profile for this
                                // user.
                                EventBus.getDefault().post(new DeletePicEvent(picUrls));
                                SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());

                                // finish() only schedules closing, so the refresh and the counter
                                // below still run when the last picture was removed.
                                if (ObjectUtils.isEmpty(picUrls)) finish();
                                mViewPager.getAdapter().notifyDataSetChanged();
                                mViewPager.setCurrentItem(position, false);
                                // After a delete the viewer always returns to the first page, so
                                // the counter shows 1 directly.
                                tvCount.setText((1) + "/" + picUrls.size());
                            }
                        } else {
                            ToastUtils.showShort(objectApiResult.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object o) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled. Only its first item's compressed
        // file is uploaded, and nothing happens without a compressed path.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (ObjectUtils.isNotEmpty(selectList)) {
                LocalMedia media = selectList.get(0);
                if (ObjectUtils.isNotEmpty(media.getCompressPath())) {
                    uploadPic(new File(media.getCompressPath()));//上传图片
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(final File file) {
        // contenttype and userid are signed before the file is sent as a multipart part to the
        // upload endpoint.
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
                    public void onHttpResponse(okhttp3.Request request, Response response, String json) {
                        try {
                            // A non-empty data field in the reply is taken as the new picture's
                            // url. It is handed to savePic on the main thread, where the page
                            // state lives. A reply that is not JSON shows a retry toast, and a
                            // reply without data does nothing.
                            JSONObject jsonObject = new JSONObject(json);
                            if (ObjectUtils.isNotEmpty(JsonUtils.getString(jsonObject, "data"))) {
                                String picUrl = JsonUtils.getString(jsonObject, "data");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        savePic(picUrl);
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShort("图片上传出错,请重新上传");
                        }
                    }
                }).execute();
    }

    /**
     * 替换当前图片并保存
     */
    private void savePic(String imgUrl) {
        // Replaces the current page's url in a copy of the local list. The whole copy, including the
        // new url, is then sent, and picUrls takes it once the server answers "200".
        List<String> pics = new ArrayList<>(picUrls);
        pics.set(position, imgUrl);//修改下本地保存的图片集合
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        // As in saveInfo, the sign covers only userid because userPic is added after it.
        params.put("sign", CommonUtils.signAfterMd5(params));
        params.put("userPic", CommonUtils.format(pics));
        PPHttp.post("Api/piaoliupingUserInfoEdit.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<Object>(this) {

                    @Override
                    public void onHttpError(String code, String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onHttpSuccess(ApiResult<Object> objectApiResult) {
                        if (objectApiResult.getCode().equals("200")) {
                            if (ObjectUtils.isNotEmpty(picUrls)) {
                                // clear plus addAll refills the same list object the adapter
                                // reads, instead of assigning a new one, so the pager and the
                                // posted event both see the new urls.
                                picUrls.clear();
                                picUrls.addAll(pics);
                                mViewPager.getAdapter().notifyDataSetChanged();
                                EventBus.getDefault().post(new DeletePicEvent(picUrls));
                                SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                                ToastUtils.showShort("提交成功，等待审核");
                            }
                        } else {
                            ToastUtils.showShort(objectApiResult.getMsg());
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object o) {

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_image_detail;
    }
}
