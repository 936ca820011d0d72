/*
 * Network callback that turns availability changes into NetWorkEvent posts on the default
 * EventBus: true when a network becomes available and false when one is lost. This is the same
 * event type the connectivity broadcast receiver posts.
 */
package com.lornelio.malt.ui.im.common;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.lornelio.malt.events.NetWorkEvent;

import org.greenrobot.eventbus.EventBus;

@TargetApi(21)
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        EventBus.getDefault().post(new NetWorkEvent(true));
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        EventBus.getDefault().post(new NetWorkEvent(false));
    }

    /**
     * Capability changes post no event.
     */
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
    }
}
