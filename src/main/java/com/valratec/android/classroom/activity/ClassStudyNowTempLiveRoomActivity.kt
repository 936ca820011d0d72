/*
 * Shows a pre-class loading screen that downloads lesson resources and then hands off to either
 * the with-teacher or the no-teacher live room. Intent extras supply the lesson ids and an
 * optional RoomRegisterModel, whose course_pattern picks the panel layout and which cover view
 * shows progress. ResPreloadManager listener callbacks drive the cover's progress. When every
 * resource is ready, enterLiveRoom forwards classInfo and the cover URL to the chosen activity and
 * finishes this one. The presenter fetches the resource list, the cover URL and the room
 * registration, and reports back through the show*, onSpellBegin and showError overrides. The
 * resourcesReady and visible flags together put off entering the room while the screen is paused
 * until onResume.
 */
package com.valratec.android.classroom.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.liulishuo.filedownloader.BaseDownloadTask
import com.valratec.android.classroom.R
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.PreloadTracker
import com.valratec.android.classroom.helper.ResPreloadManager
import com.valratec.android.classroom.presenter.ClassStudyNowTempPresenter
import com.valratec.android.classroom.view.ClassLiveBeforeClassCoverView
import com.valratec.android.classroom.view.SCStudentView
import com.valratec.android.classroom.view.SCTeacherView
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LessonTracer

@Route(path = "/biz_classroom/class_room_temp_live")
class ClassStudyNowTempLiveRoomActivity : BaseBizActivity(), ClassStudyNowTempPresenter.IClassStudyNowTempPresenter {
    /**
     * This activity is passed as both constructor arguments; the presenter's results come back
     * through the IClassStudyNowTempPresenter overrides below.
     */
    private val presenter = ClassStudyNowTempPresenter(this, this)

    /**
     * These ids are filled from intent extras in initViews and become empty strings when an extra
     * is absent; they are passed unchanged to presenter loads and trackers.
     */
    private var lessonId = ""
    private var babyId = ""
    private var systemId = ""
    private var lessonType = ""

    /**
     * Set by showCoverUrl; when it is empty, onAllReady shows 100 instead of holding the progress
     * at 98, and it is forwarded to the live room as CLASS_INFO_COVER_URL.
     */
    private var coverUrl = ""
    /**
     * Comes from the intent or later from showRoomRegister; enterLiveRoom reloads it when it is
     * null and fromBookPage is set, and otherwise dereferences it with !!.
     */
    private var classInfo: RoomRegisterModel? = null
    /**
     * Points at whichever cover view the chosen setupLayout method picked; it is null before that,
     * so earlier ?. calls do nothing.
     */
    private var coverView: ClassLiveBeforeClassCoverView? = null
    private lateinit var exitDialog: PlusDialog
    private lateinit var bookErrorDialog: PlusDialog
    private var panelWidth = 0f
    private var panelHeight = 0f
    private var fromBookPage = false
    private lateinit var downloadErrorDialog: PlusDialog
    // 所有资源是否已就绪，就绪之前不能进入房间
    private var resourcesReady = false
    /**
     * True between onResume and onPause; it starts true, so readiness reported before the first
     * onPause enters the room at once.
     */
    private var visible = true
    private var startTime = 0L

    override fun getContentLayoutId(): Int = R.layout.class_fake_live_room_layout

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    override fun initViews(bundle: Bundle?) {
        // The extra is optional; without it classInfo stays null until the presenter supplies a
        // model through showRoomRegister.
        if (intent.getSerializableExtra("CLASS_INFO_MODEL") != null) {
            classInfo = intent.getSerializableExtra("CLASS_INFO_MODEL") as RoomRegisterModel
        }
        pageSource = intent.getStringExtra("SOUCE_TYPE") ?: ""
        pageTitle = intent.getStringExtra("PAGE_SOURCE") ?: ""
        lessonId = intent.getStringExtra("LESSON_ID") ?: ""
        systemId = intent.getStringExtra("SYSTEM_ID") ?: ""
        babyId = intent.getStringExtra("BABY_ID") ?: ""
        lessonType = intent.getStringExtra("LESSON_TYPE") ?: ""
        fromBookPage = intent.getBooleanExtra("IS_FROM_BOOK_PAGE", false)

        val backBtnParams = findViewById<ImageView>(R.id.classLiveNewBackBtn).layoutParams as RelativeLayout.LayoutParams
        // Uses the notch height as the left margin when the device reports one, otherwise 29dp, so
        // the back button sits clear of the cutout.
        if (ImmersionHelper.readNotchHeight(this) != 0) {
            backBtnParams.leftMargin = ImmersionHelper.readNotchHeight(this)
        } else {
            backBtnParams.leftMargin = DisplayUtils.dp2px(this, 29f)
        }
        findViewById<ImageView>(R.id.classLiveNewBackBtn).layoutParams = backBtnParams
        findViewById<ImageView>(R.id.classLiveNewBackBtn).setOnClickListener(BackClickListener { onClickBackBtn() })
        // 显示退出对话框
        exitDialog = PlusDialog.Builder(this)
                .setMessage("完成后可以获得更多奖励哦！")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .hideCloseButton()
                .setConfirmText("继续")
                .setCancelText("退出")
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {

                    }

                    override fun onCancel() {
                        exitLiveRoom()
                    }
                })
                .build()
        // 下载失败弹窗
        downloadErrorDialog = PlusDialog.Builder(this)
                .setMessage("加载失败，是否重试？")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .hideCloseButton()
                .setConfirmText("确定")
                .setCancelText("取消")
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        startLessonDownload()
                    }

                    override fun onCancel() {
                        exitLiveRoom()
                    }
                })
                .build()
        // 网络异常弹窗
        bookErrorDialog = PlusDialog.Builder(this)
                .setMessage("网络异常，是否重试？")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .hideCloseButton()
                .setConfirmText("确定")
                .setCancelText("取消")
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        retryLoadRoom()
                    }

                    override fun onCancel() {
                        exitLiveRoom()
                    }
                })
                .build()
        // 显示不同布局
        val isShowTeacher = classInfo?.course_pattern == "TEACHER_VIDEO"
        if (isShowTeacher) {
            setupLayoutWithTeacher()
            // The student camera view is set up only in the teacher layout; onSpellPause releases
            // it before the screen is left.
            findViewById<SCStudentView>(R.id.scStudentView).ensureCameraView()
        } else {
            setupLayoutWithoutTeacher()
        }

        // The layout call above has just assigned coverView, so the downloading state shows on the
        // cover that matches the chosen layout.
        coverView?.showDownloading()
        // The listener is registered before startLessonDownload runs at the end of initViews, so
        // callbacks caused by the first load reach it.
        ResPreloadManager.getInstance().startDownload(object : ResPreloadManager.DownloadListener2{
            override fun onTaskProgress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                runOnUiThread {
                    if (task != null) {
                        // Progress uses the manager's summed bytes across all tasks, not this
                        // task's soFarBytes. For example, 30,000 of 2,000,000 bytes gives 1.5,
                        // which becomes 1, and 1,990,000 gives 99, which is clamped to 98, so the
                        // bar never reads full before onAllReady. If totalBytes is 0, the float
                        // division yields NaN or infinity, which toInt turns into 0 or
                        // Int.MAX_VALUE, and these are clamped to 1 or 98.
                        val progressBytes = ResPreloadManager.getInstance().sumDownloadedBytes()
                        //保证下载进度大于0
                        var percent = (progressBytes.toFloat() * 100 / ResPreloadManager.getInstance().totalBytes).toInt()
                        if (percent <= 0) {
                            percent = 1
                        } else if (percent > 98) {
                            percent = 98
                        }

                        coverView?.updateProgress(progressBytes, percent)
                    }
                }
            }

            override fun onDownloadStarted(totalDownloads: Int, totalBytes: Int) {
                runOnUiThread {
                    // Takes the reported total only while progressMax is not yet positive, so
                    // later start reports don't overwrite it; onAllReady replaces it with 100.
                    if ((coverView?.progressMax ?: 0) <= 0) {
                        coverView?.progressMax = totalBytes
                    }
                }
            }

            override fun onDownloadError() {
                // Does nothing once the activity is finishing, so no dialog is shown on a closing
                // screen.
                if (isFinishing) {
                    return
                }
                LessonTracer.logDownload("TempLiveRoom.onResDownloadError")
                // cancelLessonDownload only reports a preload warning to CourseTracker before the
                // retry dialog appears.
                cancelLessonDownload()
                downloadErrorDialog.show()
            }

            // An unzip failure, like a refresh request, restarts the full load without asking the
            // user.
            override fun onUnzipFailed(e: Exception?) {
                LessonTracer.logLessonDownload("TempLiveRoom.onResUnZipError: e=${e?.localizedMessage}")
                startLessonDownload()
            }

            override fun onRefresh() {
                LessonTracer.logLessonDownload("TempLiveRoom.onResDownloadRetry")
                startLessonDownload()
            }

            // Only logs; entering the room waits for onAllReady.
            override fun onResReady() {
                LessonTracer.logLessonDownload("TempLiveRoom.onResDownloadReady")
            }

            override fun onAllReady() {
                LessonTracer.logLessonDownload("TempLiveRoom.onResAllReady")
                // Progress holds at 98 when a cover URL exists and jumps to 100 otherwise;
                // onAllResourcesReady runs right after in both cases.
                runOnUiThread {
                    coverView?.progressMax = 100
                    if (TextUtils.isEmpty(coverUrl)) {
                        coverView?.updateProgress(100, 100)
                    } else {
                        coverView?.updateProgress(100, 98) // 等待封面海报加载完毕显示
                    }
                    onAllResourcesReady()
                }

            }
        })
        startTime = System.currentTimeMillis()
        startLessonDownload()
        // Set true while this screen runs; exitLiveRoom resets it to false, while enterLiveRoom
        // leaves it set for the next activity.
        AppConfig.isLoggedIn = true

    }

    /**
     * If resources finished while the screen was paused, the entry that onAllResourcesReady put
     * off happens here.
     */
    override fun onResume() {
        visible = true
        super.onResume()
        if (resourcesReady) {
            Logger2.logWarn("回到前台下载好了，直接去房间")
            enterLiveRoom()
        }
    }

    /**
     * Clearing visible makes onAllResourcesReady wait for the next onResume instead of starting an
     * activity from the background.
     */
    override fun onPause() {
        visible = false
        super.onPause()
    }

    override fun onDestroy() {
        coverView?.stopLoadingAnimation()
        super.onDestroy()
    }

    /**
     * 点击返回按钮时
     */
    override fun onClickBackBtn() {
        exitDialog.show()
    }

    /**
     * A null URL becomes empty; the stored value decides between 98 and 100 in onAllReady and is
     * passed on to the live room.
     */
    override fun showCoverUrl(coverUrl: String?) {
        this.coverUrl = coverUrl ?: ""
        coverView?.setGameCoverUrl(this.coverUrl)
    }

    /**
     * Passes the presenter's resource list to ResPreloadManager.checkResReady; this activity then
     * gets progress and readiness only through the listener registered in initViews.
     */
    override fun showFullResList(newGameResModel: NewGameResModel) {
        ResPreloadManager.getInstance().checkResReady(newGameResModel)
    }

    /**
     * Presenter callback that offers the download retry dialog unless the activity is finishing.
     */
    override fun onSpellBegin() {
        if (isFinishing) {
            return
        }
        downloadErrorDialog.show()
    }

    /**
     * Reports the failure together with lessonId and systemId, then offers to retry the room
     * registration.
     */
    override fun showError(msg: String?) {
        PreloadTracker.reportBookNowError(lessonId, systemId, msg)
        bookErrorDialog.show()
    }

    /**
     * Reached after retryLoadRoom; it stores the model, so enterLiveRoom now finds classInfo
     * non-null and forwards it.
     */
    override fun showRoomRegister(roomRegisterModel: RoomRegisterModel) {
        classInfo = roomRegisterModel
        enterLiveRoom()
    }

    /**
     * Fits a panel with a 1366:768 width-to-height ratio into the screen. For example, on a
     * 2340x1080 screen the width is 1080*1366/768 = 1920.9, which fits, giving 1920x1080. On a
     * 1920x1200 screen the width would be 2134.4, which exceeds the screen, so the panel becomes
     * 1920 wide and 1920*768/1366 = 1079.5, which truncates to 1079.
     */
    private fun setupLayoutWithoutTeacher() {
        val maxWidth = DisplayUtils.getScreenWidth(this)
        val maxHeight = DisplayUtils.getScreenHeight(this)
        panelHeight = maxHeight.toFloat()
        panelWidth = maxHeight * 1366f / 768f
        if (panelWidth > maxWidth) {
            Logger2.logWarn("超出屏幕宽度了")
            panelWidth = maxWidth.toFloat()
            panelHeight = maxWidth * 768f / 1366f
        }
        findViewById<RelativeLayout>(R.id.liveClassPanel).layoutParams.width = panelWidth.toInt()
        findViewById<RelativeLayout>(R.id.liveClassPanel).layoutParams.height = panelHeight.toInt()
        // The cover gets exactly the panel's size, so the progress cover overlays the whole panel.
        findViewById<ClassLiveBeforeClassCoverView>(R.id.beforeClassCoverViewWithNoTeacher)
                ?.layoutParams?.width = panelWidth.toInt()
        findViewById<ClassLiveBeforeClassCoverView>(R.id.beforeClassCoverViewWithNoTeacher)
                ?.layoutParams?.height = panelHeight.toInt()
        findViewById<RelativeLayout>(R.id.liveClassPanel).visibility = View.VISIBLE

        // coverView is assigned only after sizing, and only for the no-teacher case; the teacher
        // layout assigns its own cover view.
        coverView = findViewById(R.id.beforeClassCoverViewWithNoTeacher)
    }

    /**
     * Leaves 8dp above and below, then fits a 652:360 panel. For example, with a screen height of
     * 1080 and an 8dp value of 24px, maxHeight is 1032 and the width is 1032*652/360 = 1869.1,
     * which fits a 2340-wide screen.
     */
    private fun setupLayoutWithTeacher() {
        val margin = 8f
        val maxHeight = DisplayUtils.getScreenHeight(this).toFloat() - DisplayUtils.dp2px(this, margin) - DisplayUtils.dp2px(this, margin)
        val maxWidth = DisplayUtils.getScreenWidth(this).toFloat()
        panelHeight = maxHeight
        panelWidth = maxHeight * 652f / 360f
        if (panelWidth > maxWidth) {
            Logger2.logWarn("超出屏幕宽度了")
            panelWidth = maxWidth
            panelHeight = maxWidth * 360f / 652f
        }

        findViewById<RelativeLayout>(R.id.liveClassWithTeacherPanel)
                .layoutParams.width = panelWidth.toInt()
        findViewById<RelativeLayout>(R.id.liveClassWithTeacherPanel)
                .layoutParams.height = panelHeight.toInt()
        findViewById<RelativeLayout>(R.id.liveClassWithTeacherPanel).visibility = View.VISIBLE

        // The cover keeps a 480:360 ratio against the panel height, and the teacher column gets
        // the rest minus a 7dp gap. Continuing the example, the cover is 1376 wide and, with a
        // 21px gap, the teacher width is 1869.1-1376-21 = 472.1.
        val beforeClassCoverWidth = 480f * panelHeight / 360
        val teacherLeft = DisplayUtils.dp2px(this, 7f)
        val teacherWidth = panelWidth - beforeClassCoverWidth - teacherLeft


        findViewById<ClassLiveBeforeClassCoverView>(R.id.beforeClassCoverWithTeacherView).layoutParams.width = beforeClassCoverWidth.toInt()
        findViewById<ClassLiveBeforeClassCoverView>(R.id.beforeClassCoverWithTeacherView).layoutParams.height = panelHeight.toInt()

        // 带老师的封面图
        coverView = findViewById(R.id.beforeClassCoverWithTeacherView)
        // 调整老师视频的可视窗口
        findViewById<SCTeacherView>(R.id.scTeacherView).setSize(
                teacherWidth.toInt(),
                (185f * teacherWidth / 165f).toInt())
        // teacherWidth*165/165 equals teacherWidth, so the student view is square, 472x472 in the
        // example, while the teacher view is 185*472.1/165, which truncates to 529 tall.
        findViewById<SCStudentView>(R.id.scStudentView).setSize(
                teacherWidth.toInt(),
                (teacherWidth * 165f / 165f).toInt())
    }

    /**
     * Its result returns through showRoomRegister on success or showError on failure.
     */
    private fun retryLoadRoom() {
        presenter.loadRoomRegister(lessonId, systemId, babyId)
    }

    /**
     * Every retry path funnels here, and each attempt resets the LESSON_DOWNLOAD trace; lessonType
     * is recorded as the fixed "SCENE", not the intent's lessonType field.
     */
    private fun startLessonDownload() {
        val map = HashMap<String, String>(2)
        map["lessonId"] = lessonId
        map["babyId"] = babyId
        map["lessonType"] = "SCENE"
        LessonTracer.resetWithExtras("LESSON_DOWNLOAD", map)
        presenter.loadFullResList(lessonId, systemId, babyId)
    }

    private fun cancelLessonDownload() {
        CourseTracker.reportPreloadWarning(this.lessonId, this.systemId)
    }

    /**
     * 停止老师视频、释放摄像头并重置资源下载
     */
    private fun onSpellPause() {
        try {
            // 停止老师实时视频播放
            findViewById<SCTeacherView>(R.id.scTeacherView).stopVideo()
            // 释放摄像头
            findViewById<SCStudentView>(R.id.scStudentView).releaseCameraView()
            ResPreloadManager.getInstance().stopAndReset()
        } catch (e: Exception) {
        }
    }

    private fun setLoadingState(loading: Boolean) {
    }

    /**
     * From the book page without a model, the registration is fetched first, and showRoomRegister
     * calls back into this method once it arrives.
     */
    private fun enterLiveRoom() {
        if (classInfo == null && fromBookPage) {
            retryLoadRoom()
            return
        }

        setLoadingState(true)
        // Stops the teacher video, releases the camera and resets the preload manager before the
        // next activity starts.
        onSpellPause()
        // The model carries this screen's babyId into the live room.
        classInfo?.babyId = babyId
        // Only TEACHER_VIDEO opens the with-teacher room; TEACHER_SKELETON and every other pattern
        // open the no-teacher room, and all branches pass the same extras.
        when (classInfo!!.course_pattern) {
            "TEACHER_SKELETON" -> {
                // 骨架课
                val intent = Intent(this, ClassLiveRoomNoTeacherActivity::class.java)
                intent.putExtra("CLASS_INFO_MODEL", classInfo)
                intent.putExtra("CLASS_INFO_COVER_URL", coverUrl)
                intent.putExtra("SOUCE_TYPE", pageSource)
                startActivity(intent)
            }

            "TEACHER_VIDEO" -> {
                val intent = Intent(this, ClassLiveRoomWithTeacherActivity::class.java)
                intent.putExtra("CLASS_INFO_MODEL", classInfo)
                intent.putExtra("CLASS_INFO_COVER_URL", coverUrl)
                intent.putExtra("SOUCE_TYPE", pageSource)
                startActivity(intent)
            }

            else -> {
                // 默认走没老师的
                val intent = Intent(this, ClassLiveRoomNoTeacherActivity::class.java)
                intent.putExtra("CLASS_INFO_MODEL", classInfo)
                intent.putExtra("CLASS_INFO_COVER_URL", coverUrl)
                intent.putExtra("SOUCE_TYPE", pageSource)
                startActivity(intent)
            }
        }
        // Finishing right after the transition is suppressed keeps this loading screen off the
        // back stack.
        overridePendingTransition(0, 0) // 去掉进入房间的动画
        finish()
    }

    /**
     * Marks the download trace as successful and sets resourcesReady, so that onResume can enter
     * the room later if the screen is currently in the background.
     */
    private fun onAllResourcesReady() {
        // 所有资源已就绪，在前台时进入房间
        LessonTracer.uploadLessonDownload(true)
        Logger2.logWarn("alex 所有资源已就绪了")
        resourcesReady = true
        if (visible) {
            // 下载完毕，直接去房间，不等待封面图的了
            enterLiveRoom()
        } else {
            Logger2.logWarn("进入后台了，暂时不进入房间")
        }
    }

    /**
     * Stops the media and the preload, clears the login flag set in initViews, and closes the
     * screen without entering the room.
     */
    private fun exitLiveRoom() {
        setLoadingState(false)
        onSpellPause()
        AppConfig.isLoggedIn = false
        finish()
    }
}
