/*
 * Wires SearchActivity's view fields and its two click targets to a root view, and releases them
 * again. The constructor looks up each view by id and assigns it to the matching field on the
 * activity. It also registers debounced click listeners on tv_cancel and iv_delete that forward to
 * onViewClicked, keeping those two views so unbind can detach them. unbind clears every field and
 * listener and then refuses a second call.
 */
package com.elderix.cibao.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null target marks bindings that were already released.
     */
    private SearchActivity target;

    /**
     * Held only so unbind can remove the click listeners from the tv_cancel and iv_delete views.
     */
    private View view7f090616;
    private View view7f090251;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // The text argument names the field or method that needs the view. It appears in the error
        // raised when no view with that id exists, or when the view has the wrong type.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.historyRecycleView = Utils.findRequiredViewAsType(source, R.id.history_recycle_view, "field 'historyRecycleView'", RecyclerView.class);
        target.gpHistory = Utils.findRequiredViewAsType(source, R.id.gp_history, "field 'gpHistory'", Group.class);
        target.recycleViewKey = Utils.findRequiredViewAsType(source, R.id.key_recycle_view, "field 'recycleViewKey'", RecyclerView.class);
        target.recycleViewUser = Utils.findRequiredViewAsType(source, R.id.recycle_view_user, "field 'recycleViewUser'", RecyclerView.class);
        target.gpUser = Utils.findRequiredViewAsType(source, R.id.gp_user, "field 'gpUser'", Group.class);
        target.recycleViewLive = Utils.findRequiredViewAsType(source, R.id.recycle_view_live, "field 'recycleViewLive'", RecyclerView.class);
        target.gpLive = Utils.findRequiredViewAsType(source, R.id.gp_live, "field 'gpLive'", Group.class);
        target.svResult = Utils.findRequiredViewAsType(source, R.id.sv_result, "field 'svResult'", ScrollView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090616 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        view7f090251 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is nulled right after this check, so calling unbind twice fails with
        // IllegalStateException instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editContent = null;
        target.historyRecycleView = null;
        target.gpHistory = null;
        target.recycleViewKey = null;
        target.recycleViewUser = null;
        target.gpUser = null;
        target.recycleViewLive = null;
        target.gpLive = null;
        target.svResult = null;
        target.tvEmpty = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the released activity.
        view7f090616.setOnClickListener(null);
        view7f090616 = null;
        view7f090251.setOnClickListener(null);
        view7f090251 = null;
    }
}
