package com.solnorio.android.common;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's log facade over android.util.Log. Debug, info and the plain log calls are written only
 * while logging is enabled (the app turns it off in release through setEnabled); warnings and
 * errors are always written. A call with no tag is written under the default tag.
 */
public final class Logger2 {

    public static final String DEFAULT_TAG = "Malt";

    private static volatile boolean enabled = true;

    private Logger2() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * True while logging is on, i.e. in a debug build; debug-only checks and toasts rest on it.
     */
    public static boolean isDebug() {
        return enabled;
    }

    // ---- verbose/debug level ----

    public static void log(String msg) {
        write(Log.DEBUG, null, msg, null);
    }

    public static void log(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void log(String tag, Object msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logMessage(String msg) {
        write(Log.DEBUG, null, msg, null);
    }

    public static void logTagged(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logWithTag(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void print(String msg) {
        write(Log.DEBUG, null, msg, null);
    }

    public static void print(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, null, msg, null);
    }

    public static void debug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, Object msg, Throwable tr) {
        write(Log.DEBUG, tag, msg, tr);
    }

    public static void logDebug(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, null, msg, null);
    }

    public static void d(String tag, Object msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    // ---- info level ----

    public static void info(String msg) {
        write(Log.INFO, null, msg, null);
    }

    public static void info(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, Object msg, Throwable tr) {
        write(Log.INFO, tag, msg, tr);
    }

    public static void logInfo(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, Object msg) {
        write(Log.INFO, tag, msg, null);
    }

    // ---- warn level: always written ----

    public static void warn(String tag, Object msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, Object msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    // ---- error level: always written ----

    public static void error(String msg) {
        write(Log.ERROR, null, msg, null);
    }

    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void logError(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, Object msg) {
        write(Log.ERROR, tag, msg, null);
    }

    /**
     * Whether a call at this priority is written: warnings and errors always, the rest only while
     * enabled.
     */
    static boolean isLoggable(int priority) {
        return priority >= Log.WARN || enabled;
    }

    private static void write(int priority, String tag, Object msg, Throwable tr) {
        if (!isLoggable(priority)) {
            return;
        }
        String t = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        String m = String.valueOf(msg);
        if (tr != null) {
            m = m + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, t, m);
    }
}
