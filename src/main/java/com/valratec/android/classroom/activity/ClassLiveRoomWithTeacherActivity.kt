/*
 * Lays out and drives a live classroom screen in which a game webview sits beside a teacher video
 * view and a student camera view. onPostInit sizes everything from the screen in a fixed order:
 * first the panel, then the webview and teacher width, then the teacher view, then the student
 * view. Each step reads fields the previous one wrote, so reordering those calls leaves zeros in
 * the later sizes. Overridden game callbacks apply their changes inside runOnUiThread, and several
 * return early once the activity is finishing. On pause and on token invalidation the webview is
 * blanked and the camera released, and all views are released on destroy.
 */
package com.valratec.android.classroom.activity

import android.text.TextUtils
import android.view.KeyEvent
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.h5.webview.HHWebView
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.NumberUtils
import com.valratec.android.classroom.R
import com.valratec.android.classroom.adapter.ClassRoomJsBridge
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.GameJsManager
import com.valratec.android.classroom.model.GameCameraMoveModel
import com.valratec.android.classroom.model.GameCartoonVideoModel
import com.valratec.android.classroom.model.GameInitModel
import com.valratec.android.classroom.model.GameStarModel
import com.valratec.android.classroom.model.GameStartModel
import com.valratec.android.common.events.LessonEvent
import com.valratec.android.common.model.LessonFinalModel
import com.valratec.android.common.view.DoobyErrorPageView
import kotlinx.android.synthetic.main.class_live_room_with_teacher_layout.*
import kotlin.math.ceil

/**
 * 带老师视频的直播教室的界面
 */
@Route(path = "/biz_classroom/class_room_live_with_teacher")
class ClassLiveRoomWithTeacherActivity : ClassLiveRoomActivity() {

    /**
     * Pixel sizes are filled in only by the sizing calls in onPostInit and stay 0 before that.
     * Every size-derived value in the callbacks depends on them.
     */
    private var liveClassPanelHeight = 0f
    private var liveClassPanelWidth = 0f
    private var webviewHeight = 0f
    private var webviewWidth = 0f
    private var studentViewHeight = 0f
    private var studentViewWidth = 0f
    private var teacherViewWidth = 0f


    //游戏的设计宽高
    private var designWidth = 1024.0f
    /**
     * designWidth is the coordinate width the game reports camera positions in. onCameraMove and
     * reportLessonPause divide webviewWidth by it to get their scale.
     */
    private var designHeight = 768.0f

    /**
     * The student's own bubble is square in design units, so the ratio of these two values keeps
     * ownViewHeight equal to ownViewWidth.
     */
    private val studentDesignWidth = 270.0f
    private val studentDesignHeight = 270.0f


    override fun getChildLayoutId(): Int {
        return R.layout.class_live_room_with_teacher_layout
    }

    override fun onPostInit() {
        // A refresh on the error page reloads the class URL and resets the student view through
        // resetDialogs.
        errorPageView.setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                resetDialogs()
            }
        })
        // The order matters. releaseResources sets the panel size, exitRoom reads it to derive
        // webviewWidth and teacherViewWidth, and reportLessonEnd and reportLessonPause then read
        // those fields.
        releaseResources()
        exitRoom()
        reportLessonEnd()
        reportLessonPause()
        GameJsManager.getInstance().setWebView(webview)
        // With a cover URL, the cover shows a download state fixed at 98 of 100. It stays until
        // onGameEnd hides it.
        if (!coverUrl.isNullOrEmpty()) {
            beforeClassCoverView.showDownloading()
            beforeClassCoverView.setGameCoverUrl(coverUrl)
            beforeClassCoverView.progressMax = 100
            beforeClassCoverView.updateProgress(100, 98)
        } else {
            beforeClassCoverView.hide()
        }
        //摄像头可以先建立起来了呀
        scStudentView.ensureCameraView()
    }

    override fun resetDialogs() {
        super.resetDialogs()
        // Reloading online_class_url restores the game after onPause or showTokenInvalidDialog has
        // loaded about:blank.
        webview.loadUrl(roomRegisterModel.online_class_url)
        scStudentView.resetToOriPosition()
    }

    override fun setupCommonUI() {
        super.setupCommonUI()
        //加上初始化
        CourseTracker.syncVolume()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        try {
            // Volume keys are consumed only when CourseTracker.stepVolume returns true. Otherwise,
            // or if it throws, the key falls through to the default handling.
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (CourseTracker.stepVolume(keyCode, this)) {
                    return true
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        return super.onKeyDown(keyCode, event)
    }

    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") lessonEvent: LessonEvent?) {
        CourseTracker.syncVolumeIfChanged(this)
    }

    override fun onResume() {
        // The webview is resumed before super.onResume, mirroring onPause, which pauses it before
        // super.onPause.
        webview.resumeWebView()
        super.onResume()
    }

    override fun onPause() {
        //看看这个播放之类的就停掉吧，有啥视频播放的全停掉吧
        gameCartoonVideoPanel.resetPlayer()
        scTeacherView.startVideo()
        webview.pauseWebView()
        // Loading about:blank unloads the game page, and nothing in onResume reloads it.
        webview.loadUrl("about:blank")
        scStudentView.releaseCameraView()
        classWithTeacherNetworkStatusView.hide()
        super.onPause()
    }

    override fun onDestroy() {
        try {
            // Each release runs inside one try, so an exception stops the remaining releases, but
            // super.onDestroy still runs.
            webview.releaseWebView()
            gameCartoonVideoPanel.release()
            scTeacherView.stopVideo()
            beforeClassCoverView.stopLoadingAnimation()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
        super.onDestroy()
    }

    /**
     * 按屏幕大小计算直播面板的宽高，宽高比是652*360
     */
    private fun releaseResources() {
        val screenWidth = DisplayUtils.getScreenWidth(this).toFloat()
        val screenHeight = DisplayUtils.getScreenHeight(this).toFloat()
        // The panel height is the screen width minus two 8dp margins, and the width follows at
        // 652:360. For example, with a 720px screen width and 8dp equal to 24px, the height is 672
        // and the width is 672*652/360 ≈ 1217.
        liveClassPanelHeight = screenWidth - DisplayUtils.dpToPx(this, 8f) - DisplayUtils.dpToPx(this, 8f)
        liveClassPanelWidth = liveClassPanelHeight * 652.0f / 360.0f
        // If that width exceeds the screen height, the width is clamped to the screen height and
        // the height recomputed at the same ratio.
        if (liveClassPanelWidth > screenHeight) {
            Logger2.logWarn("\u8d85\u51fa\u5c4f\u5e55\u5bbd\u5ea6\u4e86")
            liveClassPanelWidth = screenHeight
            liveClassPanelHeight = screenHeight * 360.0f / 652.0f
        }
        liveClassPanel.layoutParams.width = liveClassPanelWidth.toInt()
        liveClassPanel.layoutParams.height = liveClassPanelHeight.toInt()
        // reportLessonStart must run after the panel height is final, because it sizes the cartoon
        // panel from it.
        reportLessonStart()
    }

    private fun reportLessonStart() {
        val maxHeight = liveClassPanelHeight
        // The cartoon panel gets the 480:360 shape at full panel height, so 672 gives ceil(896) =
        // 896 by ceil(672) = 672.
        gameCartoonVideoPanel.layoutParams.width = ceil(480.0f * maxHeight / 360.0f).toInt()
        gameCartoonVideoPanel.layoutParams.height = ceil(maxHeight).toInt()
    }

    private fun reportLessonEnd() {
        //先改老师的，按照宽度是165，高度是185的比例来
        scTeacherView.setSize(teacherViewWidth.toInt(), (teacherViewWidth * 185.0f / 165.0f).toInt())
        scTeacherView.setTeacherName(roomRegisterModel.teacher_name)
    }

    private fun reportLessonPause() {
        //学生按照设计宽高270*270换算，算出来的值直接给吧
        studentViewWidth = teacherViewWidth
        studentViewHeight = studentViewWidth * 165.0f / 165.0f
        // ownViewWidth scales the 270 design size by webviewWidth/designWidth. For example,
        // 270*896/1024 = 236.25, stored as 236.
        val ownViewWidth = studentDesignWidth * webviewWidth / designWidth
        val ownViewHeight = ownViewWidth * studentDesignHeight / studentDesignWidth
        scStudentView.OWNWIDTHSIZE = ownViewWidth.toInt()
        scStudentView.OWNHEIGHTSIZE = ownViewHeight.toInt()
        scStudentView.setSize(studentViewWidth.toInt(), studentViewHeight.toInt())
        scStudentView.setStudentName(roomRegisterModel.user_name)
    }

    private fun exitRoom() {
        //480*360
        webviewHeight = liveClassPanelHeight
        // The webview takes the full panel height at 480:360, so 672 gives 896.
        webviewWidth = webviewHeight * 480.0f / 360.0f
        // The teacher column gets what remains of the panel width after the webview and a 7dp gap.
        // For example, 1217 - 896 - 21 ≈ 300 if 7dp is 21px.
        teacherViewWidth = liveClassPanelWidth - webviewWidth - DisplayUtils.dpToPx(this, 7f).toFloat()
        webview.layoutParams.width = webviewWidth.toInt()
        webview.layoutParams.height = webviewHeight.toInt()

        beforeClassCoverView.layoutParams.width = webviewWidth.toInt()
        beforeClassCoverView.layoutParams.height = webviewHeight.toInt()

        errorPageView.layoutParams.width = webviewWidth.toInt()
        errorPageView.layoutParams.height = webviewHeight.toInt()
        webview.setmIOnPageFinished(object : HHWebView.PageFinishedListener {
            override fun onPageFinished() {
                // An earlier load error sets processingShown, so a later page finish leaves the
                // error page visible.
                if (!processingShown) {
                    errorPageView.hideError()
                }
                hideProcessingView()
            }
        })
        webview.setmIOnError(object : HHWebView.ErrorListener {
            override fun onError() {
                // The flag set here outlives this error and is read by later page finishes.
                processingShown = true
                errorPageView.showErrorPage()
            }
        })
        // The bridge is exposed to page scripts under the name ClassRoom.
        webview.addJsInterface(ClassRoomJsBridge(this), "ClassRoom")
    }

    override fun onInit(gameInitModel: GameInitModel) {
        super.onInit(gameInitModel)
        // The cartoon panel receives the game's reported size before any onCartoonVideo play
        // request arrives.
        gameCartoonVideoPanel.setDesignSize(gameInitModel.gameWidth, gameInitModel.gameHeight)
    }

    override fun onStart(gameStartModel: GameStartModel) {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            connectDialog?.let {
                //隐藏连接的弹框给干掉
                if (it.isShowing) {
                    it.dismiss()
                }
            }

            tokenInvalidDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            // A null or empty status takes the same path as "3", because TextUtils.isEmpty treats
            // null as empty.
            if ("3" == gameStartModel.status || TextUtils.isEmpty(gameStartModel.status)) {
                // status=3，就播老师的视频吧
                showTeacherVideo(gameStartModel.teacher_video_url, gameStartModel.teacher_video_time)
                scStudentView.ensureCameraView()
            }
        }

    }


    private fun showTeacherVideo(videoUrl: String?, videoTime: String?) {
        // If either the URL or the time is missing, the failure is reported through CourseTracker
        // and scTeacherView.startVideo is called instead of playVideo.
        if (videoUrl.isNullOrEmpty() || videoTime.isNullOrEmpty()) {
            CourseTracker.reportTeacherInitError(roomRegisterModel)
            scTeacherView.startVideo()
        } else {
            scTeacherView.playVideo(videoUrl, videoTime)
        }
    }

    override fun onRoomPause() {
        super.onRoomPause()
        if (isFinishing) {
            return
        }
        runOnUiThread {
            scTeacherView.startVideo()
        }
    }

    override fun onCartoonVideo(gameCartoonVideoModel: GameCartoonVideoModel) {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            gameCartoonVideoPanel.play(gameCartoonVideoModel)
        }
    }

    override fun onStars(starsList: ArrayList<GameStarModel>) {
        if (isFinishing) {
            return
        }
        runOnUiThread {
            for (starModel in starsList) {
                // Each entry that does not match the user's open_id logs a warning, so a list of
                // several users logs one warning per other user.
                if (roomRegisterModel.open_id.equals(starModel.openId)) {
                    scStudentView.setUserGold(starModel.starQuantity)
                } else {
                    Logger2.logWarn("\u52a0\u661f\u661f\uff0c\u6ca1\u6709\u5339\u914d\u5230\u5bf9\u5e94\u7684\u7528\u6237")
                }
            }
        }
    }

    override fun onCameraMove(gameCameraMoveModel: GameCameraMoveModel) {
        runOnUiThread {
            try {
                // Only operation "1" moves the view, and only for this user's openId. Any other
                // operation resets the view for everyone.
                if ("1" == gameCameraMoveModel.operation) {
                    if (roomRegisterModel.open_id == gameCameraMoveModel.openId) {
                        val position = gameCameraMoveModel.position
                        val positionArray = position.split(",")
                        if (positionArray.size >= 2) {
                            //课程的设计窗口是1024*768，而我现在的是480*360，所以需要按比例计算移动距离
                            val cameraMoveX = NumberUtils.parseFloat(positionArray[0])
                            val cameraMoveY = NumberUtils.parseFloat(positionArray[1])
                            // The scale is webviewWidth/designWidth, applied to both axes. For
                            // example, 896/1024 = 0.875 turns "512,384" into (448, 336).
                            val scale = webviewWidth / designWidth
                            val cameraMovePointX = cameraMoveX * scale
                            val cameraMovePointY = cameraMoveY * scale
                            //换算成学生视图相对原位置的偏移
                            val circleCenterX = webviewWidth - (cameraMovePointX - scStudentView.OWNWIDTHSIZE / 2)
                            val circleCenterY = webviewHeight - (cameraMovePointY - scStudentView.OWNHEIGHTSIZE / 2) - studentViewHeight
                            //手机边缘默认是7dp
                            scStudentView.moveToPosition(
                                    -circleCenterX - DisplayUtils.dpToPx(this@ClassLiveRoomWithTeacherActivity, 7f).toFloat(),
                                    -circleCenterY)
                        }
                    }
                } else {
                    scStudentView.resetToOriPosition()
                }
            } catch (e: Exception) {
                Logger2.logError(e)
            }
        }

    }


    override fun onGameEnd() {
        runOnUiThread {
            Logger2.logInfo("\u6536\u5230\u6e38\u620f\u901a\u77e5\u9690\u85cf\u5c01\u9762\u56fe")
            // The hide and the animation stop are skipped if the cover is already hidden, so
            // repeated notifications are harmless.
            if (beforeClassCoverView.isCoverShowing()) {
                beforeClassCoverView.hide()
                beforeClassCoverView.stopLoadingAnimation()
            }
        }
    }


    override fun onStepChanged(delayMs: Int) {
        runOnUiThread {
            //这里只是要接到网络延迟吧
            classWithTeacherNetworkStatusView.setNetWorkStatus(delayMs)
        }
    }

    override fun onCourseEnded(lessonFinalModel: LessonFinalModel?) {
        super.onCourseEnded(lessonFinalModel)
        // The student view returns to its original position at course end, undoing any
        // onCameraMove offset.
        scStudentView.resetToOriPosition()
    }

    override fun showTokenInvalidDialog() {
        super.showTokenInvalidDialog()
        runOnUiThread {
            //停掉可能的卡通视频
            gameCartoonVideoPanel.resetPlayer()
            webview.loadUrl("about:blank")
            scTeacherView.startVideo()
            scStudentView.releaseCameraView()
        }
    }

}
