/*
 * Serves as an open FrameLayout base for a lesson entry that pairs a LessonQiuView with a flower
 * icon and a flower label.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valratec.android.common.view.LessonQiuView
import com.valratec.android.main.R

open class BaseSceneListLessonSView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * All three fields are found by id among descendants only on first read, since this class
     * inflates no layout of its own.
     */
    private val lesson_qiu_view: LessonQiuView by lazy { findViewById<LessonQiuView>(R.id.lesson_qiu_view) }
    private val iv_flower: ImageView by lazy { findViewById<ImageView>(R.id.iv_flower) }
    private val tv_flower: TextView by lazy { findViewById<TextView>(R.id.tv_flower) }
}
