/*
 * Reports a screen-cast connection result to a MaltWebToolbarAct page by calling the JavaScript
 * handler named in the model, passing true on success and false on error.
 */
package com.lornelio.malt.web;

import com.lornelio.ttslecast.helper.ShareScreenManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

class ScreenShareCallback implements ShareScreenManager.Callback {

    final MaltWebToolbarAct act;
    final ShareScreenModel model;

    ScreenShareCallback(MaltWebToolbarAct act, ShareScreenModel model) {
        this.act = act;
        this.model = model;
    }

    @Override
    public void onSuccess(LelinkServiceInfo serviceInfo) {

        act.mWebView.callHandler(model.callbackName, new Object[]{Boolean.valueOf(true)});
    }

    @Override
    public void onError(String error) {

        act.mWebView.callHandler(model.callbackName, new Object[]{Boolean.valueOf(false)});
    }

    /**
     * Completion sends nothing to the page.
     */
    @Override
    public void onComplete() {

    }
}
