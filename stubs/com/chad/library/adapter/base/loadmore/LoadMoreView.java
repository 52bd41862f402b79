package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (the 2.x API is not served): the
 * footer a list shows while more items load, named by its layout and the ids of its loading,
 * load-failed and load-ended views.
 */
public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
