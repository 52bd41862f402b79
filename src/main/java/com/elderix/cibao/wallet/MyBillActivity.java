/*
 * Shows a six-tab bill screen, with a ViewPager holding one record fragment per tab and a
 * MagicIndicator drawing the tab strip above it. initView first installs the pager adapter. It
 * then builds a navigator whose title views and pill indicator share the titles array, and binds
 * indicator and pager so scrolling keeps them in step. Finally it opens on the tab given by the
 * intent's "index" extra. Tab order in titles must match the position switch in getItem.
 */
package com.elderix.cibao.wallet;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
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

public class MyBillActivity extends BaseActivity {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    /**
     * This array sets both the tab labels and getCount for the pager and the navigator, so a label
     * added without a matching getItem case would show the income fragment under it.
     */
    private String[] titles = new String[]{"收益记录", "提现记录", "兑换记录", "充值记录", "收礼记录", "送礼记录"};

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initView() {
        setCenterTitle("我的账单");
        // A limit equal to the page count keeps every created fragment alive, so switching between
        // any two of the six tabs never destroys one.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {
                    case 1:
                        fragment = WithdrawRecordFragment.getInstance();
                        break;
                    case 2:
                        fragment = ExchangeMoneyFragment.getInstance();
                        break;
                    case 3:
                        fragment = RechargeRecordFragment.getInstance();
                        break;
                    case 4:
                        // Positions 4 and 5 reuse GiftRecordFragment, told apart only by the
                        // argument 1 or 0.
                        fragment = GiftRecordFragment.getInstance(1);
                        break;
                    case 5:
                        fragment = GiftRecordFragment.getInstance(0);
                        break;
                    // Position 0 and any out-of-range position fall through to the income records
                    // fragment.
                    case 0:
                    default:
                        fragment = IncomeRecordFragment.getInstance();
                        break;
                }
                return fragment;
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
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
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
                clipPagerTitleView.setClipColor(ColorUtils.getColor(R.color.app_white));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and the indicator then follows through
                        // the binding made with ViewPagerHelper below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                int dp35 = SizeUtils.dp2px(35);
                int dp1 = SizeUtils.dp2px(1);
                // The line is 35dp minus 1dp on each side. For example, at density 3 it is 105 - 2
                // × 3 = 99px high with radius 49.5px, so both ends are fully round, and it is
                // shifted by 3px through the Y offset.
                float lineHeight = dp35 - 2f * dp1;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2f);
                indicator.setYOffset(dp1);
                indicator.setColors(ColorUtils.getColor(R.color.color_6D79EF));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);

        // Without an "index" extra the activity opens on tab 0. The indicator is told of the
        // selection directly as well as through the pager.
        try {
            int index = getIntent().getIntExtra("index", 0);
            mViewPager.setCurrentItem(index);
            magicIndicator.onPageSelected(index);
        }catch (NullPointerException e){
            mViewPager.setCurrentItem(0);
            magicIndicator.onPageSelected(0);
        }


    }
}
