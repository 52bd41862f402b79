package com.elderix.tutuyue.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for building JSON payloads.
 */
public class GsonTools {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
