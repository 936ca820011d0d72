package com.solnorio.android.common;

/**
 * Short debug-log helpers; they write through Logger2, so they follow its on/off switch.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
