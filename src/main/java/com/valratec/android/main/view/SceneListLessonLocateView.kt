/*
 * Inflates a marker layout and makes its `iv_locate` image bob vertically without end. Callers
 * start and stop the motion through the two methods. Both methods reuse the one animation object.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.scene_list_lesson_locate_view.view.*

class SceneListLessonLocateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    // Y runs from -0.015 to 0.15 of the image's own height. For a 100 px image that is -1.5 px to
    // 15 px, with X fixed.
    private var locateAnimation: TranslateAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, -0.015f,
        Animation.RELATIVE_TO_SELF, 0.15f
    ).apply {
        duration = 600
        startTime = 0
        // `REVERSE` makes each repeat run back the other way, so the image bounces instead of
        // jumping back to the start.
        repeatCount = Int.MAX_VALUE
        repeatMode = Animation.REVERSE
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_locate_view, this)
    }

    fun startLocateAnimation() {
        iv_locate.startAnimation(locateAnimation)
    }

    fun stopLocateAnimation() {
        // Clearing the animation returns the image to its laid-out position.
        iv_locate.clearAnimation()
    }

}
