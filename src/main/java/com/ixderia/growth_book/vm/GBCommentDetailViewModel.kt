/*
 * Loads a growth-book comment record by album id and exposes it to the view through `model`, along
 * with a title. `loadData` sets `loading`, sends the request on an IO thread and handles the
 * result on the main thread. It then clears `loading` and either stores the record through
 * `setModel` or posts a `toast` message. `setModel` picks the title from `mType`, so `mType`
 * should be set before data arrives.
 */
package com.ixderia.growth_book.vm

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

/**
 * 成长册-评语
 */
class GBCommentDetailViewModel : BaseLifecycleViewModel() {
    var model = MutableLiveData<GBCommentDetailMO>()
    var title: String? = null
    /**
     * Any value other than `TYPE_TEACHER`, including `TYPE_PARENT`, produces the parent title.
     */
    var mType = TYPE_TEACHER

    fun setModel(mo: GBCommentDetailMO?) {
        model.value = mo
        // The title is fixed when the model is set and does not follow later changes to `mType`.
        title = if (isTeacher) "老师寄语" else "家长寄语"
    }

    private val isTeacher: Boolean
        private get() = TYPE_TEACHER == mType

    fun loadData(albumId: String?) {
        if (albumId != null) {

            val params: MutableMap<String, Any> = ArrayMap()
            params["albumId"] = albumId
            loading.value = true
            onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                    .queryAlbumComment(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object :
                        ResponseCallback<CommonResult<GBCommentDetailMO>?>() {
                        override fun onSuccess(result: CommonResult<GBCommentDetailMO>?) {
                            loading.value = false
                            // All three checks must pass; otherwise a generic retry toast is shown
                            // and `model` keeps its previous value.
                            if (result != null && result.isSuccessCode && result.model != null) {
                                setModel(result.model!!)
                            } else {
                                toast.value = "获取失败，请重试~"
                            }
                        }

                        override fun onFailure(e: Throwable?) {
                            loading.value = false
                            // Posts null when the throwable or its message is missing.
                            toast.value = e?.localizedMessage?.toString()
                        }
                    })
            )
        } else {
            // A null id sends no request and leaves `loading` untouched.
            toast.value = "数据丢失，请重试~"
        }
    }

    companion object {
        const val TYPE_PARENT = "PARENT"
        const val TYPE_TEACHER = "TEACHER"
    }
}
