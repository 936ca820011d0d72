package com.norvabex.sspsdk.ssp.callback;

/**
 * The app's listener of one ad, kept by the player for its controllers (no caller in the tree
 * invokes it yet).
 */
public interface AdCallback {
}
