// Stand-in for the Getui push SDK's PushManager (com.getui:gtsdk, not served). There is no
// Getui server: the push service gets no client id and no message, and receipts are not sent.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service: with no Getui server to connect to, it receives no client id. */
    public void initialize(Context context) {
    }

    /** The app's service for the client id and messages: with no Getui server, nothing reaches it. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    /** Receipt for a pass-through message: not sent (no push server), so false. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
