/*
 * The long-press listener sets pressing and calls onStart; onTouchEvent lets the button handle
 * each event first, then on release or cancel calls onComplete only if a long press began. A short
 * tap therefore reports neither call.
 */
package com.elderix.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A hold-to-talk button: a long press tells the listener {@code onStart()}, and letting go
 * after it tells {@code onComplete()}.
 */
public class LongClickButton extends AppCompatButton {

    private OnLongClickbleListener listener;
    /**
     * True from the long press until the next up or cancel, so onComplete never fires without a
     * matching onStart.
     */
    private boolean pressing;

    public LongClickButton(Context context) {
        this(context, null);
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                pressing = true;
                if (listener != null) {
                    listener.onStart();
                }
                // Returning true marks the long click as consumed, so no ordinary click follows on
                // release.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The button's own handling runs first, so its pressed state and long-press detection keep
        // working.
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        // Cancel counts as letting go, so a gesture taken over by a parent still ends the hold.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressing) {
            pressing = false;
            if (listener != null) {
                listener.onComplete();
            }
        }
        return handled;
    }

    public void setOnLongClickbleListener(OnLongClickbleListener listener) {
        this.listener = listener;
    }

    public OnLongClickbleListener getListener() {
        return listener;
    }

    public interface OnLongClickbleListener {
        void onStart();

        void onComplete();
    }
}
