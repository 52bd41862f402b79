/*
 * Wraps one MediaPlayer shared through a lazily created singleton, with one callback that receives
 * every state. play and playAsset reset the player and prepare it asynchronously; once prepared,
 * the player starts, PREPARE is sent and a main-thread task repeats every progressInterval ms,
 * sending PROGRESS with the current position while playing. Completion and errors stop that task
 * and send COMPLETE or ERROR. Setting a callback replaces the previous one, so only the last
 * caller hears events.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * The one MediaPlayer of the voice player: plays a path/URL or an asset, and reports to its
 * callback when playback completes, fails, and every progress interval while playing.
 */
public class MediaPlayerHelper {

    /**
     * Arguments per state: PROGRESS carries the position in ms; ERROR carries either the player's
     * what and extra ints or the Exception thrown while opening a source; PREPARE and COMPLETE
     * carry none.
     */
    public enum CallBackState {
        PREPARE,
        PROGRESS,
        COMPLETE,
        ERROR
    }

    public interface MediaPlayerHelperCallBack {
        void onCallBack(CallBackState state, MediaPlayerHelper helper, Object... args);
    }

    private static MediaPlayerHelper instance;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Bound to the main looper, so PROGRESS callbacks arrive on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int progressInterval = 1000;
    private MediaPlayerHelperCallBack callBack;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                dispatch(CallBackState.PROGRESS, mediaPlayer.getCurrentPosition());
            }
            // Reposts itself even while paused, so progress reports resume after a resume; the
            // loop ends only when removed on completion, on error, or on the next prepare.
            handler.postDelayed(this, progressInterval);
        }
    };

    private MediaPlayerHelper() {
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            dispatch(CallBackState.PREPARE);
            // Removing before posting keeps a single progress loop when a new source is prepared
            // while the old loop is still pending.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            dispatch(CallBackState.COMPLETE);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            handler.removeCallbacks(progressTask);
            dispatch(CallBackState.ERROR, what, extra);
            // Returning true marks the error as handled, so the player does not also call the
            // completion listener.
            return true;
        });
    }

    /**
     * Synchronized so two threads cannot each create a player.
     */
    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Takes effect at the next repost of the progress task; e.g. 250 gives four PROGRESS calls per
     * second.
     */
    public MediaPlayerHelper setProgressInterval(int milliseconds) {
        this.progressInterval = milliseconds;
        return this;
    }

    public MediaPlayerHelper setMediaPlayerHelperCallBack(MediaPlayerHelperCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    private void dispatch(CallBackState state, Object... args) {
        if (callBack != null) {
            callBack.onCallBack(state, this, args);
        }
    }

    /** Plays a file path or URL; false when it cannot be opened. */
    public boolean play(String path) {
        try {
            // reset() returns the player to the idle state, which setDataSource requires once the
            // player has been used.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            dispatch(CallBackState.ERROR, e);
            return false;
        }
    }

    /** Plays a file of the app's assets; false when it cannot be opened. */
    public boolean playAsset(Context context, String assetName) {
        // openFd fails for assets stored compressed, which lands in the catch; the offset and
        // length let the player read just this asset, and the descriptor may be closed once
        // setDataSource returns.
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetName)) {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepareAsync();
            return true;
        } catch (Exception e) {
            dispatch(CallBackState.ERROR, e);
            return false;
        }
    }
}
