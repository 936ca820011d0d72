/*
 * Runs one batch of classroom resource downloads through FileDownloader and reports back to a
 * single DownloadListener2. initTasks stores the listener, pauses every FileDownloader task and
 * keeps one model per distinct save path. startDownload then marks each of those paths unfinished
 * in finishedMap and starts all tasks in parallel. Completed and error callbacks mark their path
 * done under the manager's lock. checkFinished calls onFinished with the count of failed non-JS
 * downloads once every path is done, and stopDownload detaches the listener and pauses everything.
 */
package com.valratec.android.classroom.helper;

import com.evrilin.android.common.ui.view.toast.ToastHelper;
import com.evrilin.android.common.utils.DebugConfig;
import com.evrilin.android.common.utils.Logger2;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.valratec.android.common.model.LessonResModel;
import com.valratec.android.common.utils.AppUtils2;
import com.valratec.android.common.utils.LessonTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课堂资源下载管理器。
 */

public class ResDownloadManager {

    /**
     * Tag passed to Logger2.logWithTag for the connected, retry and error logs.
     */
    private final String tag = "ResDownloadManager";
    /**
     * Created lazily by getInstance; the private constructor allows no other instance.
     */
    private static ResDownloadManager instance = null;

    /**
     * Reset to 0 by startDownload and raised only in error for non-JS URLs; the final value is
     * passed to onFinished.
     */
    private int failCount = 0; // 自动重试，下载失败数.

    /**
     * Replaced by initTasks and nulled by clearListener and stopDownload; every callback checks
     * for null, so events after a stop are dropped.
     */
    private DownloadListener2 listener;

    /**
     * Set true at the end of startDownload, and false when checkFinished sees every path done or
     * when stopDownload runs.
     */
    private boolean downloading = false; // 是否正在下载资源.
    private final ArrayList<LessonResModel> downloadList = new ArrayList<>(); // 本次需要下载的资源列表.
    /**
     * Keyed by save path. Each entry is false until that task reports completed or error, and either one
     * counts as done.
     */
    private final HashMap<String, Boolean> finishedMap = new HashMap<>(); // 下载完成的资源列表.

    /**
     * onProgress is fed by both the pending and progress callbacks. onError gets the task URL and
     * the exception text, or an empty string when there is none. onFinished gets the non-JS
     * failure count.
     */
    public interface DownloadListener2 {
        public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);
        public void onCompleted(BaseDownloadTask task);
        public void onError(String ext, String msg);
        public void onFinished(int failCount);
    }

    private ResDownloadManager() {
    }


    /**
     * The second null check inside the class lock keeps two threads that both saw null from each
     * constructing an instance.
     */
    public static ResDownloadManager getInstance() {
        if (instance == null) {
            synchronized (ResDownloadManager.class) {
                if (instance == null) {
                    instance = new ResDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断是否还在下载中.
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Does not start any download; it only resets state and builds the de-duplicated list, whose
     * size it returns. pauseAll stops every FileDownloader task, including those from an earlier
     * batch.
     */
    public int initTasks(ArrayList<LessonResModel> downloadList, DownloadListener2 listener) {
        this.listener = listener;
        FileDownloader.getImpl().pauseAll();
        queueSet = null;
        this.downloadList.clear();
        long initStartTime = System.currentTimeMillis();
        for (int i = 0; i < downloadList.size(); i++) {
            LessonResModel newModel = downloadList.get(i);
            // 去重
            boolean hasDownload = false;
            for (int j = 0; j < this.downloadList.size(); j++) {
                LessonResModel oldModel = this.downloadList.get(j);
                // Compares on mSavePath: input paths a, b, a keep a and b and return 2. equals is
                // called on the new model's path, so each model must already carry mSavePath, as
                // filterNeedDownload sets it.
                if (newModel.mSavePath.equals(oldModel.mSavePath)) {
                    hasDownload = true;
                    break;
                }
            }
            if (!hasDownload) {
                this.downloadList.add(newModel);
            }
        }
        Logger2.logWarn("过滤耗时： " + (System.currentTimeMillis() - initStartTime));
        // Logs the single model in full when there is one; for larger lists it logs only the
        // de-duplicated size.
        if (this.downloadList.size() == 0) {
            LessonTracer.Companion.logPreload("initDownloadTask: 没有资源需要下载");
            LessonTracer.Companion.logLessonDownload("initDownloadTask: 没有资源需要下载");
        } else if (this.downloadList.size() == 1) {
            LessonTracer.Companion.logPreload("initDownloadTask: " + this.downloadList.get(0));
            LessonTracer.Companion.logLessonDownload("initDownloadTask: " + this.downloadList.get(0));
        } else {
            LessonTracer.Companion.logPreload("initDownloadTask: 去重后，size=" + this.downloadList.size());
            LessonTracer.Companion.logLessonDownload("initDownloadTask: 去重后，size=" + this.downloadList.size());
        }
        return this.downloadList.size();
    }

    /**
     * 此处计算一共需要下载文件的大小
     */
    public int getTotalSize() {
        // Sums total_size over the de-duplicated list, so a repeated path is counted once; sizes
        // 100 and 250 give 350, and an empty list gives 0.
        int result = 0;
        if (!this.downloadList.isEmpty()) {
            for (int i = 0; i < this.downloadList.size(); i++) {
                result += this.downloadList.get(i).total_size;
            }
        }
        return result;
    }

    /**
     * Takes the text after the last dot of the URL returned by AppUtils2.stripQuery and compares
     * it case-insensitively with js. For example, a/b.JS gives true, while a/b. or a null URL
     * gives false. Any exception is logged and gives false.
     */
    private boolean isJsFile(String url) {
        try {
            if (url != null) {
                String strippedUrl = AppUtils2.stripQuery(url);
                if (strippedUrl == null) {
                    return true;//存在异常情况，返回js，不计入异常统计
                }

                int idx = strippedUrl.lastIndexOf(".");
                if (idx > 0 && idx + 1 < strippedUrl.length()) {
                    String ext = strippedUrl.substring(idx + 1, strippedUrl.length());
                    if (ext != null && "js".equals(ext.toLowerCase())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            //捕获到的异常只打日志
            Logger2.logError(e);
        }
        return false;
    }

    /**
     * After this, callbacks still update finishedMap and failCount but reach no listener.
     */
    public void clearListener(){
        listener = null;
    }

    /**
     * Built in startDownload and dropped to null by initTasks and stopDownload.
     */
    private FileDownloadQueueSet queueSet;

    /**
     * Reads only downloadList, so initTasks is expected to run first. Each start resets failCount
     * and finishedMap and seeds every path as unfinished before any task can report. The same
     * listener object serves every task in the batch.
     */
    public void startDownload(boolean syncCallback) {
        failCount = 0;
        // 初始化下载结果.
        finishedMap.clear();
        // Every save path starts unfinished. checkFinished counts the true entries against
        // downloadList.size().
        for (int i = 0; i < downloadList.size(); i++) {
            finishedMap.put(downloadList.get(i).mSavePath, false);
        }

        FileDownloadListener downloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (DebugConfig.isDebug()) {
                    LessonTracer.Companion.logPreload("startByQueue: pending task.getUrl=" + task.getUrl() + ", soFarBytes" + soFarBytes + ", totalBytes=" + totalBytes);
                }
                if (listener != null) {
                    listener.onProgress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void connected(BaseDownloadTask task,
                                     String etag, boolean isContinue,
                                     int soFarBytes, int totalBytes) {
                if (DebugConfig.isDebug()) {
                    LessonTracer.Companion.logPreload("startByQueue: connected task.getUrl=" + task.getUrl() + ", etag" + etag + ", isContinue=" + isContinue +", soFarBytes=" + soFarBytes + ", totalBytes=" + totalBytes);
                }
                // Only resumed connections are logged; the others pass without a log line.
                if (isContinue) {
                    Logger2.logWithTag(tag, "connected的url，是否断点续传了：  " + isContinue + "   " + task.getUrl());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Logger2.logInfo("LessonTrace, progress soFarBytes " + soFarBytes + " totalBytes " + totalBytes);
                if (listener != null) {
                    listener.onProgress(task, soFarBytes, totalBytes);
                }
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                if (DebugConfig.isDebug()) {
                    LessonTracer.Companion.logPreload("startByQueue: blockComplete task.getUrl=" + task.getUrl());
                }
            }

            // Only logged; the library performs the retry itself, up to the count set by
            // setAutoRetryTimes.
            @Override
            protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
                LessonTracer.Companion.logPreload("startByQueue: retry task.getUrl=" + task.getUrl());
                Logger2.logWithTag(tag, "重试下载的url：  " + task.getUrl());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (DebugConfig.isDebug()) {
                    LessonTracer.Companion.logPreload("startByQueue: completed task.getUrl=" + task.getUrl());
                }
                if (listener != null) {
                    // The listener hears onCompleted before the path is marked done, so the last
                    // task's onCompleted comes before onFinished.
                    listener.onCompleted(task);
                }
                // Locks the same monitor as the synchronized checkFinished, so marking the path
                // and counting happen as one step across concurrent callbacks.
                synchronized (ResDownloadManager.this) {
                    finishedMap.put(task.getPath(), true);
                    checkFinished();
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (DebugConfig.isDebug()) {
                    LessonTracer.Companion.logPreload("startByQueue: paused task.getUrl=" + task.getUrl());
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LessonTracer.Companion.logPreload("startByQueue: error task.getUrl=" + task.getUrl() + ", e=" + e.getLocalizedMessage());
                Logger2.logWithTag(tag, "下载异常的url：  " + task.getUrl());
                if (DebugConfig.isDebug()) {
                    ToastHelper.getInstance().show("下载异常的url：  " + task.getUrl());
                }
                if (listener != null) {
                    // A listener exception is caught here, so the failure count and the
                    // finishedMap update below still run.
                    try {
                        if (e != null) {
                            listener.onError(task.getUrl(), e.toString());
                        } else {
                            listener.onError(task.getUrl(), "");
                        }
                    } catch (Exception ex) {
                        Logger2.logError(ex);
                    }
                }
                Logger2.logError(e);
                //js加载失败暂时不计入资源异常
                synchronized (ResDownloadManager.this) {
                    // For example, a failing app.js leaves failCount unchanged but still marks its
                    // path done, so the batch can finish.
                    if(!isJsFile(task.getUrl())) {
                        failCount++;
                    }
                    // Errors count as done just like completions; otherwise a single failure would
                    // keep onFinished from ever being reached.
                    finishedMap.put(task.getPath(), true);
                    checkFinished();
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LessonTracer.Companion.logPreload("startByQueue: warn task.getUrl=" + task.getUrl());
            }
        };

        queueSet = new FileDownloadQueueSet(downloadListener);
        //定义为list集合
        List<BaseDownloadTask> list = new ArrayList<>();
        for (int i = 0; i < downloadList.size(); i++) {
            // Creates one task per model, written to its mSavePath. syncCallback decides whether
            // callbacks run on the download thread or are posted to the main thread.
            list.add(FileDownloader.getImpl().create(downloadList.get(i).url)
                    .addHeader("User-Agent", "_dooby_android_Mobile")
                    .setPath(downloadList.get(i).mSavePath).setSyncCallback(syncCallback).setForceReDownload(true));
        }
        queueSet.setForceReDownload(true);
        // Allows one automatic retry per task, so a task reaches error only after its retry also
        // fails.
        queueSet.setAutoRetryTimes(1);
        // downloadTogether runs the tasks in parallel rather than one after another.
        queueSet.downloadTogether(list);
        queueSet.start();

        LessonTracer.Companion.logPreload("startByQueue: tasks=" + list.size());
        downloading = true;
    }

    /**
     * With three paths where two complete and one non-JS file fails, the count reaches 3 and
     * onFinished(1) is called.
     */
    private synchronized void checkFinished() {
        int hadDownloadCount = 0;
        for (String url : finishedMap.keySet()) {
            // Unboxing is safe here because every put stores a non-null Boolean.
            if (finishedMap.get(url)) {
                hadDownloadCount++;
            }
        }
        if (DebugConfig.isDebug()) {
            LessonTracer.Companion.logPreload("startByQueue: checkIsFinished hadDownloadCount="
                    + hadDownloadCount + ", mDownloadList.size=" + downloadList.size()
                    + ", mCurDownloadFailCount=" + failCount);
        }
        // Comparing with downloadList.size() matches finishedMap because initTasks made the paths
        // unique, so there is one key per list entry.
        if (hadDownloadCount >= downloadList.size()) {
            if (null != listener) {
                listener.onFinished(failCount);
            }
            downloading = false;
        }
    }

    public void stopDownload() {
        try {
            // The listener is cleared first, so callbacks raised by the pause are not forwarded.
            clearListener();
            FileDownloader.getImpl().pauseAll();
            downloading = false;
            queueSet = null;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
