/*
 * Adds a summary-room request and a popup confirmation to MainLessonContentPresenter, using the
 * inherited service and requestObj. loadSummary asks studyNowRoom for the "SUMMARY" type. A
 * non-null result goes to the view together with the lesson and system ids. A null result shows
 * the network-busy message. confirmGuide posts a ConfirmGuideParam and reports only failures.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.ui.router.RouterManager
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.main.model.ConfirmGuideParam
import kotlinx.coroutines.CoroutineScope

class MainLessonScenePresenter(private val coroutineScope: CoroutineScope, private val iMainLessonSceneView: MainLessonSceneView) :
    MainLessonContentPresenter(coroutineScope,iMainLessonSceneView) {

    fun loadSummary(lessonId: String, systemId: String, babyId: String) {
        requestObj(true, service.studyNowRoom(
            "SUMMARY",
            lessonId,
            systemId,
            babyId
        ), { code, roomRegisterModel -> if (roomRegisterModel != null) {
            // lessonId and systemId are passed along because the result model is handed over
            // without them.
            iMainLessonSceneView.showRoomSummary(lessonId,systemId,roomRegisterModel)
        } else {
            showNetworkBusyMessage()
        }
        }, { code, message ->
            ToastHelper.getInstance().show(message)
            if ("20601" == code) { //需要补充前名
                // The error message is toasted first; code 20601, compared as a string, also opens
                // the English-name page.
                RouterManager.getInstance().startActivity("/biz_account_ui/english_name")
            }
        })
    }

    override fun confirmGuide(
        popupType: String?,
        popupConfigId: String?,
        babyId: String?,
        systemId: String?
    ) {
        val param = ConfirmGuideParam()
        // Null arguments become empty strings, so every field of the request body is non-null.
        param.popupType = popupType ?: ""
        param.popupConfigId = popupConfigId ?: ""
        param.babyId = babyId ?: ""
        param.systemId = systemId ?: ""
        // Success needs no handling here; only a failure reaches the user, as a toast.
        requestObj(true,service.confirmLessonPopup(param),{_,_->

        },{_,msg ->
            ToastHelper.getInstance().show(msg)
        })

    }

    /**
     * Adds the summary callback to the content view contract that the parent presenter already
     * uses.
     */
    interface MainLessonSceneView: MainLessonContentView{
        fun showRoomSummary(lessonId:String,systemId:String,summaryModel:RoomRegisterModel)
    }
}
