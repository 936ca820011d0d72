package com.evrilin.android.common.ui.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.evrilin.android.common.utils.Logger2;

/**
 * 打开本应用的系统设置页（用户在此开启被拒绝的权限）。
 */
public final class AppSettings {

    private AppSettings() {
    }

    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.logError(AppSettings.class, e);
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
