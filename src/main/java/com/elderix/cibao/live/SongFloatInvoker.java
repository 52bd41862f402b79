/*
 * Sets up the small rotating cover float of BaseLiveNewActivity for one Song. It stores and starts
 * the rotating view, shows the song image or a default drawable, and turns a tap into a swap to
 * the lyrics float at the same height.
 */
package com.elderix.cibao.live;

import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.tutuyue.bean.Song;
import com.elderix.tutuyue.widget.roateimage.RotateCircleImageView;
import com.vocie.yidui.R;

class SongFloatInvoker implements OnInvokeView {
    final BaseLiveNewActivity activity;
    final Song song;

    SongFloatInvoker(BaseLiveNewActivity baseLiveNewActivity, Song song) {
        activity = baseLiveNewActivity;
        this.song = song;
    }

    public void invoke(View view) {
        activity.ivSong = (RotateCircleImageView) view.findViewById(R.id.iv_song);
        activity.ivSong.startRotate();
        activity.ivSong.setOnClickListener(v -> {
            EasyFloat.hide(activity, activity.MUSICFLOAT);
            if (activity.lrcFloat != null) {
                try {
                    View floatView = EasyFloat.getFloatView(activity, activity.MUSICFLOAT);
                    View floatView2 = EasyFloat.getFloatView(activity, activity.LRCFLOAT);
                    // The first tap places the lyrics float with gravity 48 (Gravity.TOP) at the
                    // music float's Y and shows it, then clears firstShow. Later taps copy that Y
                    // onto the existing lyrics view and show it. Any exception skips the swap, but
                    // the music float stays hidden.
                    if (activity.firstShow) {
                        activity.firstShow = false;
                        activity.lrcFloat.setGravity(48, 0, (int) floatView.getY());
                        activity.lrcFloat.show();
                        return;
                    }
                    floatView2.setY(floatView.getY());
                    EasyFloat.show(activity, activity.LRCFLOAT);
                } catch (Exception e) {
                }
            }
        });
        if (activity.ivSong == null) {
            return;
        }
        // A null or empty img shows the default drawable. Otherwise the image is loaded with that
        // same drawable passed for both extra arguments.
        if (song.img == null || song.img.isEmpty()) {
            activity.ivSong.setImageResource(R.drawable.ic_music_default);
        } else {
            ImageLoader.displayImg(activity, song.img, activity.ivSong, R.drawable.ic_music_default, R.drawable.ic_music_default);
        }
    }
}
