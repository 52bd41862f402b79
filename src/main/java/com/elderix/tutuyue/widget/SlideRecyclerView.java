/*
 * Splits a row slide into two stages. onInterceptTouchEvent watches every gesture and takes the
 * events over once a drag is mostly horizontal on a row that has a menu. onTouchEvent then scrolls
 * that row's content and snaps it open or shut on release, with the Scroller animating the snap
 * through computeScroll. Gestures that are not taken over fall through to normal list scrolling.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows slide left under a horizontal drag to show the menu that sits past
 * the row's right edge (the last child of the row layout, e.g. a delete button). Releasing past
 * half the menu width leaves it open; touching another row closes it.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private final Scroller scroller;
    private final Rect frame = new Rect();
    /**
     * The row under the last down event; it keeps its scroll offset after the gesture, which is
     * how an open menu stays open.
     */
    private ViewGroup flingView;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                ViewGroup touched = findRow((int) x, (int) y);
                // A down on another row or on empty space snaps the open row shut; a down on the
                // same row leaves it open.
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    flingView.scrollTo(0, 0);
                }
                flingView = touched;
                menuWidth = 0;
                // A row with a single child has no menu, so menuWidth stays 0 and no drag is taken
                // over.
                if (flingView != null && flingView.getChildCount() > 1) {
                    menuWidth = flingView.getChildAt(flingView.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX, dy = y - downY;
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || flingView == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // lastX still holds the down position on the first move, so that move scrolls by
                // the whole drag so far. The result is clamped: with menuWidth 200, a target of
                // 230 stops at 200.
                int target = (int) (flingView.getScrollX() + lastX - x);
                flingView.scrollTo(Math.max(0, Math.min(target, menuWidth)), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = flingView.getScrollX();
                // Half the menu width is the cut-off: with menuWidth 200, a release at 100 opens
                // fully and a release at 99 closes.
                int end = scrollX >= menuWidth / 2 ? menuWidth : 0;
                scroller.startScroll(scrollX, 0, end - scrollX, 0, 200);
                invalidate();
                sliding = false;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (flingView != null && scroller.computeScrollOffset()) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private ViewGroup findRow(int x, int y) {
        // Walks from the last child so the child drawn on top wins; only visible ViewGroups count
        // as rows.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }
}
