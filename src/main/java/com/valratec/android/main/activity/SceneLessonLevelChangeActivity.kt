/*
 * Lets the user browse course levels grouped by grade and ask to switch to one. The presenter's
 * loadLevelInfo result arrives in showLevelInfo, which rebuilds three parallel lists: grades for
 * the horizontal grade RecyclerView, levelItemViews as the ViewPager pages, and tabModels, which
 * maps each grade index to the running page positions of its levels. Tapping a grade moves the
 * pager to that grade's first level, and turning a page moves the grade highlight back, with
 * tabModels linking the two. selectedLevel follows the page shown; onAdjust opens the level change
 * dialog, onSpellPause asks the presenter to change to selectedLevel, and showChangeResult opens
 * that level's lessons on success.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.BaseBizActivity
import com.valratec.android.common.model.DoobyTabLevelModel
import com.valratec.android.common.model.DoobyTabModel
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.view.ChangeLevelLayoutManager
import com.valratec.android.common.view.CommonTitleLayoutPanelView
import com.valratec.android.common.view.DoobyErrorPageView
import com.valratec.android.main.R
import com.valratec.android.main.adapter.SceneLessonLevelChangeAdapter
import com.valratec.android.main.model.Grade
import com.valratec.android.main.model.LevelChangeModel
import com.valratec.android.main.model.SceneLevelInfoModel
import com.valratec.android.main.presenter.LevelChangePresenter
import com.valratec.android.main.view.GradeItemDelegate
import com.valratec.android.main.view.LevelChangeDialog
import com.valratec.android.main.view.SceneLessonLevelChangeItemView

@Route(path = "/biz_main/dooby_ai_scene_level_change_url")
class SceneLessonLevelChangeActivity : BaseBizActivity(), LevelChangePresenter.LevelChangeView, SceneLessonLevelChangeItemView.LevelChangeCallback, LevelChangeDialog.LevelChangeCallback {
    private val layoutResId = R.layout.scene_lesson_level_change_layout
    /**
     * One entry per grade that has levels, in the same order as grades, so a grade's index in
     * grades equals its gradePosition here.
     */
    private val tabModels = ArrayList<DoobyTabModel>()
    private val grades = ArrayList<Grade>()
    /**
     * One page per level, in the same running order as the positions in tabModels, so page n shows
     * the level at position n.
     */
    private val levelItemViews = ArrayList<SceneLessonLevelChangeItemView>()
    private val levelChangePresenterLazy by lazy { LevelChangePresenter(this, this) }
    private val levelChangeDialogLazy by lazy { LevelChangeDialog(this) }
    private val sceneAdapterLazy by lazy { SceneLessonLevelChangeAdapter(levelItemViews) }
    private val levelRvAdapterLazy by lazy {
        MultiItemTypeAdapter<Grade>(this, grades).apply {
            addItemViewDelegate(GradeItemDelegate())
            setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener<Grade> {
                override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, i: Int, grade: Grade) {
                    try {
                        grades.forEach { it.isSelected = false }
                        // After a tap exactly one grade carries the selected flag.
                        grades[i].isSelected = true
                        val pager = findViewById<ViewPager>(R.id.vpager_four)
                        val tab = findTabByGradePosition(i)
                        // Jumps to the tapped grade's first page; with grades of 3 and 2 levels,
                        // tapping index 1 gives page 3. Falls back to page 0 when no tab has that
                        // gradePosition.
                        pager.currentItem = tab?.levels?.get(0)?.position ?: 0
                        findViewById<RecyclerView>(R.id.rv_level).smoothScrollToPosition(i)
                        notifyDataSetChanged()
                    } catch (e: Exception) {
                        // Any exception thrown by the steps above is logged and not rethrown.
                        Logger2.logError(e)
                    }
                }

                override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, i: Int, grade: Grade): Boolean {
                    // Returning false leaves long presses unconsumed.
                    return false
                }
            })
        }
    }

    private fun findTabByLevelPosition(position: Int): DoobyTabModel? {
        // Maps a pager page to the tab whose levels include that running position; null if none,
        // for example while tabModels is empty.
        return tabModels.firstOrNull { it.levels.any { l -> l.position == position } }
    }

    private fun findTabByGradePosition(position: Int): DoobyTabModel? {
        return tabModels.firstOrNull { it.gradePosition == position }
    }

    private fun findLevelPosition(levelId: String): Int {
        tabModels.forEach { tab ->
            tab.levels.firstOrNull { it.levelId == levelId }?.let {
                // Returns from findLevelPosition itself, so the first tab holding the id wins.
                return it.position
            }
        }
        // An unknown id yields page 0, so the pager opens on the first level.
        return 0
    }

    private fun findGradeByLevelId(levelId: String): Grade? {
        grades.forEach { grade ->
            if (grade.levels.any { it.level_id == levelId }) {
                return grade
            }
        }
        return null
    }

    private fun findLevelInfoByPosition(position: Int): SceneLevelInfoModel? {
        // Two steps: position to level id through tabModels, then id to the full level model
        // through grades; null if either lookup misses.
        tabModels.forEach { tab -> tab.levels.firstOrNull { it.position == position }?.let { return findLevelInfoById(it.levelId) } }
        return null
    }

    private fun findLevelInfoById(levelId: String): SceneLevelInfoModel? {
        grades.forEach { grade ->
            grade.levels.firstOrNull { it.level_id == levelId }?.let { return it }
        }
        return null
    }

    private val levelLayoutManagerLazy by lazy {
        ChangeLevelLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }
    private var levelChangeModel: LevelChangeModel? = null
    private var selectedLevel: SceneLevelInfoModel? = null
    /**
     * The user's study level id from the last load; empty until showLevelInfo runs, and read by
     * onAdjust to show the current level.
     */
    private var currentLevelId = ""
    /**
     * Chooses whether the highlighted grade follows the study level or the evaluation level.
     */
    private var locateToStudyLevel = true

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Defaults to true when the extra is absent or there is no intent.
        locateToStudyLevel = intent?.getBooleanExtra("IS_LOCATE_TO_STUDY_LEVEL", true) ?: true

        findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setTitleContent("级别调整")
        findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setTitleTextColor(resources.getColor(R.color.white))
        findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setLeftBackIcon(R.drawable.common_white_arrow_icon)
        findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setClickBackBtn {
            onClickBackBtn()
        }
        findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setRightTextColor(resources.getColor(R.color.white))
        findViewById<DoobyErrorPageView>(R.id.sceneAdjustLevelErrorPageView).setOnClickRefresh(object : DoobyErrorPageView.RefreshListener {
            override fun onRefresh() {
                // Retrying from the error page repeats the same load as at start-up.
                levelChangePresenterLazy.loadLevelInfo()
            }
        })
        findViewById<RecyclerView>(R.id.rv_level).apply {
            layoutManager = levelLayoutManagerLazy
            adapter = levelRvAdapterLazy
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        findViewById<ViewPager>(R.id.vpager_four).apply {
            adapter = sceneAdapterLazy
            // ViewPager takes this margin in pixels; offscreenPageLimit keeps three pages on each
            // side of the current one.
            pageMargin = 40
            offscreenPageLimit = 3
            currentItem = 0

            // Keeps the selected grade in the level list in step with the page shown
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Index into tabModels and grades of the grade this listener last highlighted; a
                // reload does not reset it.
                var mCurrentTab = 0
                private var currentDoobyTabModel: DoobyTabModel? = null

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    val tab = findTabByLevelPosition(position)
                    currentDoobyTabModel = tabModels[mCurrentTab]
                    // Compared by identity, so flags are only rewritten when the page crosses into
                    // another grade: with grades of 3 and 2 levels, moving from page 1 to 2
                    // changes nothing, while 2 to 3 highlights grade 1.
                    if (currentDoobyTabModel !== tab) {
                        // A page with no tab falls back to grade 0.
                        mCurrentTab = tab?.gradePosition ?: 0
                        currentDoobyTabModel = tabModels[mCurrentTab]
                        grades.forEach { it.isSelected = false }
                        grades[mCurrentTab].isSelected = true
                        levelRvAdapterLazy.notifyDataSetChanged()
                    }
                    // Updated on every page change, even within the same grade.
                    selectedLevel = findLevelInfoByPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }

        levelChangePresenterLazy.loadLevelInfo()
        AnalyticsReporter.trackPageView("调整级别页")
    }

    // Level positions run on across all grades, matching the pager's page indices
    private fun buildTabModels(levelChangeModel: LevelChangeModel) {
        // Counts across all grades, not per grade: grades of 3 and 2 levels get positions 0 to 2
        // and 3 to 4.
        var index = 0
        // Uses the same non-empty filter as showLevelInfo, so gradeIndex matches the grade's index
        // in grades.
        levelChangeModel.grades.filter { it.levels.isNullOrEmpty().not() }.forEachIndexed { gradeIndex, grade ->
            tabModels.add(DoobyTabModel(gradeIndex, ArrayList<DoobyTabLevelModel>().also { levels ->
                grade.levels.forEach { level ->
                    levels.add(DoobyTabLevelModel(index++, level.level_id))
                }
            }))
        }
    }

    private fun restoreSelection(levelChangeModel: LevelChangeModel) {
        // The highlighted grade depends on locateToStudyLevel, but the current-level marker always
        // follows the study level.
        currentLevelId = levelChangeModel.user_study_level
        if (levelChangeModel.grades.isNullOrEmpty().not()) {
            val levelId = if (locateToStudyLevel) {
                levelChangeModel.user_study_level
            } else {
                levelChangeModel.user_evaluation_level
            }
            // Without a level id the first grade is highlighted.
            if (levelId.isNullOrEmpty()) {
                grades.firstOrNull()?.isSelected = true
            } else {
                val grade = findGradeByLevelId(levelId)
                grade?.isSelected = true
            }
            val grade = findGradeByLevelId(levelChangeModel.user_study_level)
            grade?.mIsCurLevel = true
        }
    }

    override fun showLevelInfo(levelChangeModel: LevelChangeModel) {
        this.levelChangeModel = levelChangeModel
        // All three lists are emptied first, so a reload replaces rather than appends.
        grades.clear()
        tabModels.clear()
        levelItemViews.clear()
        findViewById<DoobyErrorPageView>(R.id.sceneAdjustLevelErrorPageView).hideError()
        buildTabModels(levelChangeModel)
        if (levelChangeModel.grades.isNullOrEmpty().not()) {
            levelChangeModel.grades.forEach { grade ->
                if (grade.levels.isNullOrEmpty().not()) {
                    grades.add(grade)
                    grade.levels.forEach { level ->
                        levelItemViews.add(SceneLessonLevelChangeItemView(this).apply {
                            // Each page gets the study level id and this activity as its callback.
                            bind(level, levelChangeModel.user_study_level, this@SceneLessonLevelChangeActivity)
                        })
                    }
                }
            }
        }
        if (levelChangeModel.url.isNullOrEmpty().not()) {
            findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setRightBtnContent("科学评级")
            findViewById<CommonTitleLayoutPanelView>(R.id.sceneLessonLevelChangeTitlePanel).setRightClickBtn {
                // Reads the field at click time, so a later reload's url is used.
                this@SceneLessonLevelChangeActivity.levelChangeModel?.let { model ->
                    EvaluateH5Activity.launch(this, model.url)
                }
            }
        }
        // Has to run after grades is rebuilt, because its lookups search grades.
        restoreSelection(levelChangeModel)
        sceneAdapterLazy.notifyDataSetChanged()
        levelRvAdapterLazy.notifyDataSetChanged()
        // The pager always opens on the study level, even when the evaluation level chose the
        // highlighted grade.
        findViewById<ViewPager>(R.id.vpager_four).currentItem = findLevelPosition(levelChangeModel.user_study_level)
        // Set directly from the page just chosen, matching what onPageSelected records.
        selectedLevel = findLevelInfoByPosition(findViewById<ViewPager>(R.id.vpager_four).currentItem)
        var selectIndex = 0
        // If several grades are flagged, the last one wins; with none flagged the scroll targets
        // index 0.
        grades.forEachIndexed { index, grade -> if (grade.isSelected) selectIndex = index }
        // The grade list is scrolled 200 ms later rather than at once.
        findViewById<RecyclerView>(R.id.rv_level).postDelayed({
            findViewById<RecyclerView>(R.id.rv_level).smoothScrollToPosition(selectIndex)
        }, 200)
    }

    override fun onSpellBegin() {
        findViewById<DoobyErrorPageView>(R.id.sceneAdjustLevelErrorPageView).showErrorPage()
    }

    override fun showChangeResult(success: Boolean, msg: String) {
        // The dialog is closed and the message shown whether or not the change worked.
        levelChangeDialogLazy.dismiss()
        ToastHelper.getInstance().show(msg)
        if (success) {
            // Opens lessons for the level shown in the pager, or with an empty id when none is
            // set.
            AppHelper.openLesson(this, levelId = selectedLevel?.level_id ?: "")
        }
    }

    override fun onSpellPause() {
        // Nothing is requested when no level is selected.
        selectedLevel?.let { levelChangePresenterLazy.changeLevel(it.level_id) }
    }

    override fun onAdjust(item: SceneLevelInfoModel) {
        // Shows the current study level's number next to the chosen one, or an empty string when
        // the current id matches no loaded level.
        levelChangeDialogLazy.showLevelChange(findLevelInfoById(currentLevelId)?.levelNum
                ?: "", item.levelNum, this)
    }

    override fun onViewClasses() {
        // Opens lessons for the level shown without changing the user's level.
        AppHelper.openLesson(this, levelId = selectedLevel?.level_id ?: "")
    }
}
