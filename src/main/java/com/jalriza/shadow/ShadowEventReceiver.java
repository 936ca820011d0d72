/*
 * Rebuilds events sent by HostEventSender from their class name and JSON with Gson, then posts
 * them on the default EventBus, as sticky events when the sender's flag says so.
 */
package com.jalriza.shadow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class ShadowEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "action_for_event".equals(intent.getAction())) {
            String clazz = intent.getStringExtra("event_class");
            String json = intent.getStringExtra("event_json");
            // A missing flag counts as not sticky.
            boolean sticky = intent.getBooleanExtra("event_sticky", false);
            Log.e("ShadowHelper", "ShadowEventReceiver.onReceive: clazz=" + clazz + ", json=" + json + ", isSticky=" + sticky);
            try {
                // The class must be loadable in this process; an unknown class name or malformed
                // JSON throws, is logged below, and the event is dropped.
                Object eventInstance = new Gson().fromJson(json, Class.forName(clazz));
                // Gson returns null for a null JSON string, which leads to the else branch.
                if (eventInstance != null) {
                    Log.e("ShadowHelper", "ShadowEventReceiver.eventInstance: " + eventInstance);
                    // A sticky post is also kept by EventBus and delivered to sticky subscribers
                    // that register later.
                    if (sticky) {
                        EventBus.getDefault().postSticky(eventInstance);
                    } else {
                        EventBus.getDefault().post(eventInstance);
                    }
                } else {
                    Log.e("ShadowHelper", "ShadowEventReceiver.eventInstance is null");
                }
            } catch (Exception e) {
                Log.e("ShadowHelper", "ShadowEventReceiver.onException=" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }
}
