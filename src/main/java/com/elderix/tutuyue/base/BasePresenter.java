package com.elderix.tutuyue.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Presenter of a tutuyue BaseActivity: attached to the activity after loadPresenter(), detached
 * in onDestroy.
 */
public class BasePresenter {

    protected FragmentActivity mView;

    public void attachView(FragmentActivity view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
