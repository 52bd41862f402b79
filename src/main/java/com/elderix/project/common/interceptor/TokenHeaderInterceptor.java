/*
 * OkHttp interceptor that passes each request down the chain unchanged and returns the response
 * exactly as received.
 */
package com.elderix.project.common.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 原样放行请求，不做修改
 */
public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        return response;
    }

}
