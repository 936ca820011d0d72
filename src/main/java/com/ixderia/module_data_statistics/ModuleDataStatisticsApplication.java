/*
 * Keeps the context passed to its constructor in a static field and registers a new
 * ModuleDataStatisticsServiceImpl with ModuleServiceProvider.
 */
package com.ixderia.module_data_statistics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lornelio.base.ModuleServiceProvider;

public class ModuleDataStatisticsApplication extends Application {

    private static Context appContext;

    /**
     * Returns null until a ModuleDataStatisticsApplication has been constructed; the activity's
     * isAppRun reads its package name from this context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    @SuppressLint("LongLogTag")
    public ModuleDataStatisticsApplication(Context baseContext) {
        Log.d("ModuleDataStatisticsApplication", "init");
        appContext = baseContext;
        ModuleServiceProvider.getInstance().setStatisticsService(new ModuleDataStatisticsServiceImpl());
    }

}
