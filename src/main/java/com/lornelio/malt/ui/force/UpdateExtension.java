package com.lornelio.malt.ui.force;

import android.util.Log;

import com.lornelio.malt.updatepluginlib.base.CheckCallback;
import com.lornelio.malt.updatepluginlib.model.Update;

/**
 * The callback of the automatic (silent) version check: nothing is shown, each outcome is only
 * logged. A check the user asked for replaces it with UpdateListenerAdapter.
 */
public class UpdateExtension implements CheckCallback {
    private static final String TAG = "UpdateCheck";

    @Override
    public void onCheckStart() {
        Log.d(TAG, "check started");
    }

    @Override
    public void hasUpdate(Update update) {
        Log.d(TAG, "update available: " + update);
    }

    @Override
    public void noUpdate() {
        Log.d(TAG, "up to date");
    }

    @Override
    public void onUserCancel(Update update) {
        Log.d(TAG, "update skipped by the user");
    }

    @Override
    public void onCheckIgnore() {
        Log.d(TAG, "update ignored, its version was skipped before");
    }

    @Override
    public void onFailed(Throwable error) {
        Log.w(TAG, "check failed", error);
    }
}
