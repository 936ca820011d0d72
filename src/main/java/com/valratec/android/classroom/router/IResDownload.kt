/*
 * Router action that, on WiFi and when the preload manager is not busy, asks ResPresenter for the
 * next lesson's resources and hands the returned model to ResPreloadManager for a silent download.
 * call() can stop a running preload, resets the per-run state and starts a fetch.
 * ResDownloadCallback receives the result, registers a download listener and starts the readiness
 * check. The listener writes back into the owner's fields (downloading, retried, readyCount) and
 * can trigger refetches through the owner's presenter, so the action instance holds the state of
 * one preload run.
 */
package com.valratec.android.classroom.router

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.router.IBaseRouterAction
import com.evrilin.android.common.utils.NetworkUtils
import com.evrilin.android.common.utils.NumberUtils
import com.valratec.android.classroom.helper.ResPreloadManager
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.model.PreloadProgressEvent
import com.valratec.android.common.operator.switches.SwitchStateManager
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.common.utils.getParamFromIntent
import com.liulishuo.filedownloader.BaseDownloadTask
import de.greenrobot.event.EventBus

/**
 * 路由动作：在WiFi下静默预加载课堂资源
 */
@Route(path = "/biz_classroom/class_res_download_action")
class IResDownload : IBaseRouterAction() {

    /**
     * Always returns null, so callers get no result. A null context ends the call before any extra
     * is read, and any exception thrown while starting is logged and uploaded as a failed preload
     * instead of being thrown on.
     */
    override fun call(context: Context?, intent: Intent?): Any? {
        if (context == null) {
            return null
        }

        try {
            val isNeedStopDownloadStatus = intent?.getBooleanExtra("IS_NEED_STOP_DOWNLOAD_STATUS", false)
            val babyId = intent?.getParamFromIntent("BABY_ID")
            val systemId = intent?.getParamFromIntent("SYSTEM_ID")
            // A running preload is stopped only when the caller asks for it; because busy is
            // checked again below, the same call can then start a fresh preload on WiFi.
            if (ResPreloadManager.getInstance().isBusy() && isNeedStopDownloadStatus == true) {
                LessonTracer.logPreload("callAction: 触发强制暂停已有的静默加载 checkIsDownloadingOrUnZipping=${ResPreloadManager.getInstance().isBusy()} isNeedStopDownloadStatus=$isNeedStopDownloadStatus")
                ResPreloadManager.getInstance().stopAndReset()
            }
            if (!ResPreloadManager.getInstance().isBusy() && NetworkUtils.getNetworkType(context) == NetworkUtils.TYPE_WIFI) {
                preloadMax = NumberUtils.toInt(SwitchStateManager.getInstance().getSwitchStatus("PRELOAD_RESOURCE_MAX"), 4)
                // The presenter is built once per action instance, so its callback keeps the ids
                // from that first call; the retry and unzip-failure refetches use those ids, while
                // the fetch below uses this call's ids.
                if (presenter == null) {
                    LessonTracer.logPreload("callAction: init presenter")
                    presenter = ResPresenter(context.applicationContext, ResDownloadCallback(babyId, systemId, this, intent, context))
                }
                // Per-run state is reset before each fetch: readyCount is sent as times, so a new
                // run starts at 0, and retried is cleared so the single refresh retry is available
                // again.
                readyCount = 0
                downloading = false
                retried = false
                this.babyId = ""
                this.systemId = ""
                lessonId = ""
                LessonTracer.logPreload("callAction: getNewResResult start babyId=$babyId systemId=$systemId")
                presenter?.fetchNewResResult(babyId ?: "", systemId ?: "", times = readyCount)
            }
        } catch (e: Exception) {
            LessonTracer.logPreload("callAction.Exception=${e.localizedMessage}")
            LessonTracer.uploadPreload(false)
        }
        return null
    }

    private var presenter: ResPresenter? = null
    private var readyCount: Int = 0
    private var downloading: Boolean = false
    private var retried: Boolean = false
    private var preloadMax: Int = 4
    private var babyId = ""
    private var systemId = ""
    private var lessonId = ""

    class ResDownloadCallback(private val babyIdArg: String?,
                              private val systemIdArg: String?,
                              private val owner: IResDownload,
                              private val intent: Intent?,
                              private val context: Context) : ResPresenter.ResCallback {

        override fun onNewResResult(newGameResModel: NewGameResModel, isNeedForceForChain: Boolean) {
            try {
                // Returning here starts no download and uploads nothing for this run.
                if (AppConfig.isLoggedIn) {
                    // 在课堂内则不进行下载
                    LessonTracer.logPreload("callAction: is_in_the_class_room=true")
                    return
                }

                // The listener is registered with the echoed force flag before checkResReady is
                // called for the same model below.
                ResPreloadManager.getInstance().startDownload(object : ResPreloadManager.DownloadListener2 {
                    override fun onDownloadStarted(needDownloadCount: Int, totalBytes: Int) {
                        LessonTracer.logPreload("callAction: 开始下载, onResNeedDownload=$needDownloadCount totalBytes=$totalBytes lessonId=${newGameResModel.lesson_id}")
                        owner.downloading = true
                    }

                    override fun onRefresh() {
                        LessonTracer.logPreload("callAction: onResDownloadRetry=${owner.retried}")
                        // Only the first refresh per run refetches; later ones just log. The
                        // refetch sends the current readyCount, e.g. 0 if nothing has finished
                        // yet.
                        if (owner.retried) {
                            return
                        }
                        LessonTracer.uploadPreload(false)
                        owner.retried = true
                        owner.presenter?.fetchNewResResult(babyIdArg ?: "", systemIdArg ?: "", times = owner.readyCount)
                    }

                    override fun onResReady() {
                        LessonTracer.logPreload("callAction: onResDownloadReady")
                    }

                    override fun onDownloadError() {
                        LessonTracer.logPreload("callAction: onResDownloadError")
                        LessonTracer.uploadPreload(false)
                    }

                    override fun onTaskProgress(task: BaseDownloadTask?, current: Int, need: Int) {
                        // Skipping non-positive values avoids dividing by zero; e.g. current 3 of
                        // need 12 posts a progress of 0.25f.
                        if (current <= 0 || need <= 0) {
                            return
                        }
                        EventBus.getDefault().post(PreloadProgressEvent(current * 1.0f / need))
                    }

                    override fun onUnzipFailed(e: Exception?) {
                        LessonTracer.logPreload("callAction: onResUnZipError=${e?.localizedMessage}")
                        LessonTracer.uploadPreload(false)
                        // Unlike onRefresh, this refetch is not limited by retried and passes true
                        // as isNeedForceForChain, which the presenter echoes back into
                        // onNewResResult and on into startDownload.
                        owner.presenter?.fetchNewResResult(babyIdArg ?: "", systemIdArg ?: "", true, owner.readyCount)
                    }

                    override fun onAllReady() {
                        LessonTracer.logPreload("callAction: onResAllReady, 当前静默下载完成, newGameResModel=${newGameResModel.toString()}, 阈值计算次数=${owner.readyCount}")
                        // The presenter stores the common zip's hash only for common-only models.
                        // readyCount is raised afterwards, so the next refetch reports one more
                        // completion, e.g. times 1 after the first.
                        owner.presenter?.onCommonDownloaded(newGameResModel)
                        owner.readyCount++
                        LessonTracer.logPreload("callAction: 预加载完成~")
                        LessonTracer.uploadPreload(true)
                    }

                }, isNeedForceForChain, true)
                LessonTracer.logPreload("callAction: checkResReady=${newGameResModel}")
                ResPreloadManager.getInstance().checkResReady(newGameResModel)
            } catch (e: Exception) {
                LessonTracer.logPreload("callAction: Exception=${e.localizedMessage}")
                LessonTracer.uploadPreload(false)
            }
        }

        override fun onGetResWithZipFail() {
            LessonTracer.logPreload("callAction: onGetResWithZipFail")
            LessonTracer.uploadPreload(false)
        }
    }
}
