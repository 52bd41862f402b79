/*
 * Binds MermaidData entries to item_mermaid cells: picture, multiplier label, count, and a
 * background chosen by isXiazhu. When an entry asks for animation, the iv_check overlay blinks
 * with an alpha animation whose phase depends on the cell's position. When the blinking finishes,
 * checked entries stay marked and notify the AnimEndListener given through setAnimEndListener,
 * while unchecked ones are hidden.
 */
package com.elderix.cibao.live.adapter;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.listen.AnimEndListener;
import com.elderix.project.model.data.MermaidData;
import com.vocie.yidui.R;

import java.util.List;

public class MermaidAdapter extends BaseQuickAdapter<MermaidData, BaseViewHolder> {
    /**
     * Optional; while null, animation ends are not reported.
     */
    private AnimEndListener animEndListener;

    public void setAnimEndListener(AnimEndListener animEndListener) {
        this.animEndListener = animEndListener;
    }

    public MermaidAdapter(List<MermaidData> data) {
        super(R.layout.item_mermaid, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MermaidData item) {
        ImageLoader.displayImg(mContext, item.getPicUrl(), helper.getView(R.id.iv_gift_pic), R.drawable.ic_add_live_cover, R.drawable.icon_default_cover);
        // E.g. a multiplier of 5 reads 奖5倍.
        helper.setText(R.id.tv_beishu, "奖" + item.getBeishu() + "倍");
        helper.setText(R.id.tv_count, String.valueOf(item.getCount()));

        if (item.isXiazhu()) {
            helper.setBackgroundRes(R.id.rl_xiazhu, R.drawable.ic_xiaz_my);
        } else {
            helper.setBackgroundRes(R.id.rl_xiazhu, R.drawable.ic_mfb_bg);
        }

        // iv_check is shown only while animating, but a checked entry keeps it shown regardless.
        helper.setGone(R.id.iv_check, item.isShowAnim());
        if (item.isChecked()) {
            helper.setGone(R.id.iv_check, true);
        }
        if (item.isShowAnim()) {
            int layoutPosition = helper.getLayoutPosition();
            float fromAnim = 1f;
            float toAnim = 0.1f;
            // Positions 0 to 3 fade in on even and out on odd positions; from 4 on the phases
            // swap, so e.g. positions 2 and 4 start opposite to each other.
            if (layoutPosition <= 3) {
                if (helper.getLayoutPosition() % 2 == 0) {
                    fromAnim = 0.1f;
                    toAnim = 1f;
                } else {
                    fromAnim = 1f;
                    toAnim = 0.1f;
                }
            } else {
                if (helper.getLayoutPosition() % 2 == 0) {
                    fromAnim = 1f;
                    toAnim = 0.1f;

                } else {
                    fromAnim = 0.1f;
                    toAnim = 1f;
                }
            }

            AlphaAnimation alphaAnimation = new AlphaAnimation(fromAnim, toAnim);
            // Each pass takes 100 ms, and REVERSE mode plays alternate repeats backwards, so a
            // checked entry blinks for 41 passes (about 4.1 s) and an unchecked one for 21 (about
            // 2.1 s).
            alphaAnimation.setDuration(100);
            if (item.isChecked()) {
                alphaAnimation.setRepeatCount(40);
            } else {
                alphaAnimation.setRepeatCount(20);
            }
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            helper.getView(R.id.iv_check).setAnimation(alphaAnimation);
            alphaAnimation.start();
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only a checked entry keeps the overlay and triggers animEnd; unchecked
                    // entries end with it hidden.
                    if (item.isChecked()) {
                        helper.setGone(R.id.iv_check, true);
                        if (animEndListener != null) {
                            animEndListener.animEnd();
                        }
                    } else {
                        helper.setGone(R.id.iv_check, false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
