/*
 * Adds file params to Request and replaces its build step, so execute sends the params as a POST
 * body instead of a query string. Text params from Request's map come first, then files in the
 * order they were added. A repeated file key keeps the newest file.
 */
package com.elderix.libbase.http.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * A PPHttp POST request: the params go in a form body, or, with files or UploadType.PART, in a
 * multipart form.
 */
public class BaseBodyRequest extends Request {

    public enum UploadType {
        /** Params and files as the parts of a multipart form. */
        PART
    }

    private UploadType uploadType;
    private final Map<String, File> files = new LinkedHashMap<>();

    public BaseBodyRequest(String url) {
        super(url, "POST");
    }

    public BaseBodyRequest uploadType(UploadType uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public BaseBodyRequest param(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build(HttpUrl httpUrl) {
        RequestBody body;
        // Any file forces multipart even without UploadType.PART, because a url-encoded form
        // cannot carry file bytes. With neither, an empty map still gives an empty form body.
        if (uploadType == UploadType.PART || !files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                // The content type is guessed from the file name's extension, so photo.jpg goes as
                // image/jpeg. An unknown extension falls back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(mediaType, file.getValue()));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(httpUrl).method(method, body);
    }
}
