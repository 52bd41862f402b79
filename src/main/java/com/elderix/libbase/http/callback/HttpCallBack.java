package com.elderix.libbase.http.callback;

import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.IApiResult;

/**
 * Callback of a PPHttp request, called on the main thread: onStart, then the result or the
 * error, then onComplete. T is the type the envelope's data is parsed into.
 */
public abstract class HttpCallBack<T> {

    public void onStart() {
    }

    /**
     * Receives every parsed envelope; a "200" code hands its data to onSuccess(T), any other
     * code goes to onError with the code and msg.
     */
    public void onSuccess(IApiResult<T> result) {
        if (result.isResultSuccess()) {
            onSuccess(result.getResultData());
        } else {
            onError(new HttpException(result.getCode(), result.getMsg()));
        }
    }

    public abstract void onSuccess(T result);

    public abstract void onError(HttpException e);

    public void onComplete() {
    }
}
