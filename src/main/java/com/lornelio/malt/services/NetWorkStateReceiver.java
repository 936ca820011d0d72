/*
 * Handles network-change broadcasts. On each one it logs the network type, records in AppSdk
 * whether Wi-Fi is connected, and starts the default tasks when it is.
 */
package com.lornelio.malt.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.TaskStarter;
import com.lornelio.malt.utils.LogUploader;
import com.solnorio.android.common.Logger2;

/**
 * 关于网络状态变化的监听器
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //是否wifi
        boolean isWifi = NetworkUtil.isWifiConnected();
        // Logs the current network type name to the uploaded log on every broadcast, whether or
        // not Wi-Fi changed.
        LogUploader.logInfo("网络环境：" + NetworkUtil.getNetworkTypeName());

        Logger2.log("网络状态发生变化 -> is Wi-Fi " + isWifi);

        //更新SDK中的记录
        AppSdk.setWifi(isWifi);

        //在wifi中启动Task
        if( isWifi ){
            // Tasks are only started here. Losing Wi-Fi just updates the AppSdk flag.
            TaskStarter.startDefault();
        }
    }
}
