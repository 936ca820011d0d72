/*
 * Builds a lesson page with two tabs at the top, a scene tab and a phonics tab, and two matching
 * content views below them. Only one content view is visible at a time. selectTab styles the top
 * menu, sets the visibility of each content view and stores the chosen one in currentContentView.
 * Resume, activity results and permission results are forwarded only to that view. onShow and
 * updateSelected reset the loadData flag on both content views, and updateSelected then tells the
 * current view it is visible.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valratec.android.common.utils.ImmersionHelper
import com.valratec.android.main.R
import com.valratec.android.main.lesson.PromotionDialogManager

class DoobyAiMainLessonView : BaseDoobyAiMainView {
    /**
     * Holds whichever of scene_view or phonics_view selectTab picked last. It stays null only
     * until initView's final selectTab(0) call.
     */
    private var currentContentView: DoobyAiMainLessonContentView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors delegate here, so initView runs once whichever constructor is
     * used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.dooby_ai_main_lesson_layout, this)
        val statusBarBlankView = findViewById<View>(R.id.status_bar_blank_view)
        // Sets a spacer to the status-bar height, with LinearLayout params at full parent width,
        // so the tab content starts below the status bar.
        statusBarBlankView.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ImmersionHelper.getStatusBarHeight(context))
        findViewById<DoobyAiMainLessonTopMenuItem>(R.id.scene_item).setTitle("情景课")
        findViewById<DoobyAiMainLessonTopMenuItem>(R.id.phonics_item).setTitle("拼读课")
        // Clicks pass through the debounced listener. After switching, the newly current view gets
        // onVisible(true) so it can react to being shown.
        findViewById<DoobyAiMainLessonTopMenuItem>(R.id.scene_item).setOnClickListener(SceneTabClickListener {
            selectTab(0)
            currentContentView?.onVisible(true)
        })
        findViewById<DoobyAiMainLessonTopMenuItem>(R.id.phonics_item).setOnClickListener(PhonicsTabClickListener {
            selectTab(1)
            currentContentView?.onVisible(true)
        })
        // Selects the scene tab by default so currentContentView is set once construction
        // finishes.
        selectTab(0)
    }

    override fun resume() {
        super.resume()
        // Lesson data reloads on resume only while this page is the selected one.
        if (mIsSelected) {
            currentContentView?.loadLessonData()
        }
    }

    /**
     * @param index 0表示情景课，1表示拼读课
     */
    fun selectTab(index: Int = -1, levelId: String = "") {
        // Only index 0 shows the scene view. Any other value shows the phonics view, including the
        // default -1, for which updateTopMenu highlights neither item.
        updateTopMenu(index)
        when (index) {
            0 -> {
                findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view).visibility = View.VISIBLE
                findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view).visibility = View.GONE
                currentContentView = findViewById(R.id.scene_view)
            }
            else -> {
                findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view).visibility = View.GONE
                findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view).visibility = View.VISIBLE
                currentContentView = findViewById(R.id.phonics_view)
            }
        }


        // An empty levelId, which is the default, leaves the content view's level as it was.
        if (levelId.isNotEmpty()) {
            currentContentView?.setLevelId(levelId)
        }
    }

    /**
     * Clears loadData and currentLevelId on both content views, not only the current one, and does
     * not call onVisible.
     */
    override fun onShow() {
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view).loadData = false
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view).loadData = false
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view).currentLevelId = ""
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view).currentLevelId = ""

    }

    /**
     * @param index 0表示情景课，1表示拼读课
     */
    private fun updateTopMenu(index: Int) {
        // Each item is highlighted only when index equals its own value, 0 or 1.
        findViewById<DoobyAiMainLessonTopMenuItem>(R.id.scene_item).setSelectedStyle(index == 0)
        findViewById<DoobyAiMainLessonTopMenuItem>(R.id.phonics_item).setSelectedStyle(index == 1)
    }

    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if (selected) {
            // 标记课程Tab已点击
            PromotionDialogManager.getInstance().markLessonTabClicked()
            
            // The flags are cleared before onVisible(true) is called on the current view.
            findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view).loadData = false
            findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view).loadData = false
            currentContentView?.onVisible(true)

        }
        // Both children receive the parent's selected state on selection and on deselection.
        findViewById<DoobyAiMainLessonSceneView>(R.id.scene_view).setParentStatus(selected)
        findViewById<DoobyAiMainLessonPhonicsView>(R.id.phonics_view).setParentStatus(selected)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the visible content view receives the result, so a hidden tab never sees it.
        currentContentView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        activity: Activity
    ) {
        currentContentView?.onRequestPermissionsResult(
            requestCode,
            arrayOf<String?>(*permissions),
            grantResults,
            activity
        )
    }
}
