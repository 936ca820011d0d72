/*
 * Inflates scene_list_lesson_a_view_right into itself on construction and adds nothing else to
 * BaseSceneListLessonAView.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valratec.android.main.R

class SceneListLessonAViewRight @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : BaseSceneListLessonAView(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_a_view_right, this)
    }
}
