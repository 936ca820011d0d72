/*
 * A lazily built singleton wraps one fixed-size ThreadPoolExecutor. execute hands tasks to that
 * pool, and warmUp starts its threads before they are needed.
 */
package com.lornelio.lib.app.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared pool for background work (compression, uploads, bookkeeping): as many threads
 * as cores (at least two), idle ones end after 30 seconds.
 */
public class ThreadPoolManager {
    private static volatile ThreadPoolManager instance;
    private final ThreadPoolExecutor mExecutor;

    private ThreadPoolManager() {
        // Eight cores give 8 threads, and a single core still gives 2.
        int size = Math.max(2, Runtime.getRuntime().availableProcessors());
        final AtomicInteger count = new AtomicInteger();
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of adding threads or being rejected.
        mExecutor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        // The shared counter names threads malt-pool-1, malt-pool-2 and so on.
                        // Daemon threads do not keep the process alive.
                        Thread thread = new Thread(r, "malt-pool-" + count.incrementAndGet());
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Without this the 30-second keep-alive would never apply, since every thread is a core
        // thread.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // A null task is dropped silently rather than passed on, because
        // ThreadPoolExecutor.execute throws on null.
        if (task != null) {
            mExecutor.execute(task);
        }
    }

    /** Starts the core threads ahead of the first task. */
    public void warmUp() {
        mExecutor.prestartAllCoreThreads();
    }
}
