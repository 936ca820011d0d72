// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.js.rewardvideo;

import android.app.Activity;

/** Base of the JS-facing ad bridges: one ad slot, loaded and shown on request, events to the callback. */
public abstract class BaseAdBridge {
    protected final Activity activity;
    protected final String posId;
    protected final AdCallback adCallback;

    protected BaseAdBridge(Activity activity, String posId, AdCallback adCallback) {
        this.activity = activity;
        this.posId = posId;
        this.adCallback = adCallback;
    }

    public abstract void load();

    public abstract void show();

    protected void notifyEvent(String event, String data) {
        if (adCallback != null) {
            adCallback.onEvent(posId, event, data);
        }
    }
}
