/*
 * Shows call records as four tabbed fragment pages and reacts to call-status events posted over
 * EventBus. Each page is a CallRecordFragment created with a type one higher than its tab index. A
 * status code from a CallReCoredEnity leads to one of three things: a re-posted CallOther event, a
 * short toast, or a recharge dialog that opens RechargeActivity.
 */
package com.elderix.project.module.message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.wallet.RechargeActivity;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.elderix.tutuyue.bean.socket.CallOther;
import com.elderix.tutuyue.bean.socket.CallReCoredEnity;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.vocie.yidui.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallRecordActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The array length sets the page count and each entry is a tab title, so adding a tab means
     * adding a title here.
     */
    private String[] titles = new String[]{"全部","拨打","接听","未评价"};

    @Override
    protected int getLayout() {
        return R.layout.activity_call_record;
    }

    @Override
    protected void updateActivityConfig(ActivityConfig activityConfig) {
        // The subscriber method below relies on EventBus being turned on through this config flag.
        activityConfig.setOpenEventBus(true);
    }
    @Override
    protected void initView() {
        setCenterTitle("通话记录");
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Tab index i yields fragment type i+1, so the four tabs map to types 1 through 4.
                return CallRecordFragment.getInstance(i+1);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // A limit of 4 exceeds the three neighbours any of the four pages can have, so every page
        // stays alive once it has been built.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCallotherEvent(CallReCoredEnity callReCoredEnity) {
        // Codes are compared as strings. Codes outside the listed cases fall to the default and
        // are ignored.
        switch (callReCoredEnity.getStautsCode()) {
            case "200":
            // Codes 200 and 205 both re-post a fresh CallOther event for other subscribers and
            // show nothing here.
            case "205":
                EventBus.getDefault().post(new CallOther());
                break;
            case "201":
                ToastUtils.showShort("格式错误");
                break;
            case "202":
                ToastUtils.showShort("对方未认证声优，无法给对方打电话");
                break;
            case "203":
                ToastUtils.showShort("对方开起了请匆打扰");
                break;
            case "204":
                showRechargeDialog();
                break;

            case "206":
                ToastUtils.showShort("用户正在通话中");
                break;
            default:

                break;
        }
    }
    private void showRechargeDialog(){
        EasyAlertDialogHelper.createOkCancelDiolag(this,
                "余额不足", "当前余额不足，是否前往充值", "前往", "取消", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {}

                    @Override
                    public void doOkAction() {
                        ActivityUtils.startActivity(RechargeActivity.class);
                    }
                }).show();
    }
}
