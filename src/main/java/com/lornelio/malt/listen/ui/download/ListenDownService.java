/*
 * Runs as a started Android service that keeps one status-bar notification in step with batch
 * track downloads. onCreate grabs the system NotificationManager and registers the service as a
 * status listener on the shared XmDownloadManager singleton; onDestroy removes that listener. The
 * waiting, started, success and cancelled callbacks all lead into updateNotification. It compares
 * the target count stored under the preference key need_down_size with the manager's remaining
 * count. It then shows or cancels the notification, and resets the key to 0 once the batch is
 * done. Binding is not supported; callers launch the service through start.
 */
package com.lornelio.malt.listen.ui.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.lornelio.malt.listen.R;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.LibAppUtil;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.util.SharedPreferencesUtil;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;

public class ListenDownService extends Service implements IXmDownloadTrackCallBack {

    private XmDownloadManager downloadManager;
    private static final String TAG = ListenDownService.class.getSimpleName();
    /**
     * Static so that the static cancelNotification can reach it without a service instance; it is
     * set only in onCreate, so it stays null until the service has been created once.
     */
    private static NotificationManager notificationManager;
    private static Context appContext;
    /**
     * Name of the notification channel; onCreate overwrites it according to
     * LibAppUtil.isConsumerApp.
     */
    private String channelName = "星禾下载通知栏";


    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        downloadManager = XmDownloadManager.getInstance();
        // From here on the manager reports status changes to this instance until onDestroy removes
        // it.
        downloadManager.addDownloadStatueListener(this);

        if (LibAppUtil.isConsumerApp()){
            channelName = "星禾下载通知栏";
        }else{
            channelName = "星禾老师下载通知栏";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadManager.removeDownloadStatueListener(this);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onWaiting(Track xmDownloadRecord) {
        Logger2.log(TAG, "onWaiting--->");
        updateNotification(xmDownloadRecord);

    }

    @Override
    public void onStarted(Track xmDownloadRecord) {
        Logger2.log(TAG, "onStarted--->");
        updateNotification(xmDownloadRecord);
    }

    @Override
    public void onSuccess(Track xmDownloadRecord) {
        Logger2.log(TAG, "onSuccess--->");
        updateNotification(xmDownloadRecord);
    }

    @Override
    public void onError(Track xmDownloadRecord, Throwable ex) {
        Logger2.log(TAG, "onError--->");
    }

    @Override
    public void onCancelled(Track xmDownloadRecord, Callback.CancelledException cex) {
        Logger2.log(TAG, "onCancelled--->");
        updateNotification(xmDownloadRecord);
    }

    @Override
    public void onProgress(Track xmDownloadRecord, long total, long current) {
        Logger2.log(TAG, "onProgress--->");
    }

    @Override
    public void onRemoved() {
        Logger2.log(TAG, "onRemoved--->");
    }


    private void updateNotification(Track xmDownloadRecord) {
        int downSize = SharedPreferencesUtil.getInstance(this).getInt("need_down_size", 0);
        // This count is subtracted from the stored target to get how many tracks are finished.
        // Example: a target of 5 and a count of 2 give a title of 3/5.
        int downloadingCount = downloadManager.getDownloadTrackCount(false);
        int downFactCount = downSize - downloadingCount;
        // A target of 0 means no batch is recorded, so no progress notification is shown.
        if (downSize != 0){
            showProgressNotification(this, downFactCount+"/"+downSize, xmDownloadRecord.getTrackTitle());
        }
        Logger2.log(TAG, "factCount--->"+downFactCount+"；downIngCount="+downloadingCount);
        // The batch counts as done when the finished count reaches the target or the manager
        // reports nothing left. Example: a target of 5 and a count of 0 give 5/5, so the
        // notification is cancelled and the stored target cleared for the next batch.
        if (downFactCount == downSize || downloadingCount==0){
            //下载完成的时候
            cancelNotification();
            SharedPreferencesUtil.getInstance(this).saveInt("need_down_size", 0);
        }
    }

    public void showProgressNotification(Context context, String size, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle("下载进度："+size)
                .setContentText("正在下载："+content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.icon_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_notification))
                .setAutoCancel(true);//点击后自动清除
        // Channels exist only from API 26. Creating a channel with an id that is already
        // registered does not add a second one, so repeating this on each update still leaves a
        // single channel.
        if (Build.VERSION.SDK_INT>=26) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(context.getPackageName(), channelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel id is the package name, matching the channel created above; older versions
        // ignore it.
        builder.setChannelId(context.getPackageName());

        Notification notification = builder.build();
        // A fixed id makes each call replace the previous notification instead of stacking new
        // ones; cancelNotification uses the same id.
        notificationManager.notify(257, notification);
    }

    public static void cancelNotification (){
        // The manager stays null until some instance has run onCreate, so a cancel before that
        // does nothing.
        if (notificationManager!=null) {
            notificationManager.cancel(257);
        }
    }
    /**
     * Stores the caller's context in the static field and starts the service with the given
     * intent; onCreate runs only if the service is not already running.
     */
    public static void start(Context context, Intent intent) {
        appContext = context;
        context.startService(intent);
    }

}
