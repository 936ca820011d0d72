/*
 * Decides at launch whether to show one of the app's own cached splash ads in a SplashAdDialog, a
 * third-party ad chosen by the server's thirdParty string, or nothing, and then hands off through
 * gotoHome. getAdConfig refreshes the cached ad list kept in SpHelper and pre-downloads video
 * files; getVaildAd later sends the cached ad ids to the server, fills vaildMos with ads whose
 * files are usable, and may call handleJump, which picks the branch. Third-party load, show, error
 * and dismiss callbacks share the cancelTimer and jumpToHome flags with a fallback TimerTask, so
 * that whichever path finishes first moves on. resizeThirdPattyAdDisplayArea must run before any
 * ad loads, since it binds the containers that the ad callbacks and the delayed posts use.
 */
package com.lornelio.malt.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aliyun.common.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApiService;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.AdDataMo;
import com.lornelio.malt.api.model.AdDataResp;
import com.lornelio.malt.api.model.AdValidMo;
import com.lornelio.malt.api.model.AdValidResp;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.app.TabConfig;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.dialogs.SplashAdDialog;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.common2.DownloadManager;
import com.lornelio.malt.ui.im.common2.DownloadManager.DownloadListener2;
import com.lornelio.malt.utils.LaunchTimer;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.lifecycle.BaseWeLifecycleActivity;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.ScreenUtils2;
import com.google.gson.reflect.TypeToken;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAd;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd;
import com.pelvavik.fusionsdk.ads.splash.SplashAdListener;
import com.pelvavik.fusionsdk.model.AdCode;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BaseSplashAct extends BaseWeLifecycleActivity {

    protected String TAG = BaseSplashAct.class.getSimpleName();
    protected ViewGroup mSplashAdViewContainer;
    /**
     * Own ads that passed the server check and have a usable local file or cover; handleJump shows
     * only element 0.
     */
    protected List<AdDataMo> vaildMos = new ArrayList<>();
    protected int AD_TIME_OUT = 1500;
    protected InterstitialAd mInterstitialAd;
    /**
     * Passed unchanged to SplashAdDialog; nothing in this class changes it.
     */
    protected boolean hotBoot = false;
    /**
     * Set once a third-party ad loads, fails, times out, ticks over or is dismissed, so the
     * fallback task does nothing when it fires.
     */
    protected boolean cancelTimer = false;
    /**
     * True when the server's isAllow is false; handleJump then goes straight home.
     */
    protected boolean skipAd;
    /**
     * Keeps getVaildAd from calling handleJump more than once.
     */
    protected boolean checkAdSuc = false;
    /**
     * Like mAd_btm_logo, this is assigned nowhere in this class; both must be set before adLoad or
     * adShow runs, since those hide them without a null check.
     */
    protected ImageView iv_slogan;
    protected int minLogoDiaplayHeight;
    protected int restHeight;
    /**
     * Server string that selects one of the three third-party branches in handleJump; any other
     * value, including null, goes home.
     */
    protected String thirdParty;
    protected ViewGroup mThirdAdContainer;
    protected View mAd_btm_logo;
    protected SplashAd mSplashAd;
    protected SplashAdDialog mSplashAdDialog;

    private ZjSplashAd mAliyunSplashAd;
    private long startTime;
    /**
     * Click, exposure and play-time events gathered while one ad is up; handed to StatisticsBuffer
     * only in adDismiss, so error and timeout paths never report them.
     */
    private ArrayList<StatisticsInfo> statisticsList = new ArrayList<>();

    private Timer mTimer = new Timer();
    /**
     * Fallback run by mTimer 7 or 10 seconds after a third-party load starts, on the Timer's own
     * thread rather than the UI thread; it goes home and logs a timeout only if no callback has
     * set cancelTimer and jumpToHome is still false.
     */
    TimerTask task = new TimerTask() {
        public void run() {
            if (cancelTimer) return;
            if (!jumpToHome) {
                gotoHome();
                AppSdk.sendAliLog("RHAD_LOAD_TIMEOUT", AppSdk.getUserId(), "开屏广告加载超时:", true);
            }
        }
    };
    protected View dumyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Asks the server which of the locally cached ads may run now, by sending the ids of the list
     * that getAdConfig stored under the same isMalt4C-dependent key, and also records whether ads
     * are allowed and which third party to use.
     */
    protected void getVaildAd() {

        String prefsValue = AppSdk.isMalt4C() ? SpHelper.getString("SPLASH_AD_CONFIG", "") : SpHelper.getString("SPLASH_AD_CONFIG_4_B", "");
        Type type = new TypeToken<List<AdDataMo>>() {
        }.getType();
        final List<AdDataMo> oldMos = (List<AdDataMo>) GsonUtils.fromJson(prefsValue, type);

        List<String> adIds = new ArrayList<>();
        if (oldMos != null && oldMos.size() != 0) {
            for (AdDataMo mo : oldMos) {
                adIds.add(mo.getAdId());
            }
        }

        LaunchTimer.markStart("launch_query_advertising_info");

        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppSdk.getUserId());
        params.put("adIds", adIds);

        onLifecycle(
                RetrofitClient.getInstance().create(MaltApiService.class).queryValidAds(RequestParams.toRequestBody(params))
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(new ResponseCallback<CommonResult<AdValidResp>>() {
                            @Override
                            public void onSuccess(CommonResult<AdValidResp> result) {

                                LaunchTimer.getElapsed("launch_query_advertising_info");

                                AppSdk.sendAliLog("AD_CONFIG_QUERY", AppSdk.getUserId(), GsonUtils.toJson(result), false);

                                if (result != null && result.success && result.model != null) {
                                    // Left at its previous value when the reply has no model.
                                    skipAd = !(result.model.isAllow);
                                    thirdParty = result.model.thirdParty;
                                }

                                if (result != null && result.success && result.model.totalNum > 0 && result.model.data != null) {
                                    // This first pass only logs one load request if any returned
                                    // ad is marked to show.
                                    for (AdValidMo validAdMo : result.model.data) {
                                        if (validAdMo.isShow()) {
                                            AppSdk.sendAliLog("DOOLUU_AD_LOAD_REQUEST", AppSdk.getUserId(), "多鹿开屏广告加载请求", true);
                                            break;
                                        }
                                    }

                                    // Server order decides priority: for each shown ad, the cached
                                    // entry with the same id is taken if usable. A video counts
                                    // only when its file already exists in adCacheDir; an image
                                    // counts even without a file, and its cover is preloaded
                                    // instead. Example: server returns [A video with no file, B
                                    // image] gives vaildMos = [B] and an immediate return.
                                    for (AdValidMo validAdMo : result.model.data) {
                                        if (validAdMo.isShow()) {
                                            for (AdDataMo adDataMo : oldMos) {
                                                if (TextUtils.equals(adDataMo.getAdId(), validAdMo.getAdId())) {
                                                    if (adDataMo.isVideoMaterial() && new File(StoragePaths.adCacheDir + adDataMo.getCacheKey()).exists()) {
                                                        adDataMo.setLocalPath(StoragePaths.adCacheDir + adDataMo.getCacheKey());
                                                        vaildMos.add(adDataMo);
                                                    }
                                                    if (!adDataMo.isVideoMaterial()) {
                                                        if (new File(StoragePaths.adCacheDir + adDataMo.getCacheKey()).exists()) {
                                                            adDataMo.setLocalPath(StoragePaths.adCacheDir + adDataMo.getCacheKey());
                                                        } else {
                                                            preDownloadCover(adDataMo.getFirstMediaKey());
                                                        }
                                                        vaildMos.add(adDataMo);
                                                        if (vaildMos.size() > 0) return;
                                                    }
                                                }
                                            }
                                        }
                                        if (vaildMos.size() > 0) return;
                                    }
                                    // Reached only when no cached ad qualified, so handleJump
                                    // falls through to the third-party branches; when an ad was
                                    // found the method has already returned without calling
                                    // handleJump.
                                    if (!skipAd && !checkAdSuc) {
                                        checkAdSuc = true;
                                        handleJump();
                                    }
                                } else {
                                    // A successful reply with totalNum of zero or no data also
                                    // lands here and is only logged.
                                    AppSdk.sendAliLog("AD_CONFIG_QUERY_ERROR", AppSdk.getUserId(), GsonUtils.toJson(result), false);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                LaunchTimer.getElapsed("launch_query_advertising_info");
                                AppSdk.sendAliLog("AD_CONFIG_QUERY_ERROR", AppSdk.getUserId(), t.getLocalizedMessage(), false);
                            }
                        })
        );
    }

    /**
     * Returns the Disposable so the caller controls the request's lifetime. On a reply with at
     * least one ad it deletes files of dropped ads, replaces the stored config and downloads
     * missing video files; other replies and failures leave storage untouched.
     */
    protected Disposable getAdConfig() {

        Map<String, Object> datas = new HashMap<>();
        datas.put("userId", AppSdk.getUserId());
        datas.put("isWifi", NetworkUtil.isWifi());
        return RetrofitClient.getInstance().create(MaltApiService.class).queryAdConfig(RequestParams.toRequestBody(datas))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<AdDataResp>>() {
                    @Override
                    public void onSuccess(CommonResult<AdDataResp> result) {

                        List<AdDataMo> oldMos = null;
                        String prefsValue = AppSdk.isMalt4C() ? SpHelper.getString("SPLASH_AD_CONFIG", "") : SpHelper.getString("SPLASH_AD_CONFIG_4_B", "");
                        Type type = new TypeToken<List<AdDataMo>>() {
                        }.getType();
                        oldMos = (List<AdDataMo>) GsonUtils.fromJson(prefsValue, type);

                        if (result != null && result.success && result.model != null && result.model.totalNum > 0) {

                            // drop cached files of ads that are no longer configured
                            if (oldMos != null) {
                                for (AdDataMo oldMo : oldMos) {
                                    boolean cleanFlag = true;
                                    for (AdDataMo adDataMo : result.model.data) {
                                        // Matching is by cache key, not ad id: an old entry whose
                                        // key is absent from the new list loses its file even if
                                        // its id is still configured.
                                        if (oldMo.getCacheKey().equals(adDataMo.getCacheKey())) {
                                            cleanFlag = false;
                                            break;
                                        }
                                    }
                                    if (cleanFlag) {
                                        FileUtils.deleteFile(new File(StoragePaths.adCacheDir + oldMo.getCacheKey()));
                                    }
                                }
                            }

                            // The stored list is what getVaildAd reads on the next launch, under
                            // the same isMalt4C key choice.
                            if (AppSdk.isMalt4C())
                                SpHelper.put("SPLASH_AD_CONFIG", GsonUtils.toJson(result.model.data));
                            else
                                SpHelper.put("SPLASH_AD_CONFIG_4_B", GsonUtils.toJson(result.model.data));

                            for (AdDataMo cMo : result.model.data) {
                                // Only the first media item is used, so each ad's media list must
                                // be non-empty.
                                MaltMediaMO mediaMO = cMo.getMediaList().get(0);
                                // Image materials are not downloaded here; getVaildAd preloads
                                // their cover through Glide instead.
                                if (mediaMO != null && cMo.isVideoMaterial()) {
                                    // Existing files are kept, so each video is fetched once per
                                    // cache key into adCacheDir under that key, the same path
                                    // getVaildAd checks; download results are only logged on
                                    // failure.
                                    if (!new File(StoragePaths.adCacheDir + cMo.getCacheKey()).exists()) {
                                        DownloadManager.getInstance().download(mediaMO.getUrl(), StoragePaths.adCacheDir, cMo.getCacheKey(), new DownloadListener2() {
                                            @Override
                                            public void onFailure() {
                                                Logger2.log("下载失败");
                                            }

                                            @Override
                                            public void onProgress(int progress) {

                                            }

                                            @Override
                                            public void onComplete(File file) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Warms Glide's cache for the given URL on a background task; errors are dropped silently.
     */
    protected void preDownloadCover(String url) {

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                Glide.with(AppSdk.getContext()).asBitmap().load(url).preload();
            }

            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Binds the ad containers used by every loader and sizes the bottom logo to the space left
     * under the ad area.
     */
    protected void resizeThirdPattyAdDisplayArea() {

        mThirdAdContainer = findViewById(R.id.ll_adhub_ad_area);
        mSplashAdViewContainer = findViewById(R.id.splash_container);

        final ImageView iv_logo_1 = findViewById(R.id.iv_logo_1);
        // The height is written into the existing LayoutParams object; the local restHeight below
        // shadows the field of the same name, which stays unset.
        final ViewGroup.LayoutParams layoutParams = iv_logo_1.getLayoutParams();
        final int minHeight = ScreenUtils2.dpToPx(BaseSplashAct.this, 78);
        // height left below a 375:667 content area
        final int restHeight = ScreenUtils2.getScreenHeight(BaseSplashAct.this) - ScreenUtils2.getScreenWidth(BaseSplashAct.this) * 667 / 375;

        // Below the size threshold the logo is hidden and its height left as is.
        if (ScreenUtils2.measureScreen(BaseSplashAct.this) >= ScreenUtils2.LOGO_SCREEN_THRESHOLD) {
            iv_logo_1.setVisibility(View.VISIBLE);
            // On a 1080 x 2340 screen, 1080 * 667 / 375 rounds down to 1920, leaving 420 px; with
            // 78 dp at 234 px the logo gets 420, while a 1080 x 1920 screen leaves 0 and gets the
            // 234 px minimum.
            if (restHeight > minHeight) layoutParams.height = restHeight;
            else layoutParams.height = minHeight;
        } else {
            iv_logo_1.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches and shows a ZjSplashAd straight into mSplashAdViewContainer, with dumyView covering
     * the area until it loads, shows or fails. Timeout and tick-over go home directly, without the
     * jumpToHome check adDismiss makes.
     */
    protected void loadAliyunSPlashAd() {

        if (dumyView != null) dumyView.setVisibility(View.VISIBLE);
        // Captured by every callback to report elapsed load time in milliseconds.
        long start = System.currentTimeMillis();
        AppSdk.sendAliLog("ALIYUN_LOAD_REQUEST", AppSdk.getUserId(), "第三方广告加载请求", true);

        mAliyunSplashAd = new ZjSplashAd(this, new ZjSplashAdListener() {
            @Override
            public void onZjAdLoaded() {
                adLoad("ALIYUN_LOAD_AD", start);
            }

            @Override
            public void onZjAdLoadTimeOut() {
                AppSdk.sendAliLog("ALIYUN_LOAD_TIME_OUT", AppSdk.getUserId(), "开屏广告加载超时:" + "耗时：" + (System.currentTimeMillis() - start), false);
                cancelTimer = true;
                gotoHome();
            }

            @Override
            public void onZjAdShow() {
                adShow("ALIYUN");
            }

            @Override
            public void onZjAdClicked() {
                Log.d(TAG, "onAdClicked: ");
                statisticsList.add(StatisticsBuffer.create("AD_CLICK", "THIRD_AD", "ALIYUN", "STARTUP"));
            }

            @Override
            public void onZjAdTickOver() {
                cancelTimer = true;
                gotoHome();
            }

            @Override
            public void onZjAdDismissed() {
                adDismiss("ALIYUN");
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                adError("ALIYUN_LOAD_ERROR", zjAdError.getErrorMsg(), start);
            }

        }, TabConfig.getZjAppIdOnline(), 0);
        mAliyunSplashAd.fetchAndShowIn(mSplashAdViewContainer);
    }

    /**
     * Same flow through FusionAdSDK's splash API, which draws into mSplashAdViewContainer; the
     * returned SplashAd is kept so onDestroy can destroy it.
     */
    protected void loadSTAdSplashAd() {

        if (dumyView != null) dumyView.setVisibility(View.VISIBLE);
        long start = System.currentTimeMillis();
        AppSdk.sendAliLog("RHAD_SPLASH_LOAD_REQUEST", AppSdk.getUserId(), "第三方广告加载请求", true);

        AdCode adCode = new AdCode.Builder().setCodeId(TabConfig.getAdAppIdBeta()).build();
        FusionAdSDK.loadSplashAd(this, adCode, mSplashAdViewContainer, new SplashAdListener() {
            @Override
            public void onError(int i, int i1, String s) {
                Logger2.logTagged("loadSTAdSplashAd", " " + i + " " + i1 + " " + s);
                adError("RHAD_SPLASH_LOAD_ERROR", "type=" + i + " code=" + i1 + " msg=" + s, start);
            }

            @Override
            public void onSplashAdLoad(SplashAd splashAd) {
                mSplashAd = splashAd;
                adLoad("RHAD_SPLASH_LOAD_AD", start);
            }

            @Override
            public void onAdClicked() {
                statisticsList.add(StatisticsBuffer.create("AD_CLICK", "THIRD_AD", "RHAD", "STARTUP"));
            }

            @Override
            public void onAdShow() {
                adShow("RHAD");
                AppSdk.sendAliLog("RHAD_SPLASH_LOAD_IMPRESSION", AppSdk.getUserId(), "开屏广告曝光", true);
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed: ");
                adDismiss("RHAD");
            }
        });
    }

    /**
     * Loads a full-screen interstitial under a different code id and shows it as soon as it
     * arrives, before adLoad switches the layout.
     */
    protected void loadSTInterstitialAd() {

        if (dumyView != null) dumyView.setVisibility(View.VISIBLE);
        long start = System.currentTimeMillis();
        AppSdk.sendAliLog("RHAD_LOAD_REQUEST", AppSdk.getUserId(), "第三方广告加载请求", true);

        String appId = TabConfig.getAdAppIdSecondary();
        AdCode adCode = new AdCode.Builder().setCodeId(appId).build();
        FusionAdSDK.loadInterstitialAd(this, adCode, new InterstitialAdListener() {
            @Override
            public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.show(BaseSplashAct.this);
                adLoad("RHAD_LOAD_AD", start);
            }

            @Override
            public void onAdClicked() {
                statisticsList.add(StatisticsBuffer.create("AD_CLICK", "THIRD_AD", "RHAD", "STARTUP"));
            }

            @Override
            public void onAdShow() {
                adShow("RHAD");
                AppSdk.sendAliLog("RHAD_LOAD_IMPRESSION", AppSdk.getUserId(), "开屏广告曝光", true);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onError(int i, int i1, String s) {
                Logger2.logTagged("loadSTAdSplashAd", " " + i + " " + i1 + " " + s);
                adError("RHAD_LOAD_ERROR", "type=" + i + " code=" + i1 + " msg=" + s, start);
            }
        });
    }

    /**
     * Shared failure path: logs elapsed time, disarms the fallback timer and goes home at once.
     */
    private void adError(String code, String msg, long start) {
        Log.d(TAG, "onAdLoadFailed: " + msg);
        AppSdk.sendAliLog(code, AppSdk.getUserId(), "开屏广告加载失败:" + msg + "，耗时：" + (System.currentTimeMillis() - start), false);
        cancelTimer = true;
        gotoHome();
    }

    /**
     * Runs on impression: reveals the third-party area, hides slogan, bottom logo and placeholder,
     * and starts the play-time clock adDismiss reads.
     */
    private void adShow(String thirdParty) {
        Log.d(TAG, "onAdShow: ");
        mThirdAdContainer.setVisibility(View.VISIBLE);
        iv_slogan.setVisibility(View.GONE);
        mAd_btm_logo.setVisibility(View.GONE);
        if (dumyView != null) dumyView.setVisibility(View.GONE);

        startTime = System.currentTimeMillis();
        statisticsList.add(StatisticsBuffer.create("FEED_EXPOSURE", "THIRD_AD", thirdParty, "STARTUP"));
    }

    /**
     * Going home is skipped if jumpToHome is already true, as after onPause when a click opened
     * another screen; onResume then goes home instead. Play time: shown at 1000 ms and dismissed
     * at 6000 ms records 5000; never shown leaves startTime 0 and records 0.
     */
    private void adDismiss(String thirdParty) {
        Log.d(TAG, "onAdDismissed: ");

        cancelTimer = true;
        if (!jumpToHome) {
            gotoHome();
            jumpToHome = true;
        }

        long endTime = 0;
        if (startTime > 0) endTime = (System.currentTimeMillis() - startTime);
        statisticsList.add(StatisticsBuffer.createWithDuration("AD_PLAY_TIME", "THIRD_AD", thirdParty, endTime, "STARTUP"));

        for (StatisticsInfo info : statisticsList) {
            StatisticsBuffer.add(info);
        }
    }

    /**
     * Like adShow but without exposure or timing; setting cancelTimer here stops the fallback from
     * firing once an ad has arrived.
     */
    private void adLoad(String code, long start) {
        Log.d(TAG, "onAdLoaded: ");
        mThirdAdContainer.setVisibility(View.VISIBLE);
        iv_slogan.setVisibility(View.GONE);
        mAd_btm_logo.setVisibility(View.GONE);
        if (dumyView != null) dumyView.setVisibility(View.GONE);
        AppSdk.sendAliLog(code, AppSdk.getUserId(), "开屏广告加载成功，耗时：" + (System.currentTimeMillis() - start), true);
        cancelTimer = true;
    }

    /**
     * True after onPause or after adDismiss has gone home; the fallback task skips gotoHome while
     * it is set, and onResume consumes it.
     */
    protected boolean jumpToHome;

    public void setJumpToHome(boolean jumpToHome) {
        this.jumpToHome = jumpToHome;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jumpToHome) {
            // The 300 ms delay posts through the ad container, so resizeThirdPattyAdDisplayArea
            // must have run; resetting the flag keeps a later resume from going home twice.
            mSplashAdViewContainer.postDelayed(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       gotoHome();
                                                   }
                                               }
                    , 300);
            jumpToHome = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the user left, for example after an ad click, so returning triggers the
        // delayed gotoHome in onResume.
        jumpToHome = true;
    }

    /**
     * Every ad outcome in this class ends here; this base version only prints a marker to standard
     * output.
     */
    protected void gotoHome() {
        System.out.println("gotohome");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // only the back key is consumed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Chooses one path in strict order: a destroyed or finishing screen only logs; disallowed ads
     * go home; a valid own ad opens the dialog; then the three third-party strings; anything else
     * goes home.
     */
    protected void handleJump() {

        if (isDestroyed() || isFinishing()) {
            AppSdk.sendAliLog("RHAD_LOAD_SKIP", AppSdk.getUserId(), "页面销毁", true);
            return;
        }

        if (skipAd) {
            AppSdk.sendAliLog("RHAD_LOAD_SKIP", AppSdk.getUserId(), "禁止广告", true);
            gotoHome();
        } else if (vaildMos != null && vaildMos.size() != 0) {

            if (isFinishing() || isDestroyed()) return;

            LaunchTimer.markStart("launch_advertising_end_info");
            // Only the first valid own ad is shown; for a video its cover image is preloaded
            // before the dialog opens.
            AdDataMo mo = vaildMos.get(0);
            if (mo.isVideoMaterial()) preDownloadCover(mo.getFirstMediaCover());
            mSplashAdDialog = new SplashAdDialog(BaseSplashAct.this, mo, hotBoot);
            mSplashAdDialog.show(getSupportFragmentManager(), "");
        } else if ("RHAD".equals(thirdParty)) {
            LaunchTimer.markStart("launch_advertising_end_info");
            loadSTInterstitialAd();
            // mTimer is null after onDestroy, so no fallback is scheduled then. Limits are 7 s
            // here, 10 s for the splash, and 7 s for ZjSplashAd counted after its 400 ms delay.
            if (mTimer != null) mTimer.schedule(task, 7000);
        } else if ("RHAD_SPLASH".equals(thirdParty)) {
            LaunchTimer.markStart("launch_advertising_end_info");
            loadSTAdSplashAd();
            if (mTimer != null) mTimer.schedule(task, 10000);
        } else if ("ALIYUN".equals(thirdParty)) {
            // Posted on the container's handler, so the load starts 400 ms later and the finishing
            // check above does not cover it.
            mSplashAdViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LaunchTimer.markStart("launch_advertising_end_info");
                    loadAliyunSPlashAd();
                    if (mTimer != null) mTimer.schedule(task, 7000);
                }
            }, 400);
        } else {
            // Reached with an unknown or null thirdParty and no own ad.
            gotoHome();
        }
    }

    /**
     * Cancelling and nulling mTimer drops a pending fallback and makes later scheduling calls skip
     * it; both Fusion ad objects are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
        }

        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }
}
