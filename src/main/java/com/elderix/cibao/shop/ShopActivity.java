/*
 * Hosts a three-tab shop: a ViewPager of fragments with a MagicIndicator tab strip tied to it, a
 * toolbar action that opens the dress-up screen, and an SVGA view that fragments can play through
 * playAnim. The pager, the tab strip and its count all read from titles, so they stay the same
 * size. An intent extra chooses whether the third tab opens first instead of the first.
 */
package com.elderix.cibao.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.tutuyue.bean.MsgBean;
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

public class ShopActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @BindView(R.id.svgAnim)
    SvgaGiftAnimView svgaGiftAnimView;


    /**
     * The titles decide the page count for both the pager and the tab strip, and provide each
     * tab's label.
     */
    private String[] titles = new String[]{"头像框", "坐骑", "礼物"};

    @Override
    protected void initView() {

        setCenterTitle("道具商城");
        setToolbarRightText("我的装扮");
        // A limit equal to the page count keeps every page alive while the user switches tabs.
        viewpager.setOffscreenPageLimit(titles.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                switch (position) {
                    case 1:
                        return new CarFragment();
                    case 2:
                        return new MvpShopFragment();
                    case 3:
                        return new LianghaoFragment();
                    default:
                        return new UserEmployFrameFragment();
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
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view wraps the clip title view, which draws its text in the clip
                // colour where the indicator passes under it.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                clipPagerTitleView.setTextSize(SizeUtils.dp2px(13));
                clipPagerTitleView.setTextColor(ColorUtils.getColor(R.color.color_D3D8F8));
                clipPagerTitleView.setClipColor(ColorUtils.getColor(R.color.app_white));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);

                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float mLineHeight = SizeUtils.dp2px(35);
                float mYOffset = SizeUtils.dp2px(1);
                // Shrinks the 35dp line by 1dp at the top and the bottom, giving 33dp, and a
                // radius of half that height rounds the ends into a pill behind the selected
                // title.
                indicator.setLineHeight(mLineHeight - 2 * mYOffset);
                indicator.setRoundRadius(indicator.getLineHeight() / 2);
                indicator.setYOffset(mYOffset);
                indicator.setColors(ColorUtils.getColor(R.color.color_6D79EF));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewpager);
        // With no extras, or with isFromMvp false, the first tab opens; with isFromMvp true, tab 2
        // (the third tab) opens. Calling onPageSelected directly keeps the strip in step even when
        // the pager reports no page change.
        if (getIntent().getExtras() != null) {
            boolean isFromMvp = getIntent().getExtras().getBoolean("isFromMvp", false);
            if (isFromMvp) {
                viewpager.setCurrentItem(2);
                magicIndicator.onPageSelected(2);
            } else {
                viewpager.setCurrentItem(0);
                magicIndicator.onPageSelected(0);
            }
        } else {
            viewpager.setCurrentItem(0);
            magicIndicator.onPageSelected(0);
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shop;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view may already be null when the activity is destroyed, so the check guards the
        // call that clears the animation.
        if (svgaGiftAnimView != null) {
            svgaGiftAnimView.clear();
        }
    }

    public void playAnim(MsgBean msgBean) {
        // The running animation is stopped first so the new message's animation replaces it rather
        // than overlapping it.
        svgaGiftAnimView.stop();
        svgaGiftAnimView.showAnim(msgBean);
    }

    @Override
    protected void setToolbarRightTextClick() {
        //去我的装扮
        ActivityUtils.startActivity(MyDressActivity.class);
    }


}
