// Stand-in for the PictureSelector 2.2.x classes (com.luck.picture.lib) that the served release v2.7.3-rc10 no longer has:
// a small event bus: registered objects get each posted event in their @Subscribe methods whose one
// parameter type accepts it, on the thread the annotation asks for.
package com.luck.picture.lib.rxbus2;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RxBus {
    private static volatile RxBus sDefault;
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final ExecutorService mBackground = Executors.newSingleThreadExecutor();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) sDefault = new RxBus();
            }
        }
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || mSubscribers.containsKey(subscriber)) return;
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        mSubscribers.put(subscriber, methods);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return mSubscribers.containsKey(subscriber);
    }

    public synchronized void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (event == null) return;
        List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            targets = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : targets) {
            for (Method m : entry.getValue()) {
                if (!m.getParameterTypes()[0].isInstance(event)) continue;
                deliver(entry.getKey(), m, event);
            }
        }
    }

    private void deliver(final Object subscriber, final Method method, final Object event) {
        Runnable call = () -> {
            if (!isRegistered(subscriber)) return;
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new IllegalStateException(cause);
            }
        };
        ThreadMode mode = method.getAnnotation(Subscribe.class).threadMode();
        // When posting from the main thread, a MAIN event runs at once in this stub; the library's
        // main-thread scheduler posts it to run later.
        if (mode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
            mMain.post(call);
        } else if (mode == ThreadMode.NEW_THREAD) {
            // All NEW_THREAD events run one after another on a single background thread here,
            // where the library's new-thread scheduler gives each a fresh thread.
            mBackground.execute(call);
        } else {
            call.run();
        }
    }
}
