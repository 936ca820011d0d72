package com.lornelio.malt.web.client;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import com.solnorio.android.common.Logger2;

/**
 * The chrome client of the app's web pages: the page may ask for the location (the settings turn
 * geolocation on), and its console lines go to the log under the page's address.
 */
public class ChromeClient extends WebChromeClient {

    private final Activity activity;
    private final String url;

    public ChromeClient(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger2.d("ChromeClient", url + " " + consoleMessage.message());
        return true;
    }
}
