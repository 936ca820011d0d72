/*
 * Turns dates into the strings the screens show: day keys, relative times such as 刚刚 or 3小时前,
 * update labels, timeline dates and mm:ss durations. Most public methods forward to formatDate,
 * formatRelativeTime or formatSeconds, and the calendar checks share sameDay. Each call builds its
 * own SimpleDateFormat in the default locale and reads the clock and time zone when called, so
 * results change as the current day changes.
 */
package com.lornelio.malt.biz.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day keys under which the publish and album pages group media: one "yyyy-MM-dd" string per
 * calendar day (local time), an empty string for no date.
 */
public class DateUtils2 {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    /**
     * A null date gives an empty string instead of throwing; a new formatter per call means no
     * SimpleDateFormat instance is shared between threads.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * The millis overload never sees null, so 0 formats as the epoch day in the local time zone,
     * not as an empty string.
     */
    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDay(Date date) {
        return formatDate(date);
    }

    public static String formatDay(long millis) {
        return formatDate(new Date(millis));
    }

    /**
     * The day of a date for display, as "yyyy-MM-dd".
     */
    public static String formatDate(Context context, Date date) {
        return formatDate(date);
    }

    public static String formatWithPattern(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A null or empty pattern falls back to the date plus minutes, e.g. "2019-03-18 09:30".
        String p = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm" : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(date);
    }

    /**
     * How long ago a moment was: 刚刚 under a minute, N分钟前, N小时前 within the day, 昨天 HH:mm,
     * MM-dd HH:mm within the year, else the full date.
     */
    public static String formatRelativeTime(Context context, Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        // A future date makes diff negative, so it also reads 刚刚.
        if (diff < 60_000L) {
            return "刚刚";
        }
        // Integer division floors: 119 999 ms gives "1分钟前".
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        // Only reached from one hour on; 5 h 59 min earlier today gives "5小时前". A moment late
        // yesterday less than an hour ago has already returned as minutes above.
        if (sameDay(then, today)) {
            return diff / 3_600_000L + "小时前";
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return "昨天 " + formatWithPattern(date, "HH:mm");
        }
        // Compares the calendar year, not a 365-day window, so last December 31 already takes the
        // full form.
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return formatWithPattern(date, "MM-dd HH:mm");
        }
        return formatWithPattern(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatRelativeTime(Context context, long millis) {
        return formatRelativeTime(context, new Date(millis));
    }

    public static String formatTime(Context context, Date date) {
        return formatRelativeTime(context, date);
    }

    public static String formatTime(Context context, long millis) {
        return formatRelativeTime(context, new Date(millis));
    }

    public static String formatRecent(Context context, Date date) {
        return formatRelativeTime(context, date);
    }

    public static String formatVisitTime(Context context, Date date) {
        return formatRelativeTime(context, date);
    }

    public static String formatPastTime(Context context, Date date) {
        return formatRelativeTime(context, date);
    }

    /**
     * When content was last updated: 今天更新, 昨天更新, N天前更新 within a week, else the day.
     */
    public static String formatUpdateTime(Context context, Date date) {
        if (date == null) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar day = Calendar.getInstance();
        // Steps back one day at a time from today and stops at the first match, so a date 3 days
        // back gives "3天前更新"; seven misses, or a future date, fall through to the day plus 更新.
        for (int i = 0; i < 7; i++) {
            if (sameDay(then, day)) {
                return i == 0 ? "今天更新" : i == 1 ? "昨天更新" : i + "天前更新";
            }
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return formatDate(date) + "更新";
    }

    public static String formatTimeline(Date date) {
        return formatWithPattern(date, "yyyy.MM.dd");
    }

    /**
     * A duration in milliseconds as mm:ss, or H:mm:ss from an hour on.
     */
    public static String formatDuration(long millis) {
        return formatSeconds(millis / 1000);
    }

    /**
     * Negative input clamps to "00:00". Example: 3725 s gives h=1, m=2, s=5 and "1:02:05"; 125 s
     * gives "02:05". Minutes stay at or below 59 because whole hours go to h.
     */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * Same calendar day in the default time zone; both fields are compared since a day-of-year
     * number repeats every year.
     */
    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private DateUtils2() {
    }
}
