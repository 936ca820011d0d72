package com.solnorio.android.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click within the interval after the last accepted one counts as a
 * repeat. isRepeatedClickOf keeps the time per view id, so different buttons don't block each other.
 */
public class RepeatGuard {
    private static final long REPEAT_INTERVAL_MS = 500;
    private static final long FAST_INTERVAL_MS = 300;
    private static long sLastClickTime;
    private static int sLastViewId;
    private static long sLastViewClickTime;

    public static synchronized boolean isRepeatedClick() {
        return isWithin(REPEAT_INTERVAL_MS);
    }

    public static synchronized boolean isFastClick() {
        return isWithin(FAST_INTERVAL_MS);
    }

    public static synchronized boolean isRepeatedClickOf(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean repeated = viewId == sLastViewId && sLastViewClickTime != 0 && now - sLastViewClickTime < REPEAT_INTERVAL_MS;
        if (!repeated) {
            sLastViewId = viewId;
            sLastViewClickTime = now;
        }
        return repeated;
    }

    private static boolean isWithin(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
