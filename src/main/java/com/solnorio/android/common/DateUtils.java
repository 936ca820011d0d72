package com.solnorio.android.common;

import java.util.Date;

/**
 * Date parsing and formatting of the baby-information screens, with the rules of DateTimeUtils.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static Date parse(String source, String pattern) {
        return DateTimeUtils.parse(source, pattern);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return DateTimeUtils.formatWithPattern(date, pattern);
    }
}
