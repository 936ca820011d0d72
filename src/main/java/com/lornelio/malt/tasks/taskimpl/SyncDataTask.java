package com.lornelio.malt.tasks.taskimpl;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.AppGlobalConfig;
import com.lornelio.malt.api.model.AppGuideData;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.OrganizationMO;
import com.lornelio.malt.api.model.SchoolData;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.cache.GuideCache;
import com.lornelio.malt.cache.OrganizationCache;
import com.lornelio.malt.cache.SchoolCache;
import com.lornelio.malt.db.dao.BabyDao;
import com.lornelio.malt.db.dao.GradeDao;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tasks.BaseTask;
import com.lornelio.malt.ui.baby.BabyHolder;
import com.lornelio.malt.ui.video.ad.CacheCleaner;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.SpHelper;
import com.jalriza.shadow.PluginEvent;
import com.jalriza.shadow.PluginLoader;
import com.jalriza.shadow.ShadowInterceptor;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Runs the whole sync on each call and always returns true, so the task is treated as stopped
 * after one pass. A logged-out user skips all of it.
 */
public class SyncDataTask extends BaseTask {

    @Override
    public boolean isStopped() {
        // 检测用户是否在线
        if (!AndroidApp.getUserInfo().isLoggedIn()) {
            return true;
        }

        if (AppSdk.isMalt4C()) {
            // Stored babies are shown first, so the holder has data while the network call runs.
            // The server list then replaces both the holder and the database.
            BabyHolder.setBabies(BabyDao.loadAll());
            List<BabyMO> babyList = MaltApi.getBabyList();
            BabyHolder.setBabies(babyList);
            BabyDao.replaceAll(babyList);
            MaltApi.saveHostInfo();
        } else {
            // Stored grades are shown first and are replaced later from the server's school data.
            SchoolCache.setGrades(GradeDao.listGrades());

            SchoolData schoolData = MaltApi.getSchool();
            OrganizationMO organizationMO = MaltApi.getOrganization();

            SchoolCache.updateSchoolAndGrade(schoolData);
            // A null organization response leaves the cached organizations as they were.
            if (organizationMO != null) {
                OrganizationCache.setOrganizations(organizationMO.toOrganizationList());
            }
            // The stored grades are only overwritten when the server sent a grade list; otherwise
            // the previous rows stay.
            if (schoolData != null && schoolData.gradeList != null) {
                GradeDao.replaceGrades(schoolData.gradeList);
            }
        }
        AppGuideData data = GuideCache.loadGuideData();
        if (data != null) {
            GuideCache.saveGuide(data);
        }

        // Plugin setup in initConfig only starts once the app config has been delivered to this
        // callback.
        MaltApi.loadAppConfig(this::initConfig);
        long lastPublishTime = AppSdk.getLastPublishTime();

        // After a publish time is known, the scan is reported once. The report flag is set only
        // when startScan succeeds, so a failed report is retried on the next sync.
        if (SpHelper.getBoolean("has_photo_publish_key", false)) {
            if (!SpHelper.getBoolean("report_photo_publish_key", false)) {
                // 尝试上报
                if (MaltApi.startScan(AndroidApp.getInstance2().getAppDeviceId(), new Date(lastPublishTime))) {
                    SpHelper.put("report_photo_publish_key", true);
                }
            }
        } else {
            // No publish is known yet: take the server's date, and only move the stored time
            // forward. Reporting then happens on a later sync, not in this one.
            Date last = MaltApi.parseDate(AndroidApp.getInstance2().getAppDeviceId());
            if (last != null && last.getTime() > lastPublishTime) {
                AppSdk.setLastPublishTime(last.getTime());
                SpHelper.put("last_publish_time", last.getTime());
                SpHelper.put("has_photo_publish_key", true);
            }
        }
        return true;
    }

    private void initConfig() {
        try {
            AppGlobalConfig.sCurrentUserId = AndroidApp.getUserInfo().getUserId();
            AppGlobalConfig.sCurrentVersion = "2.3.600";
            AppGlobalConfig.sCurrentBizClient = AppSdk.isMalt4C() ? "C" : "B";

            // MessageQueue is only reachable through Looper.getQueue() from API 23. Older versions
            // fall back to a fixed 5000 ms delay on the main thread.
            if (Build.VERSION.SDK_INT >= 23) {
                Looper.getMainLooper().getQueue().addIdleHandler(this::onIdle);
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPreInit();
                        try {
                            initPlugins(AndroidApp.getInstance2());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 5000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning false removes the idle handler, so plugin setup runs once per registration.
     */
    private boolean onIdle() {
        onPreInit();
        try {
            initPlugins(AndroidApp.getInstance2());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Client "C" builds never load plugins. Each plugin_config flag counts as false when it is
     * absent.
     */
    private void initPlugins(Context context) {
        if (AppSdk.isMalt4C()) {
            return;
        }
        boolean pluginEnable = AppSdk.getAppOpenRedPackageConfig().getBoolInGroup("plugin_config", "plugin_enable", false);
        boolean pluginPreloadEnable = AppSdk.getAppOpenRedPackageConfig().getBoolInGroup("plugin_config", "plugin_preload_enable", false);
        boolean cleanCache = AppSdk.getAppOpenRedPackageConfig().getBoolInGroup("plugin_config", "plugin_clean_cache", false);
        if (!pluginEnable) {
            Log.e("ShadowHelper", "plugin_enable=false");
            return;
        }
        StringBuilder log = new StringBuilder("init >>>>>>>>>>>>>>>\n");
        String processName = AndroidApp.getProcessName(AndroidApp.getInstance2());
        // Only the process named com.lornelio.malt initialises plugins; other processes stop here.
        if (!"com.lornelio.malt".equals(processName)) {
            appendLog(log, "not main progress=" + processName);
            return;
        }
        // Init and interception happen before the preload check, so interception is on even when
        // preload is disabled.
        PluginLoader.init(AndroidApp.getInstance2(), AppSdk.getAppOpenRedPackageConfig().getPluginModel("plugin_config"), log);
        ShadowInterceptor.Companion.setInterceptEnabled(true);
        if (cleanCache) {
            // Clears the "shadow" folder under the external cache directory and logs the cleaner's
            // result.
            appendLog(log, "plugin_clean_cache=" + CacheCleaner.clean(MediaUtils.newFileFromPath(context.getExternalCacheDir().getAbsolutePath() + File.separator + "shadow")));
        }
        if (!pluginPreloadEnable) {
            appendLog(log, "plugin_preload_enable=false");
            return;
        }
        // loading=true and ready=false mark the start of a download or load. Each failure path
        // sets loading=false and ready=true, so ready means the attempt has ended, not that it
        // succeeded.
        PluginLoader.loading.set(true);
        PluginLoader.ready.set(false);
        if (!PluginLoader.isPluginInstalled()) {
            // 下载
            EventBus.getDefault().post(new PluginEvent(SyncDataTask.class.getSimpleName(), "", "DOWNLOAD_PLUGIN"));
            PluginLoader.download(PluginLoader.pluginModel, log, new PluginLoader.DownloadCallback() {

                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new PluginEvent(SyncDataTask.class.getSimpleName(), "", "DOWNLOAD_PLUGIN_SUCCESS", log.toString()));
                    // The same log buffer is passed on, so the load events carry the download log
                    // too.
                    loadPluginWithLog(context, log);
                }

                @Override
                public void onFailure(String message) {
                    PluginLoader.loading.set(false);
                    PluginLoader.ready.set(true);
                    // After a failed download, interception is switched off again.
                    ShadowInterceptor.Companion.setInterceptEnabled(false);
                    EventBus.getDefault().post(new PluginEvent(SyncDataTask.class.getSimpleName(), "", "DOWNLOAD_PLUGIN_FAIL", log.toString()));
                }
            });

        } else {
            // 已经安装才加载
            if (!PluginLoader.isPluginLoaded(PluginLoader.pluginPartKey)) {
                loadPluginWithLog(context, log);
            } else {
                PluginLoader.loading.set(false);
                PluginLoader.ready.set(true);
            }
        }
    }

    private void loadPluginWithLog(final Context context, final StringBuilder log) {
        // Used to report the load time in milliseconds with the success event.
        final long startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new PluginEvent(SyncDataTask.class.getSimpleName(), "", "LOAD_PLUGIN"));
        PluginLoader.loadPlugin(context, log, new PluginLoader.LoadCallback() {

            @Override
            public void onSuccess() {
                PluginLoader.loading.set(false);
                PluginLoader.ready.set(true);
                long endTime = System.currentTimeMillis();
                EventBus.getDefault().post(new PluginEvent(SyncDataTask.class.getSimpleName(), "", "LOAD_PLUGIN_SUCCESS",
                        endTime - startTime, log.toString()));
            }

            @Override
            public void onFailure(String message) {
                appendLog(log, message);
                PluginLoader.loading.set(false);
                PluginLoader.ready.set(true);
                ShadowInterceptor.Companion.setInterceptEnabled(false);
                EventBus.getDefault().post(new PluginEvent(SyncDataTask.class.getSimpleName(), "", "LOAD_PLUGIN_FAIL", log.toString()));
            }
        });
    }

    private void onPreInit() {
    }


    /**
     * Appends one newline-terminated line. A null buffer is ignored.
     */
    private static void appendLog(StringBuilder sb, String log) {
        if (sb == null) {
            return;
        }
        sb.append(log);
        sb.append("\n");
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void execute(int step) {

    }

    @Override
    public int executeStep(int step) {
        return 0;
    }
}
