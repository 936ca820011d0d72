/*
 * Receives JPush callbacks. Tag, alias and mobile-number results go to PushEventDispatcher before
 * the base class handles them. A custom message is parsed as PushMsgInfo and can set a
 * task-refresh flag, post a local notification on the main thread and delete a cached feed row.
 * Opening a notification reports it to JPush, starts MainTabAct if it is not on the activity
 * stack, and starts JpushActivity with the notification extras under MEIZU_KEY, where
 * handleOpenClick reads them.
 */
package com.lornelio.malt.jpush;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dahuo.push.library.PushEventDispatcher;
import com.lornelio.malt.api.model.PushExpansionInfo;
import com.lornelio.malt.api.model.PushMsgInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.db.dao.FeedInfoDao;
import com.lornelio.malt.db.tables.FeedInfoTable;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.services.NotificationHelper;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.solnorio.android.common.Logger2;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushEventDispatcher.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushEventDispatcher.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushEventDispatcher.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage   customMessage) {
        super.onMessage(context, customMessage);
        // The message body is the JSON to parse; the message id becomes the jpushId extra of any
        // local notification it produces.
        handlePushMessage(customMessage.message, context,customMessage.messageId);
        Logger2.info("onNotifyMessageArrived=","自定义消息"+customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage );
        Logger2.info("onNotifyMessageArrived=","收到通知回调"+ notificationMessage.notificationExtras);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        // Reported with a platform byte of 0, whereas JpushActivity reads rom_type from the
        // payload for its own report.
        JPushInterface.reportNotificationOpened(context,notificationMessage.msgId,Byte.valueOf("0"));
        Bundle bundle = new Bundle();
        bundle.putString(JpushActivity.MEIZU_KEY,notificationMessage.notificationExtras);
        // When ActivityStack holds no MainTabAct it is started before JpushActivity, both in a new
        // task.
        if (!ActivityStack.getInstance().hasActivity(MainTabAct.class)){
            RouteUtils.startActivityInNewTask(context, MainTabAct.class);
        }
        RouteUtils.startActivityInNewTask(context, JpushActivity.class,bundle);
        Logger2.info("onNotifyMessageArrived=","打开通知回调"+ notificationMessage.notificationExtras);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushEventDispatcher.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * A null parse result ends handling. Otherwise the three effects are independent, so one
     * message may set the refresh flag, show a notification and change the feed cache together.
     */
    private void handlePushMessage(String content, final Context context, final String messageId) {
        final PushMsgInfo msgInfo = GsonUtils.fromJson(content, PushMsgInfo.class);
        if (msgInfo != null) {

            if (msgInfo.refreshMsg){
                AppSdk.setTaskRefresh(true);
            }

            if (msgInfo.notice) {
                // Posted to the main looper, so NotificationHelper runs on the main thread
                // whatever thread delivered the message; each notification gets the next value
                // from JPushManager.nextSequence.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("jpushId",messageId);
                        NotificationHelper.showNotification(context, bundle, msgInfo.jumpurl, JPushManager.nextSequence(), msgInfo.title, msgInfo.subtitle,msgInfo.returnJumpUrl,msgInfo.pushId);
                    }
                });
            }
            PushExpansionInfo ex = msgInfo.data;
            if (msgInfo.data != null) {
                // Only FEED has an effect; NORMAL, INTERACTIVE, TASK_ITEM, MESSAGE, TASK and any
                // unlisted type do nothing.
                switch (ex.actionType) {
                    case "NORMAL":
                        break;
                    case "FEED": {
                        // Deletion needs both a non-empty objectIdStr and action 1; it removes
                        // rows whose feedId column equals that id.
                        if (!TextUtils.isEmpty(ex.objectIdStr)){
                            // Remove the feed from the local cache
                            if (ex.action == 1) {
                                FeedInfoDao.delete(FeedInfoTable.getTableName(),
                                        FeedInfoTable.feedId.name(), ex.objectIdStr);
                            }
                        }
                    }
                    break;
                    case "INTERACTIVE":
                    case "TASK_ITEM":
                    case "MESSAGE":
                    case "TASK":
                        break;
                }
            }
        }
    }
}
