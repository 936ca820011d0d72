/*
 * Callbacks for a splash ad: its load, then its show, click and close events.
 */
package com.pelvavik.fusionsdk.ads.splash;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface SplashAdListener extends CommonListener {
    void onSplashAdLoad(SplashAd splashAd);

    void onAdClicked();

    void onAdShow();

    void onAdClosed();
}
