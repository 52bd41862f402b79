/*
 * Keeps all scroll state in one float, offset, which drawing, touch and settling all read or
 * write. Touch moves change offset directly. On release, a short ValueAnimator moves it to the
 * nearest whole row. Only the animation's normal end picks selectedIndex, normalises offset and
 * notifies the listener. In loop mode offset may go negative or past the end, and wrap() maps any
 * row number onto the list.
 */
package com.elderix.tutuyue.widget.loopview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel of text items. Dragging scrolls it; on release it settles on the
 * nearest item, which is drawn in the middle, and the listener is told that item's index. It
 * wraps around from the last item to the first unless {@link #setNotLoop()} is called.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    /** Distance scrolled, in pixels, from the first item being in the middle. */
    private float offset;
    private float lastY;
    private int selectedIndex;
    private ValueAnimator settle;
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text sizes use scaledDensity, so they follow the user's font scale; the row height uses
        // plain density and does not.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setTextSize(17 * density);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(15 * density);
        outerPaint.setColor(Color.parseColor("#AAAAAA"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        itemHeight = 40 * context.getResources().getDisplayMetrics().density;
    }

    public void setItems(ArrayList<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        // Keeps the selection inside the new list: a selection of 7 over five items becomes 4, and
        // an empty list gives 0. Offset then jumps to that row without telling the listener.
        if (selectedIndex >= this.items.size()) {
            selectedIndex = Math.max(0, this.items.size() - 1);
        }
        offset = selectedIndex * itemHeight;
        invalidate();
    }

    public void setNotLoop() {
        loop = false;
        invalidate();
    }

    public void setInitPosition(int position) {
        selectedIndex = position;
        offset = position * itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    // Stops a running settle when the finger lands; its cancelled flag keeps it
                    // from selecting anything.
                    settle.cancel();
                }
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes lastY - y positive, which raises offset and brings
                // later items to the middle. Without loop, offset is held between row 0 and the
                // last row.
                offset += lastY - event.getY();
                lastY = event.getY();
                if (!loop) {
                    offset = Math.max(0, Math.min(offset, (items.size() - 1) * itemHeight));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleOnNearest();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settleOnNearest() {
        // Rounds to the nearest row. With 100px rows, an offset of 260 gives row 3 and a 150 ms
        // animation from 260 to 300; an offset of 240 would give row 2.
        final int position = Math.round(offset / itemHeight);
        settle = ValueAnimator.ofFloat(offset, position * itemHeight);
        settle.setDuration(150);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also delivers onAnimationEnd, so this flag is what stops a cancelled
                // settle from changing the selection.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                selectedIndex = wrap(position);
                // Offset is reset to the wrapped row, so in loop mode it never grows without
                // bound; row -1 over five items becomes index 4 at an offset of 4 rows.
                offset = selectedIndex * itemHeight;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selectedIndex);
                }
            }
        });
        settle.start();
    }

    private int wrap(int position) {
        int size = items.size();
        // A modulo that stays non-negative for negative rows; size must be non-zero.
        return ((position % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getPaddingTop() + itemHeight * VISIBLE_ITEMS / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // With 100px rows, zero padding and offset 250, centerY is 250 and first is 2 - 2 - 1 =
        // -1. Rows -1 to 6 are drawn, eight in all, one beyond each edge, so rows entering or
        // leaving are partly visible.
        int first = (int) Math.floor(offset / itemHeight) - VISIBLE_ITEMS / 2 - 1;
        for (int position = first; position <= first + VISIBLE_ITEMS + 2; position++) {
            if (!loop && (position < 0 || position >= items.size())) {
                continue;
            }
            float y = centerY + position * itemHeight - offset;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(wrap(position)), centerX, baseline, paint);
        }
    }
}
