package com.elderix.tutuyue.mvpactivity.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager that builds one page per data item through generateFragment. The page count follows the
 * data list, and fragments and data stay index-aligned.
 */
public abstract class BaseFragmentPagerAdapter<DATA> extends FragmentPagerAdapter {

    private List<Fragment> mFragmentList;
    private List<DATA> mDataList;

    private FragmentManager mFragmentManager;
    protected FragmentActivity mContext;

    public BaseFragmentPagerAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        mContext = activity;
        mFragmentManager = fm;
        mDataList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
    }

    public abstract Fragment generateFragment(int position, DATA data);

    /**
     * Return the title of the item at <code>position</code>. This is called when assembling a new
     * view in the adapter, so we don't have to generate a whole new list of page titles only to
     * discard all but one.
     *
     * @param position the position of the title related to the item that has been selected
     * @param data     the data related to the item that has been selected
     * @return the title of the item <code>position</code>
     */
    public abstract CharSequence getPageTitle(int position, DATA data);

    @Override
    public final Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public final int getCount() {
        return mDataList.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return getPageTitle(position, mDataList.get(position));
    }

    /**
     * Update this adapter with the dataList given.
     *
     * @param dataList the dataList to use
     */
    public void setData(List<DATA> dataList) {
        // The previous fragments are removed and committed at once, so the manager holds none of
        // them before new ones are generated. The commit still runs after state has been saved.
        if (!mFragmentList.isEmpty()) {
            // Remove Fragments attached to the previous dataList
            FragmentTransaction mCurTransaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragmentList) {
                mCurTransaction.remove(fragment);
            }
            mCurTransaction.commitNowAllowingStateLoss();
        }

        mFragmentList.clear();
        if (dataList == null) {
            // null gives an empty pager by clearing the held list in place, which is the list
            // passed by the last call if there was one.
            mDataList.clear();
        } else {
            // The caller's list is kept by reference. Later changes to it must go through setData
            // again to rebuild the matching fragments.
            mDataList = dataList;

            for (int i = 0; i < mDataList.size(); i++) {
                mFragmentList.add(generateFragment(i, mDataList.get(i)));
            }
        }
    }
}
