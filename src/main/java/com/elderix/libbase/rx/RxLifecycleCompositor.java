package com.elderix.libbase.rx;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one RxLifecycleObserver per Lifecycle, so every subscription added for an owner is
 * disposed together when that owner is destroyed.
 */
public class RxLifecycleCompositor {

    private static final Map<Lifecycle, RxLifecycleObserver> OBSERVERS = new HashMap<>();

    public static synchronized RxLifecycleObserver getLifecycleObserver(Lifecycle lifecycle) {
        RxLifecycleObserver observer = OBSERVERS.get(lifecycle);
        if (observer == null) {
            observer = new RxLifecycleObserver(lifecycle);
            OBSERVERS.put(lifecycle, observer);
        }
        return observer;
    }

    public static synchronized void removeLifecycleObserver(Lifecycle lifecycle) {
        RxLifecycleObserver observer = OBSERVERS.remove(lifecycle);
        if (observer != null) {
            lifecycle.removeObserver(observer);
        }
    }
}
