package com.solnorio.android.common;

/**
 * Error logging for the data-access and screen code; written through Logger2 at error level,
 * which is always on.
 */
public final class Logger {

    private Logger() {
    }

    public static void error(String tag, String msg) {
        Logger2.error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Logger2.error(tag, msg, tr);
    }
}
