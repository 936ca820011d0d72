package com.lornelio.malt.ui.force;

import android.util.Log;

import com.lornelio.malt.updatepluginlib.c.b;

/**
 * The callback of the automatic (silent) version check: nothing is shown, each outcome is only
 * logged. A check the user asked for replaces it with UpdateListenerAdapter.
 */
public class UpdateExtension implements com.lornelio.malt.updatepluginlib.a.a {
    private static final String TAG = "UpdateCheck";

    @Override
    public void j() {
        Log.d(TAG, "check started");
    }

    @Override
    public void a(b update) {
        Log.d(TAG, "update available: " + update);
    }

    @Override
    public void k() {
        Log.d(TAG, "up to date");
    }

    @Override
    public void b(b update) {
        Log.d(TAG, "update skipped by the user");
    }

    @Override
    public void l() {
        Log.d(TAG, "update ignored, its version was skipped before");
    }

    @Override
    public void a(Throwable error) {
        Log.w(TAG, "check failed", error);
    }
}
