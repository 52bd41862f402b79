/*
 * Walks a picture post through the publish screen, then checks what the server stored. Tapping the
 * media slot starts the picture selector for a result. The test answers that request itself with a
 * 200×100 PNG written to the cache dir, and the screen uploads it in the background, recording it
 * under "skill_pic" in its media map. Only then is publish tapped. The latest stored post for the
 * logged-in user must carry the typed text, a scale of 0.5 and the exact picture bytes.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.elderix.screens.ScreenSession;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.vocie.yidui.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.Store;
import backend.TestPosts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A picture post: the picked picture is uploaded, and the server stores the post with it and its height/width ratio. */
@RunWith(RobolectricTestRunner.class)
public class PublishPictureActivityTest {

    @Test
    public void picksUploadsAndPublishes() throws Exception {
        String userId = ScreenSession.login("13800000106");
        PublishPictureActivity activity = Robolectric.buildActivity(PublishPictureActivity.class).setup().get();
        activity.findViewById(R.id.iv_media).performClick();
        // The selector is not really launched; its request is fetched so that a result can be
        // delivered against the same intent.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());

        File picture = new File(activity.getCacheDir(), "sunset.png");
        // 200 wide and 100 high, so height over width is 100/200 = 0.5, the scale asserted below.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", picture);
        LocalMedia picked = new LocalMedia();
        picked.setPath(picture.getPath());
        // putIntentResult packs the picked list into the result intent that the screen's
        // onActivityResult receives.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        ((EditText) activity.findViewById(R.id.et_content)).setText("今天的夕阳");
        // The upload runs after the result is delivered; the test waits until it lands under
        // "skill_pic" before tapping publish.
        assertTrue(ScreenSession.waitFor(() -> activity.media.containsKey("skill_pic")));
        activity.findViewById(R.id.tv_publish).performClick();
        assertTrue(ScreenSession.waitFor(activity::isFinishing));
        assertEquals("发布成功", ScreenSession.latestToast());

        Store.Dynamic post = TestPosts.latest(userId);
        assertEquals("今天的夕阳", post.body);
        assertEquals(0.5, post.scale, 1e-9);
        // Byte-for-byte equality shows the stored file is the picked picture unchanged.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), TestPosts.file(post.pic));
    }
}
