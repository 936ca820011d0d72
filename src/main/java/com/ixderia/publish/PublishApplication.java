/*
 * Holds one process-wide Context in a static field that the constructor sets and getContext
 * returns. getContext returns null until an instance has been constructed.
 */
package com.ixderia.publish;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class PublishApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @SuppressLint("LongLogTag")
    public PublishApplication(Context context) {
        Log.d("PublishApplication", "init");
        sContext = context;
    }
}
