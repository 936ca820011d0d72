/*
 * Sends delete and rename requests for a live playback through LiveApi and reports the outcome
 * through LiveData. Each call sets loading to true, builds a request body with RequestParams from
 * an ArrayMap, runs the call on IO with results on the main thread, and hands the subscription to
 * onLifecycle. A successful delete publishes the model to deleteResult, and a successful rename
 * edits the model's title in place. Failures put text in toast, and every path clears loading.
 */
package com.lornelio.malt.live_biz.playback

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.LiveApi
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

class LivePlayBackDataModel : BaseLifecycleViewModel() {

    /**
     * Observers receive the same model instance that was passed to delete, so they can find and
     * drop that item.
     */
    val deleteResult: MutableLiveData<LivePlayBackViewModel> = MutableLiveData()
    val titleResult: MutableLiveData<String> = MutableLiveData()

    fun delete(model: LivePlayBackViewModel?) {
        loading.value = true
        val params = ArrayMap<String, Any>()
        // A null model or room still sends the request, with an empty liveId.
        params["liveId"] = model?.room?.liveId ?: ""
        onLifecycle(RetrofitClient.getInstance().create(LiveApi::class.java)
                .deleteLive(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                    override fun onSuccess(result: CommonResult<String>?) {
                        loading.value = false
                        // A null result and a result without a success code are both handled here,
                        // and the server's msgInfo, which may be null, becomes the toast.
                        if (result != null && result.isSuccessCode()) {
                            toast.value = "删除成功"
                            deleteResult.value = model
                        } else {
                            toast.value = result?.msgInfo
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        loading.value = false
                        toast.value = "删除失败,请稍后再试"
                    }

                })
        )

    }

    fun rename(liveId: String?, title: String?, model: LivePlayBackViewModel?) {
        loading.value = true
        val params = ArrayMap<String, Any>()
        params["liveId"] = liveId ?: ""
        params["title"] = title ?: ""
        onLifecycle(RetrofitClient.getInstance().create(LiveApi::class.java)
                .updateLive(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                    override fun onSuccess(result: CommonResult<String>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode()) {
                            // Both the title holder and the room's stored title are updated so the
                            // screen and the room data agree; unlike delete, success sets no
                            // toast.
                            model?.title?.set(title)
                            model?.room?.title = title
                        } else {
                            toast.value = result?.msgInfo
                        }
                    }

                    override fun onFailure(t: Throwable) {
                        loading.value = false
                        // The throwable's localized message is embedded in the text, and a null
                        // message shows as "null".
                        toast.value = "操作失败: ${t.localizedMessage}"
                    }

                })
        )

    }
}
