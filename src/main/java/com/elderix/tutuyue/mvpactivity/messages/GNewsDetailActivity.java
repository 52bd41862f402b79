/*
 * Shows one announcement. initView takes its id from the launching Intent and requests it from the
 * server with a signed parameter map. On success it fills the title bar, renders the body as HTML
 * and shows the header image only when a picture URL is given. The loading indicator shown when
 * the request starts is hidden in the observer's onFinish callback. Back navigation, from the
 * title bar or the system, finishes the activity.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.GGNews;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

public class GNewsDetailActivity extends BaseActivity {
    @BindView(R.id.title_attention)
    ActivityTitle titleAttention;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.tv_body)
    TextView tvBody;
    private Boolean isLive;

    @Override
    protected int getLayoutId() {
        return R.layout.gnews_detail_activity;
    }

    @Override
    protected void initView() {
        Intent in = getIntent();
        if (in != null) {
            String id = in.getStringExtra("id");
            isLive = in.getBooleanExtra("is_live", false);
            requestDatas(id);
        }
        titleAttention.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void requestDatas(String id) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("infoid", id);
        // The signature is computed before sign is put into the map, so the signed content is just
        // the infoid entry.
        map.put("sign", CommonUtils.signAfterMd5(map));
        Http.getHttpService().announcementInfo(map)
                .compose(CommonTransformer.compose())
                .subscribe(new BaseObserver<GGNews>(MyApp.getAppContext()) {
                    @Override
                    protected void onSuccess(GGNews info) {
                        try {
                            // The response can arrive after the views were unbound; a null tvTitle
                            // is taken as that case and the update is skipped.
                            if (tvTitle == null || info == null) {
                                return;
                            }
                            titleAttention.setTitle(info.getTitle());
                            // A null body shows empty text instead of passing null to
                            // Html.fromHtml.
                            tvBody.setText(info.getBody() == null ? "" : Html.fromHtml(info.getBody()));
                            // A null or empty picture URL hides the image view completely so it
                            // takes no space.
                            if (!TextUtils.isEmpty(info.getTitle_pic())) {
                                imgPic.setVisibility(View.VISIBLE);
                                ImageLoader.displayImg(GNewsDetailActivity.this, info.getTitle_pic(), imgPic);
                            } else {
                                imgPic.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }

                    }

                    @Override
                    protected void onError(ApiException e) {
                    }

                    @Override
                    protected void onFinish() {
                        // Hides the loading shown at the start of requestDatas.
                        hideLoading();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so the title bar's return button and the system back key behave the
        // same.
        finish();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }
}
