package com.elderix.libbase.http.json;

import com.google.gson.Gson;

/**
 * The one Gson used by the HTTP layer and the socket code.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
