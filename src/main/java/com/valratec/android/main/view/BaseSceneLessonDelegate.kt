/*
 * Base for list item delegates that holds a context and a skip listener, with a shared helper that
 * binds a scene's lesson into a SceneListLessonPView and sends that view's skip action back to the
 * listener with the same lesson.
 */
package com.valratec.android.main.view

import android.content.Context
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

abstract class BaseSceneLessonDelegate<T>(
    protected val context: Context,
    protected val iSkipAction: OnSkipListener
) : ItemViewDelegate<T> {

    interface OnSkipListener {
        fun skipLesson(lesson: NewLessonInfoModel)
    }

    fun bindLesson(sceneModel: DoobyAiMainLessonSceneModel, sceneListLessonPView: SceneListLessonPView) {
        val lessonA = sceneModel.lessonA
        // When lessonA is null nothing is bound and the view is left untouched by this call.
        lessonA?.let { lesson ->
            sceneListLessonPView.bindLesson(lesson, sceneModel.isLocated) {
                iSkipAction.skipLesson(lesson)
            }
        }
    }

}
