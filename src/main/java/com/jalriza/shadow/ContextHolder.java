/*
 * Keeps the Context passed to init in one static holder; each init call replaces the previous
 * holder.
 */
package com.jalriza.shadow;

import android.content.Context;

public class ContextHolder {
    private static ContextHolder instance;
    private final Context appContext;

    public static void init(Context context) {
        instance = new ContextHolder(context);
    }

    private ContextHolder(Context context) {
        this.appContext = context;
    }

}
