package com.solnorio.android.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts as shown in the lists: up to 9999 as they are, from ten thousand on with one decimal and
 * "w" (formatCountW) or "万" (formatCount, formatCountCn), e.g. 12345 -> "1.2w".
 */
public class CountFormatter {

    public static String formatCountW(long count) {
        return format(count, "w");
    }

    public static String formatCount(long count) {
        return format(count, "万");
    }

    public static String formatCountCn(long count) {
        return format(count, "万");
    }

    public static String format(long count, String tenThousandUnit) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        BigDecimal value = BigDecimal.valueOf(count).divide(BigDecimal.valueOf(10000), 1, RoundingMode.DOWN);
        return value.stripTrailingZeros().toPlainString() + tenThousandUnit;
    }

    public static String format(long count) {
        return format(count, "万");
    }

    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }
}
