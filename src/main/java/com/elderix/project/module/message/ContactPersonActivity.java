/*
 * Hosts a two-tab pager: the first tab lists relations and the second the invite record. The
 * isFromReward extra is false when absent. It is passed on to the relations tab, so that a
 * selection there is sent back as a reward target instead of opening a profile.
 */
package com.elderix.project.module.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.elderix.libbase.base.BaseActivity;
import com.elderix.project.module.message.fragment.InviteRecordFragment;
import com.vocie.yidui.R;

/**
 * 联系人
 */
public class ContactPersonActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabLayout)
    XTabLayout xTabLayout;

    /**
     * Its length sets the page count and its entries set the tab labels. Adding a tab therefore
     * needs both a title here and a case in getItem.
     */
    private String[] titles = new String[]{"后宫关系", "邀请好友"};
    private boolean isFromReward;

    @Override
    protected int getLayout() {
        return R.layout.activity_contact_person;
    }

    @Override
    protected void initView() {
        setCenterTitle("联系人");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromReward = bundle.getBoolean("isFromReward", false);
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return HaremRelationsFragment.getInstance(isFromReward);
                    default:
                        // Every position past 0 returns the invite fragment.
                        return InviteRecordFragment.getInstance();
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

        // Creates the tabs from the adapter's page titles.
        xTabLayout.setupWithViewPager(mViewPager);
    }
}
