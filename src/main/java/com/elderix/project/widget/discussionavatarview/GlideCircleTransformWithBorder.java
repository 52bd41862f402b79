/*
 * Glide transformation that circle-crops the bitmap, then strokes a ring of the given width and
 * colour over its edge. The width is turned from dp to pixels once in the constructor. equals,
 * hashCode and the disk cache key all include both width and colour, so bitmaps with different
 * borders are cached apart.
 */
package com.elderix.project.widget.discussionavatarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the image to a circle and rings it with a border of the given width (dp) and colour.
 */
public class GlideCircleTransformWithBorder extends BitmapTransformation {

    private static final String ID = "com.elderix.project.widget.discussionavatarview.GlideCircleTransformWithBorder";

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransformWithBorder(Context context, int borderWidthDp, int borderColor) {
        // dp to px: 2dp at density 3 gives a 6px stroke.
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The ring is drawn straight onto the cropped bitmap, covering the outer edge of the image
        // instead of enlarging it.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its path, so the radius is cut by half the width to keep the ring
        // inside: 100px wide with a 6px border gives radius 47, painting from 44 to 50.
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, size / 2f - borderWidth / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        // Both values must match; otherwise two borders would be treated as interchangeable in
        // Glide's memory cache.
        return o instanceof GlideCircleTransformWithBorder
                && ((GlideCircleTransformWithBorder) o).borderWidth == borderWidth
                && ((GlideCircleTransformWithBorder) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares, so equal instances share a hash.
        return ID.hashCode() + 31 * Float.floatToIntBits(borderWidth) + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // 8 bytes: 4 for the float width and 4 for the int colour, so each width/colour pair
        // yields its own disk key.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array());
    }
}
