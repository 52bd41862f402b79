/*
 * Plays audio through the shared MediaPlayerHelper from a remote URL, a storage path or an app
 * asset, keeps its own paused flag, and reports completion and once-a-second progress to one
 * listener. init must run first, because it builds the caching proxy that remote URLs go through
 * and stores the listener. Each play call that reaches the player binds the progress callback and
 * clears the paused flag, while clear stops and resets the player and unbinds the callback.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.elderix.tutuyue.MyApp;

public class PlayerController {
    private boolean mIsPaused;
    private HttpProxyCacheServer proxy;
    private OnPlayerListener mListener;

    public void init(Context context, OnPlayerListener listener) {
        // The 2L makes the size arithmetic long, giving 2 GiB (2147483648 bytes); with int
        // operands the product would overflow.
        proxy = new HttpProxyCacheServer.Builder(context)
                .fileNameGenerator(new PlayerFileNameGenerator())
                .maxCacheSize(2L * 1024 * 1024 * 1024)
                .build();
        mListener = listener;
    }

    public boolean isPlaying() {
        return MediaPlayerHelper.getInstance().getMediaPlayer().isPlaying();
    }

    public boolean ismIsPaused() {

        return mIsPaused;
    }

    public void pauseAudio() {
        MediaPlayerHelper.getInstance().getMediaPlayer().pause();
        mIsPaused = true;
    }

    public void clear() {
        // Clearing the callback below means no further progress or completion events reach the
        // listener after this.
        mIsPaused = true;
        MediaPlayerHelper.getInstance().getMediaPlayer().stop();
        MediaPlayerHelper.getInstance().getMediaPlayer().reset();
        MediaPlayerHelper
                .getInstance()
                .setProgressInterval(1000)
                .setMediaPlayerHelperCallBack(null);
    }

    public void playAudio(String filePath) {
        // filePath must not be null; any path containing one of these schemes counts as remote and
        // is streamed through the proxy's local URL, and offline only a toast is shown and state
        // is left untouched.
        if (filePath.contains("http:") || filePath.contains("ftp:") || filePath.contains("https:")) {
            if (NetworkUtils.isConnected()) {
                MediaPlayerHelper.getInstance().play(proxy.getProxyUrl(filePath));
                afterPlay();
            } else {
                ToastUtils.showShort("请连接网络");
            }
        } else {
            // Non-remote paths containing "storage" are played as files, and any other path is
            // opened as an asset name.
            if (filePath.contains("storage")) {
                MediaPlayerHelper.getInstance().play(filePath);
                afterPlay();
            } else {
                MediaPlayerHelper.getInstance().playAsset(MyApp.getAppContext(), filePath);
                afterPlay();
            }
        }
    }


    public void resumeAudio() {
        MediaPlayerHelper.getInstance().getMediaPlayer().start();
        mIsPaused = false;
    }

    private void afterPlay() {
        bindProgressListener();
        mIsPaused = false;
    }

    private void bindProgressListener() {
        MediaPlayerHelper
                .getInstance()
                .setProgressInterval(1000)
                .setMediaPlayerHelperCallBack((state, helper, data) -> {
                    // Completion is forwarded and returns early; every state other than PROGRESS
                    // is ignored.
                    if (state == MediaPlayerHelper.CallBackState.COMPLETE) {
                        if (mListener != null)
                            mListener.completePlay();
                        return;
                    }
                    if (state != MediaPlayerHelper.CallBackState.PROGRESS)
                        return;

                    if (mListener != null) {
                        int currentPosition = helper.getMediaPlayer().getCurrentPosition();
                        int totalTime = helper.getMediaPlayer().getDuration();
                        // With totalTime 185000 and currentPosition 60000, this passes "03:05", a
                        // remaining time of 125000/1000 = 125 seconds as "02:05", and then the raw
                        // millisecond values.
                        mListener.currentPlay(
                                calculateTime(totalTime / 1000)
                                , calculateTime((totalTime - currentPosition) / 1000)
                                , currentPosition,
                                totalTime);

                    }

                });
    }

    public void setSeek(int seek) {
        MediaPlayerHelper.getInstance().getMediaPlayer().seekTo(seek);
    }

    /**
     * Formats whole seconds as mm:ss, so 7 gives "00:07" and 125 gives "02:05"; minutes are not
     * wrapped into hours, so 6000 gives "100:00".
     */
    private String calculateTime(int time) {
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            return (minute < 10 ? "0" + minute : minute) + ((second < 10) ? (":0" + second) : (":" + second));
        } else {
            return time < 10 ? ("00:0" + time) : ("00:" + time);
        }

    }

    public interface OnPlayerListener {

        void completePlay();

        //更新时间  --总时长文本，剩余时长文本，当前进度，总时长
        void currentPlay(String totalTime, String remainingTime, int position, int duration);
    }
}
