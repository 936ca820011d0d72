/*
 * Declares a FrameLayout with lazily found children: a LessonQiuView, a lesson name label and
 * three star images.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valratec.android.common.view.LessonQiuView
import com.valratec.android.main.R

open class BaseSceneListLessonAView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each lookup runs on first access and is then cached, so these ids must already be in this
     * view's hierarchy when first read; nothing is inflated here.
     */
    private val lesson_qiu_view: LessonQiuView by lazy { findViewById<LessonQiuView>(R.id.lesson_qiu_view) }
    private val tv_lesson_name: TextView by lazy { findViewById<TextView>(R.id.tv_lesson_name) }
    private val iv_star1: ImageView by lazy { findViewById<ImageView>(R.id.iv_star1) }
    private val iv_star2: ImageView by lazy { findViewById<ImageView>(R.id.iv_star2) }
    private val iv_star3: ImageView by lazy { findViewById<ImageView>(R.id.iv_star3) }
}
