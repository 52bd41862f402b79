/*
 * An insertion-ordered name-to-value map. GlobalConfig merges into the map that getHeaders
 * returns, so that map must stay mutable.
 */
package com.elderix.libbase.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Headers sent with every PPHttp request.
 */
public class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public void put(String key, String value) {
        headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
