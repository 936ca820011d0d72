package com.evrilin.android.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息。
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** 版本名；取不到时为空串 */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
