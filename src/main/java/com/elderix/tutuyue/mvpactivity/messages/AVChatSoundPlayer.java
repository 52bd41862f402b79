package com.elderix.tutuyue.mvpactivity.messages;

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

    public static synchronized AVChatSoundPlayer instance() {
        if (instance == null) {
            instance = new AVChatSoundPlayer();
        }
        return instance;
    }

    public synchronized void play(RingerTypeEnum type) {
        stop();
        try (AssetFileDescriptor fd = Utils.getApp().getAssets().openFd(type.asset)) {
            player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException e) {
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
