package com.elderix.tutuyue.widget.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears the top card of a CardLayoutManager being dragged and swiped away.
 */
public interface OnSwipeListener<T> {

    /**
     * @param ratio     drag distance over the swipe threshold, negative to the left
     * @param direction CardItemTouchHelperCallback.SWIPING_LEFT, SWIPING_RIGHT or SWIPING_NONE
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * @param direction CardItemTouchHelperCallback.SWIPED_LEFT or SWIPED_RIGHT
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /** The last card is gone. */
    void onSwipedClear();
}
