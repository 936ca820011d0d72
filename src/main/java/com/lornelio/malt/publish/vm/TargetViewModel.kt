/*
 * Manages one goal instance: it fetches its detail, punches it as finished or not, stops or
 * deletes it, publishes a feed and binds a punch record to a feed. Each method builds a parameter
 * map, with null ids defaulting to empty strings, runs a GoalApi or MaltApiService call moved from
 * IO to the main thread, and hands it to onLifecycle. The callbacks clear the inherited loading
 * flag, write the outcome to one LiveData per operation, and send server or exception messages to
 * the inherited toast.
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

class TargetViewModel : BaseLifecycleViewModel() {

    var targetDetailResult: MutableLiveData<SmallTargetMO?> = MutableLiveData()
    /**
     * Set to true only after deleteTarget gets a success response; failures leave it unchanged and
     * only show a toast.
     */
    var deleteResult: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Set to true only after stopTarget gets a success response, following the same rule as
     * deleteResult.
     */
    var stopResult: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Set to true when the detail fetch fails in either way, by network error or by a non-success
     * response.
     */
    var targetInValid: MutableLiveData<Boolean?> = MutableLiveData()
    var punchResult: MutableLiveData<TargetPunchResultMO?> = MutableLiveData()
    /**
     * Holds the new feed id from publishFeed, or "" on every failure path.
     */
    var publishFeedResult: MutableLiveData<String?> = MutableLiveData()
    var bindResult: MutableLiveData<TargetPunchResultMO?> = MutableLiveData()
    /**
     * Only ever set to true, by bindTarget on a network error or a non-success response.
     */
    var bindFailResult: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * 删除目标
     * @param goalInstanceId 目标实例id
     */
    fun deleteTarget(goalInstanceId: String?) {
        // loading is raised before the request and cleared in both callbacks, so every path out of
        // the request resets it.
        loading.value = true
        val params = hashMapOf<String, Any>()
        params["goalInstanceId"] = goalInstanceId ?: ""
        onLifecycle(
            RetrofitClient.getInstance().create(GoalApi::class.java).deleteInstance(
                RequestParams.toRequestBody(params)
            )
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onFailure(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }

                    override fun onSuccess(result: CommonResult<*>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode) {
                            // The toast shows a fixed success text and deleteResult fires right
                            // after, so observers get both.
                            toast.value = "删除成功"
                            deleteResult.value = true
                        } else {
                            toast.value = result?.msgInfo?.toString()
                        }
                    }
                }))
    }

    /**
     * 停止目标
     * @param goalInstanceId 目标实例id
     */
    fun stopTarget(goalInstanceId: String?) {
        loading.value = true
        val params = hashMapOf<String, Any>()
        params["goalInstanceId"] = goalInstanceId ?: ""
        onLifecycle(
            RetrofitClient.getInstance().create(GoalApi::class.java).closeInstance(
                RequestParams.toRequestBody(params)
            )
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                    override fun onFailure(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }

                    override fun onSuccess(result: CommonResult<*>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode) {
                            // Same pattern as deleteTarget: a fixed success text, then stopResult
                            // is set to true.
                            toast.value = "结束成功"
                            stopResult.value = true
                        } else {
                            toast.value = result?.msgInfo?.toString()
                        }
                    }
                }))
    }

    /**
     * 获取目标详情
     * @param goalInstanceId 目标实例id
     */
    fun getSimpleTargetDetail(goalInstanceId: String?, punchDate: String?) {
        loading.value = true
        val params = hashMapOf<String, Any>()
        params["goalInstanceId"] = goalInstanceId ?: ""
        // punchDate is only added when given, unlike goalInstanceId, which is always sent and
        // falls back to "".
        punchDate?.let { params["punchDate"] = punchDate }
        onLifecycle(
            RetrofitClient.getInstance().create(GoalApi::class.java).queryGoalSimpleDetail(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object :
                    ResponseCallback<CommonResult<SmallTargetMO>>() {
                    override fun onFailure(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                        // Failure also marks the target invalid, so observers learn the detail
                        // could not be loaded, not just that a message was shown.
                        targetInValid.value = true
                    }

                    override fun onSuccess(result: CommonResult<SmallTargetMO>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode) {
                            // A success code with a null model still posts null to
                            // targetDetailResult, and targetInValid is not set.
                            targetDetailResult.value = result.model
                        } else {
                            toast.value = result?.msgInfo?.toString()
                            targetInValid.value = true
                        }
                    }
                }))
    }

    /**
     * 打卡目标
     * @param goalInstanceId 目标实例id
     * @param punchDate 打卡日期 可选
     * @param finished 是否完成 false：未完成，true：已完成
     */
    fun punchTarget(
        goalInstanceId: String?,
        punchDate: String?,
        finished: Boolean?
    ) {
        loading.value = true
        val params = hashMapOf<String, Any>()
        params["goalInstanceId"] = goalInstanceId ?: ""
        punchDate?.let {
            params["punchDate"] = punchDate
        }
        // Only an explicit true maps to FINISH; false and null both send NO_FINISH. For example,
        // punchTarget(id, null, null) sends status NO_FINISH and no punchDate key.
        params["status"] = if (finished == true) "FINISH" else "NO_FINISH"
        onLifecycle(
            RetrofitClient.getInstance().create(GoalApi::class.java).punchInstance(
                RequestParams.toRequestBody(params)
            )
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object :
                    ResponseCallback<CommonResult<TargetPunchResultMO>>() {
                    override fun onFailure(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }

                    override fun onSuccess(result: CommonResult<TargetPunchResultMO>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode) {
                            punchResult.value = result.model
                        } else {
                            // Punch failures only show a toast; punchResult keeps its previous
                            // value.
                            toast.value = result?.msgInfo?.toString()
                        }
                    }
                }))
    }

    /**
     * 关联目标实例记录与动态
     * @param goalInstanceRecordId 目标实例打卡记录id
     * @param feedId 动态id
     */
    fun bindTarget(goalInstanceRecordId: String?, feedId: String?
    ) {
        loading.value = true
        val params = hashMapOf<String, Any>()
        // Null ids are sent as empty strings, so both keys are always in the request body.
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
                        if (result != null && result.isSuccessCode) {
                            // The response model's feedId is overwritten with the argument before
                            // posting, so observers see the feed that was just bound. If model is
                            // null, this step is skipped and bindResult receives null.
                            result.model?.feedId = feedId
                            bindResult.value = result.model
                        } else {
                            bindFailResult.value = true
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
                    // For example, a success response with model "" counts as failure:
                    // publishFeedResult becomes "" and msgInfo is shown as a toast.
                    if (result != null && result.isSuccessCode && result.model?.isNotEmpty() == true) {
                        publishFeedResult.value = result.model
                    } else {
                        publishFeedResult.value = ""
                        toast.value = result?.msgInfo?.toString()
                    }
                }

                // Network errors also post "", so observers see one failure value for both paths.
                override fun onFailure(t: Throwable) {
                    publishFeedResult.value = ""
                    loading.value = false
                    toast.value = t.localizedMessage
                }
            }))
    }
}
