/*
 * Saves the teacher-and-me show switch for a grade and term, then posts the switch state the
 * screen should show to saveTeacherAndMeShowSwitchResult. The request runs through
 * RxSchedulers.ioToMain, so its callbacks can set LiveData values directly, and it is registered
 * with onLifecycle.
 */
package com.ixderia.plugin_other.growth_book

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers

class GrowthBookViewModel : BaseLifecycleViewModel(){

    /**
     * 保存老师和我展示开关
     */
    var saveTeacherAndMeShowSwitchResult: MutableLiveData<Boolean> = MutableLiveData()

    public fun saveTeacherAndMeShowSwitch(gradeId: String?,termId:String?,showSwitch: Boolean) {
        val params = ArrayMap<String, Any?>()
        params["teacherAndMeShowSwitch"] = showSwitch
        // Missing ids are sent as empty strings rather than left out.
        params["gradeId"] = gradeId ?: ""
        params["termId"] = termId ?: ""
        params["keyType"] = "TEACHER_AND_ME"
        // Cleared again in both callbacks.
        loading.value = true
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java)
                .saveAlbumConfigDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                    override fun onSuccess(result: CommonResult<Any>?) {
                        loading.value = false
                        // Any outcome other than a success code reverts the switch: saving true
                        // that comes back null or unsuccessful posts false, returning it to its
                        // earlier state.
                        if (result != null) {
                            if (!result.isSuccessCode) {
                                saveTeacherAndMeShowSwitchResult.value = !showSwitch
                            } else {
                                //刷新页面
                                saveTeacherAndMeShowSwitchResult.value = showSwitch
                            }
                        } else {
                            saveTeacherAndMeShowSwitchResult.value = !showSwitch
                        }
                    }

                    override fun onFailure(e: Throwable?) { //参数接口失败
                        saveTeacherAndMeShowSwitchResult.value = !showSwitch
                        loading.value = false
                        // The failure message goes to the shared toast field.
                        toast.value = e?.localizedMessage
                    }
                }))
    }
}
