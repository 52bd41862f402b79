// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the "load more" row at the end of a list.
// A subclass names its layout and the three views shown while loading, after a failure and at the end.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    public int getLoadMoreStatus() {
        return status;
    }

    /** Builds the row; the default inflates {@link #getLayoutId()}. */
    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /** Shows the view that matches the current status in the row. */
    public void convert(View row) {
        show(row, getLoadingViewId(), status == STATUS_LOADING);
        show(row, getLoadFailViewId(), status == STATUS_FAIL);
        show(row, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(View row, int id, boolean visible) {
        View v = id == 0 ? null : row.findViewById(id);
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
