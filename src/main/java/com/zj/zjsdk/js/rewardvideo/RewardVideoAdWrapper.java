/*
 * Connects one reward video ad to the bridge it extends. The wrapper builds a ZjRewardVideoAd with
 * itself as the listener, and load and show pass straight to it. Every SDK callback is passed on
 * to notifyEvent as an event name plus a string payload. The click, loaded, reward and trade-id
 * callbacks also send a broadcast with the action ZJSDK_Message, limited to the app's own package,
 * carrying an event extra and, where there is one, an id under adId.
 */
package com.zj.zjsdk.js.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardVideoAdWrapper extends BaseAdBridge implements ZjRewardVideoAdListener {
    ZjRewardVideoAd rewardVideoAd;

    RewardVideoAdWrapper(Activity activity, String posId, AdCallback adCallback) {
        super(activity, posId, adCallback);
        rewardVideoAd = new ZjRewardVideoAd(activity, posId, this);
    }

    /**
     * The reward user id, name and amount are set on the ad right after it is created, so they are
     * in place before load can be called on this wrapper.
     */
    RewardVideoAdWrapper(Activity activity, String posId, String userId, String rewardName, int rewardAmount, AdCallback adCallback) {
        super(activity, posId, adCallback);
        rewardVideoAd = new ZjRewardVideoAd(activity, posId, this);
        rewardVideoAd.setUserId(userId);
        rewardVideoAd.setRewardName(rewardName);
        rewardVideoAd.setRewardAmount(rewardAmount);
    }

    @Override
    public final void load() {
        // Both load and show do nothing when the ad field is null.
        if (rewardVideoAd != null) {
            rewardVideoAd.loadAd();
        }
    }

    @Override
    public final void show() {
        if (rewardVideoAd != null) {
            rewardVideoAd.showAD();
        }
    }

    @Override
    public final void onZjAdClick() {
        // The broadcast event names for click, loaded and reward carry a 1 suffix that the
        // notifyEvent names do not, so receivers of the broadcast and of notifyEvent match on
        // different strings.
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdClick1");
        activity.sendBroadcast(intent);
        notifyEvent("onZjAdClick", "");
    }

    @Override
    public final void onZjAdClose() {
        notifyEvent("onZjAdClose", "");
    }

    @Override
    public final void onZjAdError(ZjAdError error) {
        // The payload is the SDK's error message; a failure at show time is reported under its own
        // event name below.
        notifyEvent("onZjAdError", error.getErrorMsg());
    }

    @Override
    public final void onZjAdExpose() {
        notifyEvent("onZjAdExpose", "");
    }

    @Override
    public final void onZjAdLoaded(String adId) {
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdLoaded1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
        notifyEvent("onZjAdLoaded", adId);
    }

    @Override
    public final void onZjAdReward(String adId) {
        Log.d("test", "onZjAdRewardback");
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdReward1");
        intent.putExtra("adId", adId);
        activity.sendBroadcast(intent);
        notifyEvent("onZjAdReward", adId);
    }

    @Override
    public final void onZjAdShow() {
        notifyEvent("onZjAdShow", "");
    }

    @Override
    public final void onZjAdShowError(ZjAdError error) {
        notifyEvent("onZjAdShowError", error.getErrorMsg());
    }

    @Override
    public final void onZjAdTradeId(String tradeId, String tradeKey, boolean verified) {
        // The trade id goes into the adId extra, the same key the loaded and reward broadcasts use
        // for the ad id.
        Intent intent = new Intent();
        intent.setAction("ZJSDK_Message");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("event", "onZjAdTradeId");
        intent.putExtra("adId", tradeId);
        activity.sendBroadcast(intent);
        // Example: trade id t1, key k1 and verified true give a JSON object with trade_id t1,
        // trade_key k1 and is_verity true. If a put throws, the exception is printed and the
        // object built so far is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("trade_id", tradeId);
            json.put("trade_key", tradeKey);
            json.put("is_verity", verified);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notifyEvent("onZjAdTradeId", json.toString());
    }

    @Override
    public final void onZjAdVideoCached() {
        notifyEvent("onZjAdVideoCached", "");
    }

    @Override
    public final void onZjAdVideoComplete() {
        notifyEvent("onZjAdVideoComplete", "");
    }
}
