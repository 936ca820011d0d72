/*
 * Process-wide cache of loaded ads keyed by ad code id, reached through a lazily created
 * singleton; reward video ads are kept one per code, native express ads as a list per code.
 */
package com.norlemex.lflsdk;

import com.pelvavik.fusionsdk.ads.nativ.NativeExpressAd;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdCache {

    public Map<String, TypedHolder<RewardVideoAd>> rewardVideoAds = new HashMap<>();
    public void putRewardVideo(String codeId, RewardVideoAd obj) {
        TypedHolder<RewardVideoAd> h = new TypedHolder<>();
        System.currentTimeMillis();
        h.value = obj;
        rewardVideoAds.put(codeId, h);
    }

    public static volatile AdCache instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if(instance == null)
                    instance = new AdCache();
            }
        }
        return instance;
    }

    public Map<String, List<TypedHolder<NativeExpressAd>>> nativeAds = new HashMap<>();

    /**
     * Returns null when no list is stored for the code id.
     */
    public List<TypedHolder<NativeExpressAd>> getNativeAds(String codeId) {
        if (nativeAds != null) {
            return nativeAds.get(codeId);
        }
        return null;
    }

}
