/*
 * A review card that plays a question clip and then an answer clip, slides a highlight from the
 * first step row to the second, and then lets the user choose a text answer. bindCard must run
 * before initView: it stores the model, wires replay taps on both talk layouts and adds one
 * disabled answer row per word item. When the answer clip completes, stopInternal animates
 * selectBgIv and showStep2Tip enables the rows. The answerLocked flag is shared by the row taps
 * and onAnswerSelected so that only one choice is handled at a time.
 */
package com.valratec.android.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewListenAndChooseCardModel
import kotlinx.android.synthetic.main.review_listen_and_choose_text_layout.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColorResource

class ReviewListenAndChooseTextView(context: Context) : BaseReviewView(context) {
    override fun getReviewView(): View {
        return inflate(context, R.layout.review_listen_and_choose_text_layout, null)
    }

    /**
     * Set by bindCard; initView and the replay listeners read it and do nothing while it is null.
     */
    private var cardModel: ReviewListenAndChooseCardModel? = null
    /**
     * Set while a chosen answer is being handled. A wrong answer clears it again, but a correct
     * one leaves it set, so later taps are ignored until finishReview runs.
     */
    private var answerLocked = false

    /**
     * initLayout comes after cardModel is assigned, because the listeners it installs read
     * cardModel when tapped.
     */
    fun bindCard(reviewListenAndChooseCardModel: ReviewListenAndChooseCardModel) {
        this.cardModel = reviewListenAndChooseCardModel
        initLayout()
        talkLayout1.setText(reviewListenAndChooseCardModel.ask_model.text)
        addAnswerViews(reviewListenAndChooseCardModel.word_items)
    }

    private fun addAnswerViews(list: ArrayList<ReviewCardItemModel>) {
        for (item in list) {
            val view = createAnswerView(item)
            answerLl.addView(view)
        }
    }

    /**
     * Each row keeps its ReviewCardItemModel in the tag. It has 35dp side margins, a 20dp top
     * margin and 20dp/11dp padding. Rows start disabled, and only showStep2Tip enables them once
     * the audio sequence and animation are over.
     */
    private fun createAnswerView(item: ReviewCardItemModel): YuantiTextView {
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = DisplayUtils.dp2px(context, 35f)
            topMargin = DisplayUtils.dp2px(context, 20f)
            rightMargin = DisplayUtils.dp2px(context, 35f)
        }

        return YuantiTextView(context).apply {
            tag = item
            text = item.text
            backgroundResource = R.drawable.white_round_corner_25_aplha_50_bg
            textColorResource = R.color.review_answer_tv_color
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dp_18))
            setDoobyBoldStyle(true)
            setPadding(
                DisplayUtils.dp2px(context, 20f),
                DisplayUtils.dp2px(context, 11f),
                DisplayUtils.dp2px(context, 20f),
                DisplayUtils.dp2px(context, 11f)
            )
            // The margins set above carry over when they are copied into LinearLayout params for
            // answerLl.
            this.layoutParams = LinearLayout.LayoutParams(layoutParams)
            isEnabled = false
        }.apply {
            setOnClickListener {
                // RepeatGuard drops rapid repeat taps before the lock is even checked.
                if (RepeatGuard.isFastClick()) {
                    return@setOnClickListener
                }
                if (!answerLocked) {
                    onAnswerSelected(this, item)
                }
            }
        }
    }

    private fun initLayout() {
        talkLayout1.setOnClickListener {
            if (RepeatGuard.isFastClick()) {
                return@setOnClickListener
            }
            // Tapping the first talk layout replays the question audio, and each progress value is
            // passed to its startSpeaking as a Long.
            cardModel?.let {
                playAudio(it.ask_model.audio_url, completionCallback = null, progressCallback = {
                    talkLayout1.startSpeaking(0, it.toLong())
                })
            }
        }
        // This is the same replay behaviour for the answer audio, shown on the second talk layout.
        talkLayout2.setOnClickListener {
            if (RepeatGuard.isFastClick()) {
                return@setOnClickListener
            }
            cardModel?.let {
                playAudio(it.answer_model.audio_url, completionCallback = null, progressCallback = {
                    talkLayout2.startSpeaking(0, it.toLong())
                })
            }
        }
    }

    /**
     * Only item.correct == true counts as correct, so null is treated as wrong. A correct answer
     * is restyled, its text is shown in talkLayout2, and finishReview runs 1000 ms later with the
     * lock still held. A wrong answer shakes, plays the wrong sound and unlocks at once so the
     * user can retry.
     */
    private fun onAnswerSelected(view: YuantiTextView, item: ReviewCardItemModel) {
        answerLocked = true
        if (item.correct == true) {
            view.setBackgroundResource(R.drawable.round_777dff_corner_25_bg)
            view.setTextColor(context.resources.getColor(R.color.white))
            talkLayout2.showText(item.text)
            postDelayed({
                finishReview()
            }, 1000L)
        } else {
            shakeView(view)
            SoundPlayer.getInstance().playReviewWrong()
            answerLocked = false
        }
    }

    /**
     * The answer clip starts only from the question clip's completion callback, and stopInternal
     * runs only from the answer clip's completion. If cardModel is null, nothing plays and the
     * answer rows stay disabled.
     */
    override fun initView() {
        cardModel?.let { model ->
            playAudio(model.ask_model.audio_url, completionCallback = {
                playAudio(model.answer_model.audio_url,
                    completionCallback = {
                        stopInternal()
                    }, progressCallback = {
                        talkLayout2.startSpeaking(0, it.toLong())
                    })
            }, progressCallback = {
                talkLayout1.startSpeaking(0, it.toLong())
            })
        }
    }

    /**
     * 语音播放结束,做动画效果
     */
    private fun stopInternal() {
        // Any exception is logged and falls through to showStep2Tip, so the answers still become
        // selectable.
        try {
            val stepLl2Location = IntArray(2)
            stepLl2.getLocationOnScreen(stepLl2Location)
            val stepLl1Location = IntArray(2)
            stepLl1.getLocationOnScreen(stepLl1Location)
            val translation =
                stepLl2Location[0] - stepLl1Location[0]
            val animatorBitmapMove =
                ObjectAnimator.ofFloat(
                    selectBgIv,
                    "translationX",
                    0f,
                    translation.toFloat()
                )
            val animatorSet = AnimatorSet()
            animatorSet.play(animatorBitmapMove)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)

                    // Before it moves, selectBgIv is laid exactly over stepLl1. Its left edge
                    // comes from the screen x, its top from stepLl1.top plus its parent's top, and
                    // it takes the same width and height.
                    val layoutParams = selectBgIv.layoutParams as RelativeLayout.LayoutParams
                    val params = ViewGroup.MarginLayoutParams(
                        layoutParams
                    )
                    params.leftMargin = stepLl1Location[0]
                    params.topMargin = stepLl1.top + stepLlParent1.top
                    params.width = stepLl1.width
                    params.height = stepLl1.height

                    selectBgIv.layoutParams = RelativeLayout.LayoutParams(params)
                    selectBgIv.visibility = View.VISIBLE
                    // stepLl1 loses its background so the moving image alone carries the
                    // highlight.
                    stepLl1.background = null
                    step1TipLl.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    showStep2Tip()
                }
            })
            // The slide lasts 600 ms and speeds up toward its end.
            animatorSet.duration = 600L
            animatorSet.interpolator = AccelerateInterpolator()
            animatorSet.start()
        } catch (e: Exception) {
            Logger2.logError(e)
            showStep2Tip()
        }
    }

    /**
     * This is the final state of the sequence: the step-2 tip shows, stepLl2 takes the step
     * background, the sliding image is removed and every answer row is enabled.
     */
    private fun showStep2Tip() {
        step2TipLl.visibility = View.VISIBLE
        stepLl2.backgroundResource = R.drawable.review_listen_and_choose_step_bg
        selectBgIv.visibility = View.GONE
        if (answerLl.childCount > 0) {
            for (i in 0 until answerLl.childCount) {
                answerLl.getChildAt(i).isEnabled = true
            }
        }
        talkLayout2.setHighlight(true)
    }

    /**
     * Both overrides return true unconditionally, with no dependence on the answer state.
     */
    override fun canFinish(): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        return true
    }

}
