/*
 * Checks that the blacklist screen lists a user held as blocked on the logged-in user's server
 * record. The row shows that user's nickname, and a fixed placeholder because no signature was
 * set. The backend records are seeded directly before the screen is built, then the test waits for
 * the asynchronously filled list.
 */
package com.elderix.cibao.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.screens.ScreenSession;
import com.vocie.yidui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** The blacklist shows the users the server holds as blacklisted by me. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Test
    public void listsTheBlacklistedUsers() throws Exception {
        // Phone 103 is logged in only so that its record exists. The list is read for 102, the
        // user logged in last, whose blocked set receives 103's id.
        ScreenSession.login("13800000103");
        ScreenSession.login("13800000102");
        Store.User blocked = Backend.get().user("13800000103");
        blocked.nick = "小黑";
        // Blocks are kept by id on the blocker's record, so exactly one row is expected.
        Backend.get().user("13800000102").blocked.add(blocked.id);

        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both counts are awaited. The adapter is filled from an asynchronous reply, and its
        // children are laid out only after that, so reading row 0 earlier could find no view.
        assertTrue(ScreenSession.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertEquals("小黑", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The blocked user was given no signature, so the row shows the screen's default text.
        assertEquals("这家伙什么都没留下...", ((TextView) list.getChildAt(0).findViewById(R.id.tv_sign)).getText().toString());
    }
}
