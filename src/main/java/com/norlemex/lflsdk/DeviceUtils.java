/*
 * Static helpers that each read one device fact fresh on every call, with no state kept. Battery
 * facts come from the sticky ACTION_BATTERY_CHANGED broadcast; the rest come from Build, the
 * resources' configuration and display metrics, TelephonyManager, and JVM proxy properties. Where
 * the code checks for missing data, it returns -1, 0 or "" instead.
 */
package com.norlemex.lflsdk;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * Device facts the page asks for through DeviceInfoBridge. Facts the app may not read (no
 * permission) or the device does not have come back empty.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    private static Intent batteryIntent(Context context) {
        // Registering a null receiver registers nothing and returns the last sticky battery
        // intent, or null if none was sent, so there is nothing to unregister.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** battery level in percent, -1 if unknown */
    public static int getBatteryLevel(Context context) {
        Intent intent = batteryIntent(context);
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Level is scaled to percent, e.g. level 45 of scale 50 gives 45*100/50 = 90. A missing
        // extra, or a scale of zero, gives -1 instead of dividing by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /** BatteryManager.BATTERY_STATUS_* (1 unknown, 2 charging, 3 discharging, 4 not charging, 5 full) */
    public static int getBatteryStatus(Context context) {
        Intent intent = batteryIntent(context);
        return intent == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
    }

    /** 0 not plugged, 1 AC, 2 USB, 4 wireless */
    public static int getChargeType(Context context) {
        Intent intent = batteryIntent(context);
        return intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }

    public static String getCpuAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        // The first entry is the ABI the device prefers; an empty list gives "".
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    public static boolean isTablet(Context context) {
        // Size constants ascend, so after masking, both large and xlarge screens count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** the SIM's serial number (ICCID), "" without READ_PHONE_STATE or SIM */
    public static String getSimSerialNumber(Context context) {
        // The permission is checked first, and SecurityException is still caught because the
        // system can refuse this call even when the permission is granted.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = tm == null ? null : tm.getSimSerialNumber();
            return serial == null ? "" : serial;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getBasebandVersion() {
        String radio = Build.getRadioVersion();
        return radio == null ? "" : radio;
    }

    public static boolean isProxyEnabled(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // A proxy counts only when both host and port are set and the port is not "-1".
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }

    public static boolean isRooted() {
        // Any of these su or Superuser paths existing counts as rooted; otherwise a build signed
        // with test-keys does.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /** MCC+MNC of the SIM's operator, "" if none */
    public static String getOperatorCode(Context context) {
        // Returns "" when there is no telephony service or no operator code.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    /** "width*height" in pixels */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** Configuration.ORIENTATION_* (1 portrait, 2 landscape) */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
