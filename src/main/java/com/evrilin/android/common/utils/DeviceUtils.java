/*
 * Reports device facts: the model name, a per-install random id kept in private shared
 * preferences, and whether the screen is large or bigger.
 */
package com.evrilin.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import java.util.UUID;

/**
 * 设备信息。
 */
public final class DeviceUtils {

    private static final String PREFS = "evrilin_device";
    private static final String KEY_UDID = "udid";

    private DeviceUtils() {
    }

    /** 设备型号，如 "Pixel 4" */
    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** 本机唯一标识：首次生成随机 UUID 并保存，之后不变（卸载后重置） */
    public static synchronized String getUdid(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = sp.getString(KEY_UDID, null);
        // Being synchronized, concurrent first calls agree on one id; apply updates the in-memory
        // value at once, so the next call reads it even before the disk write ends.
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UDID, udid).apply();
        }
        return udid;
    }

    /** 平板（大屏及以上） */
    public static boolean isLargeScreen(Context context) {
        // Masking keeps only the size bits; sizes rise from small to xlarge, so large and xlarge
        // both pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
