/*
 * Holds a static Context that the module's service init hands in, so module code can get a Context
 * through getContext. It stays null until this constructor has run.
 */
package com.ixderia.module_im;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ModuleImApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @SuppressLint("LongLogTag")
    public ModuleImApplication(Context context) {
        Log.d("ModuleImApplication", "init");
        ModuleImApplication.context = context;
    }
}
