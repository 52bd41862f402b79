/*
 * Shows and submits the user's payout account, either a bank card with its branch address or an
 * Alipay account. initView loads the single local user row and, when the intent's caiwu_auth_type
 * is 1 or 3, fetches the saved account and makes the form read-only; otherwise the blank form is
 * left for input. The radio group listener switches hints, labels and the address field between
 * the two account kinds. The submit handler validates, signs and posts the fields, then rewrites
 * the local user row and closes.
 */
package com.elderix.cibao.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.http.PPHttp;
import com.elderix.project.common.httputil.EduProgressHttpCallBack;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.model.data.BankAuthData;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 财务认证
 */
public class CaiwuRZActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_address)
    EditText mEtAddress;
    @BindView(R.id.edit_account)
    EditText mEtAccount;
    @BindView(R.id.radio_bank)
    RadioButton radioBank;
    @BindView(R.id.radio_alipay)
    RadioButton radioAlipay;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Local user row read in initView; submit sets its audi_bank field and writes it back, so it
     * must be loaded before the button is used.
     */
    private UserData mUserData;

    @Override
    protected void initListener() {
        // Bank mode makes the address editable and clears it; Alipay mode fills the address with
        // the fixed text 支付宝 and locks it, so in Alipay mode the address check on submit always
        // passes.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_bank) {
                    mEtAccount.setHint("请填写您的银行卡号");
                    mEtAddress.setHint("请填写您的开户行地址");
                    mEtAddress.setText("");
                    tvAddress.setText("开户行地址 : ");
                    mEtAddress.setEnabled(true);
                } else if (checkedId == R.id.radio_alipay) {
                    mEtAccount.setHint("请填写您的支付宝账号");
                    mEtAddress.setText("支付宝");
                    tvAddress.setText("支付方式 : ");
                    mEtAddress.setEnabled(false);
                }
            }
        });
        // Checking after the listener is attached fires it, so the form opens in Alipay mode;
        // reversing these two steps would skip that setup.
        rg.check(R.id.radio_alipay);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_caiwu_renzheng;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // greenDAO's unique() returns the one matching row, so the local table is expected to hold
        // a single user.
        mUserData=DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        tvName.setText(mUserData.getUser_true_name());

        // Only caiwu_auth_type values of 1 or 3 open the read-only details view; missing extras,
        // the default of -1 or any other value open the empty form.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && (bundle.getInt("caiwu_auth_type", -1) == 1
                || bundle.getInt("caiwu_auth_type", -1) == 3)) {
            getDataFormNet();
            setCenterTitle("财务认证详情");
        } else {
            setCenterTitle("财务认证");

        }

    }

    /**
     * Fetches the saved account for the current user and shows it locked; the sign is computed
     * before it is added, so it covers only userid.
     */
    private void getDataFormNet() {
        Map<String, Object> map = new HashMap<>();
        map.put("userid", UserManager.getInstance().getUserId());
        map.put("sign", CommonUtils.signObjectMd5(map));
        PPHttp.get("Api/piaoliupingbankconfirmation.aspx")
                .params((Object) map)
                .lifeCycle(bindUntilDestroy())
                .execute(new EduProgressHttpCallBack<BankAuthData>(this) {
                    @Override
                    public void onHttpSuccess(BankAuthData data) {
                        // Hiding submit and disabling both inputs turns the form into a read-only
                        // record.
                        btnSubmit.setVisibility(View.GONE);
                        mEtAddress.setEnabled(false);
                        mEtAccount.setEnabled(false);
                        // A saved address equal to the Alipay literal that the radio listener
                        // writes marks an Alipay account; each branch hides the other radio so
                        // only the recorded kind is shown.
                        if (data.getBank_addres().equals("支付宝")) {
                            llAddress.setVisibility(View.GONE);
                            radioBank.setVisibility(View.GONE);
                            rg.check(R.id.radio_alipay);
                        } else {
                            llAddress.setVisibility(View.VISIBLE);
                            radioAlipay.setVisibility(View.GONE);
                            rg.check(R.id.radio_bank);
                        }
                        // These run after rg.check because the listener's bank branch clears and
                        // re-enables the address field; setting the text and disabling afterwards
                        // restores the fetched value and the lock.
                        mEtAccount.setText(data.getBank_id_number());
                        mEtAddress.setText(data.getBank_addres());
                        mEtAddress.setEnabled(false);
                    }

                    @Override
                    public void onHttpError(String errCode, String msg) {

                    }
                });
    }

    @OnClick(R.id.btn_submit)
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Inputs are trimmed, so whitespace-only entries are rejected as empty.
                if (TextUtils.isEmpty(getEditAccount())) {
                    ToastUtils.showShort("账号不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(getEditAddress())) {
                    ToastUtils.showShort("开户行地址不能为空！");
                    return;
                }

                // This request reads userid from shared preferences rather than UserManager; the
                // sign covers the three fields above it and is added last, so it is not part of
                // its own input.
                Map<String, String> map = new HashMap<>();
                map.put("userid", SharepreferencesUtils.getString("user_ID", ""));
                map.put("cardnumber", getEditAccount());
                map.put("backaddress", getEditAddress());
                map.put("sign", CommonUtils.signAfterMd5(map));

                // The loading state shown here is cleared in onFinish.
                showLoading();
                Http.getHttpService().financial(map)
                        .compose(CommonTransformer.compose())
                        .subscribe(new BaseObserver<Object>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(Object result) {
                                ToastUtils.showShort("提交成功，请耐心等待审核");
                                // Deleting all rows and then inserting the held object replaces
                                // the local user record with one whose audi_bank is 1, keeping the
                                // table at one row.
                                DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                mUserData.setAudi_bank(1);
                                DbHelper.getInstance().getDaoSession().getUserDataDao().insert(mUserData);
                                // The screen closes only on success; errors just show their
                                // message when one is present, leaving the form open for another
                                // try.
                                finish();
                            }

                            @Override
                            protected void onError(ApiException e) {
                                if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }

                            @Override
                            protected void onFail(int errCode, String msg) {

                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtils.showShort(msg);
                                }
                            }

                            @Override
                            protected void onFinish() {
                                showContent();
                            }
                        });

                break;
        }
    }

    private String getEditAddress() {
        return mEtAddress.getText().toString().trim();
    }

    private String getEditAccount() {
        return mEtAccount.getText().toString().trim();
    }
}
