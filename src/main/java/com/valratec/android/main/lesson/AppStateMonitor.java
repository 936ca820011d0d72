/*
 * Keeps one count of started activities for the whole app. It calls every registered listener when
 * the count moves from 0 to 1 (onForeground) or from 1 to 0 (onBackground). The single instance
 * registers itself for activity lifecycle callbacks when first created, so listeners hear only
 * about starts and stops after init or the first getInstance.
 */
package com.valratec.android.main.lesson;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first screen starts) and goes to the
 * background (its last started screen stops), counted from the activities' start and stop.
 */
public final class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    private static AppStateMonitor instance;

    /**
     * Copy-on-write, so a listener added during a callback loop does not disturb that loop.
     * addListener drops duplicates and null.
     */
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;

    private AppStateMonitor() {
    }

    /** Starts watching the app's activities; called once when the module starts. */
    public static void init(Application application) {
        getInstance(application);
    }

    /**
     * Synchronized so two first calls cannot register two instances; the context only supplies the
     * application.
     */
    public static synchronized AppStateMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new AppStateMonitor();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count. Example: A starts (0→1, foreground), B starts
        // (2), A stops (1), B stops (0, background).
        if (startedActivities++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count at 0 for a stop whose start came before registration.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (AppStateListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
