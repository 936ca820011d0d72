package com.evrilin.android.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

/**
 * Which process the code runs in: the app's main process carries the package name, the others
 * (downloader, push, web) a ":suffix".
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** Whether this process is the app's main one; an unknown process name counts as main. */
    public static boolean isMainProcess(Context context) {
        String name = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    name = info.processName;
                }
            }
        }
        return TextUtils.isEmpty(name) || TextUtils.equals(name, context.getPackageName());
    }
}
