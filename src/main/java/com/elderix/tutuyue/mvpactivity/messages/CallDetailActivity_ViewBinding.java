/*
 * Wires a CallDetailActivity to its layout. The constructor looks up each required view in source
 * and stores it into the activity's fields. It also attaches debounced click listeners to the two
 * head images and the gift row, and each of these forwards to target.onViewClicked(View). Those
 * three clickable views are also kept here so that unbind can detach their listeners later. unbind
 * clears every activity field and listener, and a second call throws IllegalStateException.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.elderix.tutuyue.widget.ActivityTitle;
import com.elderix.tutuyue.widget.StarBar;
import com.vocie.yidui.R;

public class CallDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private CallDetailActivity target;

    /**
     * Holds the view found under R.id.avchat_audio_head so unbind can still reach it to remove its
     * click listener after the activity field has been nulled.
     */
    private View view7f090069;

    private View view7f090078;

    private View view7f090374;

    public CallDetailActivity_ViewBinding(final CallDetailActivity target, View source) {
        this.target = target;

        View view;
        target.feedTitle = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'feedTitle'", ActivityTitle.class);
        // Fetched untyped first because the view serves both as a field and as a click target; the
        // description string names both, and the lookup fails with that text if the id is absent.
        view = Utils.findRequiredView(source, R.id.avchat_audio_head, "field 'avchatAudioHead' and method 'onViewClicked'");
        target.avchatAudioHead = Utils.castView(view, R.id.avchat_audio_head, "field 'avchatAudioHead'", ImageView.class);
        view7f090069 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has moved past the
        // current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view, letting one handler in the activity tell the two heads
                // and the gift row apart.
                target.onViewClicked(v);
            }
        });
        target.avchatMineNickname = Utils.findRequiredViewAsType(source, R.id.avchat_mine_nickname, "field 'avchatMineNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.avchat_other_head, "field 'avchatOtherHead' and method 'onViewClicked'");
        target.avchatOtherHead = Utils.castView(view, R.id.avchat_other_head, "field 'avchatOtherHead'", ImageView.class);
        view7f090078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.avchatAudioNickname = Utils.findRequiredViewAsType(source, R.id.avchat_audio_nickname, "field 'avchatAudioNickname'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", StarBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.tvFeeType = Utils.findRequiredViewAsType(source, R.id.tv_fee_type, "field 'tvFeeType'", TextView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_gift, "field 'linGift' and method 'onViewClicked'");
        target.linGift = Utils.castView(view, R.id.lin_gift, "field 'linGift'", LinearLayout.class);
        view7f090374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last lookup; if any earlier required id is missing, construction stops with an exception
        // and the fields after it stay unset.
        target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
    }

    @Override
    public void unbind() {
        CallDetailActivity target = this.target;
        // Guards against a second unbind, since this.target is nulled right below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedTitle = null;
        target.avchatAudioHead = null;
        target.avchatMineNickname = null;
        target.avchatOtherHead = null;
        target.avchatAudioNickname = null;
        target.tvCoin = null;
        target.tvTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tv1 = null;
        target.star = null;
        target.mRecyclerView = null;
        target.tvFeeType = null;
        target.tv_like = null;
        target.linGift = null;
        target.svgaGiftAnimView = null;

        // Listeners are detached through the stored views rather than the activity fields, which
        // were already set to null above.
        view7f090069.setOnClickListener(null);
        view7f090069 = null;
        view7f090078.setOnClickListener(null);
        view7f090078 = null;
        view7f090374.setOnClickListener(null);
        view7f090374 = null;
    }
}
