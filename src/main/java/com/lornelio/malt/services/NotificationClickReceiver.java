/*
 * Handles a tap on a push notification. It first reports the open to JPush and click tracking, and
 * uploads a click statistic in the background. It then routes the user. On a cold start it opens
 * the jump target. When the main tab screen is already running, it posts a sticky tab-switch event
 * and either returns to the live publish screen or opens the main screen or data URL.
 */
package com.lornelio.malt.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.statistics.StatisticsData;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.events.SwitchTabEvent;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.live_biz.publish.LivePublishUIActivity;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String objType = intent.getStringExtra("objType");
        final String objId = intent.getStringExtra("objId");
        final String pushId = intent.getStringExtra("pushId");
        String jpushId = intent.getStringExtra("jpushId");
        // Only notifications that carry a JPush id are reported to JPush and click tracking.
        if (!TextUtils.isEmpty(jpushId)){
            JPushInterface.reportNotificationOpened(context, jpushId, (byte) 0);


            TrackBusinessBean trackBusinessBean = new TrackBusinessBean(0, jpushId, "PUSH", "c1push");
            trackBusinessBean.smpPage = "b1push";
            TrackDataManager.getInstance().trackClick(trackBusinessBean);
        }

        if (!TextUtils.isEmpty(pushId)){
            // The statistic upload runs off the main thread. Failures and completion are ignored,
            // so a failed upload does not affect navigation.
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    List<StatisticsInfo> list = new ArrayList<>();
                    list.add(StatisticsBuffer.create("MESSAGE_CLICK", StatisticsTypeEnum.MESSAGE.code, pushId, "0", "PUSH"));
                    MaltApi.uploadStatistics(new StatisticsData(list));
                }

                @Override
                public void onDone() {

                }

                @Override
                public void onError(Throwable e) {
                }
            });
            Logger2.logWithTag("target",""+pushId);
        }

        // When MainTabAct is not in the stack, the app was not already running its main screen.
        // The notification then opens its target directly: the JUMP_URL_2 value is routed with
        // JUMP_URL in the bundle, and the intent's data string is used only when both extras are
        // empty.
        if (!ActivityStack.getInstance().hasActivity(MainTabAct.class)){
            final String json = intent.getStringExtra("JUMP_URL_2");
            final String url = intent.getStringExtra("JUMP_URL");
            if (TextUtils.isEmpty(json) && TextUtils.isEmpty(url)){
                RouteUtils.openUrl(context, intent.getDataString());
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("JUMP_URL", url);
                RouteUtils.openUrl(context, json, bundle);
            }
        }else {
            if (!TextUtils.isEmpty(objType)) {
                // The event is posted sticky so a subscriber that registers later still receives
                // it. A missing objId is sent as "0".
                EventBus.getDefault().postSticky(new SwitchTabEvent(objType, objId == null ? "0" : objId));
            }

            // If the live publish screen is on top, it is brought back with SINGLE_TOP only when
            // the listen player is ready. Otherwise the tap does no navigation at all.
            if (ActivityStack.getInstance().getTopActivity() != null && (ActivityStack.getInstance().getTopActivity() instanceof LivePublishUIActivity)) {
                if (ListenPlayerManager.getInstance().isReady()) {
                    Intent mIntent = new Intent(context, LivePublishUIActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(mIntent);
                }

            } else {
                // Without a data URL the main tab screen is simply brought up; otherwise the data
                // URL is routed.
                if (TextUtils.isEmpty(intent.getDataString())) {
                    context.startActivity(new Intent(context, MainTabAct.class));
                } else {
                    RouteUtils.openUrl(context, intent.getDataString());

                }
            }
        }

    }
}
