package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.main.api.ApiService

/**
 * Loads a lesson's "BOOK" fragment for the given lesson, system and baby and hands it to the
 * callback; an empty answer or a failed request reports onFailure.
 */
class BookPresenter(context: Context) : ContextPresenter(context) {
    private val bookApi = ApiClient.getInstance().create(ApiService::class.java)

    fun loadLessonFragment(lessonId: String, systemId: String, babyId: String, callback: Callback) {
        requestObj(
            false,
            bookApi.getLessonFragmentContent("BOOK", lessonId, systemId, babyId),
            { _, t ->
                if (t != null) callback.onSuccess(t) else callback.onFailure()
            },
            { _: String, _: String ->
                callback.onFailure()
            }
        )
    }

    interface Callback {
        fun onSuccess(lessonFragmentModel: LessonFragmentInfoModelDolu)
        fun onFailure()
    }
}
