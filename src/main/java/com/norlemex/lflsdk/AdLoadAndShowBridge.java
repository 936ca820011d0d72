/*
 * Lets JavaScript open an ad in a separate container activity in one step. After the "fusionAdSDK"
 * availability check passes, it reads code_id from the JSON message and starts AdContainerActivity
 * with that id and the JS callback. If the check fails, it sends an onError progress event
 * instead.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.norlemex.lflsdk.activity.AdContainerActivity;
import com.github.wendux.dsbridge.CompletionHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class AdLoadAndShowBridge {
    public final WeakReference<Activity> activityRef;

    // Constructor
    public AdLoadAndShowBridge(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void loadAndShow(Object msg, final JsCallback<JSONObject> callback) {

        Activity activity = activityRef.get();
        if (!AdUtils.isSdkAvailable("fusionAdSDK")) {
            HashMap data = PrefUtils.singletonMap("event", "onError");
            if (callback != null) {
                ((CompletionHandler) callback).setProgressData(new JSONObject(data));
            }
        } else {
            final JSONObject jsonObject = (JSONObject) msg;
            // optString yields an empty string when code_id is absent, so the activity is still
            // started, just with an empty id.
            String codeId = jsonObject.optString("code_id");
            AdContainerActivity.start(activityRef.get(),callback,codeId);
        }
    }
}
