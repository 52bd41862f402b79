/*
 * Sets up the lyrics float window of BaseLiveNewActivity when EasyFloat creates it. It writes the
 * lyric text views, volume bar and buttons into the activity's fields and ties each control to the
 * activity's shared player state. Close stops and releases the media player and clears the play
 * flag of every track in the static musicData list. Previous and next pick a neighbouring index
 * from the track flagged as playing. Hide swaps this window for the small music float at the same
 * height.
 */
package com.elderix.cibao.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.elderix.tutuyue.utils.AppLog;
import com.vocie.yidui.R;

class LrcFloatInvoker implements OnInvokeView {
    final BaseLiveNewActivity activity;

    LrcFloatInvoker(BaseLiveNewActivity baseLiveNewActivity) {
        activity = baseLiveNewActivity;
    }

    public void invoke(View view) {
        activity.tvLrc = (TextView) view.findViewById(R.id.tv_float_lrc);
        activity.tvLrcNext = (TextView) view.findViewById(R.id.tv_float_lrc_next);
        // Close hides the float only when lrcFloat exists, then stops, destroys and nulls the
        // player so later null checks see no player. Every play flag is cleared so no track is
        // marked as playing.
        view.findViewById(R.id.iv_float_close).setOnClickListener(v -> {
            if (activity.lrcFloat != null) {
                EasyFloat.hide(activity, activity.LRCFLOAT);
            }
            if (activity.mediaplayer != null) {
                activity.mediaplayer.stop();
            }
            if (activity.mediaplayer != null) {
                activity.mediaplayer.destroyMediaPlayer();
                activity.mediaplayer = null;
            }
            for (int i = 0; i < BaseLiveNewActivity.musicData.size(); i++) {
                BaseLiveNewActivity.musicData.get(i).setPlay(false);
            }
        });
        activity.sbVolume = (SeekBar) view.findViewById(R.id.sb_float_volume_control);
        // The bar starts from the activity's saved volume.
        activity.sbVolume.setProgress(activity.musicVolume);
        activity.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Only user drags update musicVolume, so muting by setting progress to 0 keeps the
                // last chosen level for unmuting. Player volume and the mute icon follow every
                // change, user-made or not.
                if (z) {
                    activity.musicVolume = i;
                }
                if (activity.mediaplayer != null) {
                    activity.mediaplayer.setVolume(i);
                }
                activity.ivVolume.setSelected(i == 0);
                AppLog.e("musicVolume = " + activity.musicVolume + ", mediaplayer vol = "
                        + (activity.mediaplayer != null ? activity.mediaplayer.getVolume() : "null"));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        activity.ivVolume = (ImageView) view.findViewById(R.id.iv_float_vol);
        activity.ivVolume.setOnClickListener(v -> {
            // Toggles mute: at 0 the bar returns to musicVolume, otherwise it drops to 0, and the
            // bar's listener applies the new volume.
            if (activity.sbVolume.getProgress() == 0) {
                activity.sbVolume.setProgress(activity.musicVolume);
            } else {
                activity.sbVolume.setProgress(0);
            }
        });
        view.findViewById(R.id.iv_float_last).setOnClickListener(v -> {
            activity.needRetryPlay = true;
            // A single track just replays index 0. Otherwise the first track flagged as playing
            // picks its predecessor, wrapping from the first to the last: with 5 tracks, index 0
            // gives 4 and index 3 gives 2. With no flagged track, nothing plays.
            if (BaseLiveNewActivity.musicData.size() == 1) {
                activity.playNextMusic(0);
            } else {
                for (int i = 0; i < BaseLiveNewActivity.musicData.size(); i++) {
                    if (BaseLiveNewActivity.musicData.get(i).isPlay()) {
                        if (i == 0) {
                            activity.playNextMusic(BaseLiveNewActivity.musicData.size() - 1);
                        } else {
                            activity.playNextMusic((i - 1) % BaseLiveNewActivity.musicData.size());
                        }
                        return;
                    }
                }
            }
        });
        view.findViewById(R.id.iv_float_next).setOnClickListener(v -> {
            activity.needRetryPlay = true;
            if (BaseLiveNewActivity.musicData.size() == 1) {
                activity.playNextMusic(0);
                return;
            }
            // Next wraps by modulo: with 5 tracks, playing index 4 gives (4 + 1) % 5 = 0. With no
            // flagged track, nothing plays.
            for (int i = 0; i < BaseLiveNewActivity.musicData.size(); i++) {
                if (BaseLiveNewActivity.musicData.get(i).isPlay()) {
                    activity.playNextMusic((i + 1) % BaseLiveNewActivity.musicData.size());
                    return;
                }
            }
        });
        activity.ivPauseOrPlay = (ImageView) view.findViewById(R.id.iv_float_pause_or_play);
        // The play/pause icon starts selected; playOrPauseMusic handles each tap.
        activity.ivPauseOrPlay.setSelected(true);
        activity.ivPauseOrPlay.setOnClickListener(v -> activity.playOrPauseMusic());
        // Hiding moves the music float to the lyrics float's current Y before showing it, so the
        // swap keeps the height. If reading either view throws, the move is skipped but the music
        // float is still shown.
        view.findViewById(R.id.iv_float_hide).setOnClickListener(v -> {
            EasyFloat.hide(activity, activity.LRCFLOAT);
            if (activity.musicFloat != null) {
                try {
                    EasyFloat.getFloatView(activity, activity.MUSICFLOAT).setY(EasyFloat.getFloatView(activity, activity.LRCFLOAT).getY());
                } catch (Exception e) {
                }
                EasyFloat.show(activity, activity.MUSICFLOAT);
            }
        });
    }
}
