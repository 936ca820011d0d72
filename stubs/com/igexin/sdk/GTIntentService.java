// Stand-in for the Getui push SDK (com.igexin.sdk, vendor repository, not served by the registry):
// the service that receives the push service's callbacks. Intents that carry a client id or a message are
// handed to the on* methods on a worker thread.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_CLIENT_ID = "com.igexin.sdk.CLIENT_ID";
    public static final String EXTRA_TASK_ID = "com.igexin.sdk.TASK_ID";
    public static final String EXTRA_MESSAGE_ID = "com.igexin.sdk.MESSAGE_ID";
    public static final String EXTRA_PAYLOAD = "com.igexin.sdk.PAYLOAD";
    public static final String EXTRA_ONLINE = "com.igexin.sdk.ONLINE";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        Context context = getApplicationContext();
        String clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
        if (intent.hasExtra(EXTRA_PAYLOAD)) {
            onReceiveMessageData(context, new GTTransmitMessage(intent.getStringExtra(EXTRA_TASK_ID),
                    intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD),
                    null, clientId, getPackageName()));
        } else if (clientId != null) {
            onReceiveClientId(context, clientId);
        }
        if (intent.hasExtra(EXTRA_ONLINE)) onReceiveOnlineState(context, intent.getBooleanExtra(EXTRA_ONLINE, false));
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);
}
