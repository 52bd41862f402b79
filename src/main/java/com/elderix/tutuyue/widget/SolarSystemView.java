package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The matching screen's background: concentric orbits with a planet on each. Every redraw moves
 * the planets a step along their orbits; the screen asks for a redraw every {@link #time_gap} ms.
 */
public class SolarSystemView extends View {

    /** Milliseconds between two frames. */
    public static int time_gap = 40;

    private static final int ORBITS = 3;
    private final Paint orbitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint planetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] planetColors = {Color.parseColor("#21FFF0"), Color.parseColor("#FF7BAC"), Color.parseColor("#FFD54F")};
    private float angle;

    public SolarSystemView(Context context) {
        this(context, null);
    }

    public SolarSystemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        orbitPaint.setStyle(Paint.Style.STROKE);
        orbitPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        orbitPaint.setColor(Color.parseColor("#55FFFFFF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float planetRadius = maxRadius / 24f;
        for (int i = 0; i < ORBITS; i++) {
            float radius = maxRadius * (i + 1) / (ORBITS + 0.5f);
            canvas.drawCircle(cx, cy, radius, orbitPaint);
            // Inner planets go round faster; each starts at its own phase.
            double a = Math.toRadians(angle * (ORBITS - i) + i * 120);
            planetPaint.setColor(planetColors[i]);
            canvas.drawCircle(cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), planetRadius, planetPaint);
        }
        angle = (angle + 1) % 360;
    }
}
