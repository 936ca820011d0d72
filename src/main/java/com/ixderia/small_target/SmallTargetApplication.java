/*
 * Keeps a process-wide static Context that is set only by constructing this class with it;
 * getAppContext returns null until that constructor has run.
 */
package com.ixderia.small_target;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class SmallTargetApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @SuppressLint("LongLogTag")
    public SmallTargetApplication(Context appContext) {
        Log.d("SmallTargetApplication", "init");
        SmallTargetApplication.appContext = appContext;
    }
}
