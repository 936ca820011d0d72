/*
 * Drives the song section: age levels, the song list for a level and the detail of one song, each
 * delivered to a GallerySongView. loadAgeLevels chains into loadSongListByAge with the server's
 * current age range id. loadSongDetail is independent and is the only request here that passes
 * true as requestObj's first argument. Each step has its own error callback (showError,
 * showContentError or showDetailError), used both for a missing body and for a failed request, so
 * the view can tell which step broke.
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

class GallerySongPresenter(context: Context, private val mGallerySongPresenter: GallerySongView) :
  ContextPresenter(context) {

  interface GallerySongView {
    fun showError()
    fun showAgeLevels(ageLevels: ArrayList<MuseumLevelInfoModel>, ageRangeId: String?)
    fun showSongs(songs: ArrayList<DoobyVideoInfoModel>)
    fun showSongDetail(song: DoobyVideoInfoModel)
    fun showContentError()
    fun showDetailError()
  }

  private val mainApi: ApiService by lazy {
    ApiClient.getInstance().create(ApiService::class.java)
  }

  fun loadAgeLevels() {
    requestObj(
        false,
        mainApi.getMuseumLevels("SONG"),
        { req, model ->
          val ages = model?.ages
          if (model != null && ages != null) {
            mGallerySongPresenter.showAgeLevels(ages, model.current_age_range_id)
            // A null current_age_range_id becomes an empty string, so the song list is requested
            // even when the server names no current level.
            loadSongListByAge(model.current_age_range_id?:"")
          } else {
            showNetworkBusyMessage()
            mGallerySongPresenter.showError()
          }
        },
        { req, errorMessage ->
          ToastHelper.getInstance().show(errorMessage)
          mGallerySongPresenter.showError()
        }
    )
  }

  fun loadSongListByAge(ageLevelId: String) {
    requestObj(
        false,
        mainApi.getMuseumContentList(ageLevelId, "SONG"),
        { req, model ->
          if (model != null && model.content_list != null) {
            MuseumNavigator.setSksParam(model.sks_param)
            // Content items go through MuseumNavigator.toVideoInfoList, the same conversion the
            // cartoon gallery applies to its list.
            mGallerySongPresenter.showSongs(MuseumNavigator.toVideoInfoList(model.content_list))
          } else {
            showNetworkBusyMessage()
            mGallerySongPresenter.showContentError()
          }
        },
        { req, errorMessage ->
          ToastHelper.getInstance().show(errorMessage)
          mGallerySongPresenter.showContentError()
        }
    )
  }

  fun loadSongDetail(museumId: String?, contentId: String?) {
    // Null museum or content ids are sent as empty strings rather than skipping the request.
    requestObj(
        true,
        mainApi.getMuseumDetail(museumId ?: "", contentId ?: ""),
        { req, model ->
          if (model != null) {
            mGallerySongPresenter.showSongDetail(MuseumNavigator.toVideoInfo(model))
          } else {
            showNetworkBusyMessage()
            mGallerySongPresenter.showDetailError()
          }
        },
        { req, errorMessage ->
          ToastHelper.getInstance().show(errorMessage)
          mGallerySongPresenter.showDetailError()
        }
    )
  }
}
