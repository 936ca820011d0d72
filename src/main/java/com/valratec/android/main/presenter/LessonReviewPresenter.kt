/*
 * Fetches review info for one lesson and passes it to the view. An empty response or a failed
 * request both end in onSpellPause, so the view can stop waiting.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.main.model.ReviewInfoModel
import kotlinx.coroutines.CoroutineScope

class LessonReviewPresenter(scope: CoroutineScope, private val view: LessonReviewView) : ExercisePresenter(scope, view) {

    interface LessonReviewView : ExerciseView {
        fun showReviewInfo(reviewInfoModel: ReviewInfoModel)
        fun onSpellPause()
    }

    fun loadReviewInfo(type: String, lessonId: String, systemId: String) {
        requestObj(true, mainApi.getPreviewReviewList(systemId, lessonId, type), { _, model ->
            if (null != model) {
                view.showReviewInfo(model)
            } else {
                showNetworkBusyMessage()
                // A null model is handled as a failure. It shows the busy message and takes the
                // same pause path as the error callback.
                view.onSpellPause()
            }
        }, { _, msg ->
            ToastHelper.get().show(msg)
            view.onSpellPause()
        })
    }
}
