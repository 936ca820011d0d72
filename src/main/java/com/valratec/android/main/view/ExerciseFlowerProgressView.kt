/*
 * Floating panel for flower progress: setProgressText writes the progress label, and setBgResource
 * swaps the panel background.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valratec.android.common.view.DoobyStrokeTextView
import com.valratec.android.main.R

/**
 * 花儿进度浮动面板。
 */
class ExerciseFlowerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.exercise_flower_progress_view, this)
    }

    /**
     * 设置进度文字。
     */
    fun setProgressText(progressText: String) {
        // The string is shown as given, so callers format the progress themselves.
        findViewById<DoobyStrokeTextView>(R.id.curProgress).setText(progressText)
    }

    /**
     * 设置背景资源和文字描边色。
     *
     * @param bgResId 背景drawable资源ID
     */
    fun setBgResource(bgResId: Int) {
        // Every background change also resets the label's stroke colour, replacing any stroke
        // colour set elsewhere each time this runs.
        findViewById<LinearLayout>(R.id.sceneBFlowerPanel).setBackgroundResource(bgResId)
        // 将描边色设为透明
        findViewById<DoobyStrokeTextView>(R.id.curProgress).setStrokeColor(context.resources.getColor(R.color.translucent))
    }
}
