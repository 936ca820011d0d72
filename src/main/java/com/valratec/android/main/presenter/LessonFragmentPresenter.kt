/*
 * Loads a lesson fragment's content from ApiService and reports the outcome to a
 * LessonFragmentView. The request is built with the fixed type "BOOK" plus lesson, system and baby
 * ids. Every outcome ends in one view call: showLesson for data, or showError for empty or failed
 * responses.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.main.api.ApiService

class LessonFragmentPresenter(private val coroutineScope: Context): ContextPresenter(coroutineScope) {

    /**
     * The service is created once per presenter and reused for every load.
     */
    private val apiService: ApiService = ApiClient.getInstance().create(
        ApiService::class.java
    )

    fun loadLessonFragment(
        lessonId: String,
        systemId: String,
        babyId: String,
        iBLessonBookView: LessonFragmentView
    ) {
        // A successful response can still carry null data, which is handled as a failure below.
        requestObj(false, apiService.getLessonFragmentContent(
            "BOOK",
            lessonId,
            systemId,
            babyId
        ), { _, dolu ->
            if (dolu != null) {
                iBLessonBookView!!.showLesson(dolu)
            } else {
                iBLessonBookView!!.showError()
                // An empty response shows the generic busy message, because no server message is
                // available here.
                showNetworkBusyMessage()
            }
        }, { _, msg ->
            iBLessonBookView!!.showError()
            // On failure the server's own message is shown after the view switches to its error
            // state.
            ToastHelper.getInstance().show(msg)
        })
    }

    /**
     * Implemented by the screen that shows the lesson; exactly one of these methods runs per load.
     */
    interface LessonFragmentView {
        fun showError()
        fun showLesson(lessonInfoModelDolu: LessonFragmentInfoModelDolu)
    }

}
