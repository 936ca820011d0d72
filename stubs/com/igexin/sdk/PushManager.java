// Stand-in for the Getui push SDK (com.igexin.sdk, vendor repository, not served by the registry):
// the push client. There is no Getui service here: the client id is what the setting "getui.client.id"
// gives (a system property; null when unset), and feedback reports are kept on the device.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public String getClientid(Context context) {
        return System.getProperty("getui.client.id");
    }

    /** records that a message was acted on; true when recorded */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) return false;
        SharedPreferences p = context.getApplicationContext().getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        p.edit().putInt("feedback_" + taskId + "_" + messageId, actionId).apply();
        return true;
    }

    public void turnOnPush(Context context) {
    }

    public void turnOffPush(Context context) {
    }
}
