/*
 * Shows a picture with its word hidden under a scratch surface. Once the scratch view reports
 * completion, the word is revealed and the card audio is played with a callback that finishes the
 * review. getReviewView must run before setCardInfo and initView because both use views it looks
 * up. setCardInfo must come before any scratch completes because completion reads cardItemModel. A
 * sliding hint image appears at once on the first ever display, and otherwise after five
 * one-second timer ticks with no scratching. Starting a scratch cancels the timer and hides the
 * hint, and ending a scratch starts a new count.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.main.R
import com.valratec.android.main.model.ReviewCardItemModel
import java.util.Timer
import java.util.TimerTask

class ReviewScratchCardView(context: Context) : BaseReviewView(context) {

    private lateinit var wordView: TextView
    private lateinit var scratchView: ScratchView
    private lateinit var picView: SimpleDraweeView
    private lateinit var guideImage: ImageView
    private lateinit var touchTimer: Timer
    private var holdSeconds = 0
    private lateinit var cardItemModel: ReviewCardItemModel
    private var scratchDone = false
    private val guideFlagKey = "REVIEW_SCRATCH_CARD_GUIDE_FLAG"

    override fun getReviewView(): View {
        mView = View.inflate(context, R.layout.review_scratch_card_layout, null)
        wordView = mView.findViewById(R.id.word)
        // The word starts blank so that nothing is shown until the scratch is complete.
        wordView.text = ""
        scratchView = mView.findViewById(R.id.scratchView)
        scratchView.setiScratchView(object : ScratchView.ScratchListener {
            override fun onScratchEnd() {
                // Every scratch end creates a new Timer through stopInternal, so the inactivity
                // count restarts from zero.
                stopInternal()
            }

            override fun onScratchStart() {
                stopHoldTimer()
                hideGuide()
            }

            override fun onScratchComplete() {
                // Posting moves the view changes onto the UI thread, and scratchDone makes the
                // reveal and audio happen once even if completion is reported more than once.
                post {
                    if (!scratchDone) {
                        scratchDone = true
                        playAudio(cardItemModel.audio_url, {
                            finishIfNeeded()
                        })
                        wordView.text = cardItemModel.text
                        stopHoldTimer()
                        hideGuide()
                    }
                }
            }
        })
        guideImage = mView.findViewById(R.id.guideImage)
        picView = mView.findViewById(R.id.pic)
        return mView
    }

    fun setCardInfo(cardInfo: ReviewCardItemModel) {
        this.cardItemModel = cardInfo
        ImageLoader.loadImage(picView, cardItemModel.pic_url)
    }

    override fun initView() {
        // The flag defaults to false, so the first display shows the hint at once and stores true.
        // Every later display starts the five-second countdown instead.
        if (!PreferenceStore.getInstance().getBoolean(guideFlagKey, false)) {
            initLayout()
            PreferenceStore.getInstance().putBoolean(guideFlagKey, true)
        } else {
            stopInternal()
        }
    }

    private fun initLayout() {
        // Slides horizontally from 0 to 0.8 of the image's own width with no vertical move, and
        // reverse repeat makes it swing back and forth every 700 ms.
        val guideAnim = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.8f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f)
        guideAnim.setDuration(700)
        guideAnim.setStartTime(0L)
        guideAnim.repeatCount = Int.MAX_VALUE
        guideAnim.repeatMode = TranslateAnimation.REVERSE
        // initLayout can be called from the Timer thread, so the view work is posted. The
        // visibility check keeps a hint that is already showing from restarting its animation.
        guideImage.post {
            if (guideImage.visibility != View.VISIBLE) {
                guideImage.startAnimation(guideAnim)
                guideImage.visibility = View.VISIBLE
            }
        }
    }

    // Shows the guide again after five seconds without scratching
    private fun stopInternal() {
        // The first tick comes after 1000 ms and then one tick every 1000 ms, so the fifth tick
        // brings holdSeconds to 5, shows the hint, and cancels this timer.
        touchTimer = Timer()
        touchTimer.schedule(object : TimerTask() {

            override fun run() {
                holdSeconds++
                if (holdSeconds >= 5) {
                    initLayout()
                    stopHoldTimer()
                }
            }

        }, 1000, 1000)
    }

    private fun stopHoldTimer() {
        // touchTimer is lateinit and stays unassigned on the first-display path, so cancel can
        // throw here. The catch logs that and the count is still reset.
        try{
            holdSeconds = 0
            touchTimer.cancel()
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun hideGuide() {
        guideImage.post {
            // The animation repeats without end, so it has to be cleared explicitly before the
            // hint is hidden.
            guideImage.clearAnimation()
            guideImage.visibility = View.GONE
        }
    }

    override fun canFinish(): Boolean {
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the countdown so that it does not keep ticking after the view leaves the window.
        stopHoldTimer()
    }

    private fun finishIfNeeded() {
        // mCurHasFinished comes from the base class and stops the audio callback from calling
        // finishReview a second time.
        if (!mCurHasFinished) {
            finishReview()
        }
    }

    override fun isInterruptible(): Boolean {
        return true
    }
}
