/*
 * Lets a user reset a forgotten password by phone. Typing in the phone field toggles the selected
 * look of the get-code button. A click on tv_get_code validates the number and posts an SMS code
 * request. A click on tv_register validates all three inputs and posts the new password together
 * with the code. Both requests build a parameter map, add a sign computed over the entries already
 * in it, and hand it to PPHttp with bindUntilDestroy() as the lifecycle. The view fields are
 * filled and cleared by ForgetPsdActivity_ViewBinding.
 */
package com.elderix.cibao.Login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.tutuyue.annotation.LayoutId;
import com.elderix.tutuyue.utils.CommonUtils;
import com.vocie.yidui.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * getLayout reads this annotation, so the layout shown is R.layout.activity_forget_psd.
 */
@LayoutId(id = R.layout.activity_forget_psd)
public class ForgetPsdActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // With the toolbar off, the iv_back image, handled in onClickViewed, is the screen's back
        // control.
        config.setToolbar(false);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
        // The status bar is made transparent above, so this margin keeps the back button below the
        // bar rather than under it.
        BarUtils.addMarginTopEqualStatusBarHeight(ivBack);
    }

    @Override
    protected int getLayout() {
        // Looks the annotation up on the runtime class and returns its id.
        LayoutId annotation = getClass().getAnnotation(LayoutId.class);
        return annotation.id();
    }

    @Override
    protected void initView() {
        setCenterTitle("忘记密码");
    }

    /**
     * One handler serves three ids and branches on the clicked view's id; each click first passes
     * through the debouncing listener set up in the binding class.
     */
    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_register})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register:
                // Checks run in order: empty phone, empty code, empty password, then phone format.
                // The first failure shows its toast and returns before any request. For example, a
                // blank phone with code and password filled only reports the empty phone.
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
                if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", getEditPhone());
                params.put("verifycode", getEditCode());
                // The password is trimmed by getEditPsd and sent as CommonUtils.md5 of that text.
                params.put("password", CommonUtils.md5(getEditPsd()));
                // The argument is evaluated before the put, so the sign covers only mobile,
                // verifycode and password. Any field added after this line would be left out of
                // the signature.
                params.put("sign", CommonUtils.signObjectMd5(params));
                PPHttp.post("Api/piaoliupingFindPassWord.aspx")
                        .params(params)
                        .lifeCycle(bindUntilDestroy())
                        .execute(new EduProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onHttpSuccess(ApiResult<Object> result) {
                                // Only the code "200" closes the screen. Any other code shows the
                                // server's message and leaves the form filled in.
                                if (result.getCode().equals("200")){
                                    ToastUtils.showShort("修改成功！");
                                    ForgetPsdActivity.this.finish();
                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            }

                            @Override
                            public void onHttpSuccess(Object o) {

                            }

                            @Override
                            public void onHttpError(String errorCode, String errorMsg) {

                            }
                        });
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(getEditPhone())) {
                    ToastUtils.showShort("手机号码不能为空！");
                    return;
                } else if (!CommonUtils.isPhone(getEditPhone())) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }
                // Runs after validation, so an invalid number still gets its toast. A click for
                // which isFastClick(100) reports true sends no SMS request.
                if (CommonUtils.isFastClick(100)) {
                    return;
                }
                Map<String, Object> params2 = new HashMap<>();
                // The SMS endpoint takes the number under "mobiles", not the "mobile" key used by
                // the reset call.
                params2.put("mobiles", getEditPhone());
                params2.put("typeid", "0");
                params2.put("sign", CommonUtils.signObjectMd5(params2));

                PPHttp.post("Api/SMS/jumeng/piaoliupingcp_sendsms.aspx")
                        .params(params2)
                        .lifeCycle(bindUntilDestroy())
                        .execute(new EduProgressHttpCallBack<Object>(this) {
                            @Override
                            public void onHttpSuccess(ApiResult<Object> result) {
                                if (result.getCode().equals("200")){
                                    ToastUtils.showShort("发送成功");
                                    // The countdown starts only after the server confirms the
                                    // send. The button is passed as a WeakReference, so the timer
                                    // does not hold the TextView strongly.
                                    CommonUtils.startTimer(ForgetPsdActivity.this, new WeakReference<TextView>(mTvGetCode), "发送验证码", 60, 1);
                                } else {
                                    ToastUtils.showShort(result.getMsg());
                                }
                            }

                            @Override
                            public void onHttpSuccess(Object o) {

                            }

                            @Override
                            public void onHttpError(String errorCode, String errorMsg) {

                            }
                        });
                break;
        }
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
                // Runs on every edit and only changes how the button looks. The tv_get_code click
                // branch re-checks the number itself.
                mTvGetCode.setSelected(CommonUtils.isPhone(getEditPhone()));
            }
        });
    }

    /**
     * All three getters trim, so a field holding only spaces counts as empty in the checks in
     * onClickViewed.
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
}
