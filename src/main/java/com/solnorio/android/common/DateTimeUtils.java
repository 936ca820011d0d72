package com.solnorio.android.common;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parses and formats the dates the server sends (e.g. birthdays as "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
 * and the plain day strings of the screens. A null or empty source, or text that does not match
 * the pattern, parses to null; a null date formats to "".
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    public static Date parse(String source, String pattern) {
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(source);
        } catch (ParseException e) {
            Logger2.warn("DateTimeUtils", "parse " + source + " as " + pattern + ": " + e.getMessage());
            return null;
        }
    }

    public static Date parse2(String source, String pattern) {
        return parse(source, pattern);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return DateFormatUtils.format(date, pattern);
    }
}
