/*
 * Passes package broadcasts to one optional listener as the package name plus the intent's action.
 * Broadcasts with no listener, no intent or no data URI are dropped.
 */
package com.norvabex.sspsdk.ssp.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hears apps being installed and tells the listener the package and the action.
 */
public class InstallAppReceiver extends BroadcastReceiver {

    public interface Listener {
        void onPackageAction(String packageName, String action);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (listener != null && data != null) {
            // For a package URI such as package:com.example.app, the scheme-specific part is the
            // bare package name.
            listener.onPackageAction(data.getSchemeSpecificPart(), intent.getAction());
        }
    }
}
