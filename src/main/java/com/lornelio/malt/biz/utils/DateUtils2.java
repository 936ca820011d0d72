package com.lornelio.malt.biz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Day keys under which the publish and album pages group media: one "yyyy-MM-dd" string per
 * calendar day (local time), an empty string for no date.
 */
public class DateUtils2 {
    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(DAY_PATTERN, Locale.getDefault()).format(date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    public static String formatDay(Date date) {
        return formatDate(date);
    }

    public static String formatDay(long millis) {
        return formatDate(new Date(millis));
    }

    private DateUtils2() {
    }
}
