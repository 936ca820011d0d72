/*
 * Loads the book fragment of a lesson through the shared API client and passes the outcome to a
 * LessonBookView. A model is shown; an empty result or an error hides loading and tells the user
 * something instead.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.main.api.ApiService

class LessonBookPresenter(coroutineScope: Context, private val iBLessonBookView: LessonBookView) :
    ContextPresenter(coroutineScope) {
    private val presenterContext = coroutineScope
    /**
     * Built once per presenter from the ApiClient singleton and used for every fetch made by this
     * instance.
     */
    private val lessonBookApi = ApiClient.getInstance().create(ApiService::class.java)

    fun fetchLessonBook(
        lessonId: String,
        systemId: String,
        babyId: String
    ) {
        // A success with a model calls only showLessonBook, so the view must end its own loading
        // there. A null model and the error path both call hideLoading first.
        requestObj(
            false,
            lessonBookApi.getLessonFragmentContent(
                "BOOK",
                lessonId,
                systemId,
                babyId
            ),
            { s, t ->
                t?.let {
                    iBLessonBookView.showLessonBook(it)
                } ?: let {
                    iBLessonBookView.hideLoading()
                    showNetworkBusyMessage()
                }
            },
            { s: String, m: String ->
                iBLessonBookView.hideLoading()
                ToastHelper.getInstance().show(m)
            }
        )
    }

    /**
     * Callbacks the screen implements; which one runs depends only on the request result.
     */
    interface LessonBookView {
        fun showLessonBook(model: LessonFragmentInfoModelDolu)
        fun hideLoading()
    }
}
