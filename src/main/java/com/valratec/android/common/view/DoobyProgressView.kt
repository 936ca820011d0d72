/*
 * Draws a score bar with a best-score marker and a current-score bar, both scaled against the
 * total score on a 220dp track. updateScores sets the texts and panel visibility, places the
 * best-score panel and sets its bar directly. It then passes the star percentage to setProgress,
 * which animates the current bar and moves the star panel along with it. The layout is inflated in
 * init, before any lazy view lookup runs. The single running animator is shared state, cancelled
 * when a new animation starts and when the view is detached.
 */
package com.valratec.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.nineoldandroids.animation.ValueAnimator
import com.valratec.android.common.R

class DoobyProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Each lookup runs on first use, after init has inflated the layout, and the !! throws if the
     * id is missing.
     */
    private val mHistoryProgressBar by lazy<ProgressBar> { findViewById<ProgressBar>(R.id.historyScoreProgress)!! }
    private val mCurProgressBar by lazy<ProgressBar> { findViewById<ProgressBar>(R.id.curScoreProgress)!! }
    private val mHistoryScoreTv by lazy<TextView> { findViewById<TextView>(R.id.historyScoreTv)!! }
    private val mHistoryScorePanel by lazy { findViewById<View>(R.id.historyScorePanel)!! }
    private val mTotalScoreTv by lazy<TextView> { findViewById<TextView>(R.id.totalScore)!! }
    private val mStarTv by lazy { findViewById<TextView>(R.id.starTv)!! }
    private val mStarScorePanel by lazy { findViewById<View>(R.id.starScorePanel)!! }

    private val mTypeImg by lazy { findViewById<ImageView>(R.id.typeImg)!! }

    init {
        LayoutInflater.from(context).
                inflate(R.layout.dooby_progress_view_layout, this)
    }

    /**
     * Only swaps the icon; the scores and bars are left unchanged.
     */
    fun setIsFlowerType(isFlowerType: Boolean) {
        mTypeImg.setImageResource(if (isFlowerType) R.drawable.icon_bonus_flower else R.drawable.dooby_gold_coin)

    }

    /**
     * Any exception, including a failed layout-params cast, is caught and logged, so the caller
     * never sees it.
     */
    fun updateScores(totalScore: Int, starScore: Int, historyScore: Int) {
        try {
            if (historyScore > 0) {
                mHistoryScoreTv.setText("历史最佳" + historyScore)
                mHistoryScorePanel.setVisibility(View.VISIBLE)
                if (totalScore > 0) {
                    // The ratio is capped at 1 so the marker stays on the 220dp track; history 100
                    // of total 200 gives 0.5, a 110dp margin.
                    var factor = historyScore.toFloat() / totalScore
                    if (factor > 1) factor = 1f
                    if (mHistoryScorePanel.getLayoutParams() != null) (mHistoryScorePanel.getLayoutParams() as LinearLayout.LayoutParams).leftMargin = DisplayUtils.dpToPx(
                        getContext(),
                        220 * factor
                    )
                }
            } else mHistoryScorePanel.setVisibility(View.INVISIBLE)
            mTotalScoreTv.setText(totalScore.toString())
            // The star panel is only made visible here and never hidden, so at zero or below it
            // keeps its earlier state.
            if (starScore > 0) {
                mStarTv.setText(starScore.toString())
                mStarScorePanel.setVisibility(View.VISIBLE)
            }
            // Skipped when the total is zero, which avoids dividing by zero; both bars then keep
            // their old progress.
            if (totalScore > 0) {
                // This ratio is not capped, so a history score above the total gives more than
                // 100.
                mHistoryProgressBar.setProgress((historyScore / totalScore.toFloat() * 100).toInt())
                // Star 150 of total 200 gives a target of 75.
                setProgress((starScore / totalScore.toFloat() * 100).toInt())
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    /**
     * Kept so a new call or a detach can cancel an animation that is still running.
     */
    private var progressAnimator: ValueAnimator? = null
    private fun setProgress(targetProgress: Int) {
        // Cancelling first stops an older animation from fighting the new one over the same bar.
        progressAnimator?.cancel()
        // Each call starts again from 0 and runs for 1200ms.
        progressAnimator = ValueAnimator.ofInt(*intArrayOf(0, targetProgress)).setDuration(1200.toLong())
        progressAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator?) {
                if (animator != null) {
                    try {
                        (mCurProgressBar as ProgressBar).setProgress(animator.animatedValue as Int)
                        if (mStarScorePanel.getLayoutParams() != null) {
                            // Maps the percent onto the 220dp track, then shifts 32dp left, with a
                            // floor of 0; 75 gives 165, then 133dp.
                            var value = ((animator.animatedValue as Int) * 220).toFloat() / 100
                            value = if (value > 32) {
                                value - 32
                            } else {
                                0f
                            }
                            val layoutParams = mStarScorePanel.getLayoutParams() as RelativeLayout.LayoutParams
                            layoutParams.leftMargin = DisplayUtils.dpToPx(context, value)
                            // Setting the params again makes the new margin take effect.
                            mStarScorePanel.setLayoutParams(layoutParams)
                        }
                    } catch (e: Exception) {
                        Logger2.logError(e)
                    }
                }
            }
        })
        progressAnimator?.start()
    }

    /**
     * Cancelled before super so update callbacks stop moving views once detached.
     */
    override fun onDetachedFromWindow() {
        try {
            progressAnimator?.cancel()
        } catch (e: Exception) {
        }
        super.onDetachedFromWindow()
    }
}
