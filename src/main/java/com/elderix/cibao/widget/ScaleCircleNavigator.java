/*
 * Draws one dot per page. Measuring sizes the row from the dot count, and the pager callbacks
 * record position and offset and invalidate. onDraw then scales each dot between a 3dp and a 4dp
 * radius from those values. centerX is shared by drawing and touch handling, so taps map to where
 * the dots are drawn. The count starts at 0, so setCircleCount must be called for anything to
 * appear.
 */
package com.elderix.cibao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one per page; the selected page's dot is larger and in the selected colour,
 * growing and shrinking as the pager scrolls. Tapping a dot tells the click listener its index.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int position;
    private float positionOffset;
    private OnCircleClickListener circleClickListener;

    public ScaleCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        spacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        this.normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        this.selectedCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits every dot at its largest size plus the gaps between them: 5 dots at density 2 give
        // 5*16 + 4*16 = 144px before padding, and zero dots give only the padding.
        int width = (int) (circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (maxRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerX(int index) {
        float total = circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing;
        // The row is centred in the width the view actually got, which may differ from the
        // measured width.
        float start = (getWidth() - total) / 2f;
        return start + maxRadius + index * (maxRadius * 2 + spacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            float scale = 0;
            if (i == position) {
                // During a scroll the current dot shrinks as the next one grows; offset 0.3 gives
                // scales 0.7 and 0.3, and every other dot stays at the minimum radius.
                scale = 1 - positionOffset;
            } else if (i == position + 1) {
                scale = positionOffset;
            }
            // The colour flips at the half-way point, so one of the two dots in transition is in
            // the selected colour; at offset 0.5 both are.
            paint.setColor(scale >= 0.5f ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(centerX(i), cy, minRadius + (maxRadius - minRadius) * scale, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null) {
            // Without a listener, touches get the default View handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < circleCount; i++) {
                // Each hit zone reaches half a gap on either side of its dot, so neighbouring
                // zones meet and a tap between two dots still selects one of them; taps beyond the
                // outer ends select none.
                if (Math.abs(event.getX() - centerX(i)) <= maxRadius + spacing / 2) {
                    circleClickListener.onClick(i);
                    break;
                }
            }
        }
        // Returning true keeps the gesture so the ACTION_UP is delivered here.
        return true;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
