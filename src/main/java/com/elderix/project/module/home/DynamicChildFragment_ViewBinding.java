/*
 * Connects a DynamicChildFragment to its layout. The constructor finds the list and the refresh
 * views by id and stores them in the fragment's fields, failing if either is missing or of the
 * wrong type, and unbind sets them back to null.
 */
package com.elderix.project.module.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class DynamicChildFragment_ViewBinding implements Unbinder {
    private DynamicChildFragment target;

    public DynamicChildFragment_ViewBinding(DynamicChildFragment target, View source) {
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'rvContent'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DynamicChildFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContent = null;
        target.mRefreshLayout = null;
    }
}
