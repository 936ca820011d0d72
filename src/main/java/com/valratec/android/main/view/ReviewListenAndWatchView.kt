/*
 * Shows up to four picture cards from a review model in a horizontal panel and plays them one
 * after another: each card's picture flies up from the bottom into the panel, the card shows its
 * back and plays its audio, and that audio's completion starts the next card. Once every card has
 * flown, the review either finishes at once (text or audio missing) or the cards are reset and
 * flipped while the word and play button appear and the model audio plays. Card choices come back
 * through onCardReady: a correct card shows its word and finishes after its audio, a wrong one
 * shakes and flips back. bindModel must run before initView, because initView starts the sequence
 * only when cards exist.
 */
package com.valratec.android.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewNew1Model
import kotlinx.android.synthetic.main.review_listen_and_watch_layout.view.*

class ReviewListenAndWatchView(context: Context) : BaseReviewView(context), ReviewDashAndFlyInView.FlyInCallback {

    override fun getReviewView(): View {
        clipChildren = false
        return View.inflate(context, R.layout.review_listen_and_watch_layout, null)
    }

    // Kept in panel order; playNextCard always picks the first card whose isFlyed is still false.
    private val cardViews: ArrayList<ReviewDashAndFlyInView>  by lazy {
        ArrayList<ReviewDashAndFlyInView>()
    }

    private var reviewModel: ReviewNew1Model? = null

    /**
     * 文字和发音都不为空时为 1，否则为 0
     */
    private var emptyState = 0

    fun bindModel(model: ReviewNew1Model) {
        reviewModel = model
        stopInternal()
        val url = model.text
        // Example: text "cat" with a blank audio_url gives 0, so after the last card the review
        // finishes instead of showing the word.
        emptyState = if (url.isNullOrBlank() || model.audio_url.isNullOrBlank()) 0 else 1
        cardViews.clear()
        // A model with six card items shows only the first four; fewer items show them all.
        val items = model.card_items.take(4)
        val cardWidth = DisplayUtils.dpToPx(context, 133.7f)
        // The 10dp margin goes on both sides, so each card takes 153.7dp of panel width.
        val cardMagin = DisplayUtils.dpToPx(context, 10f)
        items.forEach { cardItem ->
            val card = ReviewDashAndFlyInView(context)
            val llp = LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            llp.leftMargin = cardMagin
            llp.rightMargin = cardMagin
            card.layoutParams = llp
            // Passing this as the callback is what routes the card's result back to onCardReady.
            card.bindCard(cardItem, this)
            listenAndWatchPanel.addView(card)
            cardViews.add(card)
        }
    }

    /**
     * 取出播放按钮背景的帧动画
     */
    private fun stopInternal() {
        // The cast throws ClassCastException if the button background is not an AnimationDrawable.
        animationDrawable = playSoundIv.background as AnimationDrawable
    }

    override fun canFinish(): Boolean {
        return true
    }

    override fun isInterruptible(): Boolean {
        // Stays interruptible until the base class marks the current review finished.
        return !mCurHasFinished
    }

    /**
     * 播放下一个卡片
     */
    private fun playNextCard() {
        if (cardViews.isEmpty()) return
        val card = cardViews.firstOrNull {
            !it.isFlyed
        }
        // A null card means every card has flown.
        if (card == null) {
            if (emptyState == 0) {
                finishReview()
            } else {
                //显示播放按钮等文字
                postDelayed({
                    cardViews.forEach {
                        it.resetAndFlip()
                    }
                }, 600)
                reviewModel?.let { model ->
                    postDelayed({
                        playSoundIv.visibility = View.VISIBLE
                        wordTv.visibility = View.VISIBLE
                        wordTv.text = model.text ?: ""
                        playAudio(model.audio_url?: "", {
                            cardViews.forEach { view -> view.setEnabled(true) }
                        }) { _ ->
                            cardViews.forEach { view -> view.setEnabled(false) }
                        }
                    }, 1000)
                }
            }
        } else {
            // The picture is loaded now so it is ready when the fly animation starts 600 ms later.
            card.cardItem?.let {
                ImageLoader.loadImage(flyIv, it.pic_url)
            }
            postDelayed({flyToPanel(card) }, 600)
        }
    }

    private fun setCardsEnabled(enable: Boolean) {
        cardViews.forEach {
            it.setEnabled(!enable)
        }
    }

    override fun initView() {
        if (emptyState == 0) {
            playSoundIv.visibility = View.VISIBLE
        } else {
            playSoundIv.visibility = View.GONE
        }
        // Without cards the sequence never starts.
        if (cardViews.isNotEmpty()) {
            playNextCard()
        }
    }

    private fun isCorrect(cardItem: ReviewCardItemModel): Boolean {
        return cardItem.correct
    }

    /**
     * 处理卡片的选择结果
     * */
    override fun onCardReady(cardItem: ReviewCardItemModel, card: ReviewDashAndFlyInView) {
        if (isCorrect(cardItem)) {
            card.showWord()
            playAudio(cardItem.audio_url, completionCallback = {
                finishReview()
            })
        } else {
            // After the shake and wrong sound, the card flips back 600 ms later.
            shakeView(card.frontIv)
            SoundPlayer.getInstance().playReviewWrong()
            postDelayed({
                card.flip()
                setCardsEnabled(false)
            }, 600)
        }
    }

    override fun initLayout() {
        setCardsEnabled(true)
    }

    private fun flyToPanel(card: ReviewDashAndFlyInView) {
        try {
            val loc = IntArray(2)
            listenAndWatchPanel.getLocationOnScreen(loc)
            // Moves flyIv up by the distance from the panel's top to the screen bottom; with a
            // 1920 px screen and the panel top at 600 px it travels -1320 px.
            val animTop = ObjectAnimator.ofFloat(flyIv, "translationY", 0f, -(DisplayUtils.getScreenHeight(context) - loc[1]).toFloat())
            val animAlpha = ObjectAnimator.ofFloat(flyIv, "alpha", 0f, 1f)
            val animSet = AnimatorSet()
            animSet.play(animTop).with(animAlpha)

            animSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Placing it at the bottom edge of this view, under the card's left edge, lets
                    // the translation lift it onto that card.
                    flyIv.top = height
                    flyIv.left = card.left
                    flyIv.visibility = View.VISIBLE
                }

                // Playing the next card only from this audio's completion keeps the cards strictly
                // one at a time.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flyIv.visibility = View.INVISIBLE
                    card.cardItem?.let {
                        card.showBack()
                        playAudio(it.audio_url, completionCallback = {
                            playNextCard()
                        })
                    }
                }
            })

            animSet.duration = 600
            animSet.interpolator = AccelerateInterpolator()
            animSet.start()
        } catch (ex: Exception) {
            Logger2.logError(ex)
        }
    }

}
