/*
 * Shows a play button, an animated image and a length label for a voice clip, inflated from
 * view_voice_bottle_play. start and stop change only visuals: start swaps the button to its stop
 * background and runs the image's frame animation, and stop restores the play background and halts
 * the animation. Audio itself is played by the caller.
 */
package com.elderix.project.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vocie.yidui.R;

public class VoiceBottlePlayView extends RelativeLayout {
    private AppCompatButton ivPlay;
    private AppCompatImageView ivAnimPlay;
    private AppCompatTextView tvTime;
    private AnimationDrawable drawable;

    public VoiceBottlePlayView(Context context) {
        super(context);
        initView();
    }

    public VoiceBottlePlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VoiceBottlePlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View inflate = inflater.inflate(R.layout.view_voice_bottle_play, this, true);
        ivPlay = inflate.findViewById(R.id.iv_record);
        ivAnimPlay = inflate.findViewById(R.id.iv_anim_play);
        tvTime = inflate.findViewById(R.id.tv_voice_desc);

    }

    /**
     * If the image's drawable is not an AnimationDrawable, the cast throws and start returns after
     * the background swap, leaving no animation for stop to halt.
     */
    public void start() {
        ivPlay.setBackgroundResource(R.drawable.record_stop_bg_reward_detail_dialog);
        try {
            drawable = ((AnimationDrawable) ivAnimPlay.getDrawable());
        } catch (Exception e) {
            drawable = null;
            return;
        }
        drawable.start();
    }

    public void stop() {
        ivPlay.setBackgroundResource(R.drawable.record_bg_reward_detail_dialog);
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * Sets the label text as given, without formatting, so the caller passes the finished string.
     */
    public void setTime(String adress) {
        if (tvTime != null)
            tvTime.setText(adress);

    }


    /**
     * Exposes the button so that the caller can attach its own click handling for playback.
     */
    public View getPlayView() {
        return ivPlay;
    }
}
