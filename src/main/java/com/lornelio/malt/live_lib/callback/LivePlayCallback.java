/*
 * Callback telling the caller whether starting to play a stream succeeded or failed.
 */
package com.lornelio.malt.live_lib.callback;

public interface LivePlayCallback {
    void onPlaySuccess();
    void onPlayFailure();
}
