/*
 * Turns ItemTouchHelper gestures into a card-stack swipe that begins only when CardLayoutManager's
 * touch listener calls startSwipe. During the swipe, onChildDraw tilts the top card, moves the
 * cards below toward the next place and reports progress. When the swipe completes, onSwiped
 * removes the item from the shared list, so that list must be the adapter's own data. The
 * adapter's full refresh then lets CardLayoutManager lay out the new stack.
 */
package com.elderix.tutuyue.widget.cardswipelayout;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lets the top card of a CardLayoutManager be dragged left or right and swiped away: the card's
 * item leaves the list, the listener hears which side (SWIPED_LEFT 1 or SWIPED_RIGHT 4), and
 * onSwipedClear when none is left.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    public static final int SWIPING_NONE = 0;
    public static final int SWIPING_LEFT = -1;
    public static final int SWIPING_RIGHT = 1;
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;

    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        this.mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = 0;
        // Only the card layout gets swipe flags. Drag flags are always zero, so there is no
        // drag-and-drop.
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /** direction is ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT. */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The view may be recycled for another card, so the listener that started this swipe is
        // dropped; the next layout pass gives the new top card its own.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        // A position outside the list, such as -1, is ignored and no callback fires.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T removed = dataList.remove(position);
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed, direction == ItemTouchHelper.LEFT ? SWIPED_LEFT : SWIPED_RIGHT);
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // Progress toward the threshold, clamped to [-1, 1]. With ItemTouchHelper's default
        // threshold of half the width, a 1000px list and dX = 250 give ratio 0.5 and a 7.5 degree
        // tilt.
        float ratio = threshold == 0 ? 0 : Math.max(-1f, Math.min(1f, dX / threshold));
        // The card tilts with the drag; the cards under it move up towards the top place.
        itemView.setRotation(ratio * CardLayoutManager.MAX_ROTATION);
        int childCount = recyclerView.getChildCount();
        // The last child is the top card, because CardLayoutManager adds it last, so the loop
        // skips it. With three children, i = 0 is level 2 and i = 1 is level 1. At ratio 1, level
        // 1 reaches scale 1 and translation 0, the top card's place. Level 2 reaches level 1's 0.9
        // scale and one fourteenth of the height.
        for (int i = 0; i < childCount - 1; i++) {
            View view = recyclerView.getChildAt(i);
            int level = childCount - i - 1;
            if (level > 0 && level < CardLayoutManager.DEFAULT_SHOW_ITEM) {
                float scale = 1 - CardLayoutManager.DEFAULT_SCALE * level + Math.abs(ratio) * CardLayoutManager.DEFAULT_SCALE;
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setTranslationY((level - Math.abs(ratio)) * itemView.getMeasuredHeight() / CardLayoutManager.DEFAULT_TRANSLATE_Y);
            }
        }
        if (mListener != null) {
            int direction = ratio < 0 ? SWIPING_LEFT : ratio > 0 ? SWIPING_RIGHT : SWIPING_NONE;
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
