/*
 * Wraps any event object as its runtime class, a Gson JSON string and a sticky flag, so the event
 * travels without a reference to the original object.
 */
package com.jalriza.shadow;

import android.util.Log;

import com.google.gson.Gson;

public class EventMessage {

    // 事件所属 class
    private Class<?> eventClazz;
    // 事件 json 数据
    private String eventJson;
    // 是否粘性事件
    private boolean isSticky;

    public EventMessage(Object messageEvent) {
        this(messageEvent, false);
    }

    public EventMessage(Object messageEvent, boolean isSticky) {
        // With a null event every field keeps its default, so isSticky stays false even when true
        // is passed.
        if (messageEvent != null) {
            this.eventClazz = messageEvent.getClass();
            try {
                // If serialization throws, eventJson stays null while eventClazz is already set.
                this.eventJson = new Gson().toJson(messageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.isSticky = isSticky;
            Log.d("PluginEvent", "clazz=" + this.eventClazz + ", json="
                    + this.eventJson + ", isSticky=" + this.isSticky);
        }
    }

    public Class<?> getEventClazz() {
        return eventClazz;
    }

    public String getEventJson() {
        return eventJson;
    }

    public boolean isSticky() {
        return isSticky;
    }

    @Override
    public String toString() {
        return "PluginEvent{" +
                "eventClazz=" + eventClazz +
                ", eventJson='" + eventJson + '\'' +
                ", isSticky=" + isSticky +
                '}';
    }
}
