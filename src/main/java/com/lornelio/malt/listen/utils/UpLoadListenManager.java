/*
 * Counts playback seconds with a Handler loop that reschedules itself each second while running.
 * The enum gives one process-wide instance. The no-argument Handler binds to the Looper of the
 * thread that first touches INSTANCE.
 */
package com.lornelio.malt.listen.utils;

import android.os.Handler;

public enum UpLoadListenManager {

    INSTANCE;

    private Handler timeHandler = new Handler();
    private int playTime;
    private int gioPlayTime;

    // 每秒累加一次播放时长
    Runnable runnable = new Runnable() {
        // Each tick adds one to both counters and queues the next tick, so counting continues
        // until stopTiming removes the callback.
        @Override
        public void run() {
            if (timeHandler != null) {
                playTime += 1;
                gioPlayTime += 1;
                timeHandler.postDelayed(this, 1000);
            }

        }
    };

    public void startTiming() {
        if (timeHandler != null) {
            // Removing any pending tick first keeps repeated startTiming calls from running
            // parallel loops; the first increment comes one second after the call.
            timeHandler.removeCallbacks(runnable);
            timeHandler.postDelayed(runnable, 1000);
        }

    }

    public void stopTiming() {
        timeHandler.removeCallbacks(runnable);
    }

    public int getPlayTime() {
        return playTime;
    }

    /**
     * Lets callers reset or adjust playTime; gioPlayTime keeps counting unaffected.
     */
    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }
}
