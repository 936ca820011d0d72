/*
 * Routes ad requests, given as JSON parameters, to ad objects keyed by their "code_id" field, and
 * keeps those objects in maps held by a lazily created singleton. Feed requests go to
 * RewardVideoAdBridge lists, native requests to RewardVideoHandler lists, and express requests to
 * one NativeExpressAdHandler per code. That handler is later looked up again for showing,
 * clicking, removing and destroying. The express show, click, render and close calls expect
 * loadExpressAd to have run for the same code, since they call the looked-up handler directly. The
 * maps are plain HashMaps with no locking.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.model.AdCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * RewardVideoHandler lists per code id, used by loadNativeAd, showNativeAd and
     * removeNativeListener.
     */
    public Map<String, List<RewardVideoHandler>> nativeAdListeners = new HashMap<>();
    /**
     * RewardVideoAdBridge lists per code id, used by the feed methods; loadFeedAdWithListener
     * appends to them and removeFeedListener takes entries out.
     */
    public Map<String, List<RewardVideoAdBridge>> feedListeners = new HashMap<>();

    /**
     * One express handler per code id; a later loadExpressAd for the same code replaces the
     * earlier one.
     */
    public Map<String, NativeExpressAdHandler> expressAds = new HashMap<>();

    public static volatile AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null)
                    instance = new AdManager();
            }
        }
        return instance;
    }

    /**
     * Reuses the first stored bridge whose state is not 3 and loads into it; if every stored
     * bridge is in state 3, nothing is loaded. With no stored list, or with an empty code id, a
     * new bridge is created, loaded and made the only entry, replacing any list already there (an
     * empty code id is stored under the empty key).
     */
    public void loadFeedAd(Activity context, String mygid, JSONObject adParams) {

        String codeId = adParams.optString("code_id");
        if (!TextUtils.isEmpty(codeId) && feedListeners.get(codeId) != null && feedListeners.get(codeId).size() > 0) {
            for (RewardVideoAdBridge bridge : feedListeners.get(codeId)) {
                if (bridge.state == 3) {
                    continue;
                }
                bridge.loadAd(context, adParams);
                break;
            }
        } else {
            RewardVideoAdBridge bridge = new RewardVideoAdBridge(mygid);
            bridge.loadAd(context, adParams);
            List<RewardVideoAdBridge> listeners = new ArrayList<>();
            listeners.add(bridge);
            feedListeners.put(codeId, listeners);
        }
    }

    /**
     * Loads and shows through the first stored bridge whatever its state, or else through a new
     * bridge that starts a fresh list; either way one more bridge is then preloaded and appended.
     * Each call therefore grows the list by one: three calls on a new code give [b1,b2], then
     * three, then four bridges.
     */
    public void loadFeedAdWithListener(Activity context, String mygid, JSONObject adParams, JsCallback<JSONObject> callback) {
        boolean done = false;
        String codeId = adParams.optString("code_id");
        if (!TextUtils.isEmpty(codeId) && feedListeners.get(codeId) != null && feedListeners.get(codeId).size() > 0) {
            for (RewardVideoAdBridge bridge : feedListeners.get(codeId)) {
                bridge.loadAndShow(context, adParams, callback);
                done = true;
                break;
            }
        }
        if (!done) {
            RewardVideoAdBridge bridge = new RewardVideoAdBridge(mygid);
            List<RewardVideoAdBridge> listeners = new ArrayList<>();
            listeners.add(bridge);
            feedListeners.put(codeId, listeners);
            bridge.loadAndShow(context, adParams, callback);
        }
        // 提前把下一广告也加载
        RewardVideoAdBridge bridge = new RewardVideoAdBridge(mygid);
        // The list lookup below cannot be null, because both branches above leave a list under
        // codeId.
        bridge.loadAd(context, adParams);
        feedListeners.get(codeId).add(bridge);
    }

    /**
     * Shows only through the first handler stored for the code; does nothing when none was loaded.
     */
    public void showNativeAd(Activity context, JSONObject adParams) {
        String codeId = adParams.optString("code_id");
        if (!TextUtils.isEmpty(codeId) && nativeAdListeners.get(codeId) != null && nativeAdListeners.get(codeId).size() > 0) {
            for (RewardVideoHandler bridge : nativeAdListeners.get(codeId)) {
                bridge.showAd(context, adParams);
                break;
            }
        }
    }

    public void removeFeedListener(String codeId, RewardVideoAdBridge listener) {
        if (!TextUtils.isEmpty(codeId) && feedListeners.get(codeId) != null) {
            feedListeners.get(codeId).remove(listener);
        }
    }

    public void removeNativeListener(String codeId, RewardVideoHandler listener) {
        if (!TextUtils.isEmpty(codeId) && nativeAdListeners.get(codeId) != null) {
            nativeAdListeners.get(codeId).remove(listener);
        }
    }

    /**
     * Works like loadFeedAd but with no state check: the first stored handler takes the load and
     * the callback, otherwise a new handler starts a fresh list.
     */
    public void loadNativeAd(Activity context, String mygid, JSONObject adParams, JsCallback<JSONObject> callback) {
        String codeId = adParams.optString("code_id");
        if (!TextUtils.isEmpty(codeId) && nativeAdListeners.get(codeId) != null && nativeAdListeners.get(codeId).size() > 0) {
            for (RewardVideoHandler bridge : nativeAdListeners.get(codeId)) {
                bridge.loadAd(context, mygid, adParams, callback);
                break;
            }
        } else {
            RewardVideoHandler bridge = new RewardVideoHandler();
            bridge.loadAd(context, mygid, adParams, callback);
            List<RewardVideoHandler> listeners = new ArrayList<>();
            listeners.add(bridge);
            nativeAdListeners.put(codeId, listeners);
        }
    }

    /**
     * Builds the SDK request from code_id, count (default 1) and the accepted express view size w
     * by h (0 when absent, through optInt). The handler itself is passed to the SDK load call and
     * keeps the callback and the AdCode.
     */
    public void loadExpressAd(Activity context, JSONObject adParams, JsCallback<JSONObject> callback) {
        NativeExpressAdHandler adHandler = new NativeExpressAdHandler();
        String codeId = adParams.optString("code_id");
        adHandler.jsCallback = callback;
        adHandler.codeId = adParams.optString("code_id");
        int adCount = adParams.optInt("count", 1);
        int width = adParams.optInt("w");
        int height = adParams.optInt("h");
        adHandler.adCode = new AdCode.Builder()
                .setCodeId(adHandler.codeId)
                .setExpressViewAcceptedSize(width, height)
                .setAdCount(adCount)
                .build();
        FusionAdSDK.loadNativeExpressAd(context, adHandler.adCode, adHandler);
        // The handler is stored so the show, click, render and close methods can find it by code
        // id.
        expressAds.put(codeId, adHandler);
    }

    /**
     * Expects the code id nested at view.ad.code_id and returns quietly when view is absent; the
     * whole parameter object goes to the handler's render method.
     */
    public void showExpressAd(Activity context, JSONObject adParams) {
        JSONObject view = adParams.optJSONObject("view");
        if (view == null) return;
        String codeId = view.optJSONObject("ad").optString("code_id");
        NativeExpressAdHandler handler = expressAds.get(codeId);
        handler.render(context, adParams);
    }

    /**
     * Same lookup as showExpressAd, but delegates to the handler's layoutView.
     */
    public void clickExpressAd(Activity context, JSONObject adParams) {
        JSONObject view = adParams.optJSONObject("view");
        if (view == null) return;
        String codeId = view.optJSONObject("ad").optString("code_id");
        NativeExpressAdHandler handler = expressAds.get(codeId);
        handler.layoutView(context, adParams);
    }

    /**
     * Accepts three parameter shapes, checked in the order ad, view, views; the first one present
     * decides. Each matched handler's removeAds gets the whole adParams, so with views it is
     * called once per entry; two entries for the same code call that handler twice.
     */
    public void renderExpressAd(Activity context, JSONObject adParams) {
        JSONObject ad = adParams.optJSONObject("ad");
        JSONObject view = adParams.optJSONObject("view");
        JSONArray views = adParams.optJSONArray("views");
        try {
            if (ad != null) {
                String codeId = ad.optString("code_id");
                NativeExpressAdHandler handler = expressAds.get(codeId);
                handler.removeAds(context, adParams);
            } else if (view != null) {
                String codeId = view.optJSONObject("ad").optString("code_id");
                NativeExpressAdHandler handler = expressAds.get(codeId);
                handler.removeAds(context, adParams);
            } else if (views != null) {
                for (int i = 0; i < views.length(); i++) {
                    // getJSONObject throws JSONException for an entry that is not an object; the
                    // catch below logs it, and the remaining entries are skipped.
                    String codeId = views.getJSONObject(i).optJSONObject("ad").optString("code_id");
                    NativeExpressAdHandler handler = expressAds.get(codeId);
                    handler.removeAds(context, adParams);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors renderExpressAd with the same three parameter shapes, but calls destroyAds on each
     * matched handler.
     */
    public void closeExpressAd(Activity context, JSONObject adParams) {
        JSONObject ad = adParams.optJSONObject("ad");
        JSONObject view = adParams.optJSONObject("view");
        JSONArray views = adParams.optJSONArray("views");
        try {
            if (ad != null) {
                String codeId = ad.optString("code_id");
                NativeExpressAdHandler handler = expressAds.get(codeId);
                handler.destroyAds(context, adParams);
            } else if (view != null) {
                String codeId = view.optJSONObject("ad").optString("code_id");
                NativeExpressAdHandler handler = expressAds.get(codeId);
                handler.destroyAds(context, adParams);
            } else if (views != null) {
                for (int i = 0; i < views.length(); i++) {
                    String codeId = views.getJSONObject(i).optJSONObject("ad").optString("code_id");
                    NativeExpressAdHandler handler = expressAds.get(codeId);
                    handler.destroyAds(context, adParams);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
