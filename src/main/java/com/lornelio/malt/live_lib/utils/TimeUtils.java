/*
 * Formats the current time for log lines and serializes access to the shared formatter.
 */
package com.lornelio.malt.live_lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeUtils {

    private final static SimpleDateFormat logTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    private final static SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyMMddHHmmssSSS");

    public static String getLogTimestamp(){
        // SimpleDateFormat keeps internal state, so the shared instance is locked while it
        // formats.
        synchronized (logTimeFormat) {
            return logTimeFormat.format(new Date());
        }
    }
}
