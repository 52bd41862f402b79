package com.elderix.project.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A one-shot or repeating timer on the main thread; cancel() stops it.
 */
public class RxTimer {

    private Disposable mDisposable;

    public interface RxAction {
        /** @param number the tick count, from 0 */
        void action(long number);
    }

    /** Runs the action once after the given milliseconds. */
    public void timer(long milliseconds, RxAction action) {
        cancel();
        mDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action);
    }

    /** Runs the action every given milliseconds, the first time after one period. */
    public void interval(long milliseconds, RxAction action) {
        cancel();
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action::action);
    }

    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
