package com.lornelio.malt.listen.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.updatepluginlib.util.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows which screen lies under the one being swiped away, so that the swipe-back layout can
 * scale it while the top one slides off. It follows the screens that open and close once the
 * app's ActivityStack has been set up; until then it has nothing under the top.
 */
public class SlideFinishManager implements Application.ActivityLifecycleCallbacks {

    private static SlideFinishManager instance;

    /** The open screens, the newest last. */
    public final List<Activity> slideFinishLayoutList = new ArrayList<>();

    public static synchronized SlideFinishManager getInstance() {
        if (instance == null) {
            instance = new SlideFinishManager();
            Context app = ActivityStack.getInstance().getAppContext();
            if (app instanceof Application) {
                ((Application) app).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    /** The screen under the top one, or null when there is none. */
    public Activity getPreviousActivity() {
        int size = slideFinishLayoutList.size();
        if (size >= 2) {
            return slideFinishLayoutList.get(size - 2);
        }
        return ActivityStack.getInstance().getActivityCount() >= 2
                ? ActivityStack.getInstance().getPreviousActivity() : null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        slideFinishLayoutList.remove(activity);
        slideFinishLayoutList.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        slideFinishLayoutList.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
