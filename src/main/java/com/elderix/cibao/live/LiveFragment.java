/*
 * Shows two tabs, a party list and a follow list, in a ViewPager whose tab strip is a
 * MagicIndicator built from the same titles array, and handles three toolbar buttons. Pressing the
 * publish button first checks the stored user's phone number, and only when one is set calls
 * SocketApi.getZhuboSatus. The EventBus subscriber onEventManThread then handles the reply by
 * showing a prompt, a toast or CreateRoomActivity. Every prompt goes through showNoticeDialog,
 * where one int type picks both the dialog text and what OK does.
 */
package com.elderix.cibao.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elderix.cibao.Login.BindPhoneActivity;
import com.elderix.cibao.mine.ShimingrenzhengActivity;
import com.elderix.cibao.person.EditPersonActivity;
import com.elderix.cibao.search.SearchActivity;
import com.elderix.cibao.web.LotteryActivity;
import com.elderix.cibao.widget.ChangeSizePagerTextView;
import com.elderix.cibao.widget.LeftPagerIndicator;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.libbase.config.FragmentConfig;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.project.common.manager.UserManager;
import com.elderix.project.event.A36Event;
import com.elderix.project.module.live.LiveFollowFragment;
import com.elderix.tutuyue.bean.UserData;
import com.elderix.tutuyue.mvpactivity.live.ApplyZhuboActivity;
import com.elderix.tutuyue.mvpactivity.live.CreateRoomActivity;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;
import com.elderix.tutuyue.utils.SocketApi;
import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class LiveFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Sets both the page count in the pager adapter and the tab count in the navigator, and
     * supplies the tab labels. getItem maps only position 1 to the follow page, so a third title
     * would get another party page unless getItem changes too.
     */
    private String[] titles = {"派对", "关注"};

    @Override
    protected void updateConfig(FragmentConfig config) {
        super.updateConfig(config);
        // Turns on the BaseFragment event bus option, which the @Subscribe handler
        // onEventManThread needs in order to receive A36Event.
        config.setOpenEventBus(true);
    }

    @OnClick({R.id.iv_publish_live, R.id.iv_search, R.id.iv_rank})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_publish_live://开播
                // Reads the single stored UserData row through the greenDAO unique() query. Its
                // phone number decides whether the status request is sent at all.
                UserData mUserData = DbHelper.getInstance().getDaoSession().getUserDataDao().queryBuilder().unique();
                if (ObjectUtils.isEmpty(mUserData.getUser_mobile_phone())) {
                    // With no phone number set, the user is only asked to bind one (type 4) and no
                    // request goes out.
                    showNoticeDialog(4);
                } else {
                    SocketApi.getZhuboSatus();
                }
                break;
            case R.id.iv_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.iv_rank:
                Bundle bundle = new Bundle();
                // The rank page opens as a web page in LotteryActivity, with the current user id
                // appended as the userid query value. The showTitle and is_live extras go with it.
                bundle.putString("web_url", "http://api.example:9001/Api/Rank/index.html?userid=" +
                        UserManager.getInstance().getUserId());
                bundle.putBoolean("showTitle", true);
                bundle.putBoolean("is_live", false);
                ActivityUtils.startActivity(bundle, LotteryActivity.class);
                break;
        }
    }

    /**
     * Types 1 to 5 each set a title and message. Any other value leaves both as empty strings, but
     * the dialog is still shown. Only type 2 makes the dialog non-cancelable.
     */
    private void showNoticeDialog(int type) {

        String title = "";
        String content = "";
        boolean isCancelable = true;
        if(type == 1){
            title = "请先通过实名认证";
            content = "根据政府相关政策,开播需要先通过实名认证,是否马上进行认证?";
        }else if(type == 2){
            title = "温馨提示";
            content = "实名认证正在审核中，请耐心等待~";
            isCancelable = false;
        }else if(type == 3){
            title = "温馨提示";
            content = "您还不是主播哦，是否前往申请？";
        }else if (type == 4){
            title= "温馨提示";
            content = "当前未绑定手机号码，是否前往绑定？";
        }else if (type == 5){
            title= "温馨提示";
            content = "申请主播需要设置形象照和声音签名,是否前往设置？";
        }

        // The listener captures the same type, so the OK action always matches the text shown. For
        // example, type 4 shows the bind-phone prompt and OK opens BindPhoneActivity. Type 2's OK
        // does nothing, and cancel does nothing for any type.
        EasyAlertDialogHelper.createOkCancelDiolag(_mActivity, title, content, isCancelable, new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {

            }

            @Override
            public void doOkAction() {
                if(type == 1){
                    ActivityUtils.startActivity(ShimingrenzhengActivity.class);
                }else if(type == 2){

                }else if(type == 3){
                    ActivityUtils.startActivity(ApplyZhuboActivity.class);
                }else if (type == 4){
                    ActivityUtils.startActivity(BindPhoneActivity.class);
                }else if (type == 5){
                    ActivityUtils.startActivity(EditPersonActivity.class);
                }
            }
        }).show();

    }

    //接受检查当前是否为主播的结果
    @Subscribe
    public void onEventManThread(A36Event mA36Event) {
        // "0" shows prompt type 3, whose OK opens ApplyZhuboActivity. "1" shows a toast saying the
        // application is under review. Any other string falls through to the last branch.
        String a = mA36Event.getMsg();
        if (a.equals("0")) {
            showNoticeDialog(3);
        } else if (a.equals("1")) {
            ToastUtils.showShort("您已提交主播申请，正在审核中...");
        } else {
            // Opening CreateRoomActivity is skipped whenever CommonUtils.isFastClick reports true.
            if (CommonUtils.isFastClick()) return;
            //是主播
            ActivityUtils.startActivity(CreateRoomActivity.class);
        }
    }

    @Override
    protected void initView() {
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Both pages come from the fragments' getInstance methods rather than being built
                // here. Position 1 is the follow page.
                return position != 1 ? LivePartyFragment.getInstance() : LiveFollowFragment.getInstance();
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
        // A limit of 2 covers both pages, so switching tabs does not destroy and recreate the
        // other page's view.
        viewPager.setOffscreenPageLimit(2);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each tab label grows from 13 to 17 and changes color when selected. Tapping a
                // label moves the pager to that tab's index.
                ChangeSizePagerTextView pagerTextView = new ChangeSizePagerTextView(context);
                pagerTextView.setNormalColor(ColorUtils.getColor(R.color.color_D3D8F8));
                pagerTextView.setSelectedColor(ColorUtils.getColor(R.color.color_21FFF0));
                pagerTextView.setSelectedSize(17);
                pagerTextView.setNormalSize(13);
                pagerTextView.setText(titles[index]);
                pagerTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The selection marker is a bar 15dp wide and 3dp high with corner radius 10,
                // drawn in the selected-label color.
                LeftPagerIndicator indicator = new LeftPagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setLineHeight(SizeUtils.dp2px(3));
                indicator.setColors(ColorUtils.getColor(R.color.color_21FFF0));
                return indicator;
            }


        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager to the indicator, so swipes and page changes move the highlight and the
        // marker.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Marks tab 0 as selected straight away, so the strip matches the pager's starting page.
        magicIndicator.onPageSelected(0);
    }

    @Override
    protected int getLayout() {
        // The layout must contain magic_indicator, viewpager, iv_publish_live, iv_search and
        // iv_rank, because the binding class looks up every one of them as a required view.
        return R.layout.fragment_live;
    }

}
