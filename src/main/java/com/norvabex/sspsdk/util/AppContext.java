package com.norvabex.sspsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context the SSP SDK works with: the one given to init, else the running
 * application.
 */
public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private AppContext() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context get() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception ignored) {
                // no running application: stays null
            }
        }
        return context;
    }

    public static Context getContext() {
        return get();
    }
}
