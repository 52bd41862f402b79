/*
 * Reserves a strip of `height` pixels under every item except the last and paints it in onDraw, so
 * the line fills exactly the gap that getItemOffsets created.
 */
package com.elderix.tutuyue.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and height (px) between the items of a vertical list; none after
 * the last one.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalItemDecoration(int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, last is false, so every item gets the gap.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == count - 1) {
                continue;
            }
            // The gap lies just under the child's bottom edge, and the line spans the list's width
            // inside its left and right padding. A child at the last adapter position is skipped
            // here, matching its zero offset.
            int top = child.getBottom();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
