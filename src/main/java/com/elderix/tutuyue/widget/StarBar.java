/*
 * Draws starCount five-pointed stars in a row, each first in grey and then in amber clipped to the
 * part the mark covers, so a mark of 2.5 fills two stars and half of the third. setRating clamps
 * the mark into the range 0 to starCount. When touch is enabled, the touch position is turned into
 * a mark through the same clamp and reported to the listener only when it changes. onMeasure sizes
 * the view to fit the stars and the padding exactly.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars showing a mark (0 to the star count). When clickable, touching the row sets
 * the mark: to the touched fraction, or to whole stars with {@link #setIntegerMark(boolean)}.
 */
public class StarBar extends View {

    private static final int FILLED = Color.parseColor("#FFC107");
    private static final int EMPTY = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starCount = 5;
    private float starMark;
    private boolean clickAble;
    private boolean integerMark;
    /**
     * Fixed at 16 dp per star with 4 dp gaps, using the density at construction time.
     */
    private final float starSize;
    private final float starSpacing;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = 16 * density;
        starSpacing = 4 * density;
    }

    public void setStarCount(int starCount) {
        // Width depends on the count, so a new layout pass is requested along with the redraw.
        this.starCount = starCount;
        requestLayout();
        invalidate();
    }

    public void setRating(float mark) {
        // With 5 stars, 7 becomes 5 and -1 becomes 0.
        starMark = Math.max(0, Math.min(mark, starCount));
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, five stars measure 5 x 32 + 4 x 8 = 192 px plus the horizontal padding;
        // resolveSize then fits this to the parent's spec.
        int width = (int) (starCount * starSize + Math.max(0, starCount - 1) * starSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAble) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // Each star counts together with the gap after it: at density 2, x 100 gives 100 /
                // 40 = 2.5, which whole-star mode rounds up to 3.
                float mark = x / (starSize + starSpacing);
                mark = Math.max(0, Math.min(mark, starCount));
                if (integerMark) {
                    mark = (float) Math.ceil(mark);
                }
                if (mark != starMark) {
                    setRating(mark);
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChange(starMark);
                    }
                }
                // Consuming the down event keeps the move and up events coming, so dragging
                // updates the mark as it goes.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpacing);
            buildStar(left, top);
            paint.setColor(EMPTY);
            canvas.drawPath(star, paint);
            // For a mark of 2.5, star index 2 gets fill 0.5 and star index 3 gets fill 0, so its
            // amber pass is skipped.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                paint.setColor(FILLED);
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        star.reset();
        float cx = left + starSize / 2, cy = top + starSize / 2;
        float outer = starSize / 2, inner = outer * 0.4f;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // at minus 90 degrees so the first point is at the top.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(px, py);
            } else {
                star.lineTo(px, py);
            }
        }
        star.close();
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
