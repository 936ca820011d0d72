/*
 * Right-hand variant of BaseSceneListLessonSView that, on construction, only inflates the
 * scene_list_lesson_s_view_right layout into itself.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valratec.android.main.R

class SceneListLessonSViewRight @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSceneListLessonSView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.scene_list_lesson_s_view_right, this)
    }
}
