/*
 * Drives a paged picture book where each page plays an original voice, records the reader's
 * attempt and hands the recording on for scoring. initData fills flipDataModels, adds one blank
 * page at the end and binds an adapter to flipView. Flips then save progress in
 * LessonProgressCache and play the new page's audio. On a recording, onRecordFinished starts the
 * recorder, setRecordEnabled(true) stops and uploads it, and onRecordStart reacts to the score.
 * isHadProgressCache, onProgressChoice and the enableCache flag decide whether saved progress is
 * reused or cleared. Reaching the blank last page ends the pass through onFlipFinished.
 */
package com.valratec.android.main.activity

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.AudioRecorder
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.model.VoiceContent
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.utils.LibraryBookProgressCacheUtil
import com.valratec.android.common.utils.BLessonResManager
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.flipview.FlipView
import com.valratec.android.main.R
import com.valratec.android.main.adapter.BaseFlipAdapter
import com.valratec.android.main.adapter.BaseFlipViewHolder
import com.valratec.android.main.lesson.LessonProgressCache
import com.valratec.android.main.model.BLessonCacheInfo
import com.valratec.android.main.model.FlipDataModel
import com.valratec.android.main.model.LessoFragmentFinishModel
import kotlinx.android.synthetic.main.b_lesson_book_info_activity.*
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class FlipActivity : BaseVoiceRecordActivity(), BaseFlipAdapter.PictureFlipCallback {

    protected var isFragmentFinished = false
        private set

    /**
     * 当前页号
     */
    var currentPageIndex = 0
    private var recordDuration = 0L

    // 是否只读
    var isOnlyRead = false
        private set
    var flipAdapter: BaseFlipAdapter? = null
        private set
    var isPageFlipped = false

    var guideRunnable: Runnable? = null
        private set

    private var recordFileName = ""
    private var recordFilePath = ""

    /**
     * The pages from loadFlipDataModels plus one blank FlipDataModel appended by initData, so the
     * last index is never a real page and getTotalCount subtracts one.
     */
    protected val flipDataModels = arrayListOf<FlipDataModel>()

    private var fromCache = false
    var enableCache = true
        private set
    abstract fun loadFlipDataModels(): ArrayList<FlipDataModel>
    abstract fun createAdapter(): BaseFlipAdapter
    abstract fun getBookType(): String?
    protected fun getBookMode(): Int {
        // Progress is stored per mode: 0 for BLessonCardActivity, 1 for the "BOOK_SPEAK" book type
        // and 2 for any other type, including null.
        return if (this is BLessonCardActivity) {
            0
        } else {
            if (getBookType() == "BOOK_SPEAK") {
                1
            } else {
                2
            }
        }
    }

    private fun saveCurrentPageToCache() {
        // Stores the page's voice URL, flower, recording and best score under its index; in mode 2
        // the position also goes to the library cache.
        val m = flipDataModels[currentPageIndex]

        val cache = BLessonCacheInfo(
            audioUrl = m.originVoiceUrl,
            flowerType = m.flowerType,
            recordUrl = m.recordUrl,
            highestScore = m.highestScore
        )
        LessonProgressCache.saveLesson(lessonRef, getBookMode(), currentPageIndex, cache)
        if (getBookMode() == 2) {
            uploadCurrentPage()
        }
    }

    private fun uploadCurrentPage() {
        LibraryBookProgressCacheUtil.setPosition(lessonId = lessonRef, position = currentPageIndex)
    }

    /**
     * isRESET is for subclasses that reload their pages differently on a reset; here the cache is
     * applied the same way either way.
     */
    protected open fun loadCacheInfo(isRESET: Boolean = false) {
        val caches = LessonProgressCache.getLessons(lessonRef, getBookMode())
        if (caches.isNotEmpty()) {
            // Each page takes the first cache entry whose audioUrl equals its originVoiceUrl;
            // pages with no match keep the values loadFlipDataModels gave them.
            flipDataModels.forEach { m ->
                caches.find {
                    m.originVoiceUrl == it.audioUrl
                }?.let {
                    m.loadCache(it)
                }
            }
        }
    }

    override fun isHadProgressCache(version: String): Boolean {
        // Progress counts as found when the saved position is not 0 or, outside mode 2, when any
        // cached page has a recording. Caching then stays off until onProgressChoice turns it back
        // on.
        val needRetry = if (getBookMode() == 2) {
            LessonProgressCache.getPosition(lessonRef, getBookMode()) != 0
        } else {
            if (getBookMode() == 0) {
                // Card lessons also key their progress by version, e.g. "L1" with version "2"
                // becomes "L1_2".
                lessonRef = lessonRef + "_" + version
            }
            var hasRecord = false
            LessonProgressCache.getLessons(lessonRef, getBookMode()).forEach { cacheinfo ->
                if (cacheinfo.recordUrl != null) {
                    hasRecord = true
                }
            }
            hasRecord || (LessonProgressCache.getPosition(lessonRef, getBookMode()) != 0)
        }
        enableCache = !needRetry
        return needRetry
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        setFlowerBackground(R.drawable.b_lesson_flower_50_black_bg)
        isOnlyRead = intent.getBooleanExtra("IS_ONLY_READ", false)
        flipView.setmIsEnableGoBack(false)

        flipView.setOnFlipListener(
            object : FlipView.OnFlipListener {
                // With 5 real pages the list holds 6, so refPage 5 is the blank page. It locks
                // touch and back flips, hides the controls and ends the pass, and no progress is
                // saved for it.
                override fun onFlippedToPage(view: FlipView, refPage: Int, refPageData: Long) {
                    currentPageIndex = refPage
                    if (currentPageIndex == 0) {
                        flipView.setmIsEnableGoBack(false)
                    } else if (currentPageIndex + 1 >= flipDataModels.size) {
                        // 到达最后一页，禁止继续翻页
                        flipView.setmIsEnableGoBack(false)
                        flipView.setmIsEnableToTouch(false)
                        hideBackButton()
                        hideFlowers()
                        onStopRecord()
                        onFlipFinished()
                    } else {
                        flipView.setmIsEnableGoBack(true)
                    }
                    isPageFlipped = true
                    // A flip cancels any guide hint that is pending or showing.
                    guideImage.removeCallbacks(guideRunnable)
                    hideGuideImage()
                    if (refPage != flipDataModels.lastIndex && enableCache) {
                        saveCurrentPageToCache()
                        playCurrentPageAudio()
                    }
                }

                override fun onFlipStarted() {
                    // Skipped on the blank page. Otherwise the page being left stops its audio and
                    // is rebound, which drops any half-played or recording state from its view.
                    if (currentPageIndex + 1 < flipDataModels.size) {
                        SoundPlayer.getInstance().playBookFlip()
                        onStopRecord()
                        val vh = currentHolder() ?: return
                        vh.onBind(getVoiceContent() as FlipDataModel)
                    }
                }
            })

        guideRunnable = Runnable {
            guideImage.startAnimation(translateAnimation)
            guideImage.visibility = View.VISIBLE
        }

        isFragmentFinished = intent.getBooleanExtra("FRAGMENT_FINISHED", false)
    }


    private val translateAnimation by lazy {
        // Slides the hint from 1.8 of its own width to the right to 1.8 to the left, repeating
        // every 1.3 s until cleared.
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.8f,
            Animation.RELATIVE_TO_SELF, -1.8f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 1300
        translateAnimation.startTime = 0
        translateAnimation.fillBefore = true
        translateAnimation.repeatMode = Animation.RESTART
        translateAnimation.repeatCount = Animation.INFINITE
        translateAnimation
    }

    // 录音时长下限(毫秒)，短于此值视为录音过短
    private val autoFlipDelay = 500L

    private val handler by lazy {
        Handler()
    }

    override fun getRecordView(): View {
        return LayoutInflater.from(this).inflate(R.layout.b_lesson_book_info_activity, null)
    }

    override fun onProgressChoice(fromCache: Boolean) {
        enableCache = true
        this.fromCache = fromCache
        initData()
    }

    fun initData(isFirstLogicPage: Boolean = false) {
        // The order matters: the cache is applied or cleared while the list holds only real pages,
        // and the blank page and adapter come last.
        resetFlipView()
        flipDataModels.clear()
        flipDataModels.addAll(loadFlipDataModels())

        if (enableCache) {
            if (fromCache) {
                loadCacheInfo()
            } else {
                clearCacheRecords()
            }

        }

        flipDataModels.add(FlipDataModel())
        updateProgressText()
        val adapter = createAdapter()
        flipView.adapter = adapter
        adapter.notifyDataSetChanged()
        flipAdapter = adapter
        if (enableCache) {
            if (fromCache) {
                val position = LessonProgressCache.getPosition(lessonRef, getBookMode())
                // Page 0 needs no flip, so onFlippedToPage would not run. Its save and audio,
                // delayed 500 ms, are done here instead.
                if (position == 0) {
                    currentPageIndex = position
                    saveCurrentPageToCache()
                    Handler().postDelayed({
                        playCurrentPageAudio()
                    }, 500)
                } else {
                    // Only a real page is restored: with 6 entries, positions 1 to 4 flip, and 5
                    // or beyond stays on page 0.
                    if (flipDataModels.size - 1 > position) {
                        flipView.flipTo(position)
                    }
                }
            } else {
                if (!isFirstLogicPage) {
                    Handler().postDelayed({
                        playCurrentPageAudio()
                    }, 500)
                }
            }
            // Every page's images and audio are preloaded only while caching is enabled.
            val images = ArrayList<String>()
            for (model in flipDataModels) {
                images.addAll(model.getImageResources())
            }
            BLessonResManager.preloadImageFiles(this, images)
            val audios = ArrayList<String>()
            for (model in flipDataModels) {
                audios.addAll(model.getAudioResources())
            }
            BLessonResManager.preloadAudioFiles(this, audios)
        }
    }

    /**
     * 在当前页展示完成信息
     */
    override fun showFinish(lessonFinishModel: LessoFragmentFinishModel) {
        super.showFinish(lessonFinishModel)
        // Nothing is shown when the current page has no view yet.
        val vh = currentHolder() ?: return
        val lessonview = vh.lessonFinishPanel
        lessonview.showFinishPanelWithProgress(lessonFinishModel)
    }

    override fun getTotalCount(): Int {
        return flipDataModels.size - 1
    }

    /**
     * 当前的内容
     */
    override fun getVoiceContent(): VoiceContent {
        return flipDataModels[currentPageIndex]

    }

    /**
     * 当前的原始文本
     */
    override fun getCurrentText(): String {
        return flipDataModels[currentPageIndex].englishText
    }

    /**
     * 设置是否允许翻页
     */
    fun setFlipEnabled(enabled: Boolean) {
        flipView.setmIsEnableToTouch(enabled) //触摸翻页
        // Going back stays off on page 0 even when flipping is enabled.
        flipView.setmIsEnableGoBack(enabled && currentPageIndex != 0) //上一页
        flipView.setmIsFlippingEnabled(enabled)//翻页动画是否禁止
    }

    override fun onRecordStop() {
        // The user stopping the recorder is handled like a finished evaluation: the page is
        // released and then onRecordStart runs.
        GlobalScope.launch(Dispatchers.Main) {
            stopRecordByUser()
        }
        onRecordStart()
    }

    /**
     * 录音结束回调
     */
    override fun setRecordEnabled(enableRecord: Boolean) {
        if (enableRecord) {
            // recordDuration holds the start time set in onRecordFinished, so this yields the
            // elapsed time: a start of 10000 and a stop of 10300 give 300 ms, below the 500 ms
            // limit.
            recordDuration = System.currentTimeMillis() - recordDuration
            // After the score has been submitted, the stop sound, the recorder stop and the upload
            // are all skipped.
            if (!scoreSubmitted) {
                SoundPlayer.getInstance().playStopRecord()
                GlobalScope.launch(Dispatchers.Main) {
                    // A too-short take rebinds the page, shows a toast and lets the reader flip
                    // again. A long enough take only updates the page's record view.
                    if (recordDuration < autoFlipDelay) {
                        currentHolder()?.onRecordBind(getVoiceContent() as FlipDataModel)
                        ToastHelper.getInstance().show("录音时间太短")
                        setFlipEnabled(true)
                    } else {
                        currentHolder()?.onRecordStop()
                    }

                    withContext(Dispatchers.Unconfined) {
                        AudioRecorder.getInstance().stop()
                        if (recordDuration < autoFlipDelay) {
                            File(recordFilePath).deleteOnExit()
                        }
                    }

                    // The upload also needs the page holder to report play status 2 and a
                    // recording path to exist.
                    if (recordDuration >= autoFlipDelay) {
                        val vh = currentHolder()
                        if (vh != null && vh.getPlayStatus() == 2 &&
                            recordFilePath.isNotEmpty()
                        ) {
                            uploadRecord(recordFilePath, recordDuration)
                        }
                    }
                }
            }
        } else {
            // This branch runs before each new recording starts, with the previous path and
            // duration, and passes false to uploadRecord.
            if (recordFilePath.isNotEmpty()) {
                uploadRecord(recordFilePath, recordDuration, false)
            }
        }
    }

    override fun showPassedState() {
        currentHolder()?.onRecordStop()
    }
    /**
     * 评测成功回调
     */
    override fun onRecordStart() {
        // Runs on the main thread. A scored page earns flower type 2, is redrawn and saved, and
        // the flip hint is shown at most once per activity, unless the lesson was already
        // finished.
        GlobalScope.launch(Dispatchers.Main) {
            setFlipEnabled(true)
            getVoiceContent().run {
                if (this.isGetScore) {
                    flowerType = 2
                }
            }
            currentHolder()?.onRecordBind(getVoiceContent() as FlipDataModel)
            saveCurrentPageToCache()
            if (!isFragmentFinished && !isPageFlipped) {
                isPageFlipped = true
                showGuideAnimation()
            }
        }
    }

    open fun resetFlipView() {
        flipView.setmIsEnableGoBack(false)
        flipView.setmIsEnableToTouch(true)
        resetFlipState()
    }

    /**
     * A new pass starts on the first page with the flowers shown again (reaching the last page
     * hides them).
     */
    open fun resetFlipState() {
        currentPageIndex = 0
        showFlowers()
    }

    /**
     * Reaching the last page ends the pass.
     */
    open fun onFlipFinished() {
        showFinishPage(getBookType())
    }

    /**
     * Reports the finished pass, with the book type as its sub type; the answer is shown by
     * showFinish.
     */
    open fun showFinishPage(bookType: String?) {
        uploadFlowerScore(bookType)
    }

    /**
     * Keys the progress by lesson and book type, so a book's reading and follow passes keep their
     * own progress.
     */
    fun setLessonRef() {
        // E.g. lessonId "L1" with type "BOOK_SPEAK" gives "L1_BOOK_SPEAK"; a null type gives
        // "L1_null".
        lessonRef = lessonId + "_" + getBookType()
    }

    /**
     * Stops the original voice and any recording.
     */
    fun resetPlayState() {
        onStopRecord()
        stopRecordByUser()
    }

    /**
     * Undoes what reaching the last page did to the back button and the flowers.
     */
    fun leaveFinishPage() {
        showBackButton()
        showFlowers()
    }

    fun resetFinishPanel() {
        currentHolder()?.lessonFinishPanel?.resetPanel()
    }

    open fun showGuideAnimation() {
        // An already visible hint is not scheduled again; otherwise it appears 2 s later.
        if (guideImage.visibility == View.VISIBLE) return
        guideImage.postDelayed(guideRunnable, 2000)
    }

    open fun hideGuideImage() {
        // Any Error from hiding the view is only logged.
        try {
            if (guideImage.visibility == View.VISIBLE) {
                guideImage.visibility = View.GONE
                guideImage.clearAnimation()
            }
        } catch (e: java.lang.Error) {
            Logger2.logError(e)
        }
    }

    fun currentHolder(): BaseFlipViewHolder? {
        // Each page view carries its BaseFlipViewHolder as its tag; there is no holder before the
        // adapter has laid out a page.
        val v = if (flipView.mCurrentPage.v != null) {
            flipView.mCurrentPage.v.tag as BaseFlipViewHolder
        } else null
        return v
    }

    fun playCurrentPageAudio() {
        currentHolder()?.onPlay()
    }

    override fun onRecordFinished() {
        // Starting a take first handles the previous recording and locks flipping. Playback stops,
        // and the recorder starts after SoundPlayer.defaultDuration.
        setRecordEnabled(false)
        setFlipEnabled(false)
        SoundPlayer.getInstance().playStartRecord()
        onStopRecord()
        handler.postDelayed(
            {
                recordDuration = System.currentTimeMillis()
                // Each take gets its own file in the classroom audio directory, named from the
                // current time.
                recordFileName = "review_repeat" + System.currentTimeMillis()
                recordFilePath = AppUtils2.getClassroomAudioDir(this) + File.separator + recordFileName
                // Volume updates are forwarded to the current page for its level display.
                AudioRecorder.getInstance().start(recordFilePath, object : AudioRecorder.AmplitudeListener {
                    override fun onVolumeChanged(vol: Int) {
                        currentHolder()?.onRecordVolume(vol)
                    }
                })
            },
            SoundPlayer.defaultDuration
        )
    }

    /**
     * 清除缓存记录
     */
    fun clearCacheRecords() {
        // Wipes the saved pages and position for this lesson and mode; mode 2 also marks the book
        // as recently read.
        LessonProgressCache.removeProgress(lessonRef, getBookMode())
        if (getBookMode() == 2) {
            LibraryBookProgressCacheUtil.setRecentRead(lessonId = lessonRef)
        }
    }

    override fun playVoice(
        audioUrl: String,
        _onCompletion: () -> Unit,
        _onPrepared: (Int) -> Unit
    ) {
        // Playback always uses the local path from BLessonResManager.
        val listener = object : AudioPlayer.PlaybackListener {
            override fun onError() {
                // A failed playback deletes the cached local file, so a later play
                // does not reuse it.
                val voiceFile = BLessonResManager.findCachedAudio(audioUrl)
                voiceFile?.delete()
            }

            override fun onCompletion() {
                _onCompletion.invoke()
            }

            override fun onPrepared(duration: Int) {
                _onPrepared.invoke(duration)
            }
        }
        AudioPlayer.getInstance().play(BLessonResManager.getLocalAudioPath(audioUrl), listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioRecorder.getInstance().stop()
        // Drops a pending recording start so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
        hideGuideImage()
    }

    override fun onStopRecord() {
        AudioPlayer.getInstance().stopPlayback()
    }

    private fun stopRecordByUser() {
        currentHolder()?.onRelease()
        GlobalScope.launch(Dispatchers.Unconfined) {
            AudioRecorder.getInstance().stop()
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // Cancels a recording still waiting to start, stops playback and the recorder, and
            // rebinds the page so it shows its stored state. Flipping is enabled again, and any
            // Exception is only logged.
            handler.removeCallbacksAndMessages(null)
            onStopRecord()
            stopRecordByUser()
            currentHolder()?.onBind(getVoiceContent() as FlipDataModel)
            setFlipEnabled(true)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
}
