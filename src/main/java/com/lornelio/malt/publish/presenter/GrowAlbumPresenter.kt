/*
 * Reads a growth album id and a scheme from the launching activity's intent URI and fetches that
 * album's details on request. isEnabled is set only when the id is present, so loadGrowAlbum does
 * nothing for other launches. loadGrowAlbum shows the loading indicator, calls getBabyAlbumDetail,
 * and on the main thread either stores the album and runs onSuccess, or runs onFailure.
 */
package com.lornelio.malt.publish.presenter

import android.text.TextUtils
import android.util.ArrayMap
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GrowAlbumMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity

class GrowAlbumPresenter(private val activity: BaseEnjoyActivity?) {
    var growAlbum: GrowAlbumMO? = null
    private var growAlbumId: String? = null
    var isEnabled: Boolean = false
        private set
    var scheme: String? = null
        private set

    init {
        val url = activity?.intent?.data
        growAlbumId = url?.getQueryParameter("growthAlbumId")
        scheme = url?.getQueryParameter("scheme")
        isEnabled = !TextUtils.isEmpty(growAlbumId)
    }

    fun loadGrowAlbum(onSuccess: Runnable?, onFailure: Runnable?) {
        if (!isEnabled) return
        // Fails together with the isEnabled test, since isEnabled comes from this same id in the
        // constructor and is never changed afterwards.
        if (TextUtils.isEmpty(growAlbumId)) return
        activity?.showLoading(500)
        val params = ArrayMap<String, Any>()
        params["growthAlbumId"] = growAlbumId ?: ""
        // With a null activity the safe call skips the whole argument, so no request is made and
        // neither callback runs.
        activity?.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java).getBabyAlbumDetail(params)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<GrowAlbumMO>?>() {
                override fun onSuccess(result: CommonResult<GrowAlbumMO>?) {
                    activity?.dismissLoading()
                    // Both the success flag and a model are needed; a null result or a success of
                    // false runs onFailure and leaves growAlbum as it was.
                    if (result?.success == true && result.model != null) {
                        growAlbum = result.model
                        onSuccess?.run()
                    } else {
                        onFailure?.run()
                    }
                }

                override fun onError(t: Throwable) {
                    activity?.dismissLoading()
                    onFailure?.run()
                }
            }))
    }
}
