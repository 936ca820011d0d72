/*
 * Callbacks for template native ads: one load call hands over the whole list of ads, then each ad
 * reports its render result, show, click and close.
 */
package com.pelvavik.fusionsdk.ads.nativ;

import android.view.View;

import com.pelvavik.fusionsdk.ads.CommonListener;

import java.util.List;

public interface NativeExpressAdListener extends CommonListener {
    void onNativeExpressAdLoad(List<NativeExpressAd> ads);

    void onAdClicked(NativeExpressAd ad, View view);

    void onAdShow(NativeExpressAd ad);

    void onAdClosed(NativeExpressAd ad);

    void onRenderFail(NativeExpressAd ad);

    void onRenderSuccess(NativeExpressAd ad);
}
