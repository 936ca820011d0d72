package com.lornelio.malt.tasks;

import com.lornelio.malt.tasks.taskimpl.PublishTraceReporter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A unit of background work run by {@link TaskQueue}: isStopped() is the run itself (it returns
 * true when the task is done for good, false when it may be run again later), execute/executeStep
 * and getProgress carry the task's own progress. A task can be cancelled with a message, which the
 * sub-tasks read to end early and to report why; its trace reporter collects the run's log.
 */
public abstract class BaseTask {

    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private volatile String message = "";
    protected PublishTraceReporter impl = new PublishTraceReporter();

    /** Runs the task; true once it needs no further run. */
    public abstract boolean isStopped();

    /** Adds one step of progress. */
    public abstract void execute(int step);

    /** Progress in percent. */
    public abstract int getProgress();

    /** Progress in percent as it would be after the given step. */
    public abstract int executeStep(int step);

    public void cancel(String message) {
        this.message = message == null ? "" : message;
        cancelled.set(true);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    /** Why the task was cancelled; "" when it was not. */
    public String getMessage() {
        return message;
    }

    public PublishTraceReporter getImpl() {
        return impl;
    }

    public PublishTraceReporter getTraceReporter() {
        return impl;
    }
}
