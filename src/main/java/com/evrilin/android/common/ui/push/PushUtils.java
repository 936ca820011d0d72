/*
 * Turns push message JSON into user-visible notifications and navigation. showNotify parses the
 * text with getPushJsonData and creates the notification channel on Android 8.0 and later. It then
 * posts a notification whose tap opens PushActionActivity, carrying the raw JSON under PUSH_DATA.
 * callActionByType parses the same JSON and hands target_url to MessageUtils right away. The
 * static iPushUtils hook lets the app supply the splash-screen launch that PushActionActivity uses
 * when ActivityState's flag is unset.
 */
package com.evrilin.android.common.ui.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.evrilin.android.common.api.json.JsonParser;
import com.evrilin.android.common.ui.R;
import com.evrilin.android.common.ui.utils.UiUtils;
import com.evrilin.android.common.utils.Logger2;
import com.evrilin.android.common.utils.NumberUtils;

/**
 * 消息推送帮助工具类
 */
public class PushUtils {

    private static final String CHANNEL_ID = "push";

    private static final String CHANNEL_NAME = "push channel";

    public static final String PUSH_DATA = "PUSH_DATA";

    public interface IPushUtils {
        /**
         * app被杀时，点击消息启动splash界面用于过渡
         * @param activity
         * @param targetUrl
         */
        void goToSplashActivity(Context activity, String targetUrl);
    }


    /**
     * Set by the app; while it is null, PushActionActivity cannot launch the splash screen.
     */
    public static IPushUtils iPushUtils;

    /**
     * 显示推送通知
     * @param msg
     */
    public static void showNotify(Context context, String msg) {

        try {
            MsgContentVO msgVO = getPushJsonData(msg);

            // Nothing is posted when the JSON does not parse or the user has turned notifications
            // off for the app.
            if (msgVO == null || !UiUtils.isNotificationEnabled(context)) {
                return;
            }
            // The same number is used as the notification id and the PendingIntent request code.
            // Messages with distinct msg_no values therefore get separate notifications and
            // separate pending intents. A repeated msg_no replaces the earlier notification and,
            // through FLAG_UPDATE_CURRENT, the extras of its intent.
            int notificationID = NumberUtils.parseInt(msgVO.msg_no);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // 版本适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Recreating a channel with the same id does not add a duplicate, so this runs for
                // every message.
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }

            Intent intent = new Intent(context.getApplicationContext(), PushActionActivity.class);
            // The raw JSON is passed rather than the parsed object; PushActionActivity parses it
            // again.
            intent.putExtra(PUSH_DATA, msg);

            // 点击消息时links到指定的activity
            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(),
                    notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // android 8.0时指定notification channel
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);

            // 点击通知栏消息后，通知栏消息能够自动取消
            builder.setAutoCancel(true)
                    // 对于android 7.1之下,setPriority有效果
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setSmallIcon(R.drawable.push_23)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.push))
                    .setContentTitle(msgVO.title)
                    .setContentText(msgVO.content)
                    .setContentIntent(pendingIntent);

            manager.notify(notificationID, builder.build());

        } catch (Exception e) {
            Logger2.logError(PushUtils.class, e);
        }
    }

    /**
     * 根据消息类型去执行动作
     */
    public static void callActionByType(Context context, String msg){
        try {
            Logger2.logInfo(PushUtils.class, "push data :" + msg);

            MsgContentVO msgVO = getPushJsonData(msg);

            if (context != null && msgVO != null) {
                MessageUtils.jumpToPageByUrl(
                        context,
                        msgVO.target_url);
            }
        } catch (Exception e) {
            Logger2.logError(PushUtils.class, e);
        }

    }


    /**
     * 解析消息数据
     * @param msg
     * @return
     */
    public static MsgContentVO getPushJsonData(String msg) {
        // Empty input and JSON that fails to parse both return null, which every caller here
        // treats as no message.
        if (!TextUtils.isEmpty(msg)) {
            try {
                return JsonParser.fromJson(msg, MsgContentVO.class);
            } catch (Exception e) {
                Logger2.logError(PushUtils.class, e);
            }
        }
        return null;
    }

}
