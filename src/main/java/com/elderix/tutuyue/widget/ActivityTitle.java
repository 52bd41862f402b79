/*
 * Builds a title bar in code, with no layout file: a return arrow at the start, a one-line title
 * in the centre and a "more" text at the end, all stacked in one FrameLayout. The constructor
 * creates the three children and fills both texts from layout attributes when there are any. When
 * the context is itself an Activity, the constructor also makes the arrow finish it. The public
 * setters then only change text, colour or click listeners on those children, so setReturnListener
 * replaces the default finishing behaviour.
 */
package com.elderix.tutuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vocie.yidui.R;

/**
 * A screen's title bar: a return arrow on the left, the title in the middle and an optional
 * "more" text button on the right. Unless told otherwise, the return arrow finishes the activity
 * that holds the bar. Layouts may set {@code app:at_title} and {@code app:at_moreText}.
 */
public class ActivityTitle extends FrameLayout {

    private final ImageView returnView;
    private final TextView titleView;
    private final TextView moreView;

    public ActivityTitle(Context context) {
        this(context, null);
    }

    public ActivityTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dp rounds to the nearest pixel: at density 2.625, dp(12) gives 31.5 + 0.5, which
        // truncates to 32.
        int padding = dp(12);
        setMinimumHeight(dp(48));

        returnView = new ImageView(context);
        returnView.setImageDrawable(new ArrowDrawable(Color.parseColor("#333333"), dp(2)));
        returnView.setPadding(padding, padding, padding, padding);
        addView(returnView, new LayoutParams(dp(44), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        moreView = new TextView(context);
        moreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        moreView.setTextColor(Color.parseColor("#333333"));
        moreView.setGravity(Gravity.CENTER_VERTICAL);
        moreView.setPadding(padding, 0, padding, 0);
        addView(moreView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // Attributes exist only when the bar is inflated from XML; an unset attribute yields a
        // null string, which leaves that text empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActivityTitle);
            titleView.setText(a.getString(R.styleable.ActivityTitle_at_title));
            moreView.setText(a.getString(R.styleable.ActivityTitle_at_moreText));
            a.recycle();
        }
        // Only an Activity passed in directly gets the default; any other context leaves the arrow
        // without a listener until setReturnListener is called.
        if (context instanceof Activity) {
            finishOnReturn((Activity) context);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMoreText(String text) {
        moreView.setText(text);
    }

    public void setMoreTextColor(int color) {
        moreView.setTextColor(color);
    }

    public void setMoreListener(View.OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    public void setReturnListener(View.OnClickListener listener) {
        returnView.setOnClickListener(listener);
    }

    /** The return arrow finishes the given activity. */
    private void finishOnReturn(final Activity activity) {
        // Set during construction, so any later setReturnListener call overrides it.
        returnView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public View getReturnView() {
        return returnView;
    }

    /** A "<" arrow drawn with lines, so the bar needs no image resource. */
    private static class ArrowDrawable extends android.graphics.drawable.Drawable {
        private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

        ArrowDrawable(int color, float stroke) {
            paint.setColor(color);
            paint.setStrokeWidth(stroke);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            // The arrow scales with the bounds: for bounds 0,0,60,72 the half-length is 24 and the
            // tip sits at x 20, so the strokes run from (44,12) to (20,36) and on to (44,60).
            android.graphics.Rect b = getBounds();
            float cy = b.exactCenterY();
            float half = b.height() / 3f;
            float left = b.left + b.width() / 3f;
            canvas.drawLine(left + half, cy - half, left, cy, paint);
            canvas.drawLine(left, cy, left + half, cy + half, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(android.graphics.ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        /**
         * Translucent because the two strokes cover only part of the bounds.
         */
        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
