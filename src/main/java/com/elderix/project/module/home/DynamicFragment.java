/*
 * Hosts two tabs of the post feed, each backed by a DynamicChildFragment created for its tab
 * index. initWidget attaches a pager adapter built on the child fragment manager and links the tab
 * strip to it, so the tab labels come from titles and choosing a tab switches pages.
 */
package com.elderix.project.module.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.tutuyue.base.BaseFragment;
import com.vocie.yidui.R;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    private boolean isPrepared;
    /**
     * Its length sets the number of tabs, and each index becomes a child fragment's position
     * argument.
     */
    private String[] titles = {"推荐", "最新"};

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_fragment;
    }

    @Override
    protected void initWidget(View root) {
        isPrepared = true;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the index
                // yet.
                return DynamicChildFragment.getInstance(position);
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

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }
        // Only marks the one-time visible setup as done; each child fragment loads its own data.
        isPrepared = false;
    }

    public static Fragment getInstance() {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

}
