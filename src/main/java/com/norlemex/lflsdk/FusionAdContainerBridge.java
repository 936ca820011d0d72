/*
 * Exposes express-ad operations to WebView JavaScript. load, destroy, remove, render and show each
 * run the "fusionAdSDK" availability check, then pass the current activity and the JSON message to
 * an AdManager method. Only load reports an unavailable SDK, as an onError progress event on its
 * callback; the other calls return silently. The activity comes from getActivity and is null once
 * it has been collected.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.github.wendux.dsbridge.CompletionHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class FusionAdContainerBridge {

    public final WeakReference<Activity> activityRef;

    // Constructor
    public FusionAdContainerBridge(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void load(Object msg, final JsCallback<JSONObject> callback) {

        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            HashMap data = PrefUtils.singletonMap("event", "onError");
            if (callback != null) {
                ((CompletionHandler) callback).setProgressData(new JSONObject(data));
            }
        } else {
            AdManager.getInstance().loadExpressAd(this.getActivity(), (JSONObject) msg, callback);
        }
    }

    @JavascriptInterface
    public void destroy(Object msg) {
        Activity activity = activityRef.get();
        // This call has no callback, so JavaScript gets no signal when the check fails; remove,
        // render and show behave the same.
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            return;
        }
        AdManager.getInstance().closeExpressAd(this.getActivity(), (JSONObject) msg);
    }

    @JavascriptInterface
    public void remove(Object msg) {
        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            return;
        }
        AdManager.getInstance().renderExpressAd(this.getActivity(), (JSONObject) msg);
    }

    @JavascriptInterface
    public void render(Object msg) {
        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            return;
        }
        AdManager.getInstance().showExpressAd(this.getActivity(), (JSONObject) msg);
    }

    @JavascriptInterface
    public void show(Object msg) {
        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            return;
        }
        AdManager.getInstance().clickExpressAd(this.getActivity(), (JSONObject) msg);
    }

    /**
     * Returns null after the weakly held activity has been collected.
     */
    public final Activity getActivity() {
        return activityRef.get();
    }
}
