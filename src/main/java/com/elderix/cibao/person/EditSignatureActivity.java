/*
 * Lets the user edit a personal signature text and hands the result back to the calling screen.
 * initView reads the starting text and an isFromEdit flag from the intent extras, fills the
 * EditText and keeps a "n/20" counter in step with it through a TextWatcher. The toolbar's
 * right-hand button checks the text, then either posts it to the server through saveInfo or
 * returns it straight away. isFromEdit chooses between these two paths, and each path sets its own
 * result code before finishing.
 */
package com.elderix.cibao.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑个人签名
 */

public class EditSignatureActivity extends BaseActivity {


    /**
     * Chooses what the done button does: true sends the text to the server first, false returns it
     * to the caller without any request. It stays false when the intent has no extras.
     */
    private boolean isFromEdit;
    @BindView(R.id.edit_sign)
    EditText mEtSign;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @Override
    protected void initView() {
        setCenterTitle("个性签名");
        setToolbarRightText("完成");
        getRightTextView().setTextColor(ColorUtils.getColor(R.color.app_white));

        // With no extras at all, the field keeps its layout hint and the counter keeps its layout
        // text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String signature = extras.getString("signature", "");
            isFromEdit = extras.getBoolean("isFromEdit", false);
            // An empty or missing signature only sets a hint. Otherwise the old text is shown and
            // the counter starts at its length; for example, "hello" gives 5/20.
            if (TextUtils.isEmpty(signature)) {
                mEtSign.setHint("请输入个性签名");
            } else {
                mEtSign.setText(signature);
                tvCount.setText(signature.length() + "/20");
            }
        }

        // The watcher is added after the setText above, so it does not fire for the initial text.
        // That is why the branch above sets the counter itself.
        mEtSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the counter from the whole current text after every edit, counting
                // chars rather than words.
                tvCount.setText(editable.toString().length() + "/20");
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_sign;
    }

    @Override
    protected void setToolbarRightTextClick() {
        // The text is trimmed and passed through CommonUtils.replaceText before the empty check,
        // so input made only of spaces is rejected. The same processing is repeated for the value
        // that is actually sent or returned.
        if (TextUtils.isEmpty(CommonUtils.replaceText(mEtSign.getText().toString().trim()))) {
            ToastUtils.showShort("个性签名不能为空！");
            return;
        }
        if (isFromEdit) {
            saveInfo(CommonUtils.replaceText(mEtSign.getText().toString().trim()));
        } else {
            Intent intent = new Intent();
            intent.putExtra("signature", CommonUtils.replaceText(mEtSign.getText().toString().trim()));
            // On this path the caller receives result code 4 with the text under "signature".
            setResult(4, intent);
            finish();
        }

    }


    /**
     * Posts the new signature for the current user. On code "200" it returns the text with result
     * code 10001 and closes the screen; any other code keeps the screen open and shows the
     * server's message.
     */
    private void saveInfo(String signStr) {
        Map<String, String> param = new HashMap<>();
        param.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed while the map holds only userid, so user_sign, added next, is not
        // covered by it.
        String currentTime = CommonUtils.signAfterMd5(param);
        param.put("sign", currentTime);
        param.put("user_sign", signStr);

        PPHttp.post("Api/piaoliupingUserInfoEdit.aspx").params(param).lifeCycle(bindUntilDestroy()).execute(new EduProgressHttpCallBack<Object>(EditSignatureActivity.this) {
            @Override
            public void onHttpSuccess(Object o) {

            }

            @Override
            public void onHttpSuccess(ApiResult<Object> apiResult) {
                if (apiResult.getCode().equals("200")) {
                    ToastUtils.showShort("提交成功，等待审核");
                    // After a successful save, the socket layer is notified for the current user
                    // before the result is set.
                    SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                    Intent intent = new Intent();
                    intent.putExtra("signature", signStr);
                    setResult(10001, intent);
                    finish();
                } else {
                    ToastUtils.showShort(apiResult.getMsg());
                }
            }

            @Override
            public void onHttpError(String errCode, String errMsg) {

            }
        });
    }

}
