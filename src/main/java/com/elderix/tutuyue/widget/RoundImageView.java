/*
 * Clips normal drawing to a rounded rectangle the size of the view, with a 10 dp corner radius;
 * the bottom radii stay 0 unless setAllRound has been called.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners. By default only the top corners are round;
 * {@link #setAllRound()} rounds all four.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;
    /**
     * Once setAllRound sets it, it is never cleared.
     */
    private boolean allRound;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setAllRound() {
        allRound = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float bottom = allRound ? radius : 0;
        clipPath.reset();
        // Radii go in x,y pairs clockwise from the top-left, so the last four values belong to the
        // bottom-right and bottom-left corners.
        clipPath.addRoundRect(rect, new float[]{radius, radius, radius, radius, bottom, bottom, bottom, bottom},
                Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
