/*
 * Serves as an open FrameLayout base for a locked lesson entry, holding lazily resolved references
 * to a lesson-name label and a background image; neither lookup runs until that field is first
 * read.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.valratec.android.main.R

open class BaseSceneListLessonLockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val tv_lesson_name: TextView by lazy { findViewById<TextView>(R.id.tv_lesson_name) }
    private val iv_bg: ImageView by lazy { findViewById<ImageView>(R.id.iv_bg) }
}
