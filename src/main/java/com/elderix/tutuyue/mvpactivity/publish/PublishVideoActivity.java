/*
 * Picking and uploading run in a fixed order. A tap opens a single-choice video picker with a
 * camera option, and the pick comes back through onActivityResult. That method reads the first
 * frame, saves it as a JPEG cover in the cache directory and chains two calls to the inherited
 * upload method: video first, cover second. Only when the cover upload answers are the video URL,
 * cover URL and scale written into the inherited media map and the frame shown, so the video entry
 * is never stored without its cover.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.project.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Publishes a video post: one video from the gallery or camera, uploaded with a cover made from
 * its first frame (the post's video_pic, whose ratio is the scale).
 */
public class PublishVideoActivity extends BasePublishActivity {

    @Override
    protected String title() {
        return "发布视频";
    }

    @Override
    protected void onMediaClick() {
        // CHOOSE_REQUEST is the request code that onActivityResult checks, and the min and max of
        // 1 with SINGLE mode limit the pick to one video.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .isCamera(true)
                .imageEngine(new GlideEngine(160, 160))
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || data == null) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        if (list == null || list.isEmpty()) {
            return;
        }
        String path = list.get(0).getPath();
        // Stays null when the retriever throws or finds no frame, so the null check below turns
        // both cases into the same toast.
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException ignored) {
        } finally {
            try {
                // Released in finally so the native retriever is freed whether or not reading
                // worked; a failure to release is swallowed so it cannot discard a frame already
                // read.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            ToastUtils.showShort("无法读取该视频");
            return;
        }
        // The timestamp gives each pick its own cover file, so a later pick does not overwrite a
        // cover whose upload may still be running.
        File cover = new File(getCacheDir(), "video_cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.showShort("无法读取该视频");
            return;
        }
        // Height over width as a double, e.g. a 1080x1920 portrait frame gives 1920/1080 =
        // 1.7777777777777777; without the cast, integer division would truncate it to 1.
        String scale = String.valueOf((double) frame.getHeight() / frame.getWidth());
        // A final copy for the lambda, since frame is reassigned above and so cannot be captured
        // directly.
        Bitmap shown = frame;
        upload(new File(path), 2, videoUrl -> upload(cover, 0, coverUrl -> {
            media.put("skill_video", videoUrl);
            media.put("video_pic", coverUrl);
            media.put("scale", scale);
            ivMedia.setImageBitmap(shown);
        }));
    }
}
