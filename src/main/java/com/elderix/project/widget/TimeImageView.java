/*
 * Shows an elapsed-time readout beside a mic image, driven by a CountDownTimer that counts up from
 * start until the total runs out and then calls an OnTimeOutListener. The type field picks the
 * display: 1 renders mm:ss text, and anything else animates the mic drawable and shows whole
 * seconds with an "S" suffix. getTime returns the elapsed milliseconds at the last tick; stop
 * cancels the timer and resets the text but keeps that value.
 */
package com.elderix.project.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.vocie.yidui.R;

public class TimeImageView extends LinearLayoutCompat {
    private AppCompatImageView ivMic;
    private AppCompatTextView tvTime;
    private AnimationDrawable animationDrawable;


    /**
     * Stays -1 until setType runs; onTick only checks whether it is 1, and setType handles only 2
     * on its own.
     */
    private int type = -1;

    public TimeImageView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.time_image_layout, this, true);
        ivMic = inflate.findViewById(R.id.iv_mic);
        tvTime = inflate.findViewById(R.id.tv_time);
        builder = new StringBuilder();
    }

    public TimeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setImage(int resId) {
        ivMic.setImageResource(resId);
    }

    private CountDownTimer countDownTimer;

    /**
     * Elapsed milliseconds as of the latest tick, so it advances in steps of the tick interval;
     * stop leaves it unchanged so callers can read the length after stopping.
     */
    private long mTime;

    /**
     * Non-positive arguments fall back to 15 s with 1 s ticks. The timer is built only on the
     * first call, and later calls restart that same timer, so its total and interval come from the
     * first call.
     */
    public void start(final long times, final long countDownInterval) {
        long totalTime = times;
        long tim = countDownInterval;
        if (times <= 0 || countDownInterval <= 0) {
            totalTime = 15 * 1000;
            tim = 1000;
        }
        final long finalTotalTime = totalTime;
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(totalTime, tim) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Elapsed time is the total minus the remaining time; for example, a total of
                    // 60000 ms with 52000 ms remaining gives 8000 ms, shown as "00:08" or "8S".
                    mTime = finalTotalTime - millisUntilFinished;
                    if (type == 1) {
                        int time = (int) (mTime / 1000);
                        showTextTime(time);
                    } else {
                        // A mic drawable that is not an AnimationDrawable throws on the cast and
                        // leaves the animation null; a null drawable also ends up null, so the
                        // start below is skipped.
                        try {
                            animationDrawable = (AnimationDrawable) ivMic.getDrawable();
                        } catch (Exception e) {
                            animationDrawable = null;
                        }
                        if (animationDrawable != null) animationDrawable.start();
                        tvTime.setText(mTime / 1000 + "S");
                    }
                }

                @Override
                public void onFinish() {
                    if (onTimeOutListener != null)
                        onTimeOutListener.onTimeOut();

                }
            };
        }
        countDownTimer.start();
    }

    private StringBuilder builder;

    /**
     * Formats whole seconds as mm:ss, padding minutes only below ten: 7 gives "00:07", 45 gives
     * "00:45", 125 gives "02:05" and 754 gives "12:34". The builder is emptied first so that each
     * call starts from an empty string.
     */
    private void showTextTime(int time) {
        if (builder != null && builder.length() > 0) {
            builder.delete(0, builder.length());
        }
        if (time < 10) {
            String point0 = builder.append("00:0").append(time).toString();
            tvTime.setText(point0);
        } else if (time >= 10 && time < 60) {
            String point0 = builder.append("00:").append(time).toString();
            tvTime.setText(point0);
        } else if (time >= 60 && time < 10 * 60) {
            int min = time / 60;
            int f_time = time - min * 60;
            if (f_time < 10) {
                String point0 = builder.append("0").append(min).append(":0").append(f_time).toString();
                tvTime.setText(point0);
            } else {
                String point0 = builder.append("0").append(min).append(":").append(f_time).toString();
                tvTime.setText(point0);
            }
        } else if (time >= 10 * 60) {
            int min = time / 60;
            int f_time = time - min * 60;
            if (f_time < 10) {
                String point0 = builder.append(min).append(":0").append(f_time).toString();
                tvTime.setText(point0);
            } else {
                String point0 = builder.append(min).append(":").append(f_time).toString();
                tvTime.setText(point0);
            }
        }
    }

    private OnTimeOutListener onTimeOutListener;

    public void setOnTimeoutListener(OnTimeOutListener onTimeOutListener) {
        this.onTimeOutListener = onTimeOutListener;
    }

    /**
     * Resets the display to the zero form of the current type, but mTime keeps the last elapsed
     * value.
     */
    public void stop() {
        if (countDownTimer != null) countDownTimer.cancel();
        if (animationDrawable != null) animationDrawable.stop();
        if (builder != null && builder.length() > 0) builder.delete(0, builder.length() - 1);
        if (tvTime != null) {
            if (type == 1) {
                tvTime.setText("00:00");
            } else {
                tvTime.setText("0S");
            }
        }
    }

    public long getTime() {
        return mTime;
    }

    /**
     * Type 2 shows the mic image; any other value hides it and resets the text to "00:00".
     */
    public void setType(int type) {
        this.type = type;
        if (type == 2) {
            ivMic.setVisibility(View.VISIBLE);
        } else {
            tvTime.setText("00:00");
            ivMic.setVisibility(View.GONE);
        }
    }

    public interface OnTimeOutListener {
        void onTimeOut();
    }
}
