package com.elderix.libbase.http.request;

/**
 * A PPHttp upload: a POST whose files go as multipart parts.
 */
public class UploadRequest extends BaseBodyRequest {

    public UploadRequest(String url) {
        super(url);
    }
}
