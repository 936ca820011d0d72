/*
 * Shows a loading screen while a lesson's resources are fetched and downloaded, then routes to the
 * lesson room. initViews reads the intent extras, sets up the views and the retry dialog, and
 * registers a download listener with the ResPreloadManager singleton. It then calls startResLoad,
 * which asks ClassResPresenter for the resource list; onResLoaded hands that list to the manager,
 * which drives the listener callbacks. When all resources are ready, the screen navigates at once
 * if it is in the foreground, or from onResume otherwise. Leaving by back or by navigation reports
 * preload stats, then calls stopAndReset on the manager; sticky EventBus events update the tip
 * text.
 */
package com.valratec.android.classroom.activity

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.valratec.android.classroom.R
import com.valratec.android.classroom.helper.PreloadTracker
import com.valratec.android.classroom.helper.ResPreloadManager
import com.valratec.android.classroom.presenter.ClassResPresenter
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.LessonDownloadStatusEvent
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LessonTracer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/biz_classroom/class_res_loading")
class ClassResLoadingActivity : BaseBizActivity(), ClassResPresenter.ClassResCallback {

    /**
     * Set just after the first startResLoad call and passed to reportLeavePreload as the start of
     * the loading period.
     */
    private var startTimeMillis: Long = 0
    /**
     * Stays null when the intent carries no CLASS_INFO_MODEL; navigateTo then skips the field
     * copies and forwards null.
     */
    private var classInfoModel: RoomRegisterModel? = null
    /**
     * Built in initViews before any download or presenter callback can show it.
     */
    private lateinit var downloadErrorDialog: PlusDialog

    /** 资源是否已全部就绪 */
    private var resReady: Boolean = false

    /** Activity 是否在前台 */
    private var resumed: Boolean = true

    /**
     * The presenter gets this activity both as context and as its callback, so its results come
     * back through onResLoaded and onSpellBegin.
     */
    private val classResLoader = ClassResPresenter(this, this)

    /**
     * These ids default to an empty string when the extra is missing and are passed unchanged to
     * the presenter and the tracer.
     */
    private var lessonId: String = ""
    private var systemId: String = ""
    private var babyId: String = ""
    private var userId: String = ""
    private var lessonType: String = ""

    override fun getContentLayoutId(): Int = R.layout.class_res_loading_activity_layout

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // pageSource is inherited and is forwarded under the same key by navigateTo.
        pageSource = intent.getStringExtra("SOUCE_TYPE") ?: ""
        lessonId = intent.getStringExtra("LESSON_ID") ?: ""
        systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: ""
        userId = intent.getStringExtra("USER_ID") ?: ""
        lessonType = intent.getStringExtra("LESSON_TYPE") ?: ""
        if (intent.getSerializableExtra("CLASS_INFO_MODEL") != null) {
            classInfoModel =
                intent.getSerializableExtra("CLASS_INFO_MODEL") as RoomRegisterModel
        }

        findViewById<ImageView>(R.id.classResBackBtn)
            .setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    onClickBackBtn()
                }
            })

        // The back button's left margin is the notch height when the device reports one, otherwise
        // 23dp.
        if (ImmersionHelper.readNotchHeight(this) != 0) {
            val params = findViewById<ImageView>(R.id.classResBackBtn).layoutParams as FrameLayout.LayoutParams
            params.leftMargin = ImmersionHelper.readNotchHeight(this)
            findViewById<ImageView>(R.id.classResBackBtn).layoutParams = params
        } else {
            val params = findViewById<ImageView>(R.id.classResBackBtn).layoutParams as FrameLayout.LayoutParams
            params.leftMargin = DisplayUtils.dp2px(this, 23f)
            findViewById<ImageView>(R.id.classResBackBtn).layoutParams = params
        }

        (findViewById<ImageView>(R.id.resLoadingAnimation).background as AnimationDrawable).start()

        // The dialog can't be dismissed by touch or back, so the user must pick: confirm restarts
        // the load, cancel leaves as the back button does.
        downloadErrorDialog = PlusDialog.Builder(this)
            .setMessage("加载失败，是否重试？")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .hideCloseButton()
            .setConfirmText("确定")
            .setCancelText("取消")
            .setButtonClickListener(object : ButtonClickListener {
                override fun onConfirm() {
                    startResLoad()
                }

                override fun onCancel() {
                    onClickBackBtn()
                }
            })
            .build()

        ResPreloadManager.getInstance().startDownload(object : ResPreloadManager.DownloadListener2 {

            override fun onTaskProgress(task: BaseDownloadTask?, soFar: Int, total: Int) {
                if (task==null){
                    return
                }
                // The bar counts raw bytes summed over all tasks, against the max that
                // onDownloadStarted sets to the total.
                val sumSoFar = ResPreloadManager.getInstance().sumDownloadedBytes()
                val bar = findViewById<ProgressBar>(R.id.downloadProgressBar)
                bar.progress = sumSoFar
                // The percentage is clamped to 1..98, so 100% only appears in onAllReady. For
                // example, 50 of 200 bytes gives 25%, 0 bytes shows 1%, and 199 of 200 (99%) shows
                // 98%.
                var progress = (sumSoFar.toFloat() * 100 / ResPreloadManager.getInstance().totalBytes).toInt()
                if (progress <= 0) {
                    progress = 1
                } else if (progress > 98) {
                    progress = 98
                }
                val textView = findViewById<TextView>(R.id.resProgressText)
                textView.text = "$progress%"
            }

            override fun onAllReady() {
                LessonTracer.logLessonDownload("onResAllReady")
                val bar = findViewById<ProgressBar>(R.id.downloadProgressBar)
                // Switches the bar to a 0..100 scale, because the byte-based max no longer matters
                // once everything is ready.
                bar.max=100
                bar.progress = 100
                val textView = findViewById<TextView>(R.id.resProgressText)
                textView.text = "100%"
                onSpellPause()
            }

            override fun onDownloadStarted(fileCount: Int, total: Int) {
                // The max is set only while it is not yet positive, so a later onDownloadStarted
                // keeps the first total.
                if (findViewById<ProgressBar>(R.id.downloadProgressBar).max<=0){
                    findViewById<ProgressBar>(R.id.downloadProgressBar).max = total
                    findViewById<ProgressBar>(R.id.downloadProgressBar).progress = 0
                }
            }

            // A refresh restarts the whole flow, including a fresh tracer session in startResLoad.
            override fun onRefresh() {
                LessonTracer.logLessonDownload("onResDownloadRetry")
                startResLoad()
            }

            // The dialog is skipped while the activity is finishing, so it is never shown on a
            // closing window.
            override fun onDownloadError() {
                LessonTracer.logDownload("onResDownloadError")
                onDownloadErrorAck()
                if (!isFinishing) {
                    downloadErrorDialog.show()
                }
            }

            // An unzip failure retries right away without asking the user.
            override fun onUnzipFailed(e: Exception?) {
                LessonTracer.logLessonDownload("onResUnZipError: e=${e?.localizedMessage}")
                startResLoad()
            }

            override fun onResReady() {
            }
        })

        // startTimeMillis is taken after this call, so the measured time starts once the load
        // request is issued.
        startResLoad()
        startTimeMillis = System.currentTimeMillis()
        reportLessonEnter()
        // The flag is set true while this screen is active and cleared in onClickBackBtn.
        AppConfig.isLoggedIn = true
        // Guarded, so a second initViews can't register twice. Because the subscriber is sticky,
        // the last posted status event is delivered right on registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // ==================== 生命周期 ====================

    override fun onClickBackBtn() {
        // The report reads the manager's counters, so it runs before stopAndReset.
        reportLessonStatus(false)
        ResPreloadManager.getInstance().stopAndReset()
        AppConfig.isLoggedIn = false
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: LessonDownloadStatusEvent?) {
        // The first matching flag wins, in the order shown. A null event, or one with no matching
        // flag, leaves the tip unchanged.
        if (event != null && event.isUrlLoaded()) {
            findViewById<TextView>(R.id.loadingTips).text = "展示中，不要走开哦~"
        } else if (event != null && event.isAllDownLoaded()) {
            findViewById<TextView>(R.id.loadingTips).text = "加载中，不要走开哦~"
        } else if (event != null && event.isUnzipStart()) {
            findViewById<TextView>(R.id.loadingTips).text = "解压中，不要走开哦~"
        } else if (event != null && event.isResExtra()) {
            findViewById<TextView>(R.id.loadingTips).text = "下载资源中，不要走开哦~"
        } else if (event != null && event.isUnzip()) {
            findViewById<TextView>(R.id.loadingTips).text = "解压完成，不要走开哦~"
        }
    }

    /**
     * Stops the frame animation started in initViews and drops the EventBus subscription before
     * the view is torn down.
     */
    override fun onDestroy() {
        (findViewById<ImageView>(R.id.resLoadingAnimation).background as AnimationDrawable).stop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onResume() {
        // If resources became ready while the activity was paused, onSpellPause only stored
        // resReady, and navigation happens here.
        resumed = true
        super.onResume()
        if (resReady) {
            Logger2.logWarn("回到前台下载好了，直接去房间")
            navigateToRoom()
        }
    }

    override fun onPause() {
        // Cleared so that onSpellPause defers navigation until onResume.
        resumed = false
        super.onPause()
    }

    // ==================== 回调 ====================

    override fun onResLoaded(newGameResModel: NewGameResModel) {
        // The manager checks the returned model and then reports progress, errors or readiness
        // through the listener set up in initViews.
        ResPreloadManager.getInstance().checkResReady(newGameResModel)
    }

    /**
     * The presenter's failure path reuses the same retry dialog as a download error.
     */
    override fun onSpellBegin() {
        if (isFinishing) return
        downloadErrorDialog.show()
    }

    // ==================== 资源就绪 ====================

    private fun onSpellPause() {
        // Runs from onAllReady. It records success, marks readiness, and navigates only when the
        // activity is in the foreground.
        LessonTracer.uploadLessonDownload(true)
        Logger2.logWarn("alex 所有资源已就绪了")
        resReady = true
        if (resumed) {
            navigateToRoom()
        } else {
            Logger2.logWarn("进入后台了，暂时不进入房间")
        }
    }

    private fun navigateToRoom() {
        // Marks the preload as complete before resetting the manager, so the report still sees the
        // final counters.
        reportLessonStatus(true)
        ResPreloadManager.getInstance().stopAndReset()
        // For a lessonType other than SUMMARY or PHONICS, nothing is started and this activity
        // stays open.
        if ("SUMMARY" == lessonType) {
            navigateTo("/biz_classroom/class_room_summary")
        } else if ("PHONICS" == lessonType) {
            navigateTo("/biz_classroom/class_room_spell")
        }
    }

    // ==================== 资源加载 ====================

    private fun startResLoad() {
        var extras: HashMap<String, String> = HashMap(2)
        extras["lessonId"]=lessonId
        extras["babyId"]=babyId
        extras["lessonType"]=lessonType
        // Each attempt, retries included, resets the tracer with the current lesson ids.
        LessonTracer.resetWithExtras("LESSON_DOWNLOAD",extras)
        classResLoader.fetchNewResResult(lessonId, systemId, babyId, lessonType)
    }

    private fun onDownloadErrorAck() {
    }

    private fun navigateTo(path: String) {
        val bundle = Bundle()
        // Copies this screen's babyId and systemId into the model before it is forwarded, so the
        // room receives the ids this screen loaded with.
        classInfoModel?.babyId = babyId
        classInfoModel?.system_id = systemId
        bundle.putSerializable("CLASS_INFO_MODEL", classInfoModel)
        bundle.putString("SOUCE_TYPE", pageSource)
        RouterManager.getInstance().startActivity(path, bundle)
        // Finishing keeps this loading screen out of the back stack once the room opens.
        finish()
    }

    private fun reportLessonEnter() {
        PreloadTracker.reportBeginPreload(classInfoModel, lessonType)
    }

    private fun reportLessonStatus(isFinal: Boolean) {
        // Completion is reported only on the successful path. The leave report is sent on both
        // paths, with isFinal telling them apart.
        if (isFinal) {
            PreloadTracker.reportPreloadComplete(classInfoModel)
        }
        PreloadTracker.reportLeavePreload(
            classInfoModel,
            ResPreloadManager.getInstance().finalDownloadCount,
            lessonType,
            startTimeMillis,
            isFinal,
            ResPreloadManager.getInstance().completedCount,
            ResPreloadManager.getInstance().totalDownloadCount,
            ResPreloadManager.getInstance().minSpeed,
            ResPreloadManager.getInstance().downloadedBytes,
            null,
            ResPreloadManager.getInstance().resReady,
            ResPreloadManager.getInstance().initialNeedCount,
            ResPreloadManager.getInstance().forceDownloadByUrl,
            null,
            ResPreloadManager.getInstance().totalBytes,
            ResPreloadManager.getInstance().sumDownloadedBytes()
        )
    }
}
