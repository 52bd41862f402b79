/*
 * Hosts a status-bar spacer, a ViewPager of VoiceChildFragment pages, a MagicIndicator of titles
 * bound to that pager, a search button and an iv_rank button. iv_rank opens either a web ranking
 * page or a publish dialog. initView builds both the pager adapter and the indicator adapter from
 * the same titles array, so their page counts match. currentPosition, kept by the page listener,
 * decides both the iv_rank icon and what a click on it does. setCurrentItem and
 * setCurrentDynamicItem let outside code switch pages once the views exist.
 */
package com.elderix.cibao.voice;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.elderix.cibao.search.SearchActivity;
import com.elderix.cibao.web.LotteryActivity;
import com.elderix.cibao.widget.ChangeSizePagerTextView;
import com.elderix.cibao.widget.LeftPagerIndicator;
import com.elderix.libbase.base.BaseFragment;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.mvpactivity.publish.PublishPictureActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVideoActivity;
import com.elderix.tutuyue.mvpactivity.publish.PublishVoiceActivity;
import com.elderix.tutuyue.utils.DialogUtils;
import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class VoiceFragment extends BaseFragment {
    @BindView(R.id.tv_status_height)
    TextView tvStatusHeight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_rank)
    ImageView ivRank;

    /**
     * Its length sets the page count of both the pager and the indicator.
     */
    private String[] titles = {"声优"};
    /**
     * Index of the selected page; onPageSelected writes it and onClickViewed reads it.
     */
    private int currentPosition = 0;


    @Override
    protected int getLayout() {
        return R.layout.voice_fragment;
    }

    @Override
    protected void initView() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        // The spacer takes the status bar's height, so the content below it starts under the bar.
        tvStatusHeight.setHeight(statusBarHeight);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 2 gives iv_rank the publish icon and any other index gives the ranking
                // icon; the click handler branches on the same value.
                currentPosition = position;
                if (position == 2)
                    ivRank.setImageResource(R.drawable.icon_publish);
                else ivRank.setImageResource(R.drawable.rank_new);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // getItem returns a fresh VoiceChildFragment. FragmentPagerAdapter calls it only when it
        // finds no fragment already added for that position in the child FragmentManager.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return VoiceChildFragment.getInstance();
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
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Each title gets normal and selected colors and sizes (17 and 20), and tapping it moves
        // the pager to that title's index.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ChangeSizePagerTextView pagerTextView = new ChangeSizePagerTextView(context);
                pagerTextView.setNormalColor(ColorUtils.getColor(R.color.color_D3D8F8));
                pagerTextView.setSelectedColor(ColorUtils.getColor(R.color.color_21FFF0));
                pagerTextView.setSelectedSize(20);
                pagerTextView.setNormalSize(17);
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
                // The indicator line is 22dp wide and 5dp high, converted to pixels, and drawn in
                // the selected title color.
                LeftPagerIndicator linePagerIndicator = new LeftPagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setLineWidth(SizeUtils.dp2px(22));
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(5));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.color_21FFF0));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator; the explicit
        // onPageSelected(0) marks the first title as selected at start.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        magicIndicator.onPageSelected(0);
    }

    @OnClick({R.id.tv_search, R.id.iv_rank})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.iv_rank:
                if (currentPosition == 2) {
                    showFabuDialog();
                } else {
                    String url = "http://line.example:9001/Api/Rank/index.html?userid=" + UserManager.getInstance().getUserId();
                    Bundle bundle = new Bundle();
                    bundle.putString("web_url", url);
                    bundle.putBoolean("showTitle", true);
                    ActivityUtils.startActivity(bundle, LotteryActivity.class);
                }
                break;
        }
    }

    private void showFabuDialog() {
        // Opens a bottom dialog. A click on the voice, picture or video image opens the matching
        // publish screen, and any click passed to this listener then dismisses the dialog.
        DialogPlus dialogPlus = DialogUtils.getDialog40(getContext(), R.layout.dialog_fabu, Gravity.BOTTOM, true, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.image_voice:
                        ActivityUtils.startActivity(PublishVoiceActivity.class);
                        break;
                    case R.id.img_picture:
                        ActivityUtils.startActivity(PublishPictureActivity.class);
                        break;
                    case R.id.img_video:
                        ActivityUtils.startActivity(PublishVideoActivity.class);
                        break;
                }
                dialog.dismiss();
            }
        });
        dialogPlus.getHolderView();
        dialogPlus.show();
    }


    /**
     * Selects page index 1. The null check covers calls made before the views are bound or after
     * unbind has cleared them.
     */
    public void setCurrentItem() {
        if (viewPager != null)
            viewPager.setCurrentItem(1);
    }

    /**
     * Selects page index 2, the index at which iv_rank opens the publish dialog instead of the
     * ranking page.
     */
    public void setCurrentDynamicItem() {
        if (viewPager != null)
            viewPager.setCurrentItem(2);
    }
}
