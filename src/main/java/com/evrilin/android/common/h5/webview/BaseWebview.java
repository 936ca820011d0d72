/*
 * Extends the bridge-enabled web view so that remote debugging of its web contents follows the
 * app's debug flag, and adds lifecycle helpers. Pause and resume are invoked reflectively through
 * the SDK's WebView class, and release detaches the view before destroying it.
 */
package com.evrilin.android.common.h5.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evrilin.android.common.h5.dsbridge.DWebView;
import com.evrilin.android.common.utils.DebugConfig;
import com.evrilin.android.common.utils.Logger2;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

public class BaseWebview extends DWebView {


    public BaseWebview(Context context) {
        super(context);
        setWebContentsDebuggingEnabled(DebugConfig.isDebugEnabled());
    }

    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebContentsDebuggingEnabled(DebugConfig.isDebugEnabled());
    }

    public void resumeWebView() {
        try {
            Class<?> clz = WebView.class;
            // The lookup finds the public onResume that WebView declares or inherits, and invoking
            // it on this instance dispatches virtually. Any failure, including a missing method,
            // is logged rather than thrown.
            Method method = clz.getMethod("onResume");
            method.invoke(BaseWebview.this);
        } catch (Throwable t) {
            Logger2.logError(BaseWebview.class, t);
        }
    }

    public void pauseWebView() {
        try {
            Class<?> clz = WebView.class;
            Method method = clz.getMethod("onPause");
            method.invoke(BaseWebview.this);
        } catch (Throwable t) {
            Logger2.logError(BaseWebview.class, t);
        }
    }

    public void releaseWebView() {
        try {
            // Removing the view from its parent before destroy keeps the layout from holding a
            // destroyed view.
            if (getParent() != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            destroy();
        } catch (Throwable t) {
            Logger2.logError(BaseWebview.class, t);
        }
    }

}
