/*
 * Runs a review session: it asks a presenter for review content, expands it into a queue of items,
 * and shows them one at a time in a panel, counting a flower for each correct answer.
 * showReviewInfo builds the queue either from scratch or resumed from LessonProgressCache, using
 * slot 3 for "REVIEW" and 4 for any other type. showNextItem pops the head of the queue and shows
 * it. When an item's flower animation ends, progress is saved and the next item shown after a 600
 * ms delay. Once the queue is empty, the flower score is uploaded and the saved progress is
 * removed.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.model.EvaluationResuleModel
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.utils.BLessonResManager
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.lesson.LessonProgressCache
import com.valratec.android.main.lesson.ReviewItemHelper
import com.valratec.android.main.model.BLessonCacheInfo
import com.valratec.android.main.model.LessoFragmentFinishModel
import com.valratec.android.main.model.ReviewInfoModel
import com.valratec.android.main.model.ReviewItemModel
import com.valratec.android.main.presenter.LessonReviewPresenter
import com.valratec.android.main.view.BaseReviewView
import com.valratec.android.main.view.LessonFragmentFinishView
import com.valratec.android.main.view.ReviewLookDragView

/**
 * @des 复习页面
 */
@Route(path = "/biz_main/review")
class ReviewActivity : BaseExerciseActivity(), LessonReviewPresenter.LessonReviewView, BaseReviewView.BaseReviewListener {

    /**
     * totalCount includes items already finished in a resumed session. progressIndex is the
     * 1-based number of the item on screen and doubles as the saved resume position.
     */
    private var totalCount = 0
    private var flowerCount = 0
    private var progressIndex = 0

    /**
     * 复习的类型
     */
    private var lessonType = ""
    /**
     * Kept so that onProgressChoice can rebuild the queue without another request.
     */
    private var reviewInfo: ReviewInfoModel? = null

    /**
     * When true, the drag-view guide is turned off in initViews.
     */
    private var reviewFlag = false
    private val itemPanel: FrameLayout by lazy { findViewById<FrameLayout>(R.id.reviewItemPanel) }
    private var lesson: NewLessonInfoModel? = null
    private var noContentStr = "该课程无内容"

    override fun getScoredCount(): Int {
        return flowerCount
    }

    override fun getTotalCount(): Int {
        return totalCount
    }

    /**
     * 2 is the same value written to an item answered right and counted as a flower when progress
     * is restored.
     */
    override val flowerType: Int
        get() = if (reviewView == null) 2 else reviewView!!.flowerType

    override val isScorePending: Boolean
        get() = reviewView != null && reviewView!!.canFinish()

    /**
     * Set when the current item's animation has finished and cleared by showNextItem. onResume
     * reads it so that a finished item is not rebuilt.
     */
    private var itemDone: Boolean = false
    private val handler = Handler()
    /**
     * isWork is not read. A right answer marks the item with flowerType 2 before the delayed save,
     * so the saved record counts as a flower on resume. onDestroy clears the handler, so the
     * delayed save and advance cannot run after the activity is gone.
     */
    override fun onFlowAnimationFinished(isRight: Boolean, isWork: Boolean) {
        if (isRight) {
            flowerCount++
            currentItem?.flowerType = 2
            updateProgressText()
        }
        itemDone = true
        handler.postDelayed({
            saveProgressRecord()
            completeReview()
        }, Companion.delayMillis.toLong())
    }

    /**
     * At this point progressIndex equals the number of items shown so far, current one included.
     * prepareCachedItems later skips exactly that many items.
     */
    private fun saveProgressRecord() {
        if (currentItem != null) {
            // 保存
            val info =
                BLessonCacheInfo(currentItem!!.id, flowerType = currentItem!!.flowerType)
            if (lessonType == "REVIEW") {
                LessonProgressCache.saveLesson(
                    this.lessonRef,
                    3,
                    progressIndex,
                    info
                )
            } else {
                LessonProgressCache.saveLesson(
                    this.lessonRef,
                    4,
                    progressIndex,
                    info
                )
            }
        }
    }

    /**
     * Stays false until the user has chosen what to do with saved progress, if there was any.
     */
    override fun onSpellBegin(): Boolean {
        return proceedable
    }

    // 有已保存的进度时返回 true，且不允许直接继续
    override fun isHadProgressCache(version: String): Boolean {
        // A nonzero saved position means that an earlier session stopped part way through.
        val hasProgress = if (lessonType == "REVIEW") {
            LessonProgressCache.getPosition(lessonRef, 3) != 0
        } else {
            LessonProgressCache.getPosition(lessonRef, 4) != 0
        }
        proceedable = !hasProgress
        return hasProgress
    }

    override fun getFlowerScore2(path: String?) {
        getFlowerScore(path)
    }

    override fun initPresenter() {
        presenter = LessonReviewPresenter(this, this)
    }

    override fun inflateContentView(): View {
        return LayoutInflater.from(this).inflate(R.layout.review_activity_layout, null)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        hideBackButton()
        setFlowerBackground(R.drawable.b_lesson_flower_50_black_bg)

        // A missing extra falls back to "REVIEW", which selects cache slot 3.
        lessonType = intent.getStringExtra("LESSON_REVIEW_TYPE") ?: "REVIEW"
        reviewFlag = intent.getBooleanExtra("REVIEW_FLAG", false)
        ReviewLookDragView.guideEnabled = !reviewFlag
        findViewById<ImageView>(R.id.customBackBtn).setOnClickListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    onClickBackBtn()
                }
            }
        )

        // The data request is started first, and the check for saved progress then runs alongside
        // it.
        loadReviewData()
        checkProgressCache()
    }

    /**
     * Null content leads to the error page. Otherwise the counters and the queue are reset before
     * filling, so a repeated call (via loadData) does not queue items twice.
     */
    override fun showReviewInfo(info: ReviewInfoModel) {
        reviewInfo = info
        if (info.content != null) {
            hideErrorPage()
            lesson = info.lesson
            totalCount = 0
            reviewItems.clear()
            // usingCache becomes true only in onProgressChoice. Before that choice, the fresh path
            // is taken.
            if (usingCache) {
                if (lessonType == "REVIEW") {
                    prepareCachedItems(info, 3)
                } else {
                    prepareCachedItems(info, 4)
                }
            } else {
                prepareFreshItems(info)
            }
            updateProgressText()
            // An empty queue ends the activity with a toast instead of showing a blank panel.
            if (reviewItems.isNotEmpty()) {
                //资源预加载
                val result = ReviewItemHelper.getResources(
                    reviewItems
                )
                // ReviewItemHelper returns images at index 0 and audio at index 1.
                BLessonResManager.preloadImageFiles(this, result[0])
                BLessonResManager.preloadAudioFiles(this, result[1])
                showNextItem()
            } else {
                ToastHelper.getInstance().showToast(noContentStr)
                finish()
            }
        } else {
            //加载错误页面
            showErrorPage()
        }
    }

    private fun loadReviewData() {
        // Records the stage so that reloadCards retries this request.
        stage = STAGE_LOAD_DATA
        (presenter as LessonReviewPresenter).loadReviewInfo(lessonType, lessonId, systemId)
    }


    override fun getCardType(): String {
        return lessonType
    }

    private var reviewView: BaseReviewView? = null
    private var currentItem: ReviewItemModel? = null
    override fun getCurrentText(): String = reviewView?.uploadStr ?: ""
    /**
     * reloadCards switches on this stage to decide whether to retry the data load or the score
     * upload.
     */
    private var stage = STAGE_LOAD_DATA
    private var usingCache = false
    private var proceedable = false
    private val reviewItems = ArrayList<ReviewItemModel>()

    override fun reloadCards() {
        when (stage) {
            STAGE_LOAD_DATA -> loadReviewData()
            STAGE_START_REVIEW -> startReviewItems()
        }
    }

    /**
     * Called with cached false when the user declines to resume. The saved progress is removed
     * first, and the queue is then rebuilt through the cached path.
     */
    override fun onProgressChoice(cached: Boolean) {
        proceedable = true
        usingCache = true
        if (!cached) {
            if (lessonType == "REVIEW") {
                LessonProgressCache.removeProgress(this.lessonRef,
                    3)
            } else {
                LessonProgressCache.removeProgress(this.lessonRef,
                    4)
            }
        }
        loadData()
    }

    private fun loadData() {
        val info = reviewInfo
        if (info != null) {
            stage = STAGE_LOAD_DATA
            showReviewInfo(info)
        } else {
            loadReviewData()
        }
    }


    /**
     * Example: 10 expanded items and a saved position of 4 leave 6 items queued, with totalCount
     * 10 and 4 items finished. If a position is not below the item count, the whole list is
     * queued.
     */
    private fun prepareCachedItems(info: ReviewInfoModel, type: Int) {
        val position = LessonProgressCache.getPosition(lessonRef, type)
        val items2 = LessonProgressCache.getLessons(lessonRef, type)
        val items = ReviewItemHelper.expandItems(
            info.content
        )
        val leftItems = if (items.size > position) {
            items.filterIndexed { index, _ -> index >= position }
        } else items
        reviewItems.addAll(leftItems)
        totalCount = items.size
        val cacheFlower =
            items2.filter { it.flowerType == 2 }
        val cacheFinished = totalCount - reviewItems.size
        val cacheFlowerCount = cacheFlower.size
        // Flowers are capped at the finished count. With 4 items finished and 5 cached records of
        // flowerType 2, flowerCount becomes 4.
        flowerCount = if (cacheFinished <= cacheFlowerCount) {
            cacheFinished
        } else cacheFlowerCount
        // showNextItem increments this before display, so with position 4 the first item shown is
        // numbered 5.
        progressIndex = position
    }

    private fun prepareFreshItems(info: ReviewInfoModel) {
        val items = ReviewItemHelper.expandItems(
            info.content
        )
        reviewItems.addAll(items)
        totalCount = reviewItems.size
        flowerCount = 0
        progressIndex = 0
    }

    /**
     * Records the stage so that reloadCards retries the upload if it fails.
     */
    private fun startReviewItems() {
            stage = STAGE_START_REVIEW
            uploadFlowerScore()
    }

    /**
     * showNextItem returns true only when the queue is empty. Only then is the score uploaded and
     * the saved progress for this type removed.
     */
    private fun completeReview() {
        if (showNextItem()) {
            startReviewItems()
            if (lessonType == "REVIEW") {
                LessonProgressCache.removeProgress(lessonRef, 3)
            } else {
                LessonProgressCache.removeProgress(
                    lessonRef,
                    4
                )
            }
        }
    }

    /**
     * The item is removed only after it has been shown. While paused, the view is not built, and
     * onResume builds it later from currentItem.
     */
    private fun showNextItem(): Boolean {
        val item = reviewItems.firstOrNull() ?: return true
        currentItem = item
        reviewView = null
        itemDone = false
        if (!paused) {
            showItem(item)
        }
        updateProgressView()
        reviewItems.removeAt(0)
        return false
    }

    /**
     * Shows "n/total". The title is updated only when showItem actually created a view.
     */
    private fun updateProgressView() {
        val progressLl = findViewById<LinearLayout>(R.id.progressLl)
        progressLl.visibility = View.VISIBLE
        progressIndex++
        val curProgress = findViewById<YuantiTextView>(R.id.curProgress)
        curProgress.text = "" + progressIndex
        val tvProgress = findViewById<YuantiTextView>(R.id.tvProgress)
        tvProgress.text = "/$totalCount"

        if (null != reviewView) {
            val titleText = findViewById<YuantiTextView>(R.id.tvTitle)
            titleText.text = reviewView!!.mTitleText
        }

    }

    /**
     * createView may yield null, and in that case the panel is left empty.
     */
    private fun showItem(item: ReviewItemModel) {
        itemPanel.removeAllViews()
        reviewView =
            ReviewItemHelper.createView(
                item,
                this,
                this,
                lessonType
            )
        if (reviewView != null) {
            itemPanel.addView(reviewView)
            reviewView!!.initView()
        }
    }

    override fun onSpellPause() {
        showErrorPage()
    }

    override fun showEvaluation(result: EvaluationResuleModel, isFinal: Boolean) {
        if (reviewView != null) {
            reviewView!!.onEvaluationResult(result)
        }
    }

    /**
     * A failed upload is reported to the view as finished playback so that it can move on.
     */
    override fun showUploadError() {
        if (reviewView != null) {
            reviewView!!.onPlayFinished()
        }
    }

    override fun showFinish(model: LessoFragmentFinishModel) {
        super.showFinish(model)
        showFinishPanel(model)
    }

    /**
     * The "PREVIEW" type gets the finish panel without progress, and every other type gets the
     * version with progress.
     */
    private fun showFinishPanel(model: LessoFragmentFinishModel) {
        if ("PREVIEW" == lessonType) {
            findViewById<LessonFragmentFinishView>(R.id.lessonFragmentFinishPanel).showFinishPanel(model)
        } else {
            findViewById<LessonFragmentFinishView>(R.id.lessonFragmentFinishPanel).showFinishPanelWithProgress(model)
        }

    }


    /**
     * Pending delayed callbacks are dropped before the views are released.
     */
    override fun onDestroy() {
        releaseResources()
        releaseView()
        super.onDestroy()
    }

    private fun releaseResources() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Any failure while stopping the animation is logged and not rethrown, so onDestroy still
     * reaches super.
     */
    private fun releaseView() {
        try {
            findViewById<LessonFragmentFinishView>(R.id.lessonFragmentFinishPanel).stopAnimation()
            System.gc()
        } catch (e: Throwable) {
            Logger2.logError(e)
        }
    }

    private var paused = false
    override fun onPause() {
        super.onPause()
        paused = true
        reviewView?.stop()
    }

    /**
     * A view that cannot be interrupted, or whose item is already done, is only told it is shown
     * again. Otherwise the current item is rebuilt after layout, which also covers an item chosen
     * while paused.
     */
    override fun onResume() {
        super.onResume()
        paused = false
        if (reviewView != null) {
            if (!reviewView!!.isInterruptible() || itemDone) {
                reviewView!!.onReviewShown()
            } else {
                currentItem?.let { findViewById<FrameLayout>(R.id.reviewItemPanel).post { showItem(it) } }
            }
        } else {
            currentItem?.let { findViewById<FrameLayout>(R.id.reviewItemPanel).post { showItem(it) } }
        }
    }

    /**
     * delayMillis is the pause in milliseconds between an item's flower animation ending and the
     * next item appearing.
     */
    companion object {
        private const val STAGE_LOAD_DATA = 0
        private const val STAGE_START_REVIEW = 1
        private const val delayMillis = 600
    }
}
