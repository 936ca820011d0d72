/*
 * Single shared tracker that turns each event and its JSON properties into one log line; because
 * it logs through Logger2.logWithTag, events appear only when debug mode is on.
 */
package com.evrilin.android.common.utils.analytics;

import com.evrilin.android.common.utils.Logger2;

import org.json.JSONObject;

/**
 * 行为埋点。应用未接入统计服务，事件及其属性写入日志（标签 EventTracker）。
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        // Example: "open" with no properties logs "open {}".
        Logger2.logWithTag("EventTracker", eventName + " " + (properties == null ? "{}" : properties.toString()));
    }

    public void trackEvent(String eventName) {
        track(eventName, null);
    }

    public void trackEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
    }
}
