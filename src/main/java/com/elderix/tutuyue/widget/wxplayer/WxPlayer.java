package com.elderix.tutuyue.widget.wxplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video player of a dynamic (feed post): a VideoView that can be paused and started again.
 */
public class WxPlayer extends VideoView {

    public WxPlayer(Context context) {
        super(context);
    }

    public WxPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Resumes playback from where it was paused. */
    public void restart() {
        start();
    }
}
