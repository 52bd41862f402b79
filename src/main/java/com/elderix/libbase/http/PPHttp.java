package com.elderix.libbase.http;

import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.request.BaseBodyRequest;
import com.elderix.libbase.http.request.Request;
import com.elderix.libbase.http.request.UploadRequest;

/**
 * Entry of the app's HTTP layer: get (query string), post (form body), postUpload (multipart).
 * Relative URLs resolve against the base URL of the GlobalConfig given to init.
 */
public class PPHttp {

    private static final PPHttp INSTANCE = new PPHttp();

    private GlobalConfig config;
    private boolean debug;

    public static PPHttp getInstance() {
        return INSTANCE;
    }

    public PPHttp init(GlobalConfig config) {
        this.config = config;
        return this;
    }

    public PPHttp debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public GlobalConfig getConfig() {
        return config;
    }

    public boolean isDebug() {
        return debug;
    }

    public static Request get(String url) {
        return new Request(url, "GET");
    }

    public static BaseBodyRequest post(String url) {
        return new BaseBodyRequest(url);
    }

    public static UploadRequest postUpload(String url) {
        return new UploadRequest(url);
    }
}
