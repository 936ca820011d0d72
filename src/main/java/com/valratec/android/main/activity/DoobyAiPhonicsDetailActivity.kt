/*
 * Runs the phonics-lesson detail page with the same flow as the scene page, but through
 * PhonicsDetailPresenter. refreshData requests the phonics outline, and onLessonOutlineLoaded
 * hides the error view and binds the rank list and top panel. Either top-panel action opens
 * DownloadProgressDialog, whose first callback calls loadPhonics to register a room.
 * onRoomRegistered stores the model, then checkPermissionAndEnter or onRequestPermissionsResult
 * calls enterRoom, which opens the room with type "PHONICS".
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
import com.valratec.android.main.presenter.MainPresenter
import com.valratec.android.main.presenter.PhonicsDetailPresenter
import com.valratec.android.main.lesson.LessonInfoViews
import com.valratec.android.main.lesson.LessonUtils
import com.valratec.android.main.view.DoobyAiLessonDetailTopPanelView

/**
 * 拼读课详情页.
 */
@Route(path = "/biz_main/dooby_ai_main_phonics_lesson_detail_url")
class DoobyAiPhonicsDetailActivity : BaseAiLessonDetailPageActivity(), PhonicsDetailPresenter.PhonicsDetailView {

    private val presenter = PhonicsDetailPresenter(this, this)

    /**
     * Null until onRoomRegistered runs. enterRoom forwards whatever value is stored at that
     * moment.
     */
    private var roomRegister: RoomRegisterModel? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        findViewById<TextView>(R.id.aiLessonDetailSubNameTv)
            .setText("拼读")
    }

    /**
     * Only attaches the listener. Loading the outline happens in refreshData.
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
        // A null or empty lessonId shows a toast and finishes the activity before any presenter
        // call.
        if (TextUtils.isEmpty(lessonId)) {
            ToastHelper.getInstance().show("请重新选择课程")
            finish()
            return
        }
        presenter.getPhonicLessonOutlineInfo(lessonId, systemId, babyId)
    }

    override fun onLessonOutlineLoaded(lessonInfoModel: NewLessonInfoModel, fromCache: Boolean) {
        findViewById<DoobyErrorPageView>(R.id.doobyAiLessonDetailErrorPageView).hideError()
        findViewById<android.widget.RelativeLayout>(R.id.doobyAiLessonScrollViewPanel).visibility =
            View.VISIBLE
        // Later reads of hide_common_dialog fall back to false while this is still null.
        lessonModel = lessonInfoModel
        // Copies once_complete onto the rank info only when rank_info is present.
        lessonInfoModel.rank_info?.isFinish = lessonInfoModel.once_complete
        findViewById<android.view.View>(R.id.rank_list)
            .let { LessonInfoViews.bindRank(it, lessonInfoModel.rank_info) }
        findViewById<DoobyAiLessonDetailTopPanelView>(R.id.doobyAiDetailTopPanelView)
            .bindLesson(lessonInfoModel, false)
    }

    override fun onLoadFinished() {
        // onLessonOutlineLoaded clears this error page on a later successful load.
        findViewById<DoobyErrorPageView>(R.id.doobyAiLessonDetailErrorPageView).showErrorPage()
    }

    override fun onRoomRegistered(lessonId: String, babyId: String, roomRegisterModel: RoomRegisterModel) {
        // Must be stored before the permission step, since enterRoom can run later from the
        // permission callback.
        this.roomRegister = roomRegisterModel
        checkPermissionAndEnter()
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the phonics-room request code is handled here. Other codes stop after the super
        // call.
        if (requestCode != AppConfig.RequestCodes.phonicsRoomRequestCode()) return
        if (com.valratec.android.common.utils.PermissionUtils.onCameraAudioPermissionResult(
                requestCode, permissions, grantResults, this
            )
        ) {
            enterRoom()
        }
    }

    private fun checkPermissionAndEnter() {
        // A true result enters at once. Otherwise entry waits for onRequestPermissionsResult.
        if (com.valratec.android.common.utils.PermissionUtils.checkCameraAudioPermission(this, AppConfig.RequestCodes.phonicsRoomRequestCode())) {
            enterRoom()
        }
    }

    private fun enterRoom() {
        // Uses goToClassRoomDolu with the type "PHONICS", the stored registration and a source
        // label.
        LessonUtils.goToClassRoomDolu(
            this, lessonId, systemId, babyId, userId,
            "PHONICS", roomRegister, "详情页"
        )
    }

    private fun continueLesson() {
        // The first lambda leads to registerRoom, and the second forces a resource download. The
        // third argument is taken from lessonModel, or false before any lesson has loaded.
        DownloadProgressDialog(this).showIfNeeded(
            { registerRoom() },
            { MainPresenter(this, null).openClassResDownload(babyId, systemId, force = true) },
            lessonModel?.hide_common_dialog ?: false
        )
    }

    /**
     * Delegates to continueLesson, so both panel buttons follow one path.
     */
    private fun startLesson() = continueLesson()

    private fun registerRoom() {
        // Starts room registration. The flow resumes in onRoomRegistered.
        presenter.loadPhonics(lessonId, systemId, babyId)
    }
}
