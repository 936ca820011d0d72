/*
 * A listen-and-fill review exercise: the learner hears audio, sees a picture, and fills the blanks
 * of a word or sentence by tapping shuffled choice tiles. bindModel builds a row in wordLl of
 * fixed white text pieces and blank slots, plus one tile per blank in choosePanel. A tap, gated by
 * busy, flies the tile onto the leftmost unfilled blank; blankViews and answers act as parallel
 * queues whose heads are compared. A correct tile consumes both heads and highlights the next
 * blank, calling finishReview when none remain; a wrong one shakes the blank, plays a sound,
 * clears it and flies the tile back.
 */
package com.valratec.android.main.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewListenAndFillWordModel
import com.valratec.android.main.model.WordItem
import kotlinx.android.synthetic.main.review_listen_and_fill_word_layout.view.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.singleLine

class ReviewListenAndFillWordView(context: Context) : BaseReviewView(context) {

    /**
     * Kept so initView can replay the audio; stays null until bindModel runs, in which case
     * initView plays nothing.
     */
    private var model: ReviewListenAndFillWordModel? = null
    /**
     * Chooses the empty-blank width: 50dp when true, 100dp otherwise, both 60dp tall.
     */
    private var isWord: Boolean = false

    override fun getReviewView(): View = View.inflate(context, R.layout.review_listen_and_fill_word_layout, null)


    private fun bindMedia(model: ReviewListenAndFillWordModel) {
        playSound.setOnClickListener { playAudio(model.audio_url) }
        // The cast throws if the playSound background is not an AnimationDrawable; the result goes
        // into the inherited animationDrawable field.
        animationDrawable = playSound.background as AnimationDrawable
        ImageLoader.loadImage(pic, model.pic_url)
    }

    fun bindModel(model: ReviewListenAndFillWordModel) {
        this.model = model
        isWord = model.is_word
        bindMedia(model)
        // One copy of the items feeds both builders, so blanks and tiles come from the same list.
        val wordItems = ArrayList<WordItem>(model.word_items)
        createWordViews(wordItems)
        createChoiceViews(wordItems)
    }

    override fun initView() {
        model?.let { playAudio(it.audio_url) }
    }

    /**
     * Set on a tile tap and cleared only once its whole animation sequence settles, so a second
     * tap cannot start overlapping animations or compare against a half-updated queue.
     */
    private var busy = false
    /**
     * Unfilled blanks in sentence order; index 0 is always the active blank that taps target.
     */
    private val blankViews = ArrayList<YuantiTextView>()
    /**
     * Expected texts parallel to blankViews; both lists are always added to or removed from
     * together so index 0 of each refers to the same blank.
     */
    private val answers = ArrayList<String>()
    /**
     * Screen coordinates captured in animateFillBlank and reused by returnViewToPanel to replay
     * the flight in reverse.
     */
    private val sourceLocation = IntArray(2)
    private val targetLocation = IntArray(2)


    private fun createWordViews(wordItems: ArrayList<WordItem>) {
        for (item in wordItems) {
            val blankView = YuantiTextView(context)
            blankView.mIsDoobyBoldStyle = true
            blankView.textSize = DisplayUtils.scaleTextSize(blankView.context, 10f)
            blankView.gravity = Gravity.CENTER
            blankView.singleLine = true
            val params: LinearLayout.LayoutParams
            // Items typed "DEFAULT" are shown as fixed text; any other type becomes a blank whose
            // text is recorded as an answer.
            if (item.type == "DEFAULT") {
                params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                blankView.text = item.text
                blankView.setTextColor(resources.getColor(R.color.white))
            } else {
                if (isWord) {
                    params = LinearLayout.LayoutParams(
                            DisplayUtils.dp2px(context, 50f), DisplayUtils.dp2px(context, 60f))
                } else {
                    params = LinearLayout.LayoutParams(
                            DisplayUtils.dp2px(context, 100f), DisplayUtils.dp2px(context, 60f))
                }
                blankView.setPadding(DisplayUtils.dp2px(context, 17f),
                        0, DisplayUtils.dp2px(context, 17f), 0)
                // Only the first blank gets the waiting background, marking it as the active one;
                // later blanks get the plain blank background.
                if (blankViews.isEmpty()) {
                    blankView.backgroundResource = R.drawable.wait_fill_word_item_bg
                } else {
                    blankView.backgroundResource = R.drawable.blank_fill_word_item_bg
                }
                answers.add(item.text)
                blankViews.add(blankView)
            }
            val margin = ViewGroup.MarginLayoutParams(params)
            margin.leftMargin = DisplayUtils.dp2px(context, 10f)
            wordLl.addView(blankView, margin)
        }
    }

    private fun createChoiceViews(wordItems: ArrayList<WordItem>) {
        val wordChoices = ArrayList<WordItem>()
        for (item in wordItems) {
            // One tile per blank, so tile count equals blank count; tiles with the same text are
            // interchangeable because answers are checked by text.
            if (item.type != "DEFAULT") wordChoices.add(item)
        }
        // Choices are offered in random order so they don't reveal the answer order
        for (choice in wordChoices.shuffled()) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.review_fill_word_item_layout, null) as RelativeLayout
            val wordTv = rootView.findViewById<YuantiTextView>(R.id.fillWordTv)
            wordTv.text = choice.text
            wordTv.textSize = DisplayUtils.scaleTextSize(wordTv.context, 10f)
            wordTv.setOnClickListener(WordClickListener(wordTv, choice, this))
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 60f))
            val margin = ViewGroup.MarginLayoutParams(params)
            margin.leftMargin = DisplayUtils.dp2px(context, 10f)
            choosePanel.addView(rootView, margin)
        }
    }

    private fun isCorrectAnswer(view: YuantiTextView): Boolean {
        // Only the head of answers counts, so a tile matching a later blank is still rejected if
        // the earlier blank is still open.
        return view.text == answers[0]
    }

    private fun returnViewToPanel(view: View) {
        try {
            // Runs from the landing offset back to 0, the reverse of animateFillBlank, which is
            // why the coordinates saved by the last fill must still be current.
            val translationX = ObjectAnimator.ofFloat(view, "translationX", (targetLocation[0] - sourceLocation[0]).toFloat(), 0f)
            val translationY = ObjectAnimator.ofFloat(view, "translationY", (targetLocation[1] - sourceLocation[1]).toFloat(), 0f)
            val animatorSet = AnimatorSet()
            animatorSet.play(translationX).with(translationY)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    // The tile was hidden when it landed, so it reappears as it starts flying
                    // back.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Releasing busy here, rather than after the wrong-answer feedback, keeps taps
                    // blocked until the tile is back in the panel.
                    busy = false
                }
            })
            animatorSet.setDuration(400)
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.start()
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    private fun fillFirstBlank(text: String) {
        // Shows the chosen text in the active blank and switches its width to wrap content so
        // longer text fits, with the filled background.
        val blankView = blankViews[0]
        blankView.text = text
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(blankView.context, 60f))
        val margin = ViewGroup.MarginLayoutParams(params)
        margin.leftMargin = DisplayUtils.dp2px(blankView.context, 10f)
        blankView.layoutParams = LinearLayout.LayoutParams(margin)
        blankView.backgroundResource = R.drawable.fill_word_item_bg
    }

    private fun initLayout() {
        // Restores the active blank to its waiting state with the same size rules as
        // createWordViews, undoing fillFirstBlank after a wrong choice.
        val blankView = blankViews[0]
        blankView.text = ""
        val params: LinearLayout.LayoutParams
        if (isWord) {
            params = LinearLayout.LayoutParams(
                    DisplayUtils.dp2px(blankView.context, 50f), DisplayUtils.dp2px(blankView.context, 60f))
        } else {
            params = LinearLayout.LayoutParams(
                    DisplayUtils.dp2px(blankView.context, 100f), DisplayUtils.dp2px(blankView.context, 60f))
        }
        blankView.backgroundResource = R.drawable.wait_fill_word_item_bg
        val margin = ViewGroup.MarginLayoutParams(params)
        margin.leftMargin = DisplayUtils.dp2px(blankView.context, 10f)
        blankView.layoutParams = LinearLayout.LayoutParams(margin)
    }

    private fun animateFillBlank(sourceView: YuantiTextView) {
        try {
            // Offsets are target minus source; for example, a blank at x=300 and a tile at x=120
            // make the tile move +180 px while its layout position stays put.
            blankViews[0].getLocationOnScreen(targetLocation)
            sourceView.getLocationOnScreen(sourceLocation)
            val translationX = ObjectAnimator.ofFloat(sourceView, "translationX", 0f, (targetLocation[0] - sourceLocation[0]).toFloat())
            val translationY = ObjectAnimator.ofFloat(sourceView, "translationY", 0f, (targetLocation[1] - sourceLocation[1]).toFloat())
            val animatorSet = AnimatorSet()
            animatorSet.play(translationX).with(translationY)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)

                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Filling the blank and hiding the tile together makes it look as if the tile
                    // landed in the slot.
                    fillFirstBlank(sourceView.text.toString())
                    sourceView.visibility = View.INVISIBLE
                    if (isCorrectAnswer(sourceView)) {
                        // Dropping both heads advances to the next blank and its answer in step.
                        blankViews.removeAt(0)
                        answers.removeAt(0)
                        if (blankViews.isEmpty()) {
                            // busy is not cleared here, so the last correct tile leaves further
                            // taps blocked.
                            finishReview()
                        } else {
                            // The new head becomes the highlighted active blank before taps are
                            // allowed again.
                            blankViews[0].backgroundResource = R.drawable.wait_fill_word_item_bg
                            busy = false
                        }
                    } else {
                        // Wrong choice: show feedback, then clear the blank and send the choice back
                        postDelayed({
                            // The wrong blank is still at index 0 because nothing was removed.
                            // Shake and sound come 300ms after landing, reset and return 300ms
                            // later, and busy clears only after the 400ms return flight.
                            shakeView(blankViews[0])
                            SoundPlayer.getInstance().playReviewWrong()
                            postDelayed({
                                initLayout()
                                returnViewToPanel(sourceView)
                            }, 300)
                        }, 300)

                    }
                }
            })
            animatorSet.setDuration(400)
            animatorSet.setInterpolator(LinearInterpolator())
            animatorSet.start()
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    internal inner class WordClickListener(private val textView: YuantiTextView, private val item: WordItem, private val view: ReviewListenAndFillWordView) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Taps are ignored while any fill or return sequence is in progress.
            if (!busy) {
                busy = true
                animateFillBlank(textView)
            }
        }
    }

    override fun canFinish(): Boolean {
        // Finishing is never blocked by this view.
        return true
    }
}
