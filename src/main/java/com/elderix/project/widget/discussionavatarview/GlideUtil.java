/*
 * Loads an image path into an ImageView through Glide, cropped to a circle and optionally given a
 * coloured border. loadCircleImageView is the only public entry point and picks one of the two
 * private loaders from its boolean flag. It skips the load entirely for a null context. It also
 * skips it for an Activity that is already destroyed, so no request is started for a screen that
 * is gone.
 */
package com.elderix.project.widget.discussionavatarview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtil {

    public static void loadCircleImageView(Context context, String imgPath, ImageView imageView, boolean isWirteBorder
            , int color) {
        if (context != null) {
            if (context instanceof Activity) {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older
                // versions an Activity context loads without that check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) context).isDestroyed()) {
                        if (isWirteBorder) {
                            loadCircleBorder(context, imgPath, imageView, color);
                        } else {
                            loadCircle(context, imgPath, imageView);
                        }
                    }
                } else {
                    if (isWirteBorder) {
                        loadCircleBorder(context, imgPath, imageView, color);
                    } else {
                        loadCircle(context, imgPath, imageView);
                    }
                }
            } else {
                if (isWirteBorder) {
                    loadCircleBorder(context, imgPath, imageView, color);
                } else {
                    loadCircle(context, imgPath, imageView);
                }
            }
        }
    }

    private static void loadCircle(Context context, String imgPath, ImageView imageView) {

        // Both loaders use DiskCacheStrategy.RESOURCE, which keeps only the transformed result on
        // disk and not the original download.
        Glide.with(context).load(imgPath).transform(new GlideCircleTransform
                (context)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    private static void loadCircleBorder(Context context, String imgPath, ImageView imageView, int color) {
        // The border width passed to the transform is fixed at 2; only the colour comes from the
        // caller.
        Glide.with(context).load(imgPath).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideCircleTransformWithBorder(context, 2, color)).into(imageView);
    }
}
