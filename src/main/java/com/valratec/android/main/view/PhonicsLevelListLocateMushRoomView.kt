/*
 * Inflates a mushroom layout and prepares two animations. One is a vertical bob between -1.5% and
 * 15% of the view's own height, 600 ms each way, reversing on every repeat. The other is a 400 ms
 * fade-in that makes the view visible when it starts. Both are private fields, so any caller must
 * start them from within this class.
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

class PhonicsLevelListLocateMushRoomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.phonics_level_locate_mushroom_layout, this)
    }


    private val translateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -0.015f,Animation.RELATIVE_TO_SELF, 0.15f
    ).apply {
        duration = 600
        startTime = 0
        // Int.MAX_VALUE repeats make the bob run for as long as the view is shown.
        repeatCount = Int.MAX_VALUE
        repeatMode = Animation.REVERSE
    }

    private val alphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 400
        setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Inside apply, this resolves to the enclosing view, since the animation has no
                // visibility property, so a hidden view appears as the fade begins.
                visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
            }
        })
    }
}
