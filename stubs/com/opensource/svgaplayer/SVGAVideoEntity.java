// Stand-in for SVGAPlayer (not served; an animation renderer, not rebuilt): a parsed animation.
// It keeps only the bytes' size and a nominal timing (2 s at 20 frames per second), which is
// what the stand-in SVGAImageView plays.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    static final int DEFAULT_FPS = 20;
    static final int DEFAULT_FRAMES = 40;

    final int byteCount;
    final int fps = DEFAULT_FPS;
    final int frames = DEFAULT_FRAMES;

    SVGAVideoEntity(int byteCount) {
        this.byteCount = byteCount;
    }
}
