/*
 * Animates three bar images by re-posting one runnable every 100 ms that gives each bar a random
 * height. show makes the view visible and starts the loop; hide makes it invisible and removes the
 * pending runnable. Each run schedules the next, so removing the pending one stops the loop. The
 * runnable is created once and reused so that removeCallbacks matches the same instance.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.main.R
import kotlin.random.Random

/**
 * 复习练习页面各个状态的动画效果
 */
class ReviewRepeatLoadingView : RelativeLayout {
    private var animationRunnable: Runnable? = null
    private val yinlang1 by lazy { findViewById<ImageView>(R.id.yinlang1) }
    private val yinlang2 by lazy { findViewById<ImageView>(R.id.yinlang2) }
    private val yinlang3 by lazy { findViewById<ImageView>(R.id.yinlang3) }
    /**
     * Converted to pixels in initView; maxOffset stays a dp count passed to the random draw.
     */
    private var baseHeight = 5
    private var maxOffset = 20

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.lesson_review_repeat_layout, this)
        baseHeight = DisplayUtils.dp2px(context, 5f)
    }

    fun startAnimation() {
        try {
            if (animationRunnable == null) {
                animationRunnable = Runnable {
                    setItemHeight(yinlang1, Random.nextInt(maxOffset))
                    setItemHeight(yinlang2, Random.nextInt(maxOffset))
                    setItemHeight(yinlang3, Random.nextInt(maxOffset))
                    startAnimation()
                }
            }
            // Clearing the pending run before posting keeps at most one scheduled, so repeated
            // show calls do not stack extra loops.
            removeCallbacks(animationRunnable)
            postDelayed(animationRunnable, 100)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }
    fun show() {
        visibility = View.VISIBLE
        startAnimation()
    }

    fun hide() {
        visibility = View.INVISIBLE
        try {
            // Before the first show the runnable is still null.
            removeCallbacks(animationRunnable)
        } catch (e: Exception) {
            Logger2.logError(e)
        }
    }

    private fun setItemHeight(view: View, height: Int) {
        // Height is the converted 5 dp base plus the converted random offset, e.g. a draw of 7
        // gives dp2px(5) + dp2px(7); draws range from 0 to 19.
        val layoutHeight = baseHeight + DisplayUtils.dp2px(context, height.toFloat())
        view.layoutParams.height = layoutHeight
        // Changing layoutParams.height alone does not relayout the bar, so the new height appears
        // only after this request.
        view.requestLayout()
    }
}
