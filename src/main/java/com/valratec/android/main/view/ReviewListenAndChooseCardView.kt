/*
 * A review card that plays a spoken question and its answer, then has the user pick the matching
 * picture from two cards. bindModel stores the model, wires the click listeners and tags each card
 * with its word item, and initView must come after it because initView does nothing while model is
 * null. initView plays the ask audio and then the answer audio. When the answer audio completes,
 * stopInternal slides a highlight from step one to step two, and resetCards then enables the
 * cards. Card clicks are gated by the cards' enabled state and the answering flag, so no pick can
 * happen before the audio sequence ends or while a correct pick is finishing.
 */
package com.valratec.android.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.facebook.drawee.view.SimpleDraweeView
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewListenAndChooseCardModel
import org.jetbrains.anko.backgroundResource

class ReviewListenAndChooseCardView(context: Context) : BaseReviewView(context) {

    override fun getReviewView(): View {
            return View.inflate(context, R.layout.review_listen_and_choose_card_layout, null)
        }

    /**
     * Set only by bindModel; the talk-bubble listeners and initView skip their work while it is
     * null.
     */
    private var model: ReviewListenAndChooseCardModel? = null

    /**
     * True from the moment a card is picked until a wrong pick is handled; after a correct pick it
     * stays true, so the second card cannot also be answered.
     */
    private var answering = false

    fun bindModel(model: ReviewListenAndChooseCardModel) {
        this.model = model

        initLayout()

        findViewById<TalkLayout>(R.id.talkLayout1).setText(model.ask_model.text)
        findViewById<TalkLayout>(R.id.talkLayout2).setText(model.answer_model.text)

        // word_items needs at least two entries, or indexing throws. The tag is how the click
        // listeners get back the item behind each card.
        findViewById<SimpleDraweeView>(R.id.chooseCard1).tag = model.word_items[0]
        findViewById<SimpleDraweeView>(R.id.chooseCard2).tag = model.word_items[1]

        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.chooseCard1), model.word_items[0].pic_url)
        ImageLoader.loadImage(findViewById<SimpleDraweeView>(R.id.chooseCard2), model.word_items[1].pic_url)
    }

    private fun initLayout() {
        // The cards stay disabled until resetCards runs at the end of the audio sequence, so the
        // user cannot answer before hearing both lines.
        findViewById<SimpleDraweeView>(R.id.chooseCard1).isEnabled = false
        findViewById<SimpleDraweeView>(R.id.chooseCard2).isEnabled = false

        findViewById<SimpleDraweeView>(R.id.chooseCard1).setOnClickListener {
            if (RepeatGuard.isFastClick()) return@setOnClickListener

            if (answering) return@setOnClickListener

            handleAnswer(findViewById<SimpleDraweeView>(R.id.chooseCard1), findViewById<SimpleDraweeView>(R.id.chooseCard1).tag as ReviewCardItemModel)
        }

        findViewById<SimpleDraweeView>(R.id.chooseCard2).setOnClickListener {
            if (RepeatGuard.isFastClick()) return@setOnClickListener

            if (answering) return@setOnClickListener

            handleAnswer(findViewById<SimpleDraweeView>(R.id.chooseCard2), findViewById<SimpleDraweeView>(R.id.chooseCard2).tag as ReviewCardItemModel)
        }

        // Tapping a bubble replays only that bubble's audio and restarts its speaking animation;
        // the empty first lambda means nothing follows when playback ends.
        findViewById<TalkLayout>(R.id.talkLayout1).setOnClickListener {
            if (RepeatGuard.isFastClick()) return@setOnClickListener

            model?.let {
                playAudio(it.ask_model.audio_url, {}, {
                    findViewById<TalkLayout>(R.id.talkLayout1).startSpeaking(0, (it).toLong())
                })
            }
        }

        findViewById<TalkLayout>(R.id.talkLayout2).setOnClickListener {
            if (RepeatGuard.isFastClick()) return@setOnClickListener

            model?.let {
                playAudio(it.answer_model.audio_url, {}, {
                    findViewById<TalkLayout>(R.id.talkLayout2).startSpeaking(0, (it).toLong())
                })
            }
        }
    }

    private fun handleAnswer(view: View, cardItemModel: ReviewCardItemModel) {
        // Set before the check, so a click that lands while finishReview is running is ignored.
        answering = true

        if (cardItemModel.correct) {
            finishReview()
        } else {
            shakeView(view)
            SoundPlayer.getInstance().playReviewWrong()
            // Cleared only on a wrong pick, so the user can try the other card after the shake.
            answering = false
        }
    }

    // Plays the question, then the answer, then moves on to the second step.
    override fun initView() {
        // Inside the nested lambdas, it is the value the callback passes to startSpeaking, not the
        // model, which the outer it refers to.
        model?.let {
            playAudio(it.ask_model.audio_url, {
                playAudio(it.answer_model.audio_url, {
                    stopInternal()
                }, {
                    findViewById<TalkLayout>(R.id.talkLayout2).startSpeaking(0, (it).toLong())
                })
            }, {
                findViewById<TalkLayout>(R.id.talkLayout1).startSpeaking(0, (it).toLong())
            })
        }
    }

    // Slides the selection background from the first step to the second, then enables the cards.
    private fun stopInternal() {
        try {
            val step2Location = IntArray(2)
            findViewById<LinearLayout>(R.id.stepLl2).getLocationOnScreen(step2Location)

            val step1Location = IntArray(2)
            findViewById<ScrollView>(R.id.stepLl1).getLocationOnScreen(step1Location)

            // The distance is the gap between the two steps' screen x positions. For example, step
            // one at x=40 and step two at x=400 gives a slide of 360px.
            val animation = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.selectBgIv), "translationX", 0f, (step2Location[0] - step1Location[0]).toFloat())

            val set = AnimatorSet()
            set.play(animation)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)

                    // Before moving, the highlight is sized and placed exactly over stepLl1. Its
                    // top is stepLl1.top plus stepLlParent1.top. Step one's own background and tip
                    // are then hidden, so the highlight seems to lift off step one.
                    val params = findViewById<ImageView>(R.id.selectBgIv).layoutParams as RelativeLayout.LayoutParams
                    val marginParams = ViewGroup.MarginLayoutParams(params)
                    marginParams.leftMargin = step1Location[0]
                    marginParams.topMargin = findViewById<ScrollView>(R.id.stepLl1).top + findViewById<LinearLayout>(R.id.stepLlParent1).top
                    marginParams.width = findViewById<ScrollView>(R.id.stepLl1).width
                    marginParams.height = findViewById<ScrollView>(R.id.stepLl1).height
                    findViewById<ImageView>(R.id.selectBgIv).layoutParams = RelativeLayout.LayoutParams(marginParams)
                    findViewById<ImageView>(R.id.selectBgIv).visibility = View.VISIBLE
                    findViewById<ScrollView>(R.id.stepLl1).background = null
                    findViewById<LinearLayout>(R.id.step1TipLl).visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)

                    resetCards()
                }
            })
            set.duration = 600
            set.interpolator = AccelerateInterpolator()
            set.start()
        } catch (e: Exception) {
            Logger2.logError(e)

            resetCards()
        }
    }

    private fun resetCards() {
        // Shows the step-two tip and background, hides the sliding highlight, and turns the cards
        // on. It is reached from the animation's end or from the error path.
        findViewById<LinearLayout>(R.id.step2TipLl).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.stepLl2).backgroundResource = R.drawable.review_listen_and_choose_step_bg
        findViewById<ImageView>(R.id.selectBgIv).visibility = View.GONE
        findViewById<SimpleDraweeView>(R.id.chooseCard1).isEnabled = true
        findViewById<SimpleDraweeView>(R.id.chooseCard2).isEnabled = true
    }

    /**
     * Returns true unconditionally, with no dependence on answer state.
     */
    override fun canFinish(): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        return true
    }
}
