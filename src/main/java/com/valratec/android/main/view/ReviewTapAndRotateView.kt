/*
 * A card that shows a back image and, when tapped, plays two animator sets loaded from resources:
 * one turns the back out and the other turns the front picture in. When the in-animation ends, the
 * card marks itself flipped and asks its listener to play its audio. flipEnabled blocks taps while
 * the flip is running, and flipped blocks any later flip, so each card flips only once.
 * setCardInfo must run before a flip ends, because requestAudio reads cardItem.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.nineoldandroids.animation.Animator
import com.nineoldandroids.animation.AnimatorInflater
import com.nineoldandroids.animation.AnimatorListenerAdapter
import com.nineoldandroids.animation.AnimatorSet
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel

class ReviewTapAndRotateView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups only work after initView has inflated the layout into this view, and each one
     * runs on first use.
     */
    private val frontImgLazy by lazy { findViewById<SimpleDraweeView>(R.id.front) }
    private val backImgLazy by lazy { findViewById<ImageView>(R.id.back) }
    private val wordLazy by lazy { findViewById<TextView>(R.id.word) }
    private lateinit var cardItem: ReviewCardItemModel
    private lateinit var rightOutSet: AnimatorSet
    private lateinit var leftInSet: AnimatorSet
    private var flipEnabled = true
    private var flipped = false
    private var rotateFinishListener : OnAudioRequestListener? = null

    init {
        initView()
    }

    fun setIOnRoateFinish(iOnRotation: OnAudioRequestListener) {
        this.rotateFinishListener = iOnRotation
    }

    fun isFlipped(): Boolean {
        return flipped
    }

    private fun initView() {
        // Lets children draw outside this view's bounds while they rotate.
        clipChildren = false
        LayoutInflater.from(context).inflate(R.layout.review_tap_and_rotate_view_layout, this)
        initAnimators()
        initDisplayMetrics()
        setOnClickListener {
            flip()
        }
    }

    fun setCardInfo(cardItemModel: ReviewCardItemModel) {
        cardItem = cardItemModel
        wordLazy.text = cardItem.text
        ImageLoader.loadImage(frontImgLazy, cardItem.pic_url)
    }

    fun flip() {
        // Ignores taps during a flip and after the card has already flipped.
        if (!flipEnabled || flipped) return
        // The out set animates the back image and the in set animates the front picture, and both
        // start together.
        rightOutSet.setTarget(backImgLazy)
        leftInSet.setTarget(frontImgLazy)
        rightOutSet.start()
        leftInSet.start()
    }

    private fun initAnimators() {
        rightOutSet = AnimatorInflater.loadAnimator(context, R.animator.anim_out) as AnimatorSet
        leftInSet = AnimatorInflater.loadAnimator(context, R.animator.anim_in) as AnimatorSet
        rightOutSet.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                // Taps are blocked from the moment the out animation starts.
                flipEnabled = false
            }
        })
        leftInSet.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Taps are enabled again here, but flipped is now true, so flip() still returns
                // early.
                flipEnabled = true
                flipped = true
                requestAudio()
            }
        })
    }

    private fun initDisplayMetrics() {
        try {
            val scale = resources.displayMetrics.density
        } catch (e: Exception) {
            //ignore
        }
    }

    fun requestAudio() {
        // With no listener set, nothing is played, but the card still counts as flipped.
        rotateFinishListener?.playAudio(cardItem.audio_url)
    }

    interface OnAudioRequestListener {
        fun playAudio(audioUrl: String)
    }

}
