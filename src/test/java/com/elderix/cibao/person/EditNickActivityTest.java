/*
 * Checks that EditNickActivity shows the nickname it was started with and saves the new one on the
 * server. It also checks that it finishes with that name in its result intent under "nickName".
 * The class runs against the shared Backend, which is stopped once all its tests are done.
 */
package com.elderix.cibao.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import backend.Backend;

import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.TestUsers;
import com.vocie.yidui.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new nickname is saved at the server and handed back as "nickName". */
@RunWith(RobolectricTestRunner.class)
public class EditNickActivityTest {

    @AfterClass
    public static void stopBackend() {
        // Runs once after every test in the class, so the backend serves the whole class and is
        // shut down only at the end.
        Backend.stop();
    }

    @Test
    public void savesTheNickname() throws Exception {
        // login returns the id the backend knows the user by; it is used below to read the saved
        // record.
        String userId = TestUsers.login("13800000023");
        AppDriver driver = new AppDriver();
        EditNickActivity activity = (EditNickActivity) driver.start(
                new Intent(RuntimeEnvironment.getApplication(), EditNickActivity.class).putExtra("nick", "旧名"));
        EditText et = activity.findViewById(R.id.et_nick);
        assertEquals("旧名", et.getText().toString());
        et.setText("新名字");
        // The toolbar's right-hand text is the save action.
        activity.getRightTextView().performClick();
        // The save is a network round trip, so the screen is given 1.5 s to finish and set its
        // result.
        driver.settle(1500);
        assertTrue(activity.isFinishing());
        assertEquals("新名字", shadowOf(activity).getResultIntent().getStringExtra("nickName"));
        assertEquals("新名字", Backend.get().user(userId).nick);
    }
}
