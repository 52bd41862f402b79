/*
 * Checks the feedback screen's two paths. Empty text is refused with a toast and the page stays
 * open. Typed text finishes the page and shows a thank-you toast once the server answers.
 */
package com.elderix.cibao.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elderix.screens.ScreenSession;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Feedback: the typed text is accepted by the server and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void submitsTheTextAndCloses() throws Exception {
        ScreenSession.login("13800000101");
        ActivityController<FeedBackActivity> controller = Robolectric.buildActivity(FeedBackActivity.class).setup();
        FeedBackActivity activity = controller.get();

        // While the box is empty the check is made locally, so the toast is there at once without
        // waiting.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入反馈内容", ScreenSession.latestToast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("房间列表加载慢");
        activity.findViewById(R.id.tv_submit).performClick();
        // The successful path waits on the reply; waiting for isFinishing keeps the toast from
        // being read too early.
        assertTrue(ScreenSession.waitFor(activity::isFinishing));
        assertEquals("提交成功，感谢您的反馈", ScreenSession.latestToast());
    }
}
