/*
 * Holds the draft screen's shared state: a draft count for the toolbar title, and the outcome of a
 * delete request. deleteDraft posts the id to ArticleDraftApi on the IO scheduler and returns to
 * the main thread. It then publishes either the deleted id or a toast message, clearing the
 * loading flag on both paths.
 */
package com.ixderia.article

import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.ixderia.article_api.service.ArticleDraftApi

class ArticleViewModel : BaseLifecycleViewModel() {
    //草稿列表条数
    var draftListCount = MutableLiveData<Int>()

    /**
     * Receives the id of a draft the server confirmed as deleted, so observers can find and drop
     * the matching item.
     */
    var deleteDraftResult = MutableLiveData<String>()
    fun deleteDraft(draftId: String?) {
        val params = HashMap<String, Any>()
        // A null id is sent as an empty string rather than left out of the body.
        params["draftId"] = draftId ?: ""
        loading.value = true
        onLifecycle(
            RetrofitClient.getInstance()
                .create(ArticleDraftApi::class.java)
                .deleteDraft(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                    override fun onSuccess(result: CommonResult<Any>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode) {
                            deleteDraftResult.value = draftId
                        } else {
                            toast.value = result?.msgInfo?.toString()
                        }
                    }

                    override fun onError(e: Throwable?) {
                        loading.value = false
                        toast.value = e?.localizedMessage?.toString()
                    }
                })
        )
    }

}
