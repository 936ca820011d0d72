/*
 * Fetches the publish configuration for an organization and type and passes the returned model to
 * every registered listener. loadPublishConfig shows the loading indicator, posts the request body
 * and hides the indicator on any reply. A null feedInfo is replaced with an empty FeedInfo at
 * construction.
 */
package com.lornelio.malt.publish.presenter

import android.util.ArrayMap
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.PublishConfigModel
import com.lornelio.malt.api.service.FeedApi
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity

class PublishConfigPresenter(private val activity: BaseEnjoyActivity?, private var feedInfo: FeedInfo?) {
    private val listeners = mutableListOf<PublishConfigListener>()

    init {
        feedInfo = feedInfo ?: FeedInfo()
    }

    fun loadPublishConfig(organizationId: Long?, type: Int?) {
        activity?.showLoading(500L)
        val params = ArrayMap<String, Any>()
        // Missing arguments become empty strings instead of being left out, so the map always
        // holds both keys.
        params["organizationId"] = organizationId ?: ""
        params["type"] = type ?: ""
        activity?.onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java).queryPublishConfig(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain()).subscribeWith(object : ResponseCallback<CommonResult<PublishConfigModel>?>() {
            override fun onSuccess(result: CommonResult<PublishConfigModel>?) {
                activity?.dismissLoading()
                // Listeners hear only about a reply that carries a model; a null model or an error
                // just hides the loading indicator.
                result?.model?.let { model ->
                    listeners.forEach {
                        it.onConfigLoaded(model)
                    }
                }
            }

            override fun onError(t: Throwable) {
                activity?.dismissLoading()
            }
        }))
    }

    /**
     * Listeners are kept in insertion order and never removed; one added twice is called twice per
     * load, and only those added before the reply arrives are notified.
     */
    fun addListener(listener: PublishConfigListener) {
        listeners.add(listener)
    }

    interface PublishConfigListener {
        fun onConfigLoaded(model: PublishConfigModel)
    }
}
