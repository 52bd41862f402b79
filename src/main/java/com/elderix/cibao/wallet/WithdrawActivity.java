/*
 * Screen where the user asks to withdraw an amount of diamonds. initView fills the balance and fee
 * labels and loads the locally stored UserData once. The confirm button then runs a chain of
 * checks: bound phone, identity verification, financial verification, then amount format. Only
 * when all of them pass does it send the request over the socket. The outcome comes back later as
 * a SocketEvent handled in onReceviceWithdraw, while DemonEvent posts refresh the balance label;
 * both arrive through EventBus, which updateActivityConfig enables.
 */
package com.elderix.cibao.wallet;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.Login.BindPhoneActivity;
import com.elderix.cibao.mine.CaiwuRZActivity;
import com.elderix.cibao.mine.ShimingrenzhengActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.DemonEvent;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.bean.eventbus.SocketEvent;
import com.elderix.tutuyue.utils.DialogUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity{

    @BindView(R.id.edit_num)EditText mEtNum;
    @BindView(R.id.tv_diamond_count)TextView tvDiamondCount;
    @BindView(R.id.tv_service_change)TextView tvServiceChange;

    /**
     * Single UserData row read from the local database in initView with greenDAO's unique(), so it
     * is null when no row exists; the confirm handler treats that like a missing phone number.
     */
    private UserData mUserData;

    @Override
    protected void initView() {

        setCenterTitle("提现");
        setToolbarRightText("提现规则");
        tvDiamondCount.setText( SharepreferencesUtils.getString("diamondTotal", "0"));
        mUserData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
        try {
            // The charge is a fraction scaled to a whole percent by truncation: 0.05 gives 5.0,
            // cast to 5, shown as 5%. Any exception, such as a null mUserData, falls back to the
            // fixed 6% text.
            tvServiceChange.setText("提现手续费用："+(int)(mUserData.getUser_service_charge()*100.0) + "%");
        }catch (Exception e){
            tvServiceChange.setText("提现手续费用：6%");
        }
    }

    @Override
    protected void setToolbarRightTextClick() {
        DialogPlus dialogPlus = DialogUtils.getDialog40(
                WithdrawActivity.this, R.layout.dialog_withdraw_rule, Gravity.CENTER,
                true, new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Only the close icon and the OK button dismiss the rules dialog; other
                        // clicks inside it are ignored.
                        if(view.getId() == R.id.iv_close||view.getId() == R.id.btn_ok){
                            dialog.dismiss();
                        }
                    }
                });
        dialogPlus.show();
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        super.updateActivityConfig(activityConfig);
        // Turns on EventBus for this activity; the two @Subscribe handlers below are how
        // withdrawal results and balance updates reach this screen.
        activityConfig.setOpenEventBus(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_withdraw;
    }

    @OnClick(R.id.btn_sure)
    public void onClickViewed(View view){
        switch (view.getId()){
            case R.id.btn_sure:
                // Checks run in a fixed order and each failure returns early, so one tap reports
                // at most one missing step. For both verification statuses, 0 or 2 prompts the
                // user to start it (dialog type 1 for identity, 3 for financial), and 1 shows a
                // pending notice (type 2). Any other value falls through to the next check.
                if(mUserData == null || ObjectUtils.isEmpty(mUserData.getUser_mobile_phone())){
                    showNoticeDialog(4,"当前未绑定手机号码，是否前往绑定？");
                    return;
                }
                //1、判断实名认证信息
                if(mUserData.getAudi_Authentication()==0||mUserData.getAudi_Authentication()==2){
                    showNoticeDialog(1,"当前未实名验证，是否前往？");
                    return;
                }else if(mUserData.getAudi_Authentication()==1){
                    showNoticeDialog(2,"实名认证正在审核中，请稍后再来哟！");
                    return;
                }
                // 2、判断财务认证信息
                if(mUserData.getAudi_bank()==0||mUserData.getAudi_bank()==2){
                    showNoticeDialog(3,"当前未财务认证，是否前往？");
                    return;
                }else if(mUserData.getAudi_bank()==1){
                    showNoticeDialog(2,"财务认证正在审核中，请稍后再来哟！");
                    return;
                }
                // 3、判断编辑框是否为空
                if(TextUtils.isEmpty(getEditNum())){
                    ToastUtils.showShort("提现不能为空！");
                    return;
                } else if (getEditNum().matches("0+")) {
                    // All-zero input such as "000" lands here; it would otherwise pass the
                    // multiple-of-1000 check, since 0 % 1000 is 0.
                    ToastUtils.showShort("提现金额必须大于0");
                    return;
                }
                //4、提现数量必须是1000的整数倍
                try {
                    // For example "2500" leaves 500 and is rejected, while "3000" passes. Text
                    // that is not a whole number, such as "1.5", or one too large for a long,
                    // throws and shows the invalid-number toast.
                    if (Long.parseLong(getEditNum()) % (long)1000 != (long)0) {
                        ToastUtils.showShort("提现必须是1000的整数倍");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showShort("提现失败，请输入正确的数字");
                    return;
                }
                // No result is awaited here: the reply is handled in onReceviceWithdraw, and the
                // input stays filled until a 500 status clears it.
                SocketApi.sendWithdraw(UserManager.getInstance().getUserId(), getEditNum());
                break;
        }
    }



    public String getEditNum(){
        return mEtNum.getText().toString().trim();
    }

    @Subscribe
    public void onEventMainThread(DemonEvent event) {
        tvDiamondCount.setText("钻石余额："+event.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceviceWithdraw(SocketEvent socketEvent) {
        try {
            // Only socket replies with command id X17 are handled, and unlisted status codes do
            // nothing. An exception, such as from a null id or status, is caught, so that event is
            // dropped.
            if (socketEvent.getCmId().equals("X17")) {
                switch (socketEvent.getStatusCode()) {
                    case "500":
                        mEtNum.setText("");
                        mEtNum.setHint("请输入提现数量");
                        ToastUtils.showShort("提交成功，请耐心等待");
                        break;
                    case "501":
                        ToastUtils.showShort("账户余额不足提现要求");
                        break;
                    case "301":
                        ToastUtils.showShort("提现失败，请输入正确的数字");
                        break;
                }
            }
        }catch (Exception e){}
    }


    private void showNoticeDialog(final int type,String msg){

        EasyAlertDialogHelper.createOkCancelDiolag(this, "温馨提示",
                msg, true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {

                    }

                    @Override
                    public void doOkAction() {
                        // Type 2 has no branch, so for pending-review notices OK starts no screen.
                        if(type==1){
                            ActivityUtils.startActivity(ShimingrenzhengActivity.class);
                        }else if(type==3){
                            ActivityUtils.startActivity(CaiwuRZActivity.class);
                        }else if(type==4){
                            ActivityUtils.startActivity(BindPhoneActivity.class);
                        }

                    }
                }).show();
}
}
