/*
 * Banner callbacks: the loaded ad, showing, clicks with the clicked view, and closing. Failures
 * come through onError.
 */
package com.pelvavik.fusionsdk.ads.banner;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface BannerAdListener extends CommonListener {
    void onBannerAdLoad(BannerAd bannerAd);

    void onAdShow();

    void onAdClicked(View view);

    void onAdClosed();
}
