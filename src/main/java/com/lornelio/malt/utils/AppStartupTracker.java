package com.lornelio.malt.utils;

import android.os.SystemClock;

/**
 * When this process's app start began (AndroidApp.onCreate in the main process), for the launch
 * report and the screens that measure from it.
 */
public class AppStartupTracker {

    private static final AppStartupTracker INSTANCE = new AppStartupTracker();
    private long startElapsed = -1;

    public static AppStartupTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (startElapsed < 0) {
            startElapsed = SystemClock.elapsedRealtime();
        }
    }

    /** Milliseconds since start(); -1 before it. */
    public synchronized long getElapsed() {
        return startElapsed < 0 ? -1 : SystemClock.elapsedRealtime() - startElapsed;
    }
}
