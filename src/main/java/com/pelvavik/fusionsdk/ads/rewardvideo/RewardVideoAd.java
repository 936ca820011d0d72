package com.pelvavik.fusionsdk.ads.rewardvideo;

import android.app.Activity;

/** A loaded reward video ad. */
public interface RewardVideoAd {
    void show(Activity activity);
}
