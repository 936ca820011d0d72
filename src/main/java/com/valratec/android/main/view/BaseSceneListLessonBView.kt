/*
 * Serves as an open FrameLayout base for a lesson entry in a scene list, holding lazy references
 * to a flower-count panel, labels for the current and total counts, and a title image.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.valratec.android.common.view.DoobyStrokeTextView
import com.valratec.android.main.R

open class BaseSceneListLessonBView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs once, on first read, and searches this view's descendants; this class
     * inflates no layout, so children with these ids must already be attached by then.
     */
    private val sceneBallFlowerPanel: LinearLayout by lazy { findViewById<LinearLayout>(R.id.sceneBallFlowerPanel) }
    private val sceneBallFlowersCurCountTv: DoobyStrokeTextView by lazy { findViewById<DoobyStrokeTextView>(R.id.sceneBallFlowersCurCountTv) }
    private val sceneBallFlowersTotalCountTv: DoobyStrokeTextView by lazy { findViewById<DoobyStrokeTextView>(R.id.sceneBallFlowersTotalCountTv) }
    private val iv_lesson_b_title: ImageView by lazy { findViewById<ImageView>(R.id.iv_lesson_b_title) }

}
