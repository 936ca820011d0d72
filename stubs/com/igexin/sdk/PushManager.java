// Stand-in for the Getui push SDK's PushManager (com.getui:gtsdk, not served). There is no
// Getui server to report to, so message receipts are not sent and the call answers false.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Receipt for a pass-through message: not sent (no push server), so false. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
