/*
 * Check listener for a check the user starts. It only shows a deduplicated toast saying the app is
 * already the latest version when no update exists, and leaves every other callback empty.
 */
package com.lornelio.malt.ui.force;

import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.updatepluginlib.base.CheckCallback;
import com.lornelio.malt.updatepluginlib.model.Update;

public class UpdateListenerAdapter implements CheckCallback {

    @Override
    public void noUpdate() {
        com.solnorio.android.common.ToastUtils.showDedupedResId(AndroidApp.getAppContext(), R.string.latest_version);
    }

    @Override
    public void onCheckStart() {

    }

    @Override
    public void onCheckIgnore() {

    }

    @Override
    public void hasUpdate(Update updateEntity) {

    }

    @Override
    public void onUserCancel(Update updateEntity) {

    }

    @Override
    public void onFailed(Throwable error) {


    }
}
