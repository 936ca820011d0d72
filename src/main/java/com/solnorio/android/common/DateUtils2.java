/*
 * Formats and parses dates with US-locale SimpleDateFormat objects and maps a date to a Chinese
 * weekday name. Formatting with the default pattern reuses one formatter per thread through a
 * ThreadLocal, because SimpleDateFormat keeps mutable state and cannot be shared across threads.
 * Parsing and custom-pattern formatting build a new formatter on every call. Because
 * defaultPattern is public and not final, changing it affects only threads whose formatter has not
 * been created yet.
 */
package com.solnorio.android.common;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间相关操作
 */
public class DateUtils2 {

    /**
     * 默认的格式
     */
    public static String defaultPattern = "yyyy-MM-dd HH:mm:ss";

    /**
     * 每个线程复用一个默认格式的SimpleDateFormat
     */
    private static final ThreadLocal<SimpleDateFormat> formatHolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            // Runs once per thread, on that thread's first get(), so each thread captures whatever
            // defaultPattern holds at that moment.
            return createFormat();
        }

        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat(defaultPattern, Locale.US);
        }
    };



    /**
     * Returns an empty string for a null date instead of throwing.
     */
    public static String format(Date date) {
        if (date != null) {
            return formatHolder.get().format(date);
        }
        return "";
    }

    /**
     * Returns null for a null or empty source, and also when parsing fails. An invalid pattern
     * also returns null, since the constructor's IllegalArgumentException is caught by the same
     * block. The exception message is logged.
     */
    public static Date parse(String source, String format) {
        if (!TextUtils.isEmpty(source)) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(source);
            } catch (Exception e) {
                Logger2.log("WeDateUtils", e.getMessage());
            }
        }
        return null;
    }

    public static String now() {
        return format(new Date());
    }

    public static String weekdayName(Date date) {
        String name = "";
        if (date != null) {
            // DAY_OF_WEEK always numbers Sunday as 1 through Saturday as 7, whatever the default
            // locale's first day of the week.
            Calendar ca = Calendar.getInstance();
            ca.setTime(date);
            int d = ca.get(Calendar.DAY_OF_WEEK);
            // DAY_OF_WEEK 以周日为1，换算成周一为1、周日为7
            if (--d == 0)
                d = 7;
            // For example, a Sunday reads 1, becomes 0 after the decrement and is remapped to 7,
            // giving the Sunday name; a Monday reads 2 and becomes 1. A null date skips this block
            // and returns an empty string.
            switch (d) {
                case 1:
                    name = "星期一";
                    break;
                case 2:
                    name = "星期二";
                    break;
                case 3:
                    name = "星期三";
                    break;
                case 4:
                    name = "星期四";
                    break;
                case 5:
                    name = "星期五";
                    break;
                case 6:
                    name = "星期六";
                    break;
                case 7:
                    name = "星期日";
                    break;
            }
        }
        return name;
    }

    /**
     * Builds a fresh formatter on each call so the pattern can vary. There is no null guard here,
     * so both the date and the pattern must be non-null.
     */
    public static String formatWithPattern(Date date, String theFormat) {
        SimpleDateFormat format = new SimpleDateFormat(theFormat, Locale.US);
        return format.format(date);
    }
}
