/*
 * Follows fragment lifecycles to time each visible span, report page start and end, and clear page
 * exposure on detach. Attach creates the entries in three weak-keyed maps. For a BaseDataFragment
 * it also stores this object as the fragment's visibility listener, so visibility changes can
 * arrive from resume and pause or from the fragment itself. All page tracking happens in
 * onVisibleChanged. When it gets true, it records the start time, applies the exposure delegate
 * once, and registers and reports the page. When it gets false, it adds the elapsed time and ends
 * the page. Detach removes the map entries, clears exposure for the page key and drops statistics
 * fragments from the statistics stack.
 */
package com.solnorio.android.trackdata.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseDataFragment;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fragment间的进入及隐藏监听
 */
@SuppressLint("LongLogTag")
public class FragmentLifecycleListener extends FragmentManager.FragmentLifecycleCallbacks implements FragmentVisibilityListener {
    private static final String TAG = "ActivityAndFragmentStatistics";

    /**
     * Start time in milliseconds of the fragment's latest visible span; set to 0 on attach.
     */
    private Map<Fragment, Long> resumeTimeMap = new WeakHashMap<>();
    private Map<Fragment, Long> durationMap = new WeakHashMap<>();
    /**
     * Whether ExposureAccessibilityDelegate has been applied to the fragment; false on attach, set
     * true the first time it becomes visible.
     */
    private Map<Fragment, Boolean> eventTrackerMap = new WeakHashMap<>();


    public FragmentLifecycleListener() {
        super();
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                   @NonNull Context context) {
        super.onFragmentAttached(fm, fragment, fragment.getActivity());
        // onVisibleChanged unboxes these entries, so they must exist before the fragment's first
        // visibility change.
        resumeTimeMap.put(fragment, 0L);
        durationMap.put(fragment, 0L);
        eventTrackerMap.put(fragment, false);
        // Puts this listener in the fragment's field, so the fragment can call onVisibleChanged
        // itself.
        if (fragment instanceof BaseDataFragment) {
            ((BaseDataFragment) fragment).mOnFragmentVisibleListener = this;
        }
        Log.d(TAG, "onFragmentAttached:" + fragment.getClass().getSimpleName());
    }


    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentResumed(fm, fragment);
        // A resume counts as becoming visible only if the fragment is not hidden and its
        // user-visible hint is set. A fragment added hidden, or a page whose hint is false, starts
        // no timing and no page report here.
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            //记录resume时间
            onVisibleChanged(fragment, true);
        }
        Log.d(TAG, "onFragmentResumed:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentPaused(fm, fragment);
        // Uses the same test as resume, so a pause closes the page only for fragments that meet
        // the same visible condition.
        if (!fragment.isHidden() && fragment.getUserVisibleHint()) {
            //记录duration时间
            onVisibleChanged(fragment, false);
        }
        Log.d(TAG, "onFragmentPaused:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentDetached(fm, fragment);
        durationMap.get(fragment).longValue();
        resumeTimeMap.remove(fragment);
        durationMap.remove(fragment);
        eventTrackerMap.remove(fragment);
        // Exposure for the page key is cleared for every detached fragment, before the two filters
        // below, so ignored and non-statistics fragments lose their records too.
        TrackDataManager.getInstance().clearPageExposure(ActivityAndFragmentStatistics.getFragmentPageKey(fragment));
        // Only fragments that pass both filters are removed from the statistics stack and trigger
        // a stack change.
        if (ActivityAndFragmentStatistics.isIgnoredFragment(fragment)) return;
        if (!ActivityAndFragmentStatistics.isStatisticsFragment(fragment)) return;
        Log.e(TAG, "onFragmentDetached:" + fragment.getClass().getSimpleName());
        ActivityAndFragmentStatistics.removeFragment(fragment);
        ActivityAndFragmentStatistics.onFragmentStackChanged();
    }

    @Override
    public void onVisibleChanged(Fragment activityWrap, boolean isVisible) {
        // Ignored or non-statistics fragments return before any map is read, so they are never
        // timed or reported.
        if (ActivityAndFragmentStatistics.isIgnoredFragment(activityWrap)) return;
        if (!ActivityAndFragmentStatistics.isStatisticsFragment(activityWrap)) return;
        if (isVisible) {
            if(activityWrap instanceof BaseDataFragment){
                ((BaseDataFragment) activityWrap).resetCurrentTimeMillis();
            }
            // The start time is replaced on every true call, so two true calls without a false
            // between them restart the span.
            resumeTimeMap.put(activityWrap, System.currentTimeMillis());
            // The delegate is applied only on the first visible change after attach; later visible
            // changes of the same attached fragment skip it.
            if (!eventTrackerMap.get(activityWrap)) {
                ExposureAccessibilityDelegate.getInstance().applyToFragment(activityWrap);
                eventTrackerMap.put(activityWrap, true);
            }
            // The page id is registered before trackFragment and trackPage. trackPage then gets
            // the spm, resolved page id, statistics key, fragment key, class name, params and page
            // key.
            ActivityAndFragmentStatistics.registerFragmentPageId(activityWrap);
            ActivityAndFragmentStatistics.trackFragment(activityWrap);
            TrackDataManager.trackPage(ActivityAndFragmentStatistics.getFragmentSpm(activityWrap),
                    ActivityAndFragmentStatistics.resolveFragmentPageId(activityWrap), ActivityAndFragmentStatistics.getFragmentStatisticsKey(activityWrap),
                    ActivityAndFragmentStatistics.getFragmentKey(activityWrap), ActivityAndFragmentStatistics.getFragmentClassName(activityWrap),
                    ActivityAndFragmentStatistics.getFragmentStatisticsParams(activityWrap), ActivityAndFragmentStatistics.getFragmentPageKey(activityWrap));
            activityWrap.getActivity().getWindow().getDecorView();
            Log.e(TAG, "onVisibleChanged(true): " + ActivityAndFragmentStatistics.getFragmentSpm(activityWrap) + ", from=" + ActivityAndFragmentStatistics.resolveFragmentPageId(activityWrap) + ", parent="
                    + ActivityAndFragmentStatistics.getFragmentStatisticsKey(activityWrap) + "): " + ActivityAndFragmentStatistics.getFragmentKey(activityWrap));
        } else {
            // Adds the span since the last true call, e.g. visible at 2000 and hidden at 7000 adds
            // 5000 ms to the total.
            durationMap.put(activityWrap, durationMap.get(activityWrap) + (System.currentTimeMillis() - resumeTimeMap.get(activityWrap)));
            // The page end uses the same fragment key that trackPage received on the visible path.
            TrackDataManager.trackPageEnd(ActivityAndFragmentStatistics.getFragmentKey(activityWrap));
            Log.e(TAG, "onVisibleChanged(false):" + ActivityAndFragmentStatistics.getFragmentSpm(activityWrap) + ", from=" + ActivityAndFragmentStatistics.resolveFragmentPageId(activityWrap) + ", parent="
                    + ActivityAndFragmentStatistics.getFragmentStatisticsKey(activityWrap) + "): " + ActivityAndFragmentStatistics.getFragmentKey(activityWrap));
        }
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentStopped(fm, fragment);
        Log.d(TAG, "onFragmentStopped:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                            @NonNull Bundle outState) {
        super.onFragmentSaveInstanceState(fm, fragment, outState);
        Log.d(TAG, "onFragmentSaveInstanceState:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentViewDestroyed(fm, fragment);
        Log.d(TAG, "onFragmentViewDestroyed:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentDestroyed(fm, fragment);
        Log.d(TAG, "onFragmentDestroyed:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentPreAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                      @NonNull Context context) {
        super.onFragmentPreAttached(fm, fragment, context);
        Log.d(TAG, "onFragmentPreAttached:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentPreCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                     @Nullable Bundle savedInstanceState) {
        super.onFragmentPreCreated(fm, fragment, savedInstanceState);
        Log.d(TAG, "onFragmentPreCreated:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                  @Nullable Bundle savedInstanceState) {
        super.onFragmentCreated(fm, fragment, savedInstanceState);
        Log.d(TAG, "onFragmentCreated:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                          @Nullable Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, fragment, savedInstanceState);
        Log.d(TAG, "onFragmentActivityCreated:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment,
                                      @NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, fragment, v, savedInstanceState);
        Log.d(TAG, "onFragmentViewCreated:" + fragment.getClass().getSimpleName());
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
        super.onFragmentStarted(fm, fragment);
        Log.d(TAG, "onFragmentStarted:" + fragment.getClass().getSimpleName());
    }


}
