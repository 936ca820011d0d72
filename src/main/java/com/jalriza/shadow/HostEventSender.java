/*
 * Sends events by explicit broadcast to a ShadowEventReceiver in another package. Each broadcast
 * carries the event's class name, JSON text and sticky flag so the receiver can rebuild and post
 * it. A shared instance keeps the Context used for every broadcast, and setContext must run before
 * post, sendEvent or setResult.
 */
package com.jalriza.shadow;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 用于发送宿主事件
 */
public class HostEventSender {
    @SuppressLint("StaticFieldLeak")
    private static final HostEventSender instance = new HostEventSender();
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public static HostEventSender getInstance() {
        return instance;
    }

    public void post(Object event) {
        sendEvent(new EventMessage(event));
    }

    /**
     * Changes the caller's Intent in place, setting its action and adding both codes, then
     * broadcasts it without a component. Unlike sendEvent it has no try block, so a null data or
     * Context throws to the caller.
     */
    public void setResult(int requestCode, int resultCode, Intent data) {
        data.setAction("action_for_plugin_other");
        data.putExtra("request_code", requestCode);
        data.putExtra("result_code", resultCode);
        context.sendBroadcast(data);
    }

    public void sendEvent(EventMessage event) {
        // A null event is dropped without logging.
        if (event != null) {
            Log.e("ShadowHelper", "HostEventProvider.onEvent=" + event);
            try {
                Intent intent = new Intent("action_for_event");
                intent.setComponent(new ComponentName(HostConfig.isHostApp ? ShadowConstants.hostPackageName : ShadowConstants.teacherPackageName, "com.jalriza.shadow.ShadowEventReceiver"));
                intent.putExtra("event_class", event.getEventClazz().getName());
                intent.putExtra("event_json", event.getEventJson());
                intent.putExtra("event_sticky", event.isSticky());
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ShadowHelper", "HostEventProvider.onException=" + e.getLocalizedMessage());
            }
        }
    }

}
