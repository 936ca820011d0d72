/*
 * Backs a notice publishing screen with LiveData fields that the screen observes and methods that
 * send requests through Retrofit. Each request sets loading to true, moves its callbacks to the
 * main thread with RxSchedulers.ioToMain, and sets loading back to false in both its success and
 * error paths. A success writes one result field, and a failure code or error usually writes
 * toast. Every subscription is passed to onLifecycle from BaseLifecycleViewModel. Only
 * publishNotice, getNoticeDetail, getVisibleGradeBabyList, getNoticeTypeList and getVideoCover
 * write fields in this class.
 */
package com.ixderia.notice.publish.dm

import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.service.FeedApi
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.ixderia.notice.publish.vm.NoticePublishGradeVisibleOneVM
import com.ixderia.notice_api.model.NoticeDetailMo
import com.ixderia.notice_api.model.NoticeParamMo
import com.ixderia.notice_api.model.NoticeVisibleBabyMo
import com.ixderia.notice_api.service.NoticeRemoteApi
import com.ixderia.publish_api.model.EnclosureFileModel
import com.ixderia.publish_api.model.EnclosureLinkModel
import com.ixderia.publish_api.model.EnclosureVoiceModel
import java.util.ArrayList
import java.util.HashMap

/**
 * 公告发布等的ViewModel
 */
class NoticePublishViewModel: BaseLifecycleViewModel() {

    /**
     * These holders are declared var, so an observer attached to one instance receives nothing
     * after the field is given a new MutableLiveData; expandBabyListResult is val and cannot be
     * replaced.
     */
    var imageAddResult = MutableLiveData<List<MaltMediaMO>>()
    var mediaAddResult = MutableLiveData<List<MaltMediaMO>>()
    var getVideoCoverResult = MutableLiveData<MaltMediaMO>()
    var mediaDeleteResult = MutableLiveData<MaltMediaMO>()
    var fileAddResult = MutableLiveData<List<EnclosureFileModel>>()
    var videoAddResult = MutableLiveData<MaltMediaMO>()
    var voiceAddResult = MutableLiveData<EnclosureVoiceModel>()
    var linkAddResult = MutableLiveData<EnclosureLinkModel>()
    var getNoticeDetailResult = MutableLiveData<NoticeDetailMo>()
    var noticeTypeListResult = MutableLiveData<List<String>>()
    var publishNoticeResult = MutableLiveData<Boolean>()
    /**
     * Carries a Runnable rather than data, so an observer receives an action it can run.
     */
    var showConfirmDialogResult = MutableLiveData<Runnable>()
    var clearAllContentResult = MutableLiveData<Boolean>()
    var uploadingStartResult = MutableLiveData<Int>()
    var uploadingStopResult = MutableLiveData<Boolean>()
    var scrollToViewResult = MutableLiveData<View>()
    val expandBabyListResult = MutableLiveData<NoticePublishGradeVisibleOneVM>()


    /**
     * 发布公告
     */
    fun publishNotice(notice: NoticeDetailMo?) {
        // A null notice sends no request and leaves loading untouched; only the fixed toast is
        // shown.
        if (notice != null) {
            loading.value = true
            // Because of ioToMain, the callbacks run on the main thread, where assigning
            // LiveData.value is allowed.
            onLifecycle(
                RetrofitClient.getInstance().create(NoticeRemoteApi::class.java)
                    .addOrUpdateNotice(NoticeParamMo(notice))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<String>>() {
                        override fun onSuccess(result: CommonResult<String>?) {
                            loading.value = false
                            // Only a success code sets publishNoticeResult, and it is only ever
                            // set to true here. A null result reaches the else branch and sets
                            // toast to null.
                            if (result != null && result.isSuccessCode) {
                                publishNoticeResult.value = true
                            } else {
                                toast.value = result?.msgInfo?.toString()
                            }

                        }

                        override fun onError(e: Throwable?) {
                            loading.value = false
                            // localizedMessage can be null, in which case toast is set to null.
                            toast.value = e?.localizedMessage?.toString()
                        }

                    })
            )
        } else {
            toast.value = "数据丢失，请重试~"
        }
    }

    /**
     * 查询公告详情
     */
    fun getNoticeDetail(noticeId: String?) {
        if (noticeId != null) {
            // The id is sent as the single field noticeId of the body built by
            // RequestParams.toRequestBody.
            val params = ArrayMap<String, Any>()
            params["noticeId"] = noticeId
            loading.value = true
            onLifecycle(
                RetrofitClient.getInstance().create(NoticeRemoteApi::class.java)
                    .getNoticeDetail(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<NoticeDetailMo>>() {
                        override fun onSuccess(result: CommonResult<NoticeDetailMo>?) {
                            loading.value = false
                            // A success code with a null model is handled as a failure and shows
                            // msgInfo.
                            if (result != null && result.isSuccessCode && result.model != null) {
                                getNoticeDetailResult.value = result.model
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
        } else {
            toast.value = "数据丢失，请重试~"
        }
    }

    /**
     * 查询可见年级的宝宝列表数据
     */
    fun getVisibleGradeBabyList(gradeVm: NoticePublishGradeVisibleOneVM?) {
        val params = HashMap<String, Any>()
        // A null gradeVm or grade does not stop the request; gradeId is then sent as an empty
        // string.
        val gradeId = gradeVm?.grade?.gradeId ?: ""
        params["gradeId"] = gradeId
        loading.value = true
        onLifecycle(
            RetrofitClient.getInstance().create(NoticeRemoteApi::class.java)
                .listSelectableGradeBabies(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<NoticeVisibleBabyMo>>>() {
                    override fun onSuccess(result: CommonResult<List<NoticeVisibleBabyMo>>?) {
                        loading.value = false
                        if (result != null) {
                            if (result.isSuccessCode) {
                                // Merges the response into grade.expandList without duplicating
                                // entries already there, using contains and therefore equals. For
                                // example, an expandList of [A, B] and a response of [B, C] gives
                                // [A, B, C]. Entries are checked only against expandList, not
                                // against newList, so a response of [C, C] appends C twice.
                                result.model?.let { data ->
                                    val newList = ArrayList<NoticeVisibleBabyMo>()
                                    for (mo in data) { //保证数据不重复添加
                                        val expandList = gradeVm?.grade?.expandList
                                        if (gradeVm != null && expandList != null && !expandList.contains(mo)) {
                                            newList.add(mo)
                                        }
                                    }
                                    // Appending happens after the scan, so expandList is not
                                    // changed while it is being checked.
                                    newList.forEach {
                                        gradeVm?.grade?.expandList?.add(it)
                                    }
                                }
                                // The grade is posted on every success code, even when model is
                                // null or nothing new was added. A null gradeVm is posted as null.
                                expandBabyListResult.value = gradeVm
                            } else {
                                toast.value = result.msgInfo?.toString()
                            }
                        } else {
                            // A null result gets a fixed message instead of msgInfo.
                            toast.value = "获取失败，请重试~"
                        }

                    }

                    // Unlike the other error callbacks, this one takes a non-null Throwable.
                    override fun onError(t: Throwable) {
                        loading.value = false
                        toast.value = t.localizedMessage
                    }

                })
        )
    }

    /**
     * 查询公告类别列表
     */
    fun getNoticeTypeList(schoolId: String?) {
        // A null schoolId does nothing, with no request and no toast.
        if (schoolId != null) {
            val params = ArrayMap<String, Any>()
            params["schoolId"] = schoolId
            loading.value = true
            onLifecycle(
                RetrofitClient.getInstance().create(NoticeRemoteApi::class.java)
                    .listSelectableTypes(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(object : ResponseCallback<CommonResult<List<String>>>() {
                        override fun onSuccess(result: CommonResult<List<String>>?) {
                            loading.value = false
                            // A failure code or a null model is ignored silently; only onError
                            // shows a toast.
                            if (result != null && result.isSuccessCode && result.model != null) {
                                noticeTypeListResult.value = result.model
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

    /**
     * 获取视频封面
     *
     * @param media 视频媒体资料
     */
    fun getVideoCover(media: MaltMediaMO?) {
        val params = ArrayMap<String, Any>()
        // A missing media, bucketName or objectKey is sent as an empty string.
        val bucketName = media?.bucketName ?: ""
        params["bucketName"] = bucketName
        val objectKey = media?.objectKey ?: ""
        params["objectKey"] = objectKey
        loading.value = true
        onLifecycle(
            RetrofitClient.getInstance().create(FeedApi::class.java)
                .getMediaSnapshot(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<Any>>() {
                    override fun onSuccess(result: CommonResult<Any>?) {
                        loading.value = false
                        if (result != null && result.isSuccessCode) {
                            // Changes the passed media in place and posts that same object. A null
                            // model leaves cover null, and a null media posts null.
                            media?.cover = result.model?.toString()
                            getVideoCoverResult.value = media
                        } else {
                            // The template prints a null msgInfo as the text "null".
                            toast.value =  "封面获取失败: ${result?.msgInfo}"
                        }
                    }

                    override fun onError(t: Throwable) {
                        loading.value = false
                        toast.value = "封面获取失败: ${t.localizedMessage}"
                    }

                })
        )
    }

}
