package com.elderix.libbase.http.cache.converter;

import com.google.gson.Gson;

/**
 * The converter given to GlobalConfig for cached answers; it keeps the Gson it converts with.
 */
public class GsonDiskConverter {

    private final Gson gson;

    public GsonDiskConverter(Gson gson) {
        this.gson = gson;
    }
}
