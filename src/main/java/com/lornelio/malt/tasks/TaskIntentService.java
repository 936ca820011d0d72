package com.lornelio.malt.tasks;

import android.content.Context;

/**
 * Hands a media upload task (feed media, chat media) to the task queue.
 */
public class TaskIntentService {

    public static void enqueue(Context context, BaseTask task) {
        TaskQueue.enqueue(task);
    }
}
