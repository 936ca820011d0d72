/*
 * Turns lesson IDs into room registrations. Each load method sends one ApiService call through the
 * inherited requestObj helper. A non-null RoomRegisterModel goes to the AiLessonView callback for
 * that call, and a null result hides the processing view. Errors are shown as a toast. The view is
 * also kept here as AiLessonView because the superclass receives it only as its own view type, so
 * these narrower callbacks would not be reachable through it.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.main.api.ApiService

/**
 * 普通课程Presenter
 */
class AiLessonPresenter(context: Context, mIDoobyAiLessonPresenter: AiLessonView) : AiLessonDetailPresenter(context, mIDoobyAiLessonPresenter) {
    private val view: AiLessonView = mIDoobyAiLessonPresenter

    /**
     * Built lazily, on the first load call.
     */
    private val iMainApi: ApiService by lazy { ApiClient.getInstance().create(ApiService::class.java) }

    fun loadScene(lessonId: String, systemId: String, babyId: String) {
        // Only the type string "SCENE" differs from PhonicsDetailPresenter.loadPhonics. The error
        // code is compared as a String, so only the exact text "20601" triggers the redirect.
        requestObj(true, iMainApi.studyNowRoom("SCENE", lessonId, systemId, babyId), { _, t ->
            t?.let { view.onRoomRegistered(t) } ?: hideProcessingView()
        }, { code, msg ->
            ToastHelper.getInstance().show(msg)
            // 错误码20601时跳转到英文名设置页
            if ("20601" == code) {
                RouterManager.getInstance().startActivity("/biz_account_ui/english_name")
            }
        })
    }

    fun loadLessonDetail(lessonId: String, systemId: String) {
        // The request's lessonId and systemId are passed back with the model, so the view learns
        // which lesson the summary belongs to.
        requestObj(true, iMainApi.getRoomSummary(lessonId, systemId), { _, t ->
            t?.let { view.onRoomRegisteredForSystem(lessonId, systemId, t) } ?: hideProcessingView()
        }, { code, msg ->
            ToastHelper.getInstance().show(msg)
            // 错误码20601时跳转到英文名设置页
            if ("20601" == code) {
                RouterManager.getInstance().startActivity("/biz_account_ui/english_name")
            }
        })
    }


    fun loadLessonById(lessionId:String){
        // Unlike the other two loads, errors here only show a toast and never redirect, whatever
        // the code.
        requestObj(true, iMainApi.getLiveStreamRegister(lessionId), { _, t ->
            t?.let { view.onRoomRegistered(t) } ?: hideProcessingView()
        }, { _, msg ->
            ToastHelper.getInstance().show(msg)
        })
    }



    /**
     * Extends AiLessonDetailView, so one view object can serve both this presenter and its
     * superclass.
     */
    interface AiLessonView : AiLessonDetailView {
        fun onRoomRegistered(model: RoomRegisterModel)
        fun onRoomRegisteredForSystem(lessonId: String, systemId: String, model: RoomRegisterModel)
    }
}
