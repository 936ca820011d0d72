/*
 * Runs a live classroom screen whose lesson content reports events through the game and room
 * callbacks this class implements. initViews reads the RoomRegisterModel from the intent and
 * builds the back button, exit dialog, audio recorder and over panel. It then inflates the
 * subclass layout into classLiveRoomActualPanel. Recorded audio segments go to the presenter for
 * scoring, and the results come back through onEvaluationResult to the recorder. lessonStarted,
 * sceneKey and lessonFinalModel build up during the lesson and are read when resources are
 * released. Every exit path ends in finishClass, which messages the game, releases resources once
 * and finishes the activity.
 */
package com.valratec.android.classroom.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.api.model.TokenInvalidEvent
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.event.EventBusHelper
import com.valratec.android.classroom.R
import com.valratec.android.classroom.adapter.ClassRoomJsBridge
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.GameAudioRecorder
import com.valratec.android.classroom.helper.GameJsManager
import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameCameraMoveModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStarModel
import com.valratec.android.classroom.model.GameStartModel
import com.valratec.android.classroom.presenter.LiveRoomPresenter
import com.valratec.android.classroom.view.NewGameClassOverPanelView
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.ClassExitEvent
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.LessonFinalModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.common.utils.ResManager
import com.valratec.android.common.utils.SpeechEvaluator
import kotlinx.android.synthetic.main.class_room_live_activity_layout.*

abstract class ClassLiveRoomActivity : BaseBizActivity(), ClassRoomJsBridge.ClassRoomJsCallback, LiveRoomPresenter.LiveRoomCallback {

    // Assigned only in initViews from the "CLASS_INFO_MODEL" extra. Every method that reads it
    // depends on initViews having found that extra, or the access throws
    // UninitializedPropertyAccessException.
    protected lateinit var roomRegisterModel: RoomRegisterModel
    // Assigned after the back button listener is attached. This works because the listener reads
    // it only when a click happens, not while initViews is running.
    private lateinit var exitTipsDialog: PlusDialog
    // Nulled by releaseResources after release. onDestroy treats null as "already released", so a
    // finishClass exit does not release a second time.
    private var audioEvaluator: GameAudioRecorder? = null

    var connectDialog: PlusDialog? = null
    var tokenInvalidDialog: PlusDialog? = null

    // Cleared by resetDialogs just before showProcessingView is called.
    protected var processingShown = false
    // Set to true only in onRoomPause. It decides whether the on-screen back button exits at once
    // or asks first, and it is passed to the exit report.
    protected var lessonStarted = false
    // Filled by onCourseEnded. While it is non-null, releaseResources posts a ClassExitEvent
    // carrying its star_count.
    private var lessonFinalModel: LessonFinalModel? = null
    // Built at field initialisation with this activity passed as both arguments.
    protected val presenter = LiveRoomPresenter(this, this)

    protected var coverUrl = ""
    // Updated by onProcess and sent with the exit report. It stays "" if no process update with a
    // scene arrives.
    private var sceneKey = ""

    // The layout returned here is inflated at index 0 of classLiveRoomActualPanel at the end of
    // initViews, and onPostInit is called right after.
    abstract fun getChildLayoutId(): Int
    open fun onPostInit() {}

    override fun getContentLayoutId(): Int = R.layout.class_room_live_activity_layout

    override fun applySystemBarStyle() {
        ImmersionHelper.hideStatusBar(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Get room registration data
        roomRegisterModel = (intent.getSerializableExtra("CLASS_INFO_MODEL") ?: run {
            ToastHelper.getInstance().show("请退出重进")
            finish()
            return
        }) as RoomRegisterModel
        pageSource = intent.getStringExtra("SOUCE_TYPE") ?: ""
        coverUrl = intent.getStringExtra("CLASS_INFO_COVER_URL") ?: ""

        // Back button layout
        val notchHeight = ImmersionHelper.readNotchHeight(this)
        // A non-zero notch height becomes the left margin in pixels (a notch of 80 gives a margin
        // of 80); with no notch the margin is 29dp converted to pixels.
        if (notchHeight != 0) {
            val params = classLiveNewBackBtn.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = ImmersionHelper.readNotchHeight(this)
            classLiveNewBackBtn.layoutParams = params
        } else {
            val params = classLiveNewBackBtn.layoutParams as RelativeLayout.LayoutParams
            params.leftMargin = DisplayUtils.dpToPx(this, 29f)
            classLiveNewBackBtn.layoutParams = params
        }
        // The debounced button exits directly once lessonStarted is true; before that it shows the
        // "continue or exit" dialog.
        classLiveNewBackBtn.setOnClickListener(BackClickListener {
            if (lessonStarted) {
                LessonTracer.logLessonIng("Activity.onBack: class is over")
                exitRoom()
            } else {
                exitTipsDialog.show()
            }
        })

        exitTipsDialog = PlusDialog.Builder(this)
            .setMessage("完成后可以获得更多奖励哦！")
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .hideCloseButton()
            .setConfirmText("继续").setCancelText("退出")
            .setButtonClickListener(object : ButtonClickListener {
                // "Continue" only logs the choice and leaves the lesson running.
                override fun onConfirm() {
                    LessonTracer.logLessonIng("ExitTipsDialog.onAction")
                }

                // "Exit" goes through finishClass, like every other exit path.
                override fun onCancel() {
                    LessonTracer.logLessonIng("ExitTipsDialog.onActionCancel")
                    finishClass()
                }
            })
            .build()

        // Initialize audio evaluator
        val audioListener = object : GameAudioRecorder.GameAudioRecordListener {
            override fun onFinished() {}

            // Each finished segment is sent with its file path plus the baby, system, room and
            // schedule ids from the registration. The score returns through onEvaluationResult.
            override fun onAudioSegment(gameAudioModel: GameAudioModel, filePath: String) {
                presenter.evaluateSingSound(
                    roomRegisterModel.babyId,
                    roomRegisterModel.system_id,
                    gameAudioModel.evaluate_type,
                    gameAudioModel.id,
                    filePath,
                    gameAudioModel.answer_text,
                    roomRegisterModel.room_id,
                    roomRegisterModel.schedule_id,
                    gameAudioModel.wrong_score
                )
            }
        }
        audioEvaluator = GameAudioRecorder(application, audioListener)

        // Over panel button handlers
        newSceneClassOverPanelView.setmINewGameClassOverPanelView(object : NewGameClassOverPanelView.Listener {
            // Both panel buttons end in finishClass; "exit" reaches it through exitRoom.
            override fun onExit() {
                LessonTracer.logLessonIng("OverDialog.onClickBack")
                exitRoom()
            }

            override fun onReport() {
                LessonTracer.logLessonIng("OverDialog.onClickGoToReport")
                finishClass()
            }
        })

        setupCommonUI()
        reportLessonStart()

        // Called before the child layout is inflated, so any download check starts before the
        // subclass setup in onPostInit.
        ResManager.checkAndDownload()

        val childView = View.inflate(this, getChildLayoutId(), null)
        classLiveRoomActualPanel.addView(childView, 0)
        onPostInit()
    }

    // The system back action uses the over panel's visibility rather than lessonStarted. It exits
    // once the result panel is showing and asks first otherwise.
    override fun onClickBackBtn() {
        if (newSceneClassOverPanelView.isShown) {
            LessonTracer.logLessonIng("onClickBack.goBackToHomePage")
            exitRoom()
        } else {
            exitTipsDialog.show()
        }
    }

    open fun setupCommonUI() {
        AppHelper.doNothing()
    }

    // Dismisses any open connect or token dialog and calls showProcessingView again with
    // processingShown cleared.
    open fun resetDialogs() {
        if (connectDialog != null && connectDialog!!.isShowing) {
            connectDialog!!.dismiss()
        }

        if (tokenInvalidDialog != null && tokenInvalidDialog!!.isShowing) {
            tokenInvalidDialog!!.dismiss()
        }

        processingShown = false
        showProcessingView()
    }

    override fun onResume() {
        AppConfig.foreground = true
        GameJsManager.getInstance().sendAppStatus(1)
        // The showing state is read before resetDialogs dismisses everything, so only the token
        // dialog is shown again. An account kicked out while paused stays blocked, while the
        // connect dialog stays closed.
        val kickedOut = tokenInvalidDialog?.isShowing == true
        resetDialogs()
        if (kickedOut) {
            tokenInvalidDialog?.show()
        }
        super.onResume()
        LessonTracer.logLessonIng("Activity.onResume")
    }

    override fun onPause() {
        // Sends status 0, which mirrors the 1 sent in onResume. Any recording in progress is
        // finished so it does not continue in the background.
        GameJsManager.getInstance().sendAppStatus(0)
        if (audioEvaluator != null) {
            audioEvaluator!!.finishRecording()
        }
        super.onPause()
        LessonTracer.logLessonIng("Activity.onPause")
    }

    private fun releaseResources() {
        // Any exception is caught and logged. A failure part way through skips the remaining
        // steps, such as the ClassExitEvent post, but does not stop the caller from finishing.
        try {
            reportLessonEnd()
            AppConfig.foreground = false

            if (audioEvaluator != null) {
                audioEvaluator!!.release()
                audioEvaluator = null
            }

            GameJsManager.getInstance().clearWebView()
            SpeechEvaluator.getInstance().cancel()
            if (lessonFinalModel != null) {
                EventBusHelper.getInstance().post(
                    ClassExitEvent(
                        roomRegisterModel.system_id,
                        roomRegisterModel.course_id,
                        roomRegisterModel.schedule_id,
                        lessonFinalModel!!.star_count
                    )
                )
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    override fun onDestroy() {
        try {
            // Runs releaseResources only if finishClass has not already done so, which leaves
            // audioEvaluator non-null when the activity is destroyed another way.
            if (audioEvaluator != null) {
                releaseResources()
            }
            newSceneClassOverPanelView.stopAnimation()

            LessonTracer.endLessonIngWithUpload("Activity.onDestroy")
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        super.onDestroy()
    }

    // The incoming model is ignored. A new one is built from the session credentials and the
    // registration data, with fixed flags for student client, teacher online and download status,
    // and sent under code "2000001".
    override fun onInit(gameInitModel: GameInitModel) {
        if (isFinishing) return

        val initModel = GameInitModel()
        initModel.access_secret = UserSession.getAccessSecret(this)
        initModel.access_token = UserSession.getAccessToken(this)
        initModel.open_id = roomRegisterModel.open_id
        initModel.preview = false
        initModel.app_dir = roomRegisterModel.app_dir
        initModel.host = roomRegisterModel.host
        initModel.port = roomRegisterModel.port
        initModel.schedule_id = roomRegisterModel.schedule_id
        initModel.course_type = roomRegisterModel.course_type
        initModel.lesson_res_id = roomRegisterModel.lesson_res_id
        initModel.lesson_res_version = roomRegisterModel.lesson_res_version
        initModel.common_version = roomRegisterModel.common_version
        initModel.conf_version = roomRegisterModel.conf_version
        initModel.embed_version = roomRegisterModel.embed_version
        initModel.wg_game_version = roomRegisterModel.wg_game_version
        initModel.system_type = roomRegisterModel.system_type
        initModel.teacher_command_str = roomRegisterModel.teacher_command_str
        initModel.debug = DebugConfig.isDebug()
        initModel.student_client = true
        initModel.teacher_online = 1
        initModel.download_status = 1
        initModel.reward_total = roomRegisterModel.reward_total
        initModel.book_mode = "IMMEDIATE"
        initModel.waiting_game_model = roomRegisterModel.waiting_game_model
        LessonTracer.logLessonIng("gameInit: $initModel")
        GameJsManager.getInstance().sendToGameSimple("2000001", initModel)
    }

    override fun onStart(gameStartModel: GameStartModel) {
        if (isFinishing) return

        // Any connect or token dialog still open is closed on the UI thread once the start
        // callback arrives. The status check below does not change any state.
        runOnUiThread {
            if (connectDialog != null && connectDialog!!.isShowing) {
                connectDialog!!.dismiss()
            }
            if (tokenInvalidDialog != null && tokenInvalidDialog!!.isShowing) {
                tokenInvalidDialog!!.dismiss()
            }

            if (!"3".equals(gameStartModel.status)) {
                TextUtils.isEmpty(gameStartModel.status)
            }
        }
    }

    // Shows the reconnecting dialog, building it only on the first call.
    override fun onRoomStart() {
        if (isFinishing) return

        runOnUiThread {
            if (connectDialog == null) {
                connectDialog = PlusDialog.Builder(this)
                    .setMessage("您的网络开小差了，正在重新连接")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .hideCloseButton()
                    .setConfirmText("退出")
                    .hideCancelButton()
                    .setButtonClickListener(object : ButtonClickListener {
                        override fun onConfirm() {
                            finishClass()
                            LessonTracer.logLessonIng("ConnectDialog.onAction")
                        }

                        override fun onCancel() {
                            LessonTracer.logLessonIng("ConnectDialog.onCancel")
                        }
                    })
                    .build()
            }

            if (connectDialog != null) {
                // The connect error is reported only when the dialog goes from hidden to shown, so
                // repeated calls while it is open report once.
                if (!connectDialog!!.isShowing) {
                    reportGameConnectError()
                }
                connectDialog!!.show()
            }
        }
    }

    override fun onRoomPause() {
        if (isFinishing) return

        // Marks the lesson as started, which changes how the back button behaves, records the
        // finish and asks the presenter to end the course.
        runOnUiThread {
            lessonStarted = true
            reportLessonPause()
            presenter.endCourse(
                roomRegisterModel.system_id,
                roomRegisterModel.course_id,
                roomRegisterModel.babyId,
                roomRegisterModel.schedule_id
            )
        }
    }

    override fun onRoomResume() {
        if (isFinishing) return
        // Posts a TokenInvalidEvent; when the event bus delivers it to onEventMainThread, the same
        // kick-out dialog opens.
        EventBusHelper.getInstance().post(TokenInvalidEvent())
    }

    override fun onEventMainThread(event: TokenInvalidEvent?) {
        LessonTracer.logLessonIng("TokenInvalid: kick out")
        showTokenInvalidDialog()
    }

    // Builds the dialog once and reuses it. Confirming finishes the class, and there is no cancel
    // button. Any error while building or showing it is logged, not thrown.
    open fun showTokenInvalidDialog() {
        runOnUiThread {
            try {
                if (tokenInvalidDialog == null) {
                    tokenInvalidDialog = PlusDialog.Builder(this)
                        .setMessage("您的账号在其他地方登录，如非本人操作，请注意账号安全！")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .hideCloseButton()
                        .setConfirmText("确定")
                        .hideCancelButton()
                        .setButtonClickListener(object : ButtonClickListener {
                            override fun onConfirm() {
                                finishClass()
                            }

                            override fun onCancel() {}
                        })
                        .build()
                }

                if (tokenInvalidDialog != null) {
                    tokenInvalidDialog!!.show()
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    override fun onProcess(gameProcessModel: GameProcessModel) {
        // A null scene leaves the last key unchanged. Otherwise scene_id and step_id are joined
        // into the key used by the exit report.
        val scene = gameProcessModel.scene
        if (scene != null) {
            sceneKey = CourseTracker.joinKey(scene.scene_id, scene.step_id)
        }
    }

    override fun onGameEnd() {}

    override fun onStepChanged(stepId: Int) {
    }

    override fun onAudio(gameAudioModel: GameAudioModel) {
        if (isFinishing) return

        // Type 0 starts a segment; an empty id is logged and ignored, otherwise any current
        // recording is stopped first. Type 1 finishes recording, and any other type is ignored.
        if (gameAudioModel.type == 0) {
            if (TextUtils.isEmpty(gameAudioModel.id)) {
                Logger2.logWarn("游戏端的数据有误，id为空")
            } else {
                audioEvaluator?.stopRecording()
                audioEvaluator?.startRecording(gameAudioModel)
            }
        } else if (gameAudioModel.type == 1) {
            Logger2.logInfo("结束录音了")
            audioEvaluator?.finishRecording()
        }
    }

    override fun onCameraMove(gameCameraMoveModel: GameCameraMoveModel) {
    }

    override fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {
    }

    override fun onStars(arrayList: ArrayList<GameStarModel>) {
    }

    override fun onEvaluationResult(audioId: String, evaluationResuleModel: EvaluationResuleModel) {
        // Hands the score back to the recorder under the audio id that was sent with the segment.
        audioEvaluator?.submitEvaluation(audioId, evaluationResuleModel)
    }

    override fun onCourseEnded(lessonFinal: LessonFinalModel?) {
        // A null result is ignored. Otherwise it is kept for the exit event and shown on the panel
        // with its stars, highest score, score and report URL.
        if (lessonFinal != null) {
            lessonFinalModel = lessonFinal
            newSceneClassOverPanelView.show(
                lessonFinal.star_total,
                lessonFinal.star_count,
                lessonFinal.history_highest,
                lessonFinal.star_increment,
                true,
                lessonFinal.score,
                lessonFinal.report_url
            )
        }
    }

    // ===== Report helpers =====

    private fun reportLessonStart() {
        CourseTracker.reportStartCourse("情景课", roomRegisterModel, pageSource)
    }

    private fun reportLessonEnd() {
        CourseTracker.reportExitCourse("情景课", roomRegisterModel, sceneKey, lessonStarted)
    }

    private fun reportLessonPause() {
        CourseTracker.reportCourseFinish("情景课", roomRegisterModel)
    }

    private fun reportGameConnectError() {
        CourseTracker.reportGameConnectError("情景课", roomRegisterModel)
    }

    private fun exitRoom() {
        finishClass()
    }

    // The game is sent "2000007" before releaseResources calls clearWebView, so the message goes
    // out while the web view is still set. Releasing before finish also leaves audioEvaluator
    // null, so onDestroy skips a second release.
    private fun finishClass() {
        GameJsManager.getInstance().sendToGameSimple("2000007", "")
        releaseResources()
        finish()
    }

    // Passes debounced clicks to the optional lambda; with a null lambda a click does nothing.
    class BackClickListener(private val listener: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            listener?.invoke(v)
        }
    }

}
