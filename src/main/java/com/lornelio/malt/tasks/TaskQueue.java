package com.lornelio.malt.tasks;

import com.solnorio.android.common.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's background task queue: one worker thread runs the queued tasks one after another
 * (uploads must not race each other for the same feeds). cancelAll cancels the running and the
 * waiting tasks with a message.
 */
public class TaskQueue {

    private static final String TAG = "TaskQueue";
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "malt-task-queue");
        t.setDaemon(true);
        return t;
    });
    private static final List<BaseTask> pending = new ArrayList<>();

    public static void enqueue(final BaseTask task) {
        if (task == null) {
            return;
        }
        synchronized (pending) {
            pending.add(task);
        }
        worker.execute(() -> {
            try {
                if (!task.isCancelled()) {
                    task.isStopped();
                }
            } catch (Throwable e) {
                Logger2.e(TAG, "task " + task.getClass().getSimpleName() + " failed: " + e);
            } finally {
                synchronized (pending) {
                    pending.remove(task);
                }
            }
        });
    }

    /** True while a task of this class waits or runs. */
    public static boolean contains(Class<? extends BaseTask> type) {
        synchronized (pending) {
            for (BaseTask task : pending) {
                if (type.isInstance(task) && !task.isCancelled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Cancels the waiting and running tasks of this class (all tasks when type is null). */
    public static void cancelAll(Class<? extends BaseTask> type, String message) {
        synchronized (pending) {
            for (BaseTask task : pending) {
                if (type == null || type.isInstance(task)) {
                    task.cancel(message);
                }
            }
        }
    }
}
