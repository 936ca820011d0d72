/*
 * Loads a lesson's resource archive description, turns it into a resource model that lists the
 * files still to download, and passes it to the view through IClassStudyNowTempPresenter.
 * loadFullResList uses a server request (requestObj), a main-thread coroutine, and an IO block
 * that builds and filters the model. Every path, whether failed, empty or null, hides the
 * processing view before calling back. Any failure in loading falls back to onSpellBegin.
 * loadRoomRegister is a separate request that either shows the registration or reports an error.
 */
package com.valratec.android.classroom.presenter

import android.content.Context
import com.evrilin.android.common.api.client.ApiClient
import com.evrilin.android.common.ui.mvp.presenter.ContextPresenter
import com.valratec.android.classroom.api.LessonApi
import com.valratec.android.classroom.helper.CourseTracker
import com.valratec.android.classroom.helper.ResDownloadFilter
import com.valratec.android.common.model.NewGameResModel
import com.valratec.android.common.model.RoomRegisterModel
import com.valratec.android.common.utils.LessonTracer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClassStudyNowTempPresenter(context: Context, private val mIClassStudyNowTempPresenter: IClassStudyNowTempPresenter) : ContextPresenter(context) {
    /**
     * Created once per presenter from the shared ApiClient instance and used by both requests.
     */
    private val classroomService: LessonApi = ApiClient.getInstance().create(LessonApi::class.java)

    /**
     * Set from the buildClassRes callback on the IO thread, with a null id stored as an empty
     * string.
     */
    private var curAssignId: String = ""

    /**
     * A null model, an empty archive path and a request failure are all handled the same way: hide
     * the processing view, then call onSpellBegin.
     */
    fun loadFullResList(lessonId: String, systemId: String, babyId: String) {
        LessonTracer.logLessonDownload("getFullResListByFileDolu: lessonId=$lessonId systemId=$systemId babyId=$babyId")
        showProcessingView()
        requestObj(false, classroomService.archiveStaticResource(lessonId, systemId, babyId), { _, lessonResourceListModel ->

            if (lessonResourceListModel == null || lessonResourceListModel.archive_file_path.isNullOrEmpty()) {
                // A model with a null or empty archive_file_path counts as invalid, just like a
                // null model.
                LessonTracer.logDownload("getFullResListByFileDolu: result inValid=$lessonResourceListModel")
                hideProcessingView()
                mIClassStudyNowTempPresenter.onSpellBegin()

            } else {
                // The cover is shown before the model is built, so the view can display it while
                // the slower IO work runs.
                mIClassStudyNowTempPresenter.showCoverUrl(lessonResourceListModel.resource_cover_url)
                // Build the resource model off the main thread, then report it on the main thread
                GlobalScope.launch(Dispatchers.Main) {
                    // This is assigned inside the IO block and read only after withContext
                    // returns, because withContext suspends until that block finishes.
                    var newGameResModel: NewGameResModel? = null
                    withContext(Dispatchers.IO) {
                        newGameResModel = CourseTracker.buildClassRes(lessonResourceListModel) {
                            curAssignId = it ?: ""
                            // If this callback runs before buildClassRes returns, newGameResModel
                            // is still null here, so the logged sizes can be null.
                            LessonTracer.logLessonDownload("getFullResListByFileDolu: totalList=${newGameResModel?.totalList?.size} mCurAssignId=$curAssignId \nnewGameResModel=$newGameResModel ")
                        }

                        newGameResModel?.let {
                            // needDownloadList is overwritten with whatever prepareResources
                            // returns for the full totalList.
                            it.needDownloadList = ResDownloadFilter.prepareResources(getContext(),
                                    it.totalList, true)

                            LessonTracer
                                    .logLessonDownload("getFullResListByFileDolu: 过滤掉本地资源后，还需要下载的size=${newGameResModel?.needDownloadList?.size}")
                        }
                    }

                    // The view is hidden before the branch so that both outcomes clear it on the
                    // main thread.
                    hideProcessingView()

                    if (newGameResModel == null) {
                        LessonTracer.logDownload("getFullResListByFileDolu: newGameResModel is null")
                        mIClassStudyNowTempPresenter.onSpellBegin()
                    } else {
                        // The ids from the server response are copied in last, so they replace any
                        // values the builder set.
                        newGameResModel?.lesson_id = lessonResourceListModel.lesson_id
                        newGameResModel?.system_id = lessonResourceListModel.system_id
                        newGameResModel?.level_id = lessonResourceListModel.level_id

                        LessonTracer.logLessonDownload("getFullResListByFileDolu: 成功获取资源Model=$newGameResModel")

                        // The value cannot be null here, because the null case was checked above
                        // and the variable is only written inside the IO block that has already
                        // finished.
                        mIClassStudyNowTempPresenter.showFullResList(newGameResModel!!)
                    }
                }
            }
        }, {  _, msg ->
            LessonTracer.logDownload("getFullResListByFileDolu: fail=$msg")
            hideProcessingView()
            mIClassStudyNowTempPresenter.onSpellBegin()
        })
    }

    /**
     * A null body is shown as an error with a fixed message, and a failure passes the server
     * message through, which may be null.
     */
    fun loadRoomRegister(lessonId: String, systemId: String, babyId: String) {

        requestObj(true, classroomService.studyNow(lessonId, systemId, babyId), { _, t ->
            if (t != null) {
                mIClassStudyNowTempPresenter.showRoomRegister(t)
            } else {
                mIClassStudyNowTempPresenter.showError("数据为空")
            }
        }, { _, msg->
            mIClassStudyNowTempPresenter.showError(msg)
        })
    }

    /**
     * Implemented by the view. onSpellBegin is the fallback for every unsuccessful outcome of
     * loadFullResList.
     */
    interface IClassStudyNowTempPresenter {
        fun showCoverUrl(coverUrl: String?)
        fun showRoomRegister(model: RoomRegisterModel)
        fun showFullResList(resModel: NewGameResModel)

        fun showError(msg: String?)

        fun onSpellBegin()
    }
}
