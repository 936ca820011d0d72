/*
 * Fetches the next lesson's preload description from LessonApi and turns it into a NewGameResModel
 * for the ResCallback. If the common zip's hash differs from the one kept in PreferenceStore, a
 * model holding only that zip is returned; otherwise the lesson archive is built and filtered on
 * the IO dispatcher and delivered on the main dispatcher. onCommonDownloaded stores the common
 * zip's hash after a download, which lets needDownloadCommon skip that zip on later fetches.
 */
package com.valratec.android.classroom.router

import android.content.Context
import android.text.TextUtils
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.evrilin.android.common.ui.view.toast.ToastHelper
import com.evrilin.android.common.utils.DebugConfig
import com.evrilin.android.common.utils.Logger2
import com.evrilin.android.common.utils.PreferenceStore
import com.valratec.android.classroom.api.LessonApi
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.ResDownloadFilter
import com.valratec.android.classroom.model.ClassResUrlModel
import com.valratec.android.common.model.LessonResModel
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.model.PreloadProgressEvent
import com.valratec.android.common.utils.AppUtils2
import com.valratec.android.common.utils.LessonTracer
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ResPresenter(private val context: Context, val iClassResPresenter: ResCallback) : ContextPresenter(context) {
    private val classResApi = ApiClient.getInstance().create(LessonApi::class.java)

    /**
     * Null results, request failures and build failures all end in onGetResWithZipFail. The ids
     * and times go straight into the request; isNeedForceForChain is only echoed back to the
     * callback.
     */
    fun fetchNewResResult(babyId: String = "", systemId: String = "", isNeedForceForChain: Boolean = false, times: Int = 0) {
        requestObj<ClassResUrlModel>(false, classResApi.preloadNextLessonResource(babyId, systemId, times),
                { _, result ->
                    LessonTracer.logPreload("getNewResResult: result=$result")
                    if (result == null) {
                        LessonTracer.logPreload("getNewResResult: result is null")
                        iClassResPresenter.onGetResWithZipFail()
                        return@requestObj
                    }

                    val needDownloadCommonZip = needDownloadCommon(result.common)
                    LessonTracer.logPreload("getNewResResult: needDownloadCommonZip=$needDownloadCommonZip")
                    // The common zip takes priority: when it is needed, the lesson archive is not
                    // processed in this call and the model is delivered straight from the success
                    // callback, not through the coroutine below. Its save path is the classroom
                    // resource dir joined with the zip's MD5, so each hash gets its own location.
                    if (needDownloadCommonZip) {
                        result.common.mType = LessonResModel.TYPE_ZIP
                        val newGameResModel = NewGameResModel().apply {
                            common = result.common
                            mNeedDownloadCommon = true
                            common.mSavePath = "${AppUtils2.getClassroomResDir(context)}${File.separator}${result.common.file_md5}"
                        }
                        LessonTracer.logPreload("getNewResResult: needDownloadCommonZip(true)=${newGameResModel.common}")
                        iClassResPresenter.onNewResResult(newGameResModel, isNeedForceForChain)
                        return@requestObj
                    }

                    // An empty archive path ends the request without calling either callback
                    // method.
                    if (result.archive_file_path.isNullOrEmpty()) {
                        LessonTracer.logPreload("getNewResResult: archive_file_path null")
                        return@requestObj
                    }

                    LessonTracer.logPreload("getNewResResult: archive_file_path=${result.archive_file_path}")
                    // Any exception inside the IO block leaves the model null, which is reported
                    // as onGetResWithZipFail.
                    GlobalScope.launch(Dispatchers.Main) {
                        val newGameResModel = withContext(Dispatchers.IO) {
                            var newGameResModel: NewGameResModel? = null
                            try {
                                newGameResModel = CourseTracker.buildClassRes(result)
                                newGameResModel?.let {
                                    LessonTracer.logPreload("getNewResResult: json+zip+common资源的totalList=${it.totalList.size}")
                                    // needDownloadList is replaced by what ResDownloadFilter
                                    // derives from totalList; its size is the count left to
                                    // download.
                                    it.needDownloadList = ResDownloadFilter.prepareResources(getContext(), it.totalList, false)
                                    LessonTracer.logPreload("getNewResResult: 去重后needDownloadList=${it.needDownloadList.size}")
                                }
                            } catch (e: Exception) {
                                LessonTracer.logPreload("getNewResResult: getClassResByFileWithZip error=${e.localizedMessage}")
                                Logger2.logError(e)
                            }
                            return@withContext newGameResModel
                        }

                        if (newGameResModel == null) {
                            LessonTracer.logPreload("getNewResResult: newGameResModel is null")
                            iClassResPresenter.onGetResWithZipFail()
                            return@launch
                        }
                        // The ids are copied from the response after the IO step, overriding
                        // whatever buildClassRes set.
                        newGameResModel.lesson_id = result.lesson_id
                        newGameResModel.system_id = result.system_id
                        newGameResModel.level_id = result.level_id

                        LessonTracer.logPreload("getNewResResult: onGetResWithZipSuccess forceUrl=$isNeedForceForChain newGameResModel=$newGameResModel")
                        iClassResPresenter.onNewResResult(newGameResModel, isNeedForceForChain)
                    }
                },
                { _, msg ->
                    LessonTracer.logPreload("getNewResResult: fail=$msg")
                    iClassResPresenter.onGetResWithZipFail()
                })
    }

    /**
     * 下载完CommonZip, 记录MD5
     */
    fun onCommonDownloaded(newGameResModel: NewGameResModel) {
        val commonModel = newGameResModel.common
        // When the flag is not set or common is null, nothing is stored or posted. Storing the MD5
        // makes the next needDownloadCommon with the same hash return false.
        if (newGameResModel.mNeedDownloadCommon && commonModel != null) {
            LessonTracer.logPreload("onCommonDownloaded: save=${commonModel.file_md5}")
            PreferenceStore.getInstance().putString(AppUtils2.unzipMd5Key, commonModel.file_md5)
            EventBus.getDefault().post(PreloadProgressEvent(1f, true))
            if (DebugConfig.isDebug()) {
                ToastHelper.getInstance().show("预加载完成")
            }
        }
    }

    private fun needDownloadCommon(resModel: LessonResModel?): Boolean {
        val localCommonMd5 = PreferenceStore.getInstance().getString(AppUtils2.unzipMd5Key, "")
        // False only when both hashes are non-empty and equal; a missing stored hash or a null
        // model or remote hash means downloading, e.g. nothing stored yet gives true.
        if (!TextUtils.isEmpty(resModel?.file_md5) && !TextUtils.isEmpty(localCommonMd5) && localCommonMd5 == resModel?.file_md5) {
            LessonTracer.logPreload("needDownloadCommonZip (false): localCommonMd5=$localCommonMd5, file_md5=${resModel?.file_md5}")
            return false
        }
        LessonTracer.logPreload("needDownloadCommonZip (true): localCommonMd5=$localCommonMd5, file_md5=${resModel?.file_md5}")
        return true
    }

    /**
     * onNewResResult comes straight from the success callback for common-only models, or on the
     * main dispatcher for archive models.
     */
    interface ResCallback {
        fun onNewResResult(newGameResModel: NewGameResModel, isNeedForceForChain: Boolean)
        fun onGetResWithZipFail()
    }
}
