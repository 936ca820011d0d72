/*
 * Pages through a picture book, built from the BOOK_PAGES extra, in either read mode or follow
 * (speak) mode, on top of FlipActivity. In read mode, reaching the end shows the finish page, and
 * onNext then switches this same activity into follow mode with every page's progress cleared. In
 * follow mode, finishing checks whether every page has been scored. If not, a dialog offers to end
 * anyway or to jump to the first unscored page; if so, the finish panel shows the average of the
 * highest scores. onNext in follow mode returns RESULT_OK and closes the page, so the book summary
 * page refetches its state.
 */
package com.valratec.android.main.activity

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.valratec.android.common.model.LessonBBookPageModel
import com.valratec.android.common.view.LoadingDialog
import com.valratec.android.common.view.flipview.FlipView
import com.valratec.android.main.R
import com.valratec.android.main.adapter.BaseFlipAdapter
import com.valratec.android.main.adapter.PictureBookFlipAdapter
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.model.LessoFragmentFinishModel
import com.valratec.android.main.view.BookFinishView

/**
 * 绘本详情页
 */
@Route(path = "/biz_main/b_lesson_book_info")
class BLessonBookInfoActivity : FlipActivity() {

    /**
     * Starts from the intent but is switched to true by onNext after read mode. It selects the
     * adapter mode, the book type and the finish behaviour.
     */
    private var isBookFollow: Boolean = false // 是否是绘本跟读

    /**
     * Changed to "book_page" when read mode hands over to follow mode.
     */
    private var pageType: String = "reading_page"

    override fun initViews(savedInstanceState: Bundle?) {
        commonProcessingView = LoadingDialog(this)
        // The mode is read before super.initViews, so any override that the base setup calls
        // already sees the correct mode.
        isBookFollow = intent.getBooleanExtra("IS_BOOK_FOLLOW", false)

        super.initViews(savedInstanceState)

        if (!isBookFollow){
            hideFlowers() // 初始都是为点亮状态
        }

        if(!isOnlyRead){
            setLessonRef()
        }
       
        loadCacheInfo()
        // 首次加载动画引导
        if (!isFragmentFinished && !isBookFollow && !isPageFlipped) {
            isPageFlipped = true
            showGuideAnimation()
        }
    }

   //加载页面缓存
    override fun loadCacheInfo(isRESET: Boolean) {
        // A reset in follow mode goes through reloadCacheInfo, which calls the base version with
        // true.
        if(isBookFollow && isRESET){
           reloadCacheInfo(true)
        }else {
            super.loadCacheInfo(isRESET)
        }


    }
    override fun loadFlipDataModels(): ArrayList<FlipDataModel> {
        // The extra must be present, because the cast is to a non-null list.
        val rawModels = intent.getSerializableExtra("BOOK_PAGES") as ArrayList<LessonBBookPageModel>
        val models = arrayListOf<FlipDataModel>()
        if (rawModels.isNotEmpty()) {
            for (lessonBBookPageModel in rawModels) {
                // One model is built per page, in the same order, so a page's list index is its
                // flip position, which findFirstUnreadIndex relies on.
                val dataModel = FlipDataModel(
                    originVoiceUrl = lessonBBookPageModel.audio_url,
                    englishText = lessonBBookPageModel.engStr,
                    chineseText = lessonBBookPageModel.translate,
                    imgUrl = lessonBBookPageModel.cover,
                    htmlStr = lessonBBookPageModel.engHtmlStr
                )

                // 最大录音时长
                dataModel.max_record_len = lessonBBookPageModel.max_record_len

                // 跟读分数线
                dataModel.pass_score = lessonBBookPageModel.pass_score

                models.add(dataModel)
            }
        }
        return models
    }

    override fun createAdapter(): BaseFlipAdapter {
        // The adapter receives the mode only when it is created. The later switch to follow mode
        // marks it finished instead of creating a new one.
        return PictureBookFlipAdapter(isBookFollow, this, flipDataModels, this)
    }
    /**
     * 获取绘本类型
     */
    override fun getBookType(): String {
        return if (isBookFollow) "BOOK_SPEAK" else "BOOK_READ"
    }

    override fun showFinish(lessonFinishModel: LessoFragmentFinishModel) {
        if (isBookFollow){
            // Follow mode also passes the average score (or -1). Read mode shows the panel without
            // a score.
            currentHolder()?.lessonFinishPanel?.showFinishPanelWithProgress(
                    lessonFinishModel, getAverageScore()
            )
        }

        else {
            currentHolder()?.lessonFinishPanel?.showFinishPanelWithProgress(
                    lessonFinishModel
            )
        }
    }

    /**
     * 全部完成时返回得分页面的平均最高分，否则返回 -1
     */
    private fun getAverageScore(): Int {
        // Only pages with a highestScore above 0 count, and the division is integer division. For
        // example, highest scores of 80, 90 and 75 give 245 / 3 = 81.
        return if (uploadCurrentPage()) {
            var totalScore = 0
            var scoredCount = 0
            for (model in flipDataModels) {
                if (model.highestScore > 0) {
                    scoredCount++
                    totalScore += model.highestScore
                }
            }
            totalScore / scoredCount
        } else {
            -1
        }
    }

    override fun onFlipFinished() {
        showFinishPage(getBookType())
    }

    /**
     * 当前已完成的页数
     */

    override fun getScoredCount(): Int {
        // Follow mode counts the pages flagged isGetScore. Read mode counts every page but one, so
        // 5 pages give 4.
        return if (isBookFollow) {
            val flipArrayList = flipDataModels.filter {
                it.isGetScore
            }
            flipArrayList.size
        } else {
            if (flipDataModels.size > 0) flipDataModels.size - 1 else 0
        }
    }



    override fun resetFlipState() {
        super.resetFlipState()
        // After the base reset, read mode hides the flowers again, as it does at start.
        if (!isBookFollow){
            hideFlowers()
        }

    }

    /**
     * 重新开始
     */
    private fun restartPageOf() {
        // Stops playback, wipes every page's scores and recordings, then reinitialises the data
        // with the reset flag.
        resetPlayState()
        //将模型初始化
        saveCurrentPageToCache()
        initData(true)

    }





    private fun saveCurrentPageToCache() {

        // Clears every page's score, highest score, record paths, record URL and flower type, and
        // marks each page as unscored.
        for (model in flipDataModels) {
            model.score = 0
            model.highestScore = 0
            model.tempRecordPath = ""
            model.recordUrl =""
            model.recordPath =""
            model.flowerType = 0
            model.isGetScore =false
        }

        
    }


    /**
     * 显示结束
     */
    override fun showFinishPage(bookType: String?) {
        // Read-only mode shows a fixed message with no next button, and skips both cache clearing
        // and the base finish handling.
        if (isOnlyRead){
            currentHolder()?.lessonFinishPanel?.showFinishPanel(LessoFragmentFinishModel().also {
                it.content = "绘本播放完毕~"
                it.showNextButton = false
            })
            return
        }
        if (!isBookFollow) {

            // Read mode always clears the cached records before the base finish handling, with no
            // completeness check.
            clearCacheRecords()

            super.showFinishPage(bookType)
        }else {

        // Nothing is shown in follow mode unless the current holder's finish panel is a
        // BookFinishView.
        if (currentHolder()?.lessonFinishPanel is BookFinishView) {

            val finishView = currentHolder()?.lessonFinishPanel as BookFinishView

            // In follow mode with pages still unscored, the remaining count is getTotalCount() -
            // getScoredCount(). The user can either end anyway or jump to the first unscored
            // page.
            if (!uploadCurrentPage() && !isErrorShowing) {
                // 显示弹窗
                finishView.showUnfinishedCheck(
                        getTotalCount() - getScoredCount(),
                        { forceFinish() },// 直接结束
                        { stopRecordAndReset() }// 读未读页
                )
            } else {
                // This branch is reached when every page is scored or an error page is showing.
                clearCacheRecords()
                finishView.showFinishPanel()
                super.showFinishPage(bookType)
            }
        }
    }
}


    /**
     * 判断是否全部页面都已完成
     */
    private fun uploadCurrentPage(): Boolean {
        // True only when the scored count equals the total page count.
        return getScoredCount() == getTotalCount()
    }

    /**
     * 不再继续，直接显示结束
     */
    private fun forceFinish() {
        // Ends the book without the unfinished-pages check. Read-only mode goes back through this
        // class's showFinishPage to get its fixed message.
        clearCacheRecords()
        if (isOnlyRead) {
            showFinishPage(getBookType())
        } else {
            super.showFinishPage(getBookType())
        }
    }

    override fun onPrevious() {
        // Going back from the finish panel restarts the book in the current mode with all progress
        // cleared.
        restartPageOf()
    }

    override fun onNext() {
        if (isBookFollow) {
            // The OK result makes BLessonBookActivity fetch the lesson again.
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            // 结束翻页
            (flipAdapter!! as PictureBookFlipAdapter).finished = true
            pageType = "book_page"
            // 开始跟读
            isBookFollow = true
            // Called before restartPageOf, which sets every page's flowerType back to 0.
            uploadFlowerScore()
            restartPageOf()
            setLessonRef()
        }
    }

    override fun onSpellBegin(): Boolean {
        // Recording is allowed only in follow mode.
        return isBookFollow
    }

    /**
     * The error page shows when the finished pass could not be reported; its refresh reports it
     * again.
     */
    override fun reloadCards() {
        hideErrorPage()
        showFinishPage(getBookType())
    }

    fun reloadCacheInfo(set: Boolean) {
        // Gives direct access to the base cache loading, bypassing this class's override.
        super.loadCacheInfo(set)
    }

    /**
     * 跳到第一个未跟读的页面继续跟读
     */
    private fun stopRecordAndReset() {
        // Leaves the finish panel and stops playback before moving back into the book.
        leaveFinishPage()
        resetPlayState()

        // flipTo targets currentPageIndex, so the position is set first.
        currentPageIndex = findFirstUnreadIndex()

        // flipTo moves to currentPageIndex, so the index has to be set first.
        findViewById<FlipView>(R.id.flipView).flipTo(currentPageIndex)

        // Page flipping is turned back on after the jump.
        setFlipEnabled(true)
    }

    /**
     * 第一个未跟读页的下标
     */
    private fun findFirstUnreadIndex(): Int {
        // Returns the first page not flagged isGetScore, or 0 when every page is scored. For flags
        // [true, true, false, true], it returns 2.
        for ((index, model) in flipDataModels.withIndex()) {
            if (!model.isGetScore) {
                return index
            }
        }

        return 0
    }

    override fun getCardType(): String {
        return "BOOK"
    }

    companion object
}
