/*
 * Keeps one looping ringtone player for the whole app. Every caller shares the single instance()
 * object. play() first stops whatever is already ringing, so at most one MediaPlayer is alive at a
 * time. stop() releases that player and may be called whether or not anything is playing.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

/**
 * Plays the ring of an incoming call, looping the device's ringtone until stop().
 */
public class AVChatSoundPlayer {

    public enum RingerTypeEnum {
        RING
    }

    /**
     * Created lazily under the class lock in instance(), then kept for the life of the process.
     */
    private static AVChatSoundPlayer instance;

    /**
     * Non-null only while a ring is actually playing; it is set only after start() has succeeded.
     */
    private MediaPlayer mediaPlayer;

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
        // When the device has no default ringtone this returns null, and play() gives up silently
        // with nothing playing.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            return;
        }
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            player.setDataSource(Utils.getApp(), uri);
            player.setLooping(true);
            // prepare() is synchronous, so start() on the next line runs against a player that is
            // ready; any failure falls through to the catch below.
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
            // A partly set-up player is released here. mediaPlayer was already cleared by the
            // stop() at the top, so after a failure it stays null.
            if (player != null) {
                player.release();
            }
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException in some player states. The exception is
                // swallowed so that release() and the nulling below still run.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
