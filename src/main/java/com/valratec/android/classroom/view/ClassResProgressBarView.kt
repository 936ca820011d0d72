/*
 * Displays a resource progress bar with a percent label that slides right as progress grows and an
 * oblique panel whose right margin shrinks. Both offsets come from the progress fraction over a
 * fixed span of 176 dp, converted to pixels at construction. Each updateProgress call writes the
 * bar's progress and the label text, then recomputes both margins. While max is zero, neither
 * margin changes.
 */
package com.valratec.android.classroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.classroom.R
import kotlinx.android.synthetic.main.class_res_progress_bar_view_layout.*

class ClassResProgressBarView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // The pixel span the label travels and the oblique panel uncovers between 0 and full progress.
    private var obliqueWidth: Float = 0f
    private var edgeOffset: Float = 0f
    init {
        initView()
    }
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.class_res_progress_bar_view_layout, this)
        obliqueWidth = DisplayUtils.dpToPx(context,176F).toFloat()
        edgeOffset = DisplayUtils.dpToPx(context,1F).toFloat()
    }

    fun updateProgress(progress : Int, percent : Int) {
        // Progress is written first because both margin methods read it back from the bar.
        classResProgressBarView.progress = progress
        // The label shows the percent argument as given, independently of progress and max.
        classResPercentTv.text = percent.toString() + "%"
        updatePercentMargin()
        updateObliqueMargin()
    }

    // Shrinks the oblique panel from the right as progress grows
    private fun updateObliqueMargin() {
        try {
            if (classResProgressBarView.max > 0) {
                val percent = classResProgressBarView.progress / classResProgressBarView.max.toFloat()
                // Example: progress 25 of max 100 gives a fraction of 0.25, so the right margin is
                // 176 dp × 0.75 + 1 dp = 133 dp in pixels. At full progress only the 1 dp edge
                // offset remains.
                val left = obliqueWidth * (1 - percent) + edgeOffset
                // The panel's parent must supply FrameLayout parameters. A failed cast is logged
                // and the margin stays as it was.
                val lp = obliqueProgressPanel.layoutParams as LayoutParams
                lp.rightMargin = left.toInt()
                obliqueProgressPanel.layoutParams = lp
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    // Moves the percent label along with the progress
    private fun updatePercentMargin() {
        try {
            if (classResProgressBarView.max > 0) {
                val percent = classResProgressBarView.progress / classResProgressBarView.max.toFloat()
                // Example: 25% progress puts the label 44 dp in pixels from the left.
                val left = obliqueWidth * percent
                val lp = classResProgressPercentPanel.layoutParams as LinearLayout.LayoutParams
                lp.leftMargin = left.toInt()
                classResProgressPercentPanel.layoutParams = lp
            }
        } catch (e: Exception) {
            Logger2.logError(e)
        }

    }

    var progressMax : Int
    get() = classResProgressBarView.max
    set(value) {
        classResProgressBarView.max = value
        // Every max change also calls setProgress(1F) on obliqueProgressBar. The margins are not
        // recomputed until the next updateProgress.
        obliqueProgressBar.setProgress(1F)
    }

}
