/*
 * Reports whether a network connection is usable, using the ConnectivityManager from the app-wide
 * context. Any exception while getting the manager or reading the network is logged and treated as
 * no network.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornelio.malt.api.common.AppUtils;
import com.solnorio.android.common.Logger2;

/**
 * 网络工具
 */
public class NetworkUtils {

    private static final String TAG = "i";

    /**
     * 当前网络是否可用
     */
    public static boolean isNetworkAvailable() {
        boolean ret = false;
        try {
            ConnectivityManager mgr = getConnectivityManager();
            if (mgr != null) {
                NetworkInfo info = mgr.getActiveNetworkInfo();
                // Requires the active network to be both available and connected; a network that
                // is only available, or no active network at all, gives false.
                if (info != null && info.isAvailable() && info.isConnected()) {
                    ret = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(TAG, e.getMessage() + "");
        }
        return ret;
    }

    private static ConnectivityManager getConnectivityManager() {
        ConnectivityManager mgr = null;
        try {
            mgr = (ConnectivityManager) AppUtils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.error(TAG, e.getMessage() + "");
        }
        return mgr;
    }

}
