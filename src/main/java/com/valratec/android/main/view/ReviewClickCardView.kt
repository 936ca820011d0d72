/*
 * Shows a stack of review cards with a picture and text, where only the top card responds to taps.
 * A tap plays the card's audio, and once playback completes the card flies off, currentIndex
 * advances and finishReview is called. canFinish returns true when every card is used up;
 * otherwise it redraws the rest of mCardList, so currentIndex ties what is drawn to progress.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.logError
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.nineoldandroids.animation.ObjectAnimator
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import kotlin.random.Random

class ReviewClickCardView(context: Context) : BaseReviewView(context) {


    private var cardPanel: RelativeLayout? = null

    private var cardCount: Int = 0
    /**
     * Counts cards already taken off the top; renderCards draws only the first size minus this
     * many entries.
     */
    private var currentIndex = 0
    private lateinit var mCardList: ArrayList<ReviewCardItemModel>

    override fun getReviewView(): View {
        mView = View.inflate(context, R.layout.review_click_card_layout, null)
        cardPanel = mView.findViewById(R.id.clickCardPanel) as RelativeLayout?

        return mView
    }


    override fun initView() {

    }


    fun setCardInfoList(cardList: ArrayList<ReviewCardItemModel>) {
        this.cardCount = cardList.size
        this.currentIndex = 0
        this.mCardList = cardList
        // Reverses the caller's list in place, so the first given item is added to the panel last
        // and is drawn on top.
        this.mCardList.reverse()

        renderCards(this.mCardList)
    }

    private fun renderCards(list: ArrayList<ReviewCardItemModel>) {
        cardPanel?.removeAllViews()
        // Example: with 3 cards and currentIndex 1, showCount is 2, so list[0] and list[1] are
        // drawn and the removed top card list[2] is skipped.
        val showCount = list.size - currentIndex
        for (i in 0 until showCount) {
            val item = list[i]
            val cardView = View.inflate(context, R.layout.tingyin_xuantu_layout, null)
            val cardLayoutParams = RelativeLayout.LayoutParams(
                    DisplayUtils.dp2px(context, 150f),
                    DisplayUtils.dp2px(context, 240f))

            val img = cardView.findViewById(R.id.feizouPic) as SimpleDraweeView
            val content = cardView.findViewById(R.id.feizouContent) as TextView


            // Only the top card reacts to clicks
            if (i == showCount - 1) {
                cardView.setOnClickListener(CardClickListener(cardView, {
                    // Taps are ignored once the review is marked finished, and the branch below
                    // runs only when playAudio invokes its completion callback.
                    if (!mCurHasFinished) {
                        playAudio(item.audio_url, {
                            // showCount was captured when this card was drawn; for the last card
                            // there is nothing left to reveal, so it finishes without the fly-out.
                            if (showCount > 1) {
                                animateCardOut(cardView)
                            } else {
                                currentIndex++
                                finishReview()
                            }
                        })

                    }
                }))
            }

            ImageLoader.loadImage(img, item.pic_url)


            content.text = item.text
            // Fan out and fade the cards lying under the top one
            try {
                // Example: with 3 or more cards the bottom card tilts -35 degrees at 80% opacity
                // and the next -20 degrees at 90%, while the rest stay upright and opaque; with
                // exactly 2, only the lower card gets the -20 degree style.
                if (showCount > 2) {
                    if (i == 0) {
                        cardView.rotation = -35f
                        // 204 of 255 is 80% opacity, matching the 0.8 text alpha; mutate keeps the
                        // change from reaching other views that share this drawable's state.
                        cardView.background.mutate().alpha = 204
                        img.setAlpha(204)
                        content.alpha = 0.8f

                    } else if (i == 1) {
                        cardView.rotation = -20f
                        cardView.background.mutate().alpha = 229
                        img.setAlpha(229)
                        content.alpha = 0.9f
                    }
                } else if (showCount == 2) {
                    if (i == 0) {
                        cardView.rotation = -20f
                        cardView.background.mutate().alpha = 229
                        img.setAlpha(229)
                        content.alpha = 0.9f
                    }
                }
            } catch (ex: Exception) {

            }

            cardPanel?.addView(cardView, cardLayoutParams)
        }

    }



    override fun canFinish(): Boolean {
        // Otherwise it redraws the stack, so the new top card gets the click listener.
        if (currentIndex >= cardCount) {
            return true
        }

        renderCards(mCardList)
        return false
    }


    /**
     * Passes the view given at construction to action, not the clicked view, and drops clicks that
     * RepeatGuard reports as too fast.
     */
    class CardClickListener(val view: View, val action: (View) -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!RepeatGuard.isFastClick()) {
                action(view)
            }
        }

    }

    private fun animateCardOut(cardView: View) {
        try {
            // Sends the card a random 0 to 299 dp to a random side while it rises 300 dp and fades
            // out, over 400 ms with accelerating speed.
            val tranX = ObjectAnimator.ofFloat(cardView, "translationX", 0f, if (Random.nextBoolean()) (-DisplayUtils.dp2px(context, (Random.nextInt(300)).toFloat())).toFloat() else DisplayUtils.dp2px(context, (Random.nextInt(300)).toFloat()).toFloat())
            val tranY = ObjectAnimator.ofFloat(cardView, "translationY", 0f, (-DisplayUtils.dp2px(context, 300f)).toFloat())
            val alpha = ObjectAnimator.ofFloat(cardView, "alpha", 1f, 0f)
            val animatorSet = AnimatorSet()
            animatorSet.play(tranX).with(tranY).with(alpha)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                }
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // The card is removed and the index bumped only after the flight ends, so it
                    // stays visible throughout.
                    cardPanel?.removeView(cardView)
                    currentIndex++
                    finishReview()
                }
            })
            animatorSet.setDuration(400)
            animatorSet.setInterpolator(AccelerateInterpolator())
            animatorSet.start()
        } catch (ex: Exception) {
            ex.logError()
        }
    }

}
