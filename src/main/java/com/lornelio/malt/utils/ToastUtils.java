/*
 * Shows long toasts through one shared static Toast. Later calls change its text and show it
 * again, so a new message replaces the old one instead of queueing.
 */
package com.lornelio.malt.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    private static boolean showEnabled = true;

    public static void showToast(Context context, CharSequence msg) {
        if (showEnabled) {
            if (toast == null) {
                // The first caller's context is used to create the shared Toast, and every later
                // call reuses that instance.
                toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }

            toast.show();
        }
    }

    public static void showToastById(Context context, int resId) {
        if (showEnabled) {
            if (toast == null) {
                // The string resource is resolved with the passed context on each call.
                toast = Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG);
            } else {
                toast.setText(context.getString(resId));
            }

            toast.show();
        }
    }

}
