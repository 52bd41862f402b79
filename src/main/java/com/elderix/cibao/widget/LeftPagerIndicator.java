/*
 * Stores the title rectangles handed over by the navigator and the scroll state from the pager
 * callbacks, invalidating on each change, and does all work in onDraw. The bar's left edge is
 * interpolated between the text starts of the current and next titles by the scroll offset. Its
 * colour cycles through the configured list by page index. Width and height default to 15dp and
 * 3dp, while the setters take pixels.
 */
package com.elderix.cibao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A short rounded line at the bottom of the tab bar, lined up with the left edge of the
 * selected title's text, that slides to the next title as the pager scrolls.
 */
public class LeftPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    /**
     * Starts empty, so onDraw draws nothing until onPositionDataProvide supplies the title bounds.
     */
    private List<Rect> titleBounds = new ArrayList<>();
    private Integer[] colors;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LeftPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 15 * density;
        lineHeight = 3 * density;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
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
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds == null || titleBounds.isEmpty()) {
            return;
        }
        // Both indices are clamped to the last title, so on the last page next equals current and
        // the bar stays put, and a position past the list never reads beyond it.
        int current = Math.min(position, titleBounds.size() - 1);
        int next = Math.min(current + 1, titleBounds.size() - 1);
        float left = textLeft(titleBounds.get(current));
        // Linear blend: text lefts of 40 and 140 with offset 0.25 put the bar at 40 + 100 * 0.25 =
        // 65.
        left += (textLeft(titleBounds.get(next)) - left) * positionOffset;
        if (colors != null && colors.length > 0) {
            // Colour follows the page index modulo the list length; with no colours set the paint
            // keeps whatever colour it already had.
            paint.setColor(colors[current % colors.length]);
        }
        // The bar sits flush with the view's bottom edge, lineHeight tall.
        lineRect.set(left, getHeight() - lineHeight, left + lineWidth, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    /** The title views pad their text by 10dp on each side; the line starts where the text does. */
    private float textLeft(Rect bounds) {
        return bounds.left + 10 * getResources().getDisplayMetrics().density;
    }
}
