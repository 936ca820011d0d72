/*
 * Pairs a ZjNativeAdData native ad with the time it was cached. The constructor sets only those
 * two fields; activtyName stays null until it is assigned.
 */
package com.lornelio.malt.ui.model2;

import com.lornelio.malt.api.model.BaseReqModel;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;

public class NativeALiyunAdDataWrapper extends BaseReqModel {

    public long cacheTime;
    public ZjNativeAdData nativeADData;
    public String activtyName;

    public NativeALiyunAdDataWrapper(long cacheTime, ZjNativeAdData nativeADData) {
        this.cacheTime = cacheTime;
        this.nativeADData = nativeADData;
    }

}
