/*
 * Holds one process-wide debug flag, set at startup and read by logging and debug entry points;
 * every getter returns that same flag.
 */
package com.evrilin.android.common.utils;

/**
 * 调试开关：应用启动时按构建类型设置，日志和调试入口读取它。
 */
public final class DebugConfig {

    /**
     * volatile so a value set on one thread is seen by readers on any other.
     */
    private static volatile boolean debug = false;

    private DebugConfig() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    /** 开发构建：调试开关打开的构建 */
    public static boolean isDevBuild() {
        return debug;
    }
}
