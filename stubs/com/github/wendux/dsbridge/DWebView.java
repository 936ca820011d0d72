// Stand-in for DSBridge-Android's DWebView (com.github.wendux:DSBridge-Android, not served): only the members
// the project calls, under the (ProGuard) names the callers use: a(object, namespace) = addJavascriptObject,
// a(script) = callHandler/evaluate a script in the page.
package com.github.wendux.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/** A WebView whose page can reach Java objects registered under a namespace. */
public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** registers an object whose @JavascriptInterface methods the page calls as "namespace.method" */
    public void a(Object object, String namespace) {
        if (object == null) {
            return;
        }
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    public Object getJavascriptObject(String namespace) {
        return javaScriptNamespaceInterfaces.get(namespace == null ? "" : namespace);
    }

    /** runs a script in the page, on the main thread */
    public void a(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }
}
