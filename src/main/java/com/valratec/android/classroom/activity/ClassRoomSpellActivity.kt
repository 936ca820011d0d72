/*
 * Runs a lesson as a web page in a WebView and links the page to native audio recording, camera,
 * gesture capture and cartoon video panels. initViews reads the RoomRegisterModel from the intent,
 * builds the dialogs, scales the panel and registers the JS bridge; onResume then loads
 * online_class_url unless halfWay or classOver is set. The page calls in through the
 * ClassSpellRoomJsCallback methods, and ClassRoomSpellPresenter answers through the SpellCallback
 * methods, whose results go back to the game via GameJsManager.sendToGameSimple or to the
 * recorder. The lateinit fields (the model, the recorder, the timer and the four dialogs) are only
 * assigned in initViews, so every later callback depends on it having run to completion.
 */
package com.valratec.android.classroom.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.api.model.TokenInvalidEvent
import com.evrilin.android.common.h5.webview.HHWebView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.CloseListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.event.EventBusHelper
import com.valratec.android.classroom.R
import com.valratec.android.classroom.adapter.ClassSpellRoomJsBridge
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.GameAudioRecorder
import com.valratec.android.classroom.helper.GameJsManager
import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameCameraPositionModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameCoverModel
import com.valratec.android.classroom.model.GameGestureModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GameProcessModel
import com.valratec.android.classroom.model.GameStartModel
import com.valratec.android.classroom.model.GestureResult
import com.valratec.android.classroom.presenter.ClassRoomSpellPresenter
import com.valratec.android.classroom.view.ClassRoomNetWorkStatusView
import com.valratec.android.classroom.view.DoobyClassWebview
import com.valratec.android.classroom.view.GameCameraPanel
import com.valratec.android.classroom.view.GameCartoonVideoPanel
import com.valratec.android.classroom.view.NewGameClassOverPanelView
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.LessonDownloadStatusEvent
import com.valratec.android.common.model.LessonFinalModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.common.utils.ResManager
import com.valratec.android.common.utils.SpeechEvaluator
import com.valratec.android.common.view.DoobyErrorPageView
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

/**
 * The class registers under this ARouter path and implements both the bridge callback and the
 * presenter callback, so page events and server results all arrive on this one instance.
 */
@Route(path = "/biz_classroom/class_room_spell")
class ClassRoomSpellActivity : BaseBizActivity(), ClassSpellRoomJsBridge.ClassSpellRoomJsCallback,
  ClassRoomSpellPresenter.SpellCallback {

  /**
   * designWidth and designHeight are a portrait design size; scalePanel uses their ratio,
   * 1334/750, to fit the panel to the screen.
   */
  private val designWidth = 750
  private val designHeight = 1334

  /**
   * Each view is looked up lazily on first access, so none of these may be touched before the
   * content layout is set.
   */
  private val webview by lazy<DoobyClassWebview> { findViewById(R.id.webview) }
  private val newBackBtn by lazy<View> { findViewById(R.id.classNewBackBtn) }
  private val gameOverPanel by lazy<NewGameClassOverPanelView> {
    findViewById(R.id.newGameClassOverPanelView)
  }
  private val cameraPanel by lazy<GameCameraPanel> { findViewById(R.id.gameCameraPanel) }
  private val cartoonPanel by lazy<GameCartoonVideoPanel> { findViewById(R.id.gameCartoonVideoPanel) }
  private val spellPanel by lazy<RelativeLayout> { findViewById(R.id.spellClassPanel) }
  private val errorPage by lazy<DoobyErrorPageView> { findViewById(R.id.errorPageView) }

  /**
   * Created in initViews; onDestroy releases it inside a try block, so a failed release is logged
   * instead of thrown.
   */
  private lateinit var audioRecordHelper: GameAudioRecorder
  private lateinit var roomRegisterModel: RoomRegisterModel
  /**
   * Set by scalePanel and handed to cameraPanel.setScale.
   */
  private var panelWidth = 0f
  private var panelHeight = 0f
  /**
   * A cancelled java.util.Timer cannot be rescheduled, so onGesture creates a new Timer for every
   * gesture request.
   */
  private lateinit var gestureApiTimer: Timer

  /**
   * The presenter receives this activity twice, once as the first argument and once as its
   * SpellCallback.
   */
  private val classRoomPresenter = ClassRoomSpellPresenter(this, this)
  /**
   * Lazy, so the bridge is built when bindWebview first registers it.
   */
  private val jsApi by lazy { ClassSpellRoomJsBridge(this) }

  /**
   * While true, the user still has to choose in classEnterTipsDialog, and onResume will not load
   * the page.
   */
  private var halfWay = false

  override fun getContentLayoutId() = R.layout.class_room_spell_activity_layout

  override fun initViews(bundle: Bundle?) {
    // Without the model extra the activity shows a toast and finishes before any lateinit field is
    // assigned.
    if (intent.getSerializableExtra("CLASS_INFO_MODEL") == null) {
      ToastHelper.getInstance().show("请退出重进")
      finish()
      return
    }
    roomRegisterModel =
      intent.getSerializableExtra("CLASS_INFO_MODEL") as RoomRegisterModel

    // The key is read exactly as spelled; a missing value becomes an empty pageSource, which
    // reportLessonStatus(true) passes to the tracker.
    val sourceType = intent.getStringExtra("SOUCE_TYPE")
    pageSource = sourceType ?: ""

    // The error page's refresh action runs the same load path as a normal start, so loadError is
    // reset first.
    errorPage.setOnClickRefresh { loadClassPage() }

    // The back button's left margin is the notch height when one is reported; otherwise it is a
    // fixed 29dp.
    if (ImmersionHelper.readNotchHeight(this) != 0) {
      val lp = newBackBtn.layoutParams as RelativeLayout.LayoutParams
      lp.leftMargin = ImmersionHelper.readNotchHeight(this)
      newBackBtn.layoutParams = lp
    } else {
      val lp = newBackBtn.layoutParams as RelativeLayout.LayoutParams
      lp.leftMargin = DisplayUtils.dpToPx(this, 29f)
      newBackBtn.layoutParams = lp
    }

    // BackClickListener debounces taps, so a quick double tap opens the exit dialog only once.
    newBackBtn.setOnClickListener(BackClickListener { v: View ->
      LessonTracer.logLessonIng("onClickBackBtn")
      onClickBackBtn()
    })

    // Each finished audio segment file goes to evaluateSpeech together with ids from
    // roomRegisterModel; the result comes back in onEvaluationResult, which hands it to the
    // recorder.
    audioRecordHelper = GameAudioRecorder(application, object : GameAudioRecorder.GameAudioRecordListener {
      override fun onAudioSegment(audioModel: GameAudioModel, path: String) {
        classRoomPresenter.evaluateSpeech(
          roomRegisterModel.babyId,
          audioModel.evaluate_type,
          audioModel.id,
          path,
          audioModel.answer_text,
          roomRegisterModel.course_id,
          audioModel.wrong_score,
          roomRegisterModel.book_id,
          roomRegisterModel.system_id
        )
      }

      override fun onFinished() {}
    })

    // In the exit dialog the confirm button only logs and keeps the lesson running; the cancel
    // button leaves through releaseAndFinish.
    exitTipsDialog = PlusDialog.Builder(this)
      .setMessage("确定退出吗？").setCancelable(false).setCanceledOnTouchOutside(false)
      .hideCloseButton().setConfirmText("继续").setCancelText("退出")
      .setButtonClickListener(object : ButtonClickListener {
        override fun onConfirm() {
          LessonTracer.logLessonIng("ExitTipsDialog.onAction")
        }

        override fun onCancel() {
          releaseAndFinish()
          LessonTracer.logLessonIng("ExitTipsDialog.onCancel")
        }
      }).build()

    // Continuing or closing this dialog clears halfWay and loads the page. Starting over instead
    // re-registers the room, and the answer comes back in onRoomRegistered.
    classEnterTipsDialog = PlusDialog.Builder(this)
      .setMessage("上次还未结束，是否继续？").setCancelable(false).setCanceledOnTouchOutside(false)
      .hideCloseButton().setConfirmText("继续").setCancelText("重新开始")
      .setButtonClickListener(object : ButtonClickListener {
        override fun onConfirm() {
          LessonTracer.logLessonIng("ClassContinueDialog.onAction")
          halfWay = false
          loadClassPage()
        }

        override fun onCancel() {
          LessonTracer.logLessonIng("ClassContinueDialog.onActionCancel")
          // 重新注册课程
          classRoomPresenter.registerRoom(
            roomRegisterModel.course_id,
            roomRegisterModel.system_id,
            roomRegisterModel.babyId
          )
        }
      })
      .setCloseListener(object : CloseListener {
        override fun onClose() {
          halfWay = false
          loadClassPage()
        }
      })
      .build()

    // This dialog has a single button, which exits. loadClassPage and onStart dismiss it when the
    // connection is back.
    classDisconnectTipsDialog = PlusDialog.Builder(this)
      .setMessage("您的网络开小差了，正在重新连接").setCancelable(false)
      .setCanceledOnTouchOutside(false).hideCloseButton().setConfirmText("退出")
      .hideCancelButton().setButtonClickListener(object : ButtonClickListener {
        override fun onConfirm() {
          LessonTracer.logLessonIng("ClassDisConnectTipsDialog.onAction")
          releaseAndFinish()
        }

        override fun onCancel() {}
      }).build()

    // The kick-out dialog is shown by kickOut, and its only button ends the lesson.
    classKickOutTipsDialog = PlusDialog.Builder(this)
      .setMessage("您的账号在其他地方登录，如非本人操作，请注意账号安全！")
      .setCancelable(false).setCanceledOnTouchOutside(false).hideCloseButton()
      .setConfirmText("确定").hideCancelButton()
      .setButtonClickListener(object : ButtonClickListener {
        override fun onConfirm() {
          LessonTracer.logLessonIng("ClassKickOutTipsDialog.onAction")
          releaseAndFinish()
        }

        override fun onCancel() {}
      }).build()

    // An initial Timer exists so that cancelGestureTimer always has an object to cancel, even in
    // onPause before any gesture was requested.
    gestureApiTimer = Timer()
    // The game-over panel's exit path ends the lesson the same way as the exit dialog.
    gameOverPanel.setmINewGameClassOverPanelView(object : NewGameClassOverPanelView.Listener {
      override fun onExit() {
        LessonTracer.logLessonIng("NewGameClassOverPanelView.onClickBack")
        releaseAndFinish()
      }

      override fun onReport() {
      }
    })

    initLessonEngine()
    scalePanel()
    // The JS interface has to be added before loadUrl runs, because a WebView exposes it only to
    // pages loaded after the call.
    bindWebview()

    // GameJsManager is a shared singleton, and sendToGameSimple reaches the page through this
    // WebView; onDestroy clears it again.
    GameJsManager.getInstance().setWebView(webview)

    // A lesson left halfway shows the continue dialog, and loading waits for the user's choice.
    halfWay = roomRegisterModel.half_way
    if (halfWay) {
      classEnterTipsDialog.show()
    }

    // Reports the start of the lesson with pageSource; releaseAndFinish reports the matching exit.
    reportLessonStatus(true)

    val extra = HashMap<String, String>(2)
    extra["online_class_url"] = roomRegisterModel.online_class_url
    extra["lessonId"] = roomRegisterModel.course_id
    extra["lessonType"] = "PHONICS"
    // Resets the lesson trace under LESSON_DOWNLOAD, tagged with the URL, the course id and the
    // lesson type.
    LessonTracer.resetWithExtras("LESSON_DOWNLOAD", extra)
    ResManager.resetLessonList()

    // In debug mode a panel of buttons appears. Each button parses a fixed JSON payload into the
    // model type that the bridge method expects and calls that method directly.
    if (DebugConfig.isDebugMode()) {
      findViewById<LinearLayout>(R.id.ll_debug).visibility = View.VISIBLE
      findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
      findViewById<Button>(R.id.btn_hide).setOnClickListener {
        // Toggles the debug content area between shown and hidden.
        if (findViewById<LinearLayout>(R.id.ll_content).visibility == View.VISIBLE) {
          findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
        } else {
          findViewById<LinearLayout>(R.id.ll_content).visibility = View.VISIBLE
        }
      }

      findViewById<Button>(R.id.btn_audio).setOnClickListener {
        val test = "{\"code\":0,\"msg\":\"\",\"protocol\":\"2010003\",\"data\":{\"type\":0,\"totalTime\":5,\"intervalTime\":1,\"id\":\"1627391816661\",\"answer_text\":\"morning\",\"wrong_score\":0.65,\"evaluate_type\":0}}"
        // The TypeToken keeps the generic argument, so response.data comes back as a
        // GameAudioModel and not as a generic map.
        val response: BaseJsResponse<GameAudioModel> =
          JsonParser.fromJson(test, object : TypeToken<BaseJsResponse<GameAudioModel?>?>() {}.type)
        val model = response.data
        jsApi.onAudioRecord(model)
      }

      findViewById<Button>(R.id.btn_cartoon).setOnClickListener {
        val test = "{\"code\":0,\"msg\":\"\",\"data\":" +
          "{\"videoUrl\":\"https:\\/\\/cdn.example\\/talent-course\\/asset\\/zh-cn\\/situational\\/r22335-20210305171519\\/LV01_001\\/story1\\/video\\/1\$.mp4\",\"videoEndTime\":0,\"timeStamp\":1628153523134,\"endType\":3,\"x\":0,\"y\":0,\"width\":1024,\"height\":768,\"screenshotType\":-1,\"coverImgUrl\":\"\"}}"
        val response: BaseJsResponse<GameCartoonVideoModel> =
          JsonParser.fromJson(test, object : TypeToken<BaseJsResponse<GameCartoonVideoModel?>?>() {}.type)
        val model = response.data
        jsApi.onCartoonVideo(model)
      }

      findViewById<Button>(R.id.btn_gesture).setOnClickListener {
        val test = " {\"code\":0,\"msg\":\"\",\"protocol\":\"2020008\",\"data\":{\"gestureType\":1,\"gestureId\":\"1627545382485\",\"gestureTime\":5,\"gestureInterval\":1,\"gestureWord\":\"test\",\"m_uniqueId\":null}}"
        val response: BaseJsResponse<GameGestureModel> =
          JsonParser.fromJson(test, object : TypeToken<BaseJsResponse<GameGestureModel?>?>() {}.type)
        val model = response.data
        jsApi.onGesture(model)
      }

      findViewById<Button>(R.id.btn_finish).setOnClickListener {
        // Calls the bridge's course-end entry point with no payload.
        jsApi.onCourseEnd()
      }
    }
  }

  /**
   * onPause loads about:blank, so each resume reloads the lesson URL from the start unless halfWay
   * or classOver is set.
   */
  override fun onResume() {
    AppConfig.isLoggedIn = true
    GameJsManager.getInstance().sendAppStatus(1)
    webview.resumeWebView()
    if (!halfWay && !classOver) {
      loadClassPage()
    }
    super.onResume()
    LessonTracer.logLessonIng("Activity.onResume")
  }

  /**
   * Tears down everything that is active while the app is in the background: it tells the game the
   * status is 0, blanks the page, resets the video, removes the camera view, hides the network
   * view and stops gesture uploads.
   */
  override fun onPause() {
    GameJsManager.getInstance().sendAppStatus(0)
    webview.loadUrl("about:blank")
    webview.pauseWebView()
    cartoonPanel.resetPlayer()
    cameraPanel.removeCameraView()
    findViewById<ClassRoomNetWorkStatusView>(R.id.classSpellNetworkStatusView).hide()
    cancelGestureTimer()
    super.onPause()
    LessonTracer.logLessonIng("Activity.onPause")
  }

  /**
   * The releases share one try block, so the first one that throws skips the rest; the error is
   * logged and super.onDestroy still runs.
   */
  override fun onDestroy() {
    try {
      audioRecordHelper.release()
      cartoonPanel.release()
      GameJsManager.getInstance().clearWebView()
      webview.releaseWebView()
      cameraPanel.stopCamera()
      SpeechEvaluator.getInstance().cancel()
      gameOverPanel.stopAnimation()
      LessonTracer.endLessonIngWithUpload("Activity.onDestroy")
    } catch (e: Exception) {
      Logger2.logError(e)
    }
    super.onDestroy()
  }

  /**
   * Reports the exit with the last sceneStep and classOver, then clears AppConfig.isLoggedIn
   * before finishing.
   */
  private fun releaseAndFinish() {
    reportLessonStatus(false)
    // 退课逻辑
    AppConfig.isLoggedIn = false
    finish()
  }

  override fun applySystemBarStyle() {
    ImmersionHelper.hideStatusBar(this)
  }

  private fun initLessonEngine() {
    AppHelper.doNothing()
  }

  // 按设计尺寸比例缩放课程面板，超出屏幕时以屏幕为准
  private fun scalePanel() {
    // panelHeight follows the screen width and panelWidth follows the 1334 side. For example, with
    // a 1080x1920 screen: 1080*1334/750 = 1920.96, which is larger than 1920, so the width is
    // capped at 1920 and the height becomes 1920*750/1334 = 1079.46, giving a 1920x1079 panel.
    val screenWidth = DisplayUtils.getScreenWidth(this)
    val screenHeight = DisplayUtils.getScreenHeight(this)
    panelHeight = screenWidth.toFloat()
    // screenWidth * designHeight is multiplied as Int; only the division is done in Float.
    panelWidth = (screenWidth * designHeight / designWidth.toFloat())
    if (panelWidth > screenHeight) {
      panelWidth = screenHeight.toFloat()
      panelHeight = (screenHeight * designWidth / designHeight.toFloat())
    }
    spellPanel.layoutParams.width = panelWidth.toInt()
    spellPanel.layoutParams.height = panelHeight.toInt()
    cameraPanel.setScale(panelWidth, panelHeight)
  }

  private fun bindWebview() {
    // The error page is hidden only when no load error was flagged, but the processing spinner is
    // hidden on every page finish.
    webview.setmIOnPageFinished(object : HHWebView.PageFinishedListener {
      override fun onPageFinished() {
        if (!loadError) {
          errorPage.hideError()
        }
        hideProcessingView()
      }
    })
    webview.setmIOnError(object : HHWebView.ErrorListener {
      // loadError stays true until the next loadClassPage, so a later page-finished event leaves
      // the error page visible.
      override fun onError() {
        loadError = true
        errorPage.showErrorPage()
      }
    })
    // Page scripts reach the bridge under the global name ClassRoom.
    webview.addJavascriptInterface(jsApi, "ClassRoom")
  }

  /**
   * Each load first dismisses the disconnect and kick-out dialogs and clears loadError, then posts
   * URL_LOADED and shows the processing view until onPageFinished.
   */
  private fun loadClassPage() {
    classDisconnectTipsDialog.dismiss()
    classKickOutTipsDialog.dismiss()
    loadError = false
    LessonTracer.logLessonIng("loadUrl: " + roomRegisterModel.online_class_url)
    EventBus.getDefault().post(LessonDownloadStatusEvent("URL_LOADED"))
    webview.loadUrl(roomRegisterModel.online_class_url)
    showProcessingView()
  }

  override fun onEvaluationResult(audioId: String, evaluationResuleModel: EvaluationResuleModel) {
    // The recorder matches the score to its pending request by audioId.
    audioRecordHelper.submitEvaluation(audioId, evaluationResuleModel)
  }

  /**
   * The pass/fail result becomes a score of 1 or 0 and is sent under protocol 2020008, the same
   * protocol the debug gesture payload carries.
   */
  override fun onGestureResult(gestureId: String, gestureResult: GestureResult) {
    val model = GameGestureModel()
    model.score = if (gestureResult.pass) 1f else 0f
    model.gestureId = gestureId
    GameJsManager.getInstance().sendToGameSimple("2020008", model)
  }

  override fun onLessonFinal(spellClassOverModel: LessonFinalModel) {
    gameOverPanel.show(
      spellClassOverModel.star_total, spellClassOverModel.star_count,
      spellClassOverModel.history_highest, spellClassOverModel.star_increment
    )
  }

  /**
   * Set once the game reports the end in onSpellResume. It stops onResume from reloading the page
   * and is included in the exit report.
   */
  private var classOver = false

  /**
   * A new registration keeps the old babyId, replaces the model and loads the page. A null result
   * shows the continue dialog again so the user can choose again.
   */
  override fun onRoomRegistered(newModel: RoomRegisterModel?) {
    if (newModel != null) {
      newModel.babyId = roomRegisterModel.babyId
      roomRegisterModel = newModel
      halfWay = false
      loadClassPage()
    } else {
      classEnterTipsDialog.show()
    }
  }

  /**
   * Sizes both panels to the game's design size, then answers under 2000001 with a fresh
   * GameInitModel built from session credentials and roomRegisterModel fields.
   */
  override fun onInit(gameInitModel: GameInitModel) {
    cartoonPanel.setDesignSize(gameInitModel.gameWidth, gameInitModel.gameHeight)
    cameraPanel.setDesignSize(gameInitModel.gameWidth, gameInitModel.gameHeight)

    val spellInitModel = GameInitModel()
    spellInitModel.access_secret = UserSession.getAccessSecret(this)
    spellInitModel.access_token = UserSession.getAccessToken(this)
    spellInitModel.open_id = roomRegisterModel.open_id
    spellInitModel.preview = false
    spellInitModel.app_dir = roomRegisterModel.app_dir
    spellInitModel.host = roomRegisterModel.host
    spellInitModel.book_id = roomRegisterModel.book_id
    spellInitModel.lesson_id = roomRegisterModel.course_id
    spellInitModel.port = roomRegisterModel.port
    spellInitModel.schedule_id = roomRegisterModel.schedule_id
    spellInitModel.course_type = roomRegisterModel.course_type
    spellInitModel.lesson_res_id = roomRegisterModel.lesson_res_id
    spellInitModel.lesson_res_version = roomRegisterModel.lesson_res_version
    spellInitModel.common_version = roomRegisterModel.common_version
    spellInitModel.conf_version = roomRegisterModel.conf_version
    spellInitModel.embed_version = roomRegisterModel.embed_version
    spellInitModel.system_type = roomRegisterModel.system_type
    spellInitModel.reward_total = roomRegisterModel.reward_total
    spellInitModel.debug = DebugConfig.isDebugMode()

    LessonTracer.logLessonIng("gameInit: $spellInitModel")
    GameJsManager.getInstance().sendToGameSimple("2000001", spellInitModel)
  }

  /**
   * Bridge callbacks may run off the main thread, so view work is posted with runOnUiThread after
   * the isFinishing check.
   */
  override fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {
    if (isFinishing) {
      return
    }
    runOnUiThread { cartoonPanel.play(gameCartoonVideoModel) }
  }

  /**
   * Holds the latest scene/step key from onProcess; a process message without a scene leaves the
   * old key, which goes into the exit report.
   */
  private var sceneStep = ""
  override fun onProcess(gameProcessModel: GameProcessModel) {
    val scene = gameProcessModel.scene
    if (scene != null) {
      sceneStep = CourseTracker.joinKey(scene.scene_id, scene.step_id)
    }
  }

  /**
   * Posts a TokenInvalidEvent, the same event type that onEventMainThread handles by calling
   * kickOut.
   */
  override fun onSpellBegin() {
    if (isFinishing) {
      return
    }
    EventBusHelper.getInstance().post(TokenInvalidEvent())
  }

  /**
   * Opens the same exit dialog as the back button, on the UI thread.
   */
  override fun onSpellPause() {
    if (isFinishing) {
      return
    }
    runOnUiThread { onClickBackBtn() }
  }

  /**
   * Passes the step value straight to the network status view. Unlike the other callbacks, it has
   * no isFinishing check.
   */
  override fun onStepChanged(step: Int) {
    runOnUiThread {
      findViewById<ClassRoomNetWorkStatusView>(R.id.classSpellNetworkStatusView).setNetWorkStatus(
        step
      )
    }
  }

  /**
   * Wraps a plain lambda so it can be used where a DebouncedClickListener is required.
   */
  private class BackClickListener(click: (View) -> Unit) : DebouncedClickListener() {
    private val callback: (View) -> Unit = {
      click(it)
    }

    override fun onDebouncedClick(v: View) {
      callback(v)
    }

  }

  override fun onClickBackBtn() {
    LessonTracer.logLessonIng("ExitTipsDialog.show()")
    exitTipsDialog.show()
  }

  /**
   * A start message from the game dismisses the disconnect dialog.
   */
  override fun onStart(gameStartModel: GameStartModel) {
    if (isFinishing) {
      return
    }
    runOnUiThread { classDisconnectTipsDialog.dismiss() }
  }

  /**
   * Marks the class as over, reports the course finish, blanks the page, removes the camera and
   * asks the presenter to end the course with the schedule id.
   */
  override fun onSpellResume() {
    if (isFinishing) {
      return
    }
    runOnUiThread {
      classOver = true
      reportClassEnter()
      webview.loadUrl("about:blank")
      cameraPanel.removeCameraView()
      classRoomPresenter.endCourse(
        roomRegisterModel.system_id,
        roomRegisterModel.course_id,
        roomRegisterModel.babyId,
        roomRegisterModel.schedule_id
      )
    }
  }

  /**
   * The connect error is reported only when the dialog is not already showing, so repeated calls
   * while it is open are reported once.
   */
  override fun onSpellFinish() {
    if (isFinishing) {
      return
    }
    runOnUiThread {
      if (!classDisconnectTipsDialog.isShowing) {
        CourseTracker.reportGameConnectError("自然拼读课", roomRegisterModel)
      }
      classDisconnectTipsDialog.show()
    }
  }

  /**
   * Requests the recorder refuses are dropped. Type 0 stops any current recording and starts a new
   * one, but only when it has a non-empty id; type 1 finishes recording; any other type is
   * ignored.
   */
  override fun onAudio(gameAudioModel: GameAudioModel) {
    if (isFinishing) {
      return
    }
    if (!audioRecordHelper.isRequestAllowed(gameAudioModel)) {
      return
    }
    if (gameAudioModel.type == 0) {
      if (TextUtils.isEmpty(gameAudioModel.id)) {
        LessonTracer.logLessonIng("gameRecordAudio: id为空")
        Logger2.logWarn("游戏端的数据有误，id为空")
        return
      }
      audioRecordHelper.stopRecording()
      audioRecordHelper.startRecording(gameAudioModel)
    } else if (gameAudioModel.type == 1) {
      Logger2.logInfo("结束录音了")
      audioRecordHelper.finishRecording()
    }
  }

  /**
   * Camera type 1 moves the camera view and type 0 removes it; other values do nothing.
   */
  override fun onCameraPosition(gameCameraPositionModel: GameCameraPositionModel) {
    if (isFinishing) {
      return
    }
    runOnUiThread {
      if (gameCameraPositionModel.cameraType == 1) {
        cameraPanel.updateCameraPosition(gameCameraPositionModel)
      } else if (gameCameraPositionModel.cameraType == 0) {
        cameraPanel.removeCameraView()
      }
    }
  }

  /**
   * With the debug payload's gestureInterval of 1 and gestureTime of 5, apiInterval is 1000 ms and
   * totalApiCount is 5. Snapshots are uploaded at 1 s, 2 s and so on up to 5 s, and the sixth tick
   * cancels the timer.
   */
  override fun onGesture(gameGestureModel: GameGestureModel) {
    if (isFinishing) {
      return
    }
    if (gameGestureModel.gestureType == 1) {
      val apiInterval = (gameGestureModel.gestureInterval * 1000).toLong()
      var totalApiCount = (gameGestureModel.gestureTime / gameGestureModel.gestureInterval).toInt()
      var currentApiCount = 0
      // The previous Timer is cancelled before a new one replaces the field.
      cancelGestureTimer()
      gestureApiTimer = Timer()
      gestureApiTimer.schedule(object : TimerTask() {
        // This runs on the Timer's own thread, and currentApiCount lives in the closure, so each
        // gesture request counts from zero.
        override fun run() {
          try {
            if (currentApiCount < totalApiCount) {
              currentApiCount++
              val picFile = AppUtils2.saveGestureSnapshot(
                application, cameraPanel.getStudentBitmap()
              )
              classRoomPresenter.uploadGesture(
                gameGestureModel.gestureId, roomRegisterModel.lesson_res_id,
                roomRegisterModel.course_id, gameGestureModel.gestureWord, picFile
              )
            } else {
              gestureApiTimer.cancel()
              Logger2.logWarn("超过手势识别时间自动停止")
            }
          } catch (e: Exception) {
            Logger2.logError(e)
          }
        }
      }, apiInterval, apiInterval)
    } else if (gameGestureModel.gestureType == 0) {
      // Gesture type 0 stops any pending uploads; other types are ignored.
      cancelGestureTimer()
    }
  }

  /**
   * Timer.cancel has no effect on a timer that is already cancelled, so this can be called from
   * onPause, onGesture and kickOut in any order.
   */
  private fun cancelGestureTimer() {
    try {
      gestureApiTimer.cancel()
    } catch (e: Exception) {
      Logger2.logError(e)
    }
  }

  override fun onEventMainThread(event: TokenInvalidEvent?) {
    LessonTracer.logLessonIng("TokenInvalidEvent: kick out")
    kickOut()
  }

  /**
   * Shows the kick-out dialog and stops the page, the video, the camera and the gesture uploads on
   * the UI thread. Failures are logged so the dialog path does not crash.
   */
  private fun kickOut() {
    runOnUiThread {
      try {
        classKickOutTipsDialog.show()
        webview.loadUrl("about:blank")
        cartoonPanel.resetPlayer()
        cameraPanel.removeCameraView()
        cancelGestureTimer()
      } catch (e: Exception) {
        Logger2.logError(e)
      }
    }
  }

  /**
   * Type 1 shows the gesture image URL on the student's camera area, type 0 passes an empty
   * string, and other types change nothing.
   */
  override fun onCover(gameCoverModel: GameCoverModel) {
    if (isFinishing) {
      return
    }
    runOnUiThread {
      if (gameCoverModel.type == 1) {
        cameraPanel.setStudentCoverUrl(gameCoverModel.gestureImgUrl)
      } else if (gameCoverModel.type == 0) {
        cameraPanel.setStudentCoverUrl("")
      }
    }
  }

  /**
   * Called only from onSpellResume, once the class is marked over.
   */
  private fun reportClassEnter() {
    CourseTracker.reportCourseFinish("自然拼读课", roomRegisterModel)
  }

  /**
   * true reports the start with pageSource; false reports the exit with sceneStep and classOver.
   */
  private fun reportLessonStatus(isStarted: Boolean) {
    if (isStarted) {
      CourseTracker.reportStartCourse("自然拼读课", roomRegisterModel, pageSource)
    } else {
      CourseTracker
        .reportExitCourse("自然拼读课", roomRegisterModel, sceneStep, classOver)
    }
  }

  /**
   * Set by the WebView error listener and cleared at the start of each loadClassPage.
   */
  private var loadError = false

  /**
   * All four dialogs are built in initViews with cancelling and touch-outside dismissal turned
   * off.
   */
  private lateinit var exitTipsDialog: PlusDialog
  private lateinit var classEnterTipsDialog: PlusDialog
  private lateinit var classDisconnectTipsDialog: PlusDialog
  private lateinit var classKickOutTipsDialog: PlusDialog
}
