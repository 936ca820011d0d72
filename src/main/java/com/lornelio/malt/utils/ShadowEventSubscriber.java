/*
 * Handles events that plugins post on the default EventBus and routes them. Statistic events go to
 * PublishTraceReporter, chat info is saved into the IM database, and other plugin API events show
 * a toast. register must be called before any handler can run, because it both creates statTask
 * and subscribes this object.
 */
package com.lornelio.malt.utils;

import android.text.TextUtils;
import android.util.Log;

import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.tasks.taskimpl.PublishTraceReporter;
import com.lornelio.malt.ui.im.common2.MessageConverter;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.solnorio.android.common.ToastHelper;
import com.jalriza.shadow.HostStatisticEvent;
import com.ixderia.plugin_other_api.event.PluginOtherApiEvent;
import com.ixderia.plugin_other_api.event.PluginStatisticEvent;
import com.ixderia.plugin_other_api.event.SaveChatInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public class ShadowEventSubscriber {

    private PublishTraceReporter statTask;

    public ShadowEventSubscriber() {
    }

    public void register() {
        // The reporter is created before subscribing, so any event delivered after registration
        // finds statTask set.
        statTask = new PublishTraceReporter();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(HostStatisticEvent event) {
        Log.d("ShadowHelper", "HostStatisticEvent=" + GsonUtils.toJson(event));
        if (event != null) {
            // from, path and action are always put, even when null. duration is added only when
            // positive, and detailLog only when non-empty.
            HashMap<String, String> reportMap = new HashMap<>();
            reportMap.put("from", event.from);
            reportMap.put("path", event.path);
            reportMap.put("action", event.action);
            if (event.duration > 0) {
                reportMap.put("duration", String.valueOf(event.duration));
            }
            if (!TextUtils.isEmpty(event.detailLog)) {
                reportMap.put("detailLog", event.detailLog);
            }
            statTask.reportPlugin(reportMap);
        }
    }

    @Subscribe
    public void onEvent(PluginOtherApiEvent event) {
        if (event != null) {
            // Shows the plugin's status in a toast on the application context.
            ToastHelper.showToast(AndroidApp.getInstance2(), "收到Plugin的消息:"+event.status);
        }
    }

    @Subscribe
    public void onEvent(SaveChatInfoEvent event) {
        Log.e("ShadowEventSubscriber", "onEvent.SaveChatInfoEvent=" + GsonUtils.toJson(event));
        if (event != null && event.model != null) {
            // Converts the event's model to a chat table row before saving it.
            ImDbManager.saveChatInfo(MessageConverter.toChatTableInfo(event.model));
        }
    }

    @Subscribe
    public void onEvent(PluginStatisticEvent event) {
        Log.e("ShadowEventSubscriber", "onEvent.PluginStatisticEvent=" + GsonUtils.toJson(event));
        if (event != null) {
            // The cast gives the null argument the HashMap type, which decides the reportPlugin
            // overload it binds to.
            statTask.reportPlugin((HashMap<String, String>) null);
        }
    }


}
