package com.elderix.project.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elderix.tutuyue.widget.MarqueeView;

/**
 * The live room's notice line: a one-line text that scrolls sideways without end.
 */
public class MarqueeTextView extends MarqueeView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
