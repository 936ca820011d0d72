/*
 * Drives page events for an LflLayout. When a page finishes, it computes the status bar height and
 * injects a window.lyh5x object holding sizes and ids, then fires a lyh5xready DOM event. URL
 * loads are routed by scheme. The close scheme calls the layout's EventListener, other non-web
 * schemes go to external apps, http(s) links open in LandingPageActivity, and only other file URLs
 * load in place.
 */
package com.norlemex.lflsdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norlemex.lflsdk.activity.LandingPageActivity;

import org.json.JSONObject;

public class LflWebViewClient extends WebViewClient {

    public final LflLayout owner;

    public LflWebViewClient(LflLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Context context = owner.getContext();
        // status bar height, rescaled to the system density when the app's value is larger
        int statusHeight;
        try {
            int identifier = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                int appHeight = context.getResources().getDimensionPixelSize(identifier);
                statusHeight = Resources.getSystem().getDimensionPixelSize(identifier);
                // Example: appHeight 96 at app density 4.0 with system density 3.0 gives 96 * 3.0
                // / 4.0 = 72.0, which rounds half away from zero to 72.
                if (statusHeight < appHeight) {
                    float density = context.getResources().getDisplayMetrics().density;
                    float scaled = appHeight * Resources.getSystem().getDisplayMetrics().density / density;
                    statusHeight = (int) (scaled >= 0.0F ? scaled + 0.5F : scaled - 0.5F);
                }
            } else {
                statusHeight = 0;
            }
        } catch (Resources.NotFoundException e) {
            statusHeight = 0;
        }
        // Overwrites any existing window.lyh5x. The page's CSS width and height are reported
        // through dsBridge. status_bar_height is converted to CSS pixels; for example, 72 px on a
        // 1080 px view with an innerWidth of 360 gives 72 / 3 = 24. appId and userId are inserted
        // as quoted JSON strings.
        owner.webView.evaluateJavascript(String.format("(function () {\n" +
                "    window.lyh5x = {};\n" +
                "    var statusHeight =%d;\n" +
                "    var screenWidth = %d;\n" +
                "    var screenHeight = %d;\n" +
                "    var w = window\n" +
                "        , d = w.document\n" +
                "        , de = d.documentElement\n" +
                "        , db = d.body || d.getElementsByTagName('body')[0];\n" +
                "    var webWidth = w.innerWidth || de.clientWidth || db.clientWidth;\n" +
                "    var webHeight = w.innerHeight || de.clientHeight || db.clientHeight;\n" +
                "     dsBridge.call(\"lyh5x.device.setWebWidth\",webWidth)\n " +
                "    dsBridge.call(\"lyh5x.device.setWebHeight\",webHeight)\n" +
                "    var xRatio = screenWidth / webWidth;\n" +
                "    var yRatio = screenHeight / webHeight;\n" +
                "    lyh5x.status_bar_height = statusHeight / xRatio;\n" +
                "    lyh5x.appId = %s;\n" +
                "    lyh5x.userId = %s;\n" +
                "})()", statusHeight, view.getWidth(), view.getHeight(),
                jsString(LflSDK.appId), jsString(owner.userId)));
        // Dispatched after the globals are set, so listeners for lyh5xready can read window.lyh5x.
        owner.webView.evaluateJavascript(String.format(" var event = document.createEvent(\"HTMLEvents\");\n" +
                "  event.initEvent(\"lyh5xready\",false,true);\n" +
                "  document.dispatchEvent(event);"));
    }

    private static String jsString(String value) {
        // A null value becomes the quoted text "null", not JavaScript null.
        return JSONObject.quote(value == null ? "null" : value);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("file") && url.endsWith("undefined")) {
            return true;
        }
        if ("lyh5xclosecuractivity:blank".equals(url)) {
            if (owner.eventListener != null) owner.eventListener.onPageClose();
            return true;
        }
        if (!url.startsWith("file") && !url.startsWith("https") && !url.startsWith("http")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(owner.getContext().getPackageManager()) != null) {
                owner.activity.startActivity(intent);
            }
            return true;
        }
        if (url.startsWith("https") || url.startsWith("http")) {
            Intent intent = new Intent(owner.getContext(), LandingPageActivity.class);
            intent.putExtra("landingPageUrl", url);
            owner.activity.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
