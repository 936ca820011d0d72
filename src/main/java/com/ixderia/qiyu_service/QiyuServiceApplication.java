/*
 * Holds a process-wide static Context recorded by the constructor; getAppContext returns it, and
 * it stays null until some code constructs this class with a context.
 */
package com.ixderia.qiyu_service;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class QiyuServiceApplication extends Application {

    private static Context appContext;

    @SuppressLint("LongLogTag")
    public QiyuServiceApplication(Context context) {
        Log.d("QiyuServiceApplication", "init");
        QiyuServiceApplication.appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }

}
