/*
 * Turns a Date into text with a pattern given by the caller, always in the US locale, so digits do
 * not follow the device language. formatWithPattern only delegates to format.
 */
package com.solnorio.android.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for display and for request parameters. A null date gives "".
 */
public final class DateFormatUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String defaultPattern = DEFAULT_PATTERN;

    private DateFormatUtils() {
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return format(date, pattern);
    }
}
