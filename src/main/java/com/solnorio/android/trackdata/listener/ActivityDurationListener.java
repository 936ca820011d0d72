/*
 * Tracks how long each activity instance stays between resume and pause, and applies the exposure
 * accessibility delegate to each instance once. onActivityCreated sets the total to zero and the
 * applied flag to false. onActivityResumed records a start time, and onActivityPaused adds the
 * elapsed time to the total. onActivityDestroyed removes the instance from every map. The maps use
 * weak keys, so an activity that is never destroyed through these callbacks is not kept alive by
 * them.
 */
package com.solnorio.android.trackdata.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Activity滞留时间监听
 */
public class ActivityDurationListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Wall-clock time in milliseconds of the latest resume, replaced on each resume and read by
     * the pause handler.
     */
    private Map<Context, Long> resumeTimeMap = new WeakHashMap<>();
    /**
     * Total resumed time per activity in milliseconds, summed over every resume–pause pair.
     */
    private Map<Context, Long> durationMap = new WeakHashMap<>();
    private Map<Context, Boolean> eventTrackerMap = new WeakHashMap<>();
    private Map<Context, FragmentLifecycleListener> fragmentListeners = new WeakHashMap<>();


    public ActivityDurationListener() {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        durationMap.put(activity, 0L);
        eventTrackerMap.put(activity, false);
        Log.i("act listener --->", "1-onActivityCreated:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("act listener --->", "2-onActivityStarted:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumeTimeMap.put(activity, System.currentTimeMillis());
        // The flag starts as false in onActivityCreated, so the delegate is applied on the first
        // resume only; later resumes of the same instance skip it.
        if (!eventTrackerMap.get(activity)) {
            ExposureAccessibilityDelegate.getInstance().applyToActivity(activity);
            eventTrackerMap.put(activity, true);
        }
        Log.i("act listener --->", "3-onActivityResumed:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Adds this visible span to the total, e.g. resumed at 1000 and paused at 4500 adds 3500
        // ms; both entries are unboxed, so they must already exist from create and resume.
        durationMap.put(activity, durationMap.get(activity) + (System.currentTimeMillis() - resumeTimeMap.get(activity)));
        Log.i("act listener --->", "4-onActivityPaused:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i("act listener --->", "5-onActivityStopped:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i("act listener --->", "6-onActivitySaveInstanceState:" + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        durationMap.get(activity).longValue();
        // Removes the instance from every map so a destroyed activity leaves nothing behind.
        resumeTimeMap.remove(activity);
        durationMap.remove(activity);
        eventTrackerMap.remove(activity);
        Log.i("act listener --->", "7-onActivityDestroyed:" + activity.getClass().getSimpleName());
    }
}
