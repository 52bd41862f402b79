/*
 * Runs the room entry path against an in-process Backend: it registers an owner and opens a room,
 * registers a second user and stores that user's login in preferences. It then hosts
 * LiveHotFragment in ListHost through AppDriver, clicks the single row and waits for
 * LivePlayNewActivity to come to the top. It checks that the screen carries the room's serviceId,
 * shows the room name and a tvRenqi count of 1, and that a sent message comes back into its list
 * under the sender's name.
 */
package com.elderix.cibao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elderix.screens.ScreenSession;
import com.elderix.tutuyue.AppDriver;
import com.elderix.tutuyue.utils.SharepreferencesUtils;
import com.vocie.yidui.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;
import me.yokeyword.fragmentation.SupportActivity;

/** A room from the live tab's room list opens the room screen, joined to the room socket. */
@RunWith(RobolectricTestRunner.class)
public class RoomEntryJobTest {

    /** Holds the live tab's hot list as the party page shows it. */
    public static class ListHost extends SupportActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fragment needs a container with an id, so one is generated at runtime and used
            // as index 0's root.
            FrameLayout container = new FrameLayout(this);
            container.setId(android.view.View.generateViewId());
            setContentView(container);
            loadMultipleRootFragment(container.getId(), 0, LiveHotFragment.getInstance());
        }
    }

    @BeforeClass
    public static void startBackend() {
        // Started once for the class, so every test here shares one Backend and its registered
        // users and rooms.
        Backend.start();
    }

    @Test
    public void aRoomFromTheListOpensJoinedAndCarriesText() throws Exception {
        Backend backend = Backend.get();
        Store.User owner = backend.register("13900000071", "owner-pw", "房主");
        Store.Room room = backend.openRoom(owner.phone, "夜聊室", 81);
        Store.User me = backend.register("13900000072", "secret1", "小明");
        // As LoginActivity leaves a login: phone, the password as sent, and the user id.
        SharepreferencesUtils.put("user_phone", me.phone);
        SharepreferencesUtils.put("user_psd", me.password);
        SharepreferencesUtils.put("user_ID", String.valueOf(me.id));

        AppDriver driver = new AppDriver();
        driver.start(new Intent(RuntimeEnvironment.getApplication(), ListHost.class));
        ListHost host = (ListHost) driver.top();
        // A one-slot array, because the lambda below can only capture an effectively final local.
        RecyclerView[] hot = new RecyclerView[1];
        // Waits until the list has loaded exactly one row, the room opened above, before clicking
        // it.
        assertTrue(ScreenSession.waitFor(() -> {
            hot[0] = host.findViewById(R.id.recycle_view);
            return hot[0] != null && hot[0].getChildCount() == 1;
        }));
        hot[0].getChildAt(0).performClick();

        // Waits up to 5000 ms for the room screen to be on top.
        LivePlayNewActivity screen = (LivePlayNewActivity) driver.settleUntil(LivePlayNewActivity.class, 5000);
        assertEquals(room.serviceId(), screen.serviceId);
        // Polled because the count arrives after the screen opens; 1 is expected with only this
        // user joined.
        assertTrue(ScreenSession.waitFor(() -> "1".equals(screen.tvRenqi.getText().toString())));
        assertEquals("夜聊室", screen.tvNickName.getText().toString());

        // The message is checked as the last list item once it comes back, with the sender's name
        // 小明 taken from this user's registration.
        screen.sendMsg("大家好");
        assertTrue(ScreenSession.waitFor(() -> !screen.messages.isEmpty()));
        assertEquals("大家好", screen.messages.get(screen.messages.size() - 1).getContent());
        assertEquals("小明", screen.messages.get(screen.messages.size() - 1).getUserName());
        // Leaves the room so the shared Backend is not left holding this user in it.
        screen.leaveRoom();
    }
}
