/*
 * A lazily created singleton that starts app downloads, keeps one DownloadTask per download name
 * and passes status changes to weakly held callbacks keyed by that same name. The constructor
 * opens the DownloadDao and registers a receiver for package-added broadcasts. It then reports
 * installs on the TaskExecutor for stored records whose app is already present. Task listener
 * events and installs heard by the receiver all reach callbacks through notifyCallbacks as
 * DownloadStatus values: 1 while progressing, 2 on pause, 5 with 100 when finished, 6 on failure
 * and 7 on install. registerCallback answers with the current state, taken from the live task
 * first and the stored record second.
 */
package com.norvabex.sspsdk.ssp.server;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.norvabex.sspsdk.component.Toaster;
import com.norvabex.sspsdk.component.download.DownloadDao;
import com.norvabex.sspsdk.component.download.DownloadDispatcher;
import com.norvabex.sspsdk.component.download.DownloadInfo;
import com.norvabex.sspsdk.component.download.DownloadListener2;
import com.norvabex.sspsdk.component.download.DownloadTask;
import com.norvabex.sspsdk.constants.AdEvent;
import com.norvabex.sspsdk.constants.ExtraKey;
import com.norvabex.sspsdk.executor.TaskExecutor;
import com.norvabex.sspsdk.ssp.report.AdEventReporter;
import com.norvabex.sspsdk.util.AppContext;
import com.norvabex.sspsdk.util.AppInstallUtils;
import com.norvabex.sspsdk.util.Logger2;
import com.norvabex.sspsdk.util.StringUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理应用下载任务，并通知下载及安装状态
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DownloadManager {
    private static final String TAG = "ssp_download";
    /**
     * Every caller keys this map by DownloadInfo.getName(). The weak references let a collected
     * callback drop out; cleared entries are pruned in notifyCallbacks.
     */
    private Map<String, List<WeakReference<DownloadCallback>>> callbacksByPackage = new ConcurrentHashMap<>();
    /**
     * One live task per download name. Entries are added in createDownloadTask and removed only in
     * removeDownloadTask, which runs when the app is installed.
     */
    private Map<String, DownloadTask> tasksByPackage = new ConcurrentHashMap<>();
    private DownloadDao downloadDao;

    private DownloadManager() {
        Logger2.log(TAG, "onCreate: ");
        // The DAO must be assigned before checkInstalledApps is queued, because that task reads it
        // off this thread.
        downloadDao = DownloadDao.getInstance(AppContext.get());
        registerInstallReceiver();
        // The startup install check runs on the executor, so getInstance() does not wait on the
        // stored records.
        TaskExecutor.getInstance().execute(this::checkInstalledApps);
    }

    /**
     * The field is volatile so the double-checked lock in getInstance() never hands out a partly
     * built instance.
     */
    private static volatile DownloadManager instance;

    public static DownloadManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    /**
     * Only ACTION_PACKAGE_ADDED with the "package" data scheme is matched, and the receiver is
     * registered on the application context.
     */
    private void registerInstallReceiver() {
        InstallAppReceiver installReceiver = new InstallAppReceiver();
        installReceiver.setListener(this::onPackageAction);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        AppContext.get().registerReceiver(installReceiver, intentFilter);
    }

    /**
     * The stored record is looked up by the installed package name. When one is found, the install
     * is reported with its download type, its task is cancelled and dropped, and the record is
     * deleted. Callbacks are then notified under the record's name. Without a record, callbacks
     * are notified under the package name itself.
     */
    private void onPackageAction(String packageName, String action) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            Logger2.log(TAG, "registerInstallReceiver: ", packageName);
            DownloadInfo downloadInfo = downloadDao.find(packageName);
            // Status 7 with progress 0; the package name is set so a callback can tell which app
            // was installed.
            final DownloadStatus downloadStatus = new DownloadStatus(7, 0);
            downloadStatus.setPackageName(packageName);
            if (downloadInfo != null) {
                String downloadInfoName = downloadInfo.getName();
                Logger2.log(TAG, "registerInstallReceiver: ", downloadInfoName);
                HashMap<ExtraKey, Object> map = new HashMap<>();
                map.put(ExtraKey.KEY_DOWNLOAD_TYPE, downloadInfo.getDownloadType());
                AdEventReporter.getInstance().reportEvent(downloadInfo.getReportInfo(), AdEvent.AD_EVENT_INSTALLED, map);
                removeDownloadTask(downloadInfoName);
                downloadDao.delete(downloadInfoName);
                notifyCallbacks(downloadInfoName, downloadStatus);

            } else {
                notifyCallbacks(packageName, downloadStatus);
            }
        }

    }

    /**
     * Returns 6 for a blank name and 7 when the app is already installed. Otherwise it returns 1
     * after handing the info to DownloadDispatcher by task type; no DownloadTask is created here.
     */
    public int addDownloadTask(@NonNull DownloadInfo downloadInfo) {
        Logger2.log(TAG, "addApkDownloadTask: ", downloadInfo.getUrl());
        if (StringUtils2.isBlank(downloadInfo.getName())) {
            Logger2.log(TAG, "addApkDownloadTask: name is empty");
            return 6;
        }
        if (AppInstallUtils.isAppInstalled(downloadInfo.getPackageName())) {
            Logger2.log(TAG, "addApkDownloadTask: isAppExist");
            return 7;
        }
        DownloadDispatcher.dispatch(downloadInfo.getTaskType(), downloadInfo.getTaskData(), downloadInfo);
        return 1;
    }

    /**
     * Always returns true, whatever state the toggle leaves the task in.
     */
    public boolean startDownload(@NonNull DownloadInfo downloadInfo) {
        resumeOrStartTask(downloadInfo);
        return true;
    }

    /**
     * 下载中则暂停，否则开始或继续下载；返回任务状态
     */
    private int resumeOrStartTask(@NonNull DownloadInfo downloadInfo) {
        // An existing task is toggled: status 1 pauses it, and any other status starts it. The
        // status returned is read after that call.
        DownloadTask downloadTask = tasksByPackage.get(downloadInfo.getName());
        if (downloadTask != null) {
            if (downloadTask.getStatus() == 1) {
                Toaster.show(AppContext.get(), "", 1);
                downloadTask.pause();
            } else {
                Toaster.show(AppContext.get(), "", 1);
                downloadTask.start();
            }
            return downloadTask.getStatus();
        }
        // No task yet for this name, so one is created and started, and 1 is returned without
        // reading the task.
        createDownloadTask(downloadInfo);
        return 1;
    }

    /**
     * 注册回调，并返回当前的状态及进度
     */
    public DownloadStatus registerCallback(@NonNull DownloadInfo downloadInfo, DownloadCallback callback) {
        // A blank name gives 6 and an installed app gives 7, both before the callback is stored,
        // so neither case registers it. Otherwise the state comes from the live task if there is
        // one, then from the stored record. No record, or a download type of 3 or more, gives 0. A
        // stored status of 5 gives (5, 100). Anything else gives 2 with the stored progress; for
        // example, a record with progress 40 gives (2, 40).
        String name = downloadInfo.getName();
        Logger2.log(TAG, "registerCallback: ", name, ", tool type: 0");
        if (StringUtils2.isBlank(name)) {
            return new DownloadStatus(6, 0f);
        }
        if (AppInstallUtils.isAppInstalled(downloadInfo.getPackageName())) {
            return new DownloadStatus(7, 0f);
        }
        List<WeakReference<DownloadCallback>> callbackList = callbacksByPackage.get(name);
        // The list is created on the first registration for a name and appended to after that.
        if (callbackList == null) {
            List<WeakReference<DownloadCallback>> value = new ArrayList<>();
            value.add(new WeakReference<>(callback));
            callbacksByPackage.put(name, value);
        } else {
            callbackList.add(new WeakReference<>(callback));
        }

        DownloadTask task = tasksByPackage.get(name);
        if (task != null) {
            return new DownloadStatus(task.getStatus(), task.getProgress());
        }

        DownloadInfo downloadInfoFromFile = downloadDao.find(name);
        if (downloadInfoFromFile == null) {
            return new DownloadStatus(0, 0f);
        }

        if (downloadInfoFromFile.getDownloadType() >= 3) {
            return new DownloadStatus(0, 0f);
        }

        if (downloadInfoFromFile.getStatus() == 5) {
            return new DownloadStatus(5, 100f);
        }

        return new DownloadStatus(2, downloadInfoFromFile.getProgress());
    }

    /**
     * Removes only the first entry whose referent is this same instance, compared with ==. A blank
     * name or an unknown name does nothing.
     */
    public void unregisterCallback(@NonNull DownloadInfo downloadInfo, DownloadCallback callback) {
        String name = downloadInfo.getName();
        Logger2.log(TAG, "unRegisterCallback: ", name);
        if (StringUtils2.isBlank(name)) {
            return;
        }
        List<WeakReference<DownloadCallback>> callbackList = callbacksByPackage.get(name);
        if (callbackList == null) {
            return;
        }
        for (int i = 0; i < callbackList.size(); i++) {
            if (callbackList.get(i).get() == callback) {
                callbackList.remove(i);
                break;
            }
        }
    }

    private void createDownloadTask(@NonNull DownloadInfo downloadInfo) {
        // onTotalSize and onStop only log; each of the other events maps to one DownloadStatus
        // that is sent out under the task's name.
        DownloadTask downloadTask = new DownloadTask(AppContext.get(), downloadInfo, new DownloadListener2() {
            @Override
            public void onTotalSize(String name, long downloadedSize, long totalBytes) {
                Logger2.log(TAG, "onDownloadTotalSize: ");
            }

            @Override
            public void onProgress(String name, long downloadedSize, float progress, float speed) {
                Logger2.log(TAG, "updateDownloadProgress: ", progress);
                DownloadStatus downloadStatus = new DownloadStatus(1, progress);
                notifyCallbacks(name, downloadStatus);
            }

            @Override
            public void onSuccess(String name, String url, String filePath) {
                Logger2.log(TAG, "onDownloadSuccess: ", name);
                // Success is the only status that carries a file path, which is the downloaded
                // file for the receiver to use.
                DownloadStatus downloadStatus = new DownloadStatus(5, 100, filePath);
                notifyCallbacks(name, downloadStatus);
            }

            @Override
            public void onFailed(String name) {
                Logger2.log(TAG, "onDownloadFailed: ", name);
                DownloadStatus downloadStatus = new DownloadStatus(6, 0f);
                notifyCallbacks(name, downloadStatus);
            }

            @Override
            public void onPause(String name, float progress) {
                Logger2.log(TAG, "onPauseDownload: ", name);
                DownloadStatus downloadStatus = new DownloadStatus(2, progress);
                notifyCallbacks(name, downloadStatus);
            }

            @Override
            public void onStop() {
                Logger2.log(TAG, "onStopDownload: ");
            }
        });
        // The task is stored before start(), so a second startDownload for the same name toggles
        // this task instead of creating another.
        tasksByPackage.put(downloadInfo.getName(), downloadTask);
        downloadTask.start();
    }

    private void removeDownloadTask(String name) {
        Logger2.log(TAG, "removeDownloadTask: ", name);
        DownloadTask downloadTask = tasksByPackage.get(name);
        // Cancel runs only when a task exists; the remove is a no-op for an absent name.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        tasksByPackage.remove(name);
    }

    /**
     * Runs once, from the constructor via the executor. Every stored record whose package is
     * installed is reported as installed and deleted by its package name.
     */
    private void checkInstalledApps() {
        for (DownloadInfo downloadInfo : downloadDao.findAll()) {
            String packageName = downloadInfo.getPackageName();
            int type = downloadInfo.getDownloadType();
            if (AppInstallUtils.isAppInstalled(packageName)) {
                Logger2.log(TAG, "checkAppInstall: ", packageName);
                HashMap<ExtraKey, Object> map = new HashMap<>();
                map.put(ExtraKey.KEY_DOWNLOAD_TYPE, type);
                AdEventReporter.getInstance().reportEvent(downloadInfo.getReportInfo(), AdEvent.AD_EVENT_INSTALLED, map);
                downloadDao.delete(packageName);
            }
        }
    }

    private void notifyCallbacks(String name, DownloadStatus status) {
        Logger2.log(TAG, "onSuccess:", name);
        List<WeakReference<DownloadCallback>> weakReferenceList = callbacksByPackage.get(name);
        // With no list for this name the event is dropped, and only the map size is logged.
        if (weakReferenceList == null) {
            Logger2.log(TAG, "onSuccess: observer size: ", callbacksByPackage.size());
            return;
        }
        Iterator<WeakReference<DownloadCallback>> iterator = weakReferenceList.iterator();
        // Live callbacks are called in registration order on the thread that raised the event;
        // cleared references are removed through the iterator while walking the list.
        while (iterator.hasNext()) {
            WeakReference<DownloadCallback> weakReference = iterator.next();
            Logger2.log(TAG, "onSuccess: callback hash code", weakReference.hashCode());
            DownloadCallback callback = weakReference.get();
            if (callback != null) {
                callback.onStatusChanged(status);
            } else {
                iterator.remove();
            }
        }
    }

    public interface DownloadCallback {
        void onStatusChanged(DownloadStatus downloadStatus);
    }
}
