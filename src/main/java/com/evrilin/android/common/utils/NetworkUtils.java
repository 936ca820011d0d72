/*
 * Reads the active network from ConnectivityManager and reduces it to one of three strings;
 * availability just means the type is not NONE.
 */
package com.evrilin.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询。
 */
public final class NetworkUtils {

    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_MOBILE = "MOBILE";
    public static final String TYPE_NONE = "NONE";

    private NetworkUtils() {
    }

    /** 当前网络类型：WIFI、MOBILE 或 NONE（无连接） */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as NONE.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected non-Wi-Fi type, not only cellular, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return !TYPE_NONE.equals(getNetworkType(context));
    }
}
