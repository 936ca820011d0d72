/*
 * Loads lesson outline data from the service and hands the result to an AiLessonDetailView. Each
 * of the three outline loaders calls requestObj and, on every outcome, calls exactly one view
 * callback. A non-null model goes to onLessonOutlineLoaded, while a null model or a failure ends
 * in onLoadFinished. reportLessonSelection sends the chosen lesson's ids, posts a
 * PaymentSuccessEvent on success and then reloads the outline with isNeedReload set to true.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.event.EventBusHelper
import com.valratec.android.common.events.PaymentSuccessEvent
import com.valratec.android.common.model.NewLessonInfoModel
import com.valratec.android.main.api.ApiService

/**
 *单课详情展示的Presenter
 */
open class AiLessonDetailPresenter(
    context: Context,
    private val mIBaseAiLessonDetailPagePresenter: AiLessonDetailView
) :
    ContextPresenter(context) {

    /**
     * Built lazily, so the service client is created on the first request rather than when the
     * presenter is constructed.
     */
    private val iMainApi: ApiService by lazy {
        ApiClient.getInstance().create(ApiService::class.java)
    }

    // 拼读课程信息
    fun getPhonicLessonOutlineInfo(
        lesson_id: String,
        systemId: String,
        babyId: String,
        isNeedReload: Boolean = false
    ) {
        // A successful response with a null body is handled like a failure: a busy message is
        // shown and the view is told loading ended. A failure instead toasts the error text from
        // requestObj.
        requestObj(
            true,
            iMainApi.getPhonicLessonOutline("PHONICS", lesson_id, systemId, babyId),
            { _, model: NewLessonInfoModel? ->
                if (model != null) {
                    mIBaseAiLessonDetailPagePresenter.onLessonOutlineLoaded(model, isNeedReload)
                } else {
                    // Without onLoadFinished in both the null and the failure branches, the view
                    // would never hear that this request ended.
                    showNetworkBusyMessage()
                    mIBaseAiLessonDetailPagePresenter.onLoadFinished()
                }
            },
            { _, msg ->
                ToastHelper.getInstance().show(msg)
                mIBaseAiLessonDetailPagePresenter.onLoadFinished()
            }
        )
    }

    // 场景课程信息
    fun getSceneLessonOutlineInfo(
        lesson_id: String,
        systemId: String,
        babyId: String,
        isNeedReload: Boolean = false
    ) {
        // Mirrors the phonics loader but passes the type "SCENE" to getNewLessonOutline instead of
        // "PHONICS" to getPhonicLessonOutline. The callbacks and the isNeedReload handling are the
        // same.
        requestObj(
            true,
            iMainApi.getNewLessonOutline("SCENE", lesson_id, systemId, babyId),
            { _, model: NewLessonInfoModel? ->
                if (model != null) {
                    mIBaseAiLessonDetailPagePresenter.onLessonOutlineLoaded(model, isNeedReload)
                } else {
                    showNetworkBusyMessage()
                    mIBaseAiLessonDetailPagePresenter.onLoadFinished()
                }
            },
            { _, msg ->
                ToastHelper.getInstance().show(msg)
                mIBaseAiLessonDetailPagePresenter.onLoadFinished()
            }
        )
    }

    /**
     * Takes no system id or type string and calls getLessonOutline with only the lesson and baby
     * ids. reportLessonSelection calls it for its reload.
     */
    fun getLessonOutlineInfo(lesson_id: String, babyId: String, isNeedReload: Boolean = false) {
        requestObj(
            true,
            iMainApi.getLessonOutline(lesson_id, babyId),
            { _, model: NewLessonInfoModel? ->
                if (model != null) {
                    mIBaseAiLessonDetailPagePresenter.onLessonOutlineLoaded(model, isNeedReload)
                } else {
                    showNetworkBusyMessage()
                    mIBaseAiLessonDetailPagePresenter.onLoadFinished()
                }
            },
            { _, msg ->
                ToastHelper.getInstance().show(msg)
                mIBaseAiLessonDetailPagePresenter.onLoadFinished()
            }
        )
    }

    /**
     * The four ids go into a map with snake_case keys as the deductAccount body. The response body
     * is ignored.
     */
    fun reportLessonSelection(lessonId: String, unitId: String, levelId: String, systemId: String) {
        requestObj(
            true,
            iMainApi.deductAccount(
                hashMapOf(
                    "lesson_id" to lessonId,
                    "unit_id" to unitId,
                    "level_id" to levelId,
                    "system_id" to systemId
                )
            ),
            { _, _: Any? ->
                EventBusHelper.getInstance().post(PaymentSuccessEvent())
                // Runs only after the deduction succeeds and after the event is posted. It
                // triggers a second request whose result reaches the view with isNeedReload true.
                // A failed deduction only toasts and calls neither view callback.
                getLessonOutlineInfo(lessonId, systemId, true)
            },
            { _, msg ->
                ToastHelper.getInstance().show(msg)
            }
        )
    }

    /**
     * The view must handle both callbacks; every load path ends in exactly one of them.
     */
    interface AiLessonDetailView {
        fun onLessonOutlineLoaded(info: NewLessonInfoModel, isNeedReload: Boolean)
        fun onLoadFinished()
    }
}
