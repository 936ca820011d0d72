package com.norvabex.sspsdk.util;

import android.util.Log;

/**
 * Log lines of the SSP SDK: a tag, then the parts of the message joined (throwables with their
 * stack trace). A call with only one argument logs it under the default tag.
 */
public final class Logger2 {

    private static final String DEFAULT_TAG = "ssp_sdk";

    private Logger2() {
    }

    public static void log(String tag, Object... parts) {
        if (parts == null || parts.length == 0) {
            Log.i(DEFAULT_TAG, String.valueOf(tag));
            return;
        }
        Log.i(tag, join(parts));
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void error(String msg, Throwable e) {
        Log.e(DEFAULT_TAG, msg, e);
    }

    public static void errorWithTag(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
            }
        }
        return sb.toString();
    }
}
