/*
 * Connects ShoppingActivity's annotated fields and click handler to the inflated views. The
 * constructor looks up each required id in source, casts it into the target field, and gives each
 * clickable view a DebouncingOnClickListener that calls target.onClickViewed. References to the
 * clickable views are kept so that unbind can remove their listeners and clear the target's
 * fields. unbind works once; after that the binding holds no target.
 */
package com.elderix.tutuyue.mvpactivity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.elderix.cibao.widget.giftanim.SvgaGiftAnimView;
import com.vocie.yidui.R;

public class ShoppingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings were already removed.
     */
    private ShoppingActivity target;

    /**
     * Each of these fields holds one clickable view so that unbind can detach its listener.
     */
    private View view7f090565;
    private View view7f090566;
    private View view7f090567;
    private View view7f090568;
    private View view7f0902fa;
    private View view7f0901fd;
    private View view7f090638;

    public ShoppingActivity_ViewBinding(final ShoppingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text naming
        // the field and method goes into the error message. A layout missing any of these ids
        // therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onClickViewed'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
        view7f090565 = view;
        // The debouncing listener suppresses rapid repeat clicks and forwards the click to
        // onClickViewed. That single handler serves every clickable view because it branches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onClickViewed'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
        view7f090566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onClickViewed'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
        view7f090567 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_4, "field 'tv4' and method 'onClickViewed'");
        target.tv4 = Utils.castView(view, R.id.tv_4, "field 'tv4'", TextView.class);
        view7f090568 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // These three views are bound as fields only and get no click listener.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.svgaFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'svgaFrame'", SVGAImageView.class);
        target.svgaGiftAnimView = Utils.findRequiredViewAsType(source, R.id.svgAnim, "field 'svgaGiftAnimView'", SvgaGiftAnimView.class);
        // iv_yiwen, iv_back and tv_more are click-only: no target field is set, and only the
        // listener and the reference kept for unbind exist.
        view = Utils.findRequiredView(source, R.id.iv_yiwen, "method 'onClickViewed'");
        view7f0902fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickViewed'");
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClickViewed'");
        view7f090638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingActivity target = this.target;
        // A second unbind fails fast instead of using view references that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views, so the activity must
        // not use them after unbind.
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
        target.ivHead = null;
        target.svgaFrame = null;
        target.svgaGiftAnimView = null;

        // Removing each listener stops the views from calling back into the released target.
        view7f090565.setOnClickListener(null);
        view7f090565 = null;
        view7f090566.setOnClickListener(null);
        view7f090566 = null;
        view7f090567.setOnClickListener(null);
        view7f090567 = null;
        view7f090568.setOnClickListener(null);
        view7f090568 = null;
        view7f0902fa.setOnClickListener(null);
        view7f0902fa = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f090638.setOnClickListener(null);
        view7f090638 = null;
    }
}
