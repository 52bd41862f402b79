/*
 * Binds RookieBenefitsActivity's title bar, its two image buttons and its card list from the
 * inflated layout, and routes clicks on both buttons to onViewClicked. The constructor fills the
 * activity's fields and keeps the two clickable views so that unbind can later detach their
 * listeners. unbind clears every bound field and may run only once.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elderix.tutuyue.widget.TitleLayout;
import com.vocie.yidui.R;

public class RookieBenefitsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private RookieBenefitsActivity target;

    /**
     * Kept only so unbind can remove this button's click listener.
     */
    private View view7f0900cd;
    private View view7f0900cc;

    public RookieBenefitsActivity_ViewBinding(final RookieBenefitsActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the view is missing, and the message quotes the field it
        // was meant for.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
        view = Utils.findRequiredView(source, R.id.call_close, "field 'callClose' and method 'onViewClicked'");
        target.callClose = Utils.castView(view, R.id.call_close, "field 'callClose'", ImageView.class);
        view7f0900cd = view;
        // Debounced listener: repeat taps that arrive before it resets are dropped, so one tap
        // yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.call, "field 'call' and method 'onViewClicked'");
        target.call = Utils.castView(view, R.id.call, "field 'call'", ImageView.class);
        view7f0900cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RookieBenefitsActivity target = this.target;
        // A second unbind throws instead of running again on the released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.callClose = null;
        target.call = null;
        target.recyclerView = null;

        view7f0900cd.setOnClickListener(null);
        view7f0900cd = null;
        view7f0900cc.setOnClickListener(null);
        view7f0900cc = null;
    }
}
