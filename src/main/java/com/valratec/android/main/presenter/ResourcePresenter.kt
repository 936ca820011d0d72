/*
 * Submits completion of one resource and calls onFinishResult when the request ends, whether it
 * succeeded or failed.
 */
package com.valratec.android.main.presenter

import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.BaseScopePresenter
import com.valratec.android.main.api.ApiService
import kotlinx.coroutines.CoroutineScope

class ResourcePresenter(private val coroutineScope: CoroutineScope,
                        private val onFinishResult: () -> Unit) :
    BaseScopePresenter(coroutineScope) {

    private val mainApi = ApiClient.getInstance().create(ApiService::class.java)

    /**
     * 完成文物匣任务
     */
    fun submitResource(resourceId: String) {
        // The response body is ignored and onFinishResult takes no argument, so the caller cannot
        // tell success from failure.
        requestObj(true, mainApi.finishMuseumBook(resourceId), {
            _: String, data: Any? ->
            onFinishResult()
        }, {
            _: String, msg: String ->
            onFinishResult()
        })
    }

}
