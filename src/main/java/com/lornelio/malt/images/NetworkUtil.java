/*
 * Answers network questions for code that holds no Context by fetching the application context
 * from AppUtils on each call and passing it to LibNetworkUtil or the ConnectivityManager. Every
 * method treats a missing application context as offline, returning false or "NONE" instead of
 * throwing. isConnected and isWifiConnected only forward to isNetworkConnected and isWifi, so
 * either name of a pair gives the same answer.
 */
package com.lornelio.malt.images;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.lornelio.malt.api.common.AppUtils;
import com.solnorio.android.utils.LibNetworkUtil;

/**
 * Network state for callers that hold no Context: the application's context from AppUtils.
 */
public class NetworkUtil {

    /**
     * Read on each call and not stored, so every method sees what AppUtils holds at that moment;
     * it may be null, and each caller checks for that.
     */
    private static Context app() {
        return AppUtils.getApp();
    }

    public static boolean isNetworkConnected() {
        Context context = app();
        return context != null && LibNetworkUtil.isNetworkConnected(context);
    }

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    public static boolean isWifi() {
        Context context = app();
        return context != null && LibNetworkUtil.isWifi(context);
    }

    public static boolean isWifiConnected() {
        return isWifi();
    }

    /** "WIFI", "2G"/"3G"/"4G"/"5G" for a mobile network, "MOBILE" when its generation is unknown, "NONE" offline. */
    public static String getNetworkTypeName() {
        Context context = app();
        if (context == null) {
            return "NONE";
        }
        // A missing service, no active network or a network that is not connected all give "NONE";
        // a connected network that is neither Wi-Fi nor mobile, such as Ethernet, also reports
        // "MOBILE".
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // The radio subtype picks the generation, e.g. NETWORK_TYPE_LTE gives "4G" and
        // NETWORK_TYPE_HSPAP gives "3G"; any subtype not listed, unknown included, falls to
        // "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}
