/*
 * Feeds connectivity events into a shared publish trace so that network state during a publish can
 * be read back from its log. Each callback calls its superclass, writes to logcat for some events,
 * and appends one tagged line with the network serialized to JSON. The reporter passed to the
 * constructor is the only state. Capability changes are sorted into Wi-Fi, cellular, other or not
 * validated.
 */
package com.lornelio.malt.tasks.taskimpl;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.lornelio.malt.api.util.GsonUtils;

/**
 * NetworkCallback exists only from API 21, and the annotation records that requirement for lint
 * checks.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    private PublishTraceReporter trace;

    public NetworkChangeCallback(PublishTraceReporter trace) {
        this.trace = trace;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // 当网络可用时调用
        Log.d("UploadPhotoTask", "onAvailable: 网络已连接");
        trace.appendTrace("NetworkCallback_onAvailable_" + GsonUtils.toJson(network));
    }

    @Override
    public void onLosing(@NonNull Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        trace.appendTrace("NetworkCallback_onLosing_" + GsonUtils.toJson(network));
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        trace.appendTrace("NetworkCallback_onUnavailable");
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // 当网络不可用时调用
        Log.e("UploadPhotoTask", "onLost: 网络已断开");
        trace.appendTrace("NetworkCallback_onLost_" + GsonUtils.toJson(network));
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // 当网络的能力发生变化时调用，可以获取网络的最新能力
        // 判断网络是否可用
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // Only validated networks are classified. Wi-Fi is tested before cellular, so a
            // network reporting both transports is recorded as onWifi.
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // 当前网络类型是WiFi
                Log.d("UploadPhotoTask", "onCapabilitiesChanged: 网络类型为wifi");
                trace.appendTrace("NetworkCallback_onWifi_" + GsonUtils.toJson(network));
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                // 当前网络类型是移动蜂窝网络
                Log.d("UploadPhotoTask", "onCapabilitiesChanged: 蜂窝网络");
                trace.appendTrace("NetworkCallback_onNet_" + GsonUtils.toJson(network));
            } else {
                Log.d("UploadPhotoTask", "onCapabilitiesChanged: 其他网络");
                trace.appendTrace("NetworkCallback_onOther_" + GsonUtils.toJson(network));
            }
        } else {
            // Unvalidated updates append only this marker, without serializing the network.
            trace.appendTrace("NetworkCallback_Invalid");
        }
    }


}
