// Stand-in for SVGAPlayer (not served; an animation renderer, not rebuilt): hears an
// SVGAImageView's playback.
package com.opensource.svgaplayer;

public interface SVGACallback {
    default void onPause() {
    }

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
