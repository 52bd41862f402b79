package com.elderix.tutuyue.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for messages, orders and profiles, in the device's time zone.
 */
public class TimeUtil {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getDateTimeString(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /** A birthday-style date, "yyyy-MM-dd". */
    public static String getDateStringNoH(long milliseconds) {
        return getDateTimeString(milliseconds, "yyyy-MM-dd");
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (single-digit month and day allowed); 0 when unreadable. */
    public static long getMillisSeconds(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The given date moved by the given number of days. */
    public static Date addOneday(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** "周一" ... "周日" for the date. */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A message time relative to today: "HH:mm" today, "昨天 HH:mm" yesterday, the weekday within
     * the week, "M月d日" earlier this year, else "yyyy年M月d日"; abbreviate drops the clock time
     * from the older forms.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Calendar todayStart = (Calendar) now.clone();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long dayMillis = 24L * 60 * 60 * 1000;
        String clock = getDateTimeString(milliseconds, "HH:mm");
        String day;
        if (milliseconds >= todayStart.getTimeInMillis()) {
            return clock;
        } else if (milliseconds >= todayStart.getTimeInMillis() - dayMillis) {
            day = "昨天";
        } else if (milliseconds >= todayStart.getTimeInMillis() - 6 * dayMillis) {
            day = getWeekOfDate(then.getTime());
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            day = getDateTimeString(milliseconds, "M月d日");
        } else {
            day = getDateTimeString(milliseconds, "yyyy年M月d日");
        }
        return abbreviate ? day : day + " " + clock;
    }
}
