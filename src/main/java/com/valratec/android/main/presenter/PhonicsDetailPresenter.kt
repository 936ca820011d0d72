/*
 * Registers a phonics study room for a lesson and baby through the inherited requestObj helper.
 * The result goes to PhonicsDetailView together with lessonId and babyId, and a null result hides
 * the processing view. On error, the message is toasted, and the exact string code "20601"
 * redirects to the route below.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.main.api.ApiService

class PhonicsDetailPresenter(context: Context, mIDoobyAiPhonicsDetailPresenter: PhonicsDetailView) : AiLessonDetailPresenter(context, mIDoobyAiPhonicsDetailPresenter) {
    private val view: PhonicsDetailView = mIDoobyAiPhonicsDetailPresenter

    private val iMainApi: ApiService by lazy { ApiClient.getInstance().create(ApiService::class.java) }

    fun loadPhonics(lessonId: String, systemId: String, babyId: String) {
        // This is the same request AiLessonPresenter.loadScene makes, with "PHONICS" as the type
        // instead of "SCENE".
        requestObj(true, iMainApi.studyNowRoom("PHONICS", lessonId, systemId, babyId), { _, t ->
            t?.let { view.onRoomRegistered(lessonId, babyId, t) } ?: hideProcessingView()
        }, { code, msg ->
            ToastHelper.getInstance().show(msg)
            // 错误码20601时跳转到英文名设置页
            if ("20601" == code) {
                RouterManager.getInstance().startActivity("/biz_account_ui/english_name")
            }
        })
    }

    interface PhonicsDetailView : AiLessonDetailView {
        /**
         * Unlike AiLessonView's callback, this one receives lessonId and babyId rather than
         * systemId.
         */
        fun onRoomRegistered(lessonId: String, babyId: String, model: RoomRegisterModel)
    }
}
