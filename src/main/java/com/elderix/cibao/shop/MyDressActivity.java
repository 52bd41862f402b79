/*
 * Hosts a two-page pager of the user's decorations, frames first and mounts second, with a
 * pill-shaped tab bar above it. The pager adapter and the navigator adapter both read the same
 * titles array, so its length and order set the page count and the tab labels. The tab bar is
 * bound to the pager so that swiping and tapping stay in step, and the gift animation view is
 * cleared when the activity is destroyed.
 */
package com.elderix.cibao.shop;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.base.BaseActivity;
import com.vocie.yidui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 我的装扮
 */
public class MyDressActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;

    /**
     * The order must match getItem: index 0 is the frame page and index 1 the mount page.
     */
    private String[] titles = { "头像框","坐骑"};


    @Override
    protected int getLayout() {
        return R.layout.activity_my_dress;
    }


    @Override
    protected void initView() {
        setCenterTitle("我的装扮");
        // A limit equal to the page count keeps both pages created and retained rather than
        // recreated when the user switches tabs.
        viewpager.setOffscreenPageLimit(titles.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 1 returns the frame page, so index 0 lands in the
                // default branch.
                switch (position){
                    case 1:
                        return MyCarFragment.getInstance();
                    default:
                        return MyHeadFrameFragment.getInstance();
                }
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
        magicIndicator.setBackgroundResource(R.drawable.shape_333_99);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the bar's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(13));
                clipPagerTitleView.setTextColor(ColorUtils.getColor(R.color.color_D3D8F8));
                // The part of the title covered by the moving indicator is drawn in the clip
                // color, and the rest in the normal text color.
                clipPagerTitleView.setClipColor(ColorUtils.getColor(R.color.app_white));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager, and ViewPagerHelper then moves the
                        // indicator.
                        viewpager.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = SizeUtils.dp2px(35);
                float borderWidth = SizeUtils.dp2px(1);
                // The indicator fills the 35dp bar minus a 1dp border at top and bottom: 35 - 2*1
                // = 33dp tall, with a radius of 16.5dp for fully round ends, and shifted 1dp so
                // the border stays visible.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(ColorUtils.getColor(R.color.color_6D79EF));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll events to the indicator so that it follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
    }
}
