/*
 * Base item delegate for scene-lesson rows. Subclasses implement ItemViewDelegate and call
 * bindScene to fill up to three lesson views from a scene model, routing every tap to the
 * SkipAction they were built with. lessonA's type decides whether view A (SCENE) or view S
 * (SUMMARY) shows, and view B appears only when both lessons exist. setLocateVisible ties the
 * locate view's visibility to starting or stopping its animation.
 */
package com.valratec.android.main.view

import android.content.Context
import android.view.View
import com.evrilin.android.common.ui.adapter.recyclerview.base.ItemViewDelegate
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.model.DoobyAiMainLessonSceneModel

abstract class SceneLessonAdapter<T>(
    protected val context: Context,
    protected val skipAction: SkipAction
) : ItemViewDelegate<T> {
    fun bindScene(
        sceneModel: DoobyAiMainLessonSceneModel,
        viewA: SceneListLessonAView?,
        viewB: SceneListLessonBView?,
        viewS: SceneListLessonSView?
    ) {
        // A and S start hidden so that a reused row never keeps the view from its previous scene.
        // At most one is shown again, since lesson_type can equal only one of the two strings.
        viewA?.visibility = View.GONE
        viewS?.visibility = View.GONE
        val lessonA: NewLessonInfoModel? = sceneModel.lessonA
        if (lessonA != null) {
            if (lessonA.lesson_type == "SCENE") {
                viewA?.visibility = View.VISIBLE
                // The first lambda opens lessonA alone, with lessonB passed as null. The trailing
                // one goes to lessonA with animated at its false default.
                viewA?.bind(lessonA,
                    {
                        skipAction.openLessons(lessonA, null)
                    }) {
                    skipAction.goToLessonA(lessonA)
                }
            }
            if (lessonA.lesson_type == "SUMMARY") {
                viewS?.visibility = View.VISIBLE
                viewS?.bindLesson(lessonA,
                    {
                        skipAction.openLessons(lessonA, null)
                    }) {
                    skipAction.openSummary(lessonA)
                }
            }
        }
        // B needs lessonA as well, because both of its callbacks take the pair. For example, a
        // null lessonA with a set lessonB hides viewB.
        if (sceneModel.lessonA != null && sceneModel.lessonB != null) {
            viewB?.visibility = View.VISIBLE
            viewB?.bindLesson(
                sceneModel.lessonB!!,
                { skipAction.openLessons(sceneModel.lessonA!!, sceneModel.lessonB!!) },
            ) { skipAction.goToLessons(sceneModel.lessonA!!, sceneModel.lessonB!!) }
        } else {
            viewB?.visibility = View.GONE
        }
    }

    fun setLocateVisible(isVisible: Boolean, view: SceneListLessonLocateView) {
        // The animation runs only while the view is visible and is stopped whenever the view is
        // hidden.
        if (isVisible) {
            view.visibility = View.VISIBLE
            view.startLocateAnimation()
        } else {
            view.visibility = View.GONE
            view.stopLocateAnimation()
        }
    }

    interface SkipAction {
        fun openSummary(lesson: NewLessonInfoModel)
        fun openLessons(lessonA: NewLessonInfoModel, lessonB: NewLessonInfoModel?)
        fun goToLessonA(lesson: NewLessonInfoModel, animated: Boolean = false)
        fun goToLessons(lessonA: NewLessonInfoModel, lessonB: NewLessonInfoModel)
    }
}
