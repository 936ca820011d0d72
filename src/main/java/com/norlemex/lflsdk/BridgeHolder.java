package com.norlemex.lflsdk;

/**
 * Carries the download of a web resource package into the UnzipTask that unpacks it.
 */
public class BridgeHolder implements BridgeMarker {

    public final LflSdkCore.WebBridge bridge;

    public BridgeHolder(LflSdkCore.WebBridge bridge) {
        this.bridge = bridge;
    }
}
