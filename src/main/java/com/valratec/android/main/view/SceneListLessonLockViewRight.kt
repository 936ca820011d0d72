/*
 * A right-hand variant of the lock lesson view, built from its own right layout.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.valratec.android.main.R

class SceneListLessonLockViewRight @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSceneListLessonLockView(context, attributeSet, defStyleAttr) {

    init {
        // The layout is inflated in this class's `init`, inside the base-class view.
        LayoutInflater.from(context).inflate(R.layout.scene_list_lesson_lock_view_right, this)
    }

}
