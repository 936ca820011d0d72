/*
 * Hosts a teacherless live lesson: a web game runs in a WebView sized to a 1366:768 area, with a
 * cartoon video panel and a camera panel laid over it and sized to the game's design aspect ratio.
 * onPostInit sizes the views, registers the JS bridge, shows the cover view and starts lesson
 * tracing, while resetDialogs loads the game URL. The game then calls back through the bridge into
 * the overrides below, which do their view work inside runOnUiThread. scaledWidth and scaledHeight
 * are computed first and then read by every later sizing step, so setupLiveRoomSize must run
 * before the other sizing methods.
 */
package com.valratec.android.classroom.activity

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.evrilin.android.common.api.json.JsonParser
import com.evrilin.android.common.h5.webview.HHWebView
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.NumberUtils
import com.valratec.android.classroom.R
import com.valratec.android.classroom.adapter.ClassRoomJsBridge
import com.valratec.android.classroom.helper.GameJsManager
import com.valratec.android.classroom.model.GameAudioModel
import com.valratec.android.classroom.model.GameCameraMoveModel
import com.valratec.android.classroom.model.GameCameraPositionModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.common.model.BaseJsResponse
import com.valratec.android.common.model.LessonDownloadStatusEvent
import com.valratec.android.common.model.LessonFinalModel
import com.valratec.android.common.utils.LessonTracer
import com.valratec.android.common.view.DoobyErrorPageView
import kotlinx.android.synthetic.main.class_live_room_no_teacher_layout.*
import org.greenrobot.eventbus.EventBus
import kotlin.math.ceil

/**
 * Registered with ARouter under this path, so other modules can open the screen by its route
 * string.
 */
@Route(path = "/biz_classroom/class_room_live_no_teacher")
class ClassLiveRoomNoTeacherActivity : ClassLiveRoomActivity() {

    /**
     * Pixel size of the live area, set in setupLiveRoomSize and read by resizePanels and
     * setupWebViewSize.
     */
    private var scaledHeight = 0f
    private var scaledWidth = 0f
    /**
     * Overlay panel size: full live-area height, with the width set by the game's aspect ratio.
     */
    private var cartoonPanelWidth = 0f
    private var cartoonPanelHeight = 0f

    /**
     * Default design size, used until onInit supplies the game's own width and height.
     */
    private var gameWidth: Float = 1024.0f
    private var gameHeight: Float = 768.0f

    /**
     * One bridge instance serves both the WebView registration and the debug buttons, so both go
     * through the same handlers.
     */
    private val classLiveRoomJsApi: ClassRoomJsBridge by lazy {
        ClassRoomJsBridge(this)
    }

    override fun getChildLayoutId(): Int {
        return R.layout.class_live_room_no_teacher_layout
    }

    /**
     * setupLiveRoomSize must come before setupWebViewSize, because the latter copies scaledWidth
     * and scaledHeight into the views.
     */
    override fun onPostInit() {
        errorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                // Refreshing the error page re-runs resetDialogs, which reloads the game URL.
                resetDialogs()
            }
        })
        setupLiveRoomSize()
        setupWebViewSize()

        // Hands the WebView to the shared GameJsManager singleton.
        GameJsManager.getInstance().setWebView(webview)

        if (TextUtils.isEmpty(coverUrl)) {
            beforeClassCoverView.hide()
        } else {
            // The cover stays up until the game reports its end in onGameEnd.
            beforeClassCoverView.showDownloading()
            beforeClassCoverView.setGameCoverUrl(coverUrl)
            beforeClassCoverView.progressMax = 100
            beforeClassCoverView.updateProgress(100, 98)
        }

        // Debug panel: the buttons replay sample game messages through the JS API
        if (DebugConfig.isDebugMode()) {
            // In debug mode the debug bar is shown, while the button row starts hidden until
            // btn_hide toggles it.
            ll_debug.visibility = View.VISIBLE
            ll_content.visibility = View.GONE
            btn_hide.setOnClickListener {
                if (ll_content.visibility == View.VISIBLE) {
                    ll_content.visibility = View.GONE
                } else {
                    ll_content.visibility = View.VISIBLE
                }
            }

            btn_audio.setOnClickListener {
                val data = JsonParser.fromJson<BaseJsResponse<GameAudioModel>>(
                    "{\"code\":0,\"msg\":\"\",\"protocol\":\"2010003\",\"data\":" +
                            "{\"type\":0,\"totalTime\":5,\"intervalTime\":1,\"id\":\"1627391816661\",\"answer_text\":\"morning\",\"wrong_score\":0.65,\"evaluate_type\":0}}",
                    object : TypeToken<BaseJsResponse<GameAudioModel>>() {}.type
                ).data
                classLiveRoomJsApi.onAudioRecord(data)
            }

            btn_cartoon.setOnClickListener {
                val data = JsonParser.fromJson<BaseJsResponse<GameCartoonVideoModel>>(
                    "{\"code\":0,\"msg\":\"\",\"data\":" +
                    "{\"videoUrl\":\"https:\\/\\/static-resources.example\\/talent-course\\/asset\\/zh-cn\\/situational\\/r22335-20210305171519\\/LV01_001\\/story1\\/video\\/1\$.mp4\",\"videoEndTime\":0,\"timeStamp\":1628153523134,\"endType\":3,\"x\":0,\"y\":0,\"width\":1024,\"height\":768,\"screenshotType\":-1,\"coverImgUrl\":\"\"}}",
                    object : TypeToken<BaseJsResponse<GameCartoonVideoModel>>() {}.type
                ).data
                classLiveRoomJsApi.onCartoonVideo(data)
            }

            btn_camera.setOnClickListener {
                val data = JsonParser.fromJson<BaseJsResponse<GameCameraMoveModel>>(
                    "{\"code\":0,\"msg\":\"\",\"protocol\":\"2020003\",\"data\":" +
                            "{\"openId\":\"1\",\"type\":\"quiz\",\"operation\":1,\"position\":\"509,386\"}}",
                    object : TypeToken<BaseJsResponse<GameCameraMoveModel>>() {}.type
                ).data
                classLiveRoomJsApi.onCameraMove(data)
            }

            btn_finish.setOnClickListener {
                classLiveRoomJsApi.onCourseEnd()
            }

        }

        // Trace extras tag the lesson with its URL, course id and the SCENE type.
        val map = HashMap<String, String>()
        map["online_class_url"] = roomRegisterModel.online_class_url
        map["lessonId"] = roomRegisterModel.course_id
        map["lessonType"] = "SCENE"
        LessonTracer.resetWithExtras("LESSON_ING", map)
    }

    /**
     * Posts URL_LOADED before starting the load, then loads the game page into the WebView.
     */
    override fun resetDialogs() {
        super.resetDialogs()
        LessonTracer.logLessonIng("loadGameUrl: ${roomRegisterModel.online_class_url}")
        EventBus.getDefault().post(LessonDownloadStatusEvent("URL_LOADED"))
        webview.loadUrl(roomRegisterModel.online_class_url)
    }

    override fun onResume() {
        // The WebView is resumed before the base class resumes.
        webview.resumeWebView()
        super.onResume()
    }

    /**
     * Stops the video and camera overlays, then loads about:blank to unload the game page, so game
     * state is not kept across a pause.
     */
    override fun onPause() {
        gameCartoonVideoPanel.resetPlayer()
        gameCameraPanel.removeCameraView()
        webview.pauseWebView()
        webview.loadUrl("about:blank")
        classNoTeacherNetworkStatusView.hide()
        super.onPause()
    }

    override fun onDestroy() {
        // All releases share one try block, so an exception skips the steps after it, but
        // super.onDestroy still runs.
        try {
            webview.releaseWebView()
            gameCartoonVideoPanel.release()
            gameCameraPanel.stopCamera()
            beforeClassCoverView.stopLoadingAnimation()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        super.onDestroy()
    }

    // Fits a 1366:768 area to the screen height, or to the screen width if it would overflow
    private fun setupLiveRoomSize() {
        // Example: a 2400x1080 screen gives a width of 1080*1366/768 = 1920.9, which fits; a
        // 1440x1080 screen overflows, so the width becomes 1440 and the height becomes
        // 1440*768/1366 = 809.6.
        val rawHeight = DisplayUtils.getScreenHeight(this)
        val rawWidth = DisplayUtils.getScreenWidth(this)

        scaledHeight = rawHeight.toFloat()
        scaledWidth = rawHeight * 1366.0f / 768.0f
        if(scaledWidth > rawWidth) {
            Logger2.logWarn("超出屏幕宽度了")
            scaledWidth = rawWidth.toFloat()
            scaledHeight = rawWidth * 768.0f / 1366.0f
        }
        liveClassPanel.layoutParams.width = scaledWidth.toInt()
        liveClassPanel.layoutParams.height = scaledHeight.toInt()
        // Uses the default 1024x768 design size here; onInit redoes this once the game reports its
        // real size.
        resizePanels(gameWidth, gameHeight)
    }

    /**
     * The panel height is the live-area height, and the width is height*scaleWidth/scaleHeight.
     * For example, a height of 1080 with a 1024x768 design gives a width of 1440. Values are
     * rounded up with ceil, and scaleHeight must be nonzero.
     */
    private fun resizePanels(scaleWidth: Float, scaleHeight: Float) {
        cartoonPanelHeight = scaledHeight.toFloat()
        cartoonPanelWidth = cartoonPanelHeight * scaleWidth / scaleHeight
        gameCartoonVideoPanel.layoutParams.width = ceil(cartoonPanelWidth.toDouble()).toInt()
        gameCartoonVideoPanel.layoutParams.height = ceil(cartoonPanelHeight.toDouble()).toInt()

        gameCameraPanel.layoutParams.width = ceil(cartoonPanelWidth.toDouble()).toInt()
        gameCameraPanel.layoutParams.height = ceil(cartoonPanelHeight.toDouble()).toInt()

        // The camera panel also receives the rounded size as its scale reference.
        gameCameraPanel.setScale(ceil(cartoonPanelWidth.toDouble()).toFloat(), ceil(cartoonPanelHeight.toDouble()).toFloat())

    }

    /**
     * The WebView, cover and error page all take the full live-area size, so they overlap exactly.
     */
    private fun setupWebViewSize() {

        webview.layoutParams.width = scaledWidth.toInt()
        webview.layoutParams.height = scaledHeight.toInt()

        beforeClassCoverView.layoutParams.width = scaledWidth.toInt()
        beforeClassCoverView.layoutParams.height = scaledHeight.toInt()

        errorPageView.layoutParams.width = scaledWidth.toInt()
        errorPageView.layoutParams.height = scaledHeight.toInt()

        webview.setmIOnPageFinished(object : HHWebView.PageFinishedListener {
            override fun onPageFinished() {
                // onError sets processingShown, so a later page-finished callback leaves the
                // error page visible.
                if(!processingShown) {
                    errorPageView.hideError()
                }
                // The processing view is hidden on every page finish, including after an error.
                hideProcessingView()
            }
        })
        webview.setmIOnError(object : HHWebView.ErrorListener {
            override fun onError() {
                processingShown = true
                errorPageView.showErrorPage()
            }

        })
        // The page reaches classLiveRoomJsApi under the name ClassRoom.
        webview.addJsInterface(classLiveRoomJsApi, "ClassRoom")
    }

    /**
     * The design size is passed to both panels as given, but panels are only resized when both
     * dimensions are positive, which keeps resizePanels from dividing by zero.
     */
    override fun onInit(gameInitModel: GameInitModel) {
        super.onInit(gameInitModel)
        gameWidth = gameInitModel.gameWidth
        gameHeight = gameInitModel.gameHeight
        gameCartoonVideoPanel.setDesignSize(gameInitModel.gameWidth, gameInitModel.gameHeight)
        gameCameraPanel.setDesignSize(gameInitModel.gameWidth, gameInitModel.gameHeight)
        if (gameWidth > 0 && gameHeight > 0) {
            runOnUiThread {
                resizePanels(gameWidth, gameHeight)
                gameCartoonVideoPanel.requestLayout()
                gameCameraPanel.requestLayout()
            }
        }
    }

    /**
     * Only operation "1" with an openId matching this user places the camera. A mismatched openId
     * does nothing, and any other operation removes the camera view.
     */
    override fun onCameraMove(gameCameraMoveModel: GameCameraMoveModel) {
        runOnUiThread {
            try {
                if ("1" == gameCameraMoveModel.operation) {
                    if (roomRegisterModel.open_id == gameCameraMoveModel.openId) {
                        val position = gameCameraMoveModel.position
                        // position is "x,y" and marks the camera's centre; strings with fewer than
                        // two parts are ignored.
                        val coorArray = position.split(",")
                        if (coorArray.size >= 2) {
                            val x = NumberUtils.parseFloat(coorArray[0])
                            val y = NumberUtils.parseFloat(coorArray[1])
                            val model = GameCameraPositionModel()
                            model.width = 330.0f
                            model.height = 201.0f
                            // The 330x201 box is centred on that point; for "509,386" it gives x =
                            // 344 and y = 285.5.
                            model.x = x - model.width / 2
                            model.y = y - model.height / 2
                            model.cameraType = 1
                            gameCameraPanel.updateCameraPosition(model)
                        }
                    }
                } else {
                    gameCameraPanel.removeCameraView()
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }
    }

    override fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {
        // Checked before posting, so no playback is queued once the activity is finishing.
        if (isFinishing) {
            return
        }
        runOnUiThread {
            gameCartoonVideoPanel.play(gameCartoonVideoModel)
        }

    }

    override fun onGameEnd() {
        runOnUiThread {
            Logger2.logInfo("收到游戏通知隐藏封面图")
            // Hides the cover and stops its animation only if the cover is still showing, so
            // repeated end notices do nothing.
            if (beforeClassCoverView.isCoverShowing()) {
                beforeClassCoverView.hide()
                beforeClassCoverView.stopLoadingAnimation()
            }

        }
    }

    override fun onStepChanged(step: Int) {
        runOnUiThread {
            // The step value is passed straight to the network status view.
            classNoTeacherNetworkStatusView.setNetWorkStatus(step)
        }
    }

    override fun onCourseEnded(data: LessonFinalModel?) {
        super.onCourseEnded(data)
        // The camera view is removed only when final lesson data is present.
        if (data != null) {
            gameCameraPanel.removeCameraView()
        }
    }

    override fun showTokenInvalidDialog() {
        super.showTokenInvalidDialog()
        // Applies the same overlay teardown and page unload as onPause, but leaves the WebView
        // itself unpaused.
        runOnUiThread {
            gameCartoonVideoPanel.resetPlayer()
            gameCameraPanel.removeCameraView()
            webview.loadUrl("about:blank")
        }
    }
}
