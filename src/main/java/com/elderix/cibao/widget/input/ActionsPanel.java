/*
 * Sets up a ViewPager of BaseAction pages inside rootView, along with a row of dot indicators that
 * is rebuilt each time a page is selected. The page count is read once from the adapter when the
 * panel is set up, so the number of dots stays fixed after that.
 */
package com.elderix.cibao.widget.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.elderix.tutuyue.utils.BaseAction;
import com.vocie.yidui.R;

import java.util.List;

public class ActionsPanel {
    /**
     * 初始化用户自定义区域
     */
    public static void init(View rootView, List<BaseAction> actions) {
        ViewPager actionPager = rootView.findViewById(R.id.viewPager);
        ViewGroup actionIndicator = rootView.findViewById(R.id.actions_page_indicator);
        ActionsPagerAdapter adapter = new ActionsPagerAdapter(actionPager, actions);
        actionPager.setAdapter(adapter);
        initPageListener(actionIndicator, adapter.getCount(), actionPager);
    }

    private static void initPageListener(final ViewGroup actionIndicator, final int count, ViewPager actionPager) {
        // setOnPageChangeListener keeps a single listener, replacing any set earlier on this
        // pager.
        actionPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setIndicator(actionIndicator, count, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // ViewPager does not report the first page as selected, so the dots are drawn for page 0
        // here.
        setIndicator(actionIndicator, count, 0);
    }

    /**
     * Rebuilds every dot on each call; a count of 0 or 1 leaves the container empty. With count 3
     * and curIndex 1, the dots are unselected, selected, unselected.
     */
    private static void setIndicator(ViewGroup actionIndicator, int count, int curIndex) {
        if (count <= 1) {
            actionIndicator.removeAllViews();
            return;
        }
        actionIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(actionIndicator.getContext());
            // Each dot's view id is its page index, from 0 to count - 1.
            dot.setId(i);
            if (i == curIndex) {
                dot.setBackgroundResource(R.drawable.nim_moon_page_selected);
            } else {
                dot.setBackgroundResource(R.drawable.nim_moon_page_unselected);
            }

            actionIndicator.addView(dot);
        }
    }
}
