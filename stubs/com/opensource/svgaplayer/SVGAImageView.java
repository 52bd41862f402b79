// Stand-in for SVGAPlayer (not served; an animation renderer, not rebuilt): an ImageView that
// "plays" its animation by counting frames on the main looper at the animation's nominal timing
// (the default one when no animation is set), telling its callback of each step and repeat, and
// of the end once its loops are done. Loops of 0 or less repeat until stopAnimation().
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private int loops;
    private boolean animating;
    private int frame;
    private int loopsDone;
    private int frames;
    private long frameMillis;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!animating) return;
            frame++;
            if (callback != null) callback.onStep(frame, frame / (double) frames);
            if (frame < frames) {
                handler.postDelayed(this, frameMillis);
                return;
            }
            loopsDone++;
            if (loops > 0 && loopsDone >= loops) {
                animating = false;
                if (callback != null) callback.onFinished();
                return;
            }
            frame = 0;
            if (callback != null) callback.onRepeat();
            handler.postDelayed(this, frameMillis);
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    /** Takes the layout's loopCount, as the library does. */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("loopCount".equals(attrs.getAttributeName(i))) loops = attrs.getAttributeIntValue(i, 0);
        }
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        handler.removeCallbacks(tick);
        Drawable drawable = getDrawable();
        SVGAVideoEntity videoItem = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).videoItem : null;
        frames = videoItem != null ? videoItem.frames : SVGAVideoEntity.DEFAULT_FRAMES;
        frameMillis = 1000L / (videoItem != null ? videoItem.fps : SVGAVideoEntity.DEFAULT_FPS);
        frame = 0;
        loopsDone = 0;
        animating = true;
        handler.postDelayed(tick, frameMillis);
    }

    public void stopAnimation() {
        handler.removeCallbacks(tick);
        animating = false;
    }

    public void stopAnimation(boolean clear) {
        stopAnimation();
        if (clear) {
            setImageDrawable(null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
