package com.lornelio.malt.tasks;

import android.content.Context;

/**
 * Where the screens start and stop the feed uploads (after a feed is saved, after login, on Wi-Fi,
 * on logout).
 */
public class TaskStarter {

    /** Uploads whatever saved feeds wait, resuming the interrupted ones. */
    public static void startDefault() {
        QueueService.startNow();
    }

    public static void startWith(boolean autoResume) {
        QueueService.startUpload(null, autoResume);
    }

    /** A feed was just published: upload it, with the publish trace in the upload's log. */
    public static void startWithMessage(String publishTrace) {
        QueueService.startUpload(publishTrace, false);
    }

    public static void enqueue(String feedText) {
        QueueService.startUpload(feedText, false);
    }

    /** Stops the running uploads; reason says who stopped them. */
    public static void finishUpload(Context context, String reason) {
        QueueService.finishUpload(context, reason);
    }
}
