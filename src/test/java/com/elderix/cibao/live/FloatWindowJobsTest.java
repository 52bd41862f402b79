/*
 * Opens a live room the test user owns through the app's start and the live tab's room row, then
 * fills the room's music playlist from the recommended list and plays it. The lyrics float and the
 * song float are then driven through their buttons, with each tap checked against the room's media
 * player, volume bar and lyric views. Media info is registered with ShadowMediaPlayer before
 * playback, so the player can start. After each test, leave clears the room, the socket and the
 * static room names, so the next test starts fresh.
 */
package com.elderix.cibao.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elderix.tutuyue.JobsTestBase;
import com.elderix.tutuyue.OtherUser;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.lzf.easyfloat.EasyFloat;
import com.vocie.yidui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

/**
 * The room's floating lyrics and song windows (LrcFloatInvoker, SongFloatInvoker
 * through the EasyFloat stand-in), from the app's start, the live tab, the room's row and its music list.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowJobsTest extends JobsTestBase {

    /**
     * Set once the room opens; leave uses it to exit the room only when the test got that far.
     */
    private LivePlayNewActivity screen;

    @After
    public void leave() {
        if (screen != null) {
            screen.leaveRoom();
            driver.settle(300);
        }
        // The socket manager and roomNames are static and outlive the test, so they are reset
        // after every test.
        ChatRoomSocketManger.getInstance().disconnect();
        AppContants.roomNames.clear();
    }

    /** Settles the app until the condition holds, for up to twenty seconds (the room's list and socket answer first). */
    @Override
    protected boolean until(BooleanSupplier condition) {
        return until(condition, 20000);
    }

    /** Scrolls the music list to the song's row and clicks its "use" button; false while it isn't laid out. */
    private static boolean useSong(RecyclerView list, String song) {
        // The rows are Song objects from the adapter's data, matched by song title.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (song.equals(((Song) rows.get(i)).getSong())) {
                list.scrollToPosition(i);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                // Right after scrolling, the holder can still be null before layout; returning
                // false lets until try again.
                return holder != null && holder.itemView.findViewById(R.id.iv_use).performClick();
            }
        }
        return false;
    }

    /** The room's menu item "音乐": the music list dialog. */
    private View musicList() {
        driver.click(R.id.img_menu);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = menu.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // The loop does not stop at the match, so it clicks every item titled "音乐".
            if ("音乐".equals(String.valueOf(items.getItem(i)))) {
                shadowOf(menu).clickOnItem(i);
            }
        }
        // The fragment tagged "music" is added before its dialog exists, so the wait requires
        // both.
        assertTrue(until(() -> screen.getSupportFragmentManager().findFragmentByTag("music") instanceof DialogFragment
                && ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("music")).getDialog() != null));
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("music")).getDialog().getWindow().getDecorView();
    }

    private void tap(int id) {
        // Every tap goes to a view in the lyrics float, and the settle lets its effect reach the
        // screen's fields.
        EasyFloat.getFloatView(screen, screen.LRCFLOAT).findViewById(id).performClick();
        driver.settle(100);
    }

    private boolean shows(String tag) {
        // A tag counts as showing only when its float view exists and is VISIBLE.
        return EasyFloat.getFloatView(screen, tag) != null && EasyFloat.getFloatView(screen, tag).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theLyricAndSongFloatsControlTheRoomMusic() throws Exception {
        Backend.get().register("13900002151", OtherUser.PASSWORD, "歌手");
        Store.Room room = Backend.get().openRoom("13900002151", "浮窗房", 81);
        driver.launchLoggedIn("13900002151", "歌手");
        View[] row = new View[1];
        // The row is kept in a one-slot array because the lambda must assign it.
        assertTrue(until(() -> (row[0] = driver.roomRow(room.name)) != null));
        row[0].performClick();
        screen = (LivePlayNewActivity) driver.settleUntil(LivePlayNewActivity.class, 8000);
        assertTrue(until(() -> screen.isJoinSuccess));

        // Three recommended songs into the playlist, then the first one played from it.
        View music = musicList();
        RecyclerView list = music.findViewById(R.id.recycle_view);
        music.findViewById(R.id.tv_tuijian).performClick();
        for (String song : List.of("夜空", "晚风", "夏日")) {
            assertTrue(song, until(() -> useSong(list, song)));
        }
        for (Song song : BaseLiveNewActivity.musicData) {
            // A 600,000 ms duration for each playlist path lets the player prepare and play
            // without real audio.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        // This switches the list from the recommended songs to the playlist, where "夜空" is used
        // again to play it.
        music.findViewById(R.id.tv_diange).performClick();
        driver.settle(300);
        assertTrue(until(() -> useSong(list, "夜空")));
        assertTrue(until(() -> shows(screen.LRCFLOAT) && screen.mediaplayer != null && screen.mediaplayer.isPlaying()));
        assertEquals("夜空", screen.tvLrc.getText().toString());
        assertEquals("小林", screen.tvLrcNext.getText().toString());

        // Next and last walk the playlist one song at a time, round its ends.
        tap(R.id.iv_float_next);
        assertEquals("晚风", screen.tvLrc.getText().toString());
        tap(R.id.iv_float_last);
        tap(R.id.iv_float_last);
        assertEquals("夏日", screen.tvLrc.getText().toString());

        tap(R.id.iv_float_pause_or_play);
        // Paused means both that the player is stopped and that the play button is not selected.
        assertFalse(screen.mediaplayer.isPlaying() || screen.ivPauseOrPlay.isSelected());
        tap(R.id.iv_float_pause_or_play);
        assertTrue(screen.mediaplayer.isPlaying() && screen.ivPauseOrPlay.isSelected());
        tap(R.id.iv_float_vol);
        // The volume button moves the bar between 0 and 50.
        assertEquals(0, screen.sbVolume.getProgress());
        tap(R.id.iv_float_vol);
        assertEquals(50, screen.sbVolume.getProgress());

        // Hiding the lyrics leaves the spinning song disc; a tap on it brings the lyrics back.
        tap(R.id.iv_float_hide);
        assertTrue(!shows(screen.LRCFLOAT) && shows(screen.MUSICFLOAT));
        EasyFloat.getFloatView(screen, screen.MUSICFLOAT).findViewById(R.id.iv_song).performClick();
        driver.settle(100);
        assertTrue(shows(screen.LRCFLOAT) && !shows(screen.MUSICFLOAT));

        tap(R.id.iv_float_close);
        // Closing the lyrics float releases the player and leaves no song in the playlist marked
        // as playing.
        assertTrue(!shows(screen.LRCFLOAT) && screen.mediaplayer == null);
        assertTrue(BaseLiveNewActivity.musicData.stream().noneMatch(Song::isPlay));
    }
}
