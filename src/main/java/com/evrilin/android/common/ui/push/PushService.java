/*
 * Holds a Context and the relative path of the push register endpoint, used for registering a
 * client id together with a device id.
 */
package com.evrilin.android.common.ui.push;

import android.content.Context;

public class PushService {
    public static final String PUSH_REGISTER_URL = "tech/push/register/v1";
    private Context context;

    public PushService(Context context) {
        this.context = context;
    }
    public void registerPush(String clientId, String deviceId) throws Exception {
    }
}
