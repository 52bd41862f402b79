/*
 * Logs a user in, publishes a post for them with a direct POST, and builds the DynamicDetailData
 * the detail screen takes as its "data" extra, using the post id from the answer. On that screen
 * the list's first row shows the post's body. Sending a comment raises a toast and adds a second
 * adapter item carrying the comment text.
 */
package com.elderix.project.module.common.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.project.model.data.DynamicDetailData;
import com.elderix.screens.ScreenSession;
import com.google.gson.JsonParser;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post's page: its head row, a comment written there, and the comment listed on the open page once it is sent. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    @Test
    public void commentsAndShowsTheComments() throws Exception {
        // login returns the user id as a String, which is used for both the publish request and
        // the post's userId.
        String userId = ScreenSession.login("13800000105");
        String answer = ScreenSession.post("http://line.example:9001/Api/piaoliupingReleaseDynamic.aspx", "userid", userId,
                "skill_body", "今天的夕阳", "skill_pic", "http://api.example:9001/Uploads/none.jpg", "scale", "1");
        DynamicDetailData data = new DynamicDetailData();
        // The new post's id comes back as the answer's "data" field and becomes the order id the
        // detail screen uses.
        data.setOrder_id(JsonParser.parseString(answer).getAsJsonObject().get("data").getAsString());
        data.setUserId(userId);
        data.setName_nick("作者");
        data.setSkill_body("今天的夕阳");
        data.setSkill_pic("http://api.example:9001/Uploads/none.jpg");
        // The creation time is given in seconds, hence the division of the milliseconds by 1000.
        data.setCreate_time(System.currentTimeMillis() / 1000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("data", data);

        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Before any comment, the list holds exactly one row, the post's head.
        assertTrue(ScreenSession.waitFor(() -> list.getChildCount() == 1));
        assertEquals("今天的夕阳", ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_comment)).setText("真好看");
        activity.findViewById(R.id.tv_send).performClick();
        // String.valueOf turns the latest toast into a String, "null" when none has shown, before
        // comparing.
        assertTrue(ScreenSession.waitFor(() -> "评论成功，等待审核！".equals(String.valueOf(ScreenSession.latestToast()))));
        // The adapter count is awaited first because the new row need not be laid out yet. The
        // list is then scrolled so that position 1 gets a view holder.
        assertTrue(ScreenSession.waitFor(() -> list.getAdapter().getItemCount() == 2));
        list.scrollToPosition(1);
        assertTrue(ScreenSession.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        TextView content = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content);
        assertEquals("真好看", content.getText().toString());
    }
}
