/*
 * Connects CompleteMaterialActivity's annotated fields to views under the source view. Taps on the
 * birth, male, female and complete views go to onClickViewed. Each required lookup throws an
 * exception naming the field if its id is missing, and castView also checks the view's type.
 * unbind clears every field and listener and may run only once.
 */
package com.elderix.cibao.Login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class CompleteMaterialActivity_ViewBinding implements Unbinder {
    private CompleteMaterialActivity target;

    /**
     * These four hold the clickable views so that unbind can remove their listeners.
     */
    private View viewBirth;
    private View viewMale;
    private View viewFemale;
    private View viewComplete;

    public CompleteMaterialActivity_ViewBinding(final CompleteMaterialActivity target, View source) {
        this.target = target;

        View view;
        // For each clickable view, the lookup also names onClickViewed in its message, because the
        // same view is both a field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onClickViewed'");
        target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
        viewBirth = view;
        // Each clickable view gets its own DebouncingOnClickListener. It drops a tap that follows
        // another too closely and otherwise calls onClickViewed, where the view id picks the
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        // Views that are not clicked are only looked up and cast, with no listener attached.
        target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
        target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
        target.tvMale2 = Utils.findRequiredViewAsType(source, R.id.tv_male2, "field 'tvMale2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_male, "field 'clMale' and method 'onClickViewed'");
        target.clMale = Utils.castView(view, R.id.cl_male, "field 'clMale'", ConstraintLayout.class);
        viewMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
        target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
        target.tvFemale2 = Utils.findRequiredViewAsType(source, R.id.tv_female2, "field 'tvFemale2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_female, "field 'clFemale' and method 'onClickViewed'");
        target.clFemale = Utils.castView(view, R.id.cl_female, "field 'clFemale'", ConstraintLayout.class);
        viewFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
        target.tvWxzl = Utils.findRequiredViewAsType(source, R.id.tv_wxzl, "field 'tvWxzl'", TextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClickViewed'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickViewed(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CompleteMaterialActivity target = this.target;
        // Clearing target first makes any repeat call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity keeps no view references after unbinding.
        target.tvBirth = null;
        target.ivMale = null;
        target.tvMale = null;
        target.tvMale2 = null;
        target.clMale = null;
        target.ivFemale = null;
        target.tvFemale = null;
        target.tvFemale2 = null;
        target.clFemale = null;
        target.tvWxzl = null;
        target.editName = null;
        target.tvComplete = null;

        // Listeners are removed so that the views stop calling into the activity once unbinding is
        // done.
        viewBirth.setOnClickListener(null);
        viewBirth = null;
        viewMale.setOnClickListener(null);
        viewMale = null;
        viewFemale.setOnClickListener(null);
        viewFemale = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
