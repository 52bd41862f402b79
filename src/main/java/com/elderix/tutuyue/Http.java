package com.elderix.tutuyue;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit HttpService. Its URLs are absolute on line.example; the few relative
 * {@code @Url} paths resolve against that host too.
 */
public class Http {

    private static final String BASE_URL = "http://line.example:9001/";

    private static HttpService httpService;

    public static synchronized HttpService getHttpService() {
        if (httpService == null) {
            httpService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(HttpService.class);
        }
        return httpService;
    }
}
