/*
 * Fetches one grade's detail by organization id through UserService and exposes it as LiveData.
 * getGradeDetail raises loading and sends the request; the callback lowers loading, then either
 * publishes the model to gradeDetailResult or puts an error message into toast.
 */
package com.lornelio.malt.punch.vm

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.service.UserService
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

/**
 * 等级详情 viewModel
 */
class GradeDataModel : BaseLifecycleViewModel(){

    /**
     * Set only from a successful response, so a failure leaves its previous value in place.
     */
    val gradeDetailResult: MutableLiveData<GradeMO> = MutableLiveData()

    fun getGradeDetail(orgId:String?) {
        loading.value = true
        val requestBody = ArrayMap<String, Any>().apply {
            // A null orgId is sent as an empty id instead of being left out.
            put("id", orgId?:"")
        }
        onLifecycle(RetrofitClient.getInstance()
            .create(UserService::class.java)
            .gradeDetail(RequestParams.toRequestBody(requestBody))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<GradeMO>>(){

                override fun onFailure(t: Throwable) {
                    loading.value = false
                    toast.value = t.localizedMessage
                }

                override fun onSuccess(t: CommonResult<GradeMO>?) {
                    loading.value = false

                    // A null result or a non-success code stops here; a null result sets the toast
                    // value to null.
                    if(t == null || !t.isSuccessCode){
                        toast.value = t?.msgInfo?.toString()
                        return
                    }

                    gradeDetailResult.value = t.model
                }

            })
        )
    }
}
