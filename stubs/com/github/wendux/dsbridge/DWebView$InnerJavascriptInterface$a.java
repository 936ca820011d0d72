// Stand-in for DSBridge-Android (com.github.wendux:DSBridge-Android, not served): the completion handler the
// page's calls carry, under the (ProGuard) name the callers use; a(value, complete) sends a value back to the
// page (complete=false: a progress value, the call stays open).
package com.github.wendux.dsbridge;

import org.json.JSONObject;

public class DWebView$InnerJavascriptInterface$a {

    private final DWebView webView;
    private final int callbackId;
    private boolean completed;

    public DWebView$InnerJavascriptInterface$a(DWebView webView, int callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }

    public void a(Object value, boolean complete) {
        if (completed) {
            return;
        }
        String data = value instanceof JSONObject ? value.toString() : JSONObject.quote(String.valueOf(value));
        String name = "dscb" + callbackId;
        String script = "try{" + name + "(JSON.parse(JSON.stringify({code:0,data:" + data + "})).data);"
                + (complete ? "delete window." + name + ";" : "") + "}catch(e){}";
        webView.a(script);
        completed = complete;
    }
}
