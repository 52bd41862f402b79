/*
 * Holds the Rx disposables tied to one Lifecycle and disposes all of them at ON_DESTROY. Its
 * package-private constructor registers it on that lifecycle, and onDestroy then tells
 * RxLifecycleCompositor to drop the entry for it.
 */
package com.elderix.libbase.rx;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxLifecycleObserver implements LifecycleObserver {
    private Lifecycle mLifecycle;
    private CompositeDisposable mDisposables = new CompositeDisposable();

    RxLifecycleObserver(Lifecycle lifecycle) {
        this.mLifecycle = lifecycle;
        this.mLifecycle.addObserver(this);
    }

    public void addDisposable(Disposable disposable) {
        this.mDisposables.add(disposable);
    }

    public void removeDisposable(Disposable disposable) {
        this.mDisposables.remove(disposable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        // Once disposed, the container disposes any disposable added later at once.
        this.mDisposables.dispose();
        RxLifecycleCompositor.removeLifecycleObserver(this.mLifecycle);
    }
}
