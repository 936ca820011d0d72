package com.lornelio.malt.tasks;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.tasks.taskimpl.FeedUploadTask;
import com.lornelio.malt.tasks.taskimpl.ForeUploadTask;
import com.solnorio.android.common.Logger2;

/**
 * The feed upload queue: startNow puts one background upload of the saved feeds on the task queue
 * (none when one is already waiting or running), finishUpload cancels the running uploads with the
 * reason as their message. Started as a service (by the system or by start(Context)) it does the
 * same as startNow.
 */
public class QueueService extends Service {

    private static final String TAG = "QueueService";

    public static void start(Context context) {
        context.startService(new Intent(context, QueueService.class));
    }

    public static void startNow() {
        startUpload(null, true);
    }

    /** Queues a background upload of the saved feeds; feedText goes into the upload's trace. */
    static void startUpload(String feedText, boolean autoResume) {
        if (TaskQueue.contains(FeedUploadTask.class)) {
            Logger2.info(TAG, "upload already queued");
            return;
        }
        TaskQueue.enqueue(new FeedUploadTask(ApiApplication.getInstance(), feedText, autoResume));
    }

    public static void finishUpload(Context context, String reason) {
        Logger2.info(TAG, "finishUpload: " + reason);
        TaskQueue.cancelAll(FeedUploadTask.class, reason);
        TaskQueue.cancelAll(ForeUploadTask.class, reason);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startNow();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
