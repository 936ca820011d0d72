/*
 * Parses int and long values from strings after removing every comma, so "1,234" becomes 1234.
 * Null input, empty input, non-numeric text and out-of-range values such as "3000000000" for an
 * int all return the caller's default.
 */
package com.solnorio.android.common;

import android.text.TextUtils;

public class NumberParser {
    public static int parseIntOrDefault(String s, int defValue) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Integer.parseInt(s.replace(",", ""));
            } catch (Exception ignored) {

            }
        }
        return defValue;
    }

    public static long parseLongOrDefault(String s, long defValue) {
        if (!TextUtils.isEmpty(s)) {
            try {
                return Long.parseLong(s.replace(",", ""));
            } catch (Exception ignored) {

            }
        }
        return defValue;
    }
}
