package com.norvabex.sspsdk.util;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * string util.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class StringUtils2 {
    /**
     * check null or empty or blank, treat "null" as blank.
     */
    public static boolean isBlank(@Nullable String str) {
        return null == str || str.trim().equals("") || str.trim().equals("null");
    }

    /**
     * convert a string to utf8 bytes.
     */
    @NonNull
    public static byte[] toUtf8Bytes(@NonNull String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return str.getBytes(StandardCharsets.UTF_8);
        }

        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * returns the part before the specified split flag.
     *
     * @param str  "abcabcdc"
     * @param sign "b"
     * @return "a"
     */
    public static String substringBefore(@Nullable String str, @Nullable String sign) {
        if (str == null || sign == null) {
            return str;
        }

        int ix = str.indexOf(sign);
        return (-1 != ix) ? str.substring(0, ix) : str;
    }

    /**
     * parse Long.
     */
    public static long parseLongOrDefault(@Nullable String value, long defaultValue) {
        if (isBlank(value)) {
            return defaultValue;
        }

        return Long.parseLong(value);
    }

    /**
     * get extension of a file, remove query params if exists.
     */
    public static String getFileExtension(@Nullable String url) {
        if (isBlank(url)) {
            return "";
        }

        int slash = url.indexOf('?');
        if (slash > 0) {
            url = url.substring(0, slash);
        }

        int dot = url.lastIndexOf('.');
        if (dot > 0 && dot > url.lastIndexOf('/')) {
            return url.substring(dot);
        }
        return "";
    }

    /**
     * "http://host.example/abc.jpg -> abc.jpg.
     */
    @NonNull
    public static String getFileName(@Nullable String url) {
        if (isBlank(url)) {
            return "";
        }

        int slash = url.indexOf('?');
        if (slash > 0) {
            url = url.substring(0, slash);
        }

        int lastSlash = url.lastIndexOf('/');
        if (lastSlash > 0) {
            return url.substring(lastSlash + 1);
        }
        return "";
    }
}
