/*
 * Adapts RxJava responses wrapped in BaseHttpResult into four callbacks. Code 200 calls onSuccess
 * with the data; any other code calls onFail and shows the server message as a toast. Transport
 * and parsing errors become an ApiException with a short message passed to onError(ApiException).
 * Each onNext or onError ends with onFinish.
 */
package com.elderix.tutuyue.base;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求的基类，之后就不需要重写exception
 */

public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {
    private static final String TAG = "BaseObserver";
    private Context mContext;

    /**
     * Keeps the application context, not the caller's, so an activity passed in is not held by the
     * observer.
     */
    protected BaseObserver(Context context) {
        this.mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseHttpResult<T> entityResponse) {
        // Only 200 counts as success; for example, a body with code 401 goes to onFail(401,
        // message).
        if (entityResponse.getCode() == 200) {
            onSuccess(entityResponse.getData());
        } else {
            onFail(entityResponse.getCode(), entityResponse.getMessage());

            CommonUtils.showToast(MyApp.getAppContext(), entityResponse.getMessage());
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        try {
            String msg;

            // Checks run in order and the first matching type picks the message;
            // SocketTimeoutException, for instance, is an InterruptedIOException and gives 连接超时.
            if (e instanceof HttpException) {
                msg = "网络错误";

            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                msg = "连接错误";
            } else if (e instanceof InterruptedIOException) {
                msg = "连接超时";
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                msg = "解析错误";
            } else {
                // Unmatched errors pass their own message, which may be null.
                msg = e.getMessage();
            }
            onError(new ApiException(msg));
            AppLog.e(TAG, "error:" + e.toString());
        } catch (Exception ex) {
            // If the subclass's onError throws, the original error's message is shown as a toast
            // instead; onFinish still runs below.
            ToastUtils.showShort(e.getMessage());
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        // Does not call onFinish; that happens per item in onNext and on error.
        AppLog.d(TAG, "onComplete");
    }

    protected abstract void onError(ApiException e);

    protected abstract void onFinish();

    protected abstract void onSuccess(T o);

    protected abstract void onFail(int status, String message);
}
