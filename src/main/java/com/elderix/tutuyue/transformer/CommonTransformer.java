package com.elderix.tutuyue.transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an HttpService call on an IO thread and delivers its answer on the main thread.
 */
public class CommonTransformer {

    /**
     * Raw, since callers apply it both to BaseHttpResult streams (naming the data type) and to
     * plain answer types.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> ObservableTransformer compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
