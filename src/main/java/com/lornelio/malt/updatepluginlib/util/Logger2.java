/*
 * Formats with String.format and writes to the UpdatePluginLog tag at debug or error level, only
 * while the public enabled flag is true; when it is false the formatting is skipped too.
 */
package com.lornelio.malt.updatepluginlib.util;

import android.util.Log;

public final class Logger2 {

    public static boolean enabled = true;

    public static void debug(String format, Object... args) {
        if (enabled) {
            String msg = String.format(format, args);
            Log.d("UpdatePluginLog", msg);
        }
    }

    public static void error(Throwable e, String format, Object... args) {
        if (enabled) {
            String msg = String.format(format, args);
            Log.e("UpdatePluginLog", msg, e);
        }
    }
}
