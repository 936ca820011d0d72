package com.solnorio.android.retrofit;

/**
 * Work handed to {@link RxSchedulers#execute(BackgroundTask)}: onTask runs off the main thread,
 * onDone or onError after it on the main thread.
 */
public abstract class BackgroundTask {

    /** The work; runs on the io pool. */
    public abstract void onTask() throws Exception;

    /** Called on the main thread once onTask returned. */
    public void onDone() {
    }

    /** Called on the main thread when onTask threw. */
    public void onError(Throwable e) {
    }
}
