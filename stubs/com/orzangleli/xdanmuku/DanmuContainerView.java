// Stand-in for XDanmuku (not served): a strip of danmu lines; each added danmu is the adapter's
// view, moved from the right edge across to the left and then removed.
package com.orzangleli.xdanmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class DanmuContainerView extends ViewGroup {
    /** Gravity bits: which thirds of the strip's lines may carry danmu. */
    private static final int GRAVITY_TOP = 1;
    private static final int GRAVITY_CENTER = 2;
    private static final int GRAVITY_BOTTOM = 4;

    private XAdapter adapter;
    /** Pixels moved per 16 ms frame. */
    private int speed = 4;
    private int gravity = GRAVITY_TOP | GRAVITY_CENTER | GRAVITY_BOTTOM;
    private final Map<View, Integer> lineOf = new HashMap<>();
    private long[] lineLastUse = new long[0];
    private long useCounter;

    public DanmuContainerView(Context context) {
        super(context);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(XAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSpeed(int speed) {
        this.speed = Math.max(1, speed);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @SuppressWarnings("unchecked")
    public void addDanmu(Object model) {
        if (adapter == null) return;
        final View view = adapter.getView(model, null);
        if (view == null) return;
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int lineHeight = adapter.getSingleLineHeight();
        if (lineHeight <= 0) lineHeight = Math.max(1, view.getMeasuredHeight());
        lineOf.put(view, pickLine(Math.max(1, getHeight() / lineHeight)) * lineHeight);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        int width = getWidth();
        view.setTranslationX(width);
        // Moved frame by frame on the looper, so each step is one of the app's own.
        post(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() != DanmuContainerView.this) return;
                if (view.getTranslationX() <= -view.getMeasuredWidth()) {
                    lineOf.remove(view);
                    removeView(view);
                } else {
                    view.setTranslationX(view.getTranslationX() - speed);
                    postDelayed(this, 16);
                }
            }
        });
    }

    /** The least recently used line among those the gravity allows. */
    private int pickLine(int lines) {
        if (lineLastUse.length != lines) lineLastUse = new long[lines];
        int best = -1;
        for (int i = 0; i < lines; i++) {
            int third = Math.min(2, i * 3 / lines);
            int bit = third == 0 ? GRAVITY_TOP : third == 1 ? GRAVITY_CENTER : GRAVITY_BOTTOM;
            if ((gravity & bit) == 0) continue;
            if (best < 0 || lineLastUse[i] < lineLastUse[best]) best = i;
        }
        if (best < 0) best = 0;
        lineLastUse[best] = ++useCounter;
        return best;
    }

    /** Stops every danmu and clears the strip. */
    public void relesetDanmu() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        lineOf.clear();
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(unspecified, unspecified);
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Integer top = lineOf.get(child);
            int y = top == null ? 0 : top;
            child.layout(0, y, child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
