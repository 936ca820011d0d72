/*
 * Loads and shows a reward video ad on behalf of JavaScript. loadAd builds an AdCode from the JSON
 * request and starts the load, with this handler as the listener. Each SDK callback sends an event
 * carrying codeId and adGroupId to jsCallback as progress data. onRewardVideoAdLoad also stores
 * the loaded ad in AdCache under codeId and creates the group id. Closing or an error passes
 * codeId and this handler to AdManager's removeNativeListener.
 */
package com.norlemex.lflsdk;

import android.app.Activity;

import com.github.wendux.dsbridge.CompletionHandler;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoHandler implements RewardVideoAdListener {
    public AdCode adCode;
    public String codeId;
    public String adGroupId;
    /**
     * showAd acts only when this holds a non-null ad.
     */
    public TypedHolder<RewardVideoAd> rewardAd;

    public JsCallback<JSONObject> jsCallback;

    /**
     * user_id falls back to the userId argument when the key is absent, ext falls back to null and
     * orientation to 1. jsCallback is stored before loading so the load callbacks can report to
     * it.
     */
    public void loadAd(Activity activity, String userId, JSONObject data, JsCallback<JSONObject> jsCallback) {
        codeId = data.optString("code_id");
        String uid = data.optString("user_id", userId);
        String ext = data.optString("ext", null);
        int orientation = data.optInt("orientation", 1);
        this.jsCallback = jsCallback;

        AdCode.Builder builder = new AdCode.Builder();
        builder.setCodeId(codeId);
        builder.setOrientation(orientation);
        if (uid != null)
            builder.setUserId(uid);
        if (ext != null)
            builder.setExt(ext);
        adCode = builder.build();

        // For a finishing activity no load starts, and no event, not even onError, is sent.
        if (!activity.isFinishing())
            FusionAdSDK.loadRewardVideoAd(activity, adCode, this);
    }

    public void showAd(final Activity activity, JSONObject data) {
        // codeId is replaced by the show request's value, so later events report that id.
        codeId = data.optString("code_id");
        if (rewardAd != null && rewardAd.value != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because the activity may start finishing
                    // between posting and running.
                    if (!activity.isFinishing())
                        rewardAd.value.show(activity);
                }
            });
        }
    }

    @Override
    public void onAdClicked() {
        Map<String, Object> map = PrefUtils.singletonMap("event", "onAdClicked");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onAdClosed() {
        Map<String, Object> map = PrefUtils.singletonMap("event", "onAdClosed");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
        // Deregistration happens only after the close event has been sent.
        AdManager.getInstance().removeNativeListener(codeId, this);
    }

    @Override
    public void onAdShow() {
        Map<String, Object> map = PrefUtils.singletonMap("event", "onAdShow");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onError(int flag, int code, String msg) {
        // Errors are streamed as progress here rather than finishing the call, and they carry the
        // ad ids.
        Map<String, Object> map = PrefUtils.singletonMap("event", "onError");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        map.put("type", flag);
        map.put("code", code);
        map.put("msg", msg);
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
        AdManager.getInstance().removeNativeListener(codeId, this);
    }

    @Override
    public void onReward(String trackId) {
        Map<String, Object> map = PrefUtils.singletonMap("event", "onReward");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        // The SDK's trackId is passed through unchanged under track_id.
        map.put("track_id", trackId);
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
        AdCache.getInstance().putRewardVideo(codeId, rewardVideoAd);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("event", "onAdLoad");

        // adGroupId stays null until this runs, so events before a load pass a null group. Each
        // load replaces it with "A" plus the current milliseconds.
        this.adGroupId = "A" + System.currentTimeMillis();
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }

    @Override
    public void onVideoComplete() {
        Map<String, Object> map = PrefUtils.singletonMap("event", "onVideoComplete");
        map.put("ad", AdUtils.buildAdJson(codeId, adGroupId));
        if (jsCallback != null)
            ((CompletionHandler) jsCallback).setProgressData(new JSONObject(map));
    }
}
