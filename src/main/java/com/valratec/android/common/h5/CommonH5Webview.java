/*
 * WebView subclass that extends its user agent and exposes a "DoobyEdu" JavaScript interface.
 * Commands from page scripts reach JsCommandBridge, are posted to this view's message queue, and
 * then go through showResult to the shared JsBridge, which picks a handler by protocol. A command
 * is dropped if the hosting Activity is finishing, a check made both when it arrives and again
 * when the posted task runs.
 */
package com.valratec.android.common.h5;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.evrilin.android.common.h5.webview.HHWebView;
import com.evrilin.android.common.utils.Logger2;
import com.valratec.android.common.jsbridge.JsCommandBridge;

public class CommonH5Webview extends HHWebView {

    public CommonH5Webview(Context context) {
        this(context, null);
    }

    public CommonH5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void releaseWebView() {
        super.releaseWebView();
    }

    /**
     * Checks again because the Activity may start finishing between post() and run(); contexts
     * that are not an Activity always dispatch.
     */
    private void showResult(String result) {
        if (getContext() instanceof Activity) {
            if (!((Activity) getContext()).isFinishing()) {
                JsBridge.getInstance().dispatch(getContext(), result);
            }
        } else {
            JsBridge.getInstance().dispatch(getContext(), result);
        }
    }

    private void init(final Context context) {
        // Appends a suffix to the default user agent rather than replacing it, so each request
        // from this view carries both.
        String ua = getSettings().getUserAgentString()
                + "_lumio_android_Mobile";
        getSettings().setUserAgent(ua);

        // JS calls arrive off the UI thread, so they are handed over via post()
        addJsInterface(new JsCommandBridge(context,
                new JsCommandBridge.CommandHandler() {
                    @Override
                    public void onCommand(final String command) {
                        // Any exception is logged here rather than thrown back into the JavaScript
                        // interface call.
                        try {
                            if (context instanceof Activity) {
                                if (((Activity) context).isFinishing()) {
                                    return;
                                }
                            }
                            CommonH5Webview.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Handler errors are caught on the UI thread, where an
                                        // uncaught exception would end the app.
                                        showResult(command);
                                    } catch (Exception e) {
                                        Logger2.logError(e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Logger2.logError(e);
                        }
                    }
                }), "DoobyEdu");
    }
}
