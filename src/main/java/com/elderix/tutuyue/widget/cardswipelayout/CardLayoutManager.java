/*
 * Places at most three items centred in the RecyclerView, adding them bottom-first so the first
 * item ends up as the last child and is drawn over the others; CardItemTouchHelperCallback relies
 * on that child order. Each layout pass resets scale, offset and rotation, so it also undoes
 * whatever a finished or cancelled swipe left on the views.
 */
package com.elderix.tutuyue.widget.cardswipelayout;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a stack of cards: the first item on top, the next ones (up to
 * DEFAULT_SHOW_ITEM) smaller and lower under it. Only the top card can be touched; a drag on it
 * starts the ItemTouchHelper swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    static final int DEFAULT_SHOW_ITEM = 3;
    static final float DEFAULT_SCALE = 0.1f;
    static final int DEFAULT_TRANSLATE_Y = 14;
    static final float MAX_ROTATION = 15f;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass starts from scratch: all views go to the scrap, and only the cards shown are
        // taken back.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int shown = Math.min(itemCount, DEFAULT_SHOW_ITEM);
        // Added from the bottom card up, so the top card is drawn last.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Centres the card. With a 1080px wide list and a 900px card, widthSpace is 180 and
            // the card spans 90 to 990.
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));
            view.setRotation(0f);
            if (position > 0) {
                // Position 1 shrinks to 0.9 and moves down one fourteenth of its height; position
                // 2 shrinks to 0.8 and moves down two fourteenths. Each lower card sits a step
                // further down.
                view.setScaleX(1 - DEFAULT_SCALE * position);
                view.setScaleY(1 - DEFAULT_SCALE * position);
                view.setTranslationY(position * view.getMeasuredHeight() / (float) DEFAULT_TRANSLATE_Y);
                view.setOnTouchListener(null);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setTranslationY(0f);
                // Starts the ItemTouchHelper swipe on the first touch. Returning false leaves the
                // event to the view's own handling. The helper must already be attached to this
                // RecyclerView for startSwipe to act.
                view.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                        mItemTouchHelper.startSwipe(holder);
                    }
                    return false;
                });
            }
        }
    }
}
