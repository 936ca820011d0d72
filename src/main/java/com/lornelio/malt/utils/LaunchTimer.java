package com.lornelio.malt.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Launch time marks for the launch report (AppSdk.reportAppLaunchTime): markStart starts a named
 * timer, the first getElapsed stops it and keeps its milliseconds, later calls give the kept value.
 * disabled is set once the report has gone (or when the launch is not a normal one), after which
 * nothing is recorded any more.
 */
public class LaunchTimer {

    public static volatile boolean disabled = false;

    private static final Map<String, Long> starts = new HashMap<>();
    private static final Map<String, Long> elapsed = new HashMap<>();

    public static synchronized void markStart(String key) {
        if (disabled || key == null) {
            return;
        }
        starts.put(key, SystemClock.elapsedRealtime());
        elapsed.remove(key);
    }

    /**
     * Milliseconds from markStart(key) to the first call of this method, as text; "" when the key
     * was never started or has been removed.
     */
    public static synchronized String getElapsed(String key) {
        Long done = elapsed.get(key);
        if (done != null) {
            return String.valueOf(done);
        }
        Long start = starts.get(key);
        if (start == null) {
            return "";
        }
        if (disabled) {
            return String.valueOf(SystemClock.elapsedRealtime() - start);
        }
        long value = SystemClock.elapsedRealtime() - start;
        elapsed.put(key, value);
        return String.valueOf(value);
    }

    /** Drops the mark, so the report leaves this measure empty. */
    public static synchronized void remove(String key) {
        starts.remove(key);
        elapsed.remove(key);
    }
}
