/*
 * Logging entry points whose bodies are empty, so every call returns at once and writes nothing.
 */
package com.elderix.tutuyue.utils;

public class AppLog {
    public static void d( String tag, String msg) {
    }

    public static void e(Class cls, String msg) {
    }
    public static void e( String msg) {
    }

    public static void e( String tag,String msg) {
    }

}
