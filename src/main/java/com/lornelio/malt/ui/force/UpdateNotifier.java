/*
 * Posts the update notification used during a download. Start, progress and install notices share
 * one ID, so each replaces the last. The Android 8 channel is created only by showNotification, so
 * on those versions that call has to come before showProgressNotification. Notices stay ongoing
 * until the install notice, whose tap opens the package installer for the APK.
 */
package com.lornelio.malt.ui.force;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import java.io.File;

public final class UpdateNotifier {

    /**
     * Shared by every method here, so only one update notification is visible at a time.
     */
    public static int NOTIFICATION_ID = 101101;

    public static void showNotification(Context context, @DrawableRes int icon, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            createUpdateChannel(manager);
        }
        NotificationCompat.Builder builder = buildNotification(context, icon, title, text);

        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);

        manager.notify(NOTIFICATION_ID, builder.build());
    }


    public static void showProgressNotification(Context context, @DrawableRes int icon, String title, String text, int max, int progress) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = buildNotification(context, icon, title, text);
        // A max of -1 switches the bar to indeterminate.
        builder.setProgress(max, progress, max == -1);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void showInstallNotification(Context context, @DrawableRes int icon, String title, String text, String authorities, File apkFile) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The previous ongoing notice is removed before the install notice is posted.
        manager.cancel(NOTIFICATION_ID);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri fileUri = null;
        //通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= 24) {
            // On Android 7+ file URIs passed to other apps are rejected, so a content Uri from the
            // FileProvider is used and read access is granted to the installer.
            fileUri = FileProvider.getUriForFile(context, authorities, apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(apkFile);
        }

        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so the intent
        // carries the current APK.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = buildNotification(context, icon, title, text);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        builder.setAutoCancel(true);
        // Set on the built notification so a tap removes it, because buildNotification left
        // auto-cancel off.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(NOTIFICATION_ID, notification);
    }

    public static void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFICATION_ID);
    }

    private static NotificationCompat.Builder buildNotification(Context context, @DrawableRes int icon, String title, String text) {
        // Before Android 8 channels don't exist and the id is ignored.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= 26) {
            channelId = "appUpdate";
        }


        // Ongoing and not auto-cancelled, so users can't swipe away the notices made here.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon).setContentTitle(title)
                .setWhen(System.currentTimeMillis()).setContentText(text)
                .setAutoCancel(false).setOngoing(true);

        return builder;
    }


    /**
     * 创建渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createUpdateChannel(NotificationManager manager) {
        String channelId = "appUpdate";
        String channelName = "";
        // Low importance means the channel makes no sound on Android 8+, whatever defaults a
        // notification sets; the id must match the one in buildNotification.
        NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_LOW);
        mChannel.enableLights(true);
        mChannel.setShowBadge(true);
        manager.createNotificationChannel(mChannel);
    }

}
