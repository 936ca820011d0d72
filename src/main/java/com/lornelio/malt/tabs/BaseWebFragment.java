/*
 * Hosts a web page with a JS bridge inside a list fragment. initWebView finds the web and error
 * views, applies the settings and installs the page and chrome clients; loadUrl then records the
 * URL, host and a Referer header and starts loading. The page callbacks share the loadFirst and
 * loadError flags to decide whether the error view is hidden and to dismiss the loading indicator.
 * Every navigation goes through interceptUrl, and calls from the page arrive in the
 * JsActionListener methods, most of which are empty hooks for subclasses. initWebView must run
 * before loadUrl, because both mWebView and the clients are set up only there.
 */
package com.lornelio.malt.tabs;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChooseAppShareMo;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.OpenWebViewMO;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SyncPageIdMo;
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
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;

import java.util.HashMap;

public abstract class BaseWebFragment extends BaseEnjoyListFragment implements WebJsApi.JsActionListener {
  protected JSWebView mWebView;
  protected View errorView;
  /**
   * Set once a page finishes without an error. While it is false, loadUrl shows the loading
   * indicator; nothing in this class clears it again.
   */
  protected boolean loadFirst;
  /**
   * Raised by the error callbacks or by an error-like title during a load, and cleared in
   * onPageFinished, so it only covers the load in progress.
   */
  private boolean loadError;
  /**
   * Holds only the Referer built from the last URL passed to loadUrl. It stays null until loadUrl
   * parses a URL, and interceptUrl reuses it for every link it reloads.
   */
  private HashMap<String, String> extraHeaders;
  private String mUrl;
  /** The host of the loaded page, whose pages get the bridge besides the app's own. */
  private String pageHost;
  /**
   * Bridge handler named by the last KOL openView request; it is called on the page when request
   * 666 returns RESULT_OK.
   */
  private String callBackName;

  /**
   * Must be called with the inflated layout before any load, since the clients and the bridge
   * object are attached only here. The refresh listener is wired only when the layout has an error
   * view, and that layout must then also contain tv_refresh_load.
   */
  public void initWebView(View view) {
    mWebView = view.findViewById(R.id.web_view);
    errorView = view.findViewById(R.id.error_view);
    if (errorView != null) {
      view.findViewById(R.id.tv_refresh_load).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          refreshWeb();
        }
      });
    }
    onWebViewSetting();
  }

  protected abstract void refreshWeb();

  public void loadUrl(String url) {
    Log.e("loadUrl", "loadUrl==" + url);
    mUrl = url;
    // Clearing the cache and history first makes each call start a fresh page stack.
    mWebView.clearCache(true);
    mWebView.clearHistory();
    Uri uri = Uri.parse(url);
    if (uri != null) {
      pageHost = uri.getHost();
      extraHeaders = new HashMap<>();
      String referer = uri.getScheme() + "://" + uri.getHost();
      extraHeaders.put("Referer", referer);
    }
    mWebView.loadUrl(url);
    // The indicator is shown only until one page has loaded cleanly; later loads run without it.
    if (!loadFirst) {
      showWebLoading();
    }
  }


  private void showWebLoading() {
    showLoading();
  }

  private void onWebViewSetting() {
    WebSettings settings = mWebView.getSettings();

    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setAppCacheEnabled(true);
    settings.setAllowFileAccess(true);

    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setGeolocationEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The literal 0 equals WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
      settings.setMixedContentMode(0);
    }
    settings.setBuiltInZoomControls(false);
    settings.setSupportZoom(false);
    settings.setTextZoom(100);
    mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    CookieManager.getInstance().setAcceptCookie(true);

    // 设置JS以编程方式打开新窗口
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setMediaPlaybackRequiresUserGesture(false);

    // Pages receive the default agent plus a fixed tag that ends in C when AppSdk.isMalt4C is true
    // and in B otherwise.
    settings.setUserAgentString(settings.getUserAgentString() + " DOOLUU/" + 203600 + "-" + (AppSdk.isMalt4C() ? "C" : "B"));
    mWebView.setWebViewClient(mWebViewClient);
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // Hides the loader at 80% progress unless mUrl starts with the farm URL; that loader is
        // then left for onPageFinished or onUpdateLoading to dismiss. mUrl must already be set by
        // loadUrl, or startsWith is called on null.
        if (newProgress >= 80 && !mUrl.startsWith(ApiUrls.getFarmUrl())) {
          dismissLoading();
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (!TextUtils.isEmpty(title)) {
          // A title containing "error" in any case, for example "Server Error", marks the load as
          // failed. onPageFinished then leaves loadFirst unchanged and keeps the error view
          // showing.
          if (title.toLowerCase().contains("error")) {
            loadError = true;
          }
        }
      }
    });
    // This object is registered under the default namespace at setup. onPageStarted also hands a
    // fresh WebJsApi to exposeBridgeTo for each page.
    mWebView.addJavascriptObject(new WebJsApi(this), null);

  }

  private WebViewClient mWebViewClient = new WebViewClient() {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      mWebView.exposeBridgeTo(url, pageHost, new WebJsApi(BaseWebFragment.this));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      // The view is made visible on every finish, even a failed one. Only a clean finish sets
      // loadFirst and hides the error view.
      mWebView.setVisibility(View.VISIBLE);
      if (!loadError) {
        loadFirst = true;
        if (errorView != null) {
          errorView.setVisibility(View.GONE);
        }
      }
      // Reset here so that an error from one load does not carry over to the next.
      loadError = false;
      dismissWebLoading();
      disLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      // On M and later the framework's default request-based callback forwards main-frame errors
      // to this legacy one. Returning early there keeps one failure from being handled twice.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return;
      }
      showErrorView(errorCode);
      loadError = true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      // Failures of subresources, such as one image, are ignored; only a failed main document
      // shows the error view.
      if (!request.isForMainFrame()) {
        return;
      }
      int errorCode = error.getErrorCode();
      showErrorView(errorCode);
      loadError = true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Both paths return true, so the WebView never follows a link on its own. http and https
      // links are loaded by interceptUrl with extraHeaders, and its false results are not passed
      // on.
      if (interceptUrl(url, view)) {
        return true;
      }
      return true;
    }
  };

  private void dismissWebLoading() {
    dismissLoading();
  }


  /**
   * Routes a link by prefix: the select-school link to selectSchool, any other ixderia-prefixed
   * URL to RouteUtils, http or https to a reload carrying the Referer, and anything else to an
   * ACTION_VIEW intent.
   */
  private boolean interceptUrl(String url, WebView webView) {
    Logger2.log("interceptUrl","url=="+url);
    if (url.startsWith("maltbabyb://ixderia_b/school/selectSchool")) {
      Uri uri = Uri.parse(url);
      if (uri == null) return true;

      String schoolId = uri.getQueryParameter("schoolId");
      // Without a schoolId nothing is selected, but the link is still consumed. A non-numeric id
      // makes Long.valueOf throw NumberFormatException.
      if (schoolId != null) {
        this.selectSchool(Long.valueOf(schoolId));
      }

      return true;
    } else if (url.startsWith("ixderia")) {
      RouteUtils.openUrl(getActivity(), url);
      return true;
    } else if (url.startsWith("http") || url.startsWith("https")) {
      webView.loadUrl(url, extraHeaders);
      return false;
    } else {
      try {
        String dialUrl = url.replace("tel://", "tel:");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialUrl)));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return false;
    }
  }

  /**
   * Hook for subclasses that handle the select-school link; the base does nothing.
   */
  protected void selectSchool(Long schoolId) {
  }

  @Override
  public void onFinishAct(String backUrl) {
    // Opens backUrl in the app before finishing the host activity; an empty backUrl just finishes
    // it.
    if (!TextUtils.isEmpty(backUrl)) {
      RouteUtils.openUrl(getActivity(), backUrl);
    }
    getActivity().finish();
  }

  @Override
  public void onUpdateLoading(boolean show) {
    // Posted to the web view's queue, so the loader and error view change on the UI thread
    // whatever thread the bridge call comes on.
    mWebView.post(new Runnable() {
      @Override
      public void run() {
        if (show) {
          showWebLoading();
        } else {
          if (errorView != null) {
            errorView.setVisibility(View.GONE);
          }
          disLoading();
        }
      }
    });
  }

  @Override
  public void onShowToolbar(CustomBarModel mode) {
  }

  /**
   * Request code for the add-URL screen that onCopyAddUrl starts.
   */
  private static final int GOP_ADD_URL = 982;

  @Override
  public void onCopyAddUrl(ChooseClipboardListenerModel model) {
    Bundle bm = new Bundle();
    bm.putSerializable("MODEL_KEY", model);
    RouteUtils.startFragmentActivityForResult(this, YAAddUrlActivity.class, bm, GOP_ADD_URL);
  }

  @Override
  public void openView(OpenWebViewMO mo) {
    if (mo == null) {
      ToastUtils.showDeduped(getActivity(), "数据异常~");
      return;
    }
    Intent intent;
    // Only sourceType "KOL" opens the KOL screen for a result and remembers callbackName. Any
    // other or empty type opens the toolbar web screen with no result and leaves callBackName as
    // it was.
    if (!TextUtils.isEmpty(mo.sourceType) && TextUtils.equals(mo.sourceType, "KOL")) {
      callBackName = mo.callbackName;
      intent = new Intent(getActivity(), MaltWebToolKolAct.class);
      intent.putExtra("url_key", mo.url);
      intent.putExtra("source",mo.source);
      // 666 is the request code that onActivityResult matches to run the saved callback.
      startActivityForResult(intent,666);
    }else {
      intent = new Intent(getActivity(), MaltWebToolbarAct.class);
      intent.putExtra("url_key", mo.url);
      startActivity(intent);
    }

  }

  @Override
  public void onTakePhoto(ChooseCaptureDeviceModel model) {

  }

  @Override
  public void onRecording(ChooseCaptureDeviceModel model) {

  }

  @Override
  public void onPlayVideoPhoto(OpenMediaPreviewerModel model) {

  }

  @Override
  public void onSelectorTemplate(String json) {

  }

  @Override
  public void onSelectorMusic(String json) {

  }

  @Override
  public void onSelectorPhoto(String json) {

  }

  @Override
  public void onSelectSystemPhoto(String json) {

  }

  @Override
  public void onRecordVideo(ChooseCaptureDeviceModel model) {

  }

  @Override
  public void chooseMapAddressSelecter(SchoolLocationMO model) {

  }

  @Override
  public void pullPayment(String address) {

  }

  @Override
  public void growthAlbumPrint(GrowAlbumMO model) {

  }

  @Override
  public void updateCanNavigateBack(NavBackModel backModel) {

  }

  @Override
  public void notifyAction(NotifyActionModel notifyModel) {

  }

  @Override
  public void syncPageIdToWebview(SyncPageIdMo syncPageIdMo) {

  }

  @Override
  public void chooseAppMessageShare(ChooseAppShareMo appShareMo) {

  }

  @Override
  public void openFeedFullPage(WebFeedMO feedMO) {

  }

  @Override
  public void shareLinkToFeed(ShareLinkFeedModel model) {

  }

  @Override
  public void onUpdateAppBarMenu(String menus) {

  }

  @Override
  public void onToggleTitleBar(String callbackName) {

  }

  @Override
  public void onUpdateAppBarButtonList(String callbackName) {

  }

  @Override
  public void onSelectorContentTemplate(String titleId) {

  }

  @Override
  public void onShareScreen(String callbackName) {

  }

  @Override
  public void pushViewSize(WebSizeModel model) {
    Logger2.log("log","pushViewSize=="+model.height);
    Logger2.log("log","pushViewSize=="+model.width);
  }


  @Override
  public void onRegister() {
    super.onRegister();
  }

  @Override
  public void onUnregister() {
    super.onUnregister();
  }

  private void showErrorView(int errorCode) {
    // Only connect, timeout and host-lookup failures show the error view; other codes leave it as
    // it is, while loadError is still set. errorView must be present here, because it is used
    // without a null check.
    if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
      errorView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
	  // Runs the saved handler with no arguments only for request 666 with a result intent and
	  // RESULT_OK. callBackName is not cleared afterwards, so a later result reuses it.
	  if (requestCode==666
		          && data!=null) {
	  	if (resultCode== Activity.RESULT_OK) {
	  		if (!TextUtils.isEmpty(callBackName)) {
	  			mWebView.callHandler(callBackName, new Object[]{});
		    }
	    }
    }
  }

  @Override
  public void onDestroy() {
    webDestroy();
    super.onDestroy();
  }

  @Override
  public String getWebviewInfo() {
    // Reports the web view together with this fragment's statistics page id as JSON for tracking.
    return TrackDataManager.getWebViewInfoJson(mWebView, ActivityAndFragmentStatistics.getFragmentPageId(this));
  }

  /**
   * Removes the view from its parent before stopping and destroying it, as WebView.destroy expects
   * a detached view. Any Throwable is caught and printed so onDestroy still reaches
   * super.onDestroy.
   */
  private void webDestroy() {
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
      } catch (Throwable ex) {
        ex.printStackTrace();
      }
    }
  }
}
