/*
 * Inflates the jiajian layout into this LinearLayout and keeps the text view and the two buttons
 * it contains in public fields. It then reads four dimensions by index from the AmountView
 * styleable and applies them. These set the width of both buttons and of the text view, and
 * optionally their text sizes.
 */
package com.elderix.tutuyue.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vocie.yidui.R;

public class AmountView extends LinearLayout {

    public TextView etAmount;
    public Button btnDecrease;
    public Button btnIncrease;

    /**
     * Only the two-argument constructor inflates the layout, so with this one etAmount,
     * btnDecrease and btnIncrease stay null.
     */
    public AmountView(Context context) {
        super(context);
    }

    Context context;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.jiajian, this);
        etAmount = (TextView) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, com.elderix.ppgame.R.styleable.AmountView);

        // A button width default of -2 equals LayoutParams.WRAP_CONTENT, and the text width
        // defaults to 80 pixels. Text size defaults of 0 act as "not set" and leave the inflated
        // sizes unchanged.
        int btnWidth = ta.getDimensionPixelSize(1, -2);
        int tvWidth = ta.getDimensionPixelSize(3, 80);
        int tvTextSize = ta.getDimensionPixelSize(2, 0);
        int btnTextSize = ta.getDimensionPixelSize(0, 0);

        // All four values are read before recycle, since the TypedArray must not be used
        // afterwards.
        ta.recycle();

        // One LayoutParams instance is shared by both buttons, so they always get the same width
        // and fill the parent's height.
        LayoutParams btnParam = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParam);
        btnIncrease.setLayoutParams(btnParam);
        if (btnTextSize != 0) {
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already converted the value to
            // pixels.
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);

        }
        LayoutParams tvParam = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(tvParam);
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

}
