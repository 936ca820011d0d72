package com.norvabex.sspsdk.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the SSP SDK: a pool for requests and downloads, the main thread for UI work, and one
 * looper thread for work that needs a Handler.
 */
public final class TaskExecutor {

    private static volatile TaskExecutor instance;

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread looperThread;

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public synchronized Looper getLooper() {
        if (looperThread == null) {
            looperThread = new HandlerThread("ssp_worker");
            looperThread.start();
        }
        return looperThread.getLooper();
    }
}
