package com.elderix.tutuyue.mvpactivity.messages;

<<<<<<< HEAD
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

/**
 * Plays the call ring in a loop through MediaPlayer, from the asset named by the ringer type; with
 * no such asset there is nothing to play.
 */
public class AVChatSoundPlayer {
    public enum RingerTypeEnum {
        RING("avchat/ring.mp3");

        private final String asset;

        RingerTypeEnum(String asset) {
            this.asset = asset;
        }
    }

    private static AVChatSoundPlayer instance;
    private MediaPlayer player;
=======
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

    private static AVChatSoundPlayer instance;

    private MediaPlayer mediaPlayer;
>>>>>>> main

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
<<<<<<< HEAD
        try (AssetFileDescriptor fd = Utils.getApp().getAssets().openFd(type.asset)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            stop();
=======
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        if (uri == null) {
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
            player.setDataSource(Utils.getApp(), uri);
            player.setLooping(true);
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (Exception e) {
            e.printStackTrace();
>>>>>>> main
        }
    }

    public synchronized void stop() {
<<<<<<< HEAD
        if (player != null) {
            player.release();
            player = null;
=======
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
>>>>>>> main
        }
    }
}
