/*
 * Pairs a NativeExpressAd native ad with the time it was cached. The constructor sets only those
 * two fields; activtyName stays null until it is assigned.
 */
package com.lornelio.malt.ui.model2;

import com.lornelio.malt.api.model.BaseReqModel;
import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;

public class NativeAdDataWrapper extends BaseReqModel {

    public long cacheTime;
    public NativeExpressAd nativeADData;
    public String activtyName;

    public NativeAdDataWrapper(long cacheTime, NativeExpressAd nativeADData) {
        this.cacheTime = cacheTime;
        this.nativeADData = nativeADData;
    }

}
