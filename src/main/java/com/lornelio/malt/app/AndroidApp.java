/*
 * Sets up the app process and then tracks its activities to know when the app is in front or
 * behind. attachBaseContext starts the launch timers and API URLs. onCreate then opens the
 * database, builds the network layer, starts the tracking, push, ad and module SDKs, and registers
 * this object for activity lifecycle callbacks. Created/destroyed and started/stopped counters
 * turn activity callbacks into app-exit, foreground and background transitions. Those transitions
 * post EventBus events, refresh the A/B config at most every five minutes, send gate heartbeats,
 * show the splash again after long absences and report time spent in front. Paused/resumed/stopped
 * share a pause marker (name, hash, time) that each of them clears after use.
 */
package com.lornelio.malt.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import api.PlayerApplication;

import com.norlemex.lflsdk.LflSDK;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.lib.app.dao.AppDaoSession;
import com.lornelio.malt.db.util.DbManager;
import com.lornelio.malt.R;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AbTestNoMo;
import com.lornelio.malt.api.model.UserInfoMO;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.im.ImClientManager;
import com.lornelio.malt.biz.common.DUserInfo;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.network.RetrofitFactory;
import com.lornelio.malt.events.BackFrontEvent;
import com.lornelio.malt.events.ReloadDataEvent;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.player.manager.ListenPlayerManager;
import com.lornelio.malt.live_biz.LiveApplication;
import com.lornelio.malt.medias.FeedController;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.services.NetWorkStateReceiver;
import com.lornelio.malt.tasks.JobScheduler;
import com.lornelio.malt.tasks.TaskQueue;
import com.lornelio.malt.tasks.taskimpl.SyncDataTask;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.ui.baby.SplashActivity;
import com.lornelio.malt.ui.im.ChatUiInitializer;
import com.lornelio.malt.ui.im.common.NetworkConnectChangedReceiver;
import com.lornelio.malt.ui.im.db.manager.ImDbManager;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.lornelio.malt.utils.AbTestHelper;
import com.lornelio.malt.utils.AppStartupTracker;
import com.lornelio.malt.utils.HomeTabLoader;
import com.lornelio.malt.utils.LaunchTimer;
import com.lornelio.malt.utils.LogUploader;
import com.lornelio.malt.utils.NotificationChannelHelper;
import com.lornelio.malt.utils.RedDotManager;
import com.lornelio.malt.utils.UuidUtils;
import com.lornelio.malt.wxapi.WXShareManager;
import com.lornelio.malt.web.cache.H5CacheLoader;
import com.lornelio.malt.widgets.floatview.FloatPopupManager;
import com.lornelio.ttslecast.core.LecastInitializer;
import com.daldenor.im.gate.GateClient;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.trackdata.TrackLogUploader;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.DeviceIdUtils;
import com.solnorio.android.views.RefreshLayoutFootView;
import com.solnorio.android.views.RefreshLayoutHeaderView;
import com.pelvavik.fusionsdk.FusionAdSDK;
import com.jalriza.shadow.HostConfig;
import com.jalriza.shadow.LoadingEvent;
import com.evrilin.android.common.ui.activity.ExternalActionActivity;
import com.evrilin.android.common.ui.push.GIntentService;
import com.evrilin.android.common.ui.push.MessageUtils;
import com.evrilin.android.common.ui.push.PushUtils;
import com.igexin.sdk.PushManager;
import com.ixderia.module_data_statistics.ActivityStatisticsCallbacks;
import com.valratec.android.push.MPushManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixderia.module_dooby_ai_api.iprovider.IDoobyArouterService;
import com.ixderia.article_api.service.ArticleApiService;
import com.ixderia.module_data_statistics_api.service.ModuleDataStatisticsApiService;
import com.ixderia.module_im_api.service.ModuleImApiService;
import com.ixderia.notice_api.service.NoticeApiService;
import com.ixderia.parent_child_punch_api.service.ParentChildPunchApiService;
import com.ixderia.publish_api.service.PublishApiService;
import com.ixderia.qiyu_service_api.service.QiyuServiceApiService;
import com.ixderia.search_api.service.SearchApiService;
import com.ixderia.small_target_api.service.SmallTargetApiService;
import com.ixderia.small_target_punch_api.service.SmallTargetPunchApiService;
import com.ixderia.qiyu_service.utils.QiyuHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.zj.zjsdk.ZjSdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Extends PlayerApplication, so sInstance, isDebug, isLogin, getUserInfo and mAccessPath come from
 * the parent; onCreate registers this object as its own lifecycle callback.
 */
public class AndroidApp extends PlayerApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * Made with the no-argument Handler constructor inside onCreate, so it posts to the main
     * thread's looper; it stays null until onCreate runs, which showLoading and hideLoading rely
     * on.
     */
    private static Handler mainHandler;
    private static long mainThreadId;
    /**
     * Set twice: once directly in onCreate and again by the idle handler, which runs after
     * onCreate returns, so the idle handler's instance is the one kept.
     */
    private ChatUiInitializer imManager;
    /**
     * Created in initStartupHelper during onCreate; onLoginSuccess and refreshSdkAfterLogin still
     * check it for null before use.
     */
    public InitManagement startupHelper;
    /**
     * Time of the last A/B config fetch; onActivityStarted refetches only when 300_000 ms (five
     * minutes) have passed since it, and onLoginSuccess stamps it because it fetches itself.
     */
    private long lastRemoteConfigTime;
    /**
     * Forces the A/B fetch on the first foreground start whatever lastRemoteConfigTime holds;
     * cleared after that fetch.
     */
    private boolean firstResume;
    public AppDaoSession appDaoSession;
    /**
     * Filled lazily by getUtilsHelper or directly by createUtilsHelper.
     */
    NotificationChannelHelper utilsHelper;
    static {
        // Runs once at class load, before any instance exists, so these defaults apply to every
        // SmartRefreshLayout the app later builds.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {//静态代码块
            @Override
            public void initialize(Context context, RefreshLayout layout) {
                layout.setEnableScrollContentWhenLoaded(true);//快速设置 内容滚动到底部
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Called for each layout that needs a header, so the layout flags below are applied
            // per layout as well as the header view.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
                layout.setEnableOverScrollBounce(true);//是否启用越界回弹
                layout.setEnableFooterFollowWhenLoadFinished(true);
                layout.setEnableScrollContentWhenRefreshed(true);
                layout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
                return new RefreshLayoutHeaderView(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Turns footer-follow off again for each layout that gets a footer, and uses the app's
            // RefreshLayoutFootView as the footer.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setEnableFooterFollowWhenLoadFinished(false);
                layout.setEnableScrollContentWhenRefreshed(true);
                RefreshLayoutFootView footerView=new RefreshLayoutFootView(context);
                // A static field on ClassicsFooter, so the end-of-list text is shared by all
                // footers and is reset from the given context's resources each time a footer is
                // made.
                ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.list_footer_bottom);
                ClassicsFooter.e = "";

                return footerView;
            }
        });
    }


    /**
     * Launch count as read before onCreate increments the stored value; stays 0 in processes not
     * named "com.lornelio.malt".
     */
    public int splashLogoCount;

    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed; returning to 0 is
     * handled as the app being closed.
     */
    private int activityCount;//累计栈中的activity数量
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; a 0 before a start
     * means the app comes to the front, and reaching 0 after a stop means it went to the back.
     */
    private int foregroundActivityCount = 0;  // 前台可见的Activity数量

    /**
     * These three fields feed reportBackgroundDuration: time in front = lastBackgroundTime -
     * firstForegroundTime - totalPausedDuration; that method resets all three to 0 afterwards.
     */
    private long firstForegroundTime;   // 第一次进入前台的时间
    private long lastBackgroundTime;//最近一次切换到后台的时间
    private long totalPausedDuration = 0;//累计，页面暂停onPause的时间

    /**
     * This marker and the two fields below are written in onActivityPaused and read by the next
     * resumed or stopped callback, which only counts the pause when the same instance comes back,
     * then clears all three.
     */
    private long lastPauseTime;//最近一次调用activity.onPause的时间
    private int lastActivityHash;//最近一次调用activity.onPause对象的hashCode
    private String lastActivityName;//最近一次调用activity.onPause的activity的名字

    /**
     * 核心库启动状态
     */
    public boolean sdkInitialized;

    /**
     * Not read or written by the code here.
     */
    public boolean splashEnabled = true;
    /**
     * Static so it outlives any single activity; set when the app goes to the back and reset to 0
     * by the next onActivityStarted after its five-minute check.
     */
    public static long lastStopTime;
    //是否是主进程的标志
    public boolean mainProcess;

    /**
     * True only when "APP_START_TIME" is stored as the string "true" at startup.
     */
    public boolean coldStartFlag;

    /**
     * 是否重启
     */
    public boolean restartPending;


    /**
     * Loaded in initStartupHelper from UserStore, with the field's current value (null at first)
     * as the default.
     */
    public String oaid;

    @Override
    public void onCreate() {
        super.onCreate();
        // Computed first because the tracking SDKs, requestRemoteConfig, the ad SDK inits and the
        // startup helper all check mainProcess.
        mainProcess = isMainProcess();
        // The app's own database (feeds waiting for upload, babies, grades, photos, faces): every DAO
        // goes through DbManager, which throws until it has been set up and opened.
        DbManager.init(this);
        DbManager.getInstance().open();

        LecastInitializer.enabled = false;
        // Makes the first foreground start fetch the A/B config even if less than five minutes
        // have passed.
        firstResume = true;
        restartPending = false;
        // Before the first server call: the plug-in host's helpers (its event sender, and the
        // router helper the converters send the session-expiry and maintenance routes through)
        // broadcast with the app's context.
        HostConfig.init(this);
        RetrofitFactory.initDefaultRetrofit(false);
        AppSdk.initSdk(this);

        if (mainProcess) {
            TrackLogUploader.init(this, false);//批量日志上传
            TrackDataManager.init(this); //SDK采集和上传
        }
        // Home tab data is cleared on every start and reloaded only for a logged-in user.
        AppSdk.setHomeTabData(null);
        if (this.isLogin()) {
            HomeTabLoader.loadHomeTabs();
        }
        requestRemoteConfig();

        RedDotManager.initRedDots(this);

        // Application.onCreate runs on the main thread, so this handler and the thread id both
        // refer to the main thread.
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();
        WXShareManager.getInstance().initialize(this,"YOUR_WECHAT_APP_ID");
        // Ads start here only for a logged-in user; otherwise sdkInitialized stays false and
        // refreshSdkAfterLogin starts them after login.
        if (AppSdk.isUserLoggedIn()){
            initFusionAds();
            sdkInitialized = true;
        }

        initStartupHelper();
        // The Dooby AI module starts through its ARouter service: DoobyArouterServiceImpl.init runs
        // ModuleDoobyAiApplication.onCreate(this) (its lesson SDKs, and its user session at login).
        ARouter.getInstance().navigation(IDoobyArouterService.class);
        // The other modules start the same way: ARouter calls each service's init once, when it is
        // first asked for, and init hands the app's context to the module's application class,
        // which the module's screens read (its getAppContext/getContext is null until then).
        ARouter.getInstance().navigation(QiyuServiceApiService.class);
        ARouter.getInstance().navigation(SearchApiService.class);
        ARouter.getInstance().navigation(ArticleApiService.class);
        ARouter.getInstance().navigation(ModuleImApiService.class);
        ARouter.getInstance().navigation(NoticeApiService.class);
        ARouter.getInstance().navigation(PublishApiService.class);
        ARouter.getInstance().navigation(SmallTargetApiService.class);
        ARouter.getInstance().navigation(SmallTargetPunchApiService.class);
        ARouter.getInstance().navigation(ParentChildPunchApiService.class);
        ARouter.getInstance().navigation(ModuleDataStatisticsApiService.class);
        // The live module is not created by the system: it gets this application and has its
        // onCreate called by hand.
        LiveApplication liveApplication = new LiveApplication();
        liveApplication.setApplication(this);
        liveApplication.onCreate();
        // Getui: its push service and the app's message service; a tapped push opens its page (a
        // web page in the in-app web container).
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, GIntentService.class);
        MPushManager.Companion.getInstance().init(this);
        // These are static hooks, so push taps, messages and external actions all go through
        // jumpToPageByUrl, and MessageUtils opens pages with RouteUtils.openWebPage.
        PushUtils.iPushUtils = MessageUtils::jumpToPageByUrl;
        MessageUtils.iMessageUtils = RouteUtils::openWebPage;
        ExternalActionActivity.Companion.setHandler(MessageUtils::jumpToPageByUrl);
        // Network changes: the Wi-Fi state the uploads wait for, and the chat's connection state.
        IntentFilter connectivity = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(new NetWorkStateReceiver(), connectivity);
        registerReceiver(new NetworkConnectChangedReceiver(), connectivity);
        // The same login check as above, now for ZjSdk; a user who is not logged in gets both ad
        // SDKs later from refreshSdkAfterLogin.
        if (AppSdk.isUserLoggedIn()) {
            initZjAds();
            sdkInitialized = true;
        }


        // Looper.myQueue() here is the main thread's queue; returning false from queueIdle removes
        // the handler, so its body runs once, the first time the queue idles after startup.
        MessageQueue current = Looper.myQueue();
        current.addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                imManager = new ChatUiInitializer();
                imManager.init(AndroidApp.this);
                createLocalDirs();
                return false;
            }
        });

        // Both values come from SharedPreferences, defaulting to scan-face off and a last publish
        // time of 0.
        boolean scanFace = SpHelper.getBoolean("permission_scan_2_key", false);
        AppSdk.INSTANCE.setScanFaceOpen(scanFace);
        AppSdk.setLastPublishTime(SpHelper.getLong("last_publish_time", 0));

        FeedController.getInstance().init(this);
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();

        imManager = new ChatUiInitializer();
        imManager.init(this);
        createLocalDirs();
        // The counters and pause marker start tracking only from here; activities created before
        // this are not counted.
        registerActivityLifecycleCallbacks(this);
        registerActivityLifecycleCallbacks(new ActivityStatisticsCallbacks());
        //接入sdk data，标记app来源
        String source = AppSdk.isMalt4C() ? "a1appc" : "a1appb";
        TrackDataManager.getInstance().setSource(source).setUserId(getUserInfo().getUserId());
        String processName = getProcessName(this);
        // getProcessName can return null; calling equals on the literal keeps that case false
        // instead of throwing.
        if ("com.lornelio.malt".equals(processName)) {
            // Launch counter, only in the "com.lornelio.malt" process. If 3 is stored,
            // splashLogoCount is 3 and 4 is written back.
            splashLogoCount = SpHelper.getInt("splash_logo", 0);
            SpHelper.put("splash_logo", splashLogoCount + 1);
            AppStartupTracker.getInstance().start();
            // Only this process subscribes, so LoadingEvent reaches onEvent only in the main
            // process.
            EventBus.getDefault().register(this);
        }
        LogUploader.initLogger(this);
    }
    /**
     * A stored "APP_START_TIME" of "true" selects the new-install path: for example "true" and
     * "APP_START_TIME_BETA" = "" give init(this, true, false) and coldStartFlag = true; any other
     * value gives init(this, false, false).
     */
    private void initStartupHelper() {
        startupHelper = new InitManagement();
        oaid = UserStore.getString("OAID_KEY", oaid);

        boolean boolIsNewInstall = TextUtils.equals("true", SpHelper.getString("APP_START_TIME", ""));
        if (boolIsNewInstall) {
            boolean isBeta = TextUtils.equals("true", SpHelper.getString("APP_START_TIME_BETA", ""));
            startupHelper.init(this, true, isBeta);
            coldStartFlag = true;
        } else {
            startupHelper.init(this, false, false);
        }
    }
    /**
     * Main process only: sends the user uuid and start time through MaltApi.saveStartTime on a
     * background thread; both callbacks are empty, so a failed call is silently dropped.
     */
    private void requestRemoteConfig() {
        if (mainProcess) {
            RxSchedulers.execute(new BackgroundTask() {
                @Override
                public void onTask() throws Exception {
                    MaltApi.saveStartTime(UuidUtils.getUserUuid(), 203600);
                }
                @Override
                public void onDone() {
                }

                @Override
                public void onError(Throwable t) {
                }
            });
        }
    }

    /**
     * Does nothing outside the main process; picks the C or B app id by AppSdk.isMalt4C.
     */
    private void initZjAds() {//初始化 ZjSdk
        if (mainProcess) {
            ZjSdk.setIsDebug(false);
            if (AppSdk.isMalt4C()) {
                ZjSdk.init(this, "YOUR_ZJSDK_APP_ID_C");
            } else {
                ZjSdk.init(this, "YOUR_ZJSDK_APP_ID_B");
            }
        }
    }
    //初始化 FusionAdSDK 与 LflSDK
    private void initFusionAds() {
        // Passes the user id string to FusionAdSDK only when logged in; LflSDK is started with the
        // same TabConfig.getFusionAppId value.
        if (mainProcess) {
            if (AppSdk.isUserLoggedIn()) {
                FusionAdSDK.init(this, TabConfig.getFusionAppId(), getUserIdString());
            } else {
                FusionAdSDK.init(this, TabConfig.getFusionAppId());
            }
            LflSDK.init(this, TabConfig.getFusionAppId());
        }
    }



    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the launch timers begin at the earliest point and ApiUrls is
        // ready before onCreate builds the default Retrofit.
        super.attachBaseContext(base);
        try {
            LaunchTimer.markStart("launch_total_did_load");
            LaunchTimer.markStart("launch_optimized_total_did_load");
            LaunchTimer.markStart("launch_finish_launching");
            MultiDex.install(base);
        } catch (Exception ignore) { }
        ApiUrls.init(isDebug, 203600, "2.3.600", "Android");
        RetrofitFactory.setLogEnabled(false);
    }

    /**
     * Runs on a background thread. A null server result falls back to AbTestHelper's stored data;
     * a non-null one is saved as JSON under the login or logout key, whichever matches the current
     * session. Entries that are not fixed are then joined as key=cfgNo; for example {a: cfgNo 2,
     * b: fixed, c: cfgNo 5} gives "a=2,c=5", in HashMap iteration order. Errors are ignored.
     */
    public void fetchAbTestConfig() {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                HashMap<String, AbTestNoMo> noMoHashMap = MaltApi.getAbTestData();
                if (noMoHashMap == null) {
                    noMoHashMap = AbTestHelper.getAbTestData();
                } else {
                    if(ApiApplication.isLogin()){
                        //缓存登录ab用户数据
                        SpHelper.put("app_ab_test_data_login", GsonUtils.toJson(noMoHashMap));
                    }else {
                        //缓存非登录ab用户数据
                        SpHelper.put("app_ab_test_data_logout", GsonUtils.toJson(noMoHashMap));
                    }

                }
                if (noMoHashMap != null) {
                    AbTestHelper.setAbTestData(noMoHashMap);
                    // 将ab测试的数据存到 sdk data 中
                    StringBuilder data = new StringBuilder();
                    // Only used to decide whether a comma goes before the next pair.
                    int size = 0;
                    for (Map.Entry<String, AbTestNoMo> e : noMoHashMap.entrySet()) {
                        if (!e.getValue().isFixStatus()) {
                            if (size == 0) {
                                data.append(e.getKey());
                                data.append("=");
                                data.append(e.getValue().cfgNo);
                            } else {
                                data.append(",");
                                data.append(e.getKey());
                                data.append("=");
                                data.append(e.getValue().cfgNo);
                            }
                            size++;
                        }

                    }
                    // When every entry is fixed the string stays empty and no session event is
                    // saved.
                    if (!TextUtils.isEmpty(data.toString())) {
                        TrackDataManager.saveAbSessionEvent(data.toString());
                    }
                }
            }
            @Override
            public void onDone() {
            }

            @Override
            public void onError(Throwable t) {
            }
        });

    }
    /**
     * Resets per-user state in order: the chat long link starts, the cached alert list and current
     * baby id are cleared, data sync is queued, and listen data and the selected publisher are
     * reset before ReloadDataEvent tells screens to reload.
     */
    public void onLoginSuccess(UserInfoMO userInfoMO) {
        QiyuHelper.updateUserInfo(this, getUserInfo());
        SpHelper.put("new_ver_guide2.3.600", true);//登录时更新版本guide
        ImClientManager.startLongLink();
        //登录置空缓存
        SpHelper.put("alert_list_data", "");
        SpHelper.put("current_baby_id", 0L);

        TaskQueue.enqueue(new SyncDataTask());
        if (startupHelper != null) {
            startupHelper.onUserLogin();
        }

        ListenDataManager.getInstance().reset();
        PublisherCache.setSelectedPublisher(null);

        EventBus.getDefault().post(new ReloadDataEvent());

        CrashReport.setUserId(getUserInfo().getUserId());
        TrackDataManager.getInstance().setUserId(getUserInfo().getUserId());
        // Stamped before the direct fetch below, so a foreground start within the next five
        // minutes does not fetch again.
        lastRemoteConfigTime = System.currentTimeMillis();
        TrackDataManager.saveAppSessionEvent("activityOnResume", System.currentTimeMillis());
        fetchAbTestConfig();
    }


    /**
     * Finishes the deferred startup work; when the ads were skipped in onCreate because nobody was
     * logged in (sdkInitialized false), the remaining init and both ad SDKs start here.
     */
    public void refreshSdkAfterLogin() {
        if (startupHelper != null) {
            startupHelper.completeInit();
        }

        if (!AppSdk.isInitUmeng) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        }

        if (!sdkInitialized) {
            if (startupHelper != null) {
                startupHelper.initRemaining();
            }

            initFusionAds();
            initZjAds();
        }
    }

    /**
     * Casts the parent's static sInstance to this class.
     */
    public static AndroidApp getInstance2() {
        return (AndroidApp) sInstance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppSdk.INSTANCE.setCurrentActivity(activity);
        activityCount++;
        if (!(activity instanceof SplashActivity)) {
            // The splash screen alone does not start the job scheduler; any other activity
            // restarts it if it was stopped.
            JobScheduler.getInstance().startIfStopped();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
        // The last activity is gone: the player is marked ready, local chat messages are reset,
        // jobs stop and the first-open flag is removed.
        if (activityCount == 0) {
            ListenPlayerManager.getInstance().setReady(true);
            //app关闭，听播退出
            LogUploader.logInfo("双击退出应用了");
            ImDbManager.initLocalMessage();
            JobScheduler.getInstance().stopJobs();
            SpHelper.remove("app_open_is_first");
        }

        // When the app is already in the back with both times set, the pending front time is
        // reported here so it is not lost at exit.
        if (foregroundActivityCount == 0 && firstForegroundTime > 0 && lastBackgroundTime > 0) {
            reportBackgroundDuration();
        }
        FloatPopupManager.getInstance().removePopups(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared on pause; resumed and started set it again.
        AppSdk.INSTANCE.setCurrentActivity(null);
        lastActivityName = getActivityName(activity);
        lastActivityHash = activity.hashCode();
        lastPauseTime = System.currentTimeMillis();
    }

    private String getActivityName(Activity activity) {
        return activity.getClass().getCanonicalName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppSdk.INSTANCE.setCurrentActivity(activity);
        // The open report is throttled by a persisted timestamp, so the five-minute limit also
        // holds across restarts; for example last 10:00:00 and now 10:04:59 gives 299_000 ms and
        // no report.
        long now = System.currentTimeMillis();
        long lastOpenAppTime = SpHelper.getLong("app_visible_time_new", 0);// 上一次打开时间
        // 每 5 分钟才能触发一次激活类接口的调用
        if (now - lastOpenAppTime >= 300_000) {
            AppSdk.reportAppOpenNum();
            SpHelper.put("app_visible_time_new", now);
        }
        String currActivityName = getActivityName(activity);
        // The same instance coming back after more than 2_000 ms adds the gap to the paused total
        // and reports the front time so far; for example a pause at t and resume at t+5_000 adds
        // 5_000.
        if (currActivityName.equals(lastActivityName) && activity.hashCode() == lastActivityHash) {//本次调用和上一次是同一个activity, 且同一个实例
            if (lastPauseTime > 0 && (now - lastPauseTime) > 2_000) {
                totalPausedDuration += (now - lastPauseTime);
                lastBackgroundTime = System.currentTimeMillis();
                reportBackgroundDuration();
            }
        }
        // Clearing the marker stops onActivityStopped from counting this pause a second time.
        lastActivityHash = -1;
        lastActivityName = null;
        lastPauseTime = 0;
        //活动路径回传
        mAccessPath.add(activity.getClass().getSimpleName() + ":" + System.currentTimeMillis());
        // Keeps the path at most 29 entries: an add that reaches 30 drops the oldest one.
        if (mAccessPath.size() >= 30) {
            mAccessPath.remove(0);
        }
        //前台浮层，检查当前activity容器
        FloatPopupManager.getInstance().showPopups(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        String currActivityName = getActivityName(activity);
        if (currActivityName.equals(lastActivityName) && activity.hashCode() == lastActivityHash) {//本次调用和上一次是同一个activity, 且同一个实例
            long now = System.currentTimeMillis();
            // Counted only after more than 2_000 ms; shorter pauses are left in the front time.
            if ((now - lastPauseTime) > 2_000) {
                totalPausedDuration += (now - lastPauseTime);
            }
        }
        lastActivityHash = -1;
        lastActivityName = null;
        lastPauseTime = 0;
        foregroundActivityCount--;

        Logger2.debug("AndroidApp", "foregroundActivityCount=" + foregroundActivityCount);
        // With no visible activity left the app is behind: a non-sticky background event is
        // posted, the stop time is saved for the five-minute check, front time is reported and H5
        // cache data is saved.
        if (foregroundActivityCount == 0) {//没有activity处于前台
            //发送后台消息
            EventBus.getDefault().post(new BackFrontEvent(true));

            lastBackgroundTime = System.currentTimeMillis();
            lastStopTime = lastBackgroundTime;
            reportBackgroundDuration();
            ListenPlayerManager.getInstance().setReady(true);
            //保存H5缓存信息
            H5CacheLoader.getInstance().save();

            FloatPopupManager.getInstance().clearActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppSdk.INSTANCE.setCurrentActivity(activity);
        // A count of 0 means the app is coming to the front. The event is sticky, so subscribers
        // registered later still get the current front state.
        if (foregroundActivityCount == 0) {
            ListenPlayerManager.getInstance().setReady( false );
            //发送app前台展示状态消息
            EventBus.getDefault().postSticky(new BackFrontEvent(false));

            Logger2.info("AndroidApp", "回到前台");
            LogUploader.logInfo("回到前台,发送心跳包...");
            long time = System.currentTimeMillis();
            // Refreshes the A/B config at most once per 300_000 ms, apart from the first start.
            if(time - lastRemoteConfigTime >= 300_000 ||firstResume){
                TrackDataManager.saveAppSessionEvent("activityOnResume", time);
                fetchAbTestConfig();
                lastRemoteConfigTime = System.currentTimeMillis();
                firstResume = false;
            }
            // A gate with no provider means the chat connection is gone; it reconnects unless the
            // started activity is one of the three plugin proxy activities named here.
            if (GateClient.getInstance().getProvider() == null && activity != null && activity.getClass() != null &&
                    !TextUtils.isEmpty(activity.getClass().getName()) &&
                    !activity.getClass().getName().contains("PluginDefaultProxyActivity") &&
                    !activity.getClass().getName().contains("PluginSingleInstance1ProxyActivity") &&
                    !activity.getClass().getName().contains("PluginSingleTask1ProxyActivity")) {
                Logger2.info("AndroidApp", "releaseAndRestart");
                restartPending = true;
                ImClientManager.reconnect();
            }
            GateClient.getInstance().sendHeartbeat();

        }
        foregroundActivityCount++;
        Logger2.debug("AndroidApp", "foregroundActivityCount=" + foregroundActivityCount);
        if (firstForegroundTime == 0) {
            firstForegroundTime = System.currentTimeMillis();
        }
        // Shows the splash again when the app was behind for at least 300_000 ms; for example a
        // stop at 10:00:00 and a start at 10:05:00 qualifies.
        if (lastStopTime > 0 && (System.currentTimeMillis() - lastStopTime) >= 300_000) {//大于等于5分钟
            Logger2.debug("AndroidApp--冷启动校验开屏广告~");
            showSplashOnHotBoot();
            if (activity != null) {
                DensityUtils.adapt(activity);
            }
        }

        // Reset so only the first start after going behind makes this check.
        lastStopTime = 0;
    }

    /**
     * Example: first front 1_000, back 61_000, paused 5_000 gives 55_000, which is reported. A
     * result of 100 or less, a negative one when lastBackgroundTime is 0, or a firstForegroundTime
     * of 0 is not reported, but the three fields are reset in every case.
     */
    private void reportBackgroundDuration() {
        if (firstForegroundTime > 0) {
            long openAppTime = lastBackgroundTime - firstForegroundTime - totalPausedDuration;
            if (openAppTime > 100) {
                AppSdk.reportAppOpenTime(openAppTime);
            }
        }
        firstForegroundTime = 0;
        lastBackgroundTime = 0;
        totalPausedDuration = 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public int getForegroundActivityCount() {
        return foregroundActivityCount;
    }

    public boolean isMainProcess() {

        // False when getProcessName returns null.
        return TextUtils.equals(getProcessName(this), "com.lornelio.malt");
    }





    /**
     * Builds a new helper and notification channel on every call, replacing utilsHelper;
     * getUtilsHelper calls this only when none exists.
     */
    public NotificationChannelHelper createUtilsHelper() {
        utilsHelper = new NotificationChannelHelper();
        utilsHelper.createChannel(this, utilsHelper.getChannelIdOne(),
                utilsHelper.getAppName(), utilsHelper.getImportance());
        return utilsHelper;
    }

    public NotificationChannelHelper getUtilsHelper() {
        if (utilsHelper == null) {
            return createUtilsHelper();
        }
        return utilsHelper;
    }

    /**
     * The exists checks let this run more than once without harm; mkdirs also creates missing
     * parents, and its result is ignored.
     */
    private void createLocalDirs() {
        File appFile = new File(ImMessageTypeConstants.appDir);
        if (!appFile.exists()) {
            appFile.mkdirs();
        }
        File audioFile = new File(ImMessageTypeConstants.audioDir);
        if (!audioFile.exists()) {
            audioFile.mkdirs();
        }
        File dir = new File(ImMessageTypeConstants.fileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(ImMessageTypeConstants.appRootDir);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    /**
     * Null until onCreate has run.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static long getMainThreadId() {
        return mainThreadId;
    }

    /**
     * The first call stores an id: the stored value, else DeviceIdUtils's id, else a random UUID
     * when that is empty; later calls return the same stored id.
     */
    public String getAppDeviceId() {
        String deviceId = SpHelper.getString("malt_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdUtils.getDeviceId(this);
            if (TextUtils.isEmpty(deviceId)) {//可能无权取用，本地生成
                deviceId = UUID.randomUUID().toString();
            }
            SpHelper.put("malt_device_id", deviceId);
        }
        return deviceId;
    }

    /**
     * Finds this process's pid in the running-process list; returns null when the ActivityManager
     * or its list is null or no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null || mActivityManager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Only the 4C build does this, and only when ActivityStack has a top activity to start from;
     * the "hot_boot" extra tells SplashActivity it is a return, not a launch.
     */
    private void showSplashOnHotBoot() {
        Activity currentActivity = ActivityStack.getInstance().getTopActivity();
        if (currentActivity == null || !AppSdk.isMalt4C()) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("hot_boot", true);
        RouteUtils.startActivity(currentActivity, SplashActivity.class, bundle);
    }

    public boolean isCurrentUser(String author) {
        DUserInfo userInfo = getUserInfo();
        // A null user gives false; the numeric user id is compared as a string.
        return userInfo != null && TextUtils.equals(author, String.valueOf(userInfo.getUserId()));
    }

    /**
     * One dialog for the whole app, built on whichever activity is current when it is first needed
     * and reused until it is dismissed or fails.
     */
    private static ProgressDialog loadingDialog;
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadingEvent event) {
        if (event == null) return;
        if (event.show) {
            showLoading(event.message);
        } else {
            hideLoading();
        }
    }
    /**
     * Posts to the main handler so any thread may call it; onCreate must already have set
     * mainHandler.
     */
    public static void showLoading(final String msg) {
        mainHandler.post(() -> showLoadingDialog(msg));
    }

    private static void showLoadingDialog(String msg) {
        try {
            if (loadingDialog == null) {
                // An empty or null message is shown as "loading...". If building or showing the
                // dialog throws, it is dropped so the next call builds a fresh one on the
                // then-current activity.
                loadingDialog = new ProgressDialog(AppSdk.INSTANCE.getCurrentActivity());
                loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.setMessage(TextUtils.isEmpty(msg) ? "loading..." : msg);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog = null;
        }
    }

    /**
     * Posted like showLoading, so a hide queued after a show runs after it on the main thread.
     */
    public static void hideLoading() {
        mainHandler.post(() -> dismissLoadingDialog());
    }

    private static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
        try {
            loadingDialog.dismiss();
            // Nulled after dismiss so the next show builds a new dialog on the activity current at
            // that time.
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog = null;
        }
        }
    }
}
