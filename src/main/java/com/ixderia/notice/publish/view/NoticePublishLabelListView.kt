/*
 * Shows the publish screen's attachment labels as a horizontal, non-refreshing list and turns a
 * tap on a label into the launch of the matching picker through AppService. Labels arrive only
 * through bindData, because createRequest returns null. The constructor gets the activity-scoped
 * NoticePublishViewModel and registers ActivityResultListener. That listener reads the view model
 * through getViewModel and handles the same request codes used here (995, 981, 1016, 982).
 * Per-type limits are checked against the NoticeDetailMo passed to setDate.
 */
package com.ixderia.notice.publish.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.base.RefreshDataView
import com.lornelio.lib.app.api.ApiApplication
import com.lornelio.malt.api.model.ChooseCaptureDeviceModel
import com.lornelio.malt.api.model.ChooseClipboardListenerModel
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.oss.AliyunOssUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.iprovider.AppService
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.notice.publish.dm.NoticePublishViewModel
import com.ixderia.notice.publish.vm.NoticePublishLabelViewModel
import com.ixderia.notice_api.model.NoticeDetailMo
import com.ixderia.notice_api.model.NoticeLabelMo
import io.reactivex.Flowable

class NoticePublishLabelListView : RefreshDataView<MutableList<NoticeLabelMo>, NoticeLabelMo, BaseViewModel> {

    companion object {
        /**
         * Exposes the private view model to ActivityResultListener; returns null when the view had
         * no activity at construction.
         */
        fun getViewModel(listView: NoticePublishLabelListView): NoticePublishViewModel? {
            return listView.viewModel
        }
    }

    private var appService: AppService? = null
    private var viewModel: NoticePublishViewModel? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // The service is resolved through ARouter by path; if the cast fails, appService stays
        // null and every picker launch below does nothing.
        appService =
            ARouter.getInstance().build("/app/service/main").navigation() as? AppService

        // Without mActivity, no view model is created and no result callback is registered, so
        // picks made from this view never reach the publish model.
        mActivity?.also {
            viewModel = ViewModelProvider(it).get(NoticePublishViewModel::class.java)
            // Completes the single-video path: the cover returned for a lone video is republished
            // as a one-item media result.
            viewModel?.getVideoCoverResult?.observe(it, Observer<MaltMediaMO> { coverMedia ->
                viewModel?.mediaAddResult?.value = listOf(coverMedia)
            })
            it.setOnActivityResultCallback(ActivityResultListener(it, this, context))
        }
    }

    /**
     * This is the source of the attachment counts. It stays null until setDate is called, and
     * until then every count below is 0, so only the per-pick limits apply.
     */
    private var noticeDetail: NoticeDetailMo? = null

    private fun onLabelClick(view: View?, labelViewModel: NoticePublishLabelViewModel?) {
        super.onItemClick(view, labelViewModel)

        val param = labelViewModel?.label
        // A null label or a type not listed here does nothing beyond the super click.
        when (param?.type) {
            "image" -> {
                val count = noticeDetail?.countImages() ?: 0
                if (count >= 20) {
                    ToastUtils.showDeduped(mActivity, "最多只能添加20张图片哦~")
                    return
                }
                // The picker is asked for only the remaining slots: with 12 images already
                // attached, count is 8 (20 - 12). The bucket name depends on whether the app is a
                // debug build.
                val options = "{\"count\":${20 - count},\"bucket\":\"" +
                        AliyunOssUtils.privateBucketFor(ApiApplication.getInstance().isDebug) +
                        "\",\"region\":\"oss-cn-hangzhou\",\"accept\":\"IMAGE\"}"

                val mediaOpts = Bundle()
                mediaOpts.putString("EXTRA_KEY_SELECTOR_SYSTEM_PHOTO", options)
                appService?.openGrowth(mActivity, mediaOpts, 995)
            }
            "video" -> {
                val count = noticeDetail?.countVideos() ?: 0
                if (count >= 5) {
                    ToastUtils.showDeduped(mActivity, "最多只能添加5个视频哦~")
                    return
                }

                // Videos are picked one at a time, up to 5 in total.
                val options = "{\"count\":1,\"bucket\":\"" +
                        AliyunOssUtils.privateBucketFor(ApiApplication.getInstance().isDebug) +
                        "\",\"region\":\"oss-cn-hangzhou\",\"accept\":\"VIDEO\"}"

                val mediaOpts = Bundle()
                // The limit falls back to 600 when there is no service or no configured value.
                val maxDuration = appService?.globalConfig?.noticeVideoDurationLimit ?: 600
                mediaOpts.putInt("video_crop_max_time", maxDuration)
                mediaOpts.putString("EXTRA_KEY_SELECTOR_SYSTEM_PHOTO", options)
                appService?.openGrowth(mActivity, mediaOpts, 995)
            }
            "voice" -> {
                // countFiles counts the voice enclosures, countLinks the file ones.
                val count = noticeDetail?.countFiles() ?: 0
                if (count >= 5) {
                    ToastUtils.showDeduped(mActivity, "最多只能添加5个录音哦~")
                    return
                }
                val mediaOpts = Bundle()
                val bucketModel = ChooseCaptureDeviceModel(
                    AliyunOssUtils.privateBucketFor(ApiApplication.getInstance().isDebug),
                    "",
                    "oss-cn-hangzhou"
                )
                mediaOpts.putSerializable("BUCKET_NAME", bucketModel)
                appService?.openCamera(mActivity, mediaOpts, 981)
            }
            "file" -> {
                val count = noticeDetail?.countLinks() ?: 0
                if (count >= 5) {
                    ToastUtils.showDeduped(mActivity, "最多只能添加5个文件哦~")
                    return
                }
                val mediaOpts = Bundle()
                // The remaining slots are passed as a string; with 3 files already attached, the
                // value is "2".
                mediaOpts.putString("file_count_to_select", (5 - count).toString())
                mediaOpts.putBoolean("only_file_with_url", true)

                appService?.openSettings(mActivity, mediaOpts, 1016)
            }
            "link" -> {
                // Links have no count limit and no check on existing links.
                val options = Bundle()
                options.putSerializable(
                    "MODEL_KEY", ChooseClipboardListenerModel("LINK", "")
                )

                appService?.openAlbum(mActivity, options, 982)
            }
        }
    }

    /**
     * The list is static: pull-to-refresh, load-more and the footer are all off, and createRequest
     * returns null, so nothing is fetched.
     */
    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    /**
     * Both click routes end in onLabelClick; the cast assumes each item is a
     * NoticePublishLabelViewModel.
     */
    override fun onItemClick(v: View?, child: BaseViewModel?) {
        onLabelClick(v, child as NoticePublishLabelViewModel?)
    }

    override fun onClick(v: View?, child: AdapterItem?) {
        onLabelClick(v, child as NoticePublishLabelViewModel?)
    }

    /**
     * Passes the list through toLabelList, which returns it unchanged.
     */
    override fun parseItems(data: MutableList<NoticeLabelMo>?): List<NoticeLabelMo>? {
        return toLabelList(data)
    }

    open protected fun toLabelList(labelList: List<NoticeLabelMo>?): List<NoticeLabelMo>? {
        return labelList
    }

    override fun bindData(data: MutableList<NoticeLabelMo>?) {
        addLabels(data)
    }

    override fun createRequest(): Flowable<CommonResult<MutableList<NoticeLabelMo>>>? {
        return null
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Must be called before a label tap for the limits to count the notice's existing attachments.
     */
    fun setDate(noticeDetailMo: NoticeDetailMo) {
        this.noticeDetail = noticeDetailMo
    }

    /**
     * Wraps each label in its own view model before adding it; a null list adds nothing.
     */
    open protected fun addLabels(data: List<NoticeLabelMo>?) {
        if (data != null) {
            for (label in data) {
                mAdapter.add(NoticePublishLabelViewModel(label), false)
            }
        }
    }
}
