/*
 * Wraps the default greenrobot EventBus behind one shared instance, making register and unregister
 * tolerant of null, repeated and unknown subscribers; posting goes straight to the bus.
 */
package com.evrilin.android.common.utils.event;

import com.evrilin.android.common.utils.Logger2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * 事件总线封装（订阅方法按 onEvent / onEventMainThread 命名）。
 */
public final class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private final EventBus bus = EventBus.getDefault();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    /** 重复注册或没有订阅方法的对象被忽略 */
    public void register(Object subscriber) {
        // EventBus throws on a second register of the same object, so the isRegistered check makes
        // repeated calls harmless.
        if (subscriber == null || bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (EventBusException e) {
            Logger2.logWarn(EventBusHelper.class, "register skipped: " + e.getMessage());
        }
    }

    public void unregister(Object subscriber) {
        // Unregistering an object that was never registered is skipped the same way.
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public void post(Object event) {
        bus.post(event);
    }
}
