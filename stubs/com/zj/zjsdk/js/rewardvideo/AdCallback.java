// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.js.rewardvideo;

/** Receives the events of an ad bridge: the event name and its payload. */
public interface AdCallback {
    void onEvent(String posId, String event, String data);
}
