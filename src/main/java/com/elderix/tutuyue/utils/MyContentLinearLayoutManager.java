package com.elderix.tutuyue.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of the voice-actor lists (spanCount columns) that survives RecyclerView's
 * "Inconsistency detected" IndexOutOfBoundsException when the list changes before the next
 * layout; that layout pass is skipped.
 */
public class MyContentLinearLayoutManager extends GridLayoutManager {

    public MyContentLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
