package com.elderix.project.utils;

import java.util.Locale;

/**
 * Times for lists and call records: blankj's friendly span and formatting, plus call durations.
 */
public class TimeUtils {

    public static String getFriendlyTimeSpanByNow(long millis) {
        return com.blankj.utilcode.util.TimeUtils.getFriendlyTimeSpanByNow(millis);
    }

    public static String millis2String(long millis) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis);
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }

    /** A duration in seconds as "mm:ss", or "hh:mm:ss" from one hour up. */
    public static String generateTime(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /** A duration in seconds as whole minutes; a started minute counts as one. */
    public static String generateTime1(long seconds) {
        return String.valueOf((seconds + 59) / 60);
    }
}
