/*
 * Shows a lesson in the lock style. It inflates its layout once, then copies the lesson's subname
 * and short name into two text views on each bind.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.R
import kotlinx.android.synthetic.main.scene_list_lesson_lock_view.view.*

class SceneListLessonLockView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_lock_view, this)
    }

    fun bindLesson(lessonA: NewLessonInfoModel, animated: Boolean = true) {

        // Only the two text fields are set here; nothing else in the layout changes on bind.
        tv_lesson_name.text = lessonA.lesson_subname
        tv_lesson_num.text = lessonA.lesson_simple_name

    }

}
