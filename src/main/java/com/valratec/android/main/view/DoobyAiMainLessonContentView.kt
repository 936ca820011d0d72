/*
 * Abstract lesson panel that puts a RecyclerView of lesson scenes, an empty view and an error page
 * on screen, and leaves the loading to a presenter, which answers through the
 * MainLessonContentView callbacks. Subclasses supply the presenter, the lesson type, reloadData
 * and setLocateVisible. Callers set ids with setLevelId or setCurrentIds. loadLessonData then
 * picks a level-list or units request, and showLevelList or showUnitsInfo switch the view back to
 * content. scrollToLesson and updateLocateVisibility both look up the presenter's current lesson
 * in lessonDataList, one to bring it on screen and the other to toggle the locate control.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.evrilin.android.common.ui.view.FixLinearLayoutManager
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.model.SksParamModel
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel
import com.valratec.android.main.model.LevelListInfoModel
import com.valratec.android.main.model.NewUnitsListResultModel
import com.valratec.android.main.presenter.MainLessonContentPresenter
import kotlinx.android.synthetic.main.dooby_ai_main_lesson_content_view.*

abstract class DoobyAiMainLessonContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MainLessonContentPresenter.MainLessonContentView {

    abstract val presenter: MainLessonContentPresenter
    var sksParamModel: SksParamModel? = null

    // Set true only in showUnitsInfo; while it stays false, onVisible(true) triggers reloadData.
    var loadData = false

    var needReloadLevel = false
    var roomRegisterModel: RoomRegisterModel? = null
    var levelList: ArrayList<LevelListInfoModel>? = null
    var needCheckLocateInfo = false

    // Written by setCurrentIds and the setters below; subclasses read it through isParentShowed.
    private var parentShowed = false

    // Set by both id setters and cleared when loadLessonData starts a level reload; subclasses can
    // also set it through setSpecLevelId.
    private var specLevelSet = false

    var currentBabyId = ""
    var currentLevelId = ""
    var currentSystemId = ""

    var enterLessonId = ""
    var enterSystemId = ""

    // Consulted by loadLessonData only when needReloadLevel is false.
    var needReloadUnit = true
    // A false value makes the next scrollToLesson call skip its work, after which it resets to
    // true.
    var needScroll = true


    abstract val lessonType: String

    // Unlike setCurrentIds, this keeps the baby and system ids and leaves the parent status alone.
    fun setLevelId(levelId: String) {
        specLevelSet = true
        needReloadLevel = true
        currentLevelId = levelId
    }

    fun setCurrentIds(babyId: String, levelId: String, systemId: String) {
        specLevelSet = true
        needReloadLevel = true
        currentBabyId = babyId
        currentLevelId = levelId
        currentSystemId = systemId
        setParentStatus(true)
    }

    protected val lessonDataList = arrayListOf<DoobyAiMainLessonSceneModel>()

    // The adapter wraps lessonDataList itself, so subclasses fill that list and notify this
    // adapter to redraw.
    protected val lessonRvAdapter by lazy {
        LessonMultiItemTypeAdapter(
            context,
            lessonDataList
        )
    }
    protected val lessonLayoutManager by lazy {
        FixLinearLayoutManager(context)
    }
    var mRecyclerView: RecyclerView? = null


    init {
        LayoutInflater.from(context).inflate(
            R.layout.dooby_ai_main_lesson_content_view,
            this
        )
        // Holds the same view as rv_content, exposed as a public nullable reference.
        mRecyclerView = findViewById(R.id.rv_content)


        rv_content.apply {
            layoutManager = lessonLayoutManager
            adapter = lessonRvAdapter
            overScrollMode = View.OVER_SCROLL_NEVER
            // Locate visibility is recomputed only once scrolling settles to idle, not on every
            // scrolled frame.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        updateLocateVisibility()
                    }
                }
            })
        }
    }

    abstract fun setLocateVisible(visible: Boolean)

    open fun onLessonBound(data: DoobyAiMainLessonSceneModel?) {

    }

    fun onResume() {
    }

    fun onPause() {
    }

    // Shows the locate button when the current lesson is not fully on screen.
    protected fun updateLocateVisibility() {
        // The non-null check keeps a lesson without an id from matching when the presenter has no
        // current lesson.
        val currData = lessonDataList.firstOrNull {
            it.lessonA?.lesson_id != null &&
                it.lessonA?.lesson_id == presenter.currentLesson?.lesson_id
        }
        // The presenter has a current lesson that is not in the list, so locate is shown whenever
        // such a lesson exists.
        if (currData == null) {
            setLocateVisible(presenter.currentLesson != null)
            return
        }
        val index = lessonDataList.indexOf(currData)
        val lastCompleteVisibleIndex = lessonLayoutManager.findLastVisibleItemPosition()
        // The +1 treats the partly shown top row as off screen, and the <= check does the same for
        // the bottom row: with rows 3..8 visible, index 5 hides locate while 3 or 8 shows it.
        val firstCompleteVisibleIndex = lessonLayoutManager.findFirstVisibleItemPosition() + 1
        setLocateVisible(firstCompleteVisibleIndex > index || lastCompleteVisibleIndex <= index)
    }

    abstract fun reloadData()

    open fun onVisible(visible: Boolean) {
        if (visible && !loadData) {
            reloadData()
        }
    }

    // A level reload takes precedence over a units reload; a blank level id falls back to the
    // subclass's reloadData.
    open fun loadLessonData() {
        if (currentLevelId.isNotBlank()) {
            if (needReloadLevel) {
                specLevelSet = false
                presenter.loadLevelList(
                    currentBabyId, currentSystemId, currentLevelId, lessonType
                )
            } else if (needReloadUnit) {
                presenter.loadUnitsInfo(currentBabyId, currentSystemId, currentLevelId)
            }
        } else {
            reloadData()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }


    open fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>, grantResults: IntArray, activity: Activity
    ) {

    }

    open fun scrollToLesson() {
        if (needScroll) {
            // One-shot check: when it is set and the presenter reports no level change, the scroll
            // is skipped.
            if (needCheckLocateInfo) {
                needCheckLocateInfo = false
                if (!presenter.levelChanged) {
                    return
                }
            }
            // Stays at the top row when autoSelectLevel is off or the current lesson is not in the
            // list.
            var targetSelectPos = 0
            if (presenter.autoSelectLevel) {
                val selectData = lessonDataList.firstOrNull {
                    it.lessonA?.lesson_id != null &&
                        it.lessonA?.lesson_id == presenter.currentLesson?.lesson_id
                }
                if (selectData != null) {
                    val index = lessonDataList.indexOf(selectData)
                    targetSelectPos = index
                    this.onLessonBound(selectData)
                }
            }
            // Posting waits for the pending layout, so the visible positions reflect the freshly
            // bound data.
            rv_content.post {
                val lastCompleteVisibleIndex = lessonLayoutManager.findLastVisibleItemPosition()
                val firstCompleteVisibleIndex = lessonLayoutManager.findFirstVisibleItemPosition() + 1
                if (firstCompleteVisibleIndex > targetSelectPos || lastCompleteVisibleIndex <= targetSelectPos) {
                    rv_content.scrollToPosition(targetSelectPos)
                }
                // A second post lets scrollToPosition lay out first, then moves the target 200 px
                // below the top edge; a top of 500 scrolls by 300, and a missing view scrolls by
                // -200.
                rv_content.post {
                    val targetView = lessonLayoutManager.findViewByPosition(targetSelectPos)
                    val scrollDistance = targetView?.top ?: 0
                    rv_content.smoothScrollBy(0, scrollDistance - 200)
                }
            }

        }
        needScroll = true

    }

    override fun showLevelList(data: ArrayList<LevelListInfoModel>) {
        levelList = data
        showContent()
    }

    // Records state and toggles between the empty view and the list; lessonDataList is not changed
    // here.
    override fun showUnitsInfo(
        currentLevelId: String, unitListResult: NewUnitsListResultModel
    ) {
        loadData = true
        sksParamModel = unitListResult.sks_param
        showContent()
        val unitList = unitListResult.unit_list
        if (unitList.isNullOrEmpty()) {
            emptyDateView.visibility = View.VISIBLE
            rv_content.visibility = View.GONE
            emptyDateView.setEmptyContent("暂无数据")
        } else {
            emptyDateView.visibility = View.GONE

            rv_content.visibility = View.VISIBLE
        }

    }

    override fun showError() {
        showErrorPage()
    }

    override fun showUnitsError() {
        showErrorPage()
    }

    fun showContent() {
        errorPageView.hideError()
        rv_content.visibility = View.VISIBLE
    }

    // Each error page wires its retry tap to reloadData.
    private fun showErrorPage() {
        errorPageView.showErrorPage()
        rv_content.visibility = View.GONE
        errorPageView.setOnClickRefresh { reloadData() }
    }

    // Returns the trimmed second space-separated token: "Unit 3 Animals" gives "3", while "Unit"
    // or a double space like "A  B" gives "".
    fun parseSecondToken(input: String?): String {
        if (input.isNullOrBlank()) return ""
        val items = if (input.contains(" ")) {
            input.split(" ")
        } else {
            arrayListOf(input)
        }
        if (items.size > 1) {
            return items[1].trim()
        }
        return ""
    }

    // Open so subclasses can react; setParentShowed does the same write but cannot be overridden.
    open fun setParentStatus(r: Boolean) {
        parentShowed = r
    }

    protected fun isParentShowed(): Boolean {
        return parentShowed
    }

    protected fun setParentShowed(r: Boolean) {
        parentShowed = r
    }

    protected fun setSpecLevelId(s: Boolean) {
        specLevelSet = s
    }


}
