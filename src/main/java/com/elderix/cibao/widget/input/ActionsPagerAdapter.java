/*
 * Splits the action list into pages of four. getCount rounds up, and instantiateItem builds a
 * horizontal row of four equal-width text cells for the page, wiring each filled cell to its
 * action's onClick. Pages are built fresh on each instantiate and removed on destroy.
 */
package com.elderix.cibao.widget.input;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elderix.tutuyue.utils.BaseAction;

import java.util.List;

/**
 * Pages of the "more" panel, four actions a page; tapping a cell runs its action.
 */
public class ActionsPagerAdapter extends PagerAdapter {
    private static final int ITEMS_PER_PAGE = 4;

    private final ViewPager viewPager;
    private final List<BaseAction> actions;

    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> actions) {
        this.viewPager = viewPager;
        this.actions = actions;
    }

    @Override
    public int getCount() {
        // Ceiling division: 9 actions give (9 + 3) / 4 = 3 pages, and an empty list gives 0.
        return (actions.size() + ITEMS_PER_PAGE - 1) / ITEMS_PER_PAGE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(viewPager.getContext());
        int end = Math.min(actions.size(), (position + 1) * ITEMS_PER_PAGE);
        // Always makes four cells; cells past the list stay blank so titles keep the same width
        // and position on the last page, e.g. 9 actions leave page 2 with one titled cell and
        // three empty ones.
        for (int i = position * ITEMS_PER_PAGE; i < ITEMS_PER_PAGE * (position + 1); i++) {
            TextView cell = new TextView(viewPager.getContext());
            cell.setGravity(Gravity.CENTER);
            if (i < end) {
                final BaseAction action = actions.get(i);
                cell.setText(action.getTitle());
                cell.setOnClickListener(v -> action.onClick());
            }
            page.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
