/*
 * Fetches the details for one resourceId and systemId pair and hands the result to the
 * onGetInfoResult lambda, passing true with the model only when a non-null body arrives, and false
 * with null otherwise.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.main.api.ApiService
import kotlinx.coroutines.CoroutineScope

class MuseumInfoPresenter(private val coroutineScope: CoroutineScope,
                          private val onGetInfoResult : (Boolean, DoobyMuseumInfoModel?)->Unit) :
    BaseScopePresenter(coroutineScope) {

    private val mainApi = ApiClient.getInstance().create(ApiService::class.java)

    /**
     * 获取文物匣，展览，专题信息
     */
    fun loadMuseumInfo(resourceId: String, systemId: String) {
        requestObj(true, mainApi.getMuseumDetail(resourceId, systemId), {
                _: String, data: DoobyMuseumInfoModel? ->
            if (data != null) { onGetInfoResult(true, data) }
            else {
                onGetInfoResult(false, null)
                // A null body reports false first and then shows the generic network-busy message,
                // whereas the failure path toasts the server's message instead.
                showNetworkBusyMessage()
            }
        }, {
            _: String, msg: String ->
            onGetInfoResult(false, null)
            ToastHelper.getInstance().show(msg)
        })
    }

}
