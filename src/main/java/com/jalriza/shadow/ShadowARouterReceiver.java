/*
 * Receives the route broadcast sent by ARouterHelper and performs the ARouter navigation in this
 * process, using the path and the Bundle of extras from the Intent.
 */
package com.jalriza.shadow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

public class ShadowARouterReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An Intent with any other action is ignored.
        if (intent != null && "action_for_router".equals(intent.getAction())) {
            try {
                String path = intent.getStringExtra("route_path");
                Bundle extras = intent.getBundleExtra("extras");
                // A missing extras Bundle throws here and the catch below logs it, so no
                // navigation happens.
                Log.e("ShadowHelper", "ShadowARouterReceiver.onReceive: path=" + path + ", extras=" + extras.toString());
                ARouter.getInstance().build(path).with(extras).navigation();
            } catch (Exception e) {
                Log.e("ShadowHelper", "ShadowARouterReceiver.onException=" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
    }
}
