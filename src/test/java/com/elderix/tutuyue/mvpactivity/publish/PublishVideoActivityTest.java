/*
 * Covers the video post in two rounds against the same picker request. First, a three-byte file
 * with no registered frame is delivered; the screen must refuse it with a toast and keep its media
 * map empty. Second, a file gets a 160×90 frame registered in Robolectric's metadata retriever
 * shadow, so the screen can take a cover from it. Once that upload lands under "skill_video",
 * publish is tapped. The stored post is then checked for its text, the cover's height/width ratio,
 * the exact video bytes and a non-empty cover file.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.elderix.screens.ScreenSession;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import backend.TestPosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * A video post: a video whose frame can't be read is refused; a readable one is uploaded with a cover
 * from its first frame, and the server stores the post with both and the cover's height/width ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoActivityTest {

    @Test
    public void refusesAnUnreadableVideoThenUploadsAndPublishes() throws Exception {
        String userId = ScreenSession.login("13800000107");
        PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();
        activity.findViewById(R.id.iv_media).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        File broken = new File(activity.getCacheDir(), "broken.mp4");
        Files.write(broken.toPath(), new byte[]{0, 0, 0});
        // No frame is registered in the retriever shadow for this path, so the screen can read
        // none from it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked(broken)))));
        assertEquals("无法读取该视频", ScreenSession.latestToast());
        // The refusal leaves no entry behind, so the second pick starts from an empty map.
        assertTrue(activity.media.isEmpty());

        File video = new File(activity.getCacheDir(), "walk.mp4");
        // Its bytes are compared with the upload at the end; the frame the screen reads comes from
        // the shadow below, not from these bytes.
        Files.write(video.toPath(), "ftypmp42 a short walk".getBytes());
        // The device's decoder: the video's frame (getFrameAtTime() looks it up at time 1 in Robolectric's shadow).
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        // Delivered against the picker request fetched earlier, as the first pick was.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked(video)))));
        assertTrue(ScreenSession.waitFor(() -> activity.media.containsKey("skill_video")));
        ((EditText) activity.findViewById(R.id.et_content)).setText("散步");
        activity.findViewById(R.id.tv_publish).performClick();
        assertTrue(ScreenSession.waitFor(activity::isFinishing));
        assertEquals("发布成功", ScreenSession.latestToast());

        Store.Dynamic post = TestPosts.latest(userId);
        assertEquals("散步", post.body);
        // 90 / 160 = 0.5625, the cover's height over its width, taken from the 160×90 frame.
        assertEquals(90.0 / 160, post.scale, 1e-9);
        assertArrayEquals(Files.readAllBytes(video.toPath()), TestPosts.file(post.video));
        // The cover is encoded by the screen, so only its presence is checked, not its bytes.
        assertTrue(TestPosts.file(post.videoPic).length > 0);
    }

    /**
     * Wraps a file as the selector's LocalMedia with only its path set, which is all the screen is
     * handed.
     */
    private static LocalMedia picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        return media;
    }
}
