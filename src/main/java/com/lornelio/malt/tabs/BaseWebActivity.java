/*
 * Hosts a JavaScript-bridged WebView inside an activity and answers the page's bridge calls, most
 * of them as empty defaults for subclasses to override. A subclass calls initWebView to bind the
 * views and apply settings, then loadUrl to start a page, and supplies refreshWeb for the retry
 * button. Navigation from the page goes through interceptUrl, which routes in-app schemes, hands
 * other schemes to the system and reloads web links with a Referer header. The flags canJump,
 * loadFirst and loadError are shared between the bridge callbacks, the WebView clients and the
 * lifecycle methods. Callback names queued by openView are fired into the page on the next
 * onResume.
 */
package com.lornelio.malt.tabs;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChooseAppShareMo;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.OpenWebViewMO;
import com.lornelio.malt.api.model.PayTradeNoMO;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SyncPageIdMo;
import com.lornelio.malt.api.model.UpdateNavigatorBtnMO;
import com.lornelio.malt.api.model.WebFeedBoxMO;
import com.lornelio.malt.api.model.WebFeedMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.web.CustomBarModel;
import com.lornelio.malt.web.JSWebView;
import com.lornelio.malt.web.MaltWebToolKolAct;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.lornelio.malt.web.NavBackModel;
import com.lornelio.malt.web.NotifyActionModel;
import com.lornelio.malt.web.OpenMediaPreviewerModel;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.WebJsApi;
import com.lornelio.malt.web.WebSizeModel;
import com.lornelio.malt.web.YAAddUrlActivity;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

public abstract class BaseWebActivity extends BannerEnjoyActivity implements WebJsApi.JsActionListener {
    /**
     * One-shot suppression flag: while false, the next openView call or intercepted URL is
     * dropped, and the flag is reset to true.
     */
    protected boolean canJump = true;
    protected JSWebView mWebView;
    protected View errorView;
    /**
     * Becomes true after the first page finishes without an error; from then on loadUrl no longer
     * shows the loading dialog.
     */
    protected boolean loadFirst;
    /**
     * Set by an error title or a load error; while true, onPageFinished does not set loadFirst,
     * and nothing here sets it back to false.
     */
    private boolean loadError;
    /**
     * JS handler names queued by openView, each called once with no arguments on the next onResume
     * and then cleared.
     */
    private List<String> callBackNameList = new ArrayList<>();
    private String mUrl;

    /**
     * Holds only a Referer header; it is built in loadUrl and sent with web links that
     * interceptUrl reloads.
     */
    private HashMap<String, String> extraHeaders;
    @Override
    public void onResume() {
        // pauseTimers and resumeTimers act on every WebView in the process, so pausing and
        // resuming must stay paired across activities.
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        // Fires the queued callbacks, typically after returning from a page opened by openView,
        // then clears the list so none fires twice.
        if (callBackNameList != null && callBackNameList.size() > 0 && mWebView != null) {
            for (String callBackName : callBackNameList) {
                mWebView.callHandler(callBackName, new Object[0]);
            }
            callBackNameList.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    /**
     * Must run after the content view holding web_view is set, and before loadUrl, which uses
     * mWebView without a null check.
     */
    public void initWebView() {
        mWebView = findViewById(R.id.web_view);
        errorView = findViewById(R.id.error_view);
        if (errorView != null) {
            findViewById(R.id.tv_refresh_load).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshWeb();
                }
            });
        }
        onWebViewSetting();
    }

    /**
     * Clears cache and history before every load, so back navigation never reaches pages from an
     * earlier loadUrl.
     */
    public void loadUrl(String url) {
        this.mUrl = url;
        mWebView.clearCache(true);// 清除js等缓存
        mWebView.clearHistory();

        Uri uri = Uri.parse(url);
        if (uri != null){
            extraHeaders = new HashMap<>();
            // Keeps only the scheme and host joined by "://", dropping port, path and query; if
            // parsing yields null, the earlier headers stay in place.
            String referer = uri.getScheme() + "://" + uri.getHost();
            extraHeaders.put("Referer", referer);
        }

        // This first load sends no extra headers; the Referer is only added to links reloaded by
        // interceptUrl.
        mWebView.loadUrl(url);
        if (!loadFirst) {
            showWebLoading();
        }
    }

    private void showWebLoading() {
        showLoading(ScreenUtils2.dp2px(this, 200));
    }

    private void onWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        // LOAD_NO_CACHE makes every request go to the network, and setTextZoom(100) keeps page
        // text independent of the system font size.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true); // 打开JavaScript 解释执行
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        CookieManager.getInstance().setAcceptCookie(true);  // 是否可以接受Cookies
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 打开新窗口
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Appends " DOOLUU/203600-" plus "C" or "B" to the default user agent, depending on
        // AppSdk.isMalt4C().
        String agent = webSettings.getUserAgentString() + " DOOLUU/" + 203600 + "-" + (AppSdk.isMalt4C() ? "C" : "B");
        webSettings.setUserAgentString(agent);
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 特定前缀的页面不在此处关闭加载框
                if (newProgress >= 80 && !mUrl.startsWith(ApiUrls.getFarmUrl())) {
                    disLoading();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title containing "error" in any case counts as a failed load even when the
                // request itself succeeded.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    loadError = true;
                }
            }
        });
        // Registers WebJsApi with this activity as its listener, so page calls reach the
        // JsActionListener overrides in this class.
        WebJsApi api = new WebJsApi(this);
        mWebView.addJavascriptObject(api, null);
    }

    @Override
    public void onFinishAct(String url) {
        // An empty url just closes the activity; otherwise the route is opened first and then the
        // activity is finished.
        if (!TextUtils.isEmpty(url))
            RouteUtils.openUrl(this, url);
        finish();
    }

    @Override
    public void onUpdateLoading(final boolean loading) {
        // post queues the work on the UI thread, where the loading dialog can be shown or hidden.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (loading) {
                    showWebLoading();
                } else {
                    dismissWebLoading();
                }
            }
        });
    }

    @Override
    public void onCopyAddUrl(ChooseClipboardListenerModel mo) {
        Bundle bundle = new Bundle();
        // Passes the model under "MODEL_KEY" and waits for the result under request code 982.
        bundle.putSerializable("MODEL_KEY", mo);
        RouteUtils.startActivityForResult(this, YAAddUrlActivity.class, bundle, 982);
    }

    @Override
    public void openView(OpenWebViewMO mo) {
        // A null model shows a "data error" toast and opens nothing.
        if (mo == null) {
            ToastUtils.showDeduped(this, "数据异常~");
            return;
        }
        if (!canJump) {
            canJump = true;
            return;
        }
        // The callback is queued before the new page opens, so onResume fires it when the user
        // returns.
        if (mo.callbackName != null) {
            callBackNameList.add(mo.callbackName);
        }

        // KOL pages open the KOL activity for a result with url and source; every other source
        // opens the toolbar activity with the url only.
        if (!TextUtils.isEmpty(mo.sourceType) && TextUtils.equals(mo.sourceType, "KOL")) {
            Intent intent = new Intent(this, MaltWebToolKolAct.class);
            intent.putExtra("url_key", mo.url);
            intent.putExtra("source", mo.source);
            startActivityForResult(intent, 666);
        } else {
            Intent intent = new Intent(this, MaltWebToolbarAct.class);
            intent.putExtra("url_key", mo.url);
            startActivity(intent);
        }

    }

    /**
     * This and the other empty overrides below are no-op defaults that subclasses replace for the
     * bridge calls they support.
     */
    @Override
    public void updateCanNavigateBack(NavBackModel navigateBack) {
    }

    @Override
    public void updateNavBtn(UpdateNavigatorBtnMO updateNavBtn) {

    }

    @Override
    public void growthAlbumPrint(GrowAlbumMO growAlbum) {

    }

    @Override
    public void growthAlbumRemind(QueryGrowthShareMo growAlbum) {

    }

    @Override
    public void pushViewSize(final WebSizeModel size) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The cast requires the WebView's parent to give it RelativeLayout params,
                // otherwise a ClassCastException is thrown; size.height is in dp and converted to
                // pixels.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mWebView.getLayoutParams();
                layoutParams.height = ScreenUtils2.dp2px(BaseWebActivity.this, size.height);
                mWebView.setLayoutParams(layoutParams);
            }
        });
    }

    private void dismissWebLoading() {
        disLoading();
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns true whichever way interceptUrl decides, so the WebView never follows a link
            // itself; any load happens through interceptUrl's own loadUrl call.
            if(interceptUrl(url,view)) return true;
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The WebView is made visible on every finished page, even one flagged as an error.
            mWebView.setVisibility(View.VISIBLE);
            if (!loadError)
                loadFirst = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // From API 23 this legacy callback returns at once, leaving errors to the
            // WebResourceRequest overload below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            } else {
                return;
            }
            showErrorView(errorCode);
            loadError = true;
            dismissProgressDialog();
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            int errorCode = error.getErrorCode();
            // Every failed request is logged with its code and URL, including sub-resources such
            // as images or scripts.
            AppSdk.sendAliLog("WebViewError", AppSdk.getUserId(), "errorCode=" + errorCode + "request=" + request.getUrl(), false);
            // Only failures whose URL contains the API URL can show the error view, but any
            // failure marks loadError.
            if (request.getUrl() != null && request.getUrl().toString().contains(ApiUrls.getApiUrl())) {
                showErrorView(errorCode);
            }
            loadError = true;
            dismissProgressDialog();
        }

    };

    /**
     * 拦截URL
     * */
    private boolean interceptUrl(final String url,WebView webView) {
        Logger2.debug("interceptUrl","url=="+url);
        // While canJump is false, the URL is swallowed and the flag reset, so even the school and
        // in-app routes are skipped.
        if(!canJump) {
            canJump = true;
            return true;
        } else {
            if (url.startsWith("maltbabyb://ixderia_b/school/selectSchool")){
                Uri uri = Uri.parse(url);
                if (uri == null) return true;
                String schoolId = uri.getQueryParameter("schoolId");
                // A non-numeric schoolId makes Long.valueOf throw NumberFormatException; a missing
                // one skips selectSchool but the URL is still consumed.
                if (schoolId != null)selectSchool(Long.valueOf(schoolId));
                return true;
            }
        }
        // Any URL starting with "ixderia" is routed inside the app, not loaded in the page.
        if (url.startsWith("ixderia") //应用内地址请求
                ) {
            RouteUtils.openUrl(this, url);
            return true;
        } else if (!url.startsWith("http") && !url.startsWith("https")) {
            //自定义scheme的，调用第三方应用去处理
            try {
                //唤起注册的第三方应用
                String tel = url.replace("tel://", "tel:");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(tel);
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            // Web links are reloaded with the Referer built by loadUrl, which may still be null if
            // loadUrl has not run.
            webView.loadUrl(url,extraHeaders);
            return false;
        }
    }

    private void showErrorView(int errorCode) {
        // Only connection, host lookup and timeout errors show the retry view, and only when the
        // layout has one.
        if (errorView != null && (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT)) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the retry button in the error view; subclasses decide how to reload.
     */
    protected abstract void refreshWeb();


    @Override
    public void syncPageIdToWebview(SyncPageIdMo id) {

    }

    @Override
    public String pullClientData(WebFeedBoxMO arg) {
        // Default bridge answer is an empty string.
        return "";
    }

    @Override
    public void choosePay(PayTradeNoMO orderNo, CompletionHandler<String> handler) {

    }

    @Override
    public void pullPayment(String orderNo) {

    }

    @Override
    public void notifyAction(NotifyActionModel param) {

    }

    @Override
    public void onUpdateAppBarButtonList(String data) {

    }

    @Override
    public void onUpdateAppBarMenu(String data) {

    }

    @Override
    public void onShowToolbar(CustomBarModel model) {

    }

    @Override
    public void onToggleTitleBar(String show) {
    }

    @Override
    public void shareLinkToFeed(ShareLinkFeedModel data) {

    }

    @Override
    public void openFeedFullPage(WebFeedMO param) {

    }

    @Override
    public void onSelectorPhoto(String receiver) {
    }

    @Override
    public void onSelectSystemPhoto(String callback) {

    }

    @Override
    public void onSelectorTemplate(String callback) {
    }

    @Override
    public void onSelectorContentTemplate(String callback) {
    }

    @Override
    public void onSelectorMusic(String callback) {
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the superclass teardown runs.
        webDestory();
        super.onDestroy();
    }

    private void webDestory() {
        if (mWebView != null) {
            try {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.removeAllViews();
                mWebView.destroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by interceptUrl with the parsed schoolId; the default does nothing.
     */
    protected void selectSchool(Long id) {
    }

    @Override
    public String getWebviewInfo() {
        // Builds the WebView tracking JSON from the WebView and this activity's statistics page
        // id.
        return TrackDataManager.getWebViewInfoJson(mWebView, ActivityAndFragmentStatistics.getContextPageId(this));
    }

    @Override
    public void chooseMapAddressSelecter(SchoolLocationMO mo) {

    }

    @Override
    public void chooseAppMessageShare(ChooseAppShareMo mo) {

    }

    @Override
    public void onRecording(ChooseCaptureDeviceModel model) {

    }

    @Override
    public void onRecordVideo(ChooseCaptureDeviceModel model) {

    }

    @Override
    public void onTakePhoto(ChooseCaptureDeviceModel model) {

    }

    @Override
    public void onPlayVideoPhoto(OpenMediaPreviewerModel model) {

    }

    @Override
    public void onShareScreen(String callbackName) {

    }

    @Override
    public void chooseLocalPay(String orderId, CompletionHandler<String> handler) {

    }

}
