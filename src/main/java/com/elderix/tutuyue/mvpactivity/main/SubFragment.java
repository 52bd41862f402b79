/*
 * Fills the home page's voice-actor tab with a three-page pager and its tab strip. initWidget
 * attaches an adapter that builds a SeiyuuFragment for page index 0, 1 or 2 and takes each page's
 * title from titles. It then links the XTabLayout to the pager, so that tabs and pages follow each
 * other.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.project.module.home.SeiyuuFragment;
import com.elderix.tutuyue.base.BaseFragment;
import com.vocie.yidui.R;

/**
 * The voice-actor tab of the home page: one SeiyuuFragment per list (recommended, voice actors,
 * same city); the page index picks the list's endpoint.
 */
public class SubFragment extends BaseFragment {

    /**
     * The array's length sets the page count and its order sets the index each page passes to
     * SeiyuuFragment, so adding a fourth title adds a page with index 3.
     */
    private final String[] titles = {"推荐", "声优", "同城"};

    public static Fragment getInstance() {
        return new SubFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_fragment;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initWidget(View root) {
        ViewPager viewPager = root.findViewById(R.id.viewpager);
        XTabLayout tabLayout = root.findViewById(R.id.tabLayout);
        // The adapter uses the child fragment manager, so the pages belong to this fragment.
        // FragmentPagerAdapter calls getItem only for a page it has not created already.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SeiyuuFragment.getInstance(position);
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
    }
}
