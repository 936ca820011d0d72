package com.lornelio.malt.tasks;

import android.content.Context;

/**
 * Runs the local photo face scan (ScanPhotoTask) on the task queue.
 */
public class FaceIntentService {

    public static void enqueue(Context context, BaseTask task) {
        TaskQueue.enqueue(task);
    }
}
