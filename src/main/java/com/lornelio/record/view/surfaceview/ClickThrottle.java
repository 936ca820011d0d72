/*
 * Shared debounce: isTooSoon returns true within duration ms of the last accepted call, default
 * 1000; only accepted calls move the timestamp.
 */
package com.lornelio.record.view.surfaceview;

public class ClickThrottle {
    private static long lastTriggerTime = 0;

    public static boolean isTooSoon() {
        return isTooSoon(1000);
    }

    public static boolean isTooSoon(long duration) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastTriggerTime < duration) {
            return true;
        }
        lastTriggerTime = clickTime;
        return false;
    }
}
