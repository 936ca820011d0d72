package com.lornelio.malt.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates as the app's screens show them: today checks, the week around a day (Monday first),
 * weekday and month names, play times, and how long ago something happened.
 */
public class DateUtils2 {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Calendar calendar(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar a = calendar(new Date(time1));
        Calendar b = calendar(new Date(time2));
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return date != null && isSameDay(date.getTime(), System.currentTimeMillis());
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isMonday(Date date) {
        return date != null && calendar(date).get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
    }

    /** "周一" … "周日". */
    public static String getWeekdayName(Calendar cal) {
        return WEEKDAYS[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "3月". */
    public static String getMonthName(Date date) {
        return date == null ? "" : (calendar(date).get(Calendar.MONTH) + 1) + "月";
    }

    /**
     * Fourteen days from the Monday of the week that holds date: that week and the next (each at
     * the time of day of date). Its callers ask the server for the span of entries 0 to 13.
     */
    public static List<Date> getWeekDates(Date date) {
        Calendar cal = calendar(date);
        int fromMonday = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        cal.add(Calendar.DAY_OF_MONTH, -fromMonday);
        List<Date> week = new ArrayList<>(14);
        for (int i = 0; i < 14; i++) {
            week.add(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return week;
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A play time in milliseconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatMillis(long millis) {
        return formatDuration(Math.max(0, millis) / 1000);
    }

    /** A length in seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Whole days from date to now (0 for today or a future date). */
    public static long daysSince(Context context, Date date) {
        if (date == null) {
            return Long.MAX_VALUE;
        }
        return Math.max(0, (System.currentTimeMillis() - date.getTime()) / DateUtils.DAY_IN_MILLIS);
    }

    /** "今天", "昨天", "3天前" and the like, as the system words it. */
    public static String relativeDate(Context context, Date date) {
        if (date == null) {
            return "";
        }
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS).toString();
    }
}
