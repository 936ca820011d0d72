// Stand-in for DSBridge (com.github.wendux.dsbridge, wendux, JitPack only, not served by the registry):
// a WebView that lets the page call Java objects' @JavascriptInterface methods by "namespace.method" through
// window._dsbridge.call(method, argsJson) (synchronous: one parameter; asynchronous: a second parameter, a
// CompletionHandler of this or DSBridge 3's package or an interface its callers cast to one, that answers through
// the page's callback), and lets Java call the page's registered handlers.
package com.github.wendux.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Map<Integer, OnReturnValue<Object>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callID;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new InnerJavascriptInterface(), BRIDGE_NAME);
    }

    /** makes the public @JavascriptInterface methods of object callable from the page as "namespace.method" */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) namespace = "";
        if (object != null) javaScriptNamespaceInterfaces.put(namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /** runs a script in the page, on the main thread */
    public void evaluateJavascript(final String script) {
        runOnMain(() -> {
            String s = script.startsWith("javascript:") ? script.substring("javascript:".length()) : script;
            super.evaluateJavascript(s, null);
        });
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** calls the page's handler registered under method; its return value comes to handler */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject call = new JSONObject();
        int id = ++callID;
        try {
            call.put("method", method);
            call.put("callbackId", id);
            call.put("data", new JSONArray(args == null ? new Object[0] : args).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        if (handler != null) handlerMap.put(id, (OnReturnValue<Object>) handler);
        evaluateJavascript("window._handleMessageFromNative && window._handleMessageFromNative(" + call + ")");
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else mainHandler.post(r);
    }

    private static String result(int code, Object data) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", code);
            if (data != null) ret.put("data", data);
        } catch (JSONException ignored) {
            // both values are plain
        }
        return ret.toString();
    }

    /** what the page calls through window._dsbridge */
    public class InnerJavascriptInterface {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            String namespace = "";
            int dot = methodName.lastIndexOf('.');
            if (dot >= 0) {
                namespace = methodName.substring(0, dot);
                methodName = methodName.substring(dot + 1);
            }
            Object target = javaScriptNamespaceInterfaces.get(namespace);
            if (target == null) return result(-1, "no object for namespace " + namespace);
            Object arg = null;
            String callback = null;
            try {
                JSONObject args = new JSONObject(argStr);
                if (args.has("_dscbstub")) callback = args.getString("_dscbstub");
                if (args.has("data")) arg = args.get("data");
            } catch (JSONException e) {
                return result(-1, "bad arguments: " + e.getMessage());
            }
            Method async = null;
            Method sync = null;
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(methodName) || m.getAnnotation(JavascriptInterface.class) == null) continue;
                Class<?>[] p = m.getParameterTypes();
                if (p.length == 2) async = m;
                else if (p.length == 1) sync = m;
            }
            try {
                if (async != null && callback != null) {
                    async.invoke(target, arg, completionFor(async.getParameterTypes()[1], callback));
                    return result(0, null);
                }
                if (sync != null) {
                    return result(0, sync.invoke(target, arg));
                }
                return result(-1, "no method " + methodName);
            } catch (ReflectiveOperationException | IllegalArgumentException e) {
                return result(-1, String.valueOf(e));
            }
        }

        @JavascriptInterface
        public String returnValue(String json) {
            try {
                JSONObject o = new JSONObject(json);
                int id = o.getInt("id");
                boolean complete = o.optBoolean("complete", true);
                OnReturnValue<Object> handler = complete ? handlerMap.remove(id) : handlerMap.get(id);
                if (handler != null) {
                    Object data = o.has("data") ? o.get("data") : null;
                    runOnMain(() -> handler.onValue(data));
                }
            } catch (JSONException ignored) {
                // a malformed answer is dropped
            }
            return null;
        }
    }

    /**
     * the handler an asynchronous method takes: a JsCompletion, or where the method declares another
     * interface (DSBridge 3's wendu.dsbridge.CompletionHandler, or one its callers cast to this
     * CompletionHandler), a proxy that is both and answers through a JsCompletion
     */
    private Object completionFor(Class<?> type, String callback) {
        JsCompletion completion = new JsCompletion(callback);
        if (type.isInstance(completion) || !type.isInterface()) return completion;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type, CompletionHandler.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "complete":
                            if (args == null) completion.complete();
                            else completion.complete(args[0]);
                            return null;
                        case "setProgressData":
                            completion.setProgressData(args[0]);
                            return null;
                        default:
                            return method.invoke(completion, args);
                    }
                });
    }

    /** answers one asynchronous call through the page's callback function */
    private class JsCompletion implements CompletionHandler<Object> {
        private final String callback;

        JsCompletion(String callback) {
            this.callback = callback;
        }

        private void send(Object value, boolean complete) {
            String script = "try{" + callback + "(" + result(0, value) + ");"
                    + (complete ? "delete window." + callback + ";" : "") + "}catch(e){}";
            evaluateJavascript(script);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }
    }
}
