/*
 * Frame that inflates the locate layout and keeps two prepared animations. One is an endless
 * vertical bob. The other is a 400 ms fade from transparent to opaque that also makes the view
 * visible when it starts.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.valratec.android.main.R

class ScenesLevelListLocateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * X stays fixed, and Y moves from 1.5% of the view's own height above its position to 15%
     * below it.
     */
    private val translateAnimation: TranslateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -0.015f, Animation.RELATIVE_TO_SELF, 0.150f
    ).apply {
        duration = 600
        startTime = 0
        // Combined with REVERSE mode, the view swings down for 600 ms and back up for 600 ms,
        // repeating effectively without end.
        repeatCount = Int.MAX_VALUE
        repeatMode = Animation.REVERSE
    }

    private val alphaAnimation: AlphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 400
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Setting VISIBLE when the fade starts lets a view that was hidden beforehand
                // appear as its alpha rises from 0.
                this@ScenesLevelListLocateView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.scenes_level_locate_layout, this)
    }

}
