// Stand-in for the ZJ ad SDK (vendor download, not served): only the members the project calls. It delivers no ad.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** A reward video slot: loadAd() answers onZjAdError (no ad); showAD() without an ad answers onZjAdShowError. */
public class ZjRewardVideoAd {
    private final Activity activity;
    private final String posId;
    private final ZjRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId;
    private String rewardName;
    private int rewardAmount;

    public ZjRewardVideoAd(Activity activity, String posId, ZjRewardVideoAdListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void loadAd() {
        if (listener != null) {
            handler.post(() -> listener.onZjAdError(new ZjAdError(ZjAdError.NO_AD, "no ad for " + posId)));
        }
    }

    public void showAD() {
        if (listener != null) {
            handler.post(() -> listener.onZjAdShowError(new ZjAdError(ZjAdError.NOT_LOADED, "no ad loaded")));
        }
    }
}
