package com.norvabex.sspsdk.executor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the SSP SDK: a pool for requests and downloads, the main thread for UI work, and
 * looper threads (one per kind of work) for work that needs a Handler.
 */
public final class TaskExecutor {

    private static volatile TaskExecutor instance;

    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<HandlerThread> looperThreads = new SparseArray<>();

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

    /** the looper of the worker thread kept for one kind of work (one thread per kind) */
    public synchronized Looper getLooper(int kind) {
        HandlerThread thread = looperThreads.get(kind);
        if (thread == null) {
            thread = new HandlerThread("ssp_worker_" + kind);
            thread.start();
            looperThreads.put(kind, thread);
        }
        return thread.getLooper();
    }
}
