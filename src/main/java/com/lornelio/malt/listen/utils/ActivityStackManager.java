package com.lornelio.malt.listen.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The listen screens that are open, the newest last. Screens add themselves when created and
 * remove themselves when destroyed.
 */
public class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    private final LinkedList<Activity> activities = new LinkedList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest screen, or null when none is open.
     */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /**
     * Finishes and forgets every open screen of the given class.
     */
    public void finishActivity(Class<? extends Activity> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass() == cls) {
                it.remove();
                activity.finish();
            }
        }
    }
}
