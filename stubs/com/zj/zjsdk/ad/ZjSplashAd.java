// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/** A splash slot: fetchAndShowIn answers onZjAdError (no ad), on the main thread. */
public class ZjSplashAd {
    private final ZjSplashAdListener listener;
    private final String posId;

    /** @param fetchDelay how long to wait for an ad, ms (0: the SDK's default) */
    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String posId, int fetchDelay) {
        this.listener = listener;
        this.posId = posId;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onZjAdError(new ZjAdError(ZjAdError.NO_AD, "no ad for " + posId)));
        }
    }
}
