/*
 * Loads lesson card content for a type, lesson, system and baby id and passes it to a
 * LessonCardView. Unlike the other loaders it passes false as requestObj's first argument. On a
 * null model or a failure it notifies the view before showing the busy message or the error toast.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.main.api.ApiService

/**
 * 课程卡片Presenter
 */
class LessonCardPresenter constructor(coroutineScope: Context, private val iBLessonCardView: LessonCardView) :
    ContextPresenter(coroutineScope) {
    private val mainApi: ApiService = ApiClient.getInstance().create(ApiService::class.java)

    fun loadLessonCard(type: String, lessonId: String, systemId: String, babyId: String) {
        // The type string is forwarded unchanged to getLessonFragmentContent. A non-null
        // LessonFragmentInfoModelDolu is the only success case.
        requestObj(
            false,
            mainApi.getLessonFragmentContent(type, lessonId, systemId, babyId),
            { _, model: LessonFragmentInfoModelDolu? ->
                if (model != null) {
                    iBLessonCardView.onLessonLoaded(model)
                } else {
                    // Here the view is told of the failure before the message appears, the reverse
                    // of the order the other presenters use.
                    iBLessonCardView.onLoadFailed()
                    showNetworkBusyMessage()
                }
            },
            { _, msg ->
                iBLessonCardView.onLoadFailed()
                ToastHelper.getInstance().show(msg)
            }
        )
    }

    interface LessonCardView {
        fun onLessonLoaded(info: LessonFragmentInfoModelDolu)
        fun onLoadFailed()
    }
}
