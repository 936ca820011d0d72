/*
 * Logs lastTimestamp minus the current time under "LogoTimeUtil" plus tag, then stores the current
 * time; on the first call lastTimestamp is 0.
 */
package com.lornelio.malt.utils;

import com.solnorio.android.common.Logger2;

public class LogoTimer {
    private static long lastTimestamp = 0;

    public static void logElapsed(String tag) {
        Logger2.print("LogoTimeUtil" + tag, lastTimestamp - System.currentTimeMillis() + "");
        lastTimestamp = System.currentTimeMillis();
    }


}
