/*
 * Lets the web page start a host-defined custom task and later receive its result. When the page
 * calls call, the bridge keeps the page's callback and passes the task number to the host's
 * listener. notifySuccess and notifyError then send events back through that callback as progress
 * data. The constructor registers the instance with TaskHub, and any notification sent before the
 * page's first call is dropped.
 */
package com.norlemex.lflsdk;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.github.wendux.dsbridge.CompletionHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class CustomTaskBridge {

    public JsCallback<JSONObject> callback;

    public void notifySuccess(CustomTaskType type) {
        Map map = PrefUtils.singletonMap("event", "onSuccess");
        map.put("customtask", type.getTypeVal());
        if (callback != null) {
            JSONObject resultJson = new JSONObject(map);
            ((CompletionHandler) callback).setProgressData(resultJson);
        }
    }

    public void notifyError(CustomTaskType type) {
        Map map = PrefUtils.singletonMap("event", "onError");
        map.put("customtask", type.getTypeVal());
        if (callback != null) {
            JSONObject resultJson = new JSONObject(map);
            ((CompletionHandler) callback).setProgressData(resultJson);
        }
    }

    public CustomTaskBridge(Activity activity) {
        new WeakReference<>(activity);
        TaskHub.get(activity).register(this);
    }

    @JavascriptInterface
    public void call(Object arg, JsCallback<JSONObject> callback) {
        this.callback = callback;
        try {
            // Only an Integer argument gets past this cast; anything else throws
            // ClassCastException, which the catch below logs. An unknown number reaches the
            // listener as null.
            int customTask = (int) arg;
            if (LflSDK.customTaskListener != null) {
                LflSDK.customTaskListener.onCallCustomTask(CustomTaskType.getEnumType(customTask));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
