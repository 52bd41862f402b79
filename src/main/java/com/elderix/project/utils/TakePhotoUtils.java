/*
 * Opens PictureSelector screens to take one photo, pick one existing image, or pick one video. All
 * three use the same theme, with compression on and cropping off. Results return to the given
 * activity's onActivityResult under request code 188 for both image paths and 1002 for video, so
 * the activity can tell the two image paths apart only by other means.
 */
package com.elderix.project.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.vocie.yidui.R;

public class TakePhotoUtils {
    public static void openCamera(Activity activity) {
        // Files below the minimumCompressSize threshold of 100 are left uncompressed.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .enableCrop(false)
                .compress(true)
                .imageEngine(new GlideEngine(100, 100))
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    public static void openGallery(Activity activity) {
        // SINGLE mode with a maximum of 1 returns exactly one image, and isCamera(false) hides the
        // camera entry inside the grid.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .enableCrop(false)
                .compress(true)
                .isCamera(false)
                .imageEngine(new GlideEngine(100, 100))
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)
                .forResult(188);
    }

    public static void openVideoGallery(Activity activity) {
        // Only videos between 10 and 60 seconds long are offered. previewVideo lets the user play
        // a clip before choosing it.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(0)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .isCamera(false)
                .compress(true)
                .cropCompressQuality(90)// 压缩后照片质量 int
                .imageEngine(new GlideEngine(160, 160))
                .minimumCompressSize(100)
                .videoMaxSecond(60)
                .videoMinSecond(10)
                .forResult(1002);
    }
}
