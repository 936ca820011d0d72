/*
 * Shows a lesson's scene outline in a bottom-sheet popup and sends the user from there into the
 * scene or summary classroom. show() stores the lesson ids and asks AiLessonPresenter for the
 * outline. The presenter answers through the AiLessonView overrides: onLessonOutlineLoaded fills
 * LessonDetailView, shows the popup with a rotating guide sound and reports view stats once per
 * load. Button callbacks from LessonDetailView relocate to another lesson, start, enter or restart
 * a lesson. Summary lessons go through loadLessonDetail, onRoomRegisteredForSystem, a permission
 * check and then openSummary. Hiding the popup stops the sound and clears the loaded state through
 * reset().
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.BottomSheetPopup
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.NumberUtils
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.PermissionUtils
import com.valratec.android.common.utils.SoundPlayerUtil
import com.valratec.android.main.R
import com.valratec.android.main.lesson.CourseStatsReporter
import com.valratec.android.main.lesson.LessonUtils
import com.valratec.android.main.presenter.AiLessonPresenter

/**
 * 课程详情弹窗
 */
class LessonDetailInfoDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AiLessonPresenter.AiLessonView {

    /**
     * 为false时加载到课程信息也不展示弹窗
     */
    var parentStatus = false

    /**
     * The baby whose lesson outline is loaded; the host sets it, as it sets parentStatus.
     */
    var babyId = ""

    /**
     * The presenter gets this view as its callback target, so its results come back through the
     * overridden AiLessonView methods in this class.
     */
    private val presenter = AiLessonPresenter(context, this)

    /**
     * 课程信息
     */
    private var lessonInfo: NewLessonInfoModel? = null

    /**
     * 进入情景课的model
     */
    private var roomRegister: RoomRegisterModel? = null
    /**
     * Ids of the summary lesson captured in onRoomRegisteredForSystem and read by openSummary;
     * reset() clears them.
     */
    private var summaryLessonId = ""
    private var summarySystemId = ""

    /**
     * 进入总结课的model
     */
    private var summaryRoomRegister: RoomRegisterModel? = null

    /**
     * 当前进入教室的lessonId
     */
    private var lessonId = ""

    /**
     * 当前进入教室的systemId
     */
    private var systemId = ""

    private val lessonDetailView = LessonDetailView(context)

    /**
     * The popup wraps lessonDetailView and shows in 350 ms, hides in 250 ms. Every hide stops the
     * guide sound and clears the loaded lesson state, so the next show starts from empty.
     */
    private val dialog = BottomSheetPopup(context, lessonDetailView, false).apply {
        setShowDuration(350)
        setHideDuration(250)
        setCallback(object : BottomSheetPopup.ShowHideCallback {
            override fun onShow() {
            }

            override fun onHide() {
                SoundPlayerUtil.stopSound()
                reset()
            }
        })
    }

    init {
        lessonDetailView.setmILessonDetailView(object : LessonDetailView.LessonDetailListener {
            override fun onLocateLesson(lessonDetail: NewLessonInfoModel) {
                lessonDetail?.let {
                    // A SUMMARY lesson asks the presenter for a room registration, which arrives
                    // in onRoomRegisteredForSystem. A SCENE lesson reloads this same dialog with
                    // the new ids. Any other lesson_type is ignored.
                    when (it.lesson_type) {
                        "SUMMARY" -> {
                            presenter.loadLessonDetail(it.lesson_id, it.system_id)
                        }

                        "SCENE" -> {
                            show(it.lesson_id, it.system_id)
                        }
                    }

                }
            }

            override fun onStartLesson(showOperate: Boolean, parentCreated: Boolean) {
                // Only the case showOperate=true with parentCreated=false reports the lesson
                // selection. The other two combinations open the operate-position dialog.
                if (showOperate) {
                    if (parentCreated) {
                        showOperatePosDialog()
                    } else {
                        loadLessonInfo()
                    }
                } else {
                    showOperatePosDialog()
                }
            }

            override fun onEnterLesson() {
                // A logged-out user is sent to login only while the tutorial flag is unset. The
                // flag is set first, so until the login page closes, later clicks just return.
                if (!UiUtils.isLoggedIn()) {
                    if (!AppConfig.isTutorialShown) {
                        AppConfig.isTutorialShown = true
                        val bundleLogin = Bundle().apply {
                            putBoolean("IS_BACK_TO_FROM", false)
                            putString("SOUCE_TYPE", "APP_OTHERS")
                        }
                        RouterManager.getInstance()
                            .startActivity("/biz_account_ui/login", bundleLogin)
                    }
                    return
                }
                openLessonSceneWithPermission()
            }

            // Same login gate as onEnterLesson. It does nothing until a lesson outline has been
            // loaded, because the reload uses that lesson's schedule_id.
            override fun onRestartLesson() {
                lessonInfo?.let {
                    if (!UiUtils.isLoggedIn()) {
                        if (!AppConfig.isTutorialShown) {
                            AppConfig.isTutorialShown = true
                            val bundleLogin = Bundle().apply {
                                putBoolean("IS_BACK_TO_FROM", false)
                                putString("SOUCE_TYPE", "APP_OTHERS")
                            }
                            RouterManager.getInstance()
                                .startActivity("/biz_account_ui/login", bundleLogin)
                        }
                        return
                    }
                    presenter.loadLessonById(it.schedule_id)
                }
            }

            override fun onDismiss() {
                dialog.hide()
            }

        })
    }

    /**
     * 显示运营位配置弹窗
     */
    private fun showOperatePosDialog() {
        try {
            // The dialog is built only when the loaded lesson carries an operate-position config.
            // The config and the expired flag are bound into AccountNotEnoughDialog, and any
            // exception while doing so is logged instead of thrown.
            if (lessonInfo?.app_operate_pos_config_vo != null) {
                val notEnoughDialog = AccountNotEnoughDialog(context)
                val model = lessonInfo!!.app_operate_pos_config_vo
                val expired = lessonInfo!!.expired
                notEnoughDialog.bindContent(model, expired)
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun loadLessonInfo() {
        // Reports the current lesson's lesson, unit, level and system ids to the presenter; does
        // nothing when no lesson is loaded.
        lessonInfo?.let {
            presenter.reportLessonSelection(it.lesson_id, it.unit_id, it.level_id, it.system_id)
        }
    }

    /**
     * Set by show() and read by trackDialogShown to choose between the auto-popup page name and
     * the normal one.
     */
    private var autoShow = false

    /**
     * Clears the lesson and summary state but keeps lessonId and systemId, which loadSceneInfo and
     * openScene still need. Runs on every hide and at the start of each outline result.
     */
    private fun reset() {
        lessonInfo = null
        summarySystemId = ""
        summaryLessonId = ""
        summaryRoomRegister = null
        roomRegister = null
        lessonDetailView.reset()
    }

    fun recordAutoShowTime() {
        PreferenceStore.getInstance().putLong(
            "IS_AUTO_SHOW_LESSON_DETAIL_DIALOG_TIME", System.currentTimeMillis()
        )
    }

    /**
     * Null ids become empty strings, which loadSceneInfo then rejects with a toast.
     * isOpenLesson=true makes the coming outline result report stats once.
     */
    fun show(lessonId: String? = null, systemId: String? = null, autoShow: Boolean = false) {
        recordAutoShowTime()
        AnalyticsReporter.trackPageView(if (autoShow) "课程详情页_情景课(自动弹出)" else "课程详情页_情景课")
        this.autoShow = autoShow
        lessonDetailView.setmIsAutoShow(autoShow)
        this.lessonId = lessonId ?: ""
        this.systemId = systemId ?: ""
        loadSceneInfo(true)
    }

    private fun loadSceneInfo(isOpenLesson: Boolean) {
        // With no lesson id, no request is sent and the popup is hidden.
        if (TextUtils.isEmpty(lessonId)) {
            ToastHelper.getInstance().showToast("请重新选择课程")
            dialog.hide()
        } else {
            // isOpenLesson=true clears the flag, so trackDialogShown reports after the outline
            // arrives. false marks it as already reported. The only call in this class passes
            // true.
            statsReported = !isOpenLesson
            presenter.getSceneLessonOutlineInfo(lessonId, systemId, babyId)
        }
    }

    fun dismissIfShowing() {
        if (dialog.isShowing()) {
            dialog.hide()
        }
    }

    /**
     * Keeps the summary registration and ids for openSummary, then opens the classroom only if the
     * camera/audio check with resumeCode passes.
     */
    override fun onRoomRegisteredForSystem(
        lessonId: String,
        systemId: String,
        roomRegisterModel: RoomRegisterModel
    ) {
        summaryRoomRegister = roomRegisterModel
        summaryLessonId = lessonId
        summarySystemId = systemId
        checkSummaryPermission()
    }

    //进入情景课
    override fun onRoomRegistered(roomRegisterModel: RoomRegisterModel) {
        // The scene opens only when the camera/audio check with startCode returns true; otherwise
        // nothing opens here.
        roomRegister = roomRegisterModel
        if (PermissionUtils.checkCameraAudioPermission(
                context as Activity,
                AppConfig.startCode
            )
        ) {
            openScene()
        }
    }

    /**
     * Uses lessonId and systemId from show() together with the stored registration, not
     * lessonInfo. It dismisses the popup after navigating.
     */
    fun openScene() {
        LessonUtils.goToClassRoom(
            context, lessonId, systemId, "SCENE", roomRegister, "详情页"
        )
        dismissIfShowing()
    }

    /**
     * Each entry path passes its own request code: errorCode here, startCode for scene
     * registration and resumeCode for the summary.
     */
    private fun openLessonSceneWithPermission() {
        if (PermissionUtils.checkCameraAudioPermission(
                context as Activity,
                AppConfig.errorCode
            )
        ) {
            openLessonScene()
        }
    }

    private fun openLessonScene() {
        // Does nothing without a loaded lesson. It passes the whole lesson model and a null
        // registration to the live-book room.
        lessonInfo?.let {
            LessonUtils.goToClassLiveBookNowRoom(
                context,
                it.lesson_id,
                it.system_id,
                "SCENE",
                null,
                true,
                "APP_LESSON_DETAIL",
                it,
                "详情页"
            )
            dismissIfShowing()
        }
    }

    private fun checkSummaryPermission() {
        if (PermissionUtils.checkCameraAudioPermission(
                context as Activity,
                AppConfig.resumeCode
            )
        ) {
            openSummary()
        }
    }

    private fun openSummary() {
        LessonUtils.goToClassRoom(
            context,
            summaryLessonId,
            summarySystemId,
            "SUMMARY",
            summaryRoomRegister,
            "详情页"
        )
        dismissIfShowing()
    }

    private var statsReported = false
    /**
     * statsReported limits the report to once per load. If sks_param is missing, both class-hour
     * values are sent as -99.
     */
    private fun trackDialogShown() {
        val info = lessonInfo
        if (info != null) {
            if (!statsReported) {
                statsReported = true
                val pageName =
                    if (autoShow) "课程详情页_情景课(自动弹出)" else "课程详情页_情景课"
                CourseStatsReporter.reportCourseView(
                    pageName,
                    info.sks_param?.scene_class_hour ?: -99,
                    info.sks_param?.phonics_class_hour ?: -99,
                    info.lesson_id,
                    info.is_lock,
                    info.once_start,
                    info.once_complete,
                    info.expired,
                    courseCoins = NumberUtils.parseInt(info.reward_count)
                )
            }
        }
    }

    /**
     * reset() runs first so a summary or registration left from an earlier lesson is not used with
     * this one. When parentStatus is false, the result is dropped and the popup is hidden.
     */
    override fun onLessonOutlineLoaded(lessonInfo: NewLessonInfoModel, isLessonScene: Boolean) {
        reset()
        if (parentStatus) {
            this.lessonInfo = lessonInfo
            lessonDetailView.setLessonDetailInfo(lessonInfo)
            showDialog()

            // For a scene lesson that is not ongoing, the scene opens right after the popup is
            // shown.
            if (isLessonScene) {
                if (!lessonInfo.lesson_ongoing) {
                    openLessonSceneWithPermission()
                }
            }
            trackDialogShown()
        } else {
            dismissIfShowing()
        }
    }

    private fun showDialog() {
        // The guide sound plays only when the popup goes from hidden to shown, so reloading while
        // it is visible (a SCENE relocate) does not replay it.
        if (!dialog.isShowing()) {
            playGuideSound()
            dialog.show()
        }
    }

    /**
     * 每次弹出时轮流播放五段引导语音之一
     */
    private fun playGuideSound() {
        try {
            // A persisted counter rotates through the five clips. For example, a stored value of 7
            // gives 7 % 5 = 2, so audio3 plays and 8 is stored.
            var index = PreferenceStore.getInstance().getInt(
                "IS_AUTO_SHOW_LESSON_DETAIL_DIALOG_PLAY_GUIDE_SOUND", 0
            )

            when (index % 5) {
                0 -> SoundPlayerUtil.loadSound(context, R.raw.lesson_detail_guide_audio1)
                1 -> SoundPlayerUtil.loadSound(context, R.raw.lesson_detail_guide_audio2)
                2 -> SoundPlayerUtil.loadSound(context, R.raw.lesson_detail_guide_audio3)
                3 -> SoundPlayerUtil.loadSound(context, R.raw.lesson_detail_guide_audio4)
                4 -> SoundPlayerUtil.loadSound(context, R.raw.lesson_detail_guide_audio5)
            }
            index++
            PreferenceStore.getInstance().putInt(
                "IS_AUTO_SHOW_LESSON_DETAIL_DIALOG_PLAY_GUIDE_SOUND", index
            )
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Hides the popup when the presenter signals that loading has finished.
     */
    override fun onLoadFinished() {
        if (dialog.isShowing()) {
            dismissIfShowing()
        }
    }
}
