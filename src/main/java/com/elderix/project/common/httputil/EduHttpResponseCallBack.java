package com.elderix.project.common.httputil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives the raw text of a PPHttp answer (used by uploads, which read "data" themselves).
 * Called on the main thread.
 */
public abstract class EduHttpResponseCallBack {

    public abstract void onHttpResponse(Request request, Response response, String result);
}
