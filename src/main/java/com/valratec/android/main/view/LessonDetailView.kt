/*
 * A FrameLayout overlay that inflates the lesson detail layout, fills it from a NewLessonInfoModel
 * and passes the user's choices back through a LessonDetailListener. The host sets the listener
 * and, if needed, the auto-show flag, then calls setLessonDetailInfo for each lesson. That call
 * rewrites every text, the rewards bubble, the report stars and the knowledge word chips, and
 * attaches a new start-button handler chosen from the lesson's lock, deduct, ongoing and
 * other-level flags. The word list's collapse toggle is decided only after layout, through post,
 * from the flow layout's line count. Each button click first reports through trackPlayClick, which
 * reads the stored lessonInfo; reset clears it. Logged-out clicks route to login, gated by the
 * global AppConfig.isTutorialShown flag.
 */
package com.valratec.android.main.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.utils.UiUtils
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.ui.view.dialog.ButtonClickListener
import com.evrilin.android.common.ui.view.dialog.PlusDialog
import com.evrilin.android.common.ui.view.flowlayout.FlowLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.NumberUtils
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.config.AppConfig
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.common.utils.AppHelper
import com.valratec.android.common.utils.SoundPlayerUtil
import com.valratec.android.common.view.LessonQiuView
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.common.view.flowlayout.DoobyFlowLayout
import com.valratec.android.common.view.flowlayout.FlowLayoutAdapter
import com.valratec.android.main.R
import com.valratec.android.main.lesson.CourseStatsReporter

/**
 * LessonDetailView
 * description：课程详情浮层
 */
class LessonDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks to the host. onDismiss comes from the background panel and the close button.
     * onLocateLesson comes from the not-enough dialog's confirm. onStartLesson comes from an
     * unlocked, not yet deducted, same-level lesson when logged in. onEnterLesson comes from a
     * deducted ongoing lesson, and onRestartLesson from a deducted lesson that is not ongoing.
     */
    interface LessonDetailListener {
        fun onDismiss()
        fun onLocateLesson(lessonInfo: NewLessonInfoModel)
        fun onStartLesson(isAccountEnough: Boolean, isExpired: Boolean)
        fun onEnterLesson()
        fun onRestartLesson()
    }

    /**
     * The item last passed to setLessonDetailInfo. trackPlayClick reads it and reports nothing
     * while it is null, for example after reset.
     */
    private var lessonInfo: NewLessonInfoModel? = null
    /**
     * Kept across setLessonDetailInfo calls until reset, so a lesson shown next keeps the word
     * panel's expanded or collapsed choice whenever its list wraps onto more than one line.
     */
    private var isExpanded = false
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, then
     * notifyDataChanged makes the flow layout rebuild its chips.
     */
    private val knowledgeList = ArrayList<String>()
    private var adapter: FlowLayoutAdapter<String>? = null
    private var listener: LessonDetailListener? = null

    init {
        setupViews()
    }

    /**
     * Touches no views: the collapsed state is only applied to the panel by the next
     * setLessonDetailInfo, and click reports stop until an item is set again.
     */
    fun reset() {
        isExpanded = false
        lessonInfo = null
    }

    /**
     * Chooses which of the two source labels trackPlayClick reports.
     */
    fun setmIsAutoShow(isAutoShow: Boolean) {
        this.isAutoShow = isAutoShow
    }

    fun setmILessonDetailView(listener: LessonDetailListener) {
        this.listener = listener
    }

    private fun setupViews() {
        // Inflated with this view as the attached parent, so every later findViewById on this view
        // reaches the layout's children.
        LayoutInflater.from(context).inflate(R.layout.lesson_detail_view_layout, this)

        // Tapping the panel behind the content dismisses the overlay, the same as the close button
        // below; both are debounced against repeated taps.
        findViewById<FrameLayout>(R.id.lessonDoobyPanel).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.onDismiss()
            }
        })

        findViewById<FrameLayout>(R.id.lessonDetailViewCloseBtn).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                listener?.onDismiss()
            }
        })

        // Each chip inflates a fresh view, and the cast requires the item layout's root to be a
        // YuantiTextView.
        adapter = object : FlowLayoutAdapter<String>(knowledgeList) {
            override fun getView(parent: FlowLayout, position: Int, item: String): View {
                val textView = View.inflate(parent.context, R.layout.lesson_eng_word_item_layout, null) as YuantiTextView
                textView.text = item
                return textView
            }
        }

        findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).setAdapter(adapter)
        findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).setHorizontalSpacing(DisplayUtils.dip2px(context, 10f))
        findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).setVerticalSpacing(DisplayUtils.dip2px(context, 10f))

        // Status 0 is set for every lesson that is not locked (again at each setLessonDetailInfo),
        // and status 1 for locked ones.
        findViewById<LessonQiuView>(R.id.lessonAQiuImageView).status = 0

        // The toggle flips the stored state, so the choice survives into later lessons until
        // reset.
        findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                updateExpandState(!isExpanded)
            }
        })
    }

    /**
     * Expanded lets the word panel grow to WRAP_CONTENT and turns the arrow up. Collapsed clips it
     * to 34dp with the down arrow. The existing layoutParams object is changed in place, so
     * requestLayout is what makes the new height take effect.
     */
    private fun updateExpandState(expand: Boolean) {
        isExpanded = expand
        if (isExpanded) {
            findViewById<ImageView>(R.id.expandLessonEngWordBtn).setImageResource(R.drawable.lesson_detail_grey_arrow_up)
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).run {
                this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
        } else {
            findViewById<ImageView>(R.id.expandLessonEngWordBtn).setImageResource(R.drawable.lesson_detail_grey_arrow)
            findViewById<LinearLayout>(R.id.lessonEngWordPanel).run {
                this.layoutParams.height = DisplayUtils.dip2px(context, 34f)
                requestLayout()
            }
        }
    }

    /**
     * Main entry point, safe to call again for another lesson: every view it touches is
     * overwritten, and the start button gets a new click listener each time. The report panel's
     * listener is attached only when a report URL exists.
     */
    fun setLessonDetailInfo(item: NewLessonInfoModel) {
        this.lessonInfo = item

        if (item.rewards != null) {
            var rewardsContent = ""
            // An unknown rewards_type leaves rewardsContent empty. Example: need_num 3, type COIN,
            // rewards_num 5 gives "再学3节课，<br>可获得嘟币+5", with 3 and 嘟币+5 coloured.
            when (item.rewards.rewards_type) {
                "COIN" -> rewardsContent = "嘟币+${item.rewards.rewards_num}"
                "COUPON" -> rewardsContent = "优惠券+${item.rewards.rewards_num}"
                "FLOWER" -> rewardsContent = "鲜花+${item.rewards.rewards_num}"
                "REAL_SUBJECTS" -> rewardsContent = "${item.rewards.description}+${item.rewards.rewards_num}"
            }
            val htmlStr = "再学<font color=\"#FA5B40\">${item.rewards.need_num}</font>节课，<br>可获得<font color=\"#FA5B40\">$rewardsContent</font>"
            AppHelper.setHtmlText(findViewById<YuantiTextView>(R.id.lessonDoobyQipaoTv), htmlStr)
            findViewById<FrameLayout>(R.id.lessonDoobyQipaoPanel).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.lessonDoobyQipaoPanel).visibility = View.GONE
        }

        // Shown as earned over total, e.g. reward_count 2 and reward_total 5 give "2/5".
        findViewById<TextView>(R.id.lessonARewardTv).text = "${item.reward_count}/${item.reward_total}"

        findViewById<LessonQiuView>(R.id.lessonAQiuImageView).loadSvga(item.qiu_img_url, item.svga)

        findViewById<YuantiTextView>(R.id.aiLessonFNameTv).text = "${item.level_cn_name}-${item.unit_cn_name}：${item.lesson_simple_name}"
        findViewById<YuantiTextView>(R.id.lessonSubNameTv).text = item.lesson_subname
        findViewById<YuantiTextView>(R.id.lessonCnNameTv).text = item.lesson_ch_name
        findViewById<YuantiTextView>(R.id.lessonTargetTitleContentTv).text = item.learning_goal

        findViewById<YuantiTextView>(R.id.lessonTargetSubjectInfoTv).text = item.theme_context
        // INVISIBLE rather than GONE, so an empty theme keeps its space in the layout.
        findViewById<YuantiTextView>(R.id.lessonTargetSubjectInfoTv).visibility = if (item.theme_context.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        // Words are split on '#', and empty pieces are dropped: "apple##banana#" yields the two
        // chips apple and banana.
        knowledgeList.clear()
        if (!TextUtils.isEmpty(item.core_knowledge)) {
            val knowledges = item.core_knowledge.split("#")
            for (word in knowledges) {
                if (!TextUtils.isEmpty(word)) {
                    knowledgeList.add(word)
                }
            }
        }

        adapter?.notifyDataChanged()
        // The toggle stays hidden and the list stays measured but undrawn until the line count is
        // known after layout.
        findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = View.GONE
        findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).visibility = View.INVISIBLE

        // post runs after the pending layout, so flowLineCount reflects the new chips. When the
        // list spans several lines, the stored expand state is applied and refreshEngWords
        // rechecks after one more pass. When it fits on one line, the list is shown fully expanded
        // with no toggle.
        post {
            if (findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).flowLineCount > 1) {
                updateExpandState(isExpanded)
                refreshEngWords()
            } else {
                findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).visibility = View.VISIBLE
                updateExpandState(true)
                findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = View.GONE
            }
        }

        // The report panel appears only when report_url is non-empty; tapping it opens that URL in
        // a full-screen portrait H5 activity.
        if (!item.report_url.isNullOrEmpty()) {
            val reportPanel = findViewById<LinearLayout>(R.id.reportPanel)
            reportPanel.visibility = View.VISIBLE
            reportPanel.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    CommonFullH5PortraitActivity.start(context, item.report_url, false)
                }
            })

            // Score maps to lit stars: 0 or less lights none, 1 one, 2 two, and 3 or more all
            // three (score 5 lights three).
            if (item.score <= 0) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star_gray)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star_gray)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
            } else if (item.score == 1) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star_gray)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
            } else if (item.score == 2) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star_gray)
            } else if (item.score >= 3) {
                findViewById<ImageView>(R.id.lessonDetailReportStar1).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar2).setImageResource(R.drawable.new_dooby_star)
                findViewById<ImageView>(R.id.lessonDetailReportStar3).setImageResource(R.drawable.new_dooby_star)
            }
        } else {
            findViewById<LinearLayout>(R.id.reportPanel).visibility = View.GONE
        }

        // Snapshot of the lesson flags; the click listeners below capture these values, so they
        // act on this item even if the model changes later.
        val isLock = item.is_lock
        val hadDeduct = item.had_deduct
        val isOnGoing = item.lesson_ongoing
        val isAccountEnough = item.account_enough
        val isOtherLevel = item.on_other_level
        val isExpired = item.expired

        // Defaults reset before branching: label 立即开始, tip hidden, ball status 0. The tip text
        // always carries deduct_count and is shown only in the not-deducted and locked branches.
        findViewById<TextView>(R.id.goToClassBtnNameTv).text = "立即开始"
        findViewById<LinearLayout>(R.id.goToClassBtn).visibility = View.VISIBLE
        findViewById<LessonQiuView>(R.id.lessonAQiuImageView).status = 0
        findViewById<YuantiTextView>(R.id.doobyAiLessonAUnlockTipsTv).visibility = View.INVISIBLE
        findViewById<YuantiTextView>(R.id.doobyAiLessonAUnlockTipsTv).text = "首次上课扣除${item.deduct_count}课时"

        // Decision order: a locked lesson shows the tip and routes to login or a dialog. An
        // unlocked deducted ongoing lesson enters. An unlocked deducted lesson that is not ongoing
        // restarts, labelled 重新开始 once it has been completed. An unlocked lesson not yet deducted
        // shows the deduct tip and starts, or for another level shows the level dialog.
        if (!isLock) {
            if (hadDeduct) {
                if (isOnGoing) {
                    findViewById<TextView>(R.id.goToClassBtnNameTv).text = "立即进入"
                    findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            trackPlayClick()
                            listener?.onEnterLesson()
                        }
                    })
                } else {
                    val btnName = findViewById<TextView>(R.id.goToClassBtnNameTv)
                    if (item.once_complete) {
                        btnName.text = "重新开始"
                    } else {
                        btnName.text = "立即开始"
                    }
                    findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            trackPlayClick()
                            listener?.onRestartLesson()
                        }
                    })
                }
            } else {
                findViewById<YuantiTextView>(R.id.doobyAiLessonAUnlockTipsTv).visibility = View.VISIBLE
                // Not yet deducted but on another level: once logged in, the click shows the
                // level-change dialog instead of starting. The login bundle here sets
                // IS_BACK_TO_FROM true, while the same-level branch sets it false.
                if (isOtherLevel) {
                    findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            trackPlayClick()
                            // When logged out, the login page opens only while
                            // AppConfig.isTutorialShown is false, and the flag is set first. Later
                            // logged-out clicks on this button do nothing until the login page closes.
                            if (!UiUtils.isLoggedIn()) {
                                if (!AppConfig.isTutorialShown) {
                                    AppConfig.isTutorialShown = true
                                    val bundle = Bundle().apply {
                                        putBoolean("IS_BACK_TO_FROM", true)
                                        putString("SOUCE_TYPE", "APP_OTHERS")
                                    }
                                    RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                                }
                            } else {
                                showOtherLevelDialog(item.toast_tips)
                            }
                        }
                    })
                } else {
                    findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View) {
                            trackPlayClick()
                            if (!UiUtils.isLoggedIn()) {
                                if (!AppConfig.isTutorialShown) {
                                    AppConfig.isTutorialShown = true
                                    val bundle = Bundle().apply {
                                        putBoolean("IS_BACK_TO_FROM", false)
                                        putString("SOUCE_TYPE", "APP_OTHERS")
                                    }
                                    RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                                }
                            } else {
                                // Account balance and expiry are passed through unchecked, so the
                                // host decides what starting means in each case.
                                listener?.onStartLesson(isAccountEnough, isExpired)
                            }
                        }
                    })
                }
            }
        } else {
            // 课程为锁定状态
            findViewById<YuantiTextView>(R.id.doobyAiLessonAUnlockTipsTv).visibility = View.VISIBLE
            // Locked lessons switch the ball view to status 1.
            findViewById<LessonQiuView>(R.id.lessonAQiuImageView).status = 1
            findViewById<LinearLayout>(R.id.goToClassBtn).setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    trackPlayClick()
                    if (!UiUtils.isLoggedIn()) {
                        if (!AppConfig.isTutorialShown) {
                            AppConfig.isTutorialShown = true
                            val bundle = Bundle().apply {
                                putBoolean("IS_BACK_TO_FROM", true)
                                putString("SOUCE_TYPE", "APP_OTHERS")
                            }
                            RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                        }
                    } else {
                        // For a logged-in user, a locked lesson on another level shows the
                        // level-change dialog. Otherwise the not-enough dialog shows, and its
                        // confirm hands item.locate, not the item itself, to onLocateLesson.
                        if (isOtherLevel) {
                            showOtherLevelDialog(item.toast_tips)
                        } else {
                            showNotEnoughDialog(item.toast_tips, item.locate)
                        }
                    }
                }
            })
        }
    }

    /**
     * Shows the toggle before the next layout pass, then, after that pass, makes the list visible
     * and rechecks the line count. If the list now fits on one line, it is expanded and the toggle
     * is hidden again.
     */
    private fun refreshEngWords() {
        findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = View.VISIBLE
        adapter?.notifyDataChanged()
        post {
            findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).visibility = View.VISIBLE
            if (findViewById<DoobyFlowLayout>(R.id.lessonEngWordList).flowLineCount > 1) {
                updateExpandState(isExpanded)
                findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = View.VISIBLE
            } else {
                updateExpandState(true)
                findViewById<FrameLayout>(R.id.expandLessonEngWordBtnPanel).visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing unless the context is an Activity. It calls SoundPlayerUtil.loadSound with the
     * unlock tips audio, then shows a non-cancelable dialog with only a confirm button.
     */
    private fun showNotEnoughDialog(msg: String, lessonInfo: NewLessonInfoModel) {
        if (context is Activity) {
            SoundPlayerUtil.loadSound(context, R.raw.lesson_unlock_tips_guide_audio)
            PlusDialog.Builder(context as Activity)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setConfirmText("去完成")
                .hideCancelButton()
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        listener?.onLocateLesson(lessonInfo)
                    }

                    override fun onCancel() {}
                }).build().show()
        }
    }

    /**
     * Same Activity requirement and non-cancelable single-button dialog. The confirm handler
     * checks the login state again at tap time, since that state can change while the dialog is
     * open.
     */
    private fun showOtherLevelDialog(msg: String) {
        if (context is Activity) {
            PlusDialog.Builder(context as Activity)
                .setTitle("温馨提示")
                .setMessage(msg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setConfirmText("去调级")
                .hideCancelButton()
                .setButtonClickListener(object : ButtonClickListener {
                    override fun onConfirm() {
                        // Same login check as the start button: when logged out, the login page
                        // opens only once at a time, and until it closes confirm does nothing.
                        if (!UiUtils.isLoggedIn()) {
                            if (!AppConfig.isTutorialShown) {
                                AppConfig.isTutorialShown = true
                                val bundle = Bundle().apply {
                                    putBoolean("IS_BACK_TO_FROM", false)
                                    putString("SOUCE_TYPE", "APP_OTHERS")
                                }
                                RouterManager.getInstance().startActivity("/biz_account_ui/login", bundle)
                            }
                        } else {
                            // A logged-in confirm routes to the level change page with no extra
                            // bundle.
                            RouterManager.getInstance().startActivity("/biz_main/dooby_ai_scene_level_change_url")
                        }
                    }

                    override fun onCancel() {}
                }).build().show()
        }
    }

    /**
     * Reports a play-button click for the current lesson, labelled by isAutoShow. Missing
     * sks_param hours are sent as -99, and reward_count goes through NumberUtils.toInt before it
     * is sent.
     */
    private fun trackPlayClick() {
        val item = lessonInfo ?: return
        CourseStatsReporter.reportCoursePlayClick(
            if (isAutoShow) "课程详情页_情景课(自动弹出)" else "课程详情页_情景课",
            item.sks_param?.scene_class_hour ?: -99,
            item.sks_param?.phonics_class_hour ?: -99,
            item.lesson_id,
            item.is_lock,
            item.once_start,
            item.once_complete,
            item.score,
            NumberUtils.toInt(item.reward_count),
            item.had_deduct
        )
    }

    /**
     * 是否自动展示
     */
    private var isAutoShow: Boolean = false
}
