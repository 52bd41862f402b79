// Stand-in for ZzHorizontalProgressBar (not served): a rounded horizontal bar with a border,
// filled from the left in a gradient up to progress / max.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;
    private int gradientFrom = 0xFF6D79EF;
    private int gradientTo = 0xFF6D79EF;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        // Only View reads attrs here, so the bar's own XML attributes for max, progress and
        // colours are not applied, unlike the library.
        super(context, attrs);
        backgroundPaint.setColor(0xFFE0E0E0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(0xFFBDBDBD);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setGradientFrom(int color) {
        gradientFrom = color;
        invalidate();
    }

    public void setGradientTo(int color) {
        gradientTo = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderPaint.getStrokeWidth() / 2;
        float radius = getHeight() / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        float fraction = max <= 0 ? 0 : Math.max(0, Math.min(1, progress / (float) max));
        if (fraction > 0) {
            float right = inset + (getWidth() - 2 * inset) * fraction;
            progressPaint.setShader(new LinearGradient(inset, 0, right, 0, gradientFrom, gradientTo, Shader.TileMode.CLAMP));
            rect.set(inset, inset, right, getHeight() - inset);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
