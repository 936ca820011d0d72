/*
 * Saves growth-album settings to the growth album service and reports each outcome through its own
 * LiveData. Every method builds an ArrayMap body and raises the inherited loading flag. It then
 * runs the request on the IO scheduler, delivers callbacks on the main thread and hands the
 * subscribed callback to onLifecycle. The two switch saves share saveAlbumConfigDetail and differ
 * only by keyType and flag name. The two text saves share saveTeacherAndMeNode and differ only by
 * whether text or sign is sent.
 */
package com.ixderia.growth_book.vm

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

class GrowthBookViewModel : BaseLifecycleViewModel() {

    /**
     * Holds the switch state after a save: the requested value on success, or its opposite on a
     * rejected or failed request, so an observing toggle can roll back.
     */
    var saveTeacherAndMeShowSwitchResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Null grade or term ids are sent as empty strings. Example: show=true and the server answers
     * with a non-success code, so the result becomes false.
     */
    fun saveTeacherAndMeShowSwitch(gradeId: String?, termId: String?, show: Boolean) {
        val params = ArrayMap<String, Any>().apply {
            put("teacherAndMeShowSwitch", show)
            put("gradeId", gradeId ?: "")
            put("termId", termId ?: "")
            put("keyType", "TEACHER_AND_ME")
        }

        loading.value = true
        // Callbacks are observed on the main thread because they set LiveData.value, which must be
        // called there; subscribeWith returns the callback itself, which is what onLifecycle
        // receives.
        onLifecycle(
            RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                .saveAlbumConfigDetail(RequestParams.toRequestBody(params))
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>(){
                    override fun onSuccess(result: CommonResult<Any>?) {
                        loading.value = false
                        // Comparing with true makes a null result count as a rejection.
                        if (result?.isSuccessCode == true) {
                            saveTeacherAndMeShowSwitchResult.value = show
                        } else {
                            saveTeacherAndMeShowSwitchResult.value = !show
                        }
                    }

                    override fun onFailure(error: Throwable?) {
                        // A transport error also publishes the inverted value; the toast may
                        // receive null when the error has no message.
                        saveTeacherAndMeShowSwitchResult.value = !show
                        loading.value = false
                        toast.value = error?.localizedMessage?.toString()
                    }

                })
        )
    }

    /**
     * Same contract as the teacher-and-me switch result: the requested value on success, otherwise
     * its inverse.
     */
    var saveHomelandShowSwitchResult: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    fun saveHomelandShowSwitch(gradeId: String?, termId: String?, show: Boolean) {
        val params = ArrayMap<String, Any>().apply {
            put("gradeId", gradeId ?: "")
            put("termId", termId ?: "")
            // MESSAGE is the keyType paired with homelandShowSwitch on the shared config endpoint,
            // while TEACHER_AND_ME goes with the other switch.
            put("keyType", "MESSAGE")
            put("homelandShowSwitch", show)
        }

        loading.value = true
        onLifecycle(
            RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                .saveAlbumConfigDetail(RequestParams.toRequestBody(params))
                .subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainThread())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                    override fun onSuccess(result: CommonResult<Any>?) {
                        loading.value = false
                        if (result?.isSuccessCode == true) {
                            saveHomelandShowSwitchResult.value = show
                        } else {
                            saveHomelandShowSwitchResult.value = !show
                        }
                    }

                    override fun onFailure(error: Throwable?) {
                        saveHomelandShowSwitchResult.value = !show
                        loading.value = false
                        toast.value = error?.localizedMessage?.toString()
                    }
                })
        )
    }


    /**
     * Posted only after the server confirms the save; on rejection or error nothing is posted here
     * and only a toast is shown.
     */
    var saveCommentOfTeacherAndMeResult: MutableLiveData<String> = MutableLiveData()
    /**
     * Sends growthAlbumId and text, with null values replaced by empty strings.
     */
    fun saveCommentOfTeacherAndMe(growthAlbumId: String?, text: String?) {
        val params = ArrayMap<String, Any>().apply {
            put("growthAlbumId", growthAlbumId ?: "")
            put("text", text ?: "")
        }

        loading.value = true
        onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                        .saveTeacherAndMeNode(RequestParams.toRequestBody(params))
                        .subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribeWith(object : ResponseCallback<CommonResult<*>>(){
                            override fun onSuccess(result: CommonResult<*>?) {
                                loading.value = false
                                if (result?.isSuccessCode == true) {
                                    // Publishes the caller's text argument, not data from the
                                    // response, so a null text posts null even though an empty
                                    // string was sent.
                                    saveCommentOfTeacherAndMeResult.value = text
                                } else {
                                    // The server's message is shown as is and may be null.
                                    toast.value = result?.msgInfo
                                }
                            }

                            override fun onFailure(t: Throwable) {
                                loading.value = false
                                toast.value = t.localizedMessage?.toString()
                            }

                        })
        )
    }

    /**
     * Receives the submitted sign only when the server reports success.
     */
    var saveNameOfTeacherAndMeResult: MutableLiveData<String> = MutableLiveData()
    /**
     * Uses the same endpoint as the comment save but sends sign in place of text.
     */
    fun saveNameOfTeacherAndMe(growthAlbumId: String?, sign: String?) {
        val params = ArrayMap<String, Any>().apply {
            put("growthAlbumId", growthAlbumId ?: "")
            put("sign", sign ?: "")
        }

        loading.value = true
        onLifecycle(
                RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                        .saveTeacherAndMeNode(RequestParams.toRequestBody(params))
                        .subscribeOn(RxSchedulers.ioScheduler())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribeWith(object : ResponseCallback<CommonResult<*>>(){
                            override fun onSuccess(result: CommonResult<*>?) {
                                loading.value = false
                                if (result?.isSuccessCode == true) {
                                    // As with the comment save, the local argument is published,
                                    // so a null sign posts null.
                                    saveNameOfTeacherAndMeResult.value = sign
                                } else {
                                    toast.value = result?.msgInfo
                                }
                            }

                            override fun onFailure(t: Throwable) {
                                loading.value = false
                                toast.value = t.localizedMessage?.toString()
                            }
                        })
        )
    }

}
