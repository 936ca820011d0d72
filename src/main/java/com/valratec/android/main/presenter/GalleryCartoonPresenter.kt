/*
 * Fetches the cartoon section's age levels and then the cartoon list for one level, handing each
 * result to a GalleryCartoonView. loadAgeLevels chains into loadCartoonListByAge with the server's
 * current age range id, so one call fills both the level selector and the first list.
 * loadCartoonListByAge can also be called on its own, for example when another level is picked. A
 * missing body and a failed request both end in the same view callback: showError for age levels
 * and showContentError for the list. Before a list is shown, the response's sks_param is stored on
 * MuseumNavigator.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyVideoInfoModel
import com.valratec.android.main.model.MuseumLevelInfoModel
import com.valratec.android.main.api.ApiService

class GalleryCartoonPresenter(context: Context, private val mIGalleryCartoonPresenter: GalleryCartoonView) :
  ContextPresenter(context) {

  interface GalleryCartoonView {
    fun showError()
    fun showAgeLevels(ageLevels: ArrayList<MuseumLevelInfoModel>, ageRangeId: String?)
    fun showVideos(videos: ArrayList<DoobyVideoInfoModel>)
    fun showContentError()
  }

  /**
   * Built on first use from the shared ApiClient, so constructing the presenter creates no
   * service.
   */
  private val mainApi: ApiService by lazy {
    ApiClient.getInstance().create(ApiService::class.java)
  }

  fun loadAgeLevels() {
    requestObj(
        false,
        mainApi.getMuseumLevels("CARTOON"),
        { req, model ->
          val ages = model?.ages
          if (model != null && ages != null) {
            mIGalleryCartoonPresenter.showAgeLevels(ages, model.current_age_range_id)
            // A null current_age_range_id is sent as an empty string, so the list is still
            // requested even when the server names no current level.
            loadCartoonListByAge(model.current_age_range_id?:"")
          } else {
            showNetworkBusyMessage()
            mIGalleryCartoonPresenter.showError()
          }
        },
        { req, errorMessage ->
          ToastHelper.getInstance().show(errorMessage)
          mIGalleryCartoonPresenter.showError()
        }
    )
  }

  fun loadCartoonListByAge(ageLevelId: String) {
    requestObj(
        false,
        mainApi.getMuseumContentList(ageLevelId, "CARTOON"),
        { req, model ->
          if (model != null && model.content_list != null) {
            MuseumNavigator.setSksParam(model.sks_param)
            mIGalleryCartoonPresenter.showVideos(MuseumNavigator.toVideoInfoList(model.content_list))
          } else {
            showNetworkBusyMessage()
            mIGalleryCartoonPresenter.showContentError()
          }
        },
        { req, errorMessage ->
          ToastHelper.getInstance().show(errorMessage)
          mIGalleryCartoonPresenter.showContentError()
        }
    )
  }
}
