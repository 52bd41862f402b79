/*
 * Wires DynamicVideoLayout's player and play icon from a root view and routes clicks on both to
 * the layout's single onClick, which branches on the view id. The two views are also held here so
 * unbind can detach their click listeners as well as null the layout's fields.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.wxplayer.WxPlayer;
import com.vocie.yidui.R;

public class DynamicVideoLayout_ViewBinding implements Unbinder {
    private DynamicVideoLayout target;

    /**
     * Kept only so unbind can remove the listeners set below; the target's own fields are cleared
     * separately.
     */
    private View videoViewView;
    private View ivPlayView;

    public DynamicVideoLayout_ViewBinding(DynamicVideoLayout target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.videoView, "field 'videoView' and method 'onClick'");
        target.videoView = Utils.castView(view, R.id.videoView, "field 'videoView'", WxPlayer.class);
        videoViewView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to onClick, so a
        // double tap cannot pause and restart in one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
        target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        ivPlayView = view;
        // Same routing as for the player: onClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DynamicVideoLayout target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.videoView = null;
        target.iv_play = null;

        // Listeners are removed before the references are dropped so the views no longer call back
        // into a layout whose fields are now null.
        videoViewView.setOnClickListener(null);
        videoViewView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
    }
}
