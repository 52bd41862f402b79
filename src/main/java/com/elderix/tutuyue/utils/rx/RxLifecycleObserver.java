/*
 * Ties a set of Rx subscriptions to an Android Lifecycle. The constructor registers the observer,
 * callers add or remove Disposables while the owner lives, and ON_DESTROY disposes everything held
 * and asks RxLifecycleCompositor to drop the observer kept for this lifecycle.
 */
package com.elderix.tutuyue.utils.rx;

import androidx.lifecycle.Lifecycle;
import com.elderix.libbase.rx.RxLifecycleCompositor;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxLifecycleObserver implements LifecycleObserver {

    private CompositeDisposable mDisposables;
    private Lifecycle mLifecycle;

    RxLifecycleObserver(Lifecycle lifecycle) {
        this.mDisposables = new CompositeDisposable();
        this.mLifecycle = lifecycle;

        mLifecycle.addObserver(this);
    }

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        mDisposables.remove(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // After this, the CompositeDisposable stays disposed, so any Disposable added later
        // through addDisposable is disposed at once.
        mDisposables.dispose();
        RxLifecycleCompositor.removeLifecycleObserver(mLifecycle);
    }

}
