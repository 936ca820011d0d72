/*
 * Loads the daily recommendation list in one request and hands it to a GalleryEveryDayView. A
 * response with a recommend_list stores its sks_param on MuseumNavigator and shows the list
 * unconverted. A missing body or list calls showError and then showNetworkBusyMessage. A failed
 * request toasts the error message and calls showError.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyMuseumListItemInfoModel
import com.valratec.android.main.api.ApiService

class GalleryEveryDayPresenter(context: Context, private val mIGalleryEveryDayPresenter: GalleryEveryDayView) :
  ContextPresenter(context) {
  interface GalleryEveryDayView {
    fun showError()
    fun showRecommendList(recommendList: ArrayList<DoobyMuseumListItemInfoModel>)
  }

  /**
   * Created lazily from the shared ApiClient, so it is built only when loadRecommendList first
   * runs.
   */
  private val mainApi: ApiService by lazy {
    ApiClient.getInstance().create(ApiService::class.java)
  }

  fun loadRecommendList() {
    requestObj(
        false,
        mainApi.getMuseumRecommendList(),
        { req, model ->
          if (model != null && model.recommend_list != null) {
            MuseumNavigator.setSksParam(model.sks_param)
            mIGalleryEveryDayPresenter.showRecommendList(model.recommend_list)
          } else {
            mIGalleryEveryDayPresenter.showError()
            showNetworkBusyMessage()
          }
        },
        { req, errorMessage ->
          ToastHelper.getInstance().show(errorMessage)
          mIGalleryEveryDayPresenter.showError()
        }
    )
  }
}
