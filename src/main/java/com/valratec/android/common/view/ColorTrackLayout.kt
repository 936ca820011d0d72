/*
 * A vertical layout that word-wraps a text into one ColorTrackView per line, then sweeps a
 * highlight color across the lines in order. setWrappedText splits the text on spaces. After the
 * next layout pass, the words are measured with a paint of the configured size and grouped into
 * lines. Each line's measured width goes into its view's tag and into totalWeight. startColorTrack
 * must run after that, since it shares the duration among lines by those widths and fires the
 * callback once the full duration has passed.
 */
package com.valratec.android.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrilin.android.common.ui.view.ColorTrackView
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.R

class ColorTrackLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val words by lazy { ArrayList<String>() }
    private var totalWeight = 0f
    private var textBgColor = 0
    private var textShowColor = 0
    private var textSize = 0f

    init {
        orientation = VERTICAL
        val ta =  context.obtainStyledAttributes(
            attrs, R.styleable.ColorTrackLayout
        )
        textBgColor = ta.getColor(R.styleable.ColorTrackLayout_text_bg_color, Color.parseColor("#555555"))
        textSize = ta.getDimension(R.styleable.ColorTrackLayout_text_size, DisplayUtils.dipToPx(context, 10f))
        textShowColor = ta.getColor(R.styleable.ColorTrackLayout_text_show_color, Color.parseColor("#FF8F46"))
        ta.recycle()
    }

    fun setWrappedText(text: String, callback: (() -> Unit)?) {
        words.clear()
        words.addAll(
            text.split(" ")
        )
        layoutLines(callback)
    }

    private fun layoutLines(callback: (() -> Unit)?) {
        // Posting delays the work until after layout, so width holds the real size.
        post {
            if (words.isNotEmpty()) {
                // break the words into lines that fit into the available width
                removeAllViews()
                totalWeight = 0f
                val lineWidth = width - paddingLeft - paddingRight
                var lineWeight = 0f
                val paint = Paint().apply {
                    textSize = this@ColorTrackLayout.textSize
                }
                val currentLine = StringBuilder()
                for (word in words) {
                    val w = word.trim()
                    val wordWeight = paint.measureText(w)
                    val replaceWeight = paint.measureText(" ")
                    // Each word counts with one trailing space width. Example: line width 300 and
                    // space 10, with words of 100 and 150, give 110 and then 270, so both fit on
                    // one line. A third word of 30 would reach 310 and start a new line.
                    if (lineWeight + wordWeight + replaceWeight >= lineWidth) {
                        addTextView(currentLine.toString(), lineWeight)
                        currentLine.clear()
                        lineWeight = 0f
                    }
                    lineWeight += wordWeight+replaceWeight
                    // A space is added only between words, never before the first one.
                    if (!currentLine.isBlank()) currentLine.append(" ")
                    currentLine.append(w)
                }
                if (!currentLine.isBlank()) {
                    addTextView(currentLine.toString(), lineWeight)
                }
                callback?.invoke()
            }
        }
    }

    private fun addTextView(oneLineText: String, lineWeight: Float) {
        // totalWeight is reset at the start of each layoutLines run, so it sums only the current
        // lines.
        totalWeight += lineWeight
        val params = ViewGroup.MarginLayoutParams(
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (textSize+DisplayUtils.dipToPx(context, 4f)).toInt()
            )
        ).apply {
            // Every line after the first gets a 2dp top margin. Each line's height is the text
            // size plus 4dp.
            if (childCount > 0) topMargin = DisplayUtils.dipToPxInt(context, 2f)
        }
        ColorTrackView(context, null).apply {
            setTextSize(this@ColorTrackLayout.textSize.toInt())
            this@ColorTrackLayout.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
            setTextOriginColor(textBgColor)
            setTextChangeColor(textShowColor)
            // The line's width is stored here, and startColorTrack reads it back as a Float to
            // share out the duration.
            tag = lineWeight
            setText(oneLineText)
        }.also { addView(it as View?, params) }
    }

    fun startColorTrack(durationTime: Long, callback: ColorTrackCallback) {
        // With no lines, nothing starts and the callback is never posted.
        if (childCount > 0) {
            var startDelayTime: Long = 0
            for (i in 0 until childCount) {
                (getChildAt(i) as ColorTrackView).apply {
                    val lineDuration =
                        ((tag as Float / totalWeight) * durationTime.toFloat()).toLong()
                    this@ColorTrackLayout.postDelayed({
                        // Both colors are set again before each sweep, which undoes resetColors.
                        setTextOriginColor(textBgColor)
                        setTextChangeColor(textShowColor)
                        startTrack(lineDuration)
                    }, startDelayTime)
                    startDelayTime += lineDuration
                }
            }
            // The callback is timed from the full duration, not from the sum of the rounded
            // per-line durations.
            postDelayed(CallbackRunnable(callback), durationTime)
        }
    }

    fun resetColors() {
        if (childCount > 0) {
            for (i in 0 until childCount) {
                (getChildAt(i) as ColorTrackView).also {
                    // Setting the change color to the background color hides any highlight already
                    // drawn.
                    it.setTextChangeColor(textBgColor)
                }
            }
        }
    }

    interface ColorTrackCallback {
        fun onFinished()
    }
}
