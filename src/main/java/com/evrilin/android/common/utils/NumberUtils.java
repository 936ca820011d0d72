/*
 * Lenient int and float parsing with surrounding spaces trimmed; null or bad text gives the
 * default, 0 unless one is passed.
 */
package com.evrilin.android.common.utils;

/**
 * 数字解析：服务端下发的字符串数字，解析失败时取默认值而不抛异常。
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static int parseInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static int toInt(String value, int def) {
        if (value == null) {
            return def;
        }
        try {
            // Example: " 42 " gives 42; "4.2" or "2147483648" (beyond int range) throw and give
            // def.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static float parseFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
