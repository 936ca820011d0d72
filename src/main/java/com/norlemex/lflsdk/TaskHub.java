/*
 * A single shared registry: each page registers its CustomTaskBridge, and notifySuccess or
 * notifyError deliver a result to every bridge registered at that moment.
 */
package com.norlemex.lflsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the host's custom-task results (LflSDK.triggerSuccess / triggerFail) to the open pages'
 * CustomTaskBridges.
 */
public class TaskHub {

    public static final TaskHub instance = new TaskHub();

    private final List<CustomTaskBridge> bridges = new ArrayList<>();

    /**
     * Every caller gets the same instance, whatever context it passes.
     */
    public static TaskHub get(Context context) {
        return instance;
    }

    public synchronized void register(CustomTaskBridge bridge) {
        // Duplicates are ignored, so a bridge hears each result only once.
        if (!bridges.contains(bridge)) {
            bridges.add(bridge);
        }
    }

    public synchronized void unregister(CustomTaskBridge bridge) {
        bridges.remove(bridge);
    }

    public void notifySuccess(CustomTaskType type) {
        // The loop runs over a copy taken under the lock, so bridges can register or unregister
        // during delivery, and callbacks run outside the lock.
        for (CustomTaskBridge bridge : snapshot()) {
            bridge.notifySuccess(type);
        }
    }

    public void notifyError(CustomTaskType type) {
        for (CustomTaskBridge bridge : snapshot()) {
            bridge.notifyError(type);
        }
    }

    private synchronized List<CustomTaskBridge> snapshot() {
        return new ArrayList<>(bridges);
    }
}
