/*
 * Drives a lesson-content screen. loadLevelList fetches the levels and a located lesson, shows the
 * levels, picks a target level and chains into loadUnitsInfo, which shows that level's units.
 * currentLesson, levelChanged and autoSelectLevel are written only here and readable from outside.
 * confirmGuide posts a popup confirmation and ignores its success.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.R
import com.valratec.android.main.api.ApiService
import com.valratec.android.main.model.ConfirmGuideParam
import com.valratec.android.main.model.LevelListInfoModel
import com.valratec.android.main.model.NewUnitsListResultModel
import com.valratec.android.main.model.StudyRewardsInfo
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

open class MainLessonContentPresenter(private val coroutineScope: CoroutineScope, private val view: MainLessonContentView) :
    BaseScopePresenter(coroutineScope) {

    val service = ApiClient.getInstance().create(ApiService::class.java)
    private var studyRewards: StudyRewardsInfo? = null

    interface MainLessonContentView {
        fun showLevelList(modelList: ArrayList<LevelListInfoModel>)
        fun showError()
        fun showUnitsInfo(levelId: String, unitInfoModel: NewUnitsListResultModel)
        fun showUnitsError()
    }

    /**
     * True only when a reload locates a different lesson_id than the one already held in
     * currentLesson. It is reset at the start of each loadLevelList call.
     */
    var levelChanged = false
        private set


    fun loadLevelList(
        babyId: String,
        systemId: String,
        levelId: String,
        lessonType: String,
        justCurrentLevel: Boolean = true,
    ) {
        levelChanged = false
        showProcessingView()
        requestObj(false, service.getLessonLevelList(babyId, systemId, lessonType), { _, model ->
            studyRewards = model?.study_rewards_info
            val levelList = model?.levels
            if (null == levelList) {
                view.showError()
                showNetworkBusyMessage()
                hideProcessingView()
            } else {
                if (levelList.isNotEmpty()) {
                    val isCurrentLevel = justCurrentLevel
                    val locate = model.locate
                    // The comparison needs both an earlier lesson and a newly located one. So the
                    // first load, or a response without locate, leaves levelChanged false.
                    if (null != currentLesson && null != locate) {
                        levelChanged = currentLesson!!.lesson_id != locate.lesson_id
                    }
                    // Overwritten even with null, so a response without locate clears the current
                    // lesson.
                    currentLesson = locate
                    view.showLevelList(levelList)
                    // without an explicit level, prefer the located lesson's level, else the first one
                    var targetLevelId = levelId
                    // A non-blank levelId always wins. Example: with levelId "" and
                    // locate.level_id "L2", L2 is loaded. If that level_id is null or empty,
                    // levelList[0] is used instead.
                    if (targetLevelId.isBlank()) {
                        if (null != currentLesson && currentLesson?.level_id?.isNotEmpty() == true) {
                            targetLevelId = currentLesson?.level_id ?: ""
                        } else {
                            targetLevelId = levelList[0].level_id
                        }
                    }
                    // autoSelectLevel becomes true only when justCurrentLevel is set and a lesson
                    // was located.
                    loadUnitsInfo(babyId, systemId, targetLevelId, isCurrentLevel && null != currentLesson)
                } else {
                    // The view is cast to BaseBizActivity to read the string resource, so this
                    // branch expects that activity type as the view.
                    ToastHelper.get().show((getView() as BaseBizActivity).getString(R.string.lesson_level_list_null))
                    hideProcessingView()
                }
            }
        }, { _, msg ->
            ToastHelper.get().show(msg)
            view.showError()
            hideProcessingView()
        })
    }

    open fun confirmGuide(
        type: String?,
        templateId: String?,
        babyId: String?,
        systemId: String?
    ) {
        val popupParams =
            ConfirmGuideParam().also {
                // Null arguments become empty strings in the popup parameters.
                it.popupType = type ?: ""
                it.popupConfigId = templateId ?: ""
                it.babyId = babyId ?: ""
                it.systemId = systemId ?: ""
            }
        requestObj(true, service.confirmLessonPopup(popupParams), { _, _ ->

        }, { code, msg ->
            ToastHelper.get().show(msg)
        })
    }

    var autoSelectLevel = true
        private set
    /**
     * Replaced by each level-list response's locate value. It is used to compute levelChanged and
     * to choose the default level.
     */
    var currentLesson: NewLessonInfoModel? = null
        private set

    fun loadUnitsInfo(babyId: String, systemId: String, levelId: String, selectLevel: Boolean = false) {
        // Set before the request, so it reflects this call even when the request fails.
        autoSelectLevel = selectLevel
        requestObj(true, service.getUnitsList(babyId, systemId, levelId), { _, model ->
            if (null != model) {
                view.showUnitsInfo(levelId, model)
            } else {
                showNetworkBusyMessage()
                view.showUnitsError()
            }
        }, { _, msg ->
            ToastHelper.get().show(msg)
            view.showUnitsError()
        })
    }


}
