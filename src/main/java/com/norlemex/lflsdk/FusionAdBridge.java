/*
 * Exposes feed-ad loading and showing to WebView JavaScript for one placement. After the
 * "fusionAdSDK" availability check, both calls pass the current activity and the JSON message to
 * the AdManager singleton. show is throttled by a timestamp shared across all instances, and it
 * reports an unavailable SDK as an onError progress event.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.github.wendux.dsbridge.CompletionHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class FusionAdBridge {

    public final WeakReference<Activity> activityRef;
    /**
     * Static, so the 2-second window in show applies across every FusionAdBridge instance.
     */
    public static long lastShowTime;
    public String placementId;

    // Constructor
    public FusionAdBridge(Activity activity, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    @JavascriptInterface
    public void load(Object msg) {
        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            return;
        }
        AdManager.getInstance().loadFeedAd(activityRef.get(), placementId, (JSONObject) msg);
    }

    @JavascriptInterface
    public void show(Object msg, final JsCallback<JSONObject> callback) {

        // Calls within 2000 ms of the last accepted one return without any callback. For example,
        // after a call accepted at t=10000, a call at 11500 is dropped and one at 12000 is
        // accepted.
        if (System.currentTimeMillis() - lastShowTime < 2000) {
            return;
        }
        // Stamped before the SDK check, so a call that then fails still starts a new window.
        lastShowTime = System.currentTimeMillis();

        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            HashMap data = PrefUtils.singletonMap("event", "onError");
            if (callback != null) {
                ((CompletionHandler) callback).setProgressData(new JSONObject(data));
            }
            return;
        }
        AdManager.getInstance().loadFeedAdWithListener(activityRef.get(), placementId, (JSONObject) msg, callback);
    }
}
