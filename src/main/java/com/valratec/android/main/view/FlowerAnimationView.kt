/*
 * Plays the result of one scoring round: an optional score badge, a full or half flower frame
 * animation with sounds, and optionally a flower that flies up and right while shrinking and
 * fading. showScoreAnimation stores the grade, the review flag and the callback that later steps
 * read, then starts the frame animation only when status is 1. The frame animation calls back with
 * 0 to trigger sounds and with 1 to finish. Finishing either starts animationSet, whose end
 * listener reports onFinished(true), or reports onFinished(false) at once.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.utils.SoundPlayer
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.flower_animation_view.view.*

class FlowerAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(context, attrs, defStyle) {

    // Must run before any synthetic view such as scoreRl or correctAnimation is touched.
    init {
        LayoutInflater.from(context).inflate(R.layout.flower_animation_view, this)
    }

    // Built on first use, so the screen size is read then; false lets each child keep its own
    // interpolator.
    private val animationSet: AnimationSet by lazy {
        AnimationSet(false).apply {
            val screenFactor = 2f
            // The x move is (width / 2 − 45dp) × 2 and the y move is minus (height / 2 − 34dp) ×
            // 2; on a 1080×1920 screen where 45dp and 34dp are 135 and 102 px, that is 810 px
            // right and 1716 px up.
            val translateAnimation = TranslateAnimation(
                0f,
                (DisplayUtils.getScreenWidth(context) / screenFactor - DisplayUtils.dp2px(
                    context,
                    45f
                )) * screenFactor,
                0f,
                -((DisplayUtils.getScreenHeight(context) / screenFactor - DisplayUtils.dp2px(
                    context,
                    34f
                )) * screenFactor)
            )

            val scaleAnimation = ScaleAnimation(
                1f, 0.5f, // 从原始尺寸缩小到50%
                1f, 0.5f, Animation.ABSOLUTE, 0.5f, Animation.ABSOLUTE, 0.5f
            )

            val alphaAnimation = AlphaAnimation(1f, 0.3f)

            addAnimation(translateAnimation)
            addAnimation(scaleAnimation)
            addAnimation(alphaAnimation)
            // Set on the whole set, so all three children run together for 600 ms.
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    reviewFlowerImg.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    reviewFlowerImg.visibility = View.GONE
                    // Passing true tells the caller that the flying flower was shown.
                    callback?.onFinished(true)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
        }
    }

    private var callback: FlowAnimationCallback? = null
    // Holds the full flower until showScoreAnimation overwrites it with recommendLevel.
    private var flowerType = 2
    private var reviewAnimEnabled = false

    // Only the value 1 lets showScoreAnimation play; setStatus changes it.
    private var status = 1

    fun showScoreAnimation(
        averageLevel: Int,
        recommendLevel: Int,
        reviewAnimEnabled: Boolean,
        callback: FlowAnimationCallback
    ) {
        // Any value from 0 up is shown, so 0 displays "0" while -1 hides the badge.
        if (averageLevel > -1) {
            scoreRl.visibility = View.VISIBLE
            scoreTv.text = "$averageLevel"
        } else {
            scoreRl.visibility = View.GONE
        }
        flowerType = recommendLevel
        this.reviewAnimEnabled = reviewAnimEnabled
        this.callback = callback
        // When status is not 1 nothing plays, and this method never calls the stored callback.
        if (status == 1) {
            playCorrectAnimation { dir ->
                when (dir) {
                    0 -> {
                        SoundPlayer.getInstance().playGuochang()

                        // A grade of 2 adds a second sound 400 ms after the first; any dir other
                        // than 0 or 1 is ignored.
                        if (recommendLevel == 2) {
                            postDelayed({
                                SoundPlayer.getInstance().playExcellent()
                            }, 400L)
                        }
                    }
                    1 -> {
                        finishScoreAnimation()
                    }
                }
            }
        }
    }

    private fun playCorrectAnimation(
        clickCallback: ((dir: Int) -> Unit),
    ) {
        // Only 2 picks the full flower frames; every other grade, including 0 and 1, uses the half
        // frames.
        if (flowerType == 2) {
            correctAnimation.playAnimation(
                null,
                R.drawable.flowers_score_animation,
                clickCallback
            )
        } else {
            correctAnimation.playAnimation(
                null,
                R.drawable.flowers_score_half_animation,
                clickCallback
            )
        }
    }

    private fun finishScoreAnimation() {
        scoreRl.visibility = View.GONE
        // The flight runs only for a full flower with review enabled, and its end listener then
        // reports; otherwise the caller is told immediately.
        if (flowerType == 2 && reviewAnimEnabled) {
            reviewFlowerImg.startAnimation(animationSet)
        } else {
            callback?.onFinished(false)
        }
    }

    // Stops the frames, the view animation and the sound whenever the view leaves its window.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseAnimations()
    }

    fun setStatus(status: Int) {
        this.status = status
    }


    fun releaseAnimations() {
        correctAnimation.reset()
        reviewFlowerImg.clearAnimation()
        SoundPlayer.getInstance().stopSound()
    }

    companion object {

    }

    interface FlowAnimationCallback {
        fun onFinished(isReview: Boolean)
    }
}
