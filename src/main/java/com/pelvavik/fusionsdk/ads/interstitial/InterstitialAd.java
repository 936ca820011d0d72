package com.pelvavik.fusionsdk.ads.interstitial;

import android.app.Activity;

/** A loaded interstitial ad. */
public interface InterstitialAd {
    void show(Activity activity);

    void destroy();
}
