/*
 * Sends the results of pickers and recorders launched from the notice label bar into the shared
 * publish view model. Each OK result is matched by its request code and turned into an enclosure
 * model. That model is pushed into a LiveData of the view model, which comes from
 * NoticePublishLabelListView.getViewModel; results that are not RESULT_OK are dropped. A lone
 * selected video goes to cover extraction instead. A single file flagged isLocationMissing is
 * uploaded first, and the upload callbacks post progress, a stop signal and the final file list.
 */
package com.ixderia.notice.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.filemanager.bean.FileBean
import com.lornelio.malt.upload.b.OssConfig
import com.lornelio.malt.upload.b.UploadInfo
import com.lornelio.malt.upload.c.UploadTask
import com.lornelio.malt.web.CopyUrlModel
import com.lornelio.malt.web.UpdataMusicModel
import com.solnorio.android.ui.BaseEnjoyActivity
import com.ixderia.publish_api.model.EnclosureFileModel
import com.ixderia.publish_api.model.EnclosureLinkModel
import com.ixderia.publish_api.model.EnclosureVoiceModel
import java.io.File

/**
 * NoticePublishLabelListView's constructor registers this as the activity's result callback, so
 * the view model read here is the one that view created; each view model write is skipped when
 * that view model is null.
 */
internal class ActivityResultListener constructor(
        private val activity: BaseEnjoyActivity,
        private val view: NoticePublishLabelListView,
        private val context: Context
) : BaseEnjoyActivity.ActivityResultCallback {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when(requestCode) {
            // This is the request code used for both image and video picks. A list of exactly one
            // video goes to getVideoCover, and the list view rewraps that result as a one-item
            // mediaAddResult. Any other list, including a missing or null one, is assigned
            // directly, so observers may receive null.
            995 -> {
                val resList: List<MaltMediaMO>? = data?.getSerializableExtra("extra_result_media") as? List<MaltMediaMO>
                if (resList == null || resList.size != 1 || !resList[0].isVideo) {
                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                    viewModel?.mediaAddResult?.value = resList
                } else {
                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                    viewModel?.getVideoCover(resList[0])
                }
            }
            981 -> {
                //录音
                val viewModel = NoticePublishLabelListView.getViewModel(view)
                viewModel?.voiceAddResult?.value = EnclosureVoiceModel(data?.getSerializableExtra("LOCAL_AUDIO_KEY") as? UpdataMusicModel)
            }
            // As with the voice result, the link model is built even when the extra is missing, so
            // it then wraps null.
            982 -> {
                val viewModel = NoticePublishLabelListView.getViewModel(view)
                val linkModel = data?.getSerializableExtra("MODEL_KEY") as? CopyUrlModel
                viewModel?.linkAddResult?.value = EnclosureLinkModel(linkModel)
            }
            // This is the file picker result: each bean becomes an EnclosureFileModel that copies
            // its name, path, size and url.
            1016 -> {
                val result = data?.getSerializableExtra("fileList") as? List<FileBean>
                val fileModelList: MutableList<EnclosureFileModel> = ArrayList()
                result?.apply {
                    for (bean in this) {
                        // A single bean with an empty path aborts the whole result with a toast,
                        // so none of the chosen files are added, even valid ones that came before
                        // it.
                        if (TextUtils.isEmpty(bean?.path)) {
                            activity.showToast("选择文件错误")
                            return
                        }
                        fileModelList.add(EnclosureFileModel().apply { title = bean.name; path = bean.path; size = bean.size; url = bean.url })
                    }
                }
                // applyOnly is non-null only when exactly one file was chosen and it is flagged
                // isLocationMissing. In that case the file is uploaded; every other case falls
                // through to the elvis branch below.
                val applyOnly = activity.takeIf {
                    fileModelList.size == 1 && fileModelList[0].isLocationMissing
                }?.apply {
                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                    // Progress starts at 0 through setValue on the main thread, while the
                    // callbacks below use postValue so they can be called from any thread.
                    viewModel?.uploadingStartResult?.value = 0
                    UploadTask(this@ActivityResultListener.context)
                            .setOssConfig(OssConfig("im-content"))
                            .setFiles(fileModelList.map { File(it.path) })
                            .setListener(object : UploadTask.UploadListener {
                                override fun onProgress(percent: Int) {
                                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                                    viewModel?.uploadingStartResult?.postValue(percent)
                                }

                                override fun onFileFailed(file: File?, e: String?) {
                                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                                    viewModel?.uploadingStopResult?.postValue(true)
                                }

                                override fun onFileUploaded(uploadedFile: File?, uploadInfo: UploadInfo?) {
                                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                                    viewModel?.uploadingStopResult?.postValue(true)

                                    // Matches the uploaded file back to its model by path, then
                                    // stores the bucket, object key and url from the upload info.
                                    fileModelList.firstOrNull {
                                        it.path == uploadedFile?.path
                                    }?.apply {
                                        this.bucketName = uploadInfo?.bucket
                                        this.objectKey = uploadInfo?.objectKey
                                        this.url = uploadInfo?.url
                                    }
                                }

                                override fun onFinished() {
                                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                                    viewModel?.uploadingStopResult?.postValue(true)
                                    // Only models that received both a bucket name and an object
                                    // key are published, so a failed upload yields an empty list
                                    // rather than a file that was never uploaded.
                                    viewModel?.fileAddResult?.postValue(fileModelList.filter {
                                        (!it.bucketName.isNullOrEmpty() && !it.objectKey.isNullOrEmpty())
                                    } as MutableList<EnclosureFileModel>?)
                                }
                            }).execute()
                }
                // When there is no upload, files flagged isLocationMissing are dropped; for
                // example, three files with one flagged publish a list of two.
                applyOnly ?: let {
                    val viewModel = NoticePublishLabelListView.getViewModel(view)
                    viewModel?.fileAddResult?.value = fileModelList.filter {
                        !it.isLocationMissing
                    } as MutableList<EnclosureFileModel>?
                }
            }
        }
    }
}
