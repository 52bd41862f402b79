/*
 * Setters store a count or the fill colour and call invalidate(), and onDraw repaints from that
 * state alone: the full track, then a fill whose width is the clamped ratio of the counts, then
 * the count text centred on both axes. The three paints and two counts are the whole state, and
 * nothing is drawn outside the view's bounds.
 */
package com.elderix.project.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A blood (health) bar: a rounded track filled in the section colour to current/max, with the
 * two counts written over it.
 */
public class BloodProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw for both the track and the fill, so no rectangle is allocated per frame.
     */
    private final RectF rect = new RectF();
    private int maxCount;
    private int currentCount;

    public BloodProgressView(Context context) {
        this(context, null);
    }

    public BloodProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#66000000"));
        sectionPaint.setColor(Color.parseColor("#C7FB0A"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 8sp text: scaledDensity includes the user's font scale, so the label grows with system
        // text size.
        textPaint.setTextSize(8 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSectionColor(int color) {
        sectionPaint.setColor(color);
        invalidate();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is 10dp; resolveSize gives an EXACTLY spec its own size and caps the
        // 10dp at an AT_MOST limit.
        int height = (int) (10 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius makes both ends fully round, for the track and the fill
        // alike.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // Example: 30 of 120 gives 0.25 of the width; 150 of 120 clamps to 1; a negative count
        // clamps to 0; maxCount 0 gives 0 and avoids dividing by zero.
        float fraction = maxCount > 0 ? Math.max(0, Math.min(1, currentCount / (float) maxCount)) : 0;
        if (fraction > 0) {
            rect.set(0, 0, getWidth() * fraction, getHeight());
            canvas.drawRoundRect(rect, radius, radius, sectionPaint);
        }
        // ascent is negative and descent positive, so subtracting their mean puts the text's
        // vertical middle on the view's middle line.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The text uses the raw counts, so an over-full bar still reads e.g. "150/120".
        canvas.drawText(currentCount + "/" + maxCount, getWidth() / 2f, baseline, textPaint);
    }
}
