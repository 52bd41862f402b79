/*
 * Opens the order comment screen for an order built from JSON, through AppDriver. It types a
 * comment, submits it with the title bar's right text view, and expects the screen to finish once
 * the server has taken the comment. After the class, the in-process backend is stopped.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.TestUsers;
import com.elderix.tutuyue.bean.OrderListResponse;
import com.google.gson.Gson;
import com.vocie.yidui.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A rated comment on the order is accepted by the server and closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderCommentActivityTest {

    @AfterClass
    public static void stopBackend() {
        // Closes every HTTP server, socket and executor and clears the running instance, so a
        // later Backend.start binds the ports afresh.
        Backend.stop();
    }

    @Test
    public void commentsTheOrder() throws Exception {
        TestUsers.login("13800000024");
        // Only the order id and skill name are given; Gson leaves every other field of the order
        // at its default.
        OrderListResponse order = new Gson().fromJson("{\"order_id\":\"7\",\"skill_base_id_exp\":\"唱歌\"}", OrderListResponse.class);
        AppDriver driver = new AppDriver();
        OrderCommentActivity activity = (OrderCommentActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), OrderCommentActivity.class).putExtra("data", order));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("很好听");
        activity.getRightTextView().performClick();
        // The submit is answered asynchronously, so the driver settles before the finish is
        // asserted.
        driver.settle(1500);
        assertTrue(activity.isFinishing());
    }
}
