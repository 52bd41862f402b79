/*
 * Builds a tabbed pager with one FindPlayChildFragment per type loaded from the local database,
 * titled by each type's group key. Type 148 is left out. If the database has no types, or none
 * remain after the filter, no adapter is set and the pager stays empty. lazyLoad only clears
 * isPrepared and loads nothing itself; each child page loads its own data.
 */
package com.elderix.project.module.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ObjectUtils;
import com.elderix.project.common.manager.DbHelper;
import com.elderix.tutuyue.base.BaseFragment;
import com.elderix.tutuyue.bean.TypeBean;
import com.vocie.yidui.R;

import java.util.ArrayList;
import java.util.List;

public class FindPlayFragment extends BaseFragment {


    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    private ArrayList<TypeBean> beanArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.sub_fragment;
    }

    private boolean isPrepared;


    /**
     * Attaches an empty argument bundle; nothing is read from it.
     */
    public static Fragment getInstance() {
        Fragment fragment = new FindPlayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initWidget(View rootView) {
        isPrepared = true;
        // scrollable tab mode
        tabLayout.setTabMode(0);


        // Loads every stored type at once, in the order the database returns them, and that order
        // becomes the tab order.
        List<TypeBean> typeBeanList = DbHelper.getInstance().getDaoSession().getTypeBeanDao().loadAll();

        if (ObjectUtils.isEmpty(typeBeanList)) {
            return;
        }


        // type 148 is not shown
        for (int g = 0; g < typeBeanList.size(); g++) {
            if (typeBeanList.get(g).getType_id() == 148) {
                continue;
            }
            beanArrayList.add(typeBeanList.get(g));
        }

        if (ObjectUtils.isNotEmpty(beanArrayList)) {


            // Uses the child fragment manager so the pages belong to this fragment. getItem makes
            // a new child only when the pager needs that page, keyed by position in beanArrayList.
            viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                /**
                 * 得到每个页面
                 */
                @Override
                public Fragment getItem(int position) {
                    return FindPlayChildFragment.getInstance(beanArrayList.get(position).getType_id());
                }

                /**
                 * 每个页面的title
                 */
                @Override
                public CharSequence getPageTitle(int position) {
                    return beanArrayList.get(position).getGroup_key();
                }

                /**
                 * 页面的总个数
                 */
                @Override
                public int getCount() {
                    return beanArrayList.size();
                }
            });

            // Must follow setAdapter, because the tabs are built from the adapter's page count and
            // titles.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
    }


}
