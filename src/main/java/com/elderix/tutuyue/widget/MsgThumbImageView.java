package com.elderix.tutuyue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

/**
 * The picture of an image message: loaded from a path or URL, fitted within a maximum size and
 * shown through the shape of a mask drawable (e.g. a rounded bubble).
 */
public class MsgThumbImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mask;

    public MsgThumbImageView(Context context) {
        this(context, null);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Loads the picture at {@code path} no larger than maxWidth x maxHeight and masks it with the
     * drawable {@code maskId}.
     */
    public void loadAsPath(String path, int maxWidth, int maxHeight, int maskId) {
        mask = maskId != 0 ? ContextCompat.getDrawable(getContext(), maskId) : null;
        Glide.with(getContext()).load(path).override(maxWidth, maxHeight).fitCenter().into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth(), height = getHeight();
        int outer = canvas.saveLayer(0, 0, width, height, null);
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.saveLayer(0, 0, width, height, maskPaint);
        super.onDraw(canvas);
        canvas.restoreToCount(outer);
    }
}
