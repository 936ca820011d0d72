package com.lornelio.malt.listen.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
