/*
 * Interstitial callbacks: the loaded ad, its clicks, showing and closing. Failures come through
 * the inherited onError.
 */
package com.pelvavik.fusionsdk.ads.interstitial;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface InterstitialAdListener extends CommonListener {
    void onInterstitialAdLoad(InterstitialAd interstitialAd);

    void onAdClicked();

    void onAdShow();

    void onAdClosed();
}
