/*
 * Forwards each page title the WebView reports to its owning LandingPageActivity.
 */
package com.norlemex.lflsdk;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.norlemex.lflsdk.activity.LandingPageActivity;

/**
 * Shows the landing page's title as the activity's title.
 */
public class LandingChromeClient extends WebChromeClient {

    public final LandingPageActivity owner;

    public LandingChromeClient(LandingPageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null titles are skipped, and a finishing activity is left alone, because a title can
        // still arrive while the page is torn down.
        if (title != null && !owner.isFinishing()) {
            owner.setTitle(title);
        }
    }
}
