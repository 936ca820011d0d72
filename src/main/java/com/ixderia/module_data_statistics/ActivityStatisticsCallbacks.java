/*
 * Feeds page-view events from activity lifecycle callbacks into TrackDataManager, using
 * ActivityAndFragmentStatistics as the shared registry of activities, page ids and per-activity
 * TrackingParams. On creation it logs and hooks a fragment lifecycle listener into each
 * FragmentActivity. On resume it records the activity and, for statistics activities, reports a
 * page start with the previous activity as referrer; pause reports the matching page end. Destroy
 * drops the activity's params, page exposures and stack entry. StatisticsInitializer activities
 * are checked first and can be skipped when their params are missing or disabled, while
 * SpmProvider activities report with null params.
 */
package com.ixderia.module_data_statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.trackdata.listener.FragmentLifecycleListener;
import com.solnorio.android.ui.BaseDataActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

/**
 * Every log call uses the tag "ActivityAndFragmentStatistics", which at 29 characters is above the
 * 23-character limit flagged by the LongLogTag lint check, so that check is silenced for the whole
 * class.
 */
@SuppressLint("LongLogTag")
public class ActivityStatisticsCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // The interface checks below run only for activities that ActivityAndFragmentStatistics
        // accepts. StatisticsInitializer is tested before SpmProvider, so an activity implementing
        // both is handled as a StatisticsInitializer here and in every other callback.
        if (ActivityAndFragmentStatistics.isStatisticsActivity(activity)) {
            if (activity instanceof StatisticsInitializer) {
                Log.e("ActivityAndFragmentStatistics", "onActivityCreated.IStatisticsObservable: " + ActivityAndFragmentStatistics.getActivityPageId(activity));
            } else if (activity instanceof SpmProvider) {
                Log.e("ActivityAndFragmentStatistics", "onActivityCreated.IStatisticable: " + ActivityAndFragmentStatistics.getActivityPageId(activity));
            }
        } else {
            Log.e("ActivityAndFragmentStatistics", "onActivityCreated: " + activity);
        }
        // Runs for every created activity, statistics or not, and before the fragment listener is
        // attached below.
        ActivityAndFragmentStatistics.clearFragmentPageIds(null);
        // Activities that are not a FragmentActivity are skipped inside registerFragmentListener.
        // A new listener is registered on each creation, so a recreated activity gets its own
        // listener on its new FragmentManager.
        registerFragmentListener(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The timestamp reset happens on every resume, before any reporting and whether or not the
        // activity is a statistics activity.
        if (activity instanceof BaseDataActivity) {
            BaseDataActivity act = (BaseDataActivity) activity;
            act.resetCurrentTimeMillis();
        }
        // Called before getPreviousActivity below, so the previous-activity lookup runs after this
        // activity has already been passed to trackActivity.
        ActivityAndFragmentStatistics.trackActivity(activity);
        if (ActivityAndFragmentStatistics.isStatisticsActivity(activity)) {
            Activity previousActivity = ActivityAndFragmentStatistics.getPreviousActivity(activity);
            if (activity instanceof StatisticsInitializer) {
                StatisticsInitializer statisticsObserver = (StatisticsInitializer) activity;
                TrackingParams statistics = ActivityAndFragmentStatistics.getStatistics(statisticsObserver);
                // A StatisticsInitializer without registered TrackingParams reports nothing on
                // resume. onActivityPaused applies the same check, so no page end is sent either.
                if (statistics == null) {
                    Log.e("ActivityAndFragmentStatistics", "onActivityResumed: statisticsObserver is null, " + activity);
                    return;
                }
                // With disabled params the automatic page start is skipped. onActivityPaused skips
                // the page end under the same condition, which keeps start and end paired.
                if (!statistics.isEnabled()) {
                    Log.e("ActivityAndFragmentStatistics", "onActivityResumed(" + statistics.getSpm() + ", from=" + previousActivity + "): need manual report");
                    return;
                }
                Log.e("ActivityAndFragmentStatistics", "onActivityResumed(" + statistics.getSpm() + ", from=" + previousActivity + "): " + statistics.getPageName());
                // 报点：页面开始
                TrackDataManager.trackPage(
                        statistics.getSpm(),
                        ActivityAndFragmentStatistics.resolveActivityPageId(previousActivity, activity),
                        ActivityAndFragmentStatistics.getActivityPageId(activity),
                        ActivityAndFragmentStatistics.getActivityClassName(activity),
                        statistics.getParams(),
                        ActivityAndFragmentStatistics.getActivityPageKey(activity));

            } else if (activity instanceof SpmProvider) {
                // SpmProvider activities supply only an SPM, so they are reported whenever they
                // are statistics activities, with null params. The logged value comes from
                // resolvePageId, not from the resolveActivityPageId that is passed to trackPage.
                SpmProvider spmProvider = (SpmProvider) activity;
                Log.e("ActivityAndFragmentStatistics", "onActivityResumed(" + spmProvider.getSpm() + ", from=" + previousActivity + "): " + ActivityAndFragmentStatistics.resolvePageId(previousActivity, activity));
                // 报点：页面开始
                TrackDataManager.trackPage(
                        spmProvider.getSpm(),
                        ActivityAndFragmentStatistics.resolveActivityPageId(previousActivity, activity),
                        ActivityAndFragmentStatistics.getActivityPageId(activity),
                        ActivityAndFragmentStatistics.getActivityClassName(activity),
                        null,
                        ActivityAndFragmentStatistics.getActivityPageKey(activity));
            }
        } else {
            Log.e("ActivityAndFragmentStatistics", "onActivityResumed: " + activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Pause repeats the resume conditions: statistics activity, then StatisticsInitializer
        // with non-null enabled params, otherwise SpmProvider. As a result, trackActivityEnd is
        // reached under the same conditions as trackPage.
        if (ActivityAndFragmentStatistics.isStatisticsActivity(activity)) {
            if (activity instanceof StatisticsInitializer) {
                StatisticsInitializer statisticsObserver = (StatisticsInitializer) activity;
                TrackingParams statistics = ActivityAndFragmentStatistics.getStatistics(statisticsObserver);
                if (statistics == null) {
                    Log.e("ActivityAndFragmentStatistics", "onActivityPaused: statisticsObserver is null");
                    return;
                }
                if (!statistics.isEnabled()) {
                    Log.e("ActivityAndFragmentStatistics", "onActivityPaused(" + statistics.getSpm() + "): need manual report");
                    return;
                }
                Log.e("ActivityAndFragmentStatistics", "onActivityPaused(" + statistics.getSpm() + "): " + statistics.getPageName());
                // 报点：页面结束
                TrackDataManager.trackActivityEnd(activity);
            } else if (activity instanceof SpmProvider) {
                SpmProvider spmProvider = (SpmProvider) activity;
                Log.e("ActivityAndFragmentStatistics", "onActivityPaused(" + spmProvider.getSpm() + "): " + ActivityAndFragmentStatistics.getActivityPageId(activity));
                // 报点：页面结束
                TrackDataManager.trackActivityEnd(activity);
            }
        } else {
            Log.e("ActivityAndFragmentStatistics", "onActivityPaused: " + activity);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // For statistics activities, StatisticsInitializer params are removed even when none were
        // found. Page exposures keyed by the activity's page key are cleared for both interfaces,
        // and also for statistics activities that implement neither.
        if (ActivityAndFragmentStatistics.isStatisticsActivity(activity)) {
            if (activity instanceof StatisticsInitializer) {
                StatisticsInitializer statisticsObserver = (StatisticsInitializer) activity;
                TrackingParams statistics = ActivityAndFragmentStatistics.getStatistics(statisticsObserver);
                if (statistics != null) {
                    Log.e("ActivityAndFragmentStatistics", "onActivityDestroyed(" + statistics.getSpm() + "): " + statistics.getPageName());
                } else {
                    Log.e("ActivityAndFragmentStatistics", "onActivityDestroyed: statisticsObserver is null");
                }
                ActivityAndFragmentStatistics.removeStatistics(statisticsObserver);
            } else if (activity instanceof SpmProvider) {
                SpmProvider spmProvider = (SpmProvider) activity;
                Log.e("ActivityAndFragmentStatistics", "onActivityDestroyed(" + spmProvider.getSpm() + "): " + ActivityAndFragmentStatistics.getActivityPageId(activity));
            }
            TrackDataManager.getInstance().clearPageExposure(ActivityAndFragmentStatistics.getActivityPageKey(activity));
        } else {
            Log.e("ActivityAndFragmentStatistics", "onActivityDestroyed: " + activity);
        }
        // Runs for every destroyed activity, statistics or not, just as trackActivity runs for
        // every resumed one; onActivityStackChanged is called only after the removal.
        ActivityAndFragmentStatistics.removeActivity(activity);
        ActivityAndFragmentStatistics.onActivityStackChanged();
    }

    /**
     * Attaches a new FragmentLifecycleListener to the activity's support FragmentManager. The true
     * argument makes the callbacks recursive, so fragments inside child FragmentManagers are
     * reported as well. A plain Activity has no support FragmentManager and is skipped.
     */
    private void registerFragmentListener(Activity activity) {
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleListener(), true);
            Log.i("ActivityAndFragmentStatistics", "registerFragmentLifecycleListener: " + activity);
        }
    }

    /**
     * This callback and every one below it only log at info level. The Pre and Post variants are
     * default interface methods that the platform invokes only on API 29 and later.
     */
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityStopped: " + activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityStarted: " + activity);
    }

    @Override
    public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPreCreated: " + activity);
    }
    @Override
    public void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostCreated: " + activity);
    }

    @Override
    public void onActivityPreStarted(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPreStarted: " + activity);
    }
    @Override
    public void onActivityPostStarted(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostStarted: " + activity);
    }

    @Override
    public void onActivityPreResumed(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPreResumed: " + activity);
    }
    @Override
    public void onActivityPostResumed(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostResumed: " + activity);
    }

    @Override
    public void onActivityPrePaused(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPrePaused: " + activity);
    }
    @Override
    public void onActivityPostPaused(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostPaused: " + activity);
    }

    @Override
    public void onActivityPreStopped(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPreStopped: " + activity);
    }
    @Override
    public void onActivityPostStopped(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostStopped: " + activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPreSaveInstanceState: " + activity);
    }
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log.i("ActivityAndFragmentStatistics", "onActivitySaveInstanceState: " + activity);
    }
    @Override
    public void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostSaveInstanceState: " + activity);
    }

    @Override
    public void onActivityPreDestroyed(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPreDestroyed: " + activity);
    }
    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
        Log.i("ActivityAndFragmentStatistics", "onActivityPostDestroyed: " + activity);
    }
}
