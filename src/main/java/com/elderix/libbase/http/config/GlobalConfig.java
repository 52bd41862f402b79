/*
 * Collects the PPHttp settings through chained setters and builds from them one lazily created
 * OkHttpClient that every request shares. Request reads the headers map on each call. The
 * interceptors, cookie jar and hostname verifier take effect only when getClient builds the
 * client, so changing them after the first request needs reset() before they are seen. The client
 * is created and dropped under the object's lock.
 */
package com.elderix.libbase.http.config;

import android.content.Context;

import com.elderix.libbase.http.cache.converter.GsonDiskConverter;
import com.elderix.libbase.http.cookie.CookieManger;
import com.elderix.libbase.http.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Settings shared by every PPHttp request: base URL, common headers, interceptors, cookies.
 */
public class GlobalConfig {

    private final Context context;
    private String baseUrl;
    /**
     * Merged into, never replaced. Request sets every entry as a header on each outgoing request,
     * replacing a header of the same name that build added.
     */
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private CookieManger cookieManger;
    private GsonDiskConverter diskConverter;
    private HostnameVerifier hostnameVerifier;
    private OkHttpClient client;

    public GlobalConfig(Context context) {
        this.context = context;
    }

    public GlobalConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public GlobalConfig addCommonHeaders(HttpHeaders headers) {
        // A later header with the same name overwrites the earlier value, and the map keeps its
        // first position.
        commonHeaders.getHeaders().putAll(headers.getHeaders());
        return this;
    }

    public GlobalConfig addInterceptor(Interceptor interceptor) {
        // getClient adds them in list order, so they run in the order they were added.
        interceptors.add(interceptor);
        return this;
    }

    public GlobalConfig setCookieManger(CookieManger cookieManger) {
        this.cookieManger = cookieManger;
        return this;
    }

    public GlobalConfig setCacheDiskConverter(GsonDiskConverter diskConverter) {
        this.diskConverter = diskConverter;
        return this;
    }

    public GlobalConfig setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    /**
     * Drops the client built so far; the next request builds one from the current settings.
     */
    public synchronized void reset() {
        client = null;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public synchronized OkHttpClient getClient() {
        // Built on first use. The lock keeps two threads from each building a client.
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            if (cookieManger != null) {
                builder.cookieJar(cookieManger);
            }
            if (hostnameVerifier != null) {
                builder.hostnameVerifier(hostnameVerifier);
            }
            client = builder.build();
        }
        return client;
    }
}
