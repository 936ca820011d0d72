/*
 * Wraps a CyclicBarrier so several threads wait for each other with a timeout, logging each wait
 * and swallowing every failure instead of throwing. With a key, the timeout comes from the app's
 * global config, 30000 ms by default, unless setReady has overridden it to 1 ms. Reset breaks the
 * barrier for waiting threads and drops the override.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.text.TextUtils;

import com.lornelio.lib.app.api.ApiApplication;
import com.solnorio.android.common.Logger2;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CyclicBarrierHelper {
    private CyclicBarrier barrier;
    /**
     * Positive values replace the configured timeout; 0 and -1 both leave it to config.
     */
    private AtomicInteger waitOverride = new AtomicInteger(0);
    public CyclicBarrierHelper(int count) {
        barrier = new CyclicBarrier(count);
    }

    public void reset() {
        barrier.reset();
        waitOverride.set(-1);
    }

    /**
     * Passes a zero timeout, so by CyclicBarrier rules a thread that is not the last party breaks
     * the barrier and times out at once.
     */
    void await() {
        awaitWithTimeout("", 0);
    }

    public void await(String key) {
        awaitWithTimeout(key, 0);
    }

    private void awaitWithTimeout(String key, int time) {
        int totalTime = time;

        try {
            if (!TextUtils.isEmpty(key))
                totalTime = resolveWaitTime(key);

            log("CyclicBarrierHelper await: time=" + time + ", waitTime=" + totalTime + ", key=" + key);
            this.barrier.await(totalTime, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            // Timeouts, interruptions and broken barriers all end here, so callers simply continue
            // after the wait.
            log("CyclicBarrierHelper await exception: time=" + time + ", waitTime=" + totalTime + ", msg=" + e.getMessage());
        }
    }

    private int resolveWaitTime(String key) {
        if (waitOverride.get() > 0)
            return waitOverride.get();

        return ApiApplication.getAppGlobalConfig().getIntOrDefault(key, 30000);
    }

    private PublishTraceReporter logger;

    private void log(String msg) {
        Logger2.debug(msg);
        if (logger != null)
            logger.appendTrace(msg);
    }

    public void setLogger(PublishTraceReporter logger) {
        this.logger = logger;
    }

    /**
     * A 1 ms override makes later keyed waits return almost immediately.
     */
    public void setReady() {
        waitOverride.set(1);
    }
}
