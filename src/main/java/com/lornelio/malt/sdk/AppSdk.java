/*
 * Serves as the app-wide singleton that holds process state and routes statistics, analytics and
 * shared UI helpers. initSdk must run first: it stores the application that getContext,
 * getStringById and createLoadMoreFooter read, and it restores the auto-play flag. It also starts
 * Umeng fully only for a logged-in user. Most report methods fill a StatisticsInfo with the
 * current user id and a fixed version text and queue it in StatisticsBuffer; a few go to
 * MobclickAgent or the Ali log reporter instead. Home-tab data moves from preferences through
 * loadHomeTabData into mHomeTabData, and setHomeTabData or initBabyHomeTab write it back. Red-dot
 * and coin events reach EventBus only after setHomeTabOk(true), while sNewFeeds records which
 * organizations have new feeds.
 */
package com.lornelio.malt.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.bumptech.glide.Glide;
import com.dahuo.sunflower.view.common.BaseLoadMoreFooterView;
import com.lornelio.lib.app.api.ApiApplication;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.FeedBizEnum;
import com.lornelio.malt.api.constants.SocketBusinessTypeEnum;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.util.UriUtils;
import com.lornelio.malt.api.model.AlertInfoMO;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.HomeTabData;
import com.lornelio.malt.api.model.HomeTabInfo;
import com.lornelio.malt.api.model.NewYearRedPackage;
import com.lornelio.malt.api.model.StatisticsExtMo;
import com.lornelio.malt.api.model.statistics.AdStatInfo;
import com.lornelio.malt.api.model.statistics.FeedExtInfo;
import com.lornelio.malt.api.model.statistics.FeedScrollInfo;
import com.lornelio.malt.api.model.statistics.StatisticsInfo;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.db.dao.BabyDao;
import com.lornelio.malt.db.dao.GradeDao;
import com.lornelio.malt.db.tables.BabyInfoTable;
import com.lornelio.malt.db.tables.GradeInfoTable;
import com.lornelio.malt.dialogs.AlertInfoDialog;
import com.lornelio.malt.events.CourseCoinEvent;
import com.lornelio.malt.events.FeedRedDotEvent;
import com.lornelio.malt.images.NetworkUtil;
import com.lornelio.malt.qrscan.MipcaActivityCapture;
import com.lornelio.malt.tasks.JobScheduler;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.tasks.oss.UploadCallback;
import com.lornelio.malt.ui.baby.BabyHolder;
import com.lornelio.malt.ui.feed.ShowFeedGuideBean;
import com.lornelio.malt.ui.update.DownloadManager;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.lornelio.malt.utils.LaunchTimer;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.web.FileDownloadModel;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.SpHelper;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.permission.PermissionManager;
import com.solnorio.android.permission.callback.PermissionCallback;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.LibAppUtil;
import com.ixderia.module_data_statistics.report.StatisticsBuffer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * With a single constant, INSTANCE is the one holder of the mutable fields below, and the static
 * methods read and write those fields through it.
 */
public enum AppSdk {
    INSTANCE;

    private static final String TAG = "AppSdk";
    /**
     * Set only by initSdk. Before that, getContext returns null and getStringById throws a
     * NullPointerException.
     */
    private AndroidApp mApp;
    /**
     * Null until setWifi is called. While it is null, isWifiVideoAllowed asks NetworkUtil for the
     * live state instead of using a cached answer.
     */
    private Boolean mIsWifi = null;
    /**
     * Cached home tab layout. It stays null until preload, setHomeTabData or initBabyHomeTab fills
     * it, and getHomeTabList, hasBabyTab and hasShowTab treat null as having no tabs.
     */
    HomeTabData mHomeTabData = null;
    private boolean mIsAutoPlay;
    /**
     * Becomes true once initSdk has run UMConfigure.init for a logged-in user. Nothing in this
     * class sets it back to false.
     */
    public static boolean isInitUmeng;
    /**
     * The reference is weak, so an activity kept here can still be collected after it finishes;
     * getCurrentActivity must therefore be ready to return null.
     */
    private WeakReference<Activity> mCurAct;
    /**
     * setLastPublishTime changes only this in-memory copy, while updateLastPublishTime also
     * persists it and only ever moves it forward.
     */
    private long mLastPublishTime;
    /**
     * The flag is set before the dialog is shown. It is cleared by the dialog's action or close
     * callback, or by a failed image preload, so showAlertDialog opens at most one alert at a
     * time.
     */
    private boolean mIsShowAlert = false;//防止重复弹出
    private NewYearRedPackage mNewYearRedPackage;
    /**
     * setLocalChannelCityCode mirrors this value into LibAppUtil, so the two copies stay equal
     * only while that setter is the only writer.
     */
    private String localChannelCityCode;
    private boolean mCreateSchool;

    /**
     * Must run before anything that reads mApp. Umeng pre-initialisation always happens, but full
     * initialisation waits for a logged-in user, so a guest leaves isInitUmeng false.
     */
    public static void initSdk(AndroidApp app) {
        INSTANCE.mApp = app;

        // Sets the shared flag that isMalt4C returns. isAlbumFilterOpen, loadHomeTabData and
        // reportAppLaunchTime all branch on that flag.
        LibAppUtil.INSTANCE.mIsMalt4C = "com.lornelio.malt".equals("com.lornelio.malt");
        // Restores the saved auto-play setting and falls back to off when nothing is stored.
        // setAutoPlay changes only the in-memory copy, so a change there is not written back under
        // this key.
        INSTANCE.mIsAutoPlay = SpHelper.getBoolean("auto_play_of_home_key", false);

        // 在调用SDK组件接口之前调用init接口
        UMConfigure.preInit(app, null, "enjoy_web");
        // Login state is read through AndroidApp's user info, so that info has to be available by
        // the time initSdk runs.
        boolean userLoggedIn = AppSdk.isUserLoggedIn();
        if (userLoggedIn) {
            // Full Umeng start happens here only when a user is logged in. After it succeeds,
            // isInitUmeng tells other code that the analytics calls are live.
            UMConfigure.init(app, UMConfigure.DEVICE_TYPE_PHONE,
                    "");
            isInitUmeng = true;
        }

        // The page collection mode is set whether or not Umeng was fully initialised above.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        INSTANCE.initAliReporter();
    }


    public static boolean isUserLoggedIn() {
        // 检查当前登录状态
        return AndroidApp.getUserInfo().isLoggedIn();
    }

    /**
     * Returns the application stored by initSdk, or null if initSdk has not run yet.
     */
    public static Context getContext() {
        return INSTANCE.mApp;
    }

    public static boolean isAlbumFilterOpen() {
        if (AppSdk.isMalt4C()) {
            return !SpHelper.getBoolean("album_filter_is_open", true);
        } else {
            return !SpHelper.getBoolean("album_filter_is_open", false);
        }
    }

    public static void setAlbumFilterOpen(boolean isOpen) {
        SpHelper.put("album_filter_is_open", isOpen);
    }

    /**
     * The preference stores the closed state, not the open state. With no entry saved, push counts
     * as open.
     */
    public static boolean isListenAlbumPushClosed() {
        return SpHelper.getBoolean("listen_album_push_closed", false);
    }

    /**
     * The argument is inverted before saving. For example, setListenAlbumPush(true) writes false,
     * and isListenAlbumPushClosed then returns false.
     */
    public static void setListenAlbumPush(boolean open) {
        SpHelper.put("listen_album_push_closed", !open);
    }

    /**
     * Called by the splash: loads the saved home tabs into memory so the next page can be chosen
     * before the server answers.
     */
    public static void preload() {
        // Loading happens only when nothing is cached yet, so tabs already supplied by
        // setHomeTabData are not replaced by older saved data.
        if (INSTANCE.mHomeTabData == null) {
            INSTANCE.mHomeTabData = loadHomeTabData();
        }
    }

    /**
     * Returns null if no activity was ever set or if the referenced one has since been collected.
     */
    public Activity getCurrentActivity() {

        if (mCurAct != null) {
            return mCurAct.get();
        }

        return null;
    }

    /**
     * Each call replaces the weak reference, so only the most recently set activity is remembered.
     */
    public void setCurrentActivity(Activity t) {
        mCurAct = new WeakReference<>(t);
    }

    /**
     * Uses the Pictures folder under the shared external storage root and creates it when missing.
     * mkdir makes only that last level and does not create missing parent folders.
     */
    public String getPicturesPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.getAbsolutePath();
    }

    public static void setAutoPlay(boolean autoPlay) {
        INSTANCE.mIsAutoPlay = autoPlay;
    }

    public static boolean isAutoPlay() {
        return INSTANCE.mIsAutoPlay;
    }

    /**
     * Video is allowed on Wi-Fi or when the video_wifi preference holds video_start, which
     * overrides the network state. The Wi-Fi answer comes from setWifi once it has been called,
     * and from a live NetworkUtil check before that. For example, mIsWifi false with the
     * preference at video_start still gives true.
     */
    public static boolean isWifiVideoAllowed() {
        if (INSTANCE.mIsWifi == null) {
            return NetworkUtil.isWifiConnected() || SpHelper.getString("video_wifi", "").equals("video_start");
        }

        return INSTANCE.mIsWifi || SpHelper.getString("video_wifi", "").equals("video_start");
    }

    public static void setWifi(boolean isWifi) {
        INSTANCE.mIsWifi = isWifi;
    }

    public static boolean isMalt4C() {
        return LibAppUtil.INSTANCE.mIsMalt4C;
    }

    public static long getLastPublishTime() {
        return INSTANCE.mLastPublishTime;
    }

    public static void setLastPublishTime(long lastPublishTime) {
        INSTANCE.mLastPublishTime = lastPublishTime;
    }

    /**
     * Times that are not newer are ignored, so repeated or out-of-order values never move the
     * stored time back. For example, if the stored time is 1000, a call with 900 does nothing,
     * while a call with 1200 stores 1200. It also resets the photo-publish report flag to false
     * and sends 1200 in the background.
     */
    public static void updateLastPublishTime(long lastPublishTime) {
        if (lastPublishTime > INSTANCE.mLastPublishTime) {
            INSTANCE.mLastPublishTime = lastPublishTime;
            SpHelper.put("last_publish_time", lastPublishTime);
            SpHelper.put("report_photo_publish_key", false);

            // The preferences are updated before the background sync is started, so the local
            // values do not depend on whether the sync succeeds.
            syncLastPublishTime(lastPublishTime);
        }
    }


    public static String getUserId() {
        return AndroidApp.getUserInfo().getUserId();
    }

    /**
     * Built on the application context saved by initSdk, unlike the two variants below, which take
     * the caller's context.
     */
    public static BaseLoadMoreFooterView createLoadMoreFooter() {
        return new BaseLoadMoreFooterView(INSTANCE.mApp) {

            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.malt_load_more_view;
            }

        };
    }

    public static BaseLoadMoreFooterView createLoadMoreFooterWithNoMore(Context context) {
        BaseLoadMoreFooterView footer = new BaseLoadMoreFooterView(context) {

            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.malt_load_more_view;
            }

        };
        // Only this footer sets a no-more-data text; the other two keep whatever the base class
        // shows.
        footer.setNoMoreText(R.string.app_no_more_data);

        return footer;
    }

    public static BaseLoadMoreFooterView createSmallLoadMoreFooter(Context context) {
        return new BaseLoadMoreFooterView(context) {
            @Override
            public int getLoadMoreLayoutResource() {
                return R.layout.small_target_load_more_view;
            }
        };
    }

    /**
     * Nothing is recorded without an ad id. The ad id and feed id go to recordTarget in that
     * order, under the fixed tag ADS.
     */
    public static void reportAdEvent(String feedId, String adId) {

        if (TextUtils.isEmpty(adId)) {
            return;
        }

        StatisticsBuffer.recordTarget(adId, feedId, "ADS");
    }


    /**
     * The event is built by hand so that the caller's type can be used, and an empty type falls
     * back to FEED. A blank id records nothing.
     */
    public static void reportNewFeedClick(String id, String type, String ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        // Every StatisticsInfo built by hand in this class carries this same literal version, so a
        // version change must update each copy.
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "NEW_FEED_CLICK" ;
        statisticsInfo.type = TextUtils.isEmpty(type) ? "FEED" : type ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ext ;
        StatisticsBuffer.add(statisticsInfo);
    }

    public static void reportDuokanTabClick() {
        StatisticsBuffer.record("DK_TAB_CLICK", "DUOKAN");
    }

    /**
     * The duration is stored as its decimal text, so 1500 becomes the string 1500. The whole event
     * is also logged as JSON at debug level before it is queued.
     */
    public static void reportNewFeedExposure(String id, String type, long duration, String ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "NEW_FEED_EXPOSURE" ;
        statisticsInfo.type = TextUtils.isEmpty(type) ? "FEED": type ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = duration + "";
        statisticsInfo.ex = ext ;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Unlike reportNewFeedClick, the caller's type becomes the action and the event type is fixed
     * to FEED.
     */
    public static void reportFeedClick(String contentId, String type, String ext) {

        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = contentId ;
        statisticsInfo.action = type ;
        statisticsInfo.type = "FEED" ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ext ;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);

    }

    /**
     * Duration version of reportFeedClick: the caller's type is the action, FEED is the type, and
     * the duration is stored as text.
     */
    public static void reportFeedDuration(String contentId, String type, long duration, String ext) {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = contentId ;
        statisticsInfo.action = type ;
        statisticsInfo.type = "FEED" ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = duration + "";
        statisticsInfo.ex = ext ;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Same shape as reportFeedClick, but the event is tagged DUOKAN instead of FEED.
     */
    public static void reportDuokanClick(String id, String type, String ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = type ;
        statisticsInfo.type = "DUOKAN" ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ext ;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);

    }

    /**
     * Same shape as reportFeedDuration, but the event is tagged DUOKAN.
     */
    public static void reportDuokanDuration(String id, String type, long duration, String ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = type ;
        statisticsInfo.type = "DUOKAN" ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = duration + "";
        statisticsInfo.ex = ext ;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * ext is wrapped in a StatisticsExtMo and serialised, so the stored ex field is a JSON object
     * rather than the raw text. The action is fixed to ORGANIZATION_CLICK.
     */
    public static void reportOrganizationClick(final String id, final String type,final String ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600";
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_CLICK";
        statisticsInfo.type = type;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = GsonUtils.toJson(new StatisticsExtMo(ext)) ;
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Same as reportOrganizationClick, except that the caller chooses the action.
     */
    public static void reportOrganizationEvent(final String id, final String type,final String ext,final String event) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600";
        statisticsInfo.target = id ;
        statisticsInfo.action = event ;
        statisticsInfo.type = type;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = GsonUtils.toJson(new StatisticsExtMo(ext)) ;
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * ex is built by string concatenation as a single-field source object instead of through
     * StatisticsExtMo. For example, an ext of home produces the object whose source field is home.
     */
    public static void reportOrganizationClickSource(final String id, final String type,final String ext) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_CLICK" ;
        statisticsInfo.type = type;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = "{\"source\":\"" + ext + "\"}" ;
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * index travels inside the ex JSON next to ext through StatisticsExtMo. Only the index and
     * duration are logged, not the whole event.
     */
    public static void reportOrganizationExposure(String id, String type, long duration, String ext,
                                                  int index) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_EXPOSURE" ;
        statisticsInfo.type = type ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = duration + "";
        statisticsInfo.ex = GsonUtils.toJson(new StatisticsExtMo(ext, index));
        Logger2.debug(TAG, "index=" + index + " duration=" + duration);
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Same as reportOrganizationExposure, except that the caller supplies the action instead of
     * ORGANIZATION_EXPOSURE.
     */
    public static void reportExposureWithAction(String id, String type, long duration, String ext,
                                                  int index,String action) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = action;
        statisticsInfo.type = type ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = duration + "";
        statisticsInfo.ex = GsonUtils.toJson(new StatisticsExtMo(ext, index));
        Logger2.debug(TAG, "index=" + index + " duration=" + duration);
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Adds subIndex to the ex JSON next to index, and logs the whole serialised event at debug
     * level.
     */
    public static void reportOrganizationExposureIndexed(String id, String type, long duration, String ext,
                                                         int index, int subIndex) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_EXPOSURE" ;
        statisticsInfo.type = type ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = duration + "";
        statisticsInfo.ex = GsonUtils.toJson(new StatisticsExtMo(ext, index, subIndex));
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * There is no empty-id check here, so an event is queued even for a blank id. ext is stored
     * exactly as given, not wrapped in StatisticsExtMo.
     */
    public static void reportOrganizationExposureRaw(String infoType, String id, String ext) {
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_EXPOSURE" ;
        statisticsInfo.type = infoType ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ext;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Click version of reportOrganizationExposureRaw: there is no id check, and ext is passed
     * through unchanged.
     */
    public static void reportOrganizationClickRaw(String infoType, String id, String ext) {
        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_CLICK" ;
        statisticsInfo.type = infoType ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ext;
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Records a dislike with the index and subIndex packed into ex, in the same way as
     * reportOrganizationExposureIndexed. A blank id records nothing.
     */
    public static void reportOrganizationNotLike(String id, String type, String ext,
                                                 int index, int subIndex) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = AppSdk.getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = id ;
        statisticsInfo.action = "ORGANIZATION_I_NOT_LIKE" ;
        statisticsInfo.type = type ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = GsonUtils.toJson(new StatisticsExtMo(ext, index, subIndex));
        Logger2.debug(TAG, "statistic=" + GsonUtils.toJson(statisticsInfo));
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Records nothing for a blank feed id; otherwise it makes one recordTarget call with the fixed
     * detail-exposure action.
     */
    public static void reportFeedDetailExposure(String feedId, String extra) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTarget(feedId, "FEED_DETAIL_EXPOSURE", extra);
    }

    /**
     * Uses the four-argument recordTarget only when feedInfo has text; otherwise it makes the same
     * call as reportFeedDetailExposure.
     */
    public static void reportFeedDetailExposureWithExtra(String feedId, String extra, String feedInfo) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        if (!TextUtils.isEmpty(feedInfo)) {
            StatisticsBuffer.recordTarget(feedId, "FEED_DETAIL_EXPOSURE", extra, feedInfo);
        } else {
            StatisticsBuffer.recordTarget(feedId, "FEED_DETAIL_EXPOSURE", extra);
        }
    }

    /**
     * feedId is passed twice, as both targets of recordTargets, and isVideo picks the video or the
     * image action.
     */
    public static void reportFeedDetailMediaExposure(String feedId, String extra, boolean isVideo) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTargets(feedId, feedId,
                isVideo ? "FEED_DETAIL_VIDEO_EXPOSURE" : "FEED_DETAIL_IMAGE_EXPOSURE",
                extra);
    }

    /**
     * List-page version of reportFeedDetailMediaExposure, with the same doubled feed id and the
     * same video or image choice.
     */
    public static void reportFeedListMediaExposure(String feedId, String extra, boolean isVideo) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTargets(feedId, feedId,
                isVideo ? "FEED_LIST_VIDEO_EXPOSURE" : "FEED_LIST_IMAGE_EXPOSURE",
                extra);
    }

    /**
     * Marks the end of a detail exposure under its own action, with the same blank-id check.
     */
    public static void reportFeedDetailExposureFinish(String feedId, String extra) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTarget(feedId, "FEED_DETAIL_EXPOSURE_FINISH", extra);
    }

    /**
     * Like the media exposures, feedId fills both targets of recordTargets.
     */
    public static void reportFeedDetailVideoPlayFinish(String feedId, String extra) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTargets(feedId, feedId, "FEED_DETAIL_VIDEO_PLAY_FINISH", extra);
    }

    /**
     * Times below 100 are dropped, as are blank ids. For example, 80 records nothing, while 100
     * and above are recorded with the time attached.
     */
    public static void reportFeedDetailExposureTime(String feedId, String extra, long time) {
        if (time < 100 || TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTargetMillis(feedId, "FEED_DETAIL_EXPOSURE_TIME", extra, time);
    }

    /**
     * Uses the same 100 threshold as reportFeedDetailExposureTime, but records through
     * recordTargets with the feed id doubled.
     */
    public static void reportFeedDetailVideoPlayTime(String feedId, String extra, long time) {
        if (time < 100 || TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTargets(feedId, feedId, "FEED_DETAIL_VIDEO_PLAY_TIME", extra, time);
    }

    /**
     * When extra is not FeedBizEnum.ADS.code, only plays flagged isWifiOverTwoMinute are reported,
     * as feed detail play time, and that path applies its own 100 and id checks. Ad plays with a
     * time below 100 or without an id are dropped. Other ad plays are recorded as valid play time
     * when the flag is set and as plain play time otherwise. For example, a non-ad extra with the
     * flag false records nothing, and the ads code with time 500 and the flag false records
     * AD_PLAY_TIME.
     */
    public static void reportAdOrFeedPlayTime(String feedId, String extra, long time, boolean isWifiOverTwoMinute) {

        if (!FeedBizEnum.ADS.code.equals(extra)) {
            if (isWifiOverTwoMinute) {
                reportFeedDetailVideoPlayTime(feedId, extra, time);
            }

            return;
        }

        if (time < 100 || TextUtils.isEmpty(feedId)) {
            return;
        }

        StatisticsBuffer.recordTargetMillis(feedId, isWifiOverTwoMinute
                ? "AD_PLAY_VALID_TIME" : "AD_PLAY_TIME", extra, time);
    }

    /**
     * The event goes through reportStatistics rather than straight to the buffer. source becomes
     * the target, and type is wrapped as the source field of ex.
     */
    public static void reportShare(String source, String type) {
        if (TextUtils.isEmpty(source)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.type = "SHARE" ;
        statisticsInfo.time = new Date();
        statisticsInfo.target = source ;
        statisticsInfo.action = "SHARE" ;
        statisticsInfo.duration = "";
        statisticsInfo.ex = "{\"source\":\"" + type + "\"}";
        reportStatistics(statisticsInfo);
    }

    /**
     * A blank target records nothing; action and ex are passed through unchanged.
     */
    public static void reportStatistic(String target, String action, String ex) {
        if (TextUtils.isEmpty(target)) {
            return;
        }

        StatisticsBuffer.recordTarget(target, action, ex);
    }


    /**
     * Counts one app open under the APP tag; nothing here stops repeated calls from each counting.
     */
    public static void reportAppOpenNum() {
        StatisticsBuffer.record("APP_OPEN_NUM", "APP");
    }

    /**
     * Same APP tag as reportAppOpenNum, with the time value attached.
     */
    public static void reportAppOpenTime(long time) {
        StatisticsBuffer.record("APP_OPEN_TIME", "APP", time);
    }

    /**
     * Every URL starting with the farm base plus /farm is collapsed to that prefix, so deep farm
     * pages count as one Umeng value; other URLs are sent whole. For example, a URL of the base
     * followed by /farm/tree?id=3 is sent as the base plus /farm. An empty url sends nothing.
     */
    public static void reportFarmView(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> map = new HashMap<>();
            if (url.startsWith(ApiUrls.getFarmUrl() + "/farm")) {
                map.put("url", ApiUrls.getFarmUrl() + "/farm");
            } else {
                map.put("url", url);
            }
            MobclickAgent.onEvent(context, "VIEW_FARM", map);
        }
    }

    /**
     * Tags the named event with the device brand from Build.BRAND.
     */
    public static void reportMobileEvent(Context context, String event) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", Build.BRAND);
        MobclickAgent.onEvent(context, event, map);
    }

    public static void reportTeacherInvite(Context context, String gradeId) {
        Map<String, String> map = new HashMap<>();
        map.put("grade_id", gradeId);
        MobclickAgent.onEvent(context, "TEACHER_INVITE_BY_WE_CHAT", map);
    }

    /**
     * Sends the comment-click event with the same fixed version text used in the statistics
     * events.
     */
    public static void onEventOfComment(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("version", "2.3.600");
        MobclickAgent.onEvent(context, "MBFeedCommentClick", map);
    }

    public static void reportError(Context context, Throwable error) {
        MobclickAgent.reportError(context, error);
    }

    public static void reportErrorMessage(Context context, String message) {
        com.umeng.analytics.MobclickAgent.reportError(context, message);
    }

    /**
     * Sends content through sendAliLog for the current user without uploading to OSS.
     */
    public static void reportLog(String logStore, String content) {
        AppSdk.sendAliLog(logStore, AppSdk.getUserId(), content, false);
    }

    public static void sendLogDefault(final String logStore, final String userId, final String content) {

        AppSdk.sendAliLog(logStore, userId, content, false);
    }

    /**
     * Hands the log to the Ali reporter and takes back the LogGroup it returns. That group's JSON
     * is then also reported to Umeng as an error message, so each log sent this way appears in
     * both places. reportLog and sendLogDefault both end here.
     */
    public static void sendAliLog(final String logStore,final String userId,final String content,boolean isUpLoadToOss) {

        LogGroup logGroup = ApiApplication.getInstance().getAliReporter()
                .reportLog(logStore,userId,content,isUpLoadToOss);

        reportErrorMessage(AppSdk.getContext(), logGroup.LogGroupToJsonString());
    }

    /**
     * Unlike sendAliLog, the extra variant copies nothing to Umeng; the reporter call is the whole
     * effect.
     */
    public static void sendAliLogWithExtra(final String logStore,final String userId,final String content,boolean isUpLoadToOss, final String extra){

       ApiApplication.getInstance().getAliReporter()
               .reportLogWithExtra(logStore,userId,content,isUpLoadToOss,extra);

    }

    /**
     * Reports startup timings in one log. The early return, together with the disabled flag set at
     * the end, makes later calls do nothing unless something clears LaunchTimer.disabled again.
     * The log store name depends on isMalt4C.
     */
    public static void reportAppLaunchTime() {
        if (LaunchTimer.disabled) {
            return;
        }

        LogGroup logGroup = new LogGroup(AppSdk.isMalt4C() ? "app_launch_time_c" : "app_launch_time_b",
                AppSdk.getUserId());
        Log log = new Log();
        log.PutContent("version", "2.3.600");
        log.PutContent("brand", Build.BRAND);
        log.PutContent("result", "SUCCESS");

        // Each stage is read from LaunchTimer under a key and written to the log under that same
        // key, so adding a stage means using one name in both places.
        log.PutContent("launch_finish_launching", LaunchTimer.getElapsed("launch_finish_launching"));
        // The report moment is the current wall-clock time in milliseconds, written as text.
        log.PutContent("launch_report_time", System.currentTimeMillis() + "");

        log.PutContent("init_sdk_arouter_time", LaunchTimer.getElapsed("init_sdk_arouter_time"));
        log.PutContent("init_sdk_fresco_time", LaunchTimer.getElapsed("init_sdk_fresco_time"));
        log.PutContent("init_sdk_unicorn_utils_time", LaunchTimer.getElapsed("init_sdk_unicorn_utils_time"));

        log.PutContent("launch_query_tab_info", LaunchTimer.getElapsed("launch_query_tab_info"));
        log.PutContent("launch_view_did_load", LaunchTimer.getElapsed("launch_view_did_load"));

        log.PutContent("launch_splash_show_time", LaunchTimer.getElapsed("launch_splash_show_time"));
        log.PutContent("launch_query_advertising_info", LaunchTimer.getElapsed("launch_query_advertising_info"));
        log.PutContent("launch_advertising_end_info", LaunchTimer.getElapsed("launch_advertising_end_info"));

        log.PutContent("launch_total_did_load", LaunchTimer.getElapsed("launch_total_did_load"));

        log.PutContent("launch_optimized_total_did_load", LaunchTimer.getElapsed("launch_optimized_total_did_load"));

        logGroup.PutLog(log);
        // The group is sent straight through the reporter, unlike sendAliLog, so it is not copied
        // to Umeng.
        ApiApplication.getInstance().getAliReporter().sendLogGroup(logGroup);
        LaunchTimer.disabled = true;
    }

    /**
     * extra is used as the target, and a blank extra records nothing. Unlike most events here, ex
     * stays unset.
     */
    public static void reportLivePlay(String extra, long time) {
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = extra ;
        statisticsInfo.action = "LIVE_PLAY" ;
        statisticsInfo.type = "LIVE" ;
        statisticsInfo.time = new Date();
        statisticsInfo.duration = time + "";
        reportStatistics(statisticsInfo);
    }

    /**
     * Only fetches the reporter from ApiApplication and discards the result, so whatever set-up
     * that getter does happens during initSdk.
     */
    private void initAliReporter() {
        ApiApplication.getInstance().getAliReporter();
    }

    private boolean isTeacherTabRefresh;//班级是否已标记本地刷新
    private boolean isBabyTabRefresh;//宝宝是否已标记本地刷新

    public static void setTeacherTabRefresh(boolean teacherTabRefresh) {
        INSTANCE.isTeacherTabRefresh = teacherTabRefresh;
    }

    public static boolean isBabyTabRefresh() {
        return INSTANCE.isBabyTabRefresh;
    }

    public static void setBabyTabRefresh(boolean babyTabRefresh) {
        INSTANCE.isBabyTabRefresh = babyTabRefresh;
    }

    private boolean isOpenScanFace;//是否开启刷脸

    public boolean isScanFaceOpen() {
        return isOpenScanFace;
    }

    public void setScanFaceOpen(boolean scanFaceOpen) {
        isOpenScanFace = scanFaceOpen;
    }

    /**
     * Resolves the string against the application stored by initSdk, so it throws a
     * NullPointerException if called before then.
     */
    public static String getStringById(@StringRes int stringId) {
        return INSTANCE.mApp.getString(stringId);
    }

    private boolean isWiFiRestart;//是否Wi-Fi重启

    /**
     * Keeps this flag and ApiApplication's copy in step; each call writes both.
     */
    public static void setWiFiRestart(boolean wiFiRestart) {
        INSTANCE.isWiFiRestart = wiFiRestart;

        ApiApplication.getInstance().setWiFiRestart(wiFiRestart);
    }

    private boolean isTaskRefresh;//任务是否刷新

    public static boolean isTaskRefresh() {
        return INSTANCE.isTaskRefresh;
    }

    public static void setTaskRefresh(boolean taskRefresh) {
        INSTANCE.isTaskRefresh = taskRefresh;
    }

    /**
     * Empties the in-memory baby and grade lists, removes the saved tab, the current baby id and
     * both app_ab_test_data entries, and clears both database tables. mHomeTabData itself is left
     * as it is, so getHomeTabList keeps returning the old tabs until setHomeTabData or
     * initBabyHomeTab replaces them.
     */
    public static void clearUserCache() {
        BabyHolder.setBabies(new ArrayList<>());
        SchoolCache.setGrades(new ArrayList<>());

        SpHelper.remove("home_tab_data");
        SpHelper.remove("current_baby_id");
        SpHelper.remove("app_ab_test_data_login");
        SpHelper.remove("app_ab_test_data_logout");

        BabyDao.clearTable(BabyInfoTable.getTableName());
        GradeDao.clearTable(GradeInfoTable.getTableName());
    }

    /**
     * The scroll info is serialised once, and that single JSON string is both logged and recorded.
     * A null argument records nothing.
     */
    public static void reportFeedScroll(FeedScrollInfo feedScrollInfo) {

        if (feedScrollInfo == null) {
            return;
        }

        String info = GsonUtils.toJson(feedScrollInfo);
        Logger2.debug(TAG, info);
        StatisticsBuffer.recordFeedScrollExposure(info);
    }

    /**
     * Walks the list and skips entries without a feed id. Entries with ext use the four-argument
     * recordTarget, and the rest use the three-argument form. A null or empty list records
     * nothing.
     */
    public static void reportFeedExposure(List<AdStatInfo> adStatInfoList) {
        if (adStatInfoList == null || adStatInfoList.size() == 0) {
            return;
        }

        for (AdStatInfo adStatInfo : adStatInfoList) {

            if (TextUtils.isEmpty(adStatInfo.feedId)) {
                continue;
            }

            if (!TextUtils.isEmpty(adStatInfo.ext)) {
                Logger2.debug(TAG, adStatInfo.ext);
                StatisticsBuffer.recordTarget(adStatInfo.feedId, "FEED_EXPOSURE", adStatInfo.bizType,
                        adStatInfo.ext);
            } else {
                StatisticsBuffer.recordTarget(adStatInfo.feedId, "FEED_EXPOSURE", adStatInfo.bizType);
            }
        }
    }

    /**
     * A blank bizType falls back to FEED, so every recorded visible time carries a type.
     */
    public static void reportFeedVisibleTime(String feedId, long visibleTime, String bizType) {
        if (TextUtils.isEmpty(feedId)) {
            return;
        }

        Logger2.debug("onFeedVisibleTime","feedId=" + feedId + " time=" + visibleTime);

        if (!TextUtils.isEmpty(bizType)) {
            StatisticsBuffer.recordTargetDuration(feedId, "FEED_EXPOSURE_TIME", bizType, visibleTime);
        } else {
            StatisticsBuffer.recordTargetDuration(feedId, "FEED_EXPOSURE_TIME", "FEED",
                    visibleTime);
        }
    }

    /**
     * Wraps one feed in a single-item list and reports it as a list image exposure, with bizType
     * taken from getBizTypeOrDefault. A null feed throws a NullPointerException at feed.feedId.
     */
    public static void reportFeedInfoExposure(FeedInfo feed) {
        AdStatInfo adStatInfo = new AdStatInfo(feed.feedId, feed.getBizTypeOrDefault(), feed.type);
        reportFeedImageExposureBatch(new ArrayList<AdStatInfo>() {
            {
                add(adStatInfo);
            }
        });
    }

    /**
     * Every entry with a feed id is reported through reportFeedListMediaExposure as an image, with
     * bizType passed as the extra.
     */
    public static void reportFeedImageExposureBatch(List<AdStatInfo> adStatInfoList) {
        if (adStatInfoList == null || adStatInfoList.size() == 0) {
            return;
        }

        for (AdStatInfo adStatInfo : adStatInfoList) {

            if (TextUtils.isEmpty(adStatInfo.feedId)) {
                continue;
            }

            reportFeedListMediaExposure(adStatInfo.feedId, adStatInfo.bizType, false);
        }
    }

    /**
     * Same loop as reportFeedImageExposureBatch, but each entry is reported as a video exposure.
     */
    public static void reportFeedVideoExposureBatch(List<AdStatInfo> adStatInfoList) {
        if (adStatInfoList == null || adStatInfoList.size() == 0) {
            return;
        }

        for (AdStatInfo adStatInfo : adStatInfoList) {

            if (TextUtils.isEmpty(adStatInfo.feedId)) {
                continue;
            }

            reportFeedListMediaExposure(adStatInfo.feedId, adStatInfo.bizType, true);
        }
    }

    /**
     * A null event is ignored; any other event is queued as built, with no fields filled in here.
     */
    public static void reportStatistics(StatisticsInfo statisticsInfo) {
        if (statisticsInfo == null) {
            return;
        }

        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * Runs off the calling thread through RxSchedulers and sends the device id together with the
     * time, converted to a Date, to MaltApi.startScan.
     */
    public static void syncLastPublishTime(final long time) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // 调用API同步时间
                final String deviceId = AndroidApp.getInstance2().getAppDeviceId();
                MaltApi.startScan(deviceId, new Date(time));
            }

            @Override
            public void onDone() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Turns a storage URL into a presigned one on a background thread. The callback receives
     * either that URL or, when none could be made, the original url. An empty url fails at once
     * without starting a task. A snapshot URL gets a presign with a 300-second expiry plus the
     * video snapshot process parameter. Otherwise it tries a sized presign, then a width presign,
     * then a plain object presign.
     */
    public static void resolveMediaUrl(final String url, final UploadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure("地址为空～");
            }

            return;
        }

        // The one-element array lets the background task hand its result to onDone, because the
        // anonymous class can only capture effectively final locals.
        final String[] result = new String[1];

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return;
                }

                String s = uri.toString();

                String host = UriUtils.getHostPrefix(uri);
                String path = UriUtils.getLastPath(uri);
                // Without both a host prefix and a last path segment, no presign is attempted and
                // onDone falls back to the original url.
                if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
                    return;
                }

                // Snapshot URLs return right after presigning, so the size and width logic below
                // never applies to them.
                if (s.contains("video/snapshot")) {
                    GeneratePresignedUrlRequest request = new GeneratePresignedUrlRequest(host, path, 300L);
                    request.addQueryParameter("x-oss-process", "video/snapshot,t_1000,f_jpg");
                    result[0] = OssUploader.presignRequestUrl(s, request);
                    return;
                }

                // Size takes precedence, and width is looked at only when size is 0 or less. For
                // example, size 200 with width 100 uses the sized presign with 200, while size 0
                // with width 100 uses the width presign.
                int size = UriUtils.getSizeParam(uri);
                if (size > 0) {
                    result[0] = OssUploader.presignSizedImageUrl(s, host, path, size);
                } else {
                    int width = UriUtils.getWidthParam(uri);
                    if (width > 0) {
                        result[0] = OssUploader.presignWidthImageUrl(s, host, path, width);
                    }
                }
                // Catches both an empty result from a sized or width presign and URLs that carry
                // neither value.
                if (TextUtils.isEmpty(result[0])) {
                    result[0] = OssUploader.presignObjectUrl(s, host, path);
                }
            }

            @Override
            public void onDone() {
                if (callback != null) {
                    // An empty result means no presign was produced, so the caller gets back the
                    // url it passed in.
                    if (TextUtils.isEmpty(result[0])) {
                        callback.onSuccess(url);
                    } else {
                        callback.onSuccess(result[0]);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors thrown inside onTask reach the callback as the exception's message.
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Delegates to JobScheduler, which starts only if it is stopped, so repeated calls do not
     * start jobs twice.
     */
    public static void startJobs() {
        JobScheduler.getInstance().startIfStopped();
    }


    /**
     * Reads the stored JSON config. When parsing yields null, a fresh AppGlobalConfig is returned,
     * so callers never receive null.
     */
    public static AppGlobalConfig getAppOpenRedPackageConfig() {
        String appOpenRedPackage = SpHelper.getString("app_open_red_package", "");
        AppGlobalConfig newYearConfig = GsonUtils.fromJson(appOpenRedPackage, AppGlobalConfig.class);
        if (newYearConfig == null) {
            return new AppGlobalConfig();
        }
        return newYearConfig;
    }


    /**
     * When nothing usable is stored, all three show flags start as true. Changes are kept only
     * after saveFeedGuideConfig writes them back.
     */
    public static ShowFeedGuideBean getFeedGuideConfig() {
        ShowFeedGuideBean showFeedGuideBean = GsonUtils.fromJson(SpHelper.getString("show_feed_growth_guide", ""),
                ShowFeedGuideBean.class);

        if (showFeedGuideBean == null) {
            showFeedGuideBean = new ShowFeedGuideBean();
            showFeedGuideBean.setShow(true);
            showFeedGuideBean.setTwoPositionshow(true);
            showFeedGuideBean.setFirstFullPositionshow(true);
        }

        return showFeedGuideBean;
    }

    /**
     * A null bean is ignored, which leaves any earlier saved config in place.
     */
    public static void saveFeedGuideConfig(ShowFeedGuideBean bean) {
        if (bean != null) {
            SpHelper.put("show_feed_growth_guide", GsonUtils.toJson(bean));
        }
    }

    /** Set when the user starts creating a school from the first-school dialog. */
    public static void setCreateSchoolFlag(boolean createSchool) {
        INSTANCE.mCreateSchool = createSchool;
    }

    public static boolean isCreateSchoolFlag() {
        return INSTANCE.mCreateSchool;
    }

    /**
     * Asks for camera permission first. The scanner opens only after it is granted, and a denial
     * shows a deduplicated toast instead.
     */
    public static void startQrScan(final Activity activity) {
        PermissionManager.with(activity).permissions(new String[]{Manifest.permission.CAMERA}).callback(new PermissionCallback() {
            @Override public void onPermissionGranted() {

                RouteUtils.startActivity(activity, MipcaActivityCapture.class);

            }

            @Override public void onPermissionDenied() {
                ToastUtils.showDeduped(activity, getStringById(R.string.picture_camera));
            }
        }).request();
    }

    /**
     * 下载
     */
    public static void downloadFiles(final Activity activity, final FileDownloadModel model) {
        // A null activity returns before any permission request is made.
        if (activity == null) {
            return;
        }

        PermissionManager.with(activity).permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).callback(new PermissionCallback() {
            @Override public void onPermissionGranted() {
                // Downloads start only when the cache directories could be prepared. Each file
                // goes to saveImage or saveFile depending on isImage.
                if (MediaUtils.initCacheDirs(getContext())) {
                    for (FileDownloadModel.FilesBean filesBean : model.getFiles()) {
                        if (filesBean.isImage()) {
                            DownloadManager.getInstance(AndroidApp.getInstance2()).saveImage(filesBean.getUrl());
                        } else {
                            DownloadManager.getInstance(AndroidApp.getInstance2()).saveFile(filesBean.getUrl());
                        }
                    }
                }
            }

            @Override public void onPermissionDenied() {
                ToastUtils.showDeduped(activity, getStringById(R.string.picture_jurisdiction));
            }
        }).request();
    }

    /**
     * 下载
     */
    public static void downloadFile(final Activity activity, final String url, final boolean
            isAgent) {
        // A null activity returns before any permission request is made.
        if (activity == null) {
            return;
        }

        PermissionManager.with(activity).permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).callback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Nothing is downloaded when the cache directories cannot be prepared. isAgent
                // chooses between the agent download and the ordinary one.
                if (MediaUtils.initCacheDirs(getContext())) {
                    if (isAgent) {
                        DownloadManager.getInstance(AndroidApp.getInstance2()).downloadAgentFile(url);
                    } else {
                        DownloadManager.getInstance(AndroidApp.getInstance2()).downloadFile(url);
                    }
                }
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showDeduped(activity, getStringById(R.string.picture_jurisdiction));
            }
        }).request();
    }

    /**
     * Fetches url into the app's cache folder; the callback hears the local path, or the failure,
     * on the main thread.
     */
    public static void downloadFile(final String url, final UploadCallback callback) {
        // The handler is bound to the main looper, so the downloader's results reach the callback
        // on the main thread whatever thread reports them.
        final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        // An empty url, or a failure to prepare the cache directories, fails immediately on the
        // calling thread rather than through the handler.
        if (TextUtils.isEmpty(url) || !MediaUtils.initCacheDirs(getContext())) {
            if (callback != null) {
                callback.onFailure("下载失败");
            }
            return;
        }
        com.solnorio.android.utils.FileDownloader2.getInstance().download(url, MediaUtils.getCacheDirPath(getContext()), "",
                new com.solnorio.android.utils.FileDownloader2.DownloadListener2() {
                    @Override
                    public void onFailure() {
                        main.post(() -> {
                            if (callback != null) {
                                callback.onFailure("下载失败");
                            }
                        });
                    }

                    @Override
                    public void onComplete(File file) {
                        main.post(() -> {
                            if (callback != null) {
                                callback.onSuccess(file.getAbsolutePath());
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /**
     * Instance accessor for the cached tabs; it is null before anything has loaded them.
     */
    public HomeTabData getHomeTabData() {
        return mHomeTabData;
    }

    /**
     * A null tab falls back to the saved data or the built-in default, so this call never leaves
     * mHomeTabData null. The result is then saved, although saveHomeTabData skips data whose tab
     * list is empty.
     */
    public static void setHomeTabData(HomeTabData tab) {
        if (tab == null) {
            // 为空时使用本地保存的tab数据
            tab = loadHomeTabData();
        }

        INSTANCE.mHomeTabData = tab;

        saveHomeTabData(tab);
    }

    /**
     * Returns the cached list itself, or null when no tab data is loaded.
     */
    public static List<HomeTabInfo> getHomeTabList() {
        return INSTANCE.mHomeTabData != null ? INSTANCE.mHomeTabData.tabList : null;
    }

    /**
     * False both when no data is loaded and when the loaded data has no baby.
     */
    public static boolean hasBabyTab() {
        return INSTANCE.mHomeTabData != null && INSTANCE.mHomeTabData.hasBaby;
    }

    /**
     * True when at least one grade tab is marked show. It is false when the data or its tab list
     * is null.
     */
    public static boolean hasShowTab() {
        if (INSTANCE.mHomeTabData != null) {
            if (INSTANCE.mHomeTabData.tabList != null) {
                for (HomeTabInfo homeTabInfo : INSTANCE.mHomeTabData.tabList) {
                    if (homeTabInfo.isGradeTab() && homeTabInfo.show) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Replaces any existing tab list with a single baby tab whose default selection is id, parsed
     * with 0 as the fallback. The other fields of an existing HomeTabData are kept. The result is
     * saved at once.
     */
    public static void initBabyHomeTab(String id) {
        if (INSTANCE.mHomeTabData == null) {
            INSTANCE.mHomeTabData = new HomeTabData();
        }

        INSTANCE.mHomeTabData.hasBaby = true;

        INSTANCE.mHomeTabData.tabList = new ArrayList<>();
        HomeTabInfo homeTabInfo = HomeTabInfo.createBabyTab();
        homeTabInfo.defaultSelectId = NumberParser.parseLongOrDefault(id, 0L);
        INSTANCE.mHomeTabData.tabList.add(homeTabInfo);
        saveHomeTabData(INSTANCE.mHomeTabData);
    }

    /**
     * Parsed saved data always gets hasOrganization set to true. With nothing saved, or with JSON
     * that parses to null, it builds a default with the baby and organization flags set and one
     * tab: a baby tab when isMalt4C, and an attention tab otherwise.
     */
    private static HomeTabData loadHomeTabData() {
        HomeTabData tab = null;
        String tabData = SpHelper.getString("home_tab_data", "");
        if (!TextUtils.isEmpty(tabData)) {
            tab = GsonUtils.fromJson(tabData, HomeTabData.class);

            if (tab != null) {
                tab.hasOrganization = true;
            }
        }

        if (tab == null) {
            tab = new HomeTabData();
            tab.hasBaby = true;
            tab.hasOrganization = true;
            tab.tabList = new ArrayList<>();
            if (AppSdk.isMalt4C()) {
                tab.tabList.add(HomeTabInfo.createBabyTab());
            } else {
                tab.tabList.add(HomeTabInfo.createAttentionTab());
            }
        }

        return tab;
    }

    private static void saveHomeTabData(HomeTabData tab) {
        // Tab data without a list, or with an empty list, is never saved, so a later load still
        // sees the previous list or the default.
        if (tab == null || tab.tabList == null || tab.tabList.size() <= 0) {
            return;
        }
        final String tabData = com.lornelio.malt.api.util.GsonUtils.toJson(tab);
        if (!TextUtils.isEmpty(tabData)) {
            SpHelper.put("home_tab_data", tabData);
        }
    }

    /**
     * Gate for red-dot and coin events. Until setHomeTabOk(true) is called, postEnergyRedDot and
     * postCourseCoinEvent build their event and drop it, and postOrganizationRedDot only records
     * into sNewFeeds.
     */
    private static boolean sHomeTabOk = false;

    /**
     * 首页tab就绪后，发送组织红点事件
     */
    public static void setHomeTabOk(boolean tabOk) {
        // Becoming ready posts one event with the same code that postOrganizationRedDot uses, but
        // with no organization set. Setting the flag to false posts nothing.
        sHomeTabOk = tabOk;
        if (sHomeTabOk) {
            FeedRedDotEvent event = new FeedRedDotEvent(1003);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 发布能量红点事件
     */
    public static void postEnergyRedDot(String energyDesc, Double energy) {
        // A null energy sends nothing. The value is truncated to a long, so 12.9 becomes 12.
        if (energy == null) {
            return;
        }

        FeedRedDotEvent event = new FeedRedDotEvent(1002);
        event.energyDesc = energyDesc;
        event.energy = energy.longValue();
        if (sHomeTabOk) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 发布教学币更新事件
     */
    public static void postCourseCoinEvent(String desc, String count) {
        if (count == null) {
            return;
        }

        CourseCoinEvent event = new CourseCoinEvent();
        event.desc = desc;
        event.count = count;
        if (sHomeTabOk) {
            // Posted sticky, so a subscriber that registers later still receives the latest coin
            // event.
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * 更新组织红点
     */
    public static void postOrganizationRedDot(String organization, String ext) {
        // A blank organization is ignored. Otherwise the organization is recorded in sNewFeeds
        // whether or not the event was posted, so the red-dot checks below see it even before the
        // tabs are ready.
        if (TextUtils.isEmpty(organization)) {
            return;
        }

        FeedRedDotEvent event = new FeedRedDotEvent(1003);
        event.organization = organization;
        if (sHomeTabOk) {
            EventBus.getDefault().post(event);
        }

        // A repeated organization just overwrites its ext, and the key stays present until one of
        // the clear methods removes it.
        sNewFeeds.put(organization, ext);
    }

    public static boolean hasAttentionRedDot() {
        // Looks for the attention code as a key, so it is true only after postOrganizationRedDot
        // received exactly that code.
        return sNewFeeds.containsKey(SocketBusinessTypeEnum.ATTENTION_RED_DOT.code);
    }

    public static boolean hasBabyNewFeed(long babyId) {
        // The key is BABY_TAG followed by the id, so babyId 7 checks BABY-7. Senders must use that
        // same form for the check to match.
        return sNewFeeds.containsKey(BABY_TAG + babyId);
    }

    public static void clearBabyNewFeed(long babyId) {
        sNewFeeds.remove(BABY_TAG + babyId);
    }

    public static boolean hasClassNewFeed(long classId) {
        // The key is GRADE_TAG followed by the id, so classId 12 checks CLASS-12.
        return sNewFeeds.containsKey(GRADE_TAG + classId);
    }

    public static void clearClassNewFeed(long classId) {
        sNewFeeds.remove(GRADE_TAG + classId);
    }

    public static void clearAttentionRedDot() {
        sNewFeeds.remove(SocketBusinessTypeEnum.ATTENTION_RED_DOT.code);
    }

    /**
     * Keys are the organization strings given to postOrganizationRedDot. Values are their latest
     * ext, which no method shown here reads back.
     */
    private static Map<String, String> sNewFeeds = new HashMap<>();
    private static final String BABY_TAG = "BABY-";
    private static final String GRADE_TAG = "CLASS-";

    /**
     * Preloads the content image on a background thread by blocking on Glide's submit().get(),
     * then shows the dialog in onDone. A failed preload clears the showing flag and shows nothing.
     */
    public void showAlert(final AlertInfoMO alertInfo) {
        if (alertInfo == null) {
            return;
        }

        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                // 预先加载弹窗图片
                if (!TextUtils.isEmpty(alertInfo.contentImage)) {
                    Bitmap bmp = Glide.with(AppSdk.getContext()).asBitmap()
                            .load(alertInfo.contentImage)
                            .submit()
                            .get();
                }
            }

            @Override
            public void onDone() {
                showAlertDialog(alertInfo);
            }

            @Override
            public void onError(Throwable e) {
                mIsShowAlert = false;
            }
        });
    }

    /**
     * Returns early when an alert is already showing or there is no live current activity. The
     * flag is set before the UI-thread post, so a second call in between is also refused.
     */
    private void showAlertDialog(AlertInfoMO alertInfo) {
        if (mIsShowAlert) {
            return;
        }

        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (alertInfo == null) {
            return;
        }

        mIsShowAlert = true;

        // runOnUiThread runs the block at once when already on the UI thread and queues it
        // otherwise, so the dialog is always built there.
        activity.runOnUiThread(() -> {
            new AlertInfoDialog(alertInfo, new AlertInfoDialog.Callback2() {
                @Override
                public void onAction() {
                    // The flag is cleared before navigating to jumpUrl, so a later alert can show.
                    mIsShowAlert = false;
                    RouteUtils.openUrl(activity, alertInfo.jumpUrl);
                }

                @Override
                public void onClosed(boolean isCancelable) {
                    mIsShowAlert = false;
                }

                @Override public void onWebClose() {

                }

                @Override public void onDismissed(boolean isCancelable) {

                }
            }).showDialog(activity);
        });
    }

    /**
     * Inflates a custom layout and centres the toast on screen. It does nothing for a missing or
     * finishing activity, and any exception while building or showing the toast is swallowed.
     */
    public void showToast(Activity activity, @StringRes int strId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // 居中的toast
            View toastView = LayoutInflater.from(activity).inflate(R.layout.layout_universal_toast, null);
            TextView content = toastView.findViewById(R.id.text);
            content.setText(AppSdk.getStringById(strId));
            Toast toast = new Toast(activity);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastView);
            toast.show();
        } catch (Exception e) {

        }
    }

    public String getLocalChannelCityCode() {
        return localChannelCityCode;
    }

    /**
     * Also copies the code to LibAppUtil, so library code reads the same value.
     */
    public void setLocalChannelCityCode(String cityCode) {
        localChannelCityCode = cityCode;
        LibAppUtil.INSTANCE.setLocalChannelCityCode(cityCode);
    }

    /**
     * Picks the page label from the view model in priority order baby, grade, punch, falling back
     * to attention. That label is serialised with the position and socket response id. For
     * example, a grade-type feed at position 3 gives a FeedExtInfo with grade and 3.
     */
    public static String buildFeedExt(int position, FeedInfoViewModel viewModel, String socketResponseId) {
        if (viewModel.isBabyType()) {
            return GsonUtils.toJson(new FeedExtInfo(position, "baby", socketResponseId));
        }

        if (viewModel.isGradeType()) {
            return GsonUtils.toJson(new FeedExtInfo(position, "grade", socketResponseId));
        }

        if (viewModel.isPunchType()) {
            return GsonUtils.toJson(new FeedExtInfo(position, "punch", socketResponseId));
        }

        // 默认情况，是关注页
        return GsonUtils.toJson(new FeedExtInfo(position, "attention", socketResponseId));
    }

    /**
     * Uses the same label order as buildFeedExt and adds the sub position and sub socket response
     * id to the serialised FeedExtInfo.
     */
    public static String buildFeedExtWithIndex(int position, FeedInfoViewModel viewModel, String socketResponseId,int subPosition,
                                      String subSocketResponseId) {
        if (viewModel.isBabyType()) {
            return GsonUtils.toJson(new FeedExtInfo(position, "baby", socketResponseId,subPosition,subSocketResponseId));
        }

        if (viewModel.isGradeType()) {
            return GsonUtils.toJson(new FeedExtInfo(position, "grade", socketResponseId,subPosition,subSocketResponseId));
        }

        if (viewModel.isPunchType()) {
            return GsonUtils.toJson(new FeedExtInfo(position, "punch", socketResponseId,subPosition,subSocketResponseId));
        }

        // 默认情况，是关注页
        return GsonUtils.toJson(new FeedExtInfo(position, "attention", socketResponseId,subPosition,subSocketResponseId));
    }

    /**
     * There is no check on docId, so a blank id is still queued; target2 and ex are set to empty
     * text.
     */
    public static void reportDuokanEvent(String docId, String action) {
        StatisticsInfo StatisticsInfo = new StatisticsInfo();
        StatisticsInfo.userId = AppSdk.getUserId();
        StatisticsInfo.version = "2.3.600" ;
        StatisticsInfo.target = docId ;
        StatisticsInfo.target2 = "" ;
        StatisticsInfo.type = "DUOKAN" ;
        StatisticsInfo.action = action ;
        StatisticsInfo.time = new Date();
        StatisticsInfo.ex = "" ;
        StatisticsBuffer.add(StatisticsInfo);
    }

    /**
     * Only target2 is checked, so a blank target is still recorded as long as target2 has text.
     */
    public static void reportDuokanContentView(String target, String target2, String ex) {
        if (TextUtils.isEmpty(target2)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = target ;
        statisticsInfo.target2 = target2 ;
        statisticsInfo.type = "DUOKAN" ; // 事件发生组件
        statisticsInfo.action = "DK_CONTENT_VIEW" ; // 事件
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ex ; // 扩展字段
        StatisticsBuffer.add(statisticsInfo);
    }

    /**
     * A blank target records nothing. The event is queued first and logged afterwards.
     */
    public static void reportAppClick(String target, String ex) {
        if (TextUtils.isEmpty(target)) {
            return;
        }

        StatisticsInfo statisticsInfo = new StatisticsInfo();
        statisticsInfo.userId = getUserId();
        statisticsInfo.version = "2.3.600" ;
        statisticsInfo.target = target ;
        statisticsInfo.type = "APP_VIEW" ;
        statisticsInfo.action = "APP_CLICK" ;
        statisticsInfo.time = new Date();
        statisticsInfo.ex = ex ;

        StatisticsBuffer.add(statisticsInfo);

        Logger2.debug(TAG, "target=" + target + "， ex=" + ex);
    }

    /**
     * Only a null docId is refused, so an empty one is still recorded. The event is built by
     * StatisticsBuffer.createWithSource rather than field by field as elsewhere in this class.
     */
    public static void reportOrganizationDetailExposure(String docId, String type, long duration,String extra){

        if (docId == null){
            return;
        }

        StatisticsInfo statisticsInfo = StatisticsBuffer.createWithSource(
                "ORGANIZATION_DETAIL_EXPOSURE", type, docId, extra, duration);
        StatisticsBuffer.add(statisticsInfo);
    }

}
