/*
 * Fills the base class's list with scene-lesson rows built from a unit list, and opens a tapped
 * lesson once its lock allows it. reloadData asks MainLessonScenePresenter for the level list. A
 * unit list handed to showUnitsInfo rebuilds lessonDataList, refreshes the adapter and then calls
 * the success listener. Taps come back from the row delegates through the SkipAction methods. Each
 * of these goes through openIfUnlocked before routing to a detail page or loading a summary
 * classroom.
 */
package com.valratec.android.main.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.ui.router.RouterManager
import com.lornelio.malt.biz.utils.showToast
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.main.lesson.LessonUtils
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel
import com.valratec.android.main.model.NewUnitsListResultModel
import com.valratec.android.main.presenter.MainLessonScenePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * The scene-lesson list (情景课): units of SCENE and SUMMARY lessons, each SCENE lesson paired with
 * the B lesson that follows it. The layouts' scene_view.
 */
class DoobyAiMainLessonSceneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DoobyAiMainLessonContentView(context, attrs, defStyleAttr), MainLessonScenePresenter.MainLessonSceneView,
    SceneLessonAdapter.SkipAction {

    /**
     * The hosting context must be a CoroutineScope. The cast runs on first use of the presenter
     * and fails otherwise.
     */
    private val scenePresenter by lazy { MainLessonScenePresenter(context as CoroutineScope, this) }

    private var scrollListener: ((RecyclerView, Int) -> Unit)? = null
    private var showGuideListener: (() -> Unit)? = null
    private var hideGuideListener: (() -> Unit)? = null
    private var onSuccessListener: ((NewUnitsListResultModel) -> Unit)? = null
    private var unitListResult: NewUnitsListResultModel? = null

    init {
        lessonRvAdapter.addItemViewDelegate(HeaderSceneItem())
        lessonRvAdapter.addItemViewDelegate(LessonSceneUnitDelegate())
        lessonRvAdapter.addItemViewDelegate(SceneLessonItem1(context, this))
        lessonRvAdapter.addItemViewDelegate(SceneLessonItem2(context, this))
        lessonRvAdapter.addItemViewDelegate(SceneLessonItem3(context, this))
        lessonRvAdapter.addItemViewDelegate(LessonSceneType4Delegate(context, this))
        lessonRvAdapter.addItemViewDelegate(LessonSceneType5Delegate(context, this))
        lessonRvAdapter.addItemViewDelegate(FooterSceneItem())
        lessonRvAdapter.addItemViewDelegate(BlankSceneItem())
        // Only scroll state changes are passed on, to the single listener set through
        // setOnScrollListener.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollListener?.invoke(recyclerView, newState)
            }
        })
    }

    override val presenter: MainLessonScenePresenter
        get() = scenePresenter

    override val lessonType: String
        get() = "SCENE_LESSON"

    override fun reloadData() {
        scenePresenter.loadLevelList(currentBabyId, currentSystemId, currentLevelId, lessonType)
    }

    /**
     * One header row, then per unit a unit row and one row per SCENE or SUMMARY lesson (a SCENE
     * lesson takes the next other-typed lesson as its B lesson); lesson rows cycle through the
     * ui types 1, 2, 3; a blank row ends the list.
     */
    override fun showUnitsInfo(currentLevelId: String, unitListResult: NewUnitsListResultModel) {
        super.showUnitsInfo(currentLevelId, unitListResult)
        this.currentLevelId = currentLevelId
        this.unitListResult = unitListResult
        lessonDataList.clear()
        lessonDataList.add(DoobyAiMainLessonSceneModel().apply { itemType = DoobyAiMainLessonSceneModel.ITEM_TYPE_HEADER })
        var uiType = 0
        // uiType keeps counting across units, so a new unit does not restart the 1-2-3 cycle. A
        // unit without lessons adds no row at all, not even its unit row.
        unitListResult.unit_list?.forEach { unit ->
            if (unit.lesson_list.isNullOrEmpty()) return@forEach
            lessonDataList.add(DoobyAiMainLessonSceneModel().apply {
                itemType = DoobyAiMainLessonSceneModel.ITEM_TYPE_UNIT
                unitName = unit.unit_cn_name ?: ""
                levelName = unit.level_cn_name ?: ""
            })
            // row holds the last SCENE or SUMMARY row of this unit and is reset per unit, so a B
            // lesson never comes from another unit.
            var row: DoobyAiMainLessonSceneModel? = null
            unit.lesson_list.forEach { lesson ->
                if (lesson.lesson_type == "SCENE" || lesson.lesson_type == "SUMMARY") {
                    row = DoobyAiMainLessonSceneModel().apply {
                        itemType = DoobyAiMainLessonSceneModel.ITEM_TYPE_LESSON
                        // Example: the fourth scene or summary row in the list gets uiType 3, so
                        // its lessonUiType is 3 % 3 + 1 = 1.
                        lessonUiType = uiType % 3 + 1
                        lessonA = lesson
                        isLocated = lesson.lesson_id == presenter.currentLesson?.lesson_id
                    }
                    uiType++
                    lessonDataList.add(row!!)
                } else if (row?.lessonA?.lesson_type == "SCENE" && row?.lessonB == null) {
                    // A lesson of another type becomes B only for a SCENE row that has none yet.
                    // Example: SCENE s1, X, Y, SUMMARY m1, Z gives rows s1 (B = X) and m1. Y and Z
                    // get no row, and neither does any lesson before the unit's first scene or
                    // summary row.
                    row?.lessonB = lesson
                }
            }
        }
        lessonDataList.add(DoobyAiMainLessonSceneModel().apply { itemType = DoobyAiMainLessonSceneModel.ITEM_TYPE_BLANK })
        lessonRvAdapter.notifyDataSetChanged()
        // Set after the list is rebuilt, so the success listener sees needLocate true exactly when
        // the presenter has a current lesson.
        unitListResult.needLocate = presenter.currentLesson != null
        onSuccessListener?.invoke(unitListResult)
        updateLocateVisibility()
    }

    override fun setLocateVisible(visible: Boolean) {
    }

    override fun showRoomSummary(lessonId: String, systemId: String, summaryModel: RoomRegisterModel) {
        // Stored in the base class's roomRegisterModel before the classroom opens with the SUMMARY
        // type.
        roomRegisterModel = summaryModel
        LessonUtils.goToClassRoomDolu(
            context, lessonId, systemId, currentBabyId, UserSession.getUserId(context), "SUMMARY", summaryModel, "其他"
        )
    }

    /** A locked lesson shows the unit status's lock image or toast instead of opening. */
    private fun openIfUnlocked(lesson: NewLessonInfoModel, open: () -> Unit) {
        if (!lesson.is_lock) {
            // These flags are raised only when the lesson actually opens; a tap on a locked lesson
            // leaves them as they are.
            needScroll = true
            needReloadLevel = true
            needCheckLocateInfo = true
            open()
            return
        }
        val status = unitListResult?.unit_status
        val img = status?.lock_popup_img
        if (img != null) {
            // Missing sizes fall back to 300 by 380, and a missing url to an empty string. Without
            // a popup image, the unit status's toast message is shown instead.
            ImageDialog(context).showImage(img.imageWidth ?: 300, img.imageHeight ?: 380, img.imageUrl ?: "",
                status.ext_config?.exchangeLandingUrl)
        } else {
            showToast(status?.toast_msg)
        }
    }

    private fun openDetail(path: String, lesson: NewLessonInfoModel) {
        RouterManager.getInstance().startActivity(path, Bundle().apply {
            putString("LESSON_ID", lesson.lesson_id)
            putString("SYSTEM_ID", lesson.system_id)
            putString("BABY_ID", currentBabyId)
        })
    }

    override fun openSummary(lesson: NewLessonInfoModel) {
        // A summary lesson opens through the presenter's loadSummary rather than a route; missing
        // ids are sent as empty strings.
        openIfUnlocked(lesson) { scenePresenter.loadSummary(lesson.lesson_id ?: "", lesson.system_id ?: "", currentBabyId) }
    }

    override fun openLessons(lessonA: NewLessonInfoModel, lessonB: NewLessonInfoModel?) {
        // Opens lesson A's detail page, checking only A's lock.
        openIfUnlocked(lessonA) { openDetail("/biz_main/dooby_ai_main_lesson_detail_url", lessonA) }
    }

    override fun goToLessonA(lesson: NewLessonInfoModel, animated: Boolean) {
        openIfUnlocked(lesson) { openDetail("/biz_main/dooby_ai_main_lesson_detail_url", lesson) }
    }

    override fun goToLessons(lessonA: NewLessonInfoModel, lessonB: NewLessonInfoModel) {
        // Unlike openLessons, this checks lessonB's lock and opens the B detail route with B's
        // ids.
        openIfUnlocked(lessonB) { openDetail("/biz_main/dooby_ai_main_lesson_b_detail_url", lessonB) }
    }

    /**
     * Called at the end of each showUnitsInfo with the unit list, after the adapter is refreshed.
     */
    fun setSuccessListener(onSuccess: (NewUnitsListResultModel) -> Unit) {
        onSuccessListener = onSuccess
    }

    fun setOnScrollListener(l: (RecyclerView, Int) -> Unit) {
        scrollListener = l
    }

    fun setOnShowGuideListener(listener: (() -> Unit)?) {
        showGuideListener = listener
    }

    fun setOnHideGuideListener(listener: (() -> Unit)?) {
        hideGuideListener = listener
    }
}
