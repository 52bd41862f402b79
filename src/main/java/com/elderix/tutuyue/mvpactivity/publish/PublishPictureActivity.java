/*
 * Lets the user pick or shoot a single image and uploads it at once as content type 0. On success
 * it stores the url and the image's height/width ratio in media, which makes publishing possible,
 * and shows the uploaded image.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import java.io.File;
import java.util.List;

/**
 * Publishes a picture post: one image from the gallery or camera, uploaded as it is picked; its
 * height/width ratio goes with it as the post's scale.
 */
public class PublishPictureActivity extends BasePublishActivity {

    @Override
    protected String title() {
        return "发布图片";
    }

    @Override
    protected void onMediaClick() {
        // Exactly one image, camera allowed, no crop, compression on. The result comes back in
        // onActivityResult with CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .imageEngine(new GlideEngine(200, 200))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, and a result with no data, are ignored.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || data == null) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.isEmpty()) {
            return;
        }
        // The compressed copy is preferred when the picker made one; otherwise the original path
        // is used.
        String path = TextUtils.isEmpty(list.get(0).getCompressPath()) ? list.get(0).getPath() : list.get(0).getCompressPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's size into options, without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Height divided by width: a 1200×1600 photo gives 1600/1200 = 1.3333333333333333. When
        // the size could not be read, outWidth is not positive and "1" is sent.
        String scale = options.outWidth > 0 ? String.valueOf((double) options.outHeight / options.outWidth) : "1";
        upload(new File(path), 0, url -> {
            // Both keys are set only after a successful upload; picking again overwrites them.
            media.put("skill_pic", url);
            media.put("scale", scale);
            ImageLoader.displayImg(this, url, ivMedia);
        });
    }
}
