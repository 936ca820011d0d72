/*
 * Registers notification channels on Android 8.0 (API 26) and later, and checks whether the user
 * has blocked one. createChannel builds a channel with lights, vibration, public lock-screen
 * visibility and the app's own raw sound, then passes it to NotificationManager. On older versions
 * createChannel does nothing. isChannelEnabled reads a channel back by id, so that channel must
 * have been created first.
 */
package com.lornelio.malt.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.lornelio.malt.R
import com.lornelio.malt.app.AndroidApp

class NotificationChannelHelper {
    private var version = 1
    val channelIdOne = "com.lornelio.maltchannel.one.id"
    /**
     * This is read from the AndroidApp instance when the helper is constructed, so that instance
     * must already exist.
     */
    val appName = AndroidApp.getInstance().getString(R.string.app_name)
    val importance = NotificationManager.IMPORTANCE_HIGH

    //-----------------------------------
    private val channelIdTwo = "com.lornelio.maltchannel.two.id"
    private val imPushChannelName = AndroidApp.getInstance().getString(R.string.im_push_channel_name)
    /**
     * Despite its name, this holds IMPORTANCE_DEFAULT, one level below the HIGH value used by
     * importance.
     */
    private val lowImportance = NotificationManager.IMPORTANCE_DEFAULT

    //-----------------------------------
    /**
     * 创建渠道
     *
     * @param applicationContext
     * @param channelId
     * @param channelIdName
     * @param channelImportance
     */
    fun createChannel(applicationContext: Context, channelId: String, channelIdName: String, channelImportance: Int) {
        val soundUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.user_msg)
        // 创建通知类型 手机震动式/声音/闪烁灯光

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notifyManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(channelId, channelIdName, channelImportance)
            mChannel.enableLights(true)
            mChannel.enableVibration(true)
            mChannel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
            mChannel.importance =  channelImportance
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notifyManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * 判断该渠道是否未被屏蔽
     *
     * @param context
     * @param channelId
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun isChannelEnabled(context: Context, channelId: String): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = manager.getNotificationChannel(channelId)
        // A channel the user has blocked reports IMPORTANCE_NONE, and any other level counts as
        // enabled.
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }
}
