/*
 * Runs the scene-lesson detail page. refreshData asks AiLessonPresenter for the lesson outline,
 * and onLessonOutlineLoaded reveals the content panel, copies once_complete into the rank info,
 * and binds the rank list and top panel. Both top-panel actions go through DownloadProgressDialog,
 * whose first callback asks the presenter to register a room with loadScene. onRoomRegistered
 * stores the RoomRegisterModel, and enterRoom runs either at once when the permission check passes
 * or later from onRequestPermissionsResult. enterRoom reads the stored registration, so
 * registration must come before entry.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.ixderia.module_dooby_ai.view.DownloadProgressDialog
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.presenter.AiLessonPresenter
import com.valratec.android.main.presenter.MainPresenter
import com.valratec.android.main.lesson.LessonInfoViews
import com.valratec.android.main.lesson.LessonUtils
import com.valratec.android.main.view.DoobyAiLessonDetailTopPanelView

/**
 * 情景互动课详情页.
 */
@Route(path = "/biz_main/dooby_ai_main_lesson_detail_url")
class DoobyAiLessonDetailActivity : BaseAiLessonDetailPageActivity(), AiLessonPresenter.AiLessonView {

    private val presenter = AiLessonPresenter(this, this)

    /**
     * Set only in onRoomRegistered and null until then. enterRoom passes it to LessonUtils as it
     * is.
     */
    private var roomRegister: RoomRegisterModel? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<TextView>(R.id.aiLessonDetailSubNameTv)
            .setText("情景互动")
    }

    /**
     * Only wires the top-panel listener here. The outline request itself is made in refreshData.
     */
    override fun loadData() {
        // 顶部面板的继续/开始上课回调
        findViewById<DoobyAiLessonDetailTopPanelView>(R.id.doobyAiDetailTopPanelView)
            .mIDoobyAiLessonDetailTopPanelView = object :
            DoobyAiLessonDetailTopPanelView.LessonActionListener {
            override fun onContinueLesson() = continueLesson()
            override fun onStartLesson() = startLesson()
        }
    }

    override fun refreshData() {
        // TextUtils.isEmpty is also true for null. With no lessonId the page shows a toast and
        // closes without calling the presenter.
        if (TextUtils.isEmpty(lessonId)) {
            ToastHelper.getInstance().show("请重新选择课程")
            finish()
            return
        }
        presenter.getSceneLessonOutlineInfo(lessonId, systemId, babyId)
    }

    override fun onLessonOutlineLoaded(lessonInfoModel: NewLessonInfoModel, fromCache: Boolean) {
        findViewById<DoobyErrorPageView>(R.id.doobyAiLessonDetailErrorPageView).hideError()
        findViewById<android.widget.RelativeLayout>(R.id.doobyAiLessonScrollViewPanel).visibility =
            View.VISIBLE
        // Stored in the inherited field that continueLesson and startLesson read. Before the first
        // load they see null and use false for hide_common_dialog.
        lessonModel = lessonInfoModel
        // If rank_info is null, the safe call copies nothing and bindRank receives null.
        lessonInfoModel.rank_info?.isFinish = lessonInfoModel.once_complete
        findViewById<android.view.View>(R.id.rank_list)
            .let { LessonInfoViews.bindRank(it, lessonInfoModel.rank_info) }
        findViewById<DoobyAiLessonDetailTopPanelView>(R.id.doobyAiDetailTopPanelView)
            .bindLesson(lessonInfoModel, true)
    }

    override fun onLoadFinished() {
        // A later successful outline load calls hideError and shows the scroll panel again.
        findViewById<DoobyErrorPageView>(R.id.doobyAiLessonDetailErrorPageView).showErrorPage()
    }

    override fun onRoomRegisteredForSystem(lessonId: String, systemId: String, roomRegisterModel: RoomRegisterModel) {
        // 为满足接口保留空实现.
    }

    @Suppress("DEPRECATION")
    override fun onRoomRegistered(roomRegisterModel: RoomRegisterModel) {
        // Stored before the permission check, because enterRoom may run later from
        // onRequestPermissionsResult and reads this field.
        this.roomRegister = roomRegisterModel
        requestPermissionAndEnter()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored. Only the scene-room code used in
        // requestPermissionAndEnter leads to entry.
        if (requestCode != AppConfig.RequestCodes.sceneRoomRequestCode()) return
        if (com.valratec.android.common.utils.PermissionUtils.onCameraAudioPermissionResult(
                requestCode, permissions, grantResults, this
            )
        ) {
            enterRoom()
        }
    }

    private fun requestPermissionAndEnter() {
        // When the check returns false, entry is left to onRequestPermissionsResult with the same
        // request code.
        if (com.valratec.android.common.utils.PermissionUtils.checkCameraAudioPermission(this, AppConfig.RequestCodes.sceneRoomRequestCode())) {
            enterRoom()
        }
    }

    private fun enterRoom() {
        LessonUtils.goToClassLiveBookNowRoomDolu(
            this, lessonId, systemId, babyId, userId,
            "SCENE", roomRegister,
            true, "APP_LESSON_DETAIL", null, "详情页"
        )
    }

    private fun continueLesson() {
        // The first lambda continues to room registration. The second opens a forced resource
        // download for this baby and system. The flag comes from the loaded lesson, or false if
        // none is loaded yet.
        DownloadProgressDialog(this).showIfNeeded(
            { registerRoom() },
            { MainPresenter(this, null).openClassResDownload(babyId, systemId, force = true) },
            lessonModel?.hide_common_dialog ?: false
        )
    }

    private fun startLesson() {
        // Runs the same dialog flow as continueLesson, so both top-panel actions end in loadScene.
        DownloadProgressDialog(this).showIfNeeded(
            { registerRoom() },
            { MainPresenter(this, null).openClassResDownload(babyId, systemId, force = true) },
            lessonModel?.hide_common_dialog ?: false
        )
    }

    private fun registerRoom() {
        // Requests room registration. The page moves on only when onRoomRegistered delivers a
        // RoomRegisterModel.
        presenter.loadScene(lessonId, systemId, babyId)
    }
}
