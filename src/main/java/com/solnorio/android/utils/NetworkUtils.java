/*
 * Reports whether the connectivity service has an active network that is also available, and
 * returns false when none is active.
 */
package com.solnorio.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo active = getActiveNetworkInfo( context );
        return active != null && active.isAvailable();
    }

    /**
     * Returns null when no default network is active.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

}
