/*
 * Fetches a lesson's archived resource description from the server, turns it into a resource model
 * with the list of files still to download, and hands that model to the callback. The network
 * request runs through the inherited requestObj helper. Its success handler moves model building
 * and download filtering onto the IO dispatcher, then returns to the main dispatcher to call back.
 * Every failure path (network error, empty archive path, or no model built) reports a
 * resource-file error and then calls onSpellBegin instead of onResLoaded.
 */
package com.valratec.android.classroom.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.valratec.android.classroom.api.LessonApi
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.PreloadTracker
import com.valratec.android.classroom.helper.ResDownloadFilter
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.utils.LessonTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The callback receives exactly one outcome per fetch: onResLoaded with a built model, or
 * onSpellBegin when anything failed.
 */
class ClassResPresenter(context: Context, val iClassResPresenter: ClassResCallback) : ContextPresenter(context) {
    interface ClassResCallback{
        fun onResLoaded(model: NewGameResModel)
        fun onSpellBegin()
    }

    private val api = ApiClient.getInstance().create(LessonApi::class.java)

    /**
     * lessonType is not sent to the server; it is only used for logging and error reports.
     */
    fun fetchNewResResult(lessonId: String, systemId: String, babyId: String, lessonType: String){
        LessonTracer.logLessonDownload("getNewResResultWithZipDolu: lessonId=$lessonId babyId=$babyId lessonType=$lessonType")
        // A response counts as valid only when it is non-null and has a non-empty
        // archive_file_path; otherwise no model is built.
        requestObj(false, api.archiveStaticResource(lessonId, systemId, babyId), { _, result ->
            if(result == null || result.archive_file_path.isNullOrEmpty()){
                LessonTracer.logDownload("getFullResListByFileDolu: result inValid=$result")
                CourseTracker.reportResFileError(lessonId, babyId, lessonType, "", "网络数据异常")
                iClassResPresenter.onSpellBegin()
            } else {
                // The coroutine starts on Main so that both callback branches below run on the
                // main thread after the IO work finishes.
                GlobalScope.launch(Dispatchers.Main) {
                    var newGameResModel: NewGameResModel? = null
                    // Build the resource model and its download list off the main thread
                    withContext(Dispatchers.IO) {
                        // If buildClassRes returns null, the download filtering below is skipped
                        // and the null check after this block takes the error branch.
                        newGameResModel = CourseTracker.buildClassRes(result)
                        LessonTracer.logLessonDownload("getFullResListByFileDolu: newGameResModel=$newGameResModel totalList=${newGameResModel?.totalList?.size}")
                        newGameResModel?.let {
                            it.needDownloadList = ResDownloadFilter.prepareResources(getContext(), it.totalList, true)
                            LessonTracer.logLessonDownload("getFullResListByFileDolu: needDownloadList=${newGameResModel?.needDownloadList?.size}")
                        }
                    }
                    // newGameResModel is a var that the IO lambda assigns, so Kotlin cannot
                    // smart-cast it here; that is why the later lines use ?. and !!.
                    if (newGameResModel == null) {
                        LessonTracer.logDownload("getFullResListByFileDolu: newGameResModel is null")
                        CourseTracker.reportResFileError(lessonId, babyId, lessonType, result.archive_file_path, "解析有问题，数据为空")
                        iClassResPresenter.onSpellBegin()
                    } else {
                        // A missing zip is only reported; the model is still delivered through
                        // onResLoaded.
                        if(newGameResModel?.zip == null) PreloadTracker.reportZipUnknown(lessonId, babyId)
                        LessonTracer.logLessonDownload("getFullResListByFileDolu: onGetResWithZipSuc=$newGameResModel")
                        iClassResPresenter.onResLoaded(newGameResModel!!)
                    }
                }
            }}, { _, msg ->
            LessonTracer.logDownload("getFullResListByFileDolu: fail=$msg")
            // On request failure the server message is passed on as the error reason, and the
            // archive path is left empty because none was received.
            CourseTracker.reportResFileError(lessonId, babyId, lessonType, "", msg)
            iClassResPresenter.onSpellBegin()
        })
    }
}
