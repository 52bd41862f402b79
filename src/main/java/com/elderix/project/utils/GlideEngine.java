/*
 * Implements PictureSelector's ImageEngine with Glide. Plain previews load the URL as given. Grid
 * and folder thumbnails are resized to the width and height fixed at construction and then
 * center-cropped. The preview variant with a callback decodes a bitmap, sends it either to a
 * long-image view or to the normal ImageView, and reports loading start and end to the optional
 * callback.
 */
package com.elderix.project.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads PictureSelector's images with Glide. The list thumbnails (grid and folder) are loaded at
 * the given width and height: smaller sizes scroll more smoothly but look less sharp.
 */
public class GlideEngine implements ImageEngine {

    private final int width;
    private final int height;

    public GlideEngine(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // Loading as a bitmap lets the same result go to either view.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failure hides the loading indicator too, so a failed load does not leave it
                // showing.
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // A null bitmap returns before the loading indicator is hidden, so the indicator
                // stays shown.
                if (resource == null) {
                    return;
                }
                if (callback != null) {
                    callback.onHideLoading();
                }
                // The long-image view is used only when it exists and is visible; otherwise the
                // bitmap goes to the normal ImageView.
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // override fixes the decoded size, for example 200×200, before the image is center-cropped
        // to fill the cell.
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }
}
