/*
 * Connects PersonView's nine annotated fields to views found inside a source view, and clears them
 * later. The constructor looks up each id with findRequiredViewAsType, which fails when the view
 * is absent or of the wrong type. It writes each result straight into the package-visible fields
 * of the target. unbind reverses this, and a target reference of null marks a binder that has
 * already been released.
 */
package com.elderix.tutuyue.mvpactivity.personpage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.vocie.yidui.R;

public class PersonView_ViewBinding implements Unbinder {
    private PersonView target;

    public PersonView_ViewBinding(PersonView target, View source) {
        this.target = target;

        // Lookups run in field order. If an id is missing, the constructor throws at that point,
        // and the fields after it stay unassigned.
        target.flexBox = Utils.findRequiredViewAsType(source, R.id.flex_box, "field 'flexBox'", FlexboxLayout.class);
        target.giftRecycleView = Utils.findRequiredViewAsType(source, R.id.gift_recycle_view, "field 'giftRecycleView'", RecyclerView.class);
        target.decorationRecycleView = Utils.findRequiredViewAsType(source, R.id.decoration_recycle_view, "field 'decorationRecycleView'", RecyclerView.class);
        target.tvOrderLv = Utils.findRequiredViewAsType(source, R.id.tv_order_lv, "field 'tvOrderLv'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        target.tvHobbit = Utils.findRequiredViewAsType(source, R.id.tv_hobbit, "field 'tvHobbit'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonView target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second call is caught by the check above.
        this.target = null;

        target.flexBox = null;
        target.giftRecycleView = null;
        target.decorationRecycleView = null;
        target.tvOrderLv = null;
        target.tvState = null;
        target.tvStar = null;
        target.tvWork = null;
        target.tvHobbit = null;
        target.tvSign = null;
    }
}
