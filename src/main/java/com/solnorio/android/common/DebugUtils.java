package com.solnorio.android.common;

/**
 * Whether debug-only checks run: true while the app's logging is on (a debug build), see
 * Logger2.setEnabled.
 */
public final class DebugUtils {

    private DebugUtils() {
    }

    public static boolean isDebug() {
        return Logger2.isDebug();
    }
}
