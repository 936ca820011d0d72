/*
 * Fills a lesson-detail header panel from a NewLessonInfoModel passed to bindLesson. It shows a
 * cover animation or picture depending on the mode, the goal, theme, reward and names, a flow list
 * of core-knowledge words, a grid of word-audio tiles, report stars and a start or continue
 * button. Two adapters read the backing lists engWords and audioWords, which bindLesson clears,
 * refills and then notifies. Audio goes through the shared AudioPlayer singleton, guarded by a
 * 5-second timeout runnable that is cancelled once playback prepares or is stopped. Several steps
 * are posted to the message queue so they run after layout, when the view width and flow line
 * counts are known.
 */
package com.valratec.android.main.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.flowlayout.FlowLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.NumberUtils
import com.valratec.android.common.model.LessonInfoWordAudioModel
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.utils.AudioPlayer
import com.valratec.android.common.view.LessonQiuView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.common.view.flowlayout.DoobyFlowLayout
import com.valratec.android.common.view.flowlayout.FlowLayoutAdapter
import com.valratec.android.main.R
import com.valratec.android.main.lesson.CourseStatsReporter

/**
 * AI课程详情顶部面板
 */
class DoobyAiLessonDetailTopPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Receives start and continue requests from the main button; while null, a click still reports
     * the stats event but nothing else happens.
     */
    var mIDoobyAiLessonDetailTopPanelView: LessonActionListener? = null
    private var engWordAdapter: FlowLayoutAdapter<String>? = null
    /**
     * Backing list shared with engWordAdapter; bindLesson clears and refills it before notifying
     * the adapter.
     */
    private val engWords: MutableList<String> = ArrayList()
    /**
     * True when the word panel wraps all its lines, false when it is clipped to 68dp; it is kept
     * across bindLesson calls when the list has more than two lines.
     */
    private var expanded = false
    /**
     * Backing list shared with wordAudioAdapter, refilled from info.word_audio_list on each bind.
     */
    private val audioWords: MutableList<LessonInfoWordAudioModel> = ArrayList()
    private var wordAudioAdapter: FlowLayoutAdapter<LessonInfoWordAudioModel>? = null

    /**
     * Last bound model; reportLessonEvent does nothing while it is null.
     */
    private var lessonInfo: NewLessonInfoModel? = null

    /**
     * Chooses the source label sent with the stats event; bindLesson overwrites it.
     */
    private var sceneMode = true
    /**
     * Pending timeout for the current playback; scheduleAutoHide replaces it, so at most one is
     * queued at a time.
     */
    private var hideRunnable: Runnable? = null

    // 超时未开始播放时，5秒后执行回调
    private fun scheduleAutoHide(callback: (() -> Unit)?) {
        // The earlier timeout is dropped without running its callback, so only the newest play can
        // trigger a timeout callback.
        removeCallbacks(hideRunnable)
        hideRunnable = Runnable {
            removeCallbacks(hideRunnable)
            callback?.invoke()
        }
        // If onPrepared has not cancelled it within 5000 ms, the callback runs, e.g. resetting a
        // tile icon when the audio never starts.
        postDelayed(hideRunnable, 5000L)
    }

    interface LessonActionListener {
        /**
         * 开始学习
         */
        fun onStartLesson()

        /**
         * 继续学习
         */
        fun onContinueLesson()
    }

    /**
     * 课程按钮点击事件监听器
     */
    fun setmIDoobyAiLessonDetailTopPanelView(onLessonActionListener: LessonActionListener) {
        this.mIDoobyAiLessonDetailTopPanelView = onLessonActionListener
    }

    /**
     * Stops playback and logs any exception instead of letting it reach the caller.
     */
    fun pausePlayback() {
        try {
            stopPlayback()
        } catch (e: java.lang.Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Arms the timeout first, then starts playback; the callback runs either from the timeout or
     * from onCompletion. An error before onPrepared leaves the timeout armed, so the callback
     * still runs after 5 seconds.
     */
    private fun playAudioWithCallback(audioUrl: String, completionRunnable: (() -> Unit)?) {
        scheduleAutoHide(completionRunnable)
        AudioPlayer.getInstance().play(audioUrl, object : AudioPlayer.PlaybackListener {
            override fun onPrepared(duration: Int) {
                // Posted so the timeout is cancelled on this view's thread. Once prepared, only
                // onCompletion runs the callback.
                post {
                    removeCallbacks(hideRunnable)
                }
            }

            override fun onError() {
            }

            // Posted so the callback runs on this view's message queue, where it can touch views.
            override fun onCompletion() {
                post {
                    completionRunnable?.invoke()
                }
            }
        })
    }

    /**
     * Cancels the pending timeout so its callback cannot fire later, stops the shared player, and
     * resets the icon of the last tapped tile, if any.
     */
    private fun stopPlayback() {
        removeCallbacks(hideRunnable)
        AudioPlayer.getInstance().stopPlayback()
        audioPlayView?.resetPlayIcon()
    }

    /**
     * Same guarded stop as pausePlayback.
     */
    fun releasePlayback() {
        try {
            stopPlayback()
        } catch (e: java.lang.Exception) {
            Logger2.logError(e)
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(R.layout.dooby_ai_lesson_detail_top_panel_view_layout, this)
        // Posted because the tile size is derived from this view's width, which is still 0 before
        // the first layout; wordAudioAdapter stays null until then, so earlier notify calls on it
        // do nothing.
        post(object : Runnable {
            override fun run() {
                // 音频管理
                wordAudioAdapter = object : FlowLayoutAdapter<LessonInfoWordAudioModel>(
                    audioWords
                ) {
                    override fun getView(
                        parent: FlowLayout, position: Int, s: LessonInfoWordAudioModel
                    ): View {
                        val itemView = LessonDetailPageWordAudioPlayView(getContext())
                        val padding = DisplayUtils.dpToPxFloat(getContext(), 10f)
                        // Three tiles per row: width less 20dp on each side and 10dp padding on
                        // each side, divided by 3. With width 1080 and 3 px per dp: (1080 - 120 -
                        // 60) / 3 = 300, and nHeight = 82 * 300 / 88 = 279.5, cut to 279.
                        val nWidth =
                            (width - DisplayUtils.dpToPx(getContext(), 20f) * 2 - padding * 2) / 3
                        val nHeight = 82 * nWidth / 88
                        // The column index picks where padding goes: the first column passes it in
                        // the third argument, the last column in the fourth, and the middle column
                        // gets none.
                        val iPosition = position % 3
                        if (iPosition == 0) {
                            itemView.updateLayoutParams(
                                nHeight.toInt(), nWidth.toInt(), padding.toInt(), 0
                            )
                        } else if (iPosition == 1) {
                            itemView.updateLayoutParams(nHeight.toInt(), nWidth.toInt(), 0, 0)
                        } else {
                            itemView.updateLayoutParams(
                                nHeight.toInt(), nWidth.toInt(), 0, padding.toInt()
                            )
                        }
                        // 英语单词
                        itemView.setAudioWord(s.word)
                        // A tap resets the previously playing tile, makes this tile current and
                        // animates it. The completion or timeout callback resets whichever tile is
                        // current at that moment, which is a later tile if another one was tapped
                        // meanwhile.
                        itemView.setOnClickListener(WordAudioClickListener {
                            // 即时状态恢复
                            audioPlayView?.resetPlayIcon()
                            audioPlayView = itemView

                            // 启动当前动画
                            audioPlayView?.startPlayingAnimation();
                            playAudioWithCallback(s.audio_url) {
                                audioPlayView?.resetPlayIcon()
                            };
                        })
                        return itemView
                    }
                }
                // Tiles sit edge to edge horizontally, with 10dp between rows.
                val coreAudioWordListView: DoobyFlowLayout = findViewById(R.id.lessonCoreAudioWordList)
                coreAudioWordListView.setAdapter(wordAudioAdapter)
                coreAudioWordListView.setHorizontalSpacing(0)
                coreAudioWordListView.setVerticalSpacing(
                    DisplayUtils.dpToPx(
                        getContext(), 10f
                    )
                )
            }
        })

        // 核心知识单词列表初始化
        engWordAdapter = object : FlowLayoutAdapter<String>(engWords) {
            // Each word gets its own YuantiTextView inflated from the item layout, with no parent,
            // so the flow layout decides its layout params.
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val itemView = View.inflate(
                    parent.context,
                    R.layout.lesson_eng_word_item_layout,
                    null
                ) as YuantiTextView
                itemView.text = s
                return itemView
            }
        }

        // Word chips get 10dp spacing both horizontally and vertically.
        val engWordListView: DoobyFlowLayout = findViewById(R.id.lessonEngWordList)
        engWordListView.setAdapter(engWordAdapter)
        engWordListView.setHorizontalSpacing(
            DisplayUtils.dpToPx(
                context, 10f
            )
        )
        engWordListView.setVerticalSpacing(
            DisplayUtils.dpToPx(
                context, 10f
            )
        )

        findViewById<LessonQiuView>(R.id.lessonAQiuImageView).status = 0
        val panel: FrameLayout = findViewById(R.id.expandLessonEngWordBtnPanel)
        // Each tap flips between the clipped and the wrapped height.
        panel.setOnClickListener(ExpandToggleClickListener {
            updateExpandState(!expanded)
        }
        )
    }

    /**
     * Tile that is playing or was played last; null until the first tap.
     */
    private var audioPlayView: LessonDetailPageWordAudioPlayView? = null

    /**
     * This class and the four below are identical: each forwards a debounced click to its
     * callback, and a null callback makes the click a no-op.
     */
    class WordAudioClickListener(private val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    class ExpandToggleClickListener(private val callback: ((View) -> Unit)?) :
        DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    class ReportClickListener(private val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    class ResumeClickListener(private val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    class RestartClickListener(private val callback: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            callback?.invoke(v)
        }
    }

    /**
     * Expanded uses WRAP_CONTENT and an up arrow, collapsed uses a fixed 68dp and a down arrow.
     * The height is changed in place on the existing layoutParams, so requestLayout is needed for
     * it to take effect.
     */
    private fun updateExpandState(isExpanded: Boolean) {
        expanded = isExpanded
        if (isExpanded) {
            findViewById<ImageView>(R.id.expandLessonEngWordBtn).setImageResource(R.drawable.lesson_detail_grey_arrow_up)
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).layoutParams.height = LayoutParams.WRAP_CONTENT
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).requestLayout()
        } else {
            findViewById<ImageView>(R.id.expandLessonEngWordBtn).setImageResource(R.drawable.lesson_detail_grey_arrow)
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).layoutParams.height = DisplayUtils.dpToPx(context, 68f)
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).requestLayout()
        }
    }

    /**
     * Can be called repeatedly: the lists are cleared, the visibilities are set in both branches,
     * and the button listeners are replaced, so nothing depends on the previous lesson.
     */
    fun bindLesson(
        info: NewLessonInfoModel,
        sceneMode: Boolean,
    ){

        lessonInfo = info
        this.sceneMode = sceneMode

        // === 情景模式 or 拼读模式 ===
        if (sceneMode) {
            //情景模式
            findViewById<FrameLayout>(R.id.sceneLessonQiuImgPanel).visibility = VISIBLE
            findViewById<FrameLayout>(R.id.phonicsPicPanel).visibility = GONE
            findViewById<LessonQiuView>(R.id.lessonAQiuImageView).loadSvga(info.cover_url, info.svga);
            //设置小标题
            findViewById<TextView>(R.id.coreWordTitleTv).text = "核心知识"
        } else {
            //拼读模式
            findViewById<FrameLayout>(R.id.sceneLessonQiuImgPanel).visibility = GONE
            //切换到拼读模式的大图
            findViewById<FrameLayout>(R.id.phonicsPicPanel).visibility = VISIBLE
            //拼读模式的图片加载
            ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.sceneLessonListImg), info.cover_url)
            findViewById<TextView>(R.id.coreWordTitleTv).text = "练习词汇"
        }
        // === 公共展示区域 ===
        if (!TextUtils.isEmpty(info.learning_goal)) {
            findViewById<TextView>(R.id.lessonTargetTitleContentTv).text = info.learning_goal
            findViewById<TextView>(R.id.lessonTargetTitleContentTv).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.lessonTargetTitleContentTv).visibility = GONE
        }
        //theme_context
        findViewById<TextView>(R.id.lessonTargetSubjectInfoTv).text = info.theme_context
        // INVISIBLE rather than GONE, so an empty theme keeps its space and the layout does not
        // shift.
        findViewById<TextView>(R.id.lessonTargetSubjectInfoTv).visibility = if (info.theme_context == null || info.theme_context.isEmpty()) INVISIBLE else VISIBLE
        //展示奖励
        findViewById<LinearLayout>(R.id.lessonDetailARewardPanel).visibility = VISIBLE
        // Shows earned over total, e.g. reward_count 3 and reward_total 10 give "3/10".
        findViewById<TextView>(R.id.lessonARewardTv).text =
            info.reward_count.toString() + "/" + info.reward_total
        //课程名称
        findViewById<TextView>(R.id.lessonSubNameTv).text = info.lesson_name
        findViewById<TextView>(R.id.lessonCnNameTv).text = info.lesson_name_ch
        // === 核心知识点按钮 ===
        engWords.clear()
        if (!TextUtils.isEmpty(info.core_knowledge)) {
            val coreKnowledgeStr = info.core_knowledge
            // Empty pieces are skipped, so "cat#dog##sun#" yields cat, dog and sun.
            val strArray = coreKnowledgeStr.split("#")
            for (s in strArray) {
                if (!TextUtils.isEmpty(s)) {
                    engWords.add(s)
                }
            }
            findViewById<TextView>(R.id.coreWordTitleTv).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.coreWordTitleTv).visibility = GONE
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).visibility = GONE
        }

        engWordAdapter?.notifyDataChanged()
        // INVISIBLE rather than GONE, so the list is still measured and its line count is ready in
        // the posted check below without flashing unsized content.
        findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = GONE
        findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).visibility = INVISIBLE

        // 重置展开状态
        post(object : Runnable {
            override fun run() {
                val lessonEngWordList = findViewById<DoobyFlowLayout>(R.id.lessonEngWordList)
                if (lessonEngWordList.getFlowLineCount() > 2) {
                    updateExpandState(expanded)
                    showEngWordListView()
                } else {
                    lessonEngWordList.visibility = VISIBLE
                    updateExpandState(true)
                    findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = GONE
                }
            }
        })


        audioWords.clear()
        // A null or empty list hides the audio section.
        if (info.word_audio_list == null || info.word_audio_list.isEmpty()) {
            findViewById<LinearLayout>(R.id.coreAudioPanel).visibility = GONE
        } else {
            findViewById<LinearLayout>(R.id.coreAudioPanel).visibility = VISIBLE
            audioWords.addAll(info.word_audio_list)
            // Posted on coreAudioPanel, which has just been made visible, so the tiles are built
            // after it is laid out.
            findViewById<LinearLayout>(R.id.coreAudioPanel).post(Runnable {
                wordAudioAdapter?.notifyDataChanged()
            })
        }
        // ===报告地址===
        if (info.report_url != null && info.report_url.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.reportPanel).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.reportPanel).setOnClickListener(ReportClickListener {
                ARouter.getInstance().build("/ixderia/webView/")
                    .withSerializable("webUrl", info.report_url).navigation()
            })
            // Score maps to lit stars: 0 or below gives none, 1 one, 2 two, and 3 or more all
            // three (e.g. score 5 lights three).
            if (info.score <= 0) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star_gray)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star_gray)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
            } else if (info.score == 1) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star_gray)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
            } else if (info.score == 2) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
            } else if (info.score >= 3) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star)
            }
        } else {
            findViewById<LinearLayout>(R.id.reportPanel).visibility = GONE
        }

        val onGoing = info.lesson_ongoing //课程是否正在进行中
        val expiredServerClass = info.expired //服务是否已到期

        // The label, visibility, enabled state and status are reset before the branches, so a
        // disabled state from an earlier expired lesson does not carry over.
        findViewById<TextView>(R.id.goToClassBtnNameTv).text =
            "立即开始"

        findViewById<LinearLayout>(R.id.goToClassBtn).visibility = VISIBLE
        findViewById<LinearLayout>(R.id.goToClassBtn).isEnabled = true
        findViewById<LessonQiuView>(R.id.lessonAQiuImageView).status = 0

        findViewById<ImageView>(R.id.phonicsLockImg).visibility = GONE
        // Precedence: expired beats ongoing, which beats start or restart; the expired branch only
        // disables the button and changes its text.
        if (expiredServerClass) { // 服务已到期的课程
            findViewById<LinearLayout>(R.id.goToClassBtn).isEnabled = false
            findViewById<TextView>(R.id.goToClassBtnNameTv).text = "服务已到期"
        } else if (onGoing) {
            findViewById<TextView>(R.id.goToClassBtnNameTv).text = "立即进入"
            findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(ResumeClickListener {
                reportLessonEvent()
                mIDoobyAiLessonDetailTopPanelView?.onContinueLesson()
            })
        } else {
            //变成重新开始
            if (info.once_complete) {
                findViewById<TextView>(R.id.goToClassBtnNameTv).text = "重新开始"
            } else {
                findViewById<TextView>(R.id.goToClassBtnNameTv).text = "立即开始"
            }
            findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(RestartClickListener {
                reportLessonEvent()
                mIDoobyAiLessonDetailTopPanelView?.onStartLesson()
            })
        }

    }

    /**
     * Shows the expand button and refreshes the chips, then after one more pass reveals the list
     * and checks again whether it exceeds two lines, hiding the button if it fits.
     */
    private fun showEngWordListView() {
        findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = VISIBLE //展开按钮
        engWordAdapter?.notifyDataChanged()
        post {
            findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).visibility = VISIBLE
            if (findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).getFlowLineCount() > 2) { //超出展示范围
                updateExpandState(expanded)
                findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = VISIBLE
            } else {
                updateExpandState(true)
                findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = GONE
            }
        }
    }

    private fun reportLessonEvent() {
        // Silently skipped before the first bindLesson.
        lessonInfo?.let { info ->
            val fromString = if (sceneMode) {
                "课程详情页_情景课"
            } else {
                "课程详情页_拼读课"
            }

            // A missing sks_param sends -99 for both class-hour values; reward_count goes through
            // NumberUtils.toInt before sending.
            CourseStatsReporter.reportCoursePlayClick(
                fromString,
                info.sks_param?.scene_class_hour ?: -99,
                info.sks_param?.phonics_class_hour ?: -99,
                info.lesson_id,
                info.is_lock,
                info.once_start,
                info.once_complete,
                info.score,
                NumberUtils.toInt(info.reward_count),
                info.had_deduct
            )
        }
    }

}
