/*
 * Collects sex, nickname and birth date for a new account and sends them over the socket with
 * SocketApi.editInfo. The reply then arrives as a code in recCompleteMaterial. Code 300 fetches
 * the full user record over HTTP, replaces the locally stored user, starts the version check
 * service and opens MainActivity with the home data that came in through the intent. Other codes
 * only show a toast. The last submitted nickname is kept so that connectSuccess can resend the
 * command whenever the socket connects afterwards.
 */
package com.elderix.cibao.Login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.main.MainActivity;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.Http;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BaseObserver;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.bean.MenureserveResponse;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.socket.EditInfoCmd;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.service.CheckVersionService;
import com.elderix.tutuyue.transformer.CommonTransformer;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CompleteMaterialActivity extends BaseActivity {
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_male2)
    TextView tvMale2;
    @BindView(R.id.cl_male)
    ConstraintLayout clMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_female2)
    TextView tvFemale2;
    @BindView(R.id.cl_female)
    ConstraintLayout clFemale;
    @BindView(R.id.tv_wxzl)
    TextView tvWxzl;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    /**
     * 1 means male and 0 female. It stays 0 until a sex card is tapped, so submitting without a
     * choice sends 0.
     */
    private int sex = 0;
    private Calendar cal;
    private int year;
    private int month;
    private int day;
    /**
     * Stays null until a date is picked, and is sent as it stands in the edit command.
     */
    private String birth;
    private MenureserveResponse menureserveResponse;
    /**
     * Null until the first submit; from then on it holds the nickname that connectSuccess resends.
     */
    private String pendingNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_mater;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_main_bg));
        // Light mode off gives the status bar light icons over the main background color.
        BarUtils.setStatusBarLightMode(this, false);
    }

    private String userId;

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras leave userId and menureserveResponse null. A bundle without a userId
            // entry gives an empty string instead.
            userId = bundle.getString("userId", "");
            menureserveResponse = bundle.getParcelable("data");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cl_male, R.id.cl_female, R.id.tv_birth, R.id.tv_complete})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                if (TextUtils.isEmpty(getEditName())) {
                    ToastUtils.showShort("请输入昵称");
                    return;
                }
                // strip separator and bracket characters from the nickname
                String nickname;
                try {
                    // For example, "A-B,C|D" becomes "ABCD". The [ and | are escaped because
                    // replaceAll treats its first argument as a regex.
                    nickname = this.getEditName()
                            .replaceAll("\\[", "")
                            .replaceAll("]", "")
                            .replaceAll("<", "")
                            .replaceAll(">", "")
                            .replaceAll("【", "")
                            .replaceAll("】", "")
                            .replaceAll(",", "")
                            .replaceAll("，", "")
                            .replaceAll("\\|", "")
                            .replaceAll("-", "");
                } catch (Exception e) {
                    // If stripping throws, the trimmed name is sent unchanged.
                    nickname = this.getEditName();
                }
                pendingNickname = nickname;
                // Only the send happens here; the outcome arrives later in recCompleteMaterial.
                SocketApi.editInfo(new EditInfoCmd(userId, sex, nickname, birth, "0"));
                break;
            case R.id.tv_birth:
                getDate();
                DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months run from 0 to 11, hence the +1. For example, March 5,
                        // 1990 arrives as month 2 and is stored as "1990/3/5".
                        birth = year + "/" + (month + 1) + "/" + dayOfMonth;
                        tvBirth.setText(birth);
                    }
                };
                // The dialog opens on today's date, as read by getDate just above.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, onDateSetListener, year, month, day);
                // birth date from 1950 on, and at least 18 years (of 365 days) before now
                datePickerDialog.getDatePicker().setMinDate(-631180800000L);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 567648000000L);
                datePickerDialog.show();
                break;
            case R.id.cl_male:
                sex = 1;
                setSexSelect(true);
                break;
            case R.id.cl_female:
                sex = 0;
                setSexSelect(false);
                break;
        }
    }

    /**
     * true selects every male view and deselects every female view, and false does the reverse.
     * Either choice also makes the name, birth and complete views visible.
     */
    private void setSexSelect(boolean select) {
        clMale.setSelected(select);
        ivMale.setSelected(select);
        tvMale.setSelected(select);
        tvMale2.setSelected(select);
        clFemale.setSelected(!select);
        ivFemale.setSelected(!select);
        tvFemale.setSelected(!select);
        tvFemale2.setSelected(!select);
        setElseVisiable(true);
    }

    private void setElseVisiable(boolean b) {
        tvWxzl.setVisibility(b ? View.VISIBLE : View.GONE);
        editName.setVisibility(b ? View.VISIBLE : View.GONE);
        tvBirth.setVisibility(b ? View.VISIBLE : View.GONE);
        tvComplete.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Handles the socket reply codes; an empty value is ignored.
     */
    @Override
    protected void recCompleteMaterial(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        switch (value) {
            case "300":
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", userId);
                // sign is computed after userid is in the map.
                params.put("sign", CommonUtils.signAfterMd5(params));
                Http.getHttpService().getUseEditall(params)
                        .compose(CommonTransformer.<UserData>compose())
                        .subscribe(new BaseObserver<UserData>(MyApp.getAppContext()) {
                            @Override
                            protected void onSuccess(UserData userData) {
                                toast("登录成功");
                                // All stored users are deleted before the insert, so the fresh
                                // record is left as the only row.
                                DbHelper.getInstance().getDaoSession().getUserDataDao().deleteAll();
                                DbHelper.getInstance().getDaoSession().getUserDataDao().insert(userData);
                                checkVersion();
                                Bundle bundle = new Bundle();
                                // The home data received in initView is passed on to MainActivity
                                // under the key homeData.
                                bundle.putParcelable("homeData", menureserveResponse);
                                goActivity(MainActivity.class, bundle);
                                finish();
                            }

                            @Override
                            protected void onError(ApiException e) {
                                toast("修改失败");
                            }

                            @Override
                            protected void onFail(int code, String msg) {

                            }

                            @Override
                            protected void onFinish() {

                            }
                        });
                break;
            case "302":
                toast("参数不正确");
                break;
            case "303":
                toast("请选择日期");
                break;
            case "304":
                toast("邀请人不存在");
                break;
            case "305":
                toast("邀请码格式错误");
                break;
            default:
                toast("修改失败");
                break;
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void connectSuccess() {
        super.connectSuccess();
        // Resends using the current sex and birth values, which may have changed since the submit.
        if (pendingNickname != null) {
            SocketApi.editInfo(new EditInfoCmd(userId, sex, pendingNickname, birth, "0"));
        }
    }

    private void checkVersion() {
        Intent intent = new Intent(this, CheckVersionService.class);
        // From Android 8.0 (API 26), a background start of a plain service is restricted, so
        // startForegroundService is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Trimmed, so a name made only of spaces fails the empty check in onClickViewed.
     */
    private String getEditName() {
        return editName.getText().toString().trim();
    }
}
