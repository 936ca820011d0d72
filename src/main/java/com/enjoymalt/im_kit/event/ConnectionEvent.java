package com.enjoymalt.im_kit.event;

/**
 * The network or socket connection came up or went down.
 */
public class ConnectionEvent {
    private final boolean connected;

    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
