// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad;

public interface ZjRewardVideoAdListener {
    void onZjAdLoaded(String adId);

    void onZjAdVideoCached();

    void onZjAdShow();

    void onZjAdShowError(ZjAdError error);

    void onZjAdExpose();

    void onZjAdClick();

    void onZjAdReward(String adId);

    void onZjAdTradeId(String tradeId, String tradeKey, boolean verified);

    void onZjAdVideoComplete();

    void onZjAdClose();

    void onZjAdError(ZjAdError error);
}
