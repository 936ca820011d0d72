/*
 * Hosts a summary lesson in a web view: it reads a RoomRegisterModel from the launching intent,
 * loads its online_class_url, and exposes a JS bridge named "ClassRoom" through which the page
 * drives the activity. Page callbacks start and stop recording, play audio, report network status
 * and scene progress, and raise the disconnect, exit or kick-out dialogs. Recorded segments go to
 * the presenter for speech evaluation, and results come back through showEvaluationResult to the
 * recorder. The page is reloaded on every resume and blanked on every pause, and every
 * dialog-driven exit goes through finishLesson, which posts an exit event and reports the exit
 * with the last cached scene key.
 */
package com.valratec.android.classroom.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.api.model.TokenInvalidEvent
import com.evrilin.android.common.h5.webview.HHWebView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.event.EventBusHelper
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.R
import com.valratec.android.classroom.adapter.ClassSummaryRoomJsBridge
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.GameAudioRecorder
import com.valratec.android.classroom.helper.GameJsManager
import com.valratec.android.classroom.helper.GamePlayAudioPlayer
import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GamePlayAudioModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStartModel
import com.valratec.android.classroom.presenter.ClassSummaryPresenter
import com.valratec.android.classroom.view.ClassRoomNetWorkStatusView
import com.valratec.android.classroom.view.DoobyClassWebview
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.events.ClassExitEvent
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.LessonDownloadStatusEvent
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.common.utils.ResManager
import com.valratec.android.common.utils.SpeechEvaluator
import com.valratec.android.common.view.DoobyErrorPageView
import org.greenrobot.eventbus.EventBus

// 小结课
@Route(path = "/biz_classroom/class_room_summary")
class ClassSummaryRoomActivity : BaseBizActivity(), ClassSummaryPresenter.IClassSummaryPresenter,
	ClassSummaryRoomJsBridge.ClassSummaryRoomJsCallback {

	/**
	 * Built at field initialisation with this activity as both context and callback; here it is
	 * only used to submit recorded audio for speech evaluation.
	 */
	private val gameManager: ClassSummaryPresenter = ClassSummaryPresenter(this, this)
	private val webview: DoobyClassWebview by lazy {
		findViewById<DoobyClassWebview>(R.id.webview)
	}
	private val errorPageView: DoobyErrorPageView by lazy {
		findViewById<DoobyErrorPageView>(R.id.errorPageView)
	}
	private val newBackBtn: View by lazy {
		findViewById<View>(R.id.classNewBackBtn)
	}
	/**
	 * Assigned in initViews from the intent extra; every later callback reads lesson identifiers
	 * from it.
	 */
	private lateinit var roomRegisterModel: RoomRegisterModel

	private lateinit var disConnectTipsDialog: PlusDialog
	private lateinit var kickOutTipsDialog: PlusDialog
	private lateinit var exitTipsDialog: PlusDialog
	private lateinit var gameAudioRecordHelper: GameAudioRecorder

	/**
	 * Latest scene/step key reported by the page through onProcess; stays empty until the first
	 * report and is sent with the exit report.
	 */
	private var currentSceneKey: String = ""

	override fun getContentLayoutId(): Int {
		return R.layout.class_room_summary_layout
	}

	/**
	 * 隐藏系统状态栏
	 */
	override fun applySystemBarStyle() {
		ImmersionHelper.hideStatusBar(this)
	}

	/**
	 * Set by the web view error callback and cleared on each reload, so a page-finished event that
	 * follows an error leaves the error page visible.
	 */
	private var hasLoadError: Boolean = false

	override fun initViews(savedInstanceState: Bundle?) {
		// Without the registration model the lesson cannot run, so the user is told to re-enter
		// and setup stops here.
		if (intent.getSerializableExtra("CLASS_INFO_MODEL") == null) {
			ToastHelper.getInstance().show("请退出重进")
			finish()
			return
		}
		roomRegisterModel =
			intent.getSerializableExtra("CLASS_INFO_MODEL") as
				RoomRegisterModel
		// Falls back to an empty string when the extra is absent; it is passed along with the
		// course start report.
		pageSource = intent.getStringExtra("SOUCE_TYPE") ?: ""

		gameAudioRecordHelper = GameAudioRecorder(application, object : GameAudioRecorder.GameAudioRecordListener {
			override fun onFinished() {

			}

			// Each recorded segment is forwarded with the child, course, book and system
			// identifiers so the presenter can evaluate it.
			override fun onAudioSegment(gameAudioModel: GameAudioModel, audioPath: String) {
				gameManager.evaluateSpeech(roomRegisterModel.babyId, gameAudioModel.evaluate_type,
					gameAudioModel.id, audioPath, gameAudioModel.answer_text,
					roomRegisterModel.course_id, gameAudioModel.wrong_score,
					roomRegisterModel.book_id, roomRegisterModel.system_id)
			}
		})

		// On notched screens the back button is pushed right by the notch height; otherwise it
		// gets a fixed 29dp left margin.
		if (ImmersionHelper.readNotchHeight(this) != 0) {
			val layoutParams = newBackBtn.layoutParams as FrameLayout.LayoutParams
			layoutParams.leftMargin = ImmersionHelper.readNotchHeight(this)
			newBackBtn.layoutParams = layoutParams
		} else {
			val layoutParams = newBackBtn.layoutParams as FrameLayout.LayoutParams
			layoutParams.leftMargin = DisplayUtils.dpToPx(this, 29F)
			newBackBtn.layoutParams = layoutParams
		}

		newBackBtn.setOnClickListener(object : DebouncedClickListener() {
			override fun onDebouncedClick(v: View) {
				LessonTracer.logLessonIng("onClickBackBtn")
				onClickBackBtn()
			}
		})

		// Kick-out dialog cannot be dismissed by back or outside touch and has a single confirm
		// button that ends the lesson.
		kickOutTipsDialog = PlusDialog.Builder(this).setMessage(
			"您的账号在其他地方登录，如非本人操作，请注意账号安全！").setCancelable(
			false).setCanceledOnTouchOutside(false).hideCloseButton().setConfirmText(
			"确定").hideCancelButton().setButtonClickListener(object : ButtonClickListener {
			override fun onConfirm() {
				LessonTracer.logLessonIng("KickOutTipsDialog.onAction")
				finishLesson()
			}

			override fun onCancel() {
				LessonTracer.logLessonIng("KickOutTipsDialog.onActionCancel")
			}
		}).build()

		// Roles are inverted here: the confirm button ("继续") only logs and keeps the lesson open,
		// while the cancel button ("退出") finishes it.
		exitTipsDialog = PlusDialog.Builder(this).setMessage("确定退出吗？").setCancelable(
			false).setCanceledOnTouchOutside(false).hideCloseButton().setConfirmText("继续").setCancelText(
			"退出").setButtonClickListener(object : ButtonClickListener {
			override fun onConfirm() {
				LessonTracer.logLessonIng("ExitTipsDialog.onAction")
			}

			override fun onCancel() {
				LessonTracer.logLessonIng("ExitTipsDialog.onActionCancel")
				finishLesson()
			}
		}).build()

		// Its only button exits the lesson; otherwise it stays up until reloadGameUrl or the
		// page's onStart callback dismisses it.
		disConnectTipsDialog = PlusDialog.Builder(this).setMessage(
			"您的网络开小差了，正在重新连接").setCancelable(
			false).setCanceledOnTouchOutside(false).hideCloseButton().setConfirmText(
			"退出").hideCancelButton().setButtonClickListener(object : ButtonClickListener {
			override fun onConfirm() {
				LessonTracer.logLessonIng("ConnectTipsDialog.onAction")
				finishLesson()
			}

			override fun onCancel() {
				LessonTracer.logLessonIng("ConnectTipsDialog.onActionCancel")
			}
		}).build()

		errorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
			override fun onRefresh() {
				reloadGameUrl()
			}
		})

		initAnalytics()
		initWebviewCallbacks()
		GamePlayAudioPlayer.getInstance().initPlayer()
		// Registers this page as the target for messages sent by GameJsManager; onDestroy clears
		// it again.
		GameJsManager.getInstance().setWebView(webview as HHWebView)
		// Despite the name, this only reports the course start to the tracker; no dialog is shown.
		showGameDialog(true)

		// 预加载资源
		ResManager.checkAndDownload()

		// set tracer extra
		var extra = HashMap<String, String>()
		extra.put("online_class_url", roomRegisterModel.online_class_url)
		extra.put("lessonId", roomRegisterModel.course_id)
		extra.put("lessonType", "SUMMARY")
		// Resets the lesson tracer so later log lines carry this lesson's URL, id and type.
		LessonTracer.resetWithExtras("LESSON_ING", extra)
	}

	/**
	 * Posts the exit event, reports the exit with currentSceneKey, clears the login flag and only
	 * then closes the activity.
	 */
	private fun finishLesson() {
		EventBusHelper.getInstance().post(
			ClassExitEvent(roomRegisterModel.system_id, roomRegisterModel.course_id, "", 0))
		showGameDialog(false)
		AppConfig.isLoggedIn = false
		finish()
	}

	override fun onClickBackBtn() {
		exitTipsDialog.show()
	}

	override fun onResume() {
		// Set true on every resume; onPause leaves it set and only finishLesson clears it.
		AppConfig.isLoggedIn = true
		GameJsManager.getInstance().sendAppStatus(1)
		webview.resumeWebView()
		// The page was blanked in onPause, so each resume reloads the lesson URL from the start.
		reloadGameUrl()
		LessonTracer.logLessonIng("Activity.onResume")
		super.onResume()
	}

	override fun onPause() {
		GameJsManager.getInstance().sendAppStatus(0)
		// The app status 0 goes to the page first, then the page is replaced with a blank one so
		// it stops running while paused.
		webview.loadUrl("about:blank")
		webview.pauseWebView()
		findViewById<ClassRoomNetWorkStatusView>(R.id.classSummaryNetworkStatusView)
			.hide()
		LessonTracer.logLessonIng("Activity.onPause")
		super.onPause()
	}

	override fun onDestroy() {
		// Any exception is logged and super.onDestroy still runs, but a throwing call skips the
		// releases that follow it.
		try {
			gameAudioRecordHelper.release()
			GameJsManager.getInstance().clearWebView()
			GamePlayAudioPlayer.getInstance().release()
			webview.releaseWebView()
			SpeechEvaluator.getInstance().cancel()
			LessonTracer.logLessonIng("Activity.onDestroy")
		} catch (e: Exception) {
			Logger2.logError(e)
		}
		super.onDestroy()
	}

	/**
	 * Shared by onResume and the error page's refresh: it dismisses the disconnect dialog,
	 * announces the URL load, reloads the page, clears the error flag and shows progress.
	 */
	private fun reloadGameUrl() {
		disConnectTipsDialog.dismiss()
		EventBus.getDefault()
			.post(LessonDownloadStatusEvent("URL_LOADED"))

		webview.loadUrl(roomRegisterModel.online_class_url)

		LessonTracer.logLessonIng("loadGameUrl: " + roomRegisterModel.online_class_url)

		hasLoadError = false

		showProcessingView()
	}

	private fun initAnalytics() {
		AppHelper.doNothing()
	}

	private fun initWebviewCallbacks() {
		webview.setmIOnPageFinished(object : HHWebView.PageFinishedListener {
			override fun onPageFinished() {
				// Hide the error page only when no error arrived since the last reload; progress
				// is hidden either way.
				if (!hasLoadError) {
					errorPageView.hideError()
				}
				hideProcessingView()
			}
		})
		webview.setmIOnError(object : HHWebView.ErrorListener {
			override fun onError() {
				hasLoadError = true
				errorPageView.showErrorPage()
			}
		})

		// The page calls back into this activity through the object registered under the name
		// "ClassRoom".
		webview.addJsInterface(ClassSummaryRoomJsBridge(this), "ClassRoom")
	}

	/********************以下为 JS 交互回调*********************/

	override fun showEvaluationResult(id: String, evaluationResuleModel: EvaluationResuleModel) {
		gameAudioRecordHelper.submitEvaluation(id, evaluationResuleModel)
	}

	/**
	 * The incoming model is ignored; a fresh one is filled from the session credentials and the
	 * registration model and sent back under message code "2000001".
	 */
	override fun onInit(gameInitModel: GameInitModel) {
		val model = GameInitModel()
		model.access_secret = UserSession.getAccessSecret(this@ClassSummaryRoomActivity)
		model.access_token = UserSession.getAccessToken(this@ClassSummaryRoomActivity)
		model.open_id = roomRegisterModel.open_id
		model.book_id = roomRegisterModel.book_id
		model.host = roomRegisterModel.host
		model.port = roomRegisterModel.port
		model.schedule_id = roomRegisterModel.schedule_id
		model.app_dir = roomRegisterModel.app_dir
		model.lesson_id = roomRegisterModel.course_id
		model.course_type = roomRegisterModel.course_type
		model.lesson_res_id = roomRegisterModel.lesson_res_id
		model.lesson_res_version = roomRegisterModel.lesson_res_version
		model.common_version = roomRegisterModel.common_version
		model.conf_version = roomRegisterModel.conf_version
		model.embed_version = roomRegisterModel.embed_version
		model.preview = false
		model.system_type = roomRegisterModel.system_type
		model.reward_total = roomRegisterModel.reward_total
		model.debug = DebugConfig.isDebug()

		LessonTracer.logLessonIng("gameInit: " + model)
		GameJsManager.getInstance().sendToGameSimple("2000001", model)
	}

	override fun onStart(gameStartModel: GameStartModel) {
		// Callbacks are skipped once the activity is finishing; dialog work is posted to the UI
		// thread because bridge calls may arrive on another thread.
		if (isFinishing) return
		runOnUiThread { disConnectTipsDialog.dismiss() }
	}

	/**
	 * Logged as a game exit, this opens the same exit confirmation as the back button.
	 */
	override fun onSpellBegin() {
		if (isFinishing) return

		LessonTracer.logLessonIng("gameExit")

		runOnUiThread {
			onClickBackBtn()
		}
	}

	override fun onSpellPause() {
		if (isFinishing) return

		LessonTracer.logLessonIng("gameConnectError")

		runOnUiThread {
			// The connection error is reported only when the dialog is not already showing, so
			// repeated notifications during one outage report once.
			if (!disConnectTipsDialog.isShowing) {
				CourseTracker.reportGameConnectError("小结课", roomRegisterModel)
			}
			disConnectTipsDialog.show()
		}
	}

	/**
	 * Logged as a kick-out; it posts TokenInvalidEvent, and onEventMainThread shows the kick-out
	 * dialog when that event is delivered here.
	 */
	override fun onSummaryPause() {
		if (isFinishing) return

		LessonTracer.logLessonIng("gameKickout")

		EventBusHelper.getInstance().post(TokenInvalidEvent())
	}

	override fun onEventMainThread(tokenInvalidEvent: TokenInvalidEvent?) {
		showKickOutDialog()
	}

	private fun showKickOutDialog() {
		runOnUiThread {
			try {
				LessonTracer.logLessonIng("kickout")
				kickOutTipsDialog.show()
				// The page is blanked after the dialog appears so the lesson stops behind it.
				webview.loadUrl("about:blank")
			} catch (e: Exception) {
				Logger2.logError(e)
			}
		}
	}

	override fun onAudio(gameAudioModel: GameAudioModel) {
		if (isFinishing) return

		// 发起请求前检测
		if (!gameAudioRecordHelper.isRequestAllowed(gameAudioModel)) {
			return
		}

		// Type 0 starts a recording and needs a non-empty id, and any current recording is stopped
		// first; type 1 finishes the recording; other types are ignored.
		if (gameAudioModel.type == 0) {
			if (TextUtils.isEmpty(gameAudioModel.id)) {
				Logger2.logWarn("游戏端的数据有误，id为空")
				return
			}

			gameAudioRecordHelper.stopRecording()
			gameAudioRecordHelper.startRecording(gameAudioModel)
		} else if (gameAudioModel.type == 1) {
			Logger2.logInfo("结束录音了")
			gameAudioRecordHelper.finishRecording()
		}
	}

	override fun onPlayAudio(gamePlayAudioModel: GamePlayAudioModel) {
		if (isFinishing) return

		// Type 0 plays the described audio and type 1 stops playback; any other type does nothing.
		if (gamePlayAudioModel.type == 0) {
			GamePlayAudioPlayer.getInstance().play(application, gamePlayAudioModel)
		} else if (gamePlayAudioModel.type == 1) {
			GamePlayAudioPlayer.getInstance().stop()
		}
	}

	/**
	 * Unlike the other callbacks this runs even while finishing, pushing the status to the network
	 * status view on the UI thread.
	 */
	override fun onStepChanged(status: Int) {
		runOnUiThread {
			findViewById<ClassRoomNetWorkStatusView>(R.id.classSummaryNetworkStatusView)
				.setNetWorkStatus(status)
		}
	}

	override fun onProcess(gameProcessModel: GameProcessModel) {
		// scene step 信息，目前只用来，游戏结束时，上报数据打点。
		val sceneModel = gameProcessModel.scene
		// A process update without a scene keeps the previous key, so only the newest scene/step
		// is cached.
		if (sceneModel != null) {
			// 缓存最新一条，只有一条即可。
			currentSceneKey = CourseTracker.joinKey(sceneModel.scene_id,
				sceneModel.step_id)
		}
	}

	/**
	 * True reports the course start with pageSource; false reports the exit with the cached scene
	 * key.
	 */
	private fun showGameDialog(show: Boolean) {
		if (show) {
			CourseTracker.reportStartCourse("小结课", roomRegisterModel,
				pageSource)
		} else {
			CourseTracker.reportExitCourse("小结课", roomRegisterModel,
				currentSceneKey)
		}
	}

}
