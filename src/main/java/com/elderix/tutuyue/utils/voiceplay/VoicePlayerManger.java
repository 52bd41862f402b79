/*
 * Holds one process-wide PlayerController behind a lazily created singleton and remembers the last
 * requested audio URL. init stores the application context and gives the controller a forwarding
 * listener that reads mListener at each event, so callers can set or swap the listener after init.
 * clear detaches the listener, resets the controller and forgets the URL.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;

public class VoicePlayerManger {
    @SuppressLint("StaticFieldLeak")
    private static VoicePlayerManger manager;
    private Context mContext;
    PlayerController.OnPlayerListener mListener;
    private PlayerController mController;
    /**
     * Set by each playAudio(String) call even when the controller skips playback for lack of
     * network, and reset to empty by clear.
     */
    private String playUrl="";

    public String getPlayUrl() {
        if(ObjectUtils.isEmpty(playUrl)){
            return "";
        }
        return playUrl;
    }

    private VoicePlayerManger() {
        mController = new PlayerController();
    }

    public static VoicePlayerManger getInstance() {
        if (manager == null) {
            // The second null test inside the lock stops two threads that both passed the first
            // test from creating separate instances.
            synchronized (VoicePlayerManger.class) {
                if (manager == null) {
                    manager = new VoicePlayerManger();
                }
            }

        }
        return manager;
    }

    public void setOnPlayerListener(PlayerController.OnPlayerListener listener) {
        mListener = listener;
    }

    public void init(Context pContext) {
        this.mContext = pContext.getApplicationContext();
        mController.init(mContext, new PlayerController.OnPlayerListener() {
            @Override
            public void completePlay() {
                if (mListener != null) {
                    mListener.completePlay();
                }
            }

            @Override
            public void currentPlay(String totalTime, String remainingTime, int position, int duration) {
                if (mListener != null) {
                    mListener.currentPlay(totalTime, remainingTime, position, duration);
                }
            }
        });
    }

    public void playAudio(String audioUrl) {
        playUrl=audioUrl;
        mController.playAudio(audioUrl);
    }

    public void pauseAudio() {
        mController.pauseAudio();
    }

    public boolean isPlaying() {
        return mController.isPlaying();
    }

    /**
     * This no-argument overload resumes the current track instead of starting a new one.
     */
    public void playAudio() {
        mController.resumeAudio();
    }

    public void clear() {
        VoicePlayerManger.getInstance().setOnPlayerListener(null);
        mController.clear();
        playUrl="";
    }

    public void setSeek(int position) {
        mController.setSeek(position);
    }

    public boolean isPause() {
        return mController.ismIsPaused();
    }

}
