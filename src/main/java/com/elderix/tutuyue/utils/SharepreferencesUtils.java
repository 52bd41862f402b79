/*
 * Wraps one private SharedPreferences file, opened through the application from Utils.getApp() on
 * every call, so callers need no Context but the application must already be available. put()
 * picks the typed editor method from the runtime type of the value, and get() picks the typed
 * getter from the default's type, so a key must be read back with a default of the type it was
 * stored with. Every write ends in apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's key-value store (user id, phone, password, token, balances, counters). put() stores
 * by the value's type; get() reads with the type of the default it is given.
 */
public class SharepreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        // Only Integer, Boolean, Float and Long get their own branch; anything else, e.g. a Double
        // 1.5, falls to the string branch and is stored as "1.5".
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Putting a null string removes the key, so put(key, null) acts like remove(key).
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // Reading a key with a default of another type throws ClassCastException: after put("n",
        // 5), get("n", "") fails.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default or one of any other type reads the key as a string.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
