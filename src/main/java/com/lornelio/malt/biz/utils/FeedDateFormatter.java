/*
 * Formats feed times relative to now, stepping from minutes to today, yesterday, this year and
 * older. All formatting uses Locale.CHINA, with a new formatter made per call.
 */
package com.lornelio.malt.biz.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the feed shows them: "刚刚", "5分钟前", "今天 09:30", "昨天 09:30", "03-18" this year,
 * "2019-03-18" before.
 */
public class FeedDateFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** A publish or record time; "" for none. */
    public static String formatTime(Context context, Date date) {
        if (date == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        // The diff >= 0 checks keep future times out of the minute labels, so a time later today
        // still reads "今天 HH:mm".
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        }
        if (diff >= 0 && diff < HOUR) {
            return (diff / MINUTE) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (sameDay(today, then)) {
            return "今天 " + format(date, "HH:mm");
        }
        // Moves today back one day in place; from here on, today holds yesterday's date.
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(today, then)) {
            return "昨天 " + format(date, "HH:mm");
        }
        if (today.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return format(date, "MM-dd");
        }
        return format(date, "yyyy-MM-dd");
    }

    /** The last visit time; worded like formatTime. */
    public static String formatRecentTime(Context context, Date date) {
        return formatTime(context, date);
    }

    /** The full date, with the time of day when it is not midnight. */
    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Only hour and minute are checked: 00:00:30 still counts as midnight and gives
        // "2019-03-18", while 09:30 gives "2019-03-18 09:30".
        boolean midnight = c.get(Calendar.HOUR_OF_DAY) == 0 && c.get(Calendar.MINUTE) == 0;
        return format(date, midnight ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm");
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A fixed locale keeps digits and separators the same whatever the device language.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
