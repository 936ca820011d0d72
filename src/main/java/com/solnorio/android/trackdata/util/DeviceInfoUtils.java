/*
 * Collects device facts for the tracking data. getAndroidId reads the platform's Android ID.
 * buildDeviceInfo joins brand, model, OS release and a caller-supplied id into one slash-separated
 * string and keeps it in a static field, and getAndroidId's result can serve as that id.
 * getLanguage formats the current locale, and getImei always returns an empty string.
 */
package com.solnorio.android.trackdata.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 打点用的设备信息
 */
public class DeviceInfoUtils {

    /**
     * Static and shared by all callers: null until buildDeviceInfo first runs, then replaced on
     * each call.
     */
    private static String deviceInfo;

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context ctx) {
        // A null context gives an empty string, as does a null ID from the settings provider.
        if (ctx == null) return "";
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 设备描述：品牌/型号/系统版本/androidId，保存供后续读取
     */
    public static String buildDeviceInfo(Context ctx, String androidId) {
        // A blank brand or model becomes UNKNOWN. For example brand "brandA ", model "X1", release
        // "13" and id "abc" give "brandA/X1/13/abc". A null id leaves the string ending in a
        // slash.
        deviceInfo = (TextUtils.isEmpty(Build.BRAND) ? "UNKNOWN" : Build.BRAND.trim())
                + "/" + (TextUtils.isEmpty(Build.MODEL) ? "UNKNOWN" : Build.MODEL.trim())
                + "/" + Build.VERSION.RELEASE
                + "/" + (androidId == null ? "" : androidId);
        return deviceInfo;
    }

    /**
     * 语言，如 zh-CN
     */
    public static String getLanguage(Context ctx) {
        // Uses the context's configuration locale, or the JVM default when there is no context or
        // the locale is null. zh_CN gives "zh-CN"; a country-less "en" gives "en".
        Locale locale = ctx != null ? ctx.getResources().getConfiguration().locale : Locale.getDefault();
        if (locale == null) locale = Locale.getDefault();
        String country = locale.getCountry();
        return TextUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /**
     * IMEI：系统不再对普通应用开放，返回空串
     */
    public static String getImei(Context ctx) {
        return "";
    }
}
