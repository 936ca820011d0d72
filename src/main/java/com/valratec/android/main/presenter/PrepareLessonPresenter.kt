/*
 * Loads a lesson's preparation detail for a baby and reports the lesson as finished, both through
 * requestObj with true as the first argument. A loaded detail goes to onPrepareLoaded. A null
 * result or an error instead falls back to onSpellBegin, so the view moves on even without data. A
 * non-null finish response triggers onSpellPause.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.PrepareLessonInfoModel
import com.valratec.android.main.model.FinishLessonParam
import com.valratec.android.main.api.ApiService

class PrepareLessonPresenter(context: Context, mDoobyAiPrepareLessonPresenter: PrepareLessonView) : ContextPresenter(context) {
    private val view: PrepareLessonView = mDoobyAiPrepareLessonPresenter
    /**
     * Created eagerly when the presenter is constructed, not lazily as in the other presenters.
     */
    private val lessonApi: ApiService = ApiClient.getInstance().create(ApiService::class.java)

    fun loadPrepareLesson(lessonId: String, lessonSystemId: String, babyId: String) {
        // On a null result, apply calls onSpellBegin after hideProcessingView has returned.
        requestObj(true, lessonApi.getPrepareLessonDetail(lessonId, lessonSystemId, babyId), { _, t ->
            t?.let { view.onPrepareLoaded(t) } ?: hideProcessingView().apply { view.onSpellBegin() }
        }, { _, msg ->
            ToastHelper.getInstance().show(msg)
            // After the toast, the view still proceeds to onSpellBegin, just as on a null result.
            view.onSpellBegin()
        })
    }


    fun finishLesson(lessonId: String, lessonSystemId: String, babyId: String) {
        // The three IDs are copied into one FinishLessonParam before the call, so the request
        // carries them as a single object.
        requestObj(true, lessonApi.finishLesson(FinishLessonParam().apply {
            this.lessonId = lessonId
            this.lessonSystemId = lessonSystemId
            this.babyId = babyId
        }), { _, t ->
            t?.let { view.onSpellPause() } ?: hideProcessingView()
        }, { _, msg ->
            ToastHelper.getInstance().show(msg)
        })
    }

    interface PrepareLessonView {
        fun onSpellBegin()
        fun onSpellPause()
        fun onPrepareLoaded(model: PrepareLessonInfoModel)
    }
}
