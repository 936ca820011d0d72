/*
 * Fetches a B lesson outline for the given lesson, system and baby ids and reports it to a
 * DoobyAiLessonBView. A non-null model goes to onLessonBLoaded. A null model shows a busy message
 * first, and a request failure toasts its message first; both then call onLessonBLoadFailed.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.NewLessonBInfoModel
import com.valratec.android.main.api.ApiService

/**
 * b包的Presenter
 */
class DoobyAiLessonBPresenter(
    context: Context,
    private val mDoobyAiLessonBPresenter: DoobyAiLessonBView
) : ContextPresenter(context) {

    private val mainApi: ApiService = ApiClient.getInstance().create(ApiService::class.java)

    fun loadLessonB(lessonBId: String, systemId: String, babyId: String) {
        requestObj(
            true,
            mainApi.getNewLessonBOutline(lessonBId, systemId, babyId),
            { _, model: NewLessonBInfoModel? ->
                if (model != null) {
                    mDoobyAiLessonBPresenter.onLessonBLoaded(model)
                } else {
                    showNetworkBusyMessage()
                    // A null body counts as a failure, so the view gets the same failed callback
                    // as for an error response.
                    mDoobyAiLessonBPresenter.onLessonBLoadFailed()
                }
            },
            { _, msg ->
                ToastHelper.getInstance().show(msg)
                mDoobyAiLessonBPresenter.onLessonBLoadFailed()
            }
        )
    }

    interface DoobyAiLessonBView {
        fun onLessonBLoaded(info: NewLessonBInfoModel)
        fun onLessonBLoadFailed()
    }
}
