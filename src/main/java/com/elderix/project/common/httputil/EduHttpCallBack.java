/*
 * Adapts the base HttpCallBack into business hooks: errors become onHttpError with the exception's
 * code and message, and a parsed result goes to onHttpSuccess, or to onHttpSuccessEmpty when it is
 * null or an empty List. Both onSuccess overloads are final, so subclasses work only through the
 * onHttp hooks.
 */
package com.elderix.project.common.httputil;

import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.model.IApiResult;

import java.util.List;

/**
 * 业务接口请求回调基类
 * <p>
 * 业务请求实现onHttpSuccess、onHttpError、onHttpSuccessEmpty等接口，
 * 强制要求处理成功以及失败回调。
 */
public abstract class EduHttpCallBack<T> extends HttpCallBack<T> {

    @Override
    public void onError(HttpException ex) {
        onHttpError(ex.getCode(), ex.getMessage());
    }

    @Override
    public final void onSuccess(T result) {
        if (null == result) {
            onHttpSuccessEmpty();
        } else {
            // Only List results are checked for emptiness; any other non-null type, even an empty
            // one, goes straight to onHttpSuccess.
            if (result instanceof List) {
                if (((List) result).isEmpty()) {
                    onHttpSuccessEmpty();
                } else {
                    onHttpSuccess(result);
                }
            } else {
                onHttpSuccess(result);
            }
        }
    }

    @Override
    public final void onSuccess(IApiResult<T> result) {
        // The parent handles the wrapper first; the optional ApiResult hook runs only when the
        // wrapper is that concrete class.
        super.onSuccess(result);
        if (result instanceof ApiResult) {
            onHttpSuccess((ApiResult<T>) result);
        }
    }

    /**
     * 返回成功解析结果，result非空，且不是空列表
     *
     * @param result
     */
    public abstract void onHttpSuccess(final T result);

    /**
     * 该方法方便特殊场景的回调处理，可拿到完整的ApiResult
     * @param result
     */
    public void onHttpSuccess(final ApiResult<T> result) {
    }

    /**
     * 请求如果成功，但是解析结果为null或空列表的情况
     * 可以不实现
     */
    public void onHttpSuccessEmpty() {

    }

    /**
     * 返回服务器错误code以及错误msg
     *
     * @param code
     * @param msg
     */
    public abstract void onHttpError(String code, String msg);
}
