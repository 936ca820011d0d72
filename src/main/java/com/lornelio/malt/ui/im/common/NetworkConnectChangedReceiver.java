/*
 * Broadcast receiver: on a connectivity-change broadcast it posts the current connected state to
 * the default EventBus as a NetWorkEvent, and on every broadcast it receives it logs the network
 * type name.
 */
package com.lornelio.malt.ui.im.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lornelio.malt.events.NetWorkEvent;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.utils.LogJsonBuilder;
import com.lornelio.malt.utils.LogUploader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            boolean state = NetworkUtil.isNetworkConnected();
            EventBus.getDefault().post(new NetWorkEvent(state));
        }

        // The log entry is written for every action delivered to this receiver, not only
        // connectivity changes, under the IM category with the key status.
        HashMap<String, String> map = new HashMap<>();
        map.put("status", NetworkUtil.getNetworkTypeName());
        LogUploader.writeLog(LogJsonBuilder.buildLogJson("IM", "network_status", map), 2);
    }
}
