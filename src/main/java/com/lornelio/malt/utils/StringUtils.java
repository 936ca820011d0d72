package com.lornelio.malt.utils;

import android.text.TextUtils;

/**
 * String checks of the album pickers, where a photo's identity is built from its bucket and key.
 */
public class StringUtils {

    /** True only when both are non-empty and equal, so two missing ids never match. */
    public static boolean equalsNonEmpty(String a, String b) {
        return !TextUtils.isEmpty(a) && !TextUtils.isEmpty(b) && a.equals(b);
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private StringUtils() {
    }
}
