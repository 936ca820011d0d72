/*
 * Wraps the cast SDK's service manager and player for one activity. browse starts a network search
 * whose results replace the kept device list and go to the search listener. connect hands a device
 * to the player, whose connect callbacks record the connected device and tell the connect
 * listener. Listeners can be replaced at any time: each callback reads the current one and skips
 * the call when it is null.
 */
package com.lornelio.ttslecast.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sharing to a TV through the cast SDK: searches the network for TVs (browse), keeps the
 * ones found, connects to one and tells the search and connect listeners what happened.
 */
public class ShareScreenManager {

    public interface SearchListener {
        void onDevicesFound(List<LelinkServiceInfo> list);

        void onNoDevice();

        void onSearchFailed();
    }

    public interface ConnectListener {
        void onConnected(LelinkServiceInfo model);

        void onError(String message);

        void onDisconnected();
    }

    /** The outcome of a cast. */
    public interface Callback {
        void onSuccess(LelinkServiceInfo serviceInfo);

        void onError(String error);

        void onComplete();
    }

    private final Activity activity;
    private final ILelinkServiceManager serviceManager;
    private final LelinkPlayer player;
    /**
     * Devices from the last successful search. Callers only get copies, so only a later search
     * changes this list.
     */
    private final List<LelinkServiceInfo> devices = new ArrayList<>();
    /**
     * The device the player last reported as connected, null after any disconnect. isConnected and
     * disconnect both go by it.
     */
    private LelinkServiceInfo connected;
    private SearchListener searchListener;
    private ConnectListener connectListener;

    public ShareScreenManager(Activity activity) {
        this.activity = activity;
        serviceManager = LelinkServiceManager.getInstance(activity.getApplicationContext());
        serviceManager.setLelinkSetting(new LelinkSetting.LelinkSettingBuilder("YOUR_APP_ID", "YOUR_APP_SECRET").build());
        player = new LelinkPlayer(activity.getApplicationContext());
        player.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo serviceInfo, int extra) {
                // Recorded before the listener is told, so isConnected already returns true for
                // this device inside onConnected.
                connected = serviceInfo;
                if (connectListener != null) {
                    connectListener.onConnected(serviceInfo);
                }
            }

            @Override
            public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
                connected = null;
                if (connectListener == null) {
                    return;
                }
                // Only a plain disconnect is reported as one; any other reason goes to onError
                // with a fixed message. Either way, connected has already been cleared.
                if (what == IConnectListener.CONNECT_INFO_DISCONNECT) {
                    connectListener.onDisconnected();
                } else {
                    connectListener.onError("连接失败");
                }
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    public void setConnectListener(ConnectListener listener) {
        this.connectListener = listener;
    }

    public void browse() {
        // Each browse call sets a new browse listener, replacing the one from any earlier call.
        serviceManager.setOnBrowseListener((resultCode, list) -> {
            if (resultCode == IBrowseListener.BROWSE_SUCCESS) {
                // A success replaces the list instead of adding to it. An empty or null result
                // reports onNoDevice, and otherwise the listener gets a copy of the list.
                devices.clear();
                if (list != null) {
                    devices.addAll(list);
                }
                if (searchListener != null) {
                    if (devices.isEmpty()) {
                        searchListener.onNoDevice();
                    } else {
                        searchListener.onDevicesFound(new ArrayList<>(devices));
                    }
                }
            } else if (resultCode != IBrowseListener.BROWSE_STOP && searchListener != null) {
                // A stopped search is not reported as a failure; every other non-success result
                // code is.
                searchListener.onSearchFailed();
            }
        });
        serviceManager.browse(0);
    }

    public void stopSearch() {
        serviceManager.stopBrowse();
    }

    public List<LelinkServiceInfo> getDevices() {
        return new ArrayList<>(devices);
    }

    public boolean hasDevices() {
        return !devices.isEmpty();
    }

    public boolean isConnected(LelinkServiceInfo info) {
        // Devices match by uid, so a different object for the same TV still counts as connected. A
        // null on either side gives false.
        return connected != null && info != null && TextUtils.equals(connected.getUid(), info.getUid());
    }

    public void connect(LelinkServiceInfo info) {
        player.connect(info);
    }

    /** Drops the current connection; the connect listener hears onDisconnected. */
    public void disconnect() {
        // With nothing connected there is nothing to drop, and no callback is made.
        if (connected == null) {
            return;
        }
        player.disConnect(connected);
        // Cleared and reported here, without waiting for the player's disconnect callback.
        connected = null;
        if (connectListener != null) {
            connectListener.onDisconnected();
        }
    }

    /** Opens the system page where the user lets the app draw over other apps. */
    public void requestPermission() {
        // The package: URI opens this app's own entry of the overlay setting.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
