package com.pelvavik.fusionsdk.ads.rewardvideo;

import com.pelvavik.fusionsdk.ads.CommonListener;

public interface RewardVideoAdListener extends CommonListener {
    void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onVideoComplete();

    /** @param trackId the id of the reward, for the server to check */
    void onReward(String trackId);
}
