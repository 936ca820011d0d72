/*
 * Loads home-screen data in two independent requests and reports each outcome to IndexView.
 * loadIndexInfo records a successful load in loaded and passes its negation as requestObj's first
 * argument. loadRecommend always passes false. A null result or an error ends in the matching
 * failure callback. The recommend path also hands sks_param to MuseumNavigator before delivering
 * the list.
 */
package com.valratec.android.main.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyMuseumListItemInfoModel
import com.valratec.android.main.model.DoobyMuseumRecommendListModel
import com.valratec.android.main.model.IndexInfoModel
import com.valratec.android.main.api.ApiService

class IndexPresenter(context: Context, mIDoobyIndexPresenter: IndexView) : ContextPresenter(context) {
    /**
     * Set only by a non-null index result and never reset. Before that, requestObj receives true;
     * afterwards it receives false.
     */
    private var loaded: Boolean = false
    val view: IndexView = mIDoobyIndexPresenter

    private val iMainApi: ApiService by lazy { ApiClient.getInstance().create(ApiService::class.java) }

    fun loadIndexInfo() {
        // For a null result, apply runs its block after hideProcessingView returns, so the view is
        // hidden first and onLoadFailed follows.
        requestObj<IndexInfoModel>(!loaded, iMainApi.getIndexInfo(), { _, t ->
            t?.let {
                loaded = true
                view.onIndexLoaded(t)
            } ?: hideProcessingView().apply { view.onLoadFailed() }
        }, { _, msg ->
            ToastHelper.getInstance().show(msg)
            view.onLoadFailed()
        })
  }

    fun loadRecommend() {
        requestObj<DoobyMuseumRecommendListModel>(false, iMainApi.getMuseumRecommendList(), { _, result ->
            if (result != null && result.recommend_list != null) {
                // This is stored before the list is delivered, so the navigator already holds the
                // value when the view reacts.
                MuseumNavigator.setSksParam(result.sks_param)
                view.onRecommendLoaded(result.recommend_list)
            } else {
                view.onRecommendFailed()
                // Unlike loadIndexInfo, the failure callback runs here before the processing view
                // is hidden.
                hideProcessingView()
            }
        }, { _, msg ->
            ToastHelper.getInstance().show(msg)
            view.onRecommendFailed()
        })
    }

    interface IndexView {
        fun onRecommendFailed()
        fun onLoadFailed()
        fun onIndexLoaded(model: IndexInfoModel)
        fun onRecommendLoaded(recommend_list: ArrayList<DoobyMuseumListItemInfoModel>)
    }
}
