/*
 * Singleton logger that writes to Android's log under one tag. Each public method runs its message
 * through String.format with the given arguments, and print then wraps the text with a timestamp
 * from TimeUtils, the level and the caller's simple class name. The switch sends each level to the
 * matching Log call.
 */
package com.lornelio.malt.live_lib.utils;

import android.util.Log;

public class LiveLogger {

    private static LiveLogger instance;

    private final static String TAG = "LiveLogger";
    public static LiveLogger getInstance() {
        if (instance == null) {
            synchronized (LiveLogger.class) {
                if (instance == null) {
                    instance = new LiveLogger();
                }
            }
        }
        return instance;
    }

    /**
     * The message is always used as a format string, so a literal percent sign must be written as
     * %% even when no arguments are given.
     */
    public void error(Class clazz, String msg, Object... format) {
        print(clazz, String.format(msg, format), LogLevel.ERROR);
    }

    public void info(Class clazz, String msg, Object... format) {
        print(clazz, String.format(msg, format), LogLevel.INFO);
    }

    public void warn(Class clazz, String msg, Object... format) {
        print(clazz, String.format(msg, format), LogLevel.WARN);
    }

    private void print(Class clazz, String msg, LogLevel logLevel) {
        // E.g. level INFO from LiveSdkManager gives "[ <time> ][ INFO / LiveSdkManager : text ]".
        String message = String.format("[ %s ][ %s / %s : %s ]", TimeUtils.getLogTimestamp(), logLevel.name(),
                clazz.getSimpleName(), msg);
        switch (logLevel) {
            // No public method passes DEBUG, so this branch runs only if print is given that
            // level.
            case DEBUG:
                Log.d(TAG, message);
                break;
            case WARN:
                Log.w(TAG, message);
                break;
            case INFO:
                Log.i(TAG, message);
                break;
            case ERROR:
                Log.e(TAG, message);
                break;
        }
    }

    public enum LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }
}
