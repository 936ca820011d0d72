/*
 * Downloads one APK into the app's APK directory with resume support, drives it from a polling
 * loop and reports to a listener. setConfig must come first: it loads any stored record and local
 * file so a later start can resume. start moves the work to TaskExecutor, where prepareDownload
 * settles the total size and the database record. executeDownload then starts a DownloadThread,
 * checks once a second for pause or stop requests and restarts the thread when it asks for a
 * retry. It ends by installing the checked APK or clearing everything on failure. Each listener
 * callback is posted to TaskExecutor, so callbacks run apart from the loop.
 */
package com.norvabex.sspsdk.component.download;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.constant.ExtraKey;
import com.norvabex.sspsdk.executor.TaskExecutor;
import com.norvabex.sspsdk.http.HttpUtils;
import com.norvabex.sspsdk.ssp.report.AdEventReporter;
import com.norvabex.sspsdk.util.AppInstallUtils;
import com.norvabex.sspsdk.util.FileUtils2;
import com.norvabex.sspsdk.util.Logger2;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Download task.
 */
class DownloadTask2 {
    private static final String TAG = "ssp_downloader";
    /**
     * Phase the task reports: 0 initially, 1 running, 2 paused, 3 stopped or failed, 5 complete;
     * start uses it to ignore repeat calls.
     */
    private int status = 0;
    /**
     * Control request read by the polling loop: pause sets 2, stop sets 3 and prepareDownload sets
     * 1. It is volatile so writes made on another thread are seen by the loop.
     */
    private volatile int state = 0;
    /** Failed tries of this download, counted across the threads it starts one after another. */
    volatile int retries;
    private DownloadInfo config;
    private DownloadListener2 listener;
    private DownloadThread downloadThread;
    /** The parent directory of the download installation package. */
    private File downloadDir;
    /** The full path of the download installation package. */
    private File saveFile;
    /** The number of bytes that have been cached. */
    private long downloadedBytes = 0;
    /** The bytes have been cached last time. */
    private long lastBytes = 0;
    /** Package size. */
    private long totalBytes = 0;
    private DownloadDao database;
    private Context context;

    DownloadTask2(Context context) {
        this.context = context;
        // The directory is fixed at construction; prepareDownload creates it if missing.
        downloadDir = FileUtils2.getApkDir(context);
        database = DownloadDao.getInstance(context);
    }

    void setConfig(@NonNull DownloadInfo config, @NonNull DownloadListener2 listener) {
        Logger2.log(TAG, "setConfig: ");
        this.config = config;
        this.listener = listener;
        // History is read here rather than in start, so the stored status and sizes are in place
        // before the first start call.
        readHistory();
    }

    int getStatus() {
        return status;
    }

    int getProgress() {
        if (totalBytes > 0) {
            // Integer percent, e.g. 512 of 2048 bytes gives 25; zero until the total size is
            // known.
            return (int) (downloadedBytes * 100 / totalBytes);
        }
        return 0;
    }

    void pause() {
        // Only records the request; the polling loop in executeDownload acts on it at its next
        // check, up to a second later.
        state = 2;

        Logger2.log(TAG, "this file is pause download.");
    }

    void stop() {
        state = 3;

        Logger2.log(TAG, "this file is stop download.");
    }

    /**
     * Start download.
     */
    void start() {
        // A completed task whose file is still on disk re-runs the install instead of downloading
        // again.
        if (isDownloaded()) {
            Logger2.log(TAG, "this file is start download complete.");
            return;
        }
        if (status == 1) {
            Logger2.log(TAG, "this file is start download.");
            return;
        }
        Logger2.log(TAG, "start: ");
        // Set before submitting so a second start arriving before the worker runs is ignored.
        status = 1;
        TaskExecutor.getInstance().execute(this::prepareDownload);
    }

    /**
     * Read local cache information.
     */
    private void readHistory() {
        // Local cache database.
        DownloadInfo history = database.query(config.getKey());
        // No record: status 0 makes prepareDownload start a fresh download.
        if (history == null) {
            Logger2.log(TAG, "readHistory: no");
            config.setStatus(0);
            return;
        }
        // Local package.
        saveFile = new File(downloadDir, history.getFileName());
        if (saveFile.exists()) {
            // The remote file size has been cached.
            this.downloadedBytes = saveFile.length();
            this.totalBytes = history.getTotalSize();
            if (history.getStatus() == 5) {
                this.status = 5;
            }
            Logger2.log(TAG, "readHistory: ", downloadedBytes, ",", totalBytes);
            notifyTotalSize(totalBytes, downloadedBytes);
            // Copies the stored URL, status, file name, total size, create time and type into
            // config and writes them back, so prepareDownload uses the stored file name.
            restoreConfig(history);
        } else {
            // Cache database exists, but cache file does not exist, and the cache is cleared.
            Logger2.log(TAG, "readHistory: db exist but file not exist.");
            // A record without its file is dropped and the task is reset to a fresh download.
            database.delete(config.getKey());
            config.setStatus(0);
        }
    }

    /**
     * Prepare download.
     */
    private void prepareDownload() {
        state = 1;
        // Cannot create catalog.
        if (!downloadDir.exists() && !downloadDir.mkdirs()) {
            Logger2.log(TAG, "mkdirs download directory failed.");
            handleFailure();
            return;
        }
        // Local package.
        saveFile = new File(downloadDir, config.getFileName());
        Logger2.log(TAG, "status :", config.getStatus(), ",saveFile.path = " + saveFile.getPath());
        // Status 0 deletes any leftover file, asks the server for the size, inserts the record and
        // reports the download event. Otherwise a missing file forces a restart from zero with
        // status 0, and an existing file resumes from downloadedBytes.
        if (config.getStatus() == 0) {
            // Start a new download again.
            clearSaveFile();
            downloadedBytes = 0;
            // Get file size.
            totalBytes = getFileSize(config.getUrl());
            // Zero or -1 from getFileSize aborts, since progress and completion are both measured
            // against this total.
            if (totalBytes <= 0) {
                handleFailure();
                return;
            }
            config.setTotalSize(totalBytes);
            HashMap<ExtraKey, Object> map = new HashMap<>();
            map.put(ExtraKey.KEY_DOWNLOAD_TYPE, config.getDownloadType());
            // Save the record.
            database.insert(config);
            AdEventReporter.getInstance().report(config.getAdInfo(), AdEvent.AD_EVENT_DOWNLOAD, map);
        } else if (!saveFile.exists()) {
            // Exists in the cache record, but the file does not exist and is cleared again.
            Logger2.log(TAG, "prepareDownload: status: ", config.getStatus(), ", file not exists.");
            downloadedBytes = 0;
            // The size is fetched again only if history left it unknown.
            if (totalBytes <= 0) {
                totalBytes = getFileSize(config.getUrl());
                if (totalBytes <= 0) {
                    handleFailure();
                    return;
                }
                config.setTotalSize(totalBytes);
            }
            // Update the record.
            config.setStatus(0);
            database.update(config);
        }
        notifyTotalSize(totalBytes, downloadedBytes);
        executeDownload();
    }

    /**
     * Get file size.
     *
     * @param url File address.
     * @return Package size.
     */
    private static int getFileSize(String url) {
        Logger2.log(TAG, "getFileSizeAtFirst: 1");
        // Stays 0 on a non-2xx reply, a null connection or an IOException; getContentLength gives
        // -1 when the length is not known.
        int length = 0;
        HttpURLConnection connection = null;
        try {
            connection = HttpUtils.getConnection(url, "GET", null);
            if (connection != null &&
                    connection.getResponseCode() >= 200 &&
                    connection.getResponseCode() < 300) {
                length = connection.getContentLength();
            }
            Logger2.log(TAG, "getFileSizeAtFirst: file size", length);
        } catch (IOException e) {
            Logger2.log(TAG, "open HttpURLConnection failed.", e);
        } finally {
            if (connection != null) {
                // The connection is only used to read the length and is closed in every case.
                connection.disconnect();
            }
        }
        Logger2.log(TAG, "getFileSizeAtFirst: 2: ", length);
        return length;
    }

    /**
     * Process download tasks.
     */
    private void executeDownload() {
        // Status 1 in both task and config is what lets notifyProgress report during the loop.
        status = 1;
        config.setStatus(1);
        try {
            Logger2.log(TAG, "executeDownload: begin");
            // Start the download thread only when bytes remain.
            if (downloadedBytes < totalBytes) {
                // Resume breakpoint transmission.
                downloadThread = new DownloadThread(this, config.getUrl(), saveFile, totalBytes, downloadedBytes);
                downloadThread.setPriority(Thread.MAX_PRIORITY - 3);
                downloadThread.start();
            } else {
                // With all bytes already present no thread runs. The loop then exits after one
                // pass and a one-second sleep, and goes to the completion check.
                downloadThread = null;
            }
            boolean isRunning = true;
            lastBytes = downloadedBytes;
            long startTime = System.currentTimeMillis();
            // Processing results.
            while (isRunning) {
                // The download is not complete.
                switch (state) {
                    case 1:
                        // User is downloading.
                        status = 1;
                        break;
                    case 2:
                        // User Paused.
                        handlePause();
                        return;
                    case 3:
                        // User stopped.
                        status = 3;
                        if (downloadThread != null) {
                            downloadThread.cancel();
                        }
                        database.delete(config.getKey());
                        Logger2.log(TAG, "executeDownload: delete ", saveFile.delete());
                        return;
                    case 4:
                        handleStop();
                        return;
                    default:
                        break;
                }
                // Restart the download thread when it failed.
                if (downloadThread != null && !downloadThread.isFinished()) {
                    // Result code -1 or needRetry means the thread's try failed, and a new thread
                    // resumes from the current downloadedBytes. When the thread is gone or
                    // finished, the loop ends after this pass.
                    if (downloadThread.getResultCode() == -1L || downloadThread.needRetry()) {
                        // Download again.
                        downloadThread = new DownloadThread(this, config.getUrl(), saveFile, totalBytes,
                                downloadedBytes);
                        downloadThread.setPriority(Thread.MAX_PRIORITY - 3);
                        downloadThread.start();
                    }
                } else {
                    isRunning = false;
                }
                // Speed covers the bytes since the previous pass divided by the elapsed time, so
                // lastBytes and startTime are reset right after.
                notifyProgress(downloadedBytes, DownloadUtils.getPercent(downloadedBytes, totalBytes),
                        calculateSpeed(startTime, System.currentTimeMillis()));
                lastBytes = downloadedBytes;
                startTime = System.currentTimeMillis();
                // Polling interval: pause and stop requests and retries are seen at most a second
                // late.
                Thread.sleep(1000);
            }
            notifyProgress(downloadedBytes, 100, 0);
            // Download completed, is the downloaded file complete?
            if (downloadedBytes == totalBytes) {
                status = 5;
                state = 5;
                onDownloadComplete(saveFile.getAbsolutePath());
                Logger2.log(TAG, "executeDownload: complete :", saveFile.length());
            } else {
                // file download failed.
                Logger2.log(TAG, "file download failed.");
                handleFailure();
            }
        } catch (Exception e) {
            // file download exception.
            Logger2.log(TAG, "file download exception.", e);
            handleFailure();
        }
    }

    /**
     * Clear the installation package.
     */
    private void clearSaveFile() {
        if (!saveFile.exists()) {
            return;
        }
        boolean isDeleted = saveFile.delete();
        Logger2.log(TAG, "clearSaveFile: ", saveFile, ": delete: ", isDeleted);
    }

    /**
     * Add progress.
     *
     * @param value Progress value.
     */
    protected synchronized void addDownloaded(long value) {
        // Synchronized so that concurrent increments are not lost.
        downloadedBytes += value;
    }

    private float calculateSpeed(long startTime, long endTime) {
        float speed = 0;
        float seconds = (endTime - startTime) / 1000.0f;
        if (seconds > 0) {
            // KB/s truncated to one decimal: 51300 bytes over 1.0 s gives 51300/1024 = 50.09,
            // times 10 truncated to 500, so 50.0.
            speed = (int) ((downloadedBytes - lastBytes) / seconds / 1024.0f * 10.0f) / 10.0f;
        }
        return speed;
    }

    private void restoreConfig(DownloadInfo history) {
        config.setUrl(history.getUrl());
        config.setStatus(history.getStatus());
        config.setFileName(history.getFileName());
        config.setTotalSize(history.getTotalSize());
        config.setCreateTime(history.getCreateTime());
        config.setDownloadType(history.getDownloadType());
        database.update(config);
    }

    /**
     * Notify download completion.
     *
     * @param filePath Installation package path.
     */
    private void onDownloadComplete(String filePath) {
        // The package name is read from the downloaded file itself; an empty result means it is
        // not an APK, and the task fails.
        String realAppName = DownloadUtils.getApkPackageName(context, filePath);
        if (TextUtils.isEmpty(realAppName)) {
            Logger2.log(TAG, "downloadComplete: not apk file");
            handleFailure();
            return;
        }
        // The downloaded event is reported only on the first completion, so a task already at
        // status 5 skips it. The real package name is added when it differs from the expected one.
        if (config.getStatus() != 5) {
            Map<ExtraKey, Object> map = new HashMap<>(8);
            if (!realAppName.equals(config.getPackageName())) {
                map.put(ExtraKey.KEY_REAL_APK_NAME, realAppName);
            }
            map.put(ExtraKey.KEY_DOWNLOAD_TYPE, config.getDownloadType());
            AdEventReporter.getInstance().report(config.getAdInfo(), AdEvent.AD_EVENT_DOWNLOADED, map);
        }
        config.setStatus(5);
        // Config takes the package name found in the file, so the listener and the stored record
        // get the real one.
        config.setPackageName(realAppName);
        database.update(config);
        notifySuccess(filePath);
        AppInstallUtils.installApk(filePath);
    }

    /**
     * Pause download.
     */
    private void handlePause() {
        // Acts once per pause and only while a thread exists. The saved status lets a later
        // setConfig resume from the partial file.
        if (status != 2 && downloadThread != null) {
            downloadThread.cancel();
            status = 2;
            config.setStatus(2);
            database.update(config);
            notifyProgress(downloadedBytes, DownloadUtils.getPercent(downloadedBytes, totalBytes), 0);
            notifyPercent(DownloadUtils.getPercent(downloadedBytes, totalBytes));
        }
    }

    /**
     * Stop downloading.
     */
    private void handleStop() {
        // Cancels the thread and posts onDownloadStop without touching the record or the file.
        if (status != 3 && downloadThread != null) {
            downloadThread.cancel();
            status = 3;
            notifyProgress(0, 0, 0);
            notifyStart();
        }
    }

    /**
     * Processing failed.
     */
    private void handleFailure() {
        // Failure removes the file and the record and marks config status 6, so nothing is resumed
        // from it.
        status = 3;
        config.setStatus(6);
        downloadedBytes = 0;
        if (saveFile != null) {
            saveFile.delete();
        }
        database.delete(config.getKey());
        notifyFailure();
    }

    /**
     * Notify the listener that the download stopped.
     */
    private void notifyStart() {
        if (listener != null) {
            try {
                TaskExecutor.getInstance().execute(this::dispatchStart);
            } catch (Exception e) {
                Logger2.log(TAG, "onDownloadSize: ", e);
            }
        }
    }

    private void dispatchStart() {
        listener.onDownloadStop();
    }

    /**
     * Notify the progress percentage on pause.
     *
     * @param percent Percentage of progress.
     */
    private void notifyPercent(float percent) {
        if (listener != null) {
            try {
                TaskExecutor.getInstance().execute(() -> dispatchPercent(percent));
            } catch (Exception e) {
                Logger2.log(TAG, "onDownloadSize: ", e);
            }
        }
    }

    private void dispatchPercent(float percent) {
        listener.onDownloadPause(config.getKey(), percent);
    }

    /**
     * @param already_download_size The size downloaded.
     * @param progress The progress percentage.
     * @param speed The current download speed is measured in kilobytes.
     */
    private void notifyProgress(long already_download_size, float progress, float speed) {
        // Progress is posted only while status is 1, so calls made after a pause, stop or failure
        // status change are dropped.
        if (listener != null && status == 1) {
            try {
                TaskExecutor.getInstance().execute(() -> dispatchProgress(already_download_size, progress, speed));
            } catch (Exception e) {
                Logger2.log(TAG, "onDownloadSize: ", e);
            }
        }
    }

    private void dispatchProgress(long downloadedBytes, float progress, float speed) {
        listener.onDownloadProgress(config.getKey(), downloadedBytes, progress, speed);
    }

    /**
     * Notify the total file size.
     *
     * @param totalBytes The file size.
     * @param downloadedBytes The cached byte size of the file.
     */
    private void notifyTotalSize(long totalBytes, long downloadedBytes) {
        if (listener != null) {
            try {
                TaskExecutor.getInstance().execute(() -> dispatchTotalSize(totalBytes, downloadedBytes));
            } catch (Exception e) {
                Logger2.log(TAG, "onDownloadTotalSize: ", e);
            }
        }
    }

    private void dispatchTotalSize(long totalBytes, long downloadedBytes) {
        listener.onDownloadTotalSize(config.getKey(), totalBytes, downloadedBytes);
    }

    /**
     * Notify successful download.
     */
    private void notifySuccess(String filePath) {
        if (listener != null) {
            try {
                TaskExecutor.getInstance().execute(() -> dispatchSuccess(filePath));
            } catch (Exception e) {
                Logger2.log(TAG, "onDownloadSuccess: ", e);
            }
        }
    }

    private void dispatchSuccess(String filePath) {
        listener.onDownloadSuccess(config.getKey(), filePath, config.getPackageName());
    }

    /**
     * Notify download failure.
     */
    private void notifyFailure() {
        if (listener != null) {
            try {
                TaskExecutor.getInstance().execute(this::dispatchFailure);
            } catch (Exception e) {
                Logger2.log(TAG, "downloadFailed: ", e);
            }
        }
    }

    private void dispatchFailure() {
        listener.onDownloadFailed(config.getKey());
    }

    // Has it been downloaded?
    private boolean isDownloaded() {
        // Besides checking, this starts the install when the file is already complete.
        if (status == 5 && saveFile != null &&
                saveFile.exists()) {
            AppInstallUtils.installApk(saveFile.getAbsolutePath());
            return true;
        }
        return false;
    }
}
