/*
 * Hosts one H5 page in a JSWebView and answers that page's bridge calls. onInit chooses the URL
 * from a scheme link's webUrl query, then the url_key extra, then a webUrl extra. It then fixes
 * pageHost, builds a Referer header, configures the view and loads the page. onPageStarted decides
 * again, for every page that starts, whether that page gets the bridge. Payment and recording
 * start other screens for a result and store in fields who must hear the answer, and
 * onActivityResult sends that answer back to the page.
 */
package com.lornelio.malt.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.yapay.YAPayActivity;
import com.lornelio.malt.web.client.ChromeClient;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import wendu.dsbridge.CompletionHandler;

/**
 * The in-app web page: opens the URL given under "url_key" (or a scheme link's "webUrl" query, or
 * the "webUrl" of the route /ixderia/webView/)
 * with the title given under "title_key" (else the page's own title) in the app's JS web view,
 * which a page of the app's own host, or of the host the app (not a link) opened here, drives
 * through WebJsApi: loading, title bar, closing with a result, opening other pages, paying an
 * order in the cashier (YAPayActivity) and recording audio (YAAddRecordingActivity), whose results
 * go back to the page. Links with the app's own schemes go to their screens.
 */
@Route(path = "/ixderia/webView/")
public class MaltWebToolbarAct extends BaseEnjoyActivity implements WebJsApi.JsActionListener {

    /**
     * Also returned by getPageName and used as the log tag.
     */
    private static final String TAG = "MaltWebToolbarAct";
    /**
     * Keys read by onInit and written by openWebUrl; RESULT_DATA carries the data from onFinishAct
     * back to the screen that started this one.
     */
    public static final String URL_KEY = "url_key";
    public static final String TITLE_KEY = "title_key";
    public static final String URL_SOURCE = "source";
    public static final String RESULT_DATA = "result_data";
    /**
     * The two request codes tell onActivityResult whether an answer comes from the cashier or from
     * the recorder.
     */
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_RECORDING = 2;

    protected JSWebView mWebView;
    protected String mUrl;
    private String mTitle;
    /**
     * Starts true; once the page forbids going back, the back key closes the screen instead of
     * stepping back through web history.
     */
    private boolean canNavigateBack = true;
    /** The page's last back-navigation rule, null until the page sends one. */
    protected NavBackModel navBackModel;
    /**
     * Holds only the Referer built in onInit; it is sent with the first load and with every
     * http(s) link that shouldOverrideUrlLoading loads.
     */
    private HashMap<String, String> extraHeaders = new HashMap<>();
    /** The host whose pages get the bridge besides the app's own: the opened page's, unless a link named it. */
    private String pageHost;
    /** who hears the cashier's result: the page's asynchronous call, else the handler the page named */
    private CompletionHandler<String> payHandler;
    /**
     * Used only when payHandler is null, that is, for payments the page started through
     * pullPayment.
     */
    private String payCallbackName;
    /**
     * Set by onRecording and read when the recorder's result comes back.
     */
    private String recordingCallbackName;

    /**
     * Same as the three-argument form with no title, so the toolbar later shows the page's own
     * title.
     */
    public static void openWebUrl(Context context, String url) {
        openWebUrl(context, url, null);
    }

    public static void openWebUrl(Context context, String url, String title) {
        // A null context or an empty URL starts nothing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, MaltWebToolbarAct.class);
        intent.putExtra(URL_KEY, url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(TITLE_KEY, title);
        }
        // A context that is not an activity (an application or a service) can start an activity
        // only in a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_malt_web_toolbar);
        Intent intent = getIntent();
        // The query of a scheme link wins over both extras; an opaque URI has no query and is
        // skipped.
        Uri uri = intent.getData();
        if (uri != null && uri.isHierarchical()) {
            mUrl = uri.getQueryParameter("webUrl");
        }
        boolean linked = !TextUtils.isEmpty(mUrl);
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = intent.getStringExtra(URL_KEY);
        }
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = intent.getStringExtra("webUrl");
        }
        mTitle = intent.getStringExtra(TITLE_KEY);
        initLoadingView((LinearLayout) findViewById(R.id.ll_loading));
        mWebView = findViewById(R.id.web_view);
        // No URL from any source closes the screen; the view lookups above have already run.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
            return;
        }
        Uri page = Uri.parse(mUrl);
        // a link may name any site: its page gets the bridge only on the app's own host
        pageHost = linked ? Uri.parse(ApiUrls.getMobileUrl()).getHost() : page.getHost();
        if (page.getScheme() != null && page.getHost() != null) {
            extraHeaders.put("Referer", page.getScheme() + "://" + page.getHost());
        }
        // Settings and clients must be in place before the load starts, and the loading view stays
        // until onPageFinished dismisses it.
        setupWebView();
        showLoading();
        mWebView.loadUrl(mUrl, extraHeaders);
        Logger2.info(TAG, mUrl);
    }

    @Override
    public String getToolbarTitle() {
        return mTitle == null ? "" : mTitle;
    }

    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // This is only the starting value: exposeBridgeTo sets file access again for each page as
        // it starts.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Pages see a marker in the user agent that ends in C when AppSdk.isMalt4C() holds, and in
        // B otherwise.
        settings.setUserAgentString(settings.getUserAgentString() + " DOOLUU/" + 203600 + "-" + (AppSdk.isMalt4C() ? "C" : "B"));
        CookieManager.getInstance().setAcceptCookie(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page that starts gets a fresh WebJsApi when its host is pageHost or the
                // app's host; any other page has the bridge object removed and file access turned
                // off.
                mWebView.exposeBridgeTo(url, pageHost, new WebJsApi(MaltWebToolbarAct.this));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) links load again in this view with the Referer; any other scheme goes to
                // RouteUtils. Returning true in both cases means the web view never follows a link
                // on its own.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url, extraHeaders);
                } else {
                    RouteUtils.openUrl(MaltWebToolbarAct.this, url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                disLoading();
                // A title passed under title_key always wins; otherwise the page's document title
                // fills the toolbar once the page has loaded.
                if (TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(view.getTitle())) {
                    setToolbarTitle(view.getTitle());
                }
            }
        });
        mWebView.setWebChromeClient(new ChromeClient(this, mUrl));
        // Registered before the first load; onPageStarted then keeps it or removes it according to
        // the page's host.
        mWebView.addJavascriptObject(new WebJsApi(this), null);
    }

    @Override
    public void onRetryLoad() {
        // Called by the loading view's retry action.
        mWebView.reload();
    }

    @Override
    public void onBackPressed() {
        // Steps back in web history only while the page allows it and history exists; otherwise
        // the activity handles back normally.
        if (mWebView != null && canNavigateBack && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent and stopped before destroy(), so the destroyed view
        // no longer sits in the hierarchy.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    // ------------------------------------------------------------ what the page asks of the app

    @Override
    public void onUpdateLoading(boolean show) {
        // Lets the page drive the same loading view that onInit shows and onPageFinished hides.
        if (show) {
            showLoading();
        } else {
            disLoading();
        }
    }

    /** The page is done: close with its data as the result. */
    @Override
    public void onFinishAct(String resultData) {
        // The caller gets RESULT_OK with the page's string under RESULT_DATA, even when that
        // string is null.
        Intent data = new Intent();
        data.putExtra(RESULT_DATA, resultData);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onShowToolbar(CustomBarModel toolbarModel) {
        if (toolbarModel == null) {
            return;
        }
        // An empty title keeps the current one. The hidden flag becomes "true" or "false" so that
        // onToggleTitleBar handles both paths.
        if (!TextUtils.isEmpty(toolbarModel.title)) {
            setToolbarTitle(toolbarModel.title);
        }
        onToggleTitleBar(String.valueOf(!toolbarModel.hidden));
    }

    @Override
    public void onToggleTitleBar(String show) {
        if (mToolbar != null) {
            // Only "false" (in any case) or "0" hides the bar; any other value, null included,
            // shows it.
            mToolbar.setVisibility("false".equalsIgnoreCase(show) || "0".equals(show) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updateCanNavigateBack(NavBackModel navAction) {
        // A null rule is stored but leaves canNavigateBack as it was.
        navBackModel = navAction;
        if (navAction != null) {
            canNavigateBack = !navAction.forbiddenNavBack;
        }
    }

    @Override
    public void openView(OpenWebViewMO viewMO) {
        if (viewMO != null) {
            // Opened as a plain URL with no title, so the new screen treats its host as pageHost
            // and gives that page the bridge.
            openWebUrl(this, viewMO.url);
        }
    }

    @Override
    public void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts nothing when no app on the device can view the URI.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /** The page changed something the feed lists show. */
    @Override
    public void notifyAction(NotifyActionModel feedAction) {
        // Posted on the default EventBus with the page's model attached, so any subscribed feed
        // list can refresh.
        RefreshFeedEvent event = new RefreshFeedEvent(true);
        event.notifyActionModel = feedAction;
        EventBus.getDefault().post(event);
    }

    @Override
    public String getWebviewInfo() {
        // Tracking info for this web view, tied to the page id of this activity.
        return TrackDataManager.getWebViewInfoJson(mWebView, ActivityAndFragmentStatistics.getContextPageId(this));
    }

    @Override
    public String pullClientData(WebFeedBoxMO fetchParams) {
        // Always answers with an empty string.
        return "";
    }

    // The page's other requests (photo, video and music pickers, sharing, albums) belong to the screens
    // that host those pages; this plain page leaves them unanswered.

    @Override
    public void onUpdateAppBarMenu(String menuList) {
    }

    @Override
    public void onUpdateAppBarButtonList(String buttons) {
    }

    @Override
    public void onSelectorPhoto(String limit) {
    }

    @Override
    public void onSelectorMusic(String method) {
    }

    @Override
    public void onSelectSystemPhoto(String s) {
    }

    @Override
    public void onCopyAddUrl(ChooseClipboardListenerModel clipboardListenerModel) {
    }

    @Override
    public void onPlayVideoPhoto(OpenMediaPreviewerModel previewerModel) {
    }

    @Override
    public void onSelectorTemplate(String method) {
    }

    @Override
    public void onSelectorContentTemplate(String method) {
    }

    @Override
    public void onPreviewPunchTemplate(String method) {
    }

    @Override
    public void onTakePhoto(ChooseCaptureDeviceModel captureDeviceModel) {
    }

    @Override
    public void onRecordVideo(ChooseCaptureDeviceModel captureDeviceModel) {
    }

    /** The page records audio: the recorder uploads to the page's bucket and the page's handler gets the audio. */
    @Override
    public void onRecording(ChooseCaptureDeviceModel captureDeviceModel) {
        // The whole capture request goes to the recorder under BUCKET_NAME, and the handler name
        // is kept for onActivityResult.
        recordingCallbackName = captureDeviceModel.callbackName;
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUCKET_NAME", captureDeviceModel);
        RouteUtils.startActivityForResult(this, YAAddRecordingActivity.class, bundle, REQUEST_RECORDING);
    }

    /** The page pays an order; its handler named in the request hears the cashier's result. */
    @Override
    public void pullPayment(String payInfo) {
        // Parses the page's JSON and passes a null handler, so only the handler the page named
        // will hear the result.
        PullPaymentModel payment = new PullPaymentModel(payInfo);
        openCashier(payment.getOrderNo(), payment.getType(), null, payment.getCallbackName());
    }

    private void openCashier(String orderNo, String payType, CompletionHandler<String> handler, String callbackName) {
        // A new payment replaces any earlier one still waiting, so only the latest caller hears a
        // result.
        payHandler = handler;
        payCallbackName = callbackName;
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NO", orderNo);
        bundle.putString("PAY_TYPE", payType);
        RouteUtils.startActivityForResult(this, YAPayActivity.class, bundle, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PAY) {
            // No intent back from the cashier counts as "CANCEL"; the result code is not checked.
            // The page's asynchronous handler is answered first, else the handler it named; with
            // neither, the result is dropped.
            String result = data == null ? "CANCEL" : data.getStringExtra("PAY_DETAIL_TYPE");
            if (payHandler != null) {
                payHandler.complete(result);
            } else if (!TextUtils.isEmpty(payCallbackName)) {
                mWebView.callHandler(payCallbackName, new Object[]{result});
            }
        } else if (requestCode == REQUEST_RECORDING && resultCode == RESULT_OK && data != null
                && !TextUtils.isEmpty(recordingCallbackName)) {
            // The recorded audio reaches the page's handler as JSON, only when recording finished
            // with RESULT_OK and data came back.
            mWebView.callHandler(recordingCallbackName, new Object[]{GsonUtils.toJson(data.getSerializableExtra("LOCAL_AUDIO_KEY"))});
        }
    }

    @Override
    public void sendEnergyGift(SendUserMO sendUserMO, CompletionHandler<String> handler) {
    }

    @Override
    public void pushViewSize(WebSizeModel viewSize) {
    }

    @Override
    public void openFeedFullPage(WebFeedMO feedInfo) {
    }

    @Override
    public void chooseMapAddressSelecter(SchoolLocationMO schoolLocationMO) {
    }

    @Override
    public void onShareScreen(String params) {
    }

    @Override
    public void shareLinkToFeed(ShareLinkFeedModel feed) {
    }

    @Override
    public void updateNavBtn(UpdateNavigatorBtnMO info) {
    }

    @Override
    public void choosePay(PayTradeNoMO payTradeNoMO, CompletionHandler<String> handler) {
        // The page's asynchronous handler hears the result, and the payment channel is passed as
        // the pay type.
        openCashier(payTradeNoMO.getOrderNo(), payTradeNoMO.getChannel(), handler, null);
    }

    @Override
    public void chooseAppMessageShare(ChooseAppShareMo param) {
    }

    @Override
    public void growthAlbumPrint(GrowAlbumMO param) {
    }

    @Override
    public void growthAlbumRemind(QueryGrowthShareMo params) {
    }

    @Override
    public void syncPageIdToWebview(SyncPageIdMo params) {
    }

    @Override
    public void chooseLocalPay(String traceNo, CompletionHandler<String> handler) {
        // Opens the cashier with no pay type; the page's asynchronous handler hears the result.
        openCashier(traceNo, null, handler, null);
    }
}
