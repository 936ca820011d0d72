/*
 * Keeps a process-wide static Context, set whenever an instance is constructed. getAppContext
 * returns it, or null if no instance has been built yet.
 */
package com.ixderia.module_test;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ModuleTestApplication extends Application {

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @SuppressLint("LongLogTag")
    public ModuleTestApplication(Context context) {
        Log.d("ModuleTestApplication", "init");
        appContext = context;
    }
}
