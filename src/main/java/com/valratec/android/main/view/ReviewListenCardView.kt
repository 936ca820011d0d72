/*
 * Shows a stack of picture cards for a listening review. The cards are the model's word items in
 * reverse order, and only the last one in the list shows its text. Tapping a card plays that
 * card's audio, and the callback passed to playAudio starts the next step. While more than one
 * card remains, the tapped view animates out and the last item is then removed from the list. When
 * only one card remains, finishReview is called instead. The playing flag blocks further card taps
 * until the animation ends, stop is called, or a replay started from the button or initView
 * returns.
 */
package com.valratec.android.main.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.adapter.recyclerview.CommonAdapter
import com.evrilin.android.common.ui.adapter.recyclerview.MultiItemTypeAdapter
import com.evrilin.android.common.ui.adapter.recyclerview.base.ViewHolder
import com.solnorio.android.utils.RepeatGuard
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.view.YuantiTextView
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import com.valratec.android.main.model.ReviewListenCardModel

class ReviewListenCardView(context: Context):BaseReviewView(context) {

    /**
     * Backing list shared with the adapter. Its last element is the card whose text shows, and it
     * is the one removed after each animation.
     */
    private val cardItems = arrayListOf<ReviewCardItemModel>()
    private var cardModel: ReviewListenCardModel? =null
    /**
     * Set when a card's audio starts. While it is true, card taps are ignored.
     */
    private var playing = false
    private val adapter = object: CommonAdapter<ReviewCardItemModel>(
        context, R.layout.review_listen_card_item, cardItems
    ) {
        // With three cards, only position 2 (datas.size - 1) shows its English text. Positions 0
        // and 1 stay INVISIBLE, so they keep their space in the layout.
        override fun convert(holder: ViewHolder?, t: ReviewCardItemModel, i: Int) {
            holder?.let {
                val tvEnglish = it.getView<TextView>(R.id.tvEnglish)
                val sdvCard = it.getView<SimpleDraweeView>(R.id.sdvCard)

                ImageLoader.loadImage(sdvCard, t.pic_url)
                // Only the last card shows its text
                if (i == datas.size-1){
                    tvEnglish.text = t.text
                    tvEnglish.visibility = View.VISIBLE
                }else{
                    tvEnglish.visibility = View.INVISIBLE
                }
            }
        }

    }


    override fun getReviewView(): View {
        return inflate(context, R.layout.review_listen_card_layout, null)
    }

    /**
     * When setCardInfoList has not run, cardModel is null and this does nothing.
     */
    override fun initView() = cardModel?.let {
        playAudio(it.audio_url, {
            playing = false
        })

    } ?: Unit

    /**
     * Clears the flag so cards can be tapped again after an interruption.
     */
    override fun stop() {
        super.stop()
        playing = false
    }

    // finishReview is reached only after the last card's audio, so the review may always finish then.
    override fun canFinish(): Boolean = true


    fun setCardInfoList(listenCardModel: ReviewListenCardModel){
        cardModel = listenCardModel
        cardItems.clear()
        cardItems.addAll(listenCardModel.word_items)
        // Word items [a, b, c] become [c, b, a], so "a" is the last element and is the first card
        // whose text shows.
        cardItems.reverse()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = CardLayoutManager2(context)

        findViewById<RecyclerView>(R.id.recyclerView).adapter =adapter
        adapter.notifyDataSetChanged()

        val wordTv = findViewById<YuantiTextView>(R.id.wordTv)
        wordTv.text = listenCardModel.text

        val playSound = findViewById<ImageView>(R.id.playSound)
        // Replays the word audio unless the tap comes too soon after the last one. Its callback
        // also clears the playing flag.
        playSound.setOnClickListener {
            if (!RepeatGuard.isFastClick()) {
                playAudio(listenCardModel.audio_url, {
                    playing = false
                })
            }
        }
        // The same playSound view, whose background must be an AnimationDrawable or the cast
        // throws.
        val playSoundBg = findViewById<ImageView>(R.id.playSound)
        animationDrawable = playSoundBg.background as AnimationDrawable

        adapter.setOnItemClickListener(object: MultiItemTypeAdapter.OnItemClickListener<ReviewCardItemModel>{
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                `object`: ReviewCardItemModel?
            ) {
                onCardClick(view, holder, position, `object`)
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                `object`: ReviewCardItemModel?
            ): Boolean {
                return onCardLongClick(view, holder, position, `object`)
            }

            private fun onCardLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                `object`: ReviewCardItemModel?
            ): Boolean {
                return false
            }

            private fun onCardClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
                `object`: ReviewCardItemModel?
            ) {
                // Taps are ignored while a card's audio is playing. With more than one card left,
                // the callback animates the tapped view away. With a single card, it finishes the
                // review instead of removing the card.
                if (view != null && `object` != null){
                    if (!playing){
                        playing = true
                        playAudio(`object`.audio_url,{
                            if (cardItems.size>1){
                                animateCardOut(view)
                            }else{
                                finishReview()
                            }
                        })
                    }

                }

            }
        })

    }

    /**
     * Over 400 ms with acceleration, the view moves 400 px right and 200 px up while fading from
     * alpha 1 to 0. At the end, the last item is dropped and the list refreshes.
     */
    private fun animateCardOut(view: View) {
        try {
            val moveRight = ObjectAnimator.ofFloat(view, "translationX", 0F, 400F)
            val moveUp = ObjectAnimator.ofFloat(view, "translationY", 0F, -200F)
            val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F)
            AnimatorSet().also {
                it.play(moveRight).with(moveUp).with(fadeOut)
                it.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Translation and alpha are reset so the recycled view is back in place
                        // and visible when it is rebound after the refresh.
                        view.translationX = 0F
                        view.translationY = 0F
                        view.alpha = 1F
                        // playing is cleared only here, so the next card becomes tappable after
                        // the removed card's refresh.
                        if (cardItems.isNotEmpty()){
                            val last = cardItems.last()
                            cardItems.remove(last)
                            adapter.notifyDataSetChanged()
                            playing=false
                        }
                    }
                })
                it.duration = 400L
                it.interpolator = AccelerateInterpolator()
                it.start()
            }
        } catch (e : Exception) {
            Logger2.logError(e)
        }
    }


    override fun isInterruptible(): Boolean {
        return true
    }

}
