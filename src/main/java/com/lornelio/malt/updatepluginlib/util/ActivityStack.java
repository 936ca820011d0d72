/*
 * Tracks live activities in creation order by registering itself for application lifecycle
 * callbacks: creation appends at the tail and destruction removes, so the head is the oldest and
 * the tail the newest. init must run once before the list fills and before getAppContext returns
 * non-null, which IgnoredVersions relies on. Queries read positions from the tail, and exitApp
 * drains the list and ends the process.
 */
package com.lornelio.malt.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedList;

public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

	/**
	 * The same instance is registered by init, so callbacks and callers share one list.
	 */
	private static ActivityStack instance = new ActivityStack();

	private LinkedList<Activity> activities = new LinkedList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstance) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {

	}

	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (activities.contains(activity)) {
			activities.remove(activity);
		}
	}

	public boolean hasActivity(Class<?> clazz) {
		boolean result = false;
		// Matches by simple name only, so a same-named class from another package also counts.
		String destName = clazz.getSimpleName();
		for (Activity activity : activities) {
			String name = activity.getClass().getSimpleName();
			if (TextUtils.equals(name, destName)) {
				result = true;
			}
		}
		return result;
	}

	public Activity getTopActivity() {
		return !activities.isEmpty() ? activities.getLast() : null;
	}

	private Context appContext;

	public Context getAppContext() {
		return appContext;
	}

	/**
	 * 注册此接口
	 * 
	 * @param context Application的context
	 */
	public void init(Context context) {
		((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(getInstance());
		appContext = context.getApplicationContext();
	}

	public void exitApp() {
		while (!activities.isEmpty()) {
			// pop takes from the head, so activities finish oldest first; ones already finishing
			// are skipped.
			Activity activity = activities.pop();
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 获取上一个界面
	 * 
	 * @return 上一个界面
	 */
	public Activity getPreviousActivity() {
		Activity result = null;
		// With [A, B, C] this picks B, just under the top; a single activity is returned itself by
		// the fallback below, and an empty list gives null.
		if (!activities.isEmpty() && activities.size() >= 2) {
			result = activities.get(activities.size() - 2);
		}
		if (result == null) {
			if (activities.size() == 1) {
				result = activities.get(0);
			}
		}
		return result;
	}

	/**
	 * 获取上上一个界面
	 */
	public Activity getBeforePreviousActivity() {
		Activity result = null;
		// With [A, B, C, D] this gives B; with fewer than three it falls back, so [A, B] gives A.
		if (!activities.isEmpty() && activities.size() >= 3) {
			result = activities.get(activities.size() - 3);
		} else {
			result = getPreviousActivity();
		}
		return result;
	}

	/**
	 * 获取底层rootActivity
	 * 
	 * @return rootActivity
	 */
	public Activity getBottomActivity() {
		return !activities.isEmpty() ? activities.getFirst() : null;
	}

	/**
	 * 获取Activity堆栈里Activity的数量
	 * 
	 * @return Activity堆栈里Activity的数量
	 */
	public int getActivityCount() {
		return activities.size();
	}
}
