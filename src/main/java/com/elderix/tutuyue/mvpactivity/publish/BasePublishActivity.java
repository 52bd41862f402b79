/*
 * Shared base of the publish screens. It lays out a text box and one media slot. It uploads a
 * chosen file to the file endpoint and returns the url through OnUploaded on the main thread. It
 * then sends the text together with whatever the subclass put into media in one signed
 * ReleaseDynamic request. Publishing is refused until media holds at least one entry. Success
 * closes the screen.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.project.common.httputil.EduHttpResponseCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * What the three publish screens share: a text and one piece of media, uploaded to UpFileApp as
 * it is chosen, then the post itself through ReleaseDynamic. The subclass picks or records the
 * media (iv_media) and puts the uploaded urls into {@link #media} under the post's keys.
 */
public abstract class BasePublishActivity extends BaseActivity {

    protected EditText etContent;
    protected ImageView ivMedia;
    protected TextView tvMediaDesc;
    /** ReleaseDynamic parameters of the uploaded media (skill_pic, skill_video, ...). */
    protected final Map<String, String> media = new HashMap<>();

    /**
     * Called only for a non-empty url. On failure it is not called, so media stays as it was.
     */
    protected interface OnUploaded {
        void onUrl(String url);
    }

    /** The page title. */
    protected abstract String title();

    /** Opens the picker or the recorder for the media. */
    protected abstract void onMediaClick();

    @Override
    protected int getLayout() {
        return R.layout.activity_publish;
    }

    /**
     * title() comes from the subclass and is read here and again in publish().
     */
    @Override
    protected void initView() {
        setCenterTitle(title());
        etContent = findViewById(R.id.et_content);
        ivMedia = findViewById(R.id.iv_media);
        tvMediaDesc = findViewById(R.id.tv_media_desc);
    }

    @Override
    protected void initListener() {
        // Media clicks go to the subclass's picker, and publish is wired here for every screen.
        ivMedia.setOnClickListener(v -> onMediaClick());
        findViewById(R.id.tv_publish).setOnClickListener(v -> publish());
    }

    /** Uploads a file (contentType 0 image, 1 audio, 2 video); the url comes back on the main thread. */
    protected void upload(File file, int contentType, OnUploaded onUploaded) {
        Map<String, String> map = new HashMap<>();
        map.put("contenttype", contentType + "");
        map.put("userid", UserManager.getInstance().getUserId());
        // The signature covers contenttype and userid only; the file is not part of it.
        map.put("sign", CommonUtils.signAfterMd5(map));
        // The dialog is hidden in the response handler below.
        showDialogLoading();
        PPHttp.postUpload("http://upload.example/Api/UpFileApp.aspx")
                .uploadType(BaseBodyRequest.UploadType.PART)
                .param("file", file)
                .params(map)
                .lifeCycle(this.bindUntilDestroy())
                .httpResponseCallBack(new EduHttpResponseCallBack() {
                    @Override
                    public void onHttpResponse(Request request, Response response, String result) {
                        runOnUiThread(() -> {
                            hideDialogLoading();
                            String url = null;
                            try {
                                // A response that is not JSON leaves url null, which leads to the
                                // failure toast below.
                                url = JsonUtils.getString(new JSONObject(result), "data");
                            } catch (JSONException ignored) {
                            }
                            if (url == null || url.isEmpty()) {
                                ToastUtils.showShort("上传失败");
                            } else {
                                onUploaded.onUrl(url);
                            }
                        });
                    }
                }).execute();
    }

    private void publish() {
        if (media.isEmpty()) {
            // substring(2) drops the title's first two characters. "发布图片" gives the prompt
            // "请先添加图片".
            ToastUtils.showShort("请先添加" + title().substring(2));
            return;
        }
        // A copy is used so the userid, text and sign added next do not stay in media for a later
        // attempt.
        Map<String, String> params = new HashMap<>(media);
        params.put("userid", UserManager.getInstance().getUserId());
        // An empty text is allowed; only media is required.
        params.put("skill_body", etContent.getText().toString().trim());
        // Signed last, over the media keys, userid and skill_body together.
        params.put("sign", CommonUtils.signAfterMd5(params));
        Http.getHttpService().ReleaseDynamic(params)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<String>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(String o) {
                        ToastUtils.showShort("发布成功");
                        finish();
                    }

                    @Override
                    protected void onFail(int status, String message) {
                        // A server-side refusal shows the server's own message, and the screen
                        // stays open.
                        ToastUtils.showShort(message);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        ToastUtils.showShort("发布失败");
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }
}
