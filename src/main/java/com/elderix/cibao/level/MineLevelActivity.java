/*
 * Shows a screen with two swipeable pages, each a MineLevelWealthFragment built with type 0 or 1,
 * under a tab strip bound to the pager. The base toolbar is turned off and a back image finishes
 * the activity instead. Tab labels come from titles through getPageTitle, so titles sets both the
 * page count and the labels.
 */
package com.elderix.cibao.level;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.libbase.config.ActivityConfig;
import com.vocie.yidui.R;

/**
 * 我的等级
 */
public class MineLevelActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tabLayout)
    XTabLayout xTabLayout;

    /**
     * Index 0 labels the type 0 page and index 1 the type 1 page; an extra entry would add a page
     * that getItem builds as type 0.
     */
    private String[] titles = {"财富等级", "魅力等级"};

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The status bar is made transparent, so the next line gives the tab strip a top margin
        // equal to the bar's height to keep it below the bar.
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent));
        BarUtils.addMarginTopEqualStatusBarHeight(xTabLayout);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_level;
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finish();
    }

    @Override
    protected void updateActivityConfig(ActivityConfig config) {
        super.updateActivityConfig(config);
        // The layout carries its own back image, so the base toolbar is disabled.
        config.setToolbar(false);
    }

    @Override
    protected void initView() {

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 1 builds the type 1 fragment; position 0, and any other position,
                // builds type 0.
                return position != 1 ? MineLevelWealthFragment.getInstance(0) : MineLevelWealthFragment.getInstance(1);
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
        // Creates one tab per page, labelled from getPageTitle.
        xTabLayout.setupWithViewPager(mViewPager);
    }

}
