package com.norlemex.lflsdk;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the LFL page: the page runs from local files and may ask for the location.
 */
public class LflWebChromeClient extends WebChromeClient {

    public final LflLayout owner;

    public LflWebChromeClient(LflLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
