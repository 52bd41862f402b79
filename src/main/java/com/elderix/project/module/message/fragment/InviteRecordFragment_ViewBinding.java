/*
 * Attaches InviteRecordFragment's RecyclerView and SwipeRefreshLayout by looking up R.id.rv and
 * R.id.refresh_layout in the given root view, and detaches them in unbind. Both lookups are
 * required, so a layout that lacks either id fails in the constructor.
 */
package com.elderix.project.module.message.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vocie.yidui.R;

public class InviteRecordFragment_ViewBinding implements Unbinder {
    private InviteRecordFragment target;

    public InviteRecordFragment_ViewBinding(InviteRecordFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InviteRecordFragment target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
    }
}
