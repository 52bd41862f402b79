package com.elderix.project.widget.tiger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.elderix.project.widget.tiger.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot-machine reel: shows the adapter's item views stacked vertically with the current item
 * in the middle. {@link #scroll(int, int)} spins it by a number of items over a given time,
 * telling the scrolling listeners when it starts and when it stops.
 */
public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean cyclic;
    /** Fraction of an item the reel has moved past the current item while spinning. */
    private float partial;
    private final View[] itemViews = new View[VISIBLE_ITEMS + 1];
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private ValueAnimator spin;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        currentItem = normalize(index);
        partial = 0;
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** Spins the reel forward by {@code itemsToScroll} items over {@code time} milliseconds. */
    public void scroll(int itemsToScroll, int time) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        if (spin != null) {
            spin.cancel();
        }
        final int start = currentItem;
        spin = ValueAnimator.ofFloat(0, itemsToScroll);
        spin.setDuration(time);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float moved = (float) animation.getAnimatedValue();
                int whole = (int) Math.floor(moved);
                currentItem = normalize(start + whole);
                partial = moved - whole;
                rebuild();
            }
        });
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                partial = 0;
                rebuild();
                for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                    l.onScrollingFinished(WheelView.this);
                }
            }
        });
        spin.start();
    }

    private int normalize(int index) {
        int count = viewAdapter.getItemsCount();
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    /**
     * Shows the items around the current one, the current item in the middle, shifted by the
     * spinning fraction. Item views are handed back to the adapter for reuse.
     */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int first = currentItem - VISIBLE_ITEMS / 2;
        for (int i = 0; i < itemViews.length; i++) {
            int index = first + i;
            View view;
            if (cyclic || (index >= 0 && index < count)) {
                view = viewAdapter.getItem(normalize(index), itemViews[i], this);
                itemViews[i] = view;
            } else {
                view = viewAdapter.getEmptyItem(null, this);
            }
            if (view == null) {
                view = new View(getContext());
            }
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        // The reel moves upwards as items go by, so the next item slides into the middle.
        float itemHeight = getChildAt(0).getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(-partial * itemHeight);
        }
    }
}
