/*
 * Links one reward video placement to script callbacks. loadAd builds an AdCode from the params
 * and user id and starts a FusionAdSDK load with this object as listener. Each listener method
 * then sends its event to the callback as progress data. The state field drives the flow: 0 idle,
 * 2 loading, 1 an ad held in cachedAd, 3 shown. loadAndShow shows the cached ad or loads with
 * autoShow set, and the load callback then calls loadAndShow again to show it.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.os.Handler;

import com.github.wendux.dsbridge.CompletionHandler;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.pelvavik.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdBridge implements RewardVideoAdListener {
    public AdCode adCode;
    public JSONObject params;
    public String adKey;
    public String codeId;
    public String userId;
    /**
     * Every event casts this to CompletionHandler, so any other JsCallback implementation throws
     * ClassCastException.
     */
    public JsCallback<JSONObject> callback;
    public int state = 0;
    public boolean autoShow = false;
    public Activity activity;
    /**
     * Bound to the Looper of the thread that builds the bridge, which must have one; the reload
     * timeout runs on that thread.
     */
    public Handler handler = new Handler();
    public TypedHolder<RewardVideoAd> cachedAd;
    public Runnable timeoutTask;

    public RewardVideoAdBridge(String userId) {
        this.userId = userId;
    }

    public void loadAndShow(final Activity activity, final JSONObject params, JsCallback<JSONObject> callback) {
        this.codeId = params.optString("code_id");
        this.callback = callback;
        this.activity = activity;
        this.params = params;
        // In state 1 it shows the cached ad on the UI thread unless the activity is finishing. Any
        // other state sets autoShow and goes through loadAd.
        if (state == 1) {
            if (cachedAd != null && cachedAd.value != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            cachedAd.value.show(activity);
                        }
                    }
                });
            }
        } else {
            autoShow = true;
            loadAd(activity, params);
        }
    }

    public void loadAd(final Activity activity, JSONObject params) {
        if (activity.isFinishing()) {
            return;
        }
        this.activity = activity;
        this.params = params;

        String codeId = params.optString("code_id");
        this.codeId = codeId;
        // State 1 only re-sends onAdLoad for the cached ad, and state 0 starts a load. Calls made
        // while loading or after a show (states 2 and 3) do nothing.
        if (this.state == 1) {
            Map<String, Object> resp = PrefUtils.singletonMap("event", "onAdLoad");
            resp.put("ad", AdUtils.buildAdJson(codeId, this.adKey));
            JsCallback<JSONObject> callback = this.callback;
            if (callback != null) {
                JSONObject resObj = new JSONObject(resp);
                ((CompletionHandler) callback).setProgressData(resObj);
            }
        } else if (this.state == 0) {
            String ext = params.optString("ext", null);
            // Orientation defaults to 1, and ext stays null when absent so the builder receives it
            // only when the params carry it.
            int orientation = params.optInt("orientation", 1);
            AdCode.Builder builder = new AdCode.Builder();
            builder.setCodeId(codeId);
            builder.setOrientation(orientation);
            if (userId != null) {
                builder.setUserId(userId);
            }
            if (ext != null) {
                builder.setExt(ext);
            }
            adCode = builder.build();
            // State moves to 2 before the SDK call, so a repeat loadAd is ignored. It also keeps a
            // load callback that fires during the call from having its state 1 overwritten.
            this.state = 2;
            FusionAdSDK.loadRewardVideoAd(activity, this.adCode, this);
        }
    }

    @Override
    public void onAdShow() {
        // Cancels the pending 30-minute reload so it does not replace an ad that has been shown.
        if (timeoutTask != null && handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        state = 3;
        cachedAd = null;

        Map<String, Object> resp = PrefUtils.singletonMap("event", "onAdShow");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
    }

    @Override
    public void onAdClicked() {
        Map<String, Object> resp = PrefUtils.singletonMap("event", "onAdClicked");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
    }

    @Override
    public void onAdClosed() {
        Map<String, Object> resp = PrefUtils.singletonMap("event", "onAdClosed");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
        // Hands this bridge and its codeId to AdManager's removeFeedListener once the ad closes;
        // onError does the same.
        AdManager.getInstance().removeFeedListener(this.codeId, this);
    }

    @Override
    public void onError(int type, int code, String msg) {
        Map<String, Object> resp = new HashMap<>();
        resp.put("event", "onError");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        resp.put("type", type);
        resp.put("code", code);
        resp.put("msg", msg);
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
        AdManager.getInstance().removeFeedListener(codeId, this);
    }

    @Override
    public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
        state = 1;
        // The key is "A" followed by the current epoch milliseconds, so each loaded ad gets a new
        // key that its later events report.
        adKey = "A" + System.currentTimeMillis();
        TypedHolder<RewardVideoAd> holder = new TypedHolder<>();
        System.currentTimeMillis();
        holder.value = rewardVideoAd;
        holder.tag = adKey;
        cachedAd = holder;

        Map<String, Object> resp = PrefUtils.singletonMap("event", "onAdLoad");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
        if (autoShow) {
            if (activity != null && params != null && callback != null) {
                // State is now 1, so this call shows the ad that was just cached.
                loadAndShow(activity, params, callback);
            }
        } else if (activity != null && params != null) {
            // Drop and reload the cached ad if it has not been shown within 30 minutes
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Reloads only if the ad is still cached. Resetting state to 0 first is
                    // needed, because in state 1 loadAd would only re-send onAdLoad.
                    if (cachedAd != null && cachedAd.value != null) {
                        cachedAd = null;
                        state = 0;
                        loadAd(activity, params);
                    }
                }
            };
            handler.postDelayed(timeoutTask, 1800000L);
        }
    }

    @Override
    public void onVideoComplete() {
        Map<String, Object> resp = PrefUtils.singletonMap("event", "onVideoComplete");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
    }

    @Override
    public void onReward(String str) {
        Map<String, Object> resp = PrefUtils.singletonMap("event", "onReward");
        resp.put("ad", AdUtils.buildAdJson(codeId, adKey));
        // Forwards the string the SDK passes to onReward as track_id.
        resp.put("track_id", str);
        if (callback != null) {
            ((CompletionHandler) callback).setProgressData(new JSONObject(resp));
        }
    }
}
