// Stand-in for the host side of Tencent Shadow (plugin framework, not served): only the members the project calls.
// The plugin's classes are built into this app, so entering a plugin starts the activity or service
// that the bundle names ("activity_classname" with its "extras", or "service_classname" with
// "key"/"value") in the host itself, once the manager file from the updater exists.
package com.tencent.shadow.dynamic.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

public class DynamicPluginManager implements PluginManager {
    private final PluginManagerUpdater updater;

    public DynamicPluginManager(PluginManagerUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void enter(Context context, long fromId, Bundle bundle, EnterCallback callback) {
        File manager = updater.getLatest();
        if (manager == null || !manager.exists()) {
            throw new IllegalStateException("plugin manager not found: " + manager);
        }
        String activity = bundle == null ? null : bundle.getString("activity_classname");
        String service = bundle == null ? null : bundle.getString("service_classname");
        if (activity == null && service == null) {
            throw new IllegalArgumentException("no activity_classname or service_classname for fromId " + fromId);
        }
        if (callback != null) {
            callback.onShowLoadingView(null);
        }
        Intent intent = new Intent();
        if (activity != null) {
            intent.setClassName(context, activity);
            Bundle extras = bundle.getBundle("extras");
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            intent.setClassName(context, service);
            intent.putExtra("key", bundle.getString("key"));
            intent.putExtra("value", bundle.getString("value"));
            context.startService(intent);
        }
        if (callback != null) {
            callback.onCloseLoadingView();
            callback.onEnterComplete();
        }
    }
}
