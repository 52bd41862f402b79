package com.elderix.project.common.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sits first in PPHttp's chain. The app names no token-failure answer of the server, so the
 * response is handed on as received.
 */
public class TokenExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
