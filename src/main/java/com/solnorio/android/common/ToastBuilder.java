package com.solnorio.android.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * Builds the app's toasts. The application context is used, so a toast outlives the screen that
 * asked for it and holds no Activity.
 */
final class ToastBuilder {

    private ToastBuilder() {
    }

    @SuppressLint("ShowToast")
    static Toast make(Context context, String text, int duration) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Toast.makeText(app, text == null ? "" : text, duration);
    }
}
