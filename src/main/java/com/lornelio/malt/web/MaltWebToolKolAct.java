/*
 * Shows one web page in a WebView with a JavaScript bridge, an author header, a follow bar and a
 * share button. The page comes from a link's webUrl query parameter or, failing that, from intent
 * extras. onInit first resolves mUrl, mSource and pageHost. When a source string is present, it
 * starts the article and account requests that fill the header and the share payload. initView
 * then wires the buttons, loads the page with a Referer header and installs the clients, and every
 * later navigation passes through interceptUrl. The scroll callbacks slide the bottom follow bar
 * in and out, using onFocus, isShow and sourceModel as shared state.
 */
package com.lornelio.malt.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.model.ChooseAppShareMo;
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel;
import com.lornelio.malt.api.model.ChooseClipboardListenerModel;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DetailMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.KolDetailMO;
import com.lornelio.malt.api.model.OpenWebViewMO;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.PayTradeNoMO;
import com.lornelio.malt.api.model.QueryGrowthShareMo;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.api.model.SendUserMO;
import com.lornelio.malt.api.model.SyncPageIdMo;
import com.lornelio.malt.api.model.UpdateNavigatorBtnMO;
import com.lornelio.malt.api.model.WebFeedBoxMO;
import com.lornelio.malt.api.model.WebFeedMO;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.teacher.ShareLinkSchoolAndGradeListAct;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.web.client.ChromeClient;
import com.lornelio.malt.web.model.SourceModel;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_data_statistics_api.ActivityAndFragmentStatistics;
import wendu.dsbridge.CompletionHandler;

import java.util.HashMap;

/**
 * Acts as the scroll listener for its own web view and as the JsActionListener handed to each
 * WebJsApi. Most listener methods have empty bodies, so those page actions do nothing on this
 * screen.
 */
public class MaltWebToolKolAct extends BaseEnjoyActivity implements View.OnClickListener, JSWebView.ScrollListener, WebJsApi.JsActionListener {

    private static final String TAG = "MaltWebToolKolAct";
    private ImageView ivHeadLogo;
    private TextView tvName, tvContext, tvTitle;
    private RelativeLayout rlBack, rlShare;
    private LinearLayout llFocusOn;
    private LinearLayout llBottom;
    /**
     * mSource is read only from extras, so a page opened through a link's webUrl parameter never
     * gets a sourceModel, header data or follow bar.
     */
    private String mUrl,mSource;
    public static final String URL_KEY = "url_key";
    public static final String URL_SOURCE = "source";
    /**
     * Holds only the Referer header built once in initView from the first URL. interceptUrl sends
     * it with every later http(s) load, so followed links keep the first page's scheme and host as
     * Referer.
     */
    @SuppressLint("HandlerLeak")
    private HashMap<String, String> extraHeaders;
    private JSWebView mWebView;
    private FrameLayout mFlLoading;
    private LottieAnimationView mAnimationView;
    public final static int FILE_CHOOSER_RESULT_CODE = 10000;
    private Context mContext;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    /**
     * Null unless a source extra was given; getKolDetail, getDetail, doFollow and the bottom bar
     * all depend on it.
     */
    private SourceModel sourceModel;
    /**
     * Stays true until a follow succeeds; onScrollHeight checks it so the bar never slides back in
     * after following.
     */
    private boolean onFocus = true;
    /**
     * Share payload: getKolDetail fills link, cover, title and summary, and onActivityResult adds
     * the chosen target before passing it on.
     */
    private ShareLinkFeedModel shareLinkFeedModel = new ShareLinkFeedModel();
    /**
     * Set when the bar starts sliding in, not when it becomes visible, so scroll callbacks during
     * the 400 ms animation do not restart it; onScroll clears it when hiding.
     */
    private boolean isShow = false;
    /** The host whose pages get the bridge besides the app's own: the opened page's, unless a link named it. */
    private String pageHost;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_kol_webview);
        mContext = this;
        // Must run before initView, which reads mUrl and pageHost and finishes the activity when
        // mUrl is still empty.
        onInitScheme();
        initView();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                mUrl = uri.getQueryParameter("webUrl");
                // A value that starts with http but lacks "://" is treated as percent-encoded; for
                // example https%3A%2F%2F… decodes so the separator reads "://".
                if (!TextUtils.isEmpty(mUrl) && mUrl.startsWith("http") && !mUrl.contains("://")) {
                    mUrl = Uri.decode(mUrl);
                }
            }
            // a link may name any site: its page gets the bridge only on the app's own host
            pageHost = TextUtils.isEmpty(mUrl) ? null : Uri.parse(ApiUrls.getMobileUrl()).getHost();
            // Extras are only a fallback; when the link supplied a URL, both URL_KEY and
            // URL_SOURCE extras are ignored.
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = getExtraValue(String.class, URL_KEY);
                mSource = getExtraValue(String.class, URL_SOURCE);
            }
            if (!TextUtils.isEmpty(mSource)) {
                //构造sourceModel对象
                sourceModel = new SourceModel(mSource);
                // Only fires for a nonzero id. The article and account requests run independently,
                // and either may answer first.
                if(sourceModel != null && sourceModel.getId() != 0 && !TextUtils.isEmpty("" + sourceModel.getId())) {
                    getKolDetail();
                }
                // The account drives getDetail, doFollow and whether the bottom bar may ever
                // appear.
                if(sourceModel != null && !TextUtils.isEmpty(sourceModel.getAccount())) {
                    getDetail();
                }
            }
        }
    }

    public void initView() {
        llBottom = findViewById(R.id.ll_bottom);
        ivHeadLogo = findViewById(R.id.iv_head_logo);
        tvName = findViewById(R.id.tv_name);
        tvContext = (TextView) findViewById(R.id.tv_context);
        llFocusOn = findViewById(R.id.ll_focus_on);
        // This title view's id comes from the picture library's R class, not the app's.
        tvTitle = (TextView) findViewById(com.luck.picture.lib.R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        mWebView = findViewById(R.id.web_view);
        mFlLoading = findViewById(R.id.fl_loading);
        mAnimationView = findViewById(R.id.animation_view);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens a target picker with request code 10, where isMalt4C selects the publish screen
        // and otherwise the school-and-grade list. The choice comes back in onActivityResult.
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("source_type", QueryLimits.ERROR_CODE_FOURTH);
                bundle.putSerializable("MODEL_KEY", shareLinkFeedModel);
                if (AppSdk.isMalt4C()) {
                    RouteUtils.startActivityForResult(MaltWebToolKolAct.this, PublishStep1Act.class, bundle, 10);
                } else {
                    RouteUtils.startActivityForResult(MaltWebToolKolAct.this, ShareLinkSchoolAndGradeListAct.class, bundle, 10);
                }
            }
        });
        // With no URL the activity finishes, though the scroll callback below is still registered.
        if (TextUtils.isEmpty(mUrl)) {
            finish();
        } else {
            Uri uri = Uri.parse(mUrl);
            if (uri != null) {
                // Pages opened from extras use their own host as pageHost; link-opened pages
                // already hold the app's mobile host.
                if (pageHost == null) {
                    pageHost = uri.getHost();
                }
                extraHeaders = new HashMap<>();
                // Keeps only scheme and host; path, port and query are dropped.
                String referer = uri.getScheme() + "://" + uri.getHost();
                extraHeaders.put("Referer", referer);
            }
            mWebView.loadUrl(mUrl, extraHeaders);
            // showWebLoading calls startsWith on mUrl, which this branch guarantees is non-empty.
            showWebLoading();
            onWebViewSetting();
            AppSdk.reportFarmView(mContext,mUrl);
            Logger2.info(TAG, mUrl);
        }
        mWebView.setOnScrollChangedCallback(this);
        AppSdk.setTaskRefresh(true);
    }

    private void showWebLoading() {
        // Pages under the farm URL prefix get the Lottie overlay and a green status bar; all
        // others use the base class loading view.
        if (mUrl.startsWith(ApiUrls.getFarmUrl())) {
            showFarmLoading();
        } else {
            showLoading();
        }
    }

    private void showFarmLoading(){
        setStatusBarColor(R.color.color_82bf48);
        mFlLoading.setVisibility(View.VISIBLE);
        mAnimationView.playAnimation();
    }

    /**
     * Undoes showFarmLoading; onPageFinished calls it only while the overlay is visible.
     */
    private void dismissFarmLoading(){
        setStatusBarColor(R.color.white);
        mFlLoading.setVisibility(View.GONE);
        mAnimationView.pauseAnimation();
    }

    @Override
    public void onRetryLoad() {
        // reload repeats the current page, which after a followed link is no longer mUrl.
        mWebView.reload();
    }

    private void onWebViewSetting() {
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setTextZoom(100);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        CookieManager.getInstance().setAcceptCookie(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Appends " DOOLUU/203600-C" to the default user agent when isMalt4C is true, and "-B"
        // otherwise.
        settings.setUserAgentString(settings.getUserAgentString() + " DOOLUU/" + 203600 + "-" + (AppSdk.isMalt4C() ? "C" : "B"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returns true on both paths, so the WebView never loads a URL on its own;
                // interceptUrl does all loading, routing or external launching.
                if (interceptUrl(url, view)) {
                    return true;
                }
                return true;
            }

            // Time of the latest onPageStarted; a redirect resets it, so the logged time covers
            // only the last start.
            private long renderStart;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                renderStart = System.currentTimeMillis();
                // Runs on every page start, including pages reached through links, so exposure is
                // decided per URL against pageHost.
                mWebView.exposeBridgeTo(url, pageHost, new WebJsApi(MaltWebToolKolAct.this));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                long renderEnd = System.currentTimeMillis();
                // Milliseconds from page start to finish, used only for logging.
                long renderTime = renderEnd - renderStart;
                Logger2.debug("PageRenderTime=", "" + renderTime);
                // Only the farm overlay is handled here; the visibility check avoids resetting the
                // status bar when the overlay never showed.
                if (mFlLoading.getVisibility() == View.VISIBLE) {
                    dismissFarmLoading();
                }
                if (TextUtils.isEmpty(view.getTitle())) {
                } else {
                }
            }
        });
        // ChromeClient is given the first URL, not whatever page is current later.
        mWebView.setWebChromeClient(new ChromeClient(this, mUrl));
        mWebView.addJavascriptObject(new WebJsApi(this), null);
    }

    private boolean interceptUrl(String url, WebView view) {
        // Links with this prefix go to RouteUtils instead of the web view.
        if (url.startsWith("ixderia")) {
            RouteUtils.openUrl(mContext, url);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // Loads in place with the first page's Referer; shouldOverrideUrlLoading ignores the
            // false result.
            view.loadUrl(url, extraHeaders);
            return false;
        } else {
            try {
                String newUrl = url.replace("tel://", "tel:");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
                startActivity(intent);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the share picker's result (10); the release screen's result (11) is not
        // read here. A cancelled pick or a missing OrganizationDTO leaves the share model
        // unchanged.
        if (requestCode == 10 && data != null) {
            if (resultCode == RESULT_OK) {
                OrganizationDTO dto = null;
                if (data != null) {
                    dto = (OrganizationDTO) data.getSerializableExtra("MODEL_KEY");
                }
                if (dto != null) {
                    Bundle bundle = new Bundle();
                    shareLinkFeedModel.target = dto.organizationType;
                    // The id is stringified, so id 42 becomes "42".
                    shareLinkFeedModel.targetId = "" + dto.id;
                    shareLinkFeedModel.isH5 = true;
                    bundle.putSerializable("MODEL_KEY", shareLinkFeedModel);
                    RouteUtils.startActivityForResult(this, YAReleaseUrlActivity.class, bundle, 11);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // pauseTimers pauses JavaScript timers for every WebView in the process, not just this
            // one, so onResume must call resumeTimers.
            mWebView.onPause();
            mWebView.pauseTimers();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

    //通知页面js重新加载
    public void refreshData() {
        if (mWebView != null) {
            // Invokes the page's attendReloadHandler with no arguments.
            mWebView.callHandler("attendReloadHandler", new Object[0]);
        }
    }

    @Override
    public void onScroll(int l, int t) {
        Logger2.debug("onScrollVisibility", (llBottom.getVisibility() == View.VISIBLE) + "");
        // A negative t only ever hides the bar; showing is left to onScrollHeight. For example,
        // with the bar visible and isShow true, t = -5 slides it down 200 px over 400 ms.
        if (t < 0) {
            if (isShow) {
                if (llBottom.getVisibility() == View.VISIBLE) {
                    isShow = false;
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 1, 200);
                    translateAnimation.setDuration(400);
                    llBottom.startAnimation(translateAnimation);
                    // The slide-out animation still plays, even though the view is set GONE
                    // immediately.
                    llBottom.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onScrollHeight(float webContentHeight, int t) {
        Logger2.debug("onScrollVisibility_GONE", (llBottom.getVisibility() == View.GONE) + "");
        // Shows the bar only when all of these hold: t is non-negative, the bar is hidden, no
        // follow has happened yet, an account is known and the content is taller than
        // DensityUtils.threshold.
        if (t >= 0 && llBottom.getVisibility() == View.GONE) {
            if (onFocus && sourceModel != null && !TextUtils.isEmpty(sourceModel.getAccount())) {
                if (webContentHeight > DensityUtils.threshold) {
                    if (!isShow) {
                        isShow = true;
                        // Slides in from 200 px below, and the bar turns VISIBLE only when the
                        // animation ends. During those 400 ms it still counts as GONE, so isShow
                        // is what blocks a second start.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 200, 0);
                        translateAnimation.setDuration(400);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                llBottom.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        llBottom.startAnimation(translateAnimation);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            try {
                // The view is detached from its parent before being stopped and destroyed; any
                // failure during teardown is printed and swallowed.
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
    /**
     * From here on, the bridge callbacks have empty bodies. Handlers passed in, such as a
     * CompletionHandler, are never called.
     */
    @Override
    public void pullPayment(String data) {

    }

    @Override
    public void updateNavBtn(UpdateNavigatorBtnMO data) {

    }

    @Override
    public void growthAlbumPrint(GrowAlbumMO albumMO) {

    }

    @Override
    public void growthAlbumRemind(QueryGrowthShareMo data) {

    }

    @Override
    public void onPlayVideoPhoto(OpenMediaPreviewerModel data) {

    }

    @Override
    public void sendEnergyGift(SendUserMO data, CompletionHandler<String> handler) {

    }

    @Override
    public void onFinishAct(String data) {

    }

    @Override
    public void onToggleTitleBar(String show) {

    }

    public void pullFeedEdit(FeedInfo data) {

    }

    @Override
    public void onUpdateAppBarMenu(String menu) {

    }

    @Override
    public void onUpdateAppBarButtonList(String data) {

    }

    @Override
    public void onShareScreen(String callbackTag) {

    }

    @Override
    public void onShowToolbar(CustomBarModel model) {

    }

    @Override
    public void onPreviewPunchTemplate(String json) {

    }

    @Override
    public void onSelectorPhoto(String json) {

    }

    @Override
    public void onSelectorTemplate(String json) {

    }


    @Override
    public void onSelectorContentTemplate(String json) {

    }

    @Override
    public void onSelectorMusic(String json) {

    }

    @Override
    public void onSelectSystemPhoto(String json) {

    }

    @Override
    public void onRecording(ChooseCaptureDeviceModel model) {

    }

    @Override
    public void onRecordVideo(ChooseCaptureDeviceModel model) {

    }

    @Override
    public void onUpdateLoading(boolean isShow) {

    }

    @Override
    public void onCopyAddUrl(ChooseClipboardListenerModel model) {

    }

    @Override
    public void chooseLocalPay(String data, CompletionHandler<String> handler) {

    }

    @Override
    public void onTakePhoto(ChooseCaptureDeviceModel model) {

    }

    @Override
    public void openFeedFullPage(WebFeedMO webFeedMO) {

    }

    @Override
    public void notifyAction(NotifyActionModel model) {

    }

    @Override
    public String pullClientData(WebFeedBoxMO data) {
        // Every page request for client data gets an empty string.
        return "";
    }

    @Override
    public void openBrowser(String data) {

    }

    @Override
    public void syncPageIdToWebview(SyncPageIdMo model) {

    }

    @Override
    public void shareLinkToFeed(ShareLinkFeedModel model) {

    }

    @Override
    public void pushViewSize(WebSizeModel data) {

    }

    @Override
    public void choosePay(PayTradeNoMO payReq, CompletionHandler<String> handler) {

    }

    @Override
    public void updateCanNavigateBack(NavBackModel data) {

    }

    @Override
    public void chooseAppMessageShare(ChooseAppShareMo data) {

    }

    @Override
    public void chooseMapAddressSelecter(SchoolLocationMO data) {

    }

    @Override
    public void openView(OpenWebViewMO data) {

    }

    @Override
    public String getWebviewInfo() {
        // Builds the tracking JSON from the web view and this screen's page id.
        return TrackDataManager.getWebViewInfoJson(mWebView, ActivityAndFragmentStatistics.getContextPageId(this));
    }

    /**
     * 获取KOL文章详情，填充分享信息和底部栏
     */
    private void getKolDetail() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Keyed by the article id from sourceModel, which onInitScheme has already checked is
        // nonzero.
        params.put("id", sourceModel.getId());
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getKolArticleDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<KolDetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<KolDetailMO> model) {
                        if (model != null && model.isSuccessCode()) {
                            if (model.model != null) {
                                KolDetailMO kolDetailMO = model.model;
                                shareLinkFeedModel.isH5 = true;
                                // The share link is the article URL the server returns, which may
                                // differ from mUrl.
                                shareLinkFeedModel.link = kolDetailMO.getUrl();
                                shareLinkFeedModel.cover = kolDetailMO.getImageUrl();
                                shareLinkFeedModel.title = kolDetailMO.getTitle();
                                shareLinkFeedModel.desc = kolDetailMO.getSummary();
                                if (!TextUtils.isEmpty(kolDetailMO.getAccountName())) {
                                    tvName.setText(kolDetailMO.getAccountName());
                                } else {
                                    tvName.setVisibility(View.GONE);
                                }

                                if (!TextUtils.isEmpty(kolDetailMO.getTitle())) {
                                    // getDetail may overwrite this with the account description;
                                    // whichever response lands last wins. A GONE set by either
                                    // response is never undone.
                                    tvContext.setText(kolDetailMO.getTitle());
                                } else {
                                    tvContext.setVisibility(View.GONE);
                                }
                                // The toolbar title is set to the account name even when that name
                                // is empty.
                                tvTitle.setText(kolDetailMO.getAccountName());
                                llFocusOn.setVisibility(View.VISIBLE);
                                // The follow button becomes visible and clickable only after the
                                // article detail loads.
                                llFocusOn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doFollow();
                                    }
                                });
                            }
                        } else {
                            // Prefers the server's message and falls back to a generic retry
                            // toast; getDetail and doFollow handle errors the same way.
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Network or parsing failures show the throwable's localized message.
                        ToastUtils.showDeduped(mContext, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 获取账号详情，填充头像和简介
     */
    private void getDetail() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("account", sourceModel.getAccount());
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .getKolAccountDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<DetailMO>>() {
                    @Override
                    public void onSuccess(CommonResult<DetailMO> model) {
                        if (model != null && model.isSuccessCode()) {
                            if (model.model != null) {
                                // The avatar comes from the account's head image URL.
                                ImageBindingUtils.loadAvatar(ivHeadLogo, model.model.getHeadImageUrl());
                                if (!TextUtils.isEmpty(model.model.getDescription())) {
                                    tvContext.setText(model.model.getDescription());
                                } else {
                                    tvContext.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(mContext, error.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 关注该账号，成功后隐藏底部栏
     */
    private void doFollow() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("account", sourceModel.getAccount());
        // Sends the account with follow set to "ON".
        params.put("follow", "ON");
        onLifecycle(RetrofitClient.getInstance()
                .create(MaltApiService2.class)
                .followKolAccount(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse model) {
                        // Success here is judged by isCode00000000, not isSuccessCode as in the
                        // two detail requests.
                        if (model != null && model.isCode00000000()) {
                            ToastUtils.showDeduped(mContext, "关注成功~");
                            // Clearing onFocus keeps onScrollHeight from showing the bar again for
                            // the life of this activity.
                            onFocus = false;
                            llBottom.setVisibility(View.GONE);
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastUtils.showDeduped(mContext, error.getLocalizedMessage());
                    }
                }));
    }
}
