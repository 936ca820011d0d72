/*
 * Runs Shadow's plugin process service and ends the whole process when the service is destroyed or
 * unbound, or when startup fails because of a second instance. Construction also registers an
 * empty callback in PluginCallbackRegistry.
 */
package com.jalriza.shadow;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.shadow.dynamic.host.PluginProcessService;

@SuppressLint("LongLogTag")
public class Pps4PluginOther extends PluginProcessService {

    public Pps4PluginOther() {
        Log.d("ShadowHelper", "setCallback");
        PluginCallbackRegistry.setCallback(new PluginCallbackRegistry.PluginCallback() {

        });
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            Log.e("ShadowHelper", "onCreate");
        } catch (Exception e) {
            // Only an IllegalStateException with exactly this message exits the process; any other
            // startup exception is logged and swallowed, leaving the service running.
            if (e instanceof IllegalStateException && TextUtils.equals(e.getMessage(), "PPS出现多实例")) {
                Log.e("ShadowHelper", "System.exit(0)");
                System.exit(0);
            } else {
                Log.e("ShadowHelper", "" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.e("ShadowHelper", "onDestroy System.exit()");
        // System.exit does not return, so the super call after it is not reached; the same holds
        // in onUnbind.
        System.exit(0);
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("ShadowHelper", "onUnbind System.exit()");
        System.exit(0);
        return super.onUnbind(intent);
    }
}
