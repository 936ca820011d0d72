/*
 * Loads one lesson fragment and reports its completion, sending results to a LessonView.
 * loadLessonFragment calls onSpellPause on any failure, before either the toast or the busy
 * notice. finishLesson builds an UploadFinishParam from its four ids. When the upload returns no
 * result, finishLesson calls itself once more with isNetworkRetry false, so at most two uploads
 * are made before onSpellBegin is called.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.LessonFragmentInfoModelDolu
import com.valratec.android.main.model.LessoFragmentFinishModel
import com.valratec.android.main.model.UploadFinishParam
import com.valratec.android.main.api.ApiService

/**
 * Class: LessonMvPresenter 教学内容
 */
class LessonMvPresenter(context: Context,
    val iLessonMvPresenter: LessonView) : ContextPresenter(context) {
  // 调用的API
  private val api: ApiService = ApiClient.getInstance().create(ApiService::class.java)

  fun loadLessonFragment(type: String, lessonId: String, systemId: String, babyId: String) {
    val apiCall = api.getLessonFragmentContent(type, lessonId, systemId, babyId)
    requestObj(false, apiCall, { _, result ->
      if (result != null) {
        iLessonMvPresenter.showLessonInfo(result)
      } else {
        iLessonMvPresenter.onSpellPause()
        showNetworkBusyMessage()
      }
    }, { _, message ->
      iLessonMvPresenter.onSpellPause()
      ToastHelper.getInstance().show(message)
    })
  }

  /**
   * 上报完成结果，失败时重试一次
   */
  fun finishLesson(type: String, lessonId: String, systemId: String, babyId: String, isNetworkRetry: Boolean = true) {
    val upFinish = UploadFinishParam()
    upFinish.type = type
    upFinish.lessonId = lessonId
    upFinish.systemId = systemId
    upFinish.babyId = babyId
    val apiCall = api.finishLessonFragment(upFinish)
    requestObj(true, apiCall, { _, result ->
      if (result != null) {
        iLessonMvPresenter.showFinishResult(result)
      } else {
        // Example: a first call with the default true that gets a null body repeats the upload
        // with false. If that call also gets nothing, the else branch calls onSpellBegin instead
        // of recursing again.
        if (isNetworkRetry) {
          finishLesson(type,lessonId,systemId,babyId,false)
        } else {
          iLessonMvPresenter.onSpellBegin()
        }
      }
    }, { _, _ ->
      if (isNetworkRetry) {
        // The failure callback drops the error message and shows no toast, unlike
        // loadLessonFragment, but follows the same one-retry rule as a null result.
        finishLesson(type,lessonId,systemId,babyId,false)
      } else {
        iLessonMvPresenter.onSpellBegin()
      }
    })
  }

  interface LessonView {
    fun onSpellBegin()

    fun onSpellPause()

    fun showLessonInfo(result: LessonFragmentInfoModelDolu)

    fun showFinishResult(result: LessoFragmentFinishModel)
  }
}
