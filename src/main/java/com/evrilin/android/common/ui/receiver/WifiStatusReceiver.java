/*
 * Turns connectivity-change broadcasts into one of three codes for a caller-supplied listener: 0
 * when Wi-Fi is connected, 1 when only mobile data is, and -1 when neither is. On each broadcast
 * it reads both network states from ConnectivityManager, and it reports nothing if either state
 * object is missing; registering the receiver is left to the caller.
 */
package com.evrilin.android.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrilin.android.common.utils.Logger2;

public class WifiStatusReceiver extends BroadcastReceiver {

    private ConnectionListener listener;

    public WifiStatusReceiver(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, so registering for extra actions produces no callbacks.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            try {
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // The three checks below are mutually exclusive, so each handled broadcast yields
                // exactly one callback; Wi-Fi wins when both are up, e.g. Wi-Fi plus mobile gives
                // 0.
                if (mobNetInfo != null && wifiNetInfo != null) {
                    boolean isMobNetConn = mobNetInfo.isConnected();
                    boolean isWiFiNetConn = wifiNetInfo.isConnected();
                    Logger2.logInfo(WifiStatusReceiver.class, "onReceive mobNetInfo   " + isMobNetConn
                            + "   wifiNetInfo  " + isWiFiNetConn);
                    // 连接WiFi时
                    if (wifiNetInfo.isConnected()) {
                        listener.onNetworkChanged(0);
                    }
                    // 连接移动网络时
                    if (mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                        listener.onNetworkChanged(1);
                    }
                    // 网络断开时
                    if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                        listener.onNetworkChanged(-1);
                    }
                }
            } catch (Exception e) {
                // Any failure, a null listener included, is only logged, and the listener misses
                // that change.
                Logger2.logError(e);
            }
        }
    }

    public interface ConnectionListener {

        /**
         * 网络变化
         * @param netType 网络类型。0 wifi网络 1 移动数据 -1 无网络
         */
        void onNetworkChanged(int netType);

    }
}
