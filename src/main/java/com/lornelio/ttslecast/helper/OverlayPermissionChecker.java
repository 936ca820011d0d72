package com.lornelio.ttslecast.helper;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Whether the app may draw over other apps, which casting the screen needs. */
public final class OverlayPermissionChecker {
    private OverlayPermissionChecker() {
    }

    public static boolean check(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
