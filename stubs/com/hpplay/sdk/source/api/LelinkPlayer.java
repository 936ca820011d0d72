// Stand-in for the Lebo/hpplay screen-cast SDK (com.hpplay, vendor download, not served by the registry):
// casts to a receiver. There is no cast service here: connecting fails (the listener hears a disconnect with
// CONNECT_ERROR_FAILED) and playing without a connection reports an error.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {
    public static final int PUSH_ERROR_NOT_CONNECTED = 210000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IConnectListener connectListener;
    private ILelinkPlayerListener playerListener;
    private LelinkPlayerInfo dataSource;
    private LelinkServiceInfo connected;

    public LelinkPlayer(Context context) {
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayerListener(ILelinkPlayerListener listener) {
        playerListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        final IConnectListener l = connectListener;
        if (l != null) main.post(() -> l.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0));
    }

    public boolean disConnect(LelinkServiceInfo info) {
        boolean was = connected != null;
        connected = null;
        return was;
    }

    public void setDataSource(LelinkPlayerInfo info) {
        dataSource = info;
    }

    public void start() {
        final ILelinkPlayerListener l = playerListener;
        if (l != null && (connected == null || dataSource == null)) main.post(() -> l.onError(PUSH_ERROR_NOT_CONNECTED, 0));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
        final ILelinkPlayerListener l = playerListener;
        if (l != null && connected != null) main.post(l::onStop);
    }

    public void release() {
        connected = null;
        dataSource = null;
    }
}
