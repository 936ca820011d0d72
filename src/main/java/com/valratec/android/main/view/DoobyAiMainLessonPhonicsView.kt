/*
 * Shows the phonics lesson list inside the shared lesson-content view. It inflates a level strip
 * into the base layout, registers item delegates for header, lesson, locate and bottom rows, and
 * asks PhonicsPresenter to load units for the current baby, system and level. When the presenter
 * calls back into showUnitsInfo, the units are flattened into lessonDataList with an item type and
 * UI type per row, and the level strip is rebuilt. For a logged-in user whose result carries a
 * popup, a guide overlay is anchored to the first lesson row after a one-second delay. Hosts plug
 * in through the success, scroll and guide show/hide listeners, and setSuccessListener must be
 * called before the first load returns.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelio.malt.biz.utils.showToast
import com.evrilin.android.common.api.session.UserSession
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.common.view.IsLandGuideTipsView
import com.valratec.android.common.view.IsLandPhonicsGuideTipsRightView
import com.valratec.android.common.view.guideview.EasyGuide
import com.valratec.android.common.view.guideview.support.OnStateChangedListener
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel
import com.valratec.android.main.model.LessonPopupMo
import com.valratec.android.main.model.NewUnitsListResultModel
import com.valratec.android.main.model.UnitStatusMo
import com.valratec.android.main.presenter.PhonicsPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Serves both as the presenter's PhonicsView and as the skip listener handed to each lesson
 * delegate, so taps on lesson rows end up in skipLesson.
 */
class DoobyAiMainLessonPhonicsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DoobyAiMainLessonContentView(context, attrs, defStyleAttr), PhonicsPresenter.PhonicsView,
    BaseSceneLessonDelegate.OnSkipListener {

    /**
     * Created lazily on first use; the context must also be a CoroutineScope, or the cast throws
     * ClassCastException.
     */
    private val lessonPhonicsPresenter by lazy { PhonicsPresenter(context as CoroutineScope, this) }

    /**
     * Receives every scroll-state change of the recycler; while null, scroll changes are not
     * passed on.
     */
    private var scrollListener: ((RecyclerView, Int) -> Unit)? = null
    /**
     * Called after the guide overlay is shown; the hide listener below is called when its tip
     * image is tapped.
     */
    private var showGuideListener: (() -> Unit)? = null
    private var hideGuideListener: (() -> Unit)? = null

    /**
     * First lesson of the loaded units, reset on each showUnitsInfo, used to find the row the
     * guide is anchored to.
     */
    private var targetLesson: NewLessonInfoModel? = null
    /**
     * The guide currently on screen; while non-null no second guide is built, and the guide's
     * onDismiss sets it back to null.
     */
    private var guide: EasyGuide? = null
    /**
     * Status from the last load, supplying the lock popup image, landing URL and toast text for
     * locked lessons.
     */
    private var unitStatus: UnitStatusMo? = null

    /**
     * Being lateinit, reading it before setSuccessListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onSuccessListener: (NewUnitsListResultModel) -> Unit

    init {
        // With a null root, the layout attributes on the inflated file's root are not applied when
        // it is added to fl_level.
        findViewById<FrameLayout>(R.id.fl_level)
            .addView(LayoutInflater.from(context).inflate(R.layout.dooby_ai_main_lesson_phonics_view, null))
        // Delegates are matched by item type; the lesson delegates get this view as their skip
        // listener.
        lessonRvAdapter.addItemViewDelegate(HeaderSceneItem())
        lessonRvAdapter.addItemViewDelegate(LessonPhonicsLevelItemDelegate(context, this))
        lessonRvAdapter.addItemViewDelegate(LessonPhonicsLocateItemDelegate(context, this))
        lessonRvAdapter.addItemViewDelegate(PhonicsLessonPItem3(context, this))
        lessonRvAdapter.addItemViewDelegate(PhonicsLessonPItem4(context, this))
        lessonRvAdapter.addItemViewDelegate(PhonicsLessonPItem5(context, this))
        lessonRvAdapter.addItemViewDelegate(LessonPhonicsBottomItemDelegate())
        // Only state changes are forwarded, not scroll offsets.
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollListener?.invoke(recyclerView, newState)
            }
        })
        onPause()
    }

    override val presenter: PhonicsPresenter
        get() = lessonPhonicsPresenter

    /**
     * Reloads with the ids currently held, so the same level is fetched again.
     */
    override fun reloadData() {
        lessonPhonicsPresenter.loadLevelList(currentBabyId, currentSystemId, currentLevelId, lessonType, false)
    }

    override fun skipLesson(lessonP: NewLessonInfoModel) {
        if (!lessonP.is_lock) {
            // Before the detail page opens, the base view's scroll, reload-level and locate-check
            // flags are raised.
            needScroll = true
            needReloadLevel = true
            needCheckLocateInfo = true
            RouterManager.getInstance().startActivity(
                "/biz_main/dooby_ai_main_phonics_lesson_detail_url",
                Bundle().apply {
                    putString("LESSON_ID", lessonP.lesson_id)
                    putString("SYSTEM_ID", lessonP.system_id)
                    putString("BABY_ID", currentBabyId)
                })
        } else {
            // Locked lessons prefer an image popup, falling back to 300 by 380 when the size is
            // missing; with no popup image, the status toast text is shown instead.
            val lock_popup_img = unitStatus?.lock_popup_img
            if (lock_popup_img != null) {
                ImageDialog(context).showImage(
                    unitStatus?.lock_popup_img?.imageWidth ?: 300,
                    unitStatus?.lock_popup_img?.imageHeight ?: 380,
                    unitStatus?.lock_popup_img?.imageUrl ?: "",
                    unitStatus?.ext_config?.exchangeLandingUrl
                )
            } else {
                showToast(unitStatus?.toast_msg)
            }
        }
    }

    /**
     * Exact, case-sensitive match; lessons of other types get no row in showUnitsInfo.
     */
    fun isPhonicsLesson(lessonInfo: NewLessonInfoModel): Boolean {
        return lessonInfo.lesson_type == "PHONICS"
    }

    /**
     * Keeps the first child of ll_level, removes the rest, then adds one tab per level with the
     * tab for currentLevelId styled apart from the others.
     */
    private fun showErrorPage() {
        findViewById<LinearLayout>(R.id.ll_level).apply {
            removeViews(1, childCount - 1)
        }
        levelList?.apply {
            forEach { levelMo ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.phonics_lesson_list_level_tv, null)
                // The debounced listener drops rapid repeat taps; each accepted tap reports a
                // click and loads that level's units.
                view.setOnClickListener(LevelItemClickListener({
                    AnalyticsReporter.trackClick("课程列表页_拼读课", "级别")
                    lessonPhonicsPresenter.loadLevelList(currentBabyId, currentSystemId, levelMo.level_id, lessonType, false)
                }))
                val levelView: TextView = view.findViewById(R.id.tv_level)
                levelView.text = parseSecondToken(levelMo.level_name)
                // 判断是否是当前等级
                if (levelMo.level_id == currentLevelId) {
                    levelView.setBackgroundResource(R.drawable.white_round_corner_10_bg)
                    levelView.setTextColor(Color.parseColor("#5C5F81"))
                } else {
                    levelView.setBackgroundResource(R.drawable.half_white_round_corner_10_bg)
                    levelView.setTextColor(Color.parseColor("#787883"))
                }
                findViewById<LinearLayout>(R.id.ll_level).addView(view)
            }
        }
    }

    /**
     * Gives the adapter index of the row whose lessonA matches targetLesson, or -1 when there is
     * no target or no match; with a unit header at 0 and the target as the next row, it returns 1.
     */
    private fun getGuideViewPosition(): Int {
        if (targetLesson != null) {
            lessonDataList.forEachIndexed { index, lessonSceneModel ->
                if (lessonSceneModel.lessonA?.lesson_id == targetLesson?.lesson_id) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Any exception is swallowed and logged, and the tips preference is still written.
     */
    private fun showLessonPopup(popup: LessonPopupMo?) {
        try {
            val postion = getGuideViewPosition()
            // 获取可见视图
            val guideView = findViewById<RecyclerView>(R.id.rv_content).getChildAt(postion)
            val rectView = guideView?.findViewById<View>(R.id.ll_lesson_p)
            var offset = IntArray(2)
            // The lookup above runs even when a guide is already showing, but nothing more is done
            // in that case.
            if (guide != null) {
                return
            }
            if (rectView != null) {
                // Both tip views are placed from the row's window position: the arrow at x+109dp,
                // y+30dp and the image at 20dp from the left, y+110dp.
                rectView.getLocationInWindow(offset)
                val easyGuide = EasyGuide.Builder(context as Activity)
                    .addHightAreaFillBackGround(rectView, true)
                    .dismissAnyWhere(false)
                    // 不消耗点击事件
                    .performViewClick(false)
                    // 不消耗高亮控件点击事件
                    .highlightViewClick(false)
                    .setBgBitmapMoreHeight(ImmersionHelper.resolveStatusBarHeight(context as Activity)*2)
                    .addTipsView(
                        IsLandPhonicsGuideTipsRightView(context), offset[0] +
                                DisplayUtils.dp2px(
                                    context,
                                    109f
                                ), offset[1] + DisplayUtils.dp2px(context, 30f)
                    )
                    .addTipsView(
                        IsLandGuideTipsView(context)
                            .load(
                                popup?.popupImage?.imageUrl ?: "",
                                popup?.popupImage?.imageWidth ?: 0,
                                popup?.popupImage?.imageHeight ?: 0
                            ).setOnClickAction {
                                // Confirming sends the popup type and config id to the presenter,
                                // then closes the guide and tells the host.
                                lessonPhonicsPresenter.confirmGuide(
                                    popup?.popupType,
                                    popup?.popupConfigId,
                                    currentBabyId,
                                    currentSystemId
                                )
                                guide?.dismiss()
                                hideGuideListener?.invoke()
                            }, DisplayUtils.dp2px(context, 20f),
                        offset[1] + DisplayUtils.dp2px(context, 110f)
                    )
                    .build().apply {
                        this.setOnStateChangedListener(object : OnStateChangedListener {
                            override fun onError() {
                            }

                            override fun onShow() {
                            }

                            override fun onHeightlightViewClick(view: View?) {
                            }

                            override fun onShadowViewClick() {
                            }

                            // Clearing the field here lets a later load show a fresh guide.
                            override fun onDismiss() {
                                guide = null
                            }
                        })
                    }
                // The guide is shown only when the parent is visible and the top row is first on
                // screen; otherwise the built guide is dropped and the preference stays unwritten.
                val firstVisible = lessonLayoutManager.findFirstVisibleItemPosition()
                if (isParentShowed() && firstVisible == 0) {
                    guide = easyGuide
                    easyGuide.show()
                    showGuideListener?.invoke()
                    PreferenceStore.getInstance()
                        .putBoolean("IS_SHOW_SCENE_LESSON_LIST_TIPS", true)
                }
            }
        } catch (e: Exception) {
            PreferenceStore.getInstance().putBoolean("IS_SHOW_SCENE_LESSON_LIST_TIPS", true)
            Logger2.logError(e)
        }
    }

    /**
     * Each load replaces the whole list and resets targetLesson before rebuilding.
     */
    override fun showUnitsInfo(currentLevelId: String, unitListResult: NewUnitsListResultModel) {
        super.showUnitsInfo(currentLevelId, unitListResult)
        unitStatus = unitListResult.unit_status
        this.currentLevelId = currentLevelId
        targetLesson = null
        lessonDataList.clear()
        if (onSuccessListener != null) {
            // needLocate is true whenever the presenter holds a current lesson.
            unitListResult.needLocate = lessonPhonicsPresenter.currentLesson != null
            onSuccessListener.invoke(unitListResult)
        }
        unitListResult.unit_list?.apply {
            if (isNotEmpty()) {
                forEach { levelUnitMo ->
                    if (!levelUnitMo?.lesson_list.isNullOrEmpty()) {
                        // Item type 2 marks the unit header row.
                        lessonDataList.add(DoobyAiMainLessonSceneModel().apply {
                            itemType = 2
                        })
                        var isFirstMain = true
                        var needAdjustLesson = false
                        levelUnitMo?.apply {
                            lesson_list?.forEach { lesson ->
                                if (targetLesson == null) {
                                    // Set once per load, to the first lesson of the first
                                    // non-empty unit, whether or not it is a phonics lesson.
                                    targetLesson = lesson
                                }
                                if (isPhonicsLesson(lesson)) {
                                    lessonDataList.add(DoobyAiMainLessonSceneModel().apply {
                                        lessonA = lesson
                                        // UI types alternate after the first lesson: five phonics
                                        // lessons give 1, 2, 3, 2, 3 and four give 1, 2, 3, 2,
                                        // since the last row takes 3 only when the alternation
                                        // flag is set.
                                        if (isFirstMain) {
                                            itemType = 1
                                            lessonUiType = 1
                                            // True only for the first unit's first lesson, when
                                            // the list holds just that unit's header (size 1).
                                            isFirstItem = lessonDataList.size == 1
                                            levelName = level_cn_name ?: ""
                                            isFirstMain = false
                                        } else {
                                            if (lesson == lesson_list?.last()) {
                                                // 最后一课
                                                itemType = 3
                                                isLastItem = true
                                                if (needAdjustLesson) {
                                                    lessonUiType = 3
                                                } else {
                                                    lessonUiType = 2
                                                }
                                            } else {
                                                // L2和L3交替
                                                if (needAdjustLesson) {
                                                    needAdjustLesson = false
                                                    lessonUiType = 3
                                                } else {
                                                    needAdjustLesson = true
                                                    lessonUiType = 2
                                                }
                                                itemType = 1
                                            }
                                        }
                                        // Marks the row matching the presenter's current lesson;
                                        // with no current lesson, its id is compared with an empty
                                        // string.
                                        isLocated =
                                            lesson.lesson_id == (lessonPhonicsPresenter.currentLesson?.lesson_id ?: "")
                                    })
                                }
                            }
                        }
                    }
                }
                // One bottom row (item type 4) closes the list, added only when unit_list is
                // non-empty.
                lessonDataList.add(DoobyAiMainLessonSceneModel().apply {
                    itemType = 4
                })
                lessonRvAdapter.notifyDataSetChanged()
                // 弹窗
                if (!TextUtils.isEmpty(UserSession.getAccessToken(context)) && unitListResult.getLessonPopupMo() != null) {
                    findViewById<RecyclerView>(R.id.rv_content).scrollToPosition(0)
                    postDelayed({ showLessonPopup(unitListResult.getLessonPopupMo()) }, 1000)
                }
                showErrorPage()
                updateLocateVisibility()
            }
        }
    }

    override fun setLocateVisible(visible: Boolean) {
    }

    /**
     * Hiding the parent dismisses any guide, and its onDismiss then clears the field.
     */
    override fun setParentStatus(isParentShowed: Boolean) {
        super.setParentStatus(isParentShowed)
        if (!isParentShowed) {
            guide?.dismiss()
        }
    }

    fun setSuccessListener(onSuccess: (NewUnitsListResultModel) -> Unit) {
        onSuccessListener = onSuccess
    }

    /**
     * Passed to every presenter load made from this view.
     */
    override val lessonType: String
        get() = "PHONICS_LESSON"

    class LevelItemClickListener(private val onClick: ((View) -> Unit)?) :
        DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            onClick?.invoke(v)
        }
    }

    /**
     * Waits 100 ms before scrolling.
     */
    fun scrollToTop() {
        mRecyclerView?.postDelayed({
            mRecyclerView?.smoothScrollToPosition(0)
        }, 100)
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

    /**
     * A page view is reported only when the base passes true.
     */
    override fun onVisible(hidden: Boolean) {
        super.onVisible(hidden)
        // 显示的时候埋点
        if (hidden) {
            AnalyticsReporter.trackPageView("课程列表页_拼读课")
        }
    }
}
