/*
 * Stores the Context passed to its constructor in a static field and logs "init" each time an
 * instance is built.
 */
package com.ixderia.small_target_punch;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class SmallTargetPunchApplication extends Application {

    private static Context appContext;

    @SuppressLint("LongLogTag")
    public SmallTargetPunchApplication(Context context){
        Log.d("SmallTargetPunchApplication", "init");
        // The field is static, so each new instance replaces the Context held for the whole class.
        appContext = context;
    }
}
