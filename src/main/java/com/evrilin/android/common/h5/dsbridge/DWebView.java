package com.evrilin.android.common.h5.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/**
 * X5 WebView with a JS bridge: native objects are exposed to the page under a name, and the
 * page calls their @JavascriptInterface methods as window.&lt;name&gt;.&lt;method&gt;(args).
 */
public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /** 以 name 为名向页面暴露 obj 的 @JavascriptInterface 方法 */
    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object obj, String name) {
        addJavascriptInterface(obj, name);
    }

    /**
     * Calls the page function (a dotted name such as "Bridge.receive") with one string argument.
     * Must run on the UI thread.
     */
    public void callJsFunction(String function, String arg) {
        evaluateJavascript(function + "(" + JSONObject.quote(arg == null ? "" : arg) + ")", null);
    }
}
