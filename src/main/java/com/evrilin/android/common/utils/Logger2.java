/*
 * Writes to Android's log through one set of static methods: debug and info messages, including
 * object dumps and custom tags, go out only when DebugConfig.isDebug() is true, while warnings and
 * errors always do. The tag is the shared "evrilin", a caller class's simple name, or a given
 * string.
 */
package com.evrilin.android.common.utils;

import android.util.Log;

/**
 * 日志工具：统一的日志入口，调试开关关闭时只输出警告和错误。
 */
public final class Logger2 {

    private static final String TAG = "evrilin";

    private Logger2() {
    }

    /** 初始化：日志级别跟随 DebugConfig */
    public static void init() {
        // Logs through logInfo, so this line itself appears only in debug mode.
        logInfo("Logger2 init, debug = " + DebugConfig.isDebug());
    }

    private static String tagOf(Class<?> clazz) {
        return clazz == null ? TAG : clazz.getSimpleName();
    }

    public static void logDebug(String msg) {
        if (DebugConfig.isDebug()) {
            // String.valueOf turns a null message into the text "null", so a null message still
            // logs instead of failing.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logInfo(String msg) {
        if (DebugConfig.isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logInfo(Class<?> clazz, String msg) {
        if (DebugConfig.isDebug()) {
            Log.i(tagOf(clazz), String.valueOf(msg));
        }
    }

    public static void logWarn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void logWarn(Class<?> clazz, String msg) {
        Log.w(tagOf(clazz), String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        if (DebugConfig.isDebug()) {
            Log.i(tag == null ? TAG : tag, String.valueOf(msg));
        }
    }

    public static void logObject(Class<?> clazz, Object obj) {
        if (DebugConfig.isDebug()) {
            Log.i(tagOf(clazz), String.valueOf(obj));
        }
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable t) {
        // With a null throwable the message is the text "null" and no stack trace is added;
        // otherwise the throwable's message, or "null" when it has none, is followed by its stack
        // trace.
        Log.e(TAG, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logError(Class<?> clazz, Throwable t) {
        Log.e(tagOf(clazz), t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    public static void logError(Class<?> clazz, String msg, Throwable t) {
        Log.e(tagOf(clazz), String.valueOf(msg), t);
    }
}
