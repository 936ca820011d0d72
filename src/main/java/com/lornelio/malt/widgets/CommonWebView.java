/*
 * Wraps a JS-bridge WebView with a loading overlay and an error panel, so a host can load a page
 * and drive its lifecycle. loadUrl records the URL, derives a Referer header from its scheme and
 * host, starts the load and shows the overlay. The WebViewClient sends every navigation through
 * shouldOverrideUrl. That method hands custom schemes, APK links and other URIs to activities or
 * helpers, and reloads http(s) pages with the stored headers. Load errors for the mobile host set
 * a flag that onPageFinished turns into the visible error panel, while page scripts hide the
 * overlay and can end the flow through the registered JS API.
 */
package com.lornelio.malt.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChooseAppShareMo;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.OpenWebViewMO;
import com.lornelio.malt.api.model.PayTradeNoMO;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SendUserMO;
import com.lornelio.malt.api.model.SyncPageIdMo;
import com.lornelio.malt.api.model.UpdateNavigatorBtnMO;
import com.lornelio.malt.api.model.WebFeedBoxMO;
import com.lornelio.malt.api.model.WebFeedMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.web.CustomBarModel;
import com.lornelio.malt.web.JSWebView;
import com.lornelio.malt.web.LifeCycleModel;
import com.lornelio.malt.web.NavBackModel;
import com.lornelio.malt.web.NotifyActionModel;
import com.lornelio.malt.web.OpenMediaPreviewerModel;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.WebSizeModel;
import com.lornelio.malt.web.WebJsApi;
import com.lornelio.malt.wxapi.WXShareManager;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.CommonUtils;
import com.solnorio.android.views.NewLoadingView;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

import java.util.HashMap;

import wendu.dsbridge.CompletionHandler;

public class CommonWebView extends FrameLayout {

    /**
     * Extra request headers, holding only Referer; built by loadUrl and reused for every http(s)
     * navigation in shouldOverrideUrl.
     */
    private HashMap<String, String> headers;
    private String referer;
    private JSWebView webView;
    /**
     * Host context resolved from the view's context; it starts intents and routes, and when it is
     * an Activity it supplies the page id for mini-program launches.
     */
    private Context activity;
    private String url;
    private NewLoadingView loadingView;
    private LinearLayout errorView;
    /**
     * Set when an error hits a mobile-host URL; read and cleared by onPageFinished, so one failed
     * load shows the error panel once.
     */
    private boolean loadFailed;
    /**
     * Optional listener fired after the page asks to finish through onFinishAct; null means nobody
     * is told.
     */
    private WebViewOperateCallback operateCallback;

    /**
     * The only constructor takes an AttributeSet, so this view is meant to be created from an XML
     * layout.
     */
    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = CommonUtils.getActivity(getContext());
        // Inflation must come before initViews, which looks up the web view, loading view and
        // error panel inside this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_web_view, this);
        initViews();
    }

    private void initViews() {
        webView = findViewById(R.id.web_view);
        // Both calls clear the web view's own background so whatever sits behind it shows through
        // while the page is blank or transparent.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        loadingView = findViewById(R.id.loading_view);
        errorView = findViewById(R.id.error_view);
        findViewById(R.id.reload_webview).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the error panel and shows the overlay before reloading; the overlay
                // stays until the page hides it through onUpdateLoading.
                errorView.setVisibility(View.GONE);
                loadingView.show();
                webView.reload();
            }
        });

        //给个点击事件 避免loading 点击下穿
        findViewById(R.id.loading_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Settings, client and JS bridge are installed here, before any loadUrl call can start a
        // page that depends on them.
        setupWebView(webView);
    }

    /**
     * For null or empty input the URL is only stored. Otherwise the Referer is rebuilt from the
     * new URL, replacing any earlier headers, and the overlay is shown as the load starts.
     */
    public void loadUrl(String url) {
        this.url = url;
        if (!TextUtils.isEmpty(this.url)) {
            Uri url1 = Uri.parse(url);
            if (url1 != null) {
                headers = new HashMap();
                referer = url1.getScheme() + "://" + url1.getHost();
                headers.put("Referer", referer);
            }
            webView.loadUrl(this.url, headers);
            loadingView.show();
        }

    }


    /**
     * 暂停webView
     */
    public void pauseWebView() {
        // The page is told about the pause through the onLifecycle handler while it can still run
        // script; pauseTimers then affects every WebView in the process, not only this one.
        webView.callHandler("onLifecycle", new Object[]{GsonUtils.toJson(new LifeCycleModel("pause"))});
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * 恢复webView
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        // Resume is reported after timers restart so the page's handler can actually run.
        webView.callHandler("onLifecycle", new Object[]{GsonUtils.toJson(new LifeCycleModel("resume"))});
    }

    /**
     * 销毁webView
     */
    public void destroyWebView() {
        // The destroy event goes out first, while script is still enabled; after teardown the page
        // could no longer receive it.
        webView.callHandler("onLifecycle", new Object[]{GsonUtils.toJson(new LifeCycleModel("destroy"))});
        if (webView != null) {
            try {
                // Detaches the web view from its parent before destroy, since a WebView should not
                // be destroyed while still attached to a window.
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.stopLoading();
                // Script is switched off before clearing and destroying so no page code runs
                // during teardown.
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.removeAllViews();
                webView.destroy();
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    private void setupWebView(final JSWebView webView) {
        WebSettings settings = webView.getSettings();
        // Default cache policy, DOM storage and geolocation serve pages that keep local state or
        // ask for location; file access is allowed as well.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ an https page may load http subresources the WebView treats as
            // acceptable, mostly media.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // A fixed 100% text zoom keeps page layout independent of the system font size setting.
        settings.setTextZoom(100);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never loads a navigation by itself;
                // http(s) links reach it only through the explicit loadUrl inside
                // shouldOverrideUrl, which carries the Referer.
                if (shouldOverrideUrl(url, view)) {
                    return true;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Applies the flag set by onReceivedError; the panel covers the finished page
                // until the retry button hides it.
                if (loadFailed) {
                    errorView.setVisibility(View.VISIBLE);
                    loadFailed = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger2.log("onReceivedError", "onReceivedError=" + errorCode);
                // On API 23+ the request-based overload below handles errors, and its super call
                // forwards main-frame errors here, so returning avoids handling them twice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                // -2, -6 and -8 are WebViewClient's host-lookup, connect and timeout errors; only
                // failing URLs that contain the mobile host mark the load failed, so broken
                // third-party resources leave the page showing.
                if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                    if (failingUrl != null && failingUrl.contains(ApiUrls.getMobileUrl())) {
                        loadFailed = true;
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                int errorCode = error.getErrorCode();
                // Every error, subresources included, is logged remotely with the user id and
                // failing URL before any filtering.
                AppSdk.sendAliLog("WebViewError", AppSdk.getUserId(), "errorCode=" + error.getErrorCode() + "request=" + request.getUrl(), true);
                // Same filter as the legacy overload; here subresource failures on the mobile host
                // also count.
                if (errorCode == -2 || errorCode == -6 || errorCode == -8) {
                    if (request.getUrl() != null && request.getUrl().toString().contains(ApiUrls.getMobileUrl())) {
                        loadFailed = true;
                    }
                }

                Logger2.log("onReceivedError", "errorCode=" + errorCode);
            }
        });
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Media may start playing without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
        String userAgentStr = settings.getUserAgentString();
        // With AppSdk.isMalt4C() true the agent ends in " DOOLUU/203600-C", otherwise "-B"; pages
        // can read this suffix to tell which branch is running.
        userAgentStr = userAgentStr + " DOOLUU/" + 203600 + "-" + (AppSdk.isMalt4C() ? "C" : "B");
        settings.setUserAgentString(userAgentStr);
        // The JS API object is registered without a namespace name (null).
        webView.addJavascriptObject(new WebJsApi(new WebJsApi.JsActionListener() {
            @Override
            public void onFinishAct(String jump) {
                // A non-empty jump target is routed first; the operate callback fires either way,
                // so the host learns the page has finished.
                if (!TextUtils.isEmpty(jump)) {
                    RouteUtils.openUrl(activity, jump);
                }
                if (operateCallback != null) {
                    operateCallback.onOperate();
                }
            }

            @Override
            public void onShowToolbar(CustomBarModel customBarModel) {

            }

            @Override
            public void chooseAppMessageShare(ChooseAppShareMo chooseAppShareMo) {

            }

            @Override
            public String getWebviewInfo() {
                return "";
            }

            @Override
            public void sendEnergyGift(SendUserMO userMO, CompletionHandler<String> handler) {

            }

            @Override
            public void choosePay(PayTradeNoMO body, CompletionHandler<String> handler) {

            }

            @Override
            public void chooseLocalPay(String type, CompletionHandler<String> handler) {

            }

            @Override
            public void pullPayment(String chooseAppShareMo) {

            }

            @Override
            public void notifyAction(final NotifyActionModel notifyActionModel) {

            }

            @Override
            public void onUpdateAppBarButtonList(String jsonData) {

            }

            @Override
            public void onUpdateAppBarMenu(String jsonData) {

            }

            @Override
            public void updateNavBtn(UpdateNavigatorBtnMO body) {

            }

            @Override
            public void onToggleTitleBar(String data) {

            }

            @Override
            public void pushViewSize(WebSizeModel webSizeModel) {

            }

            @Override
            public void updateCanNavigateBack(NavBackModel navBackModel) {

            }

            @Override
            public void onCopyAddUrl(ChooseClipboardListenerModel clipboardListenerModel) {

            }

            @Override
            public void openView(OpenWebViewMO data) {

            }

            @Override
            public void onTakePhoto(ChooseCaptureDeviceModel captureDeviceModel) {

            }

            @Override
            public void onRecording(ChooseCaptureDeviceModel captureDeviceModel) {

            }

            @Override
            public void onSelectorPhoto(String jsonExt) {

            }

            @Override
            public void onSelectorMusic(String jsonExt) {

            }

            @Override
            public void onSelectorTemplate(String jsonExt) {

            }

            @Override
            public void onSelectSystemPhoto(String jsonExt) {

            }

            @Override
            public void onSelectorContentTemplate(String jsonExt) {

            }

            @Override
            public void onPreviewPunchTemplate(String jsonExt) {

            }

            @Override
            public void onShareScreen(String jsonExt) {

            }

            @Override
            public void openFeedFullPage(WebFeedMO webFeedmMO) {

            }

            @Override
            public void shareLinkToFeed(ShareLinkFeedModel jsonExt) {

            }

            @Override
            public String pullClientData(WebFeedBoxMO boxMO) {
                return "";
            }

            @Override
            public void growthAlbumPrint(GrowAlbumMO growAlbumMO) {

            }

            @Override
            public void growthAlbumRemind(QueryGrowthShareMo shareMo) {

            }

            @Override
            public void onRecordVideo(ChooseCaptureDeviceModel captureDeviceModel) {

            }

            @Override
            public void onPlayVideoPhoto(OpenMediaPreviewerModel mediaPreviewerModel) {

            }

            @Override
            public void openBrowser(String jsonExt) {

            }

            @Override
            public void onUpdateLoading(final boolean update) {
                // Bridge calls arrive off the UI thread, so the show or hide is posted to run on
                // the loading view's thread.
                loadingView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (update) {
                            loadingView.show();
                        } else {
                            loadingView.hide();
                        }
                    }
                });
            }

            @Override
            public void chooseMapAddressSelecter(SchoolLocationMO locationMO) {

            }

            @Override
            public void syncPageIdToWebview(SyncPageIdMo body) {

            }
        }), null);
    }

    // 处理自定义scheme，http链接带上Referer重新加载
    private boolean shouldOverrideUrl(String url, WebView view) {
        // Prefixes are checked in this order and the first match wins; the result only picks the
        // caller's branch, which returns true either way.
        if (url.startsWith("ixderia")) {
            Uri uri = Uri.parse(url);
            // launchMode=standard opens the link as a plain ACTION_VIEW intent for the system to
            // resolve; any other value, or none, goes through in-app routing. If the activity
            // cannot be started, false is returned.
            if (TextUtils.equals(uri.getQueryParameter("launchMode"), "standard")) {
                try {
                    Intent tmpIntent = new Intent(Intent.ACTION_VIEW);
                    tmpIntent.setData(Uri.parse(url));
                    activity.startActivity(tmpIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                RouteUtils.openUrl(activity, url);
            }
            return true;
        } else if (url.startsWith("miniapp")) {
            // act stays null when the host context is not an Activity, and the page id is then
            // resolved from null.
            Activity act = null;
            if (activity instanceof Activity)
                act = (Activity) activity;

            WXShareManager.getInstance().launchMiniProgramFromUrl(activity, url, ActivityAndFragmentStatistics.resolveActivityPageId(act, null));
            return true;
        } else if (url.startsWith("subscribe")) {
            WXShareManager.getInstance().requestSubscribeMessage(activity, url);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
                try {
                    Uri tel = Uri.parse(url);
                    Intent tmpIntent = new Intent(Intent.ACTION_VIEW, tel);
                    activity.startActivity(tmpIntent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // Headers are created here only if loadUrl never built them; the Referer then takes
            // whatever referer holds, which is null before any loadUrl.
            if (headers == null || headers.size() == 0) {
                headers = new HashMap();
                headers.put("Referer", referer);
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url, headers);
            }
            return false;
        } else {
            try {
                String tmpUrl = url.replace("tel://", "tel:");
                Intent tmpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tmpUrl));
                activity.startActivity(tmpIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops notifications.
     */
    public void setWebViewOperateCallBack(WebViewOperateCallback callBack) {
        operateCallback = callBack;
    }

    /**
     * Notified after the page requests finish through onFinishAct.
     */
    public interface WebViewOperateCallback {
        void onOperate();
    }

}
