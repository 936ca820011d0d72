/*
 * Keeps one Context in a static field set by the constructor; getAppContext returns null until an
 * instance is built, and each new instance replaces it.
 */
package com.ixderia.search;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class SearchApplication extends Application {

	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	@SuppressLint("LongLogTag")
	public SearchApplication(Context context) {
		Log.d("SearchApplication", "init");
		appContext = context;
	}
}
