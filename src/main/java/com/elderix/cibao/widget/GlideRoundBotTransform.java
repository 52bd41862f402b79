/*
 * transform centre-crops the input to the requested size and draws it through a shader into a
 * pooled ARGB bitmap as a rounded rectangle. It then repaints square corners wherever
 * setNeedCorner turned rounding off. equals, hashCode and updateDiskCacheKey all combine the
 * radius with a 4-bit corner mask, so Glide's memory and disk caches keep results with different
 * corners apart. Set the corners before handing the transformation to a request.
 */
package com.elderix.cibao.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Centre-crops the image and rounds the chosen corners with the given radius (px); the others
 * stay square. setNeedCorner(leftTop, rightTop, leftBottom, rightBottom).
 */
public class GlideRoundBotTransform extends BitmapTransformation {

    /**
     * Fixed prefix of the cache key and hash; it must stay unique among transformations or cached
     * results could be mixed up.
     */
    private static final String ID = "com.elderix.cibao.widget.GlideRoundBotTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public GlideRoundBotTransform(Context context, int radius) {
        this.radius = radius;
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 with alpha is needed because the rounded-off corners must stay transparent,
        // not black.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader paints the cropped source at its own pixels, so any shape drawn with
        // this paint shows the image at that spot.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Square corners are painted back over the rounded ones that are not wanted.
        if (!leftTop) {
            // Each square is radius by radius, exactly the area a rounded corner left empty; e.g.
            // radius 20 on a 200x100 image with right-bottom off fills x 180..200, y 80..100.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    private int cornerBits() {
        // Packs the four flags into 0..15; e.g. only the top corners rounded gives 1|2 = 3.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundBotTransform && ((GlideRoundBotTransform) o).radius == radius
                && ((GlideRoundBotTransform) o).cornerBits() == cornerBits();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(radius) + cornerBits();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // 8 bytes: the float radius followed by the int mask, 4 bytes each.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerBits()).array());
    }
}
