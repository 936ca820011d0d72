/*
 * Preloads a lesson's resources through the shared ResDownloadManager and reports progress to one
 * DownloadListener2. Callers reset the session with startDownload and then pass a model to
 * checkResReady. checkResReady picks one of three download sets: a common archive, a zip archive,
 * or the individual non-zip items. When downloads finish, or nothing needs downloading, an archive
 * is unzipped on a coroutine. The unzip is then checked by filtering the model again, and
 * checkResReady is re-entered in URL mode if items are still missing. resModel and lastModelTime
 * are shared between checkResReady and the unzip coroutine, which uses the captured time to tell
 * whether a newer session has replaced the one it started for.
 */
package com.valratec.android.classroom.helper

import android.os.Handler
import com.evrilin.android.common.utils.analytics.EventTracker
import com.evrilin.android.common.utils.FileUtils2
import com.evrilin.android.common.utils.Logger2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.LessonDownloadStatusEvent
import com.valratec.android.common.model.LessonResModel
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.common.utils.ZipUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File

/**
 * 课程资源预下载：按阈值选择 zip 或逐个 url 下载，下载完成后解压并校验。
 */
class ResPreloadManager {

    /**
     * Creates the single shared instance lazily. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    companion object {
        private var instance: ResPreloadManager? = null

        fun getInstance(): ResPreloadManager {
            if (instance == null) {
                synchronized(ResPreloadManager::class.java) {
                    if (instance == null) {
                        instance = ResPreloadManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * The threshold lives in the companion object, so it applies across sessions and
         * startDownload does not reset it. checkResReady turns a non-positive value back into 100.
         */
        private var zipThreshold = 100
        fun setZipThreshold(threshold: Int) {
            zipThreshold = threshold
        }
    }

    /**
     * onResReady always comes before onAllReady. onRefresh marks a first failed round or a
     * retry-timer timeout. onDownloadError and onUnzipFailed end a round without reaching
     * onAllReady.
     */
    interface DownloadListener2 {
        fun onDownloadStarted(needDownloadCount: Int, totalBytes: Int)
        fun onTaskProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int)
        fun onResReady()
        fun onUnzipFailed(e: Exception?)
        fun onAllReady()
        fun onDownloadError()
        fun onRefresh()
    }

    /**
     * Starts at 99999 and only decreases, taking the lowest speed reported by any completed task.
     */
    var minSpeed = 99999
    /**
     * Set only by the first checkResReady after a reset, so re-entering after an unzip check keeps
     * the original count.
     */
    var initialNeedCount = -1  // 本地匹配前的待下载数量
        private set
    /**
     * onProgress stores the latest task speed here. It stays -1 until the first progress event.
     */
    var finalDownloadCount = -1
    /**
     * Maps a file name to that file's latest byte count; a null file name is folded into one
     * shared key. Entries are overwritten, never added up, so sumDownloadedBytes gives current
     * progress.
     */
    private val fileSizeMap: HashMap<String, Int> = HashMap()

    /**
     * The time of the most recent checkResReady. The unzip coroutine compares its captured copy
     * with this value to discard results that belong to a replaced session.
     */
    private var lastModelTime = -1L
    private var startTime = -1L


    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance. That
     * thread must have a Looper, and the retry runnable runs on it.
     */
    private val handler = Handler()
    private val retryDelayMillis: Long = 80000 // 80秒
    private var retryRunnable: Runnable? = null

    /**
     * True only when the common or zip archive was chosen. It decides whether completion leads to
     * an unzip and whether onError records zip failures.
     */
    private var needUnzip = false
    private var resModel: NewGameResModel? = null

    private var listener: DownloadListener2? = null


    /**
     * Allows one retry per session, because only startDownload clears it.
     */
    private var retryMode = false // 是否已经重试过一次
    /**
     * Set by unzipFile while extraction runs. The unzip coroutine polls it and isBusy reports it.
     */
    private var isUnzipping = false

    private var allowMobileDownload = false

    /**
     * Reflects only the most recent failing URL while an archive is being downloaded. If the round
     * fails again after the retry, it switches the manager to URL mode.
     */
    private var needRetryDownload = false
    /**
     * When true, checkResReady skips the zip branch. The common branch is checked first and
     * ignores this flag.
     */
    var forceDownloadByUrl = false // 强制下载url

    var completedCount = 0
    /**
     * Like totalBytes, it is filled only by the first checkResReady that has tasks, so later
     * rounds keep the session totals.
     */
    var totalDownloadCount = 0
        private set

    /**
     * Adds the final bytes of each completed task and is not reduced when a round is retried.
     */
    var downloadedBytes = 0
    /**
     * Becomes true as soon as an archive is chosen, before any download runs. The URL branch
     * leaves it false.
     */
    var resReady = false
        private set

    var totalBytes = 0
        private set

    /**
     * Starts no transfer. It stops ResDownloadManager, stores the listener and flags, and clears
     * all per-session state, so it must run before checkResReady. zipThreshold, isUnzipping and
     * the retry runnable keep their values.
     */
    fun startDownload(
        newListener: DownloadListener2? = null,
        isForceDownloadByUrl: Boolean = false,
        isAllowMobileDownload: Boolean = false
    ) {
        // Stops the previous transfer first, so late callbacks from it cannot change the counters
        // cleared below.
        resetDownloadManager()
        this.listener = newListener
        this.forceDownloadByUrl = isForceDownloadByUrl
        this.allowMobileDownload = isAllowMobileDownload
        retryMode = false
        resReady = false

        needRetryDownload = false
        // Clearing resModel and setting lastModelTime to -1 makes any unzip coroutine still
        // running see a different time and treat its result as stale.
        resModel = null //重置model
        lastModelTime = -1
        startTime = -1
        initialNeedCount = -1
        finalDownloadCount = -1

        completedCount = 0
        totalDownloadCount = 0
        downloadedBytes = 0

        needUnzip = false
        minSpeed = 99999
        totalBytes = 0
        fileSizeMap.clear()
    }

    /**
     * 根据 common / zip / url 决定下载内容，并开始下载
     */
    fun checkResReady(newResModel: NewGameResModel) {
        // Set only on the first call of a session, so the logged cost includes unzip re-entries.
        if (startTime < 0) {
            startTime = System.currentTimeMillis()
        }
        if (zipThreshold <= 0) {
            zipThreshold = 100
        }

        resModel = newResModel
        lastModelTime = System.currentTimeMillis()

        if (initialNeedCount < 0) {
            initialNeedCount = newResModel.needDownloadList.size
        }
        // The common archive wins over the zip whenever the model asks for it. It is appended to
        // the model's existing finalDownloadList rather than replacing it.
        if (newResModel.common != null && newResModel.mNeedDownloadCommon) {
            LessonTracer.logLessonDownload(
                "checkResReady: 下载common, needDownloadCommon=" + newResModel.common
            )
            LessonTracer.logPreload(
                "checkResReady: 下载common, needDownloadCommon=" + newResModel.common
            )
            val fdList = newResModel.finalDownloadList
            fdList.add(newResModel.common)
            needUnzip = true
            resReady = true
        } else if (newResModel.zip != null &&
            newResModel.needDownloadList.size > zipThreshold &&
            !forceDownloadByUrl
        ) {
            // The zip is used only when the number of needed items is strictly above the
            // threshold. With a threshold of 100, 101 items take the zip and exactly 100 go by
            // URL.
            LessonTracer.logLessonDownload(
                "checkResReady: 下载zip, size=" + newResModel.needDownloadList.size +
                        " > zip.threshold=" + zipThreshold +
                        " forceDownloadByUrl=" + forceDownloadByUrl +
                        " zip=" + newResModel.zip +
                        " "
            )
            val fdList = newResModel.finalDownloadList
            fdList.add(newResModel.zip)
            needUnzip = true
            resReady = true
        } else {
            LessonTracer.logLessonDownload(
                "checkResReady: 下载url, size=" + newResModel.needDownloadList.size +
                        " < zip.threshold=" + zipThreshold +
                        " forceDownloadByUrl=" + forceDownloadByUrl
            )
            // Rebuilds finalDownloadList from the non-zip items of needDownloadList, which drops
            // any archive added by an earlier round.
            filterOutZipDownloads(newResModel)
            needUnzip = false
        }

        LessonTracer.logLessonDownload("checkResReady: 需要下载的finalDownloadList.size=" + newResModel.finalDownloadList?.size)
        // initTasks removes duplicates and returns how many tasks really need downloading. The
        // anonymous listener below updates this manager's counters and drives the next step.
        val needDownloadCount = ResDownloadManager.getInstance()
            .initTasks(newResModel.finalDownloadList, object : ResDownloadManager.DownloadListener2 {
                override fun onCompleted(task: BaseDownloadTask?) {
                    // Counts every completed task but logs only every 20th one, to keep trace
                    // output small.
                    completedCount++
                    if (completedCount % 20 == 0) {
                        LessonTracer.logPreload("checkResReady: onDownloadComplete 已下载=$completedCount ${task?.url}")
                        LessonTracer.logLessonDownload("checkResReady: onDownloadComplete 已下载=$completedCount ${task?.url}")
                    }
                    if (task != null) {
                        // Replaces the file's progress entry with its final size, so
                        // sumDownloadedBytes matches downloadedBytes once all files complete.
                        downloadedBytes += task.smallFileSoFarBytes
                        fileSizeMap[task.filename ?: ""] = task.smallFileSoFarBytes
                        if (minSpeed > task.speed) {
                            minSpeed = task.speed
                        }
                    }
                }

                // The first round with failures sets retryMode and asks the listener to refresh. A
                // second failing round reports onDownloadError, first forcing URL mode if the last
                // error came from a zip URL. The timer is cancelled in both cases. With no
                // failures, the listener hears onResReady and then the unzip check runs with
                // fromDownload set.
                override fun onFinished(failCount: Int) {
                    LessonTracer.logPreload("checkResReady: onDownloadAllFinished failCount=$failCount")
                    LessonTracer.logLessonDownload("checkResReady: onDownloadAllFinished failCount=$failCount")
                    if (failCount > 0) {
                        if (retryMode) {
                            if (needRetryDownload) {
                                forceDownloadByUrl = true
                            }
                            LessonTracer.logPreload("checkResReady: onResDownloadError")
                            LessonTracer.logLessonDownload("checkResReady: onResDownloadError")
                            listener?.onDownloadError()
                        } else {
                            retryMode = true
                            refreshAfterRetry()
                            LessonTracer.logPreload("checkResReady: startResDownloadRetry")
                            LessonTracer.logLessonDownload("checkResReady: startResDownloadRetry")
                        }
                        cancelRetryTimer()
                    } else {
                        LessonTracer.logPreload("checkResReady: 下载完成，无失败记录 cost=" + (System.currentTimeMillis() - startTime))
                        LessonTracer.logLessonDownload("checkResReady: 下载完成，无失败记录 cost=" + (System.currentTimeMillis() - startTime))
                        notifyResReady()
                        checkUnzipWhenDownloadReady(true)
                    }
                }

                // needRetryDownload is overwritten on every error, so only the last failing URL
                // counts.
                override fun onError(url: String?, errorMsg: String?) {
                    LessonTracer.logPreload("checkResReady: onDownloadUrlError url=$url error=$errorMsg")
                    LessonTracer.logLessonDownload("checkResReady: onDownloadUrlError url=$url error=$errorMsg")
                    if (needUnzip) {
                        needRetryDownload = isZipUrl(url)
                    }
                }

                // Keeps one running byte count per file. For example, two files at 300 and 500
                // bytes make sumDownloadedBytes return 800.
                override fun onProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    if (task != null) {
                        finalDownloadCount = task.speed
                        fileSizeMap[task.filename ?: ""] =
                            soFarBytes //之前所有记录的字节数和现在下载进度相加得到总进度
                    }
                    listener?.onTaskProgress(task, soFarBytes, totalBytes)
                }
            })

        LessonTracer.logPreload("checkResReady: initDownloadTask去重后，needDownloadCount=$needDownloadCount")
        LessonTracer.logLessonDownload("checkResReady: initDownloadTask去重后，needDownloadCount=$needDownloadCount")
        // A positive count starts the transfer and the 80-second timer. Zero means every file is
        // already local, so readiness and the unzip check follow at once with fromDownload false.
        if (needDownloadCount > 0) {
            // 需要下载，开始下载
            applyNetworkPolicy()
            startRetryTimer()
            // Only the first round of a session fills these totals, so a URL round after a partial
            // unzip does not shrink them.
            if (totalDownloadCount <= 0) {
                totalDownloadCount = needDownloadCount
            }
            if (totalBytes <= 0) {
                totalBytes = ResDownloadManager.getInstance().totalSize
            }
            LessonTracer.logPreload("checkResReady: 开始下载 size=$needDownloadCount totalDownloadBytes=${ResDownloadManager.getInstance().totalSize}")
            LessonTracer.logLessonDownload("checkResReady: 开始下载 size=$needDownloadCount totalDownloadBytes=${ResDownloadManager.getInstance().totalSize}")
            listener?.onDownloadStarted(
                needDownloadCount,
                ResDownloadManager.getInstance().totalSize
            )
        } else {
            LessonTracer.logPreload("checkResReady: onResDownloadReady")
            LessonTracer.logLessonDownload("checkResReady: onResDownloadReady")
            notifyResReady()
            checkUnzipWhenDownloadReady(false)
        }
    }

    /**
     * Adds the latest byte value of every tracked file; it returns 0 when nothing has been
     * tracked.
     */
    fun sumDownloadedBytes(): Int {
        return fileSizeMap.entries.sumOf { it.value }
    }

    /**
     * Cancels the retry timer before notifying, so a pending timeout cannot trigger a refresh
     * after the resources are ready.
     */
    private fun notifyResReady() {
        cancelRetryTimer()
        listener?.onResReady()
    }

    /**
     * Unzips only when an archive was chosen and the unzip has not yet been verified. Otherwise it
     * ends the flow with onAllReady. The coroutine passes fromUnzipAllResSuc=true so a verified
     * unzip is not started again.
     */
    private fun checkUnzipWhenDownloadReady(fromDownload: Boolean = false, fromUnzipAllResSuc: Boolean = false) {
        if (needUnzip && !fromUnzipAllResSuc) {
            LessonTracer.logPreload("checkIsNeedUnzipWhenDownloadReady: unZipGameRes fromUnzipAllResSuc=$fromUnzipAllResSuc")
            LessonTracer.logLessonDownload("checkIsNeedUnzipWhenDownloadReady: unZipGameRes fromUnzipAllResSuc=$fromUnzipAllResSuc")
            unzipGameRes(fromDownload)
        } else {
            LessonTracer.logPreload("checkIsNeedUnzipWhenDownloadReady: onResAllReady")
            LessonTracer.logLessonDownload("checkIsNeedUnzipWhenDownloadReady: onResAllReady")
            listener?.onAllReady()
        }
    }

    /**
     * Calls startDownload with default arguments, which drops the listener and both flags along
     * with the counters. Exceptions are only logged.
     */
    fun stopAndReset() {
        try {
            startDownload()
            cancelRetryTimer()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /* ---------------------- 解压逻辑 ---------------------- */
    private fun unzipGameRes(fromDownload: Boolean) {
        // The zip is checked before common here. A model with neither forces URL mode and reports
        // onDownloadError.
        if (resModel?.zip != null) {
            EventBus.getDefault().post(LessonDownloadStatusEvent("RES_UNZIP_START"))
            launchUnzipCoroutine(resModel?.zip, fromDownload)
        } else if (resModel?.common != null) {
            EventBus.getDefault().post(LessonDownloadStatusEvent("RES_UNZIP_START"))
            launchUnzipCoroutine(resModel?.common, fromDownload)
        } else {
            forceDownloadByUrl = true
            listener?.onDownloadError()
        }
    }

    private fun launchUnzipCoroutine(
        lessonResModel: LessonResModel?,
        fromDownload: Boolean
    ) {
        // A null archive model returns without any listener callback.
        if (lessonResModel == null) return
        // The archive is expected in the classroom resource directory, named by its file_md5.
        GlobalScope.launch(Dispatchers.Main) {
            val mResDir =
                AppUtils2.getClassroomResDir(AppConfig.application)
            val mZipFileName = mResDir + File.separator + lessonResModel.file_md5

            // Captures the session marker and ids before switching threads, so the later checks
            // compare against the session this unzip was started for.
            val mTempResModifyTime = lastModelTime
            val mTempLessonId = resModel?.lesson_id
            val mTempLevelId = resModel?.level_id

            var mIsUnZipSuc = false
            var mIsCheckSuc = true
            var mUnZipException: Exception? = null

            LessonTracer.logPreload("unzip: start=" + lessonResModel)
            LessonTracer.logLessonDownload("unzip: start=" + lessonResModel)

            withContext(Dispatchers.IO) {
                // count runs from 0 to 20, so up to 21 one-second waits. If another unzip is still
                // running after that, nothing is extracted. mIsUnZipSuc then stays false and the
                // listener gets onUnzipFailed with a null exception.
                var flag = true
                var count = 0
                // 等待正在进行的解压结束，最多等待约 20 秒
                while (flag && count <= 20) {
                    if (isUnzipping.not()) {
                        LessonTracer.logPreload("unzip: startUnZipGameRes=$mZipFileName")
                        // unzipFile runs synchronously and calls the callback before it returns,
                        // so the captured result flags are set when the loop ends.
                        unzipFile(mZipFileName) { success, e ->
                            LessonTracer.logPreload(
                                "unzip: startUnZipGameRes success=" + success + " e=" + e?.localizedMessage
                            )
                            LessonTracer.logLessonDownload(
                                "unzip: startUnZipGameRes success=" + success + " e=" + e?.localizedMessage
                            )
                            mIsUnZipSuc = success
                            mUnZipException = e
                            EventBus.getDefault().post(LessonDownloadStatusEvent("RES_UNZIP_FINISH"))
                        }
                        flag = false
                        break
                    } else {
                        Thread.sleep(1000)
                        count++
                    }
                }
                // 并将检查结果写回 resModel
                if (mTempResModifyTime == lastModelTime) {
                    // Checks the unzip: everything that ResDownloadFilter still reports as needed
                    // was not supplied by the archive. With no resModel, mIsCheckSuc stays true.
                    resModel?.let {
                        filterOutZipDownloads(it)
                        LessonTracer.logPreload("unzip: finalDownloadList=${it.finalDownloadList.size}")
                        LessonTracer.logLessonDownload("unzip: finalDownloadList=${it.finalDownloadList.size}")
                        it.needDownloadList = ResDownloadFilter.filterNeedDownload(
                            AppConfig.application, it.finalDownloadList, true
                        )
                        LessonTracer.logPreload("unzip: needDownloadList=${it.needDownloadList.size}")
                        LessonTracer.logLessonDownload("unzip: needDownloadList=${it.needDownloadList.size}")
                        mIsCheckSuc = it.needDownloadList.isEmpty()
                    }
                    LessonTracer.logPreload(
                        "unzip: deleteSingleFile mZipFileName=$mZipFileName " +
                                "mIsCheckSuc=$mIsCheckSuc"
                    )
                    LessonTracer.logLessonDownload(
                        "unzip: deleteSingleFile mZipFileName=$mZipFileName " +
                                "mIsCheckSuc=$mIsCheckSuc"
                    )
                    // The archive is deleted whether or not extraction succeeded, so any later
                    // attempt must download it again.
                    FileUtils2.deleteFile(mZipFileName)
                } else {
                    LessonTracer.logPreload(
                        "unzip: no the same task mTempLessonId=" +
                                "$mTempLessonId mTempLevelId=$mTempLevelId"
                    )
                    LessonTracer.logLessonDownload(
                        "unzip: no the same task mTempLessonId=" +
                                "$mTempLessonId mTempLevelId=$mTempLevelId"
                    )
                    // A newer session replaced this one during the wait or the extraction; the
                    // mismatch is only tracked, with fromIo true.
                    reportDifferentUnzipTask(mTempLessonId, mTempLevelId, true)
                }
            }
            // Checked again on the main thread because lastModelTime may have changed while the IO
            // block ran.
            if (mTempResModifyTime == lastModelTime) {
                LessonTracer.logPreload(
                    "unzip: mIsUnZipSuc=" + mIsUnZipSuc +
                            " mIsCheckSuc=" + mIsCheckSuc
                )
                LessonTracer.logLessonDownload(
                    "unzip: mIsUnZipSuc=" + mIsUnZipSuc +
                            " mIsCheckSuc=" + mIsCheckSuc
                )
                if (mIsUnZipSuc) {
                    if (mIsCheckSuc) {
                        LessonTracer.logPreload("unzip: all download")
                        LessonTracer.logLessonDownload("unzip: all download")
                        // Passing fromUnzipAllResSuc=true takes the onAllReady path instead of
                        // unzipping again.
                        checkUnzipWhenDownloadReady(fromDownload, true)
                    } else {
                        LessonTracer.logPreload("unzip: some res not download")
                        LessonTracer.logLessonDownload("unzip: some res not download")
                        // Posts RES_EXTRA, then switches to URL mode and re-enters checkResReady
                        // with the same model, so the zip branch is skipped and the missing items
                        // are downloaded. The first-call guards keep startTime, initialNeedCount
                        // and the totals unchanged.
                        EventBus.getDefault().post(LessonDownloadStatusEvent("RES_EXTRA"))
                        forceDownloadByUrl = true
                        resModel?.let { checkResReady(it) }
                    }
                } else {
                    LessonTracer.logPreload("unzip: exception=\$" + mUnZipException?.localizedMessage)
                    LessonTracer.logLessonDownload("unzip: exception=\$" + mUnZipException?.localizedMessage)
                    // A failed unzip also forces URL mode, so the caller's next checkResReady
                    // avoids the zip.
                    forceDownloadByUrl = true
                    listener?.onUnzipFailed(mUnZipException)
                }
            } else {
                LessonTracer.logPreload(
                    "unzip: no the same task mTempLessonId=" +
                            "$mTempLessonId mTempLevelId=$mTempLevelId"
                )
                LessonTracer.logLessonDownload(
                    "unzip: no the same task mTempLessonId=" +
                            "$mTempLessonId mTempLevelId=$mTempLevelId"
                )
                // The same stale-session report, raised from the main-thread check with fromIo
                // false.
                reportDifferentUnzipTask(mTempLessonId, mTempLevelId, false)
            }
        }
    }

    /**
     * Sends one tracking event with the captured lesson and level ids; JSON or tracking errors are
     * only logged.
     */
    private fun reportDifferentUnzipTask(
        tempLessonId: String?,
        tempLevelId: String?,
        fromIo: Boolean
    ) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("course_id", tempLessonId)
            jsonObject.put("level_id", tempLevelId)
            jsonObject.put("from_io", fromIo)
            EventTracker.getInstance()
                .track("preload_unzip_check_different_task", jsonObject)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /* ---------------------- 下载启动/重试/网络策略 ---------------------- */

    private fun applyNetworkPolicy() {
        // Starting is combined with the mobile-network permission given to startDownload.
        ResDownloadManager.getInstance().startDownload(allowMobileDownload)
    }

    private fun resetDownloadManager() {
        ResDownloadManager.getInstance().stopDownload()
    }

    private fun isZipUrl(mZipDownloadUrl: String?): Boolean {
        return try {
            // Matches "zip" anywhere in the URL, so a URL ending in ".zip" counts. A null URL also
            // counts as a zip.
            mZipDownloadUrl?.contains("zip") ?: true
        } catch (e: Exception) {
            Logger2.logError(e)
            true
        }
    }

    private fun refreshAfterRetry() {
        // Only notifies the listener and reports the current counters; it does not start a new
        // download itself.
        listener?.onRefresh()
        PreloadTracker.reportPreloadRetry(
            completedCount,
            totalDownloadCount,
            downloadedBytes
        )
        Logger2.logWarn("jules 重新刷新一下")

    }

    private fun startRetryTimer() {
        // 80 秒内未下载完成 → 触发重试
        try {
            // One runnable is created and reused, and it is cancelled before each post, so at most
            // one timeout is pending. When it fires it stops the transfer and refreshes without
            // changing retryMode.
            if (retryRunnable == null) {
                retryRunnable = object : Runnable {
                    override fun run() {
                        LessonTracer.logPreload("RetryRunnable: stopDownload")
                        LessonTracer.logLessonDownload("RetryRunnable: stopDownload")
                        resetDownloadManager()
                        refreshAfterRetry()
                    }
                }
            }
            cancelRetryTimer()
            retryRunnable?.let {
                handler.postDelayed(it, retryDelayMillis)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun cancelRetryTimer() {
        try {
            // Removes only this manager's retry runnable; nothing happens if it was never created.
            retryRunnable?.let { handler.removeCallbacks(it) }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /* ---------------------- 工具：过滤 zip 下载 ---------------------- */

    /**
     * 用 needDownloadList 中非 zip 类型的项重建 finalDownloadList
     */
    private fun filterOutZipDownloads(lessonPreloadedResModel: NewGameResModel) {
        // Replaces the list instead of clearing it, and copies needDownloadList without its
        // zip-type items. For example, [image, zip, audio] becomes [image, audio].
        lessonPreloadedResModel.finalDownloadList = ArrayList()
        for (lessonResModel in lessonPreloadedResModel.needDownloadList) {
            if (lessonResModel.mType != LessonResModel.TYPE_ZIP) {
                lessonPreloadedResModel.finalDownloadList.add(lessonResModel)
            }
        }
    }

    /** 是否正在下载或解压 */
    fun isBusy(): Boolean {
        // True while ResDownloadManager reports a download or while unzipFile is running.
        return ResDownloadManager.getInstance().isDownloading || isUnzipping
    }

    // 解压zip文件到课堂资源目录
    fun unzipFile(zipFilePath: String?, callback: ((Boolean, Exception?) -> Unit)?) {
        // Runs on the calling thread. isUnzipping is cleared only after the callback returns, so
        // isBusy still reports true inside the callback.
        try {
            isUnzipping = true
            ZipUtils.unzipFile(
                File(zipFilePath ?: ""),
                AppUtils2.getClassroomResDir(AppConfig.application)
            )
            callback?.invoke(true, null)
            isUnzipping = false
        } catch (e: Exception) {
            Logger2.logError(e)
            callback?.invoke(false, e)
            isUnzipping = false
        }
    }
}
