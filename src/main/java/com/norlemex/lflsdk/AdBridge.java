/*
 * Exposes native-ad loading and showing to WebView JavaScript for one placement. Both calls first
 * run the availability check on the "fusionAdSDK" key. When the check fails, load sends an onError
 * event to the JS callback and show does nothing. Otherwise both pass the current activity and the
 * JSON message to the AdManager singleton.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.github.wendux.dsbridge.CompletionHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class AdBridge {

    /**
     * Held weakly so the bridge does not keep a finished activity alive. get() returns null once
     * the activity is collected.
     */
    public final WeakReference<Activity> activityRef;
    public String placementId;

    // Constructor
    public AdBridge(Activity activity, String placementId) {
        this.activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    @JavascriptInterface
    public void load(Object msg, final JsCallback<JSONObject> callback) {
        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            HashMap data = PrefUtils.singletonMap("event", "onError");
            // setProgressData pushes an intermediate dsbridge value without ending the call. The
            // callback object must also implement CompletionHandler, or the cast throws
            // ClassCastException.
            if (callback != null) {
                ((CompletionHandler) callback).setProgressData(new JSONObject(data));
            }
        } else {
            AdManager.getInstance().loadNativeAd(activityRef.get(), placementId, (JSONObject) msg, callback);
        }
    }

    @JavascriptInterface
    public void show(Object msg) {
        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            return;
        }
        AdManager.getInstance().showNativeAd(activityRef.get(), (JSONObject) msg);
    }
}
