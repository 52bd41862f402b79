/*
 * Sends the trimmed feedback text, together with the user's id and a sign, to the feedback
 * endpoint, and closes the page when the server accepts it with an empty answer. Errors are shown
 * as toasts and the page stays open with the text kept.
 */
package com.elderix.cibao.setting;

import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback: the typed text is posted to the server under the user's id; the page closes once it
 * is accepted.
 */
public class FeedBackActivity extends BaseActivity {

    private EditText etContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        setCenterTitle("意见反馈");
        etContent = findViewById(R.id.et_content);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming makes text of only spaces count as empty, so it is refused without a request.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", UserManager.getInstance().getUserId());
        params.put("content", content);
        // The sign covers userid and content, so it has to be worked out after both are put.
        params.put("sign", CommonUtils.signAfterMd5(params));
        PPHttp.<Object>post("Api/piaoliupingFeedBack.aspx")
                .params(params)
                .lifeCycle(this.bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onHttpSuccess(Object result) {
                    }

                    // Acceptance is handled here because the server answers with no body;
                    // onHttpSuccess with a body does nothing and leaves the page open.
                    @Override
                    public void onHttpSuccessEmpty() {
                        ToastUtils.showShort("提交成功，感谢您的反馈");
                        finish();
                    }

                    @Override
                    public void onHttpError(String code, String msg) {
                        // The typed text is kept so the user can send it again.
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
