/*
 * Loads remote images into ImageView instances through Glide, as plain, fixed-size, circular,
 * rounded or bottom-rounded pictures. Each full method first returns early when the context is an
 * Activity that is finishing or destroyed. It then builds one Glide request with placeholder and
 * error resources, ARGB_8888 decoding and automatic disk caching, adds its transformation and
 * sends the result into the view. The short overloads pass 0 for both resources, and only the two
 * displayImg forms also return on a null context.
 */
package com.elderix.libbase.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.elderix.cibao.widget.GlideRoundBotTransform;

public class ImageLoader {
    public static void displayImg(Context context, String url, ImageView imageView) {
        // Resource id 0 means no placeholder and no error image are shown.
        displayImg(context, url, imageView, 0, 0);
    }

    /**
     * 加载图片, 可指定占位图和错误图
     */
    public static void displayImg(Context context, String url, ImageView imageView,
                                  int placeHolderRes, int errorRes) {
        // Glide.with cannot take a null context, so the request is skipped.
        if (context == null)
            return;
        // Glide refuses to start a load for a destroyed Activity and throws, so a closing screen
        // just gets no image.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // Glide.with ties the request to the context's lifecycle, and into() replaces any earlier
        // request on the same view.
        Glide.with(context).load(url).placeholder(placeHolderRes).error(errorRes).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }


    /**
     * 按指定宽高加载图片
     */
    public static void displayImg(Context context, String url, ImageView imageView,
                                  int placeHolderRes, int errorRes, int overrideWidth, int overrideHeight) {
        if (context == null)
            return;
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // override decodes at the given pixel size instead of the view's size, so 200 and 200 give
        // a 200 by 200 bitmap.
        Glide.with(context).load(url).placeholder(placeHolderRes).error(errorRes).override(overrideWidth, overrideHeight).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    public static void displayCircleImg(Context context, String url, ImageView imageView) {
        displayCircleImg(context, url, imageView, 0, 0);
    }

    /**
     * 以圆形形式加载图片
     */
    public static void displayCircleImg(Context context, String url, ImageView imageView,
                                        int placeHolderRes, int errorRes) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // CircleCrop center-crops to a square on the shorter side and clips it to a circle, so a
        // 400 by 300 image becomes a 300-pixel circle.
        Glide.with(context).load(url).placeholder(placeHolderRes).error(errorRes).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new CircleCrop()) //圆形
                .into(imageView);
    }

    public static void displayRoundCornerImg(Context context, String url, ImageView imageView, int radius) {
        displayRoundCornerImg(context, url, imageView, radius, 0, 0);
    }


    /**
     * 以圆角Rect形式加载图片
     */
    public static void displayRoundCornerImg(Context context, String url, ImageView imageView, int radius,
                                             int placeHolderRes, int errorRes) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // The radius is in pixels of the decoded bitmap and applies to all four corners.
        Glide.with(context).load(url).placeholder(placeHolderRes).error(errorRes).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCorners(radius))
                .into(imageView);
    }


    /**
     * 以仅底部两角为圆角的形式加载图片
     */
    public static void displayRoundBotCornerImg(Context context, String url, ImageView imageView, int radius,
                                                int placeHolderRes, int errorRes) {
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // The four flags leave the first two corners square and round the last two.
        GlideRoundBotTransform roundCorners = new GlideRoundBotTransform(context, radius);
        roundCorners.setNeedCorner(false, false, true, true);
        Glide.with(context).load(url).placeholder(placeHolderRes).error(errorRes).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(roundCorners)
                .into(imageView);
    }
}
