/*
 * Binds ApplyListActivity's RecyclerView and SwipeRefreshLayout fields to the views with ids rv
 * and refresh_layout inside the given root. Unbinding clears those fields again.
 * findRequiredViewAsType fails if either view is missing or has the wrong type.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class ApplyListActivity_ViewBinding implements Unbinder {
    private ApplyListActivity target;

    public ApplyListActivity_ViewBinding(ApplyListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ApplyListActivity target = this.target;
        // The target is nulled below, so a second unbind always throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
