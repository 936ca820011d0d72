/*
 * Configures a web view and routes the engine's client callbacks to optional listeners stored in
 * fields. Construction runs init, which sets the view style, download handling, a chrome client, a
 * view client and the web settings. Each listener starts null and is set through its own setter.
 * Every callback checks its listener for null before forwarding, so unset listeners are skipped.
 * The clients read the fields on each callback, so listeners can be set or replaced at any time,
 * even after a page has started loading.
 */
package com.evrilin.android.common.h5.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evrilin.android.common.utils.Logger2;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HHWebView extends BaseWebview {
    /**
     * Set through setIhhWebViewCallBack; the other listeners use the setmIOn setters below, and
     * passing null to any setter removes that listener.
     */
    protected TitleListener titleListener;
    protected ErrorListener errorListener;
    protected PageFinishedListener pageFinishedListener;
    protected UrlOverrideListener urlOverrideListener;
    protected InjectListener injectListener;
    protected ResourceListener resourceListener;
    protected ProgressListener progressListener;
    protected InterceptListener interceptListener;

    public HHWebView(Context context) {
        super(context);
        init(context);
    }

    public HHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs after the superclass constructors, so the chrome and view clients set here replace any
     * that were set earlier on this instance.
     */
    private void init(Context context) {
        setupViewStyle();
        setupDownloadListener();
        setWebChromeClient(new HHChromeClient());
        setWebViewClient(new HHViewClient());
        configureWebSettings(context);
    }

    private void setupViewStyle() {
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // setDisplayZoomControls exists only from this API level on. Pinch zoom is enabled while
        // the on-screen zoom buttons stay hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getSettings().setBuiltInZoomControls(true);
            getSettings().setDisplayZoomControls(false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(Context context) {
        // JavaScript and DOM storage are on. File access is allowed, but pages loaded from file
        // URLs can read neither other files nor other origins.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);

        // set app cache
        getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        // The app cache, capped at 8 * 1024 * 1024 = 8,388,608 bytes, is kept in the app's private
        // cache directory.
        String cacheDir = context.getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(cacheDir);
    }

    private void setupDownloadListener() {
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // Downloads are handed to another app through ACTION_VIEW. If no app can handle
                // the URL, the error is logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger2.logError(HHWebView.class, e);
                }
            }
        });
    }

    private class HHViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listener gets the first chance to handle the URL. Otherwise the URL is loaded in
            // this same view, and true is returned so the engine does not navigate on its own.
            // Either way, every link the engine reports stays under this class's control.
            if (urlOverrideListener != null && urlOverrideListener.shouldOverrideUrl(view, url)) {
                return true;
            }
            view.loadUrl(url);
            return true;
        }


        @Override
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // In this string overload, a null response from the listener falls through to the
            // default handling, which loads the resource normally.
            if (interceptListener != null) {
                WebResourceResponse response = interceptListener.intercept(url);
                if (response != null) {
                    return response;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, Bundle bundle) {
            if (interceptListener != null) {
                // The request's URL is converted to a string, so one InterceptListener serves both
                // overloads.
                WebResourceResponse response = interceptListener.intercept(request.getUrl().toString());
                if (response != null) {
                    return response;
                }
            }
            return super.shouldInterceptRequest(view, request, bundle);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This two-argument overload does not consult the interceptor and only defers to the
            // default handling.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // reject pages whose certificate failed validation
            handler.cancel();
        }

        @Override
        public void onDetectedBlankScreen(String url, int status) {
            // Only delegates to the default behaviour.
            super.onDetectedBlankScreen(url, status);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Exceptions from the listener are caught and logged, so a faulty listener cannot
            // break the engine callback.
            try {
                if (errorListener != null) {
                    errorListener.onError();
                }
            } catch (Exception e) {
                Logger2.logError(HHWebView.class, e);
            }

        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            try {
                // Only an HTTP error for the page's current URL counts. A failing image on a page
                // has a different URL from the page, so it does not trigger onError.
                if (errorListener != null && TextUtils.equals(view.getUrl(), request.getUrl().toString())) {
                    errorListener.onError();
                }
            } catch (Exception e) {
                Logger2.logError(HHWebView.class, e);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page-finished listener runs first, then the inject listener receives the view,
            // so script injection happens once the page has loaded.
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
            if (injectListener != null) {
                injectListener.onInject(view);
            }
        }


        @Override
        public void onLoadResource(WebView webView, String s) {
            super.onLoadResource(webView, s);
            if (resourceListener != null) {
                resourceListener.onLoadResource(webView, s);
            }
        }
    }


    private class HHChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is forwarded only when the current URL is known and does not contain the
            // title. A title that is the URL itself, or part of it, is therefore dropped.
            if (titleListener != null && HHWebView.this.getUrl() != null && !HHWebView.this.getUrl().contains(title))
                titleListener.onTitleReceived(title);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (progressListener != null) {
                // The progress value is passed through unchanged, on WebChromeClient's 0 to 100
                // scale.
                progressListener.onProgress(i);
            }
        }
    }

    /**
     * Replaces the current error listener; null disables error callbacks.
     */
    public void setmIOnError(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setmIOnPageFinished(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
    }

    public void setmIOnOverrideUrl(UrlOverrideListener urlOverrideListener) {
        this.urlOverrideListener = urlOverrideListener;
    }

    public void setmIOnLoadResource(ResourceListener resourceListener) {
        this.resourceListener = resourceListener;
    }

    public void setmIOnInjectJs(InjectListener injectListener) {
        this.injectListener = injectListener;
    }


    /**
     * Only delegates to the superclass; navigations from shouldOverrideUrlLoading also pass
     * through here.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    public void setIhhWebViewCallBack(TitleListener titleListener) {
        this.titleListener = titleListener;
    }


    public void setmIOnProgressChanged(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setmIOnShouldInterceptRequest(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public interface ErrorListener {
        void onError();
    }

    public interface PageFinishedListener {
        void onPageFinished();
    }

    public interface UrlOverrideListener {
        /**
         * Returning true claims the URL, so the view does not load it.
         */
        boolean shouldOverrideUrl(WebView webView, String newUrl);
    }


    public interface ProgressListener {
        void onProgress(int percent);
    }

    public interface TitleListener {
        void onTitleReceived(String title);
    }

    public interface InjectListener {
        void onInject(WebView webView);
    }

    public interface ResourceListener {
        void onLoadResource(WebView webView, String s);
    }

    public interface InterceptListener {
        /**
         * Returning null lets the request load normally; a non-null response is served in its
         * place.
         */
        WebResourceResponse intercept(String url);
    }

}
