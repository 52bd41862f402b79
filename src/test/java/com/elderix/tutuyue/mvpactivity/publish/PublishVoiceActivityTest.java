/*
 * Drives a voice post. Publishing with nothing recorded must toast "请先添加语音". With RECORD_AUDIO
 * granted, one tap on the media slot starts recording, three seconds pass on the main looper, and
 * a second tap stops it. The description must then show the length as 3". Finally, text is typed,
 * and publish must finish the screen with the success toast.
 */
package com.elderix.tutuyue.mvpactivity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elderix.screens.ScreenSession;

import java.time.Duration;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A voice post: record, the recording is uploaded with its length, and the server takes the post. */
@RunWith(RobolectricTestRunner.class)
public class PublishVoiceActivityTest {

    @Test
    public void recordsUploadsAndPublishes() throws Exception {
        ScreenSession.login("13800000104");
        // Granted before the activity is built, so the tap on the media slot can record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PublishVoiceActivity activity = Robolectric.buildActivity(PublishVoiceActivity.class).setup().get();
        TextView desc = activity.findViewById(R.id.tv_media_desc);

        activity.findViewById(R.id.tv_publish).performClick();
        assertEquals("请先添加语音", ScreenSession.latestToast());

        activity.findViewById(R.id.iv_media).performClick();
        assertEquals("录音中，再次点击结束", desc.getText().toString());
        // Moves the main looper's clock three seconds forward; this is the length expected as 3"
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.iv_media).performClick();
        // The length text appears asynchronously after recording stops, so it is polled.
        assertTrue(ScreenSession.waitFor(() -> desc.getText().toString().equals("3\"")));

        ((EditText) activity.findViewById(R.id.et_content)).setText("听听我的声音");
        activity.findViewById(R.id.tv_publish).performClick();
        assertTrue(ScreenSession.waitFor(activity::isFinishing));
        assertEquals("发布成功", ScreenSession.latestToast());
    }
}
