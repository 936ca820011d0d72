/*
 * Reports whether the device's active network is connected and whether that network is Wi-Fi, with
 * isNetworkAvailable, isConnected and isWifiConnected as aliases.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device: connected at all, and connected through Wi-Fi.
 */
public class LibNetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        // Looks the service up through the application context, so the caller's context is not
        // passed on to it.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no active network, so both checks return false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Requires the active network to be connected and of Wi-Fi type; a connected cellular
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }
}
