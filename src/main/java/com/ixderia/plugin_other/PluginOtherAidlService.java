/*
 * Provides a bound service that returns a new Stub on each bind. Its updateConfig writes host-sent
 * values into this process: key "token" replaces ApiUrls.appKey, key "userInfo" is parsed from
 * JSON into DUserInfo and saved in UserStore, and any other key is only logged.
 */
package com.ixderia.plugin_other;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.solnorio.android.user.UserStore;

public class PluginOtherAidlService extends Service {


    @Override
    public IBinder onBind(Intent intent) {
        return new IPluginOtherAidlInterface.Stub() {
            @Override
            public void updateConfig(String key, String value) throws RemoteException {
                Log.e("PluginOtherAidlService", "updateConfig=" + key);
                // TextUtils.equals accepts a null key, which matches neither branch.
                if (TextUtils.equals(key, "token")) {
                    ApiUrls.appKey = value;
                } else if (TextUtils.equals(key, "userInfo")) {
                    // The value must be JSON that GsonUtils can parse into DUserInfo.
                    UserStore.saveUser(GsonUtils.fromJson(value, DUserInfo.class));
                }
            }
        };
    }

}
