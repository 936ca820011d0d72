/*
 * Builds and posts Android status-bar notifications for pushed messages, and a progress
 * notification. showNotification adds routing data from the second jump link to the extras bundle
 * and hands off to postNotification. postNotification picks an activity or broadcast
 * PendingIntent, puts a message count in front of the chat text, and posts under either a
 * per-chat-room id or the caller's id. A static map shared by getNotificationId, postNotification
 * and showNotificationIfLive keeps one id per chat room, so new messages for a room replace its
 * earlier notification until clearIds resets the map. buildChannelNotification and
 * buildProgressNotification register their channel on Android O and later before building.
 */
package com.lornelio.malt.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.lornelio.malt.R;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.jpush.JPushManager;
import com.lornelio.malt.live_biz.publish.LivePublishUIActivity;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.daldenor.im.gate.GateClient;
import com.solnorio.android.common.Logger2;

import java.util.HashMap;

public class NotificationHelper {

    /**
     * Keys are chat room ids and values are ids taken from JPushManager.nextSequence. The map
     * lives for the whole process unless clearIds swaps in a new one.
     */
    private static HashMap<String, Integer> notificationIds = new HashMap();

    /**
     * Uses the app context from AppSdk, so callers need no Context. This removes progress
     * notifications too. The null check covers getSystemService returning no manager.
     */
    public static void cancelAll() {
        NotificationManager notificationManager = (NotificationManager) AppSdk.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Replaces the map instead of emptying it, so later getNotificationId calls hand out new ids.
     * Notifications already shown keep their old ids and stay on screen; cancelAll removes them.
     */
    public static void clearIds() {
        notificationIds = new HashMap<>();
    }

    /**
     * Gives each room a stable id. The first call for "room-A" takes the next sequence value, say
     * 7, and stores it; every later call for "room-A" returns 7. notify() then replaces the room's
     * earlier notification instead of stacking a new one. HashMap also accepts a null key, which
     * gets a single shared id.
     */
    public static int getNotificationId(String chatRoomId) {
        Integer v = notificationIds.get(chatRoomId);
        if (v != null) {
            Logger2.log("NotificationUtils", "id=" + v);
            return v;
        }


        v = JPushManager.nextSequence();
        Logger2.log("NotificationUtils", "id=" + v);
        notificationIds.put(chatRoomId, v);
        return v;
    }

    public static void showNotification(Context context,
                                        Bundle bundle,
                                        String jumpUrl,
                                        int notifyId,
                                        String title,
                                        String content,
                                        String jumpUrl2,
                                        String pushId) {
        // jumpUrl2 为跳转的另外一个地址

        Logger2.log("showNotification", "jumpUrl==" + jumpUrl);
        Logger2.log("showNotification", "jumpUrl2==" + jumpUrl2);

        // The bundle is changed in place, so the caller's Bundle also gains pushId and any keys
        // added below.
        bundle.putString("pushId", pushId);

        // If either link is empty, only pushId is added to the bundle. When both are present, both
        // links and two query values of jumpUrl2 are stored, so the tap target can read them.
        // Routing itself still uses jumpUrl.
        if (TextUtils.isEmpty(jumpUrl2) || TextUtils.isEmpty(jumpUrl)) {
            // JUMP_URL 或 JUMP_URL_2 为空时直接发送通知
            postNotification(context, bundle, jumpUrl, notifyId, title, content);
        } else {
            // MainTabAct 不在栈中
            if (!ActivityStack.getInstance().hasActivity(MainTabAct.class)) {
                // getQueryParameter returns null for a missing parameter, so objType or objId can
                // be stored as null.
                Uri uri = Uri.parse(jumpUrl2);

                // 获取objType 以及 objId
                String objType = uri.getQueryParameter("objType");
                String objId = uri.getQueryParameter("objId");

                bundle.putString("objType", objType);
                bundle.putString("objId", objId);
                // 设置JUMP_URL_2  JUMP_URL
                bundle.putString("JUMP_URL_2", jumpUrl2);
                bundle.putString("JUMP_URL", jumpUrl);
                // 发送通知
                postNotification(context, bundle, jumpUrl, notifyId, title, content);
            } else {
                // Stores the same four keys as the branch above and posts the same way.
                Uri uri = Uri.parse(jumpUrl2);

                // 获取objType 以及 objId
                String objType = uri.getQueryParameter("objType");
                String objId = uri.getQueryParameter("objId");
                bundle.putString("objType", objType);
                bundle.putString("JUMP_URL_2", jumpUrl2);
                bundle.putString("JUMP_URL", jumpUrl);
                bundle.putString("objId", objId);
                // 发送通知
                postNotification(context, bundle, jumpUrl, notifyId, title, content);
            }
        }
    }

    /**
     * With no jumpUrl, a tap opens MainTabAct directly with the bundle. Otherwise the link becomes
     * the intent data of a broadcast to NotificationClickReceiver. Request code 0 with
     * FLAG_UPDATE_CURRENT means intents with the same target and data share one PendingIntent, and
     * each call overwrites its extras. The data URI keeps different links apart.
     */
    public static void postNotification(Context context,
                                        Bundle bundle,
                                        String jumpUrl,
                                        int notifyId,
                                        String title,
                                        String content) {

        PendingIntent pendingIntent;

        if (TextUtils.isEmpty(jumpUrl)) {
            Intent intent = new Intent(context, MainTabAct.class);
            intent.putExtras(bundle);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            intent.setData(Uri.parse(jumpUrl));
            intent.putExtras(bundle);
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // chatRoomId stays null unless jumpUrl is a MESSAGE tab link that has a chatroomId. That
        // later decides between the per-room id and notifyId.
        String chatRoomId = null;
        String latestMessageId = "";
        try {
            // 消息类通知在内容前加上消息数量
            if (!TextUtils.isEmpty(jumpUrl)) {
                Uri uri = Uri.parse(jumpUrl);
                if (uri != null) {
                    String tabIndex = uri.getQueryParameter("tabIndex");
                    String latestMessageCount = null;
                    if (tabIndex != null && TextUtils.equals(tabIndex, "MESSAGE")) {
                        chatRoomId = uri.getQueryParameter("chatroomId");
                        latestMessageCount = uri.getQueryParameter("latestMessageCount");
                        // A missing messageId replaces the empty default with null. That null is
                        // then passed on to fetchHistoryMessages.
                        latestMessageId = uri.getQueryParameter("messageId");
                        // A count of "0" or "1" gives "[1条]", "37" gives "[37条]" and "1500" gives
                        // "[999+条]". A value that is not a number throws NumberFormatException,
                        // which is caught below. The text then gets no prefix, but chatRoomId and
                        // latestMessageId are already set.
                        if (!TextUtils.isEmpty(latestMessageCount)) {
                            int count = Integer.parseInt(latestMessageCount);
                            if (count <= 1) {
                                latestMessageCount = "[1条]";
                            } else if (count > 1 && count <= 999) {
                                latestMessageCount = "[" + count + "条]";
                            } else {
                                latestMessageCount = "[999+条]";
                            }
                        }
                        if (!TextUtils.isEmpty(latestMessageCount)) {
                            content = latestMessageCount + content;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        // Room messages use the room's stored id so they replace each other. Every other push uses
        // the caller's notifyId.
        if (!TextUtils.isEmpty(chatRoomId)) {
            int id = getNotificationId(chatRoomId);

            // Only on the room path: if the IM gateway reports it is disconnected, it reconnects
            // and fetches history for this room from latestMessageId.
            if (GateClient.getInstance().isDisconnected()) {
                ImClientManager.reconnect();
                ImClientManager.fetchHistoryMessages(chatRoomId, latestMessageId);
            }

            // A RuntimeException from building or posting is dropped, so that notification is
            // simply not shown.
            try {
                notificationManager.notify(id, buildChannelNotification(context, pendingIntent, title, content, chatRoomId));

            } catch (RuntimeException e) {
                // 通知发送失败时忽略
            }
        } else {
            try {
                notificationManager.notify(notifyId, buildNotification(context, pendingIntent, title, content));

            } catch (RuntimeException e) {
                // 通知发送失败时忽略
            }
        }
    }

    /**
     * Without a chatRoomId, this hands off to postNotification. With one, the content is used as
     * given, with no count prefix and no reconnect, and the id comes from getNotificationId. The
     * tap target depends on whether LivePublishUIActivity is the top activity.
     */
    public static void showNotificationIfLive(Context context,
                                              Bundle bundle,
                                              String jumpUrl,
                                              int notifyId,
                                              String title,
                                              String content,
                                              String chatRoomId) {
        // While the live publishing screen is on top, a link goes as a broadcast to
        // NotificationClickReceiver instead of launching an activity over that screen.
        if (ActivityStack.getInstance().getTopActivity() != null && ActivityStack.getInstance().getTopActivity()
                instanceof LivePublishUIActivity) {
            if (TextUtils.isEmpty(chatRoomId)) {
                postNotification(context, bundle, jumpUrl, notifyId, title, content);
            } else {
                Intent intent;
                if (TextUtils.isEmpty(jumpUrl)) {
                    intent = new Intent(context, MainTabAct.class);
                } else {
                    intent = new Intent(context, NotificationClickReceiver.class);
                    intent.setData(Uri.parse(jumpUrl));
                }
                intent.putExtras(bundle);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                notificationManager.notify(getNotificationId(chatRoomId), buildChannelNotification(context, pendingIntent, title, content, chatRoomId));
            }
        } else {
            if (TextUtils.isEmpty(chatRoomId)) {
                postNotification(context, bundle, jumpUrl, notifyId, title, content);
            } else {
                Intent intent;
                if (TextUtils.isEmpty(jumpUrl)) {
                    intent = new Intent(context, MainTabAct.class);
                } else {
                    // Away from the live screen, the link is opened as an ACTION_VIEW activity by
                    // whatever handles that URI.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(jumpUrl));
                }
                // NEW_TASK together with CLEAR_TASK clears the task the started activity lands in
                // before it starts, so back navigation begins from that activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtras(bundle);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                notificationManager.notify(getNotificationId(chatRoomId), buildChannelNotification(context, pendingIntent, title, content, chatRoomId));
            }
        }
    }

    /**
     * Plain notification with default sound and vibration, removed when tapped. Both SDK branches
     * build the same builder on channel id "one". This method registers no channel.
     */
    public static Notification buildNotification(Context context, PendingIntent pendingIntent, String title, String
            content) {
        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "com.lornelio.maltchannel.one.id");
        } else {
            builder = new NotificationCompat.Builder(context, "com.lornelio.maltchannel.one.id");
        }

        return builder.setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCategory("msg")
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.push_small)
                .build();
    }

    /**
     * Chat notification that plays a bundled sound and is removed when tapped. On Android O and
     * later the "two" channel is created on every call. Once a channel exists,
     * createNotificationChannel only updates its name and description, so later changes to sound,
     * lights or vibration here do not reach installs that already have the channel. Below O there
     * are no channels, and the builder's setSound supplies the sound.
     */
    public static Notification buildChannelNotification(Context context, PendingIntent pendingIntent, String title,
                                                        String content, String chatRoomId) {
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The sound is addressed by an android.resource URI made of the package name and the raw
        // resource's numeric id. The lint suppression covers using that id as a plain int inside
        // the string.
        @SuppressLint("ResourceType") Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE
                + "://" + context.getPackageName() + "/" + R.raw.msg_easy);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.lornelio.maltchannel.two.id",
                    context.getString(R.string.im_push_channel_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, "com.lornelio.maltchannel.two.id");
        } else {
            builder = new NotificationCompat.Builder(context,  "com.lornelio.maltchannel.two.id");
        }

        return builder.setContentTitle(title)
                .setContentText(content)
                .setSound(sound)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCategory("msg")
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.mipmap.push_small)
                .build();
    }

    /**
     * Shows progress on a 0 to 100 scale, for example 42 draws the bar 42 percent full. A tap
     * opens MainTabAct with SINGLE_TOP, so an instance already on top receives the intent instead
     * of a duplicate.
     */
    public static Notification buildProgressNotification(Context context, String title, String content, int progress) {
        Intent intent = new Intent(context, MainTabAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
                .NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.lornelio.maltchannel.upload.id",
                    context.getString(R.string.app_bulletin_board), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            // Lights, vibration and sound are all turned off on the channel, and setDefaults(0)
            // below keeps the notification itself silent. Like the chat channel, these settings
            // stick after the channel's first creation.
            notificationChannel.setSound(null, null);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(context, "com.lornelio.maltchannel.upload.id");
        } else {
            builder = new NotificationCompat.Builder(context,  "com.lornelio.maltchannel.upload.id");
        }

        // On Android O and later, the notification is filed under the service category and is not
        // ongoing. Below O it is ongoing, so the user cannot swipe it away, and local-only, so it
        // stays off connected devices such as wearables. Both versions are removed when tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return builder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setCategory("service")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setDefaults(0)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.push_small)
                    .setProgress(100, progress, false)
                    .build();
        }else {
            return builder.setContentTitle(title)
                    .setContentText(content)
                    .setContentIntent(pendingIntent)
                    .setCategory("msg")
                    .setDefaults(0)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.push_small)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setOngoing(true)
                    .setLocalOnly(true)
                    .setProgress(100, progress, false)
                    .build();
        }

    }
}
