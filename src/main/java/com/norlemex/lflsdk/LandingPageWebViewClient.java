package com.norlemex.lflsdk;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlemex.lflsdk.activity.LandingPageActivity;

/**
 * Web pages of a landing page load in place; other schemes (app links, tel:, ...) go to the app
 * that handles them.
 */
public class LandingPageWebViewClient extends WebViewClient {

    public final LandingPageActivity owner;

    public LandingPageWebViewClient(LandingPageActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(owner.getPackageManager()) != null) {
            owner.startActivity(intent);
        }
        return true;
    }
}
