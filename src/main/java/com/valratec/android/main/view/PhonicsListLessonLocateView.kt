/*
 * Shows a layout whose mushroom icon bobs up and down in an endless loop, starting as soon as the
 * view is attached to a window. One TranslateAnimation instance is shared by every start, and
 * startLocate clears any running animation first, so repeated starts restart the motion rather
 * than stacking it.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.phonics_list_lesson_locate_view.view.*

class PhonicsListLessonLocateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    // The X offsets are zero, and the Y offsets are fractions of the icon's own height, so a 100
    // px tall icon travels from 1.5 px above its place to 15 px below it.
    private val locateAnimation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -0.015f, Animation.RELATIVE_TO_SELF, 0.15f).apply {
        duration = 600
        startTime = 0
        // With REVERSE, each repeat plays the 600 ms leg backwards, so the icon swings down and up
        // effectively forever.
        repeatCount = Int.MAX_VALUE
        repeatMode = Animation.REVERSE
    }

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.phonics_list_lesson_locate_view, this)
    }

    fun startLocate () {
        stopLocate()
        mushRoomIconImg.startAnimation(locateAnimation)
    }

    fun stopLocate() {
        mushRoomIconImg.clearAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLocate()
    }
}
