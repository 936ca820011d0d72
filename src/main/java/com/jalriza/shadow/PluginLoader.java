/*
 * Static helpers and a singleton that prepare, fetch and enter a plugin through the Shadow dynamic
 * host. init derives the download directory, manager path and zip path from a PluginModel and
 * fills the route table. download fetches the plugin zip and then the manager APK into that
 * directory. loadPlugin takes the cached PluginManager for the manager file and enters the plugin
 * with the zip path and partKey. Loading state reaches the UI as LoadingEvent posts on the default
 * EventBus, dropped while the shared loading flag is true. The paths live in static fields, so
 * init must run before the methods that read them.
 */
package com.jalriza.shadow;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalriza.shadow.model.PluginModel;
import com.jalriza.shadow.model.SchemeModel;
import com.tencent.shadow.dynamic.host.DynamicPluginManager;
import com.tencent.shadow.dynamic.host.EnterCallback;
import com.tencent.shadow.dynamic.host.PluginManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;

public class PluginLoader {
    //------------------插件资源相关-----------------------------//

    // ================插件公共信息,用于所有插件资源==================
    public static PluginModel pluginModel;                   // 插件信息
    /**
     * Directory under the external cache ending in a separator, set by init from the model
     * version.
     */
    public static String pluginDownloadPath;

    // ================插件各自的信息==================
    public static String pluginPartKey = "";                 // 插件业务名(partKey)

    // ================统一通过插件partkey，匹配出对应的manager和zip名字==================
    public static String pluginPath;                        // 插件本地文件路径
    /**
     * Computed once at class initialization from pluginPartKey as it stands then; later writes to
     * pluginPartKey do not change this name, and init reuses it.
     */
    public static String managerFileName = pluginPartKey + "_manager-release.apk";
    /**
     * Until init runs, this concatenates the still-unset pluginPath; init recomputes it under the
     * download directory.
     */
    public static String managerFilePath = pluginPath + managerFileName;             // 插件Manager文件
    public static String zipFileName = pluginPartKey + "-release.zip";
    public static String zipFilePath = pluginPath + zipFileName;                     // 插件zip文件

    // 插件管理器缓存，按manager文件路径区分
    private static final HashMap<String, PluginManager> pluginManagers = new HashMap<>();

    // 已加载的插件列表
    public static final List<String> loadedPluginNames = new ArrayList<>();

    // 资源下载和加载状态
    public static AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * loading gates the postShowLoading and postCloseLoading helpers; the default loadPlugin
     * callback clears it and sets ready.
     */
    public static AtomicBoolean ready = new AtomicBoolean(true);

    // 从assets复制出的文件
    public File managerApkFile;
    public File pluginZipFile;
    private Context appContext;

    // ------------------单例实现相关-----------------------------//
    private static class Holder2 {
        /**
         * Built on the first getInstance, when the JVM initializes this holder class; class
         * initialization runs once, so one instance exists.
         */
        private final static PluginLoader instance = new PluginLoader();
    }

    private PluginLoader() {

    }

    public static PluginLoader getInstance() {
        return PluginLoader.Holder2.instance;
    }

    // 单线程执行器
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    // ------------------下载和远程加载实现相关-----------------------------//

    public interface DownloadCallback {
        /**
         * Fired by download only after both the plugin zip and the manager APK have been fetched.
         */
        void onSuccess();
        /**
         * Receives the error from whichever download failed; the manager download is never started
         * if the zip download fails.
         */
        void onFailure(String error);
    }

    public interface LoadCallback {
        void onSuccess();
        void onFailure(String error);
    }

    // ------------------插件加载公用方法-----------------------------//

    // 根据插件信息初始化路径和路由表
    public static void init(Context context, PluginModel model, StringBuilder logBuilder) {
        // Returns before touching any static state, so the earlier pluginModel and paths stay in
        // effect.
        if (model == null || context == null) {
            Log.e("ShadowHelper", "initPluginModel=" + model);
            appendLog(logBuilder, "model or context is null: initPluginModel=" + model);
            return;
        }

        PluginLoader.pluginModel = model;
        appendLog(logBuilder, "initPluginModel: sPluginModel=" + PluginLoader.pluginModel);

        // The version gives each plugin release its own directory, and the trailing separator lets
        // file names be appended directly.
        pluginDownloadPath = context.getExternalCacheDir().getAbsolutePath()
                + File.separator
                + "shadow"
                + File.separator
                + pluginModel.getVersion()
                + File.separator;

        appendLog(logBuilder, "initPluginModel: sPluginDownloadPath=" + PluginLoader.pluginDownloadPath);

        // pluginPath is set to the download directory, so the manager and zip paths below point
        // inside it.
        PluginLoader.pluginPath = PluginLoader.pluginDownloadPath;
        appendLog(logBuilder, "initPluginModel: sPluginPath=" + PluginLoader.pluginPath);

        PluginLoader.managerFilePath = pluginPath + managerFileName;
        appendLog(logBuilder, "initPluginModel: sPluginManagerFile=" + PluginLoader.managerFilePath);

        PluginLoader.zipFilePath = pluginPath + zipFileName;
        appendLog(logBuilder, "initPluginModel: sPluginZipFile=" + PluginLoader.zipFilePath);

        // 初始化路由，打开插件界面
        if (pluginModel.getSchemes() != null) {
            for (SchemeModel scheme : pluginModel.getSchemes()) {
                // The first registration of a scheme wins: an activity already mapped for that
                // scheme is not replaced by a later model.
                if (!ShadowConstants.routeTable.containsKey(scheme.getScheme())) {
                    ShadowConstants.routeTable.put(scheme.getScheme(), scheme.getActivityName());
                }
            }
        }

        appendLog(logBuilder, "initPluginModel: Constants.ROUTER_MAP=" + ShadowConstants.routeTable);
    }

    // 在后台把assets中的manager和zip复制到files目录
    public void initFiles(Context context) {
        // These copies sit in the app files directory under the static names, not under
        // pluginPath, and isPluginInstalled does not check them.
        this.managerApkFile = new File(context.getFilesDir(), managerFileName);
        this.pluginZipFile = new File(context.getFilesDir(), zipFileName);
        // The application context is kept because the copy reads assets later, on the executor
        // thread.
        this.appContext = context.getApplicationContext();
        PluginLoader loader = this;
        // The single-thread executor runs copies one after another in call order, off the caller's
        // thread.
        executor.execute(() -> loader.copyFromAssets());
    }

    // 将assets中的文件复制到files目录
    private void copyFromAssets() {
        try {
            // Both copies share one try, so a failure on the manager skips the zip copy; the error
            // is only logged.
            FileUtils.copyInputStreamToFile(appContext.getAssets().open(PluginLoader.managerFileName), managerApkFile);
            FileUtils.copyInputStreamToFile(appContext.getAssets().open(zipFileName), pluginZipFile);
        } catch (IOException e) {
            Log.d("ShadowHelper", "从assets中复制apk出错=" + e.getMessage());
        }
    }

    // 获取（并缓存）manager文件对应的插件管理器
    public static PluginManager getPluginManager(File partKeyPlugin) {
        // Cached per absolute path, so one manager instance serves each manager file for as long
        // as the static map holds it.
        if (pluginManagers.containsKey(partKeyPlugin.getAbsolutePath())) {
            return pluginManagers.get(partKeyPlugin.getAbsolutePath());
        }

        final LocalPluginManagerUpdater updater;
        updater = new LocalPluginManagerUpdater(partKeyPlugin);

        // 正在更新或还没有可用版本时，等待更新完成
        boolean needWait = updater.wasUpdating() || updater.getLatest() == null;
        Future<File> managerApkFileFuture = updater.update();

        if (needWait) {
            try {
                // Blocks the caller until the update finishes; any failure is rethrown as an
                // unchecked exception wrapping the cause.
                managerApkFileFuture.get();
            } catch (Exception e) {
                Log.e("ShadowHelper", "getPluginManager exception=" + e.getMessage());
                throw new RuntimeException("", e);
            }
        }

        // When no version is available even after updating, nothing is cached and the lookup below
        // returns null, which the enter() calls in sendToPluginService and loadPlugin then
        // dereference.
        if (updater.getLatest() != null) {
            DynamicPluginManager manager = new DynamicPluginManager(updater);
            pluginManagers.put(partKeyPlugin.getAbsolutePath(), manager);
        }

        return pluginManagers.get(partKeyPlugin.getAbsolutePath());
    }

    // 当前进程名是否以指定后缀结尾
    public static boolean isCurrentProcess(Context context, String processNameSuffix) {
        String processName = "";

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return processName.endsWith(processNameSuffix);
        }

        // Finds this process by pid; if no entry matches, the check runs against the initial empty
        // name.
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                processName = processInfo.processName;
                break;
            }
        }

        return processName.endsWith(processNameSuffix);
    }

    // ------------------------------插件业务相关工具方法-----------------------------//

    public static void sendToPluginService(Context context, String key, String value) {
        // Carries the same zip path and partKey as buildPluginBundle, plus the target service
        // class and the key/value pair.
        Bundle bundle = new Bundle();
        bundle.putString("pluginZipPath", zipFilePath);
        bundle.putString("plugin_part_key", pluginPartKey);
        bundle.putString("service_classname", "com.ixderia.plugin_other.PluginOtherAidlService");
        bundle.putString("key", key);
        bundle.putString("value", value);

        // Uses code 1002 and no callback, unlike loadPlugin's 1003; an exception from
        // getPluginManager propagates to the caller.
        PluginLoader.getPluginManager(new File(managerFilePath)).
                enter(context, 1002L, bundle, null);
    }

    public static void postShowLoading() {
        // While loading is true every loading post is dropped, including close requests.
        if (!PluginLoader.loading.get())
            EventBus.getDefault().post(new LoadingEvent(true));
    }

    public static void postShowLoading(String message) {
        if (!PluginLoader.loading.get())
            EventBus.getDefault().post(new LoadingEvent(true, message));
    }

    public static void postCloseLoading() {
        if (!PluginLoader.loading.get())
            EventBus.getDefault().post(new LoadingEvent(false));
    }

    //----------------------- 插件下载和管理相关------------------------------//
    public static void addLoadedPlugin(String partKey) {
        if (!loadedPluginNames.contains(partKey)) {
            loadedPluginNames.add(partKey);
        }
    }

    public static boolean isPluginLoaded(String partKey) {
        return loadedPluginNames.contains(partKey);
    }

    public static boolean isPluginInstalled() {
        // Installed means both files exist at the paths init computed.
        File pluginFile = new File(PluginLoader.managerFilePath);
        File zipFile = new File(PluginLoader.zipFilePath);
        return pluginFile.exists() && zipFile.exists();
    }

    // 追加日志行
    private static void appendLog(StringBuilder sb, String txt) {
        // A null builder turns logging off, which is how the overloads without a StringBuilder
        // work.
        if (sb != null) {
            sb.append(txt);
            sb.append("\n");
        }
    }

    // 无日志记录的下载
    public static void download(PluginModel model, PluginLoader.DownloadCallback callback) {
        PluginLoader.download(model, null, callback);
    }

    // 先下载插件zip，再下载manager文件
    public static void download(PluginModel model, StringBuilder sb, DownloadCallback callback) {
        // A null model returns at once, without calling the callback or showing loading.
        if (model == null) {
            return;
        }

        postShowLoading("");

        appendLog(sb, "download start : pluginUrl=" + model.getPluginUrl() + ", downloadPath=" + pluginDownloadPath);
        // Both files go to pluginDownloadPath, so init must have run first for the directory to be
        // set.
        PluginDownloader.getInstance().download(model.getPluginUrl(), pluginDownloadPath, new PluginDownloader.DownloadListener() {
            @Override
            public void onSuccess(File file) {
                appendLog(sb, "download plugin success: " + file.getAbsolutePath());
                // 下载完zip，下载manager apk
                PluginDownloader.getInstance().download(model.getManagerUrl(), pluginDownloadPath, new PluginDownloader.DownloadListener() {
                    @Override
                    public void onSuccess(File file) {
                        appendLog(sb, "download manager success: " + file.getAbsolutePath());
                        postCloseLoading();
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress text is the model version followed by the percentage, e.g.
                        // version 2 at 40 gives "2)...manager=40%".
                        postShowLoading("" + model.getVersion() + ")...manager=" + progress + "%");
                    }

                    @Override
                    public void onFailure(String error) {
                        appendLog(sb, "download manager fail: " + error);
                        // Unlike the zip failure path, this calls the caller's callback before
                        // closing loading and leaves interception untouched.
                        if (callback != null) {
                            callback.onFailure("" + error);
                        }
                        postCloseLoading();

                        // The Toast is posted to the main looper, so a failure delivered on
                        // another thread can still display it.
                        new Handler(Looper.getMainLooper()).post(() -> showToast(error));
                    }

                    private static void showToast(String error) {
                        Toast.makeText(HostConfig.application, "" + error,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
                postShowLoading(""  + model.getVersion() + ")...plugin=" + progress + "%");
            }

            @Override
            public void onFailure(String error) {
                appendLog(sb, "download plugin fail: " + error);
                postCloseLoading();
                // A failed zip download switches interception off before the callback runs.
                ShadowInterceptor.Companion.setInterceptEnabled(false);

                if (callback != null) {
                    callback.onFailure("" + error);
                }

                new Handler(Looper.getMainLooper()).post(() -> showToast(error));
            }

            private static void showToast(String error) {
                Toast.makeText(HostConfig.application, "" + error,
                        Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Bundle the plugin manager receives on entry: the zip path and partKey as currently set.
     */
    public static Bundle buildPluginBundle() {
        Bundle bundle = new Bundle();

        bundle.putString("pluginZipPath", zipFilePath);
        bundle.putString("plugin_part_key", pluginPartKey);

        return bundle;
    }

    public static void loadPlugin(Context context) {
        PluginLoader.loadPlugin(context, new LoadCallback() {
            @Override
            public void onSuccess() {
                // loading is cleared before postCloseLoading so that the close event is not
                // dropped by the loading guard.
                loading.set(false);
                ready.set(true);
                postCloseLoading();
            }

            @Override
            public void onFailure(String error) {
                loading.set(false);
                ready.set(true);
                postCloseLoading();
            }
        });
    }

    public static void loadPlugin(Context context, LoadCallback callback) {
        PluginLoader.loadPlugin(context, null, callback);
    }

    // 通过插件管理器进入插件
    public static void loadPlugin(Context context, StringBuilder sb, LoadCallback callback) {
        try {
            appendLog(sb, "loadPlugin=" + managerFilePath);

            // Entry code 1003 with the callback below; getPluginManager may block here while a
            // manager update finishes.
            PluginLoader.getPluginManager(new File(managerFilePath)).
                    enter(context, 1003L, buildPluginBundle(), new EnterCallback() {
                        @Override
                        public void onShowLoadingView(View view) {
                            appendLog(sb, "onShowLoadingView");
                            postShowLoading("");
                        }

                        @Override
                        public void onCloseLoadingView() {
                            appendLog(sb, "onCloseLoadingView");
                            postCloseLoading();
                        }

                        @Override
                        public void onEnterComplete() {
                            appendLog(sb, "onEnterComplete");
                            // Closes loading, notifies the host listener, records the partKey,
                            // then calls the callback, in that order; each step uses pluginPartKey
                            // as read when entry completes.
                            postCloseLoading();
                            if (HostConfig.listener != null) {
                                HostConfig.listener.onPluginEntered(pluginPartKey);
                            }
                            addLoadedPlugin(pluginPartKey);

                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            // Covers a failed or interrupted manager update, a null manager and any exception
            // enter throws directly; the caller hears the message through onFailure.
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure("" + e.getLocalizedMessage());
            }
            appendLog(sb, "loadPlugin.Exception=" + e.getLocalizedMessage());
        }
    }
}
