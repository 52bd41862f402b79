/*
 * Lets the user edit a nickname and save it to the server. initView fills the field from the
 * "nick" extra. The toolbar's right text runs the save: the input is cleaned and must not be
 * empty, then a signed POST is sent. On code "200" it sends a socket notice, returns the nickname
 * as "nickName" with RESULT_OK and closes; otherwise it shows the server message or the error
 * text.
 */
package com.elderix.cibao.person;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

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
 * 编辑昵称: starts from the "nick" extra, saves the new nickname to the server and hands it back
 * to the caller as "nickName".
 */
public class EditNickActivity extends BaseActivity {
    private EditText etNick;

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_nick;
    }

    @Override
    protected void initView() {
        setCenterTitle("昵称");
        setToolbarRightText("完成");
        etNick = findViewById(R.id.et_nick);
        etNick.setText(getIntent().getStringExtra("nick"));
    }

    @Override
    protected void setToolbarRightTextClick() {
        // The input is trimmed first and then passed through replaceText; the result is both what
        // is checked for emptiness and what is sent.
        String nick = CommonUtils.replaceText(etNick.getText().toString().trim());
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.showShort("昵称不能为空！");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("userid", UserManager.getInstance().getUserId());
        // The sign is computed while the map holds only userid, so nickName is sent but is not
        // covered by the signature. Adding nickName before this line would change the sign value.
        param.put("sign", CommonUtils.signAfterMd5(param));
        param.put("nickName", nick);
        PPHttp.post("Api/piaoliupingUserInfoEdit.aspx").params(param).lifeCycle(bindUntilDestroy()).execute(new EduProgressHttpCallBack<Object>(this) {
            @Override
            public void onHttpSuccess(Object o) {

            }

            @Override
            public void onHttpSuccess(ApiResult<Object> apiResult) {
                // Success is judged by the result's code string. A response with any other code
                // keeps the screen open and shows the server's message.
                if (apiResult.getCode().equals("200")) {
                    SocketApi.sendSaveInfoSucc(UserManager.getInstance().getUserId());
                    Intent intent = new Intent();
                    intent.putExtra("nickName", nick);
                    // The caller reads the new name from the "nickName" extra of this result.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort(apiResult.getMsg());
                }
            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }
}
