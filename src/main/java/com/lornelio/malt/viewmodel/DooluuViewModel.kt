/*
 * Sends follow and unfollow requests for a DoluNmMO and reports the result to the UI. followOrNot
 * uses the item's isFollowed flag to pick the cancel endpoint or the add endpoint. It shows
 * progress through loading and the optional LoadingButtonNew, and subscribes through
 * ResponseCallback. Every outcome clears loading, stops the button and posts the item to
 * followSuccess. isFollowed is flipped only when the server reports success.
 */
package com.lornelio.malt.viewmodel

import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.DoluNmMO
import com.lornelio.malt.api.service.DooluuProductApi
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.views.LoadingButtonNew
import io.reactivex.disposables.Disposable

class DooluuViewModel: BaseLifecycleViewModel() {
    // 关注操作成功的
    var followSuccess = MutableLiveData<DoluNmMO>()
    /**
     *关注或取消关注owner
     */
    fun followOrNot(dooluu:DoluNmMO?, button:LoadingButtonNew?)
    {
        loading.value = true
        button?.startLoading()
        val map = ArrayMap<String, Any>()
        // A null item or a null id sends an empty dooluuId.
        map["dooluuId"] = dooluu?.id?:""
        // A null item falls through to the follow branch. For example, isFollowed = true sends
        // cancelDooluuFollower, while false or a null item sends addDooluuFollower.
        if(dooluu!= null && dooluu.isFollowed){
            // The subscription's Disposable is handed to onLifecycle, which is inherited from
            // BaseLifecycleViewModel.
            onLifecycle(
                RetrofitClient.getInstance()
                    .create(DooluuProductApi::class.java)
                    .cancelDooluuFollower(RequestParams.toRequestBody(map))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                        override fun onSuccess(result: CommonResult<*>?) {
                            loading.value = false
                            // A null result, or a success value other than true, counts as a
                            // failure and leaves isFollowed unchanged.
                            if(result?.success == true){
                                toast.value = "取消关注成功"
                                // The flag is flipped on the same object that is then posted, so
                                // observers see the new state.
                                dooluu?.isFollowed = false
                                followSuccess.value = dooluu
                                button?.finishLoading(true)
                            }else{
                                button?.finishLoading(false)
                                followSuccess.value = dooluu
                                toast.value = "取消关注失败: ${result?.msgInfo}"
                            }
                        }

                        // A thrown error lands here, and the user gets a generic retry message
                        // instead of the server's msgInfo.
                        override fun onError(t: Throwable) {
                            button?.finishLoading(false)
                            followSuccess.value = dooluu
                            loading.value = false
                            toast.value = "取消关注失败，请稍后再试~"
                        }
                    }) as Disposable
            )
        }else{
            onLifecycle(
                RetrofitClient.getInstance()
                    .create(DooluuProductApi::class.java)
                    .addDooluuFollower(RequestParams.toRequestBody(map))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                        override fun onSuccess(result: CommonResult<*>?) {
                            loading.value = false
                            // Unlike the unfollow path, the button stops before the flag changes,
                            // but both orders reach the same final state.
                            if(result?.success == true){
                                button?.finishLoading(true)
                                toast.value = "关注成功"
                                dooluu?.isFollowed = true
                                followSuccess.value = dooluu
                            }else{
                                button?.finishLoading(false)
                                followSuccess.value = dooluu
                                toast.value = "关注失败: ${result?.msgInfo}"
                            }
                        }

                        override fun onError(t: Throwable) {
                            button?.finishLoading(false)
                            followSuccess.value = dooluu
                            loading.value = false
                            toast.value = "关注失败，请稍后再试~"
                        }
                    }) as Disposable
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only adds a log line after the base class's own onCleared.
        Log.e("DooluuViewModel","onCleared")
    }
}
