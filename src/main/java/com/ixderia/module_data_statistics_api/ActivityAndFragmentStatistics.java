/*
 * Records which activities and fragments are on screen, in static lists of weak references ordered
 * from oldest to newest. From the top of those lists it derives page ids, page keys, SPM strings
 * and class names for analytics. Lifecycle code calls trackActivity and trackFragment, which move
 * an entry to the end, and removeActivity and removeFragment. Queries such as getCurrentPageId
 * read the last activity, and prefer the last fragment only when that fragment's host is that
 * activity. TrackingParams built by StatisticsInitializer implementations are cached by class
 * name. A list of fragment ids kept per activity class decides whether a fragment's referrer is
 * the previous activity or the previous fragment.
 */
package com.ixderia.module_data_statistics_api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.malt.api.util.FormatUtils;
import com.solnorio.android.ui.BaseDataActivity;
import com.solnorio.android.ui.BaseDataFragment;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

@SuppressLint("LongLogTag")
public class ActivityAndFragmentStatistics {
    /**
     * The key is the initializer's canonical class name, so all instances of one class share a
     * single TrackingParams entry.
     */
    private static final WeakHashMap<String, TrackingParams> statisticsCache = new WeakHashMap<>();
    /**
     * The last element is the current activity. Entries can hold cleared references whose get()
     * returns null.
     */
    public static final List<WeakReference<Activity>> activities = new ArrayList<>();
    public static final List<WeakReference<Fragment>> fragments = new ArrayList<>();
    /**
     * A fragment whose canonical class name exactly matches one of these never enters the
     * fragments list. Subclasses do not match.
     */
    public static final List<String> ignoredFragmentClasses = new ArrayList<>();
    /**
     * Maps an activity's canonical class name to the distinct toString() values of fragments
     * registered under that class.
     */
    public static final HashMap<String, List<String>> activityFragmentPageIds = new HashMap<>();

    static {
        ignoredFragmentClasses.add("com.bumptech.glide.manager.SupportRequestManagerFragment");
        ignoredFragmentClasses.add("com.gyf.immersionbar.SupportRequestManagerFragment");
    }

    /**
     * The first call for a class runs initStatistics and caches the result, and later calls return
     * that cached value, even from a different instance. Because the check uses containsKey, a
     * null result is also cached. It stays until removeStatistics is called.
     */
    public static TrackingParams getStatistics(@NonNull StatisticsInitializer statisticsInitializer) {
        if (statisticsCache.containsKey(statisticsInitializer.getClass().getCanonicalName())) {
            return statisticsCache.get(statisticsInitializer.getClass().getCanonicalName());
        }
        TrackingParams initStatistics = statisticsInitializer.initStatistics();
        statisticsCache.put(statisticsInitializer.getClass().getCanonicalName(), initStatistics);
        return initStatistics;
    }

    /**
     * After this, the next getStatistics for the class calls initStatistics again.
     */
    public static void removeStatistics(@NonNull StatisticsInitializer statisticsInitializer) {
        statisticsCache.remove(statisticsInitializer.getClass().getCanonicalName());
    }

    public static String getActivityPageId(Activity activity) {
        return resolvePageId(activity, null);
    }

    /**
     * When the top fragment's host is this activity, the fragment's page id wins. Otherwise the
     * activity's page id is used, with a non-empty referrer id from activity2 taking precedence
     * and being consumed.
     */
    public static String resolveActivityPageId(Activity activity, Activity activity2) {
        Fragment topFragment = getTopFragment();
        if (topFragment == null || topFragment.getActivity() != activity) {
            return resolvePageId(activity, activity2);
        }
        return getFragmentPageId(topFragment);
    }

    /**
     * Precedence: a non-empty refer_page_id consumed from activity2, then
     * BaseDataActivity.getPageId, then toString(), then the default constant when activity is
     * null.
     */
    public static String resolvePageId(Activity activity, Activity activity2) {
        String consumeReferPageId;
        if (!(activity2 == null || (consumeReferPageId = consumeReferPageId(activity2)) == null || TextUtils.isEmpty(consumeReferPageId))) {
            return consumeReferPageId;
        }
        if (activity != null) {
            if (activity instanceof BaseDataActivity) {
                return ((BaseDataActivity) activity).getPageId();
            }
            return activity.toString();
        }
        return "defaultActivityPageId";
    }

    /**
     * Returns null when the list is empty or the last reference has been cleared.
     */
    private static Fragment getTopFragment() {
        if (fragments.size() <= 0) {
            return null;
        }
        List<WeakReference<Fragment>> list = fragments;
        return list.get(list.size() - 1).get();
    }

    /**
     * A read consumes the refer_page_id extra by overwriting it with "", so a second call returns
     * "". If the activity has no Intent, an empty one is set first. An absent or empty extra
     * yields "".
     */
    public static String consumeReferPageId(Activity activity) {
        String stringExtra;
        if (activity != null) {
            if (activity.getIntent() == null) {
                activity.setIntent(new Intent());
            }
            if (activity.getIntent() != null && activity.getIntent().hasExtra("refer_page_id") && (stringExtra = activity.getIntent().getStringExtra("refer_page_id")) != null && !TextUtils.isEmpty(stringExtra)) {
                activity.getIntent().putExtra("refer_page_id", "");
                return stringExtra;
            }
        }
        return "";
    }

    public static String getFragmentPageId(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof BaseDataFragment) {
                return ((BaseDataFragment) fragment).getPageId();
            }
            return fragment.toString();
        }
        return "defaultFragmentPageId";
    }

    /**
     * Same shape as getActivityPageId but returns the page key, and never consults a referrer.
     */
    public static String getActivityPageKey(Activity activity) {
        if (activity != null) {
            if (activity instanceof BaseDataActivity) {
                return ((BaseDataActivity) activity).getPageKey();
            }
            return activity.toString();
        }
        return "defaultActivityPageId";
    }

    public static String getFragmentPageKey(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof BaseDataFragment) {
                return ((BaseDataFragment) fragment).getPageKey();
            }
            return fragment.toString();
        }
        return "defaultFragmentPageId";
    }

    public static String getContextPageId(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                getActivityPageKey((Activity) context);
            }
            return "defaultContextPageId";
        }
        return "defaultFragmentPageId";
    }

    public static String getActivityClassName(Activity activity) {
        return activity != null ? activity.getClass().getSimpleName() : "UNKNOWN";
    }

    public static String getFragmentClassName(Fragment fragment) {
        return fragment != null ? fragment.getClass().getSimpleName() : "UNKNOWN";
    }

    public static void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Removing first and then adding moves an activity that is already present to the end, so each
     * activity appears once and the list stays ordered by most recent tracking.
     */
    public static void trackActivity(Activity activity) {
        removeActivity(activity);
        addActivity(activity);
        onActivityStackChanged();
    }

    /**
     * Compares references by identity. Calling it with null therefore drops every entry whose
     * referent has been cleared.
     */
    public static void removeActivity(Activity activity) {
        if (!activities.isEmpty()) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == activity) {
                    iterator.remove();
                }
            }
        }
    }

    public static void removeFragment(Fragment fragment) {
        if (!fragments.isEmpty()) {
            Iterator<WeakReference<Fragment>> iterator = fragments.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == fragment) {
                    iterator.remove();
                }
            }
        }
    }

    public static boolean isIgnoredFragment(Fragment fragment) {
        if (fragment == null || !ignoredFragmentClasses.contains(fragment.getClass().getCanonicalName())) {
            return false;
        }
        Log.d("ActivityAndFragmentStatistics", "ignore fragment: " + fragment);
        return true;
    }

    public static void addFragment(Fragment fragment) {
        if (!isIgnoredFragment(fragment)) {
            fragments.add(new WeakReference<>(fragment));
        }
    }

    /**
     * An ignored fragment is neither removed nor added, and onFragmentStackChanged is not called.
     */
    public static void trackFragment(Fragment fragment) {
        if (!isIgnoredFragment(fragment)) {
            removeFragment(fragment);
            addFragment(fragment);
            onFragmentStackChanged();
        }
    }

    /**
     * The list is keyed by activity class, not instance, so fragments from every instance of that
     * class accumulate in one list until clearFragmentPageIds is called. The stored id is
     * toString(), not getPageId.
     */
    public static void registerFragmentPageId(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            String fragmentPageId = fragment.toString();
            String canonicalName = fragment.getActivity().getClass().getCanonicalName();
            List<String> list = null;
            if (activityFragmentPageIds.containsKey(canonicalName)) {
                list = activityFragmentPageIds.get(canonicalName);
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            if (!list.contains(fragmentPageId)) {
                list.add(fragmentPageId);
            }
            activityFragmentPageIds.put(canonicalName, list);
        }
    }

    /**
     * True only when exactly one distinct fragment id is registered for the activity's class. Zero
     * or two or more give false.
     */
    public static boolean hasSingleFragmentPage(Activity activity) {
        if (activity != null) {
            String canonicalName = activity.getClass().getCanonicalName();
            List<String> list = activityFragmentPageIds.get(canonicalName);
            return list != null && list.size() == 1;
        }
        return false;
    }

    /**
     * A non-null activity empties its class's list but keeps the key. A null activity clears the
     * whole map.
     */
    public static void clearFragmentPageIds(Activity activity) {
        if (activity != null) {
            String canonicalName = activity.getClass().getCanonicalName();
            if (activityFragmentPageIds.containsKey(canonicalName)) {
                List<String> list = activityFragmentPageIds.get(canonicalName);
                if (list != null) {
                    list.clear();
                    return;
                }
                return;
            }
            return;
        }
        activityFragmentPageIds.clear();
    }

    public static Activity getPreviousActivity(@NonNull Activity activity) {
        return getPreviousActivity();
    }

    /**
     * Returns the second-to-last entry. It gives null when fewer than two activities are tracked
     * or when that reference has been cleared.
     */
    public static Activity getPreviousActivity() {
        if (activities.size() <= 1) {
            return null;
        }
        List<WeakReference<Activity>> list = activities;
        return list.get(list.size() - 2).get();
    }

    /**
     * Returns the last entry or null. The size-1 branch gives the same result as the general
     * branch.
     */
    public static Activity getCurrentActivity() {
        if (activities.size() != 0) {
            if (activities.size() == 1) {
                return activities.get(0).get();
            }
            List<WeakReference<Activity>> list = activities;
            return list.get(list.size() - 1).get();
        }
        return null;
    }

    /**
     * Uses the second-to-last fragment. A cleared reference reaches getFragmentPageId as null and
     * yields "defaultFragmentPageId", and fewer than two fragments yield "".
     */
    public static String getPreviousFragmentPageId() {
        if (fragments.size() > 1) {
            List<WeakReference<Fragment>> list = fragments;
            return getFragmentPageId(list.get(list.size() - 2).get());
        }
        return "";
    }

    public static void onActivityStackChanged() {
    }

    public static void onFragmentStackChanged() {
    }

    /**
     * The previous activity's id is used, but a non-empty refer_page_id on the given activity
     * overrides it and is consumed.
     */
    public static String getPreviousPageId(@NonNull Activity activity) {
        return resolveActivityPageId(getPreviousActivity(activity), activity);
    }

    public static String getCurrentPageId(@NonNull Activity activity) {
        return resolveActivityPageId(getCurrentActivity(), activity);
    }

    /**
     * With a single registered fragment page, the referrer is the host's previous page. Otherwise
     * it is the fragment below the top of the fragments list.
     */
    public static String resolveFragmentPageId(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return "";
        }
        if (hasSingleFragmentPage(fragment.getActivity())) {
            return getPreviousPageId(fragment.getActivity());
        }
        return getPreviousFragmentPageId();
    }

    public static boolean isStatisticsActivity(@NonNull Activity activity) {
        return (activity instanceof SpmProvider) || (activity instanceof StatisticsInitializer);
    }

    public static boolean isStatisticsFragment(@NonNull Fragment fragment) {
        return (fragment instanceof SpmProvider) || (fragment instanceof StatisticsInitializer);
    }

    /**
     * Trace with activities [A, B] and fragments [F]: if F's host is A, B's SPM is returned, and
     * if F's host is B, F's SPM is returned. Empty fragments also give B's SPM. A cleared top
     * activity gives "".
     */
    public static String getCurrentPageSpm() {
        Activity activity;
        if (!FormatUtils.isListEmpty(activities)) {
            List<WeakReference<Activity>> list = activities;
            activity = list.get(list.size() - 1).get();
        } else {
            activity = null;
        }
        if (activity != null && FormatUtils.isListEmpty(fragments)) {
            return getActivitySpm(activity);
        }
        if (activity == null || FormatUtils.isListEmpty(fragments)) {
            return "";
        }
        Fragment topFragment = getTopFragment();
        if (topFragment == null || topFragment.getActivity() != activity) {
            return getActivitySpm(activity);
        }
        return getFragmentSpm(topFragment);
    }

    /**
     * Same selection as getCurrentPageSpm, producing page ids instead. getActivityPageId passes no
     * referrer, so no Intent extra is consumed here.
     */
    public static String getCurrentPageId() {
        Activity activity;
        if (!FormatUtils.isListEmpty(activities)) {
            List<WeakReference<Activity>> list = activities;
            activity = list.get(list.size() - 1).get();
        } else {
            activity = null;
        }
        if (activity != null && FormatUtils.isListEmpty(fragments)) {
            return getActivityPageId(activity);
        }
        if (activity == null || FormatUtils.isListEmpty(fragments)) {
            return "";
        }
        Fragment topFragment = getTopFragment();
        if (topFragment == null || topFragment.getActivity() != activity) {
            return getActivityPageId(activity);
        }
        return getFragmentPageId(topFragment);
    }

    /** Class name of the page on top: the top fragment when it belongs to the top activity, else the activity. */
    public static String getCurrentPageName() {
        Activity activity = FormatUtils.isListEmpty(activities) ? null : activities.get(activities.size() - 1).get();
        if (activity == null) {
            return "";
        }
        Fragment topFragment = FormatUtils.isListEmpty(fragments) ? null : getTopFragment();
        if (topFragment == null || topFragment.getActivity() != activity) {
            return getActivityClassName(activity);
        }
        return getFragmentClassName(topFragment);
    }

    /**
     * The StatisticsInitializer check comes first, and it goes through the cache. SpmProvider is
     * used only for activities that are not initializers.
     */
    private static String getActivitySpm(Activity activity) {
        if (activity instanceof StatisticsInitializer) {
            return getStatistics((StatisticsInitializer) activity).getSpm();
        }
        if (activity instanceof SpmProvider) {
            return ((SpmProvider) activity).getSpm();
        }
        return "";
    }

    /**
     * The key comes from the host activity. For an initializer it is the page name from a fresh
     * initStatistics call, not the cache. Every other activity falls back to getActivityPageId.
     */
    public static String getFragmentStatisticsKey(Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null) {
            return "";
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof StatisticsInitializer) {
            return ((StatisticsInitializer) activity).initStatistics().getPageName();
        }
        if (activity instanceof SpmProvider) {
            return getActivityPageId(activity);
        }
        return getActivityPageId(activity);
    }

    /**
     * Only StatisticsInitializer fragments return params, built fresh on each call. All others,
     * including null, get null.
     */
    public static HashMap<String, String> getFragmentStatisticsParams(Fragment fragment) {
        if (fragment instanceof StatisticsInitializer) {
            return ((StatisticsInitializer) fragment).initStatistics().getParams();
        }
        if (fragment instanceof SpmProvider) {
            return null;
        }
        return null;
    }

    public static String getFragmentKey(Fragment fragment) {
        if (fragment instanceof StatisticsInitializer) {
            return ((StatisticsInitializer) fragment).initStatistics().getPageName();
        }
        if (fragment instanceof SpmProvider) {
            return getFragmentPageId(fragment);
        }
        return "";
    }

    /**
     * Builds TrackingParams fresh on every call, bypassing statisticsCache. A null result yields
     * "".
     */
    public static String getFragmentSpm(Fragment fragment) {
        if (fragment instanceof StatisticsInitializer) {
            TrackingParams initStatistics = ((StatisticsInitializer) fragment).initStatistics();
            if (initStatistics != null) {
                return initStatistics.getSpm();
            }
            return "";
        } else if (fragment instanceof SpmProvider) {
            return ((SpmProvider) fragment).getSpm();
        } else {
            return "";
        }
    }
}
