/*
 * One shared delegate walks a view tree, from an activity's decor view or a fragment's root view,
 * and installs itself on each view that carries the TAG_STAT_KEY tag. When such a view sends a
 * TYPE_VIEW_CLICKED accessibility event, the click goes to TrackDataManager. Only views present at
 * the time of the walk are covered.
 */
package com.solnorio.android.trackdata.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;

import com.solnorio.android.trackdata.TrackDataManager;

/**
 * 点击打点：给带打点tag的View装上AccessibilityDelegate，View被点击时（TYPE_VIEW_CLICKED）上报点击事件
 */
public class ExposureAccessibilityDelegate extends View.AccessibilityDelegate {

    private static final ExposureAccessibilityDelegate INSTANCE = new ExposureAccessibilityDelegate();

    public static ExposureAccessibilityDelegate getInstance() {
        return INSTANCE;
    }

    public void applyToActivity(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            apply(activity.getWindow().getDecorView());
        }
    }

    public void applyToFragment(Fragment fragment) {
        if (fragment != null && fragment.getView() != null) {
            apply(fragment.getView());
        }
    }

    /**
     * Depth-first over all descendants; setAccessibilityDelegate replaces any delegate the tagged
     * view already had.
     */
    private void apply(View view) {
        if (view.getTag(TrackDataManager.TAG_STAT_KEY) != null) {
            view.setAccessibilityDelegate(this);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        // The default handling runs first, so the view's accessibility events still go out as
        // before.
        super.sendAccessibilityEvent(host, eventType);
        if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
            TrackDataManager.getInstance().trackClickView(host);
        }
    }
}
