/*
 * Runs two network steps for goal-related feeds: publishFeed posts a feed and reports the id it
 * returns, and bindTarget links a goal punch record to a feed id. Each request is moved from IO to
 * the main thread and handed to onLifecycle. The callbacks clear the inherited loading flag, write
 * outcomes into LiveData fields and send error text to the inherited toast.
 */
package com.lornelio.malt.publish.vm

import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedMO
import com.lornelio.malt.api.model.SmallTargetMO
import com.lornelio.malt.api.model.TargetPunchResultMO
import com.lornelio.malt.api.service.GoalApi
import com.lornelio.malt.api.service.MaltApiService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

class PublishTargetViewModel : BaseLifecycleViewModel() {

    var model: MutableLiveData<SmallTargetMO?> = MutableLiveData()
    /**
     * Receives the id returned for a published feed, or an empty string on every failure path, so
     * observers must treat "" as failure rather than waiting for null.
     */
    var publishFeedResult: MutableLiveData<String?> = MutableLiveData()
    var bindResult: MutableLiveData<TargetPunchResultMO?> = MutableLiveData()
    /**
     * Only ever set to true, on both network errors and non-success responses from bindTarget.
     */
    var bindFailResult: MutableLiveData<Boolean?> = MutableLiveData()


    /**
     * 关联目标实例记录与动态
     * @param goalInstanceRecordId 目标实例打卡记录id
     * @param feedId 动态id
     */
    fun bindTarget(goalInstanceRecordId: String?, feedId: String?) {
        loading.value = true
        val params = hashMapOf<String, Any>()
        // Null ids are sent as empty strings instead of being left out, so both keys are always in
        // the request body.
        params["goalInstanceRecordId"] = goalInstanceRecordId ?: ""
        params["feedId"] = feedId ?: ""
        onLifecycle(
            RetrofitClient.getInstance().create(GoalApi::class.java).bindFeed(
                RequestParams.toRequestBody(params)
            )
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<TargetPunchResultMO>>() {
                    override fun onFailure(t: Throwable) {
                        bindFailResult.value = true
                        loading.value = false
                        toast.value = t.localizedMessage
                    }

                    override fun onSuccess(result: CommonResult<TargetPunchResultMO>?) {
                        loading.value = false
                        // Success needs a non-null result with a success code; result.model is
                        // passed on unchecked, so bindResult may receive null.
                        if (result != null && result.isSuccessCode) {
                            bindResult.value = result.model
                        } else {
                            bindFailResult.value = true
                            // When result is null or has no msgInfo, toast is set to null.
                            toast.value = result?.msgInfo?.toString()
                        }
                    }
                }))
    }

    /**
     * 发布动态
     */
    fun publishFeed(feed: FeedMO?) {
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService::class.java)
            .publishFeedObservable(feed)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                override fun onSuccess(result: CommonResult<String>?) {
                    loading.value = false
                    // A success code alone is not enough: for example, a success response whose
                    // model is "" or null falls to the else branch and reports "".
                    if (result != null && result.isSuccessCode && result.model?.isNotEmpty() == true) {
                        publishFeedResult.value = result.model
                    } else {
                        publishFeedResult.value = ""
                        toast.value = result?.msgInfo?.toString()
                    }
                }

                override fun onFailure(t: Throwable) {
                    publishFeedResult.value = ""
                    loading.value = false
                    toast.value = t.localizedMessage
                }
            }))
    }
}
