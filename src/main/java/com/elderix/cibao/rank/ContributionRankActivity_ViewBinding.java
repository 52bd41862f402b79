/*
 * Binds ContributionRankActivity's status-bar view and two text tabs, and routes clicks from the
 * tabs and the back arrow to one method, onViewClicked(View), which must tell them apart by the
 * clicked view's id. Each clickable view is also kept in a field of this binding so unbind() can
 * detach its listener. unbind() nulls the activity's fields, drops the listeners and throws if it
 * is called a second time.
 */
package com.elderix.cibao.rank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ContributionRankActivity_ViewBinding implements Unbinder {
    private ContributionRankActivity target;

    /**
     * These are kept only so unbind can remove the listeners; iv_back has no field on the
     * activity, so this is its only reference.
     */
    private View viewIvBack;
    private View viewTvMeili;
    private View viewTvGongxian;

    public ContributionRankActivity_ViewBinding(final ContributionRankActivity target, View source) {
        this.target = target;

        // view is reused for each lookup and carries one view from find to cast to listener.
        View view;
        target.statusBarColorView = Utils.findRequiredView(source, R.id.status_bar_color_view, "field 'statusBarColorView'");
        view = Utils.findRequiredView(source, R.id.tv_meili, "field 'tvMeili' and method 'onViewClicked'");
        target.tvMeili = Utils.castView(view, R.id.tv_meili, "field 'tvMeili'", TextView.class);
        viewTvMeili = view;
        // DebouncingOnClickListener drops a click that follows another before the main thread
        // resets it, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gongxian, "field 'tvGongxian' and method 'onViewClicked'");
        target.tvGongxian = Utils.castView(view, R.id.tv_gongxian, "field 'tvGongxian'", TextView.class);
        viewTvGongxian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back arrow is bound only for its click, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ContributionRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarColorView = null;
        target.tvMeili = null;
        target.tvGongxian = null;

        // Listeners are cleared before the view references are dropped; the order matters because
        // the fields are null afterwards.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvMeili.setOnClickListener(null);
        viewTvMeili = null;
        viewTvGongxian.setOnClickListener(null);
        viewTvGongxian = null;
    }
}
