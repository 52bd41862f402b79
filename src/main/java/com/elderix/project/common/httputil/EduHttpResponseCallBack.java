package com.elderix.project.common.httputil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of a raw HTTP request (uploads): gets the request, the response and its body text,
 * and reads the body itself.
 */
public abstract class EduHttpResponseCallBack {

    public abstract void onHttpResponse(Request request, Response response, String result);
}
