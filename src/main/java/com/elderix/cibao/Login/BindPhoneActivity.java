/*
 * Binds a phone number to the signed-in account. The user enters a phone number, asks for an SMS
 * code, then enters the code and the password twice and submits from the toolbar. The get-code tap
 * and the submit each check their own inputs. Each then posts a signed parameter map through
 * PPHttp, with the request tied to the activity's lifetime. A successful send starts a timer on
 * the get-code button; a successful bind updates the cached UserData with the new number, notifies
 * the socket and closes the screen.
 */
package com.elderix.cibao.Login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.ProgressHttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.edit_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_sure_psd)
    EditText mEtSurePsd;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setCenterTitle("绑定手机");
        setToolbarRightText("提交");
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows. The phone
     * format check comes after the password match.
     */
    @Override
    protected void setToolbarRightTextClick() {
        if (TextUtils.isEmpty(getEditPhone())) {
            ToastUtils.showShort("手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(getEditCode())) {
            ToastUtils.showShort("验证码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(getEditPsd())) {
            ToastUtils.showShort("密码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(getEditPsd())) {
            ToastUtils.showShort("密码不能为空！");
            return;
        }
        if (!getEditPsd().equals(getEditSurePsd())) {
            ToastUtils.showShort("两次密码不一致，请重新输入！");
            return;
        }
        if (!CommonUtils.isPhone(getEditPhone())) {
            ToastUtils.showShort("请填写正确的手机号码");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", UserManager.getInstance().getUserId());
        params.put("PhoneNumbers", getEditPhone());
        params.put("MobileCode", getEditCode());
        params.put("SmsPlatform", "1");
        // Only the MD5 digest of the trimmed password is sent, never the typed text.
        params.put("PassWord", CommonUtils.md5(getEditPsd()));
        // Sign is computed from the map once every other key is in it, which is why it is added
        // last.
        params.put("Sign", CommonUtils.signAfterMd5(params));
        // bindUntilDestroy ties the request to this activity's lifetime, and the callback is built
        // with the activity passed in.
        PPHttp.post("Api/piaoliupingBindPhoneNumbers.aspx")
                .params(params)
                .lifeCycle(bindUntilDestroy())
                .execute(new ProgressHttpCallBack<Object>(this) {
                    @Override
                    public void onError(HttpException e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("绑定成功");
                        // The cached user is read, given the number still in the phone field and
                        // written back through UserManager, so later reads see the bound number.
                        UserData userData = UserManager.getInstance().getUserData();
                        SocketApi.sendSaveInfoSucc(userData.getUserid());
                        userData.setUser_mobile_phone(getEditPhone());
                        UserManager.getInstance().setUserData(userData);
                        finish();
                    }
                });
    }

    @Override
    protected void initListener() {
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Marks the get-code button selected only while the text passes
                // CommonUtils.isPhone. This is visual only, because the click handler repeats both
                // phone checks itself.
                mTvGetCode.setSelected(CommonUtils.isPhone(getEditPhone()));
            }
        });
    }

    @OnClick({R.id.tv_get_code})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                }
                if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }
                // A rapid repeat tap is dropped here, after validation, so no second SMS request
                // is posted for it.
                if (CommonUtils.isFastClick()) {
                    return;
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobiles", getEditPhone());
                params.put("typeid", "0");
                // sign is computed after mobiles and typeid are already in the map.
                params.put("sign", CommonUtils.signAfterMd5(params));
                PPHttp.post("Api/SMS/jumeng/piaoliupingcp_sendsms.aspx")
                        .params(params)
                        .lifeCycle(bindUntilDestroy())
                        .execute(new ProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onError(HttpException e) {
                                ToastUtils.showShort(e.getMessage());
                            }

                            @Override
                            public void onSuccess(Object o) {
                                // The button is passed inside a WeakReference, so the timer holds
                                // it only weakly.
                                CommonUtils.startTimer(BindPhoneActivity.this, new WeakReference<>(mTvGetCode), "发送验证码", 60, 1);
                                ToastUtils.showShort("发送成功");
                            }
                        });
                break;
        }
    }

    /**
     * Every getter trims, so input made only of spaces counts as empty. Passwords also lose edge
     * whitespace before they are compared and hashed.
     */
    private String getEditPhone() {
        return mEtPhone.getText().toString().trim();
    }

    private String getEditCode() {
        return mEtCode.getText().toString().trim();
    }

    private String getEditPsd() {
        return mEtPsd.getText().toString().trim();
    }

    private String getEditSurePsd() {
        return mEtSurePsd.getText().toString().trim();
    }
}
