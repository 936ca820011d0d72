// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad.natives;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zj.zjsdk.ad.ZjAdError;

/** A native (feed) ad slot: loadAd answers onZjAdError (no ad), on the main thread. */
public class ZjNativeAd {
    private final String posId;
    private final ZjNativeAdListener listener;

    public ZjNativeAd(Activity activity, String posId, ZjNativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> listener.onZjAdError(new ZjAdError(ZjAdError.NO_AD, "no ad for " + posId)));
        }
    }
}
