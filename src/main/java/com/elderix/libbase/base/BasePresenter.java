/*
 * Keeps its view and adds itself as an observer of the view's Lifecycle when one exists; the empty
 * onCreate, onResume, onDestroy and onLifecycleChanged methods are hooks for subclasses to
 * override.
 */
package com.elderix.libbase.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elderix.libbase.mvp.IPresenter;
import com.elderix.libbase.mvp.IView;

/**
 * @Description: BasePresenter
 */
public abstract class BasePresenter<T extends IView> implements IPresenter {

    protected T mView;

    public BasePresenter(T view) {
        mView = view;
        Lifecycle lifecycle = mView.getLifecycle();
        if (null != lifecycle) {
            lifecycle.addObserver(this);
        }
    }

    public void onCreate(LifecycleOwner owner) {

    }

    public void onResume(LifecycleOwner owner) {

    }

    public void onDestroy(LifecycleOwner owner) {

    }

    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

}
