/*
 * Tab title that switches between two text colours and two sp sizes. The setters store the values,
 * and the indicator's onSelected and onDeselected callbacks each apply one pair as pages change.
 * Both sizes start at 14 and both colours at the view's current text colour, so nothing visibly
 * changes until the setters are used.
 */
package com.elderix.cibao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title whose text grows and takes the selected colour when its page is selected, and
 * goes back to the normal size and colour otherwise. Sizes are in sp.
 */
public class ChangeSizePagerTextView extends AppCompatTextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;
    private int normalSize = 14;
    private int selectedSize = 14;

    public ChangeSizePagerTextView(Context context) {
        this(context, null);
    }

    public ChangeSizePagerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 10dp of horizontal padding converted to pixels; LeftPagerIndicator assumes this same
        // 10dp when lining its bar up with the text.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine(true);
        normalColor = selectedColor = getCurrentTextColor();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour is applied at once so the title shows it before any selection
        // callback, while setSelectedColor only stores its value until onSelected runs.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }

    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
    }
}
