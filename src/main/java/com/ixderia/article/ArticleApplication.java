/*
 * Keeps a process-wide static Context assigned by the constructor; getContext returns null until
 * some instance, such as the one ArticleServiceImpl.init creates, has been built, and each new
 * instance replaces the stored context.
 */
package com.ixderia.article;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ArticleApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @SuppressLint("LongLogTag")
    public ArticleApplication(Context context) {
        Log.d("ArticleApplication", "init");

        sContext = context;
    }

}
