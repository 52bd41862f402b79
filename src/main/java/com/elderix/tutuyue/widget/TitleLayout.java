/*
 * Builds a fixed two-row title bar in code, without XML: a 48dp FrameLayout holding three
 * children, then a divider. The left and right buttons start hidden. Each setter that configures
 * one of them also makes it visible, so a screen shows only what it sets up. The colour setters
 * resolve resource ids through the context's theme, while the defaults are fixed hex colours.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A title bar: a left text/icon button, a centred title, an optional right icon button and a
 * divider line underneath. The setters return the layout so calls can be chained.
 */
public class TitleLayout extends LinearLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightView;
    private final View divider;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes come from dp(), so the bar keeps its physical height across screen densities. The
        // divider below is added with a raw height of 1, so it stays one pixel at any density.
        int barHeight = dp(48);
        int padding = dp(12);
        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));

        leftView = new TextView(context);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        leftView.setCompoundDrawablePadding(dp(4));
        leftView.setTextColor(Color.parseColor("#333333"));
        // Starts GONE; only setLeftTextAndClick or setLeftIcon makes it visible.
        leftView.setVisibility(GONE);
        bar.addView(leftView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        // Gravity.CENTER inside the FrameLayout centres the title on the bar's full width, however
        // wide the left and right buttons are.
        bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightView = new ImageView(context);
        rightView.setPadding(padding, 0, padding, 0);
        rightView.setVisibility(GONE);
        bar.addView(rightView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncating. At density
     * 2.625, dp(12) is 31.5 + 0.5 = 32 and dp(48) is exactly 126. Truncation rounds down only for
     * non-negative values.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /** @param colorRes a colour resource id */
    public TitleLayout setTitleTextColor(int colorRes) {
        titleView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** @param colorRes a colour resource id */
    public TitleLayout setTitleBarDividerColor(int colorRes) {
        divider.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        return this;
    }

    /** Shows the left button with the given text and icon resources; a click runs the listener. */
    public TitleLayout setLeftTextAndClick(int textRes, int iconRes, View.OnClickListener listener) {
        // textRes goes through setText(int), so it must be a string resource id. An iconRes of 0
        // leaves the start drawable empty, and the other three drawable slots are always cleared.
        leftView.setText(textRes);
        leftView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        leftView.setOnClickListener(listener);
        leftView.setVisibility(VISIBLE);
        return this;
    }

    public TitleLayout setLeftIcon(int iconRes) {
        // Changes only the icon and the visibility; any text and click listener set earlier by
        // setLeftTextAndClick stay in place.
        leftView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        leftView.setVisibility(VISIBLE);
        return this;
    }

    public TitleLayout setTitleRightView(int iconRes, View.OnClickListener listener) {
        // Calling again replaces both the image and the listener.
        rightView.setImageResource(iconRes);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
        return this;
    }
}
