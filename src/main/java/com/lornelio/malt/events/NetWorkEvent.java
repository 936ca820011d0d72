/*
 * Carries one connectivity flag, isConnected, set by the constructor.
 */
package com.lornelio.malt.events;

/**
 * 监听网络状态
 */

public class NetWorkEvent {

    public boolean isConnected;

    public NetWorkEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
