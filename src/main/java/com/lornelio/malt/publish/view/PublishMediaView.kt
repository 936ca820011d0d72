/*
 * Shows a feed's media as a horizontal list of image items and sends picking, previews and menus
 * to two presenters that share its adapter and media list. Inflating the layout also registers an
 * activity-result callback, but results, clicks and long clicks do nothing until bindFeed creates
 * the presenters. After each change the adapter items are rebuilt from the media lists. The latest
 * capture timestamp is then recomputed and sent out as EventBus date-time events, and it can also
 * fill in the feed's record time.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.malt.api.constants.MediumTypeEnum
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.biz.utils.PopupGuide
import com.lornelio.malt.events.PublishDateTimeEvent
import com.lornelio.malt.publish.presenter.MediaPresenter
import com.lornelio.malt.publish.presenter.PublishMediaPresenter
import com.lornelio.malt.ui.vm.ImageViewModelV2
import com.solnorio.android.common.DateUtils2
import com.solnorio.android.common.SpHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishMediaBinding
import org.greenrobot.eventbus.EventBus
import java.util.Date

class PublishMediaView(mContext: Context, attrs: AttributeSet?) : LinearLayout(mContext, attrs), OnClickPresenter<AdapterItem?>, OnLongClickPresenter<AdapterItem?> {

    /**
     * Set in bindFeed; the taken and record times computed below are written into this object.
     */
    private var feedInfo: FeedInfo? = null
    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludePublishMediaBinding? = null
    private var adapter: BaseWrapperRecyclerAdapter<ImageViewModelV2?>? = null
    private var mediaList: ArrayList<MaltMediaMO?>? = null
    private var feedPopup: PopupGuide? = null
    private var coverPopup: PopupGuide? = null
    private var mediaPresenter: PublishMediaPresenter? = null
    private var coverPresenter: MediaPresenter? = null
    private val viewContext: Context = mContext
    /**
     * Latest capture timestamp in milliseconds; -1 means there is none.
     */
    private var latestTakenTime: Long? = -1 //最后拍摄时间
    private var isEditing = false
    private var originalMediaList: List<MaltMediaMO>? = null
    private var pendingTags: Map<String, List<String>> = HashMap()

    init {
        initBinding()
    }

    private fun initBinding() {
        if (!this.isInEditMode) {
            // In the layout editor the activity stays null, so every activity?. call below is
            // skipped. Otherwise the context must be a BaseEnjoyActivity, or this cast throws
            // ClassCastException.
            this.activity = viewContext as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(this.viewContext),
                R.layout.include_publish_media, this, true)
        init()
    }

    fun init() {
        this.initRecyclerView()
        // Forwards the host activity's results to onActivityResult3, so picker results come back
        // to this view rather than to the activity.
        activity?.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                onActivityResult3(requestCode, resultCode, data)
            }

        })
    }

    private fun initRecyclerView() {
        // Horizontal, non-reversed strip of thumbnails; this view handles both click and
        // long-click callbacks.
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.setHasFixedSize(true)
        // Just create an instance of the anonymous adapter.
        adapter = object : BaseWrapperRecyclerAdapter<ImageViewModelV2?>() {}
        binding?.recyclerView?.adapter = adapter
        // event
        adapter?.setOnClickPresenter(this)
        adapter?.setOnLongClickPresenter(this)
    }

    fun bindFeed(feedInfo: FeedInfo, mediaItems: ArrayList<MaltMediaMO?>?, configKey: String?): PublishMediaView {
        this.feedInfo = feedInfo
        this.mediaList = mediaItems
        // Both presenters get the same adapter and the same mediaItems list, so changes made by
        // either are seen by rebuildItems and collectSelectedMedia.
        this.mediaPresenter = PublishMediaPresenter(activity, feedInfo, adapter, mediaItems, configKey)
        this.coverPresenter = MediaPresenter(activity, feedInfo, adapter, mediaItems, configKey)
        this.rebuildItems(false)
        this.mediaPresenter?.refreshCover()
        this.coverPresenter?.updateSelectType()
        // Returns this so calls can be chained with setEditing.
        return this
    }

    fun setEditing(editing: Boolean): PublishMediaView {
        this.isEditing = editing
        return this
    }

    /**
     * Clears the adapter and refills it. With useOriginal, originalMediaList comes first (its
     * imageTime is set to the feed's record time), followed by mediaList entries not already
     * present. Otherwise only mediaList is used. Only the first added item is marked as cover.
     */
    private fun rebuildItems(useOriginal: Boolean) {
        adapter?.clear()
        var imageIndex = 0
        if (useOriginal) {
            originalMediaList?.forEach { media ->
                media.imageTime = feedInfo?.recordTime
                media.mIsCover = imageIndex == 0
                imageIndex++
                adapter?.add(ImageViewModelV2(media), false)
            }
            mediaList?.forEach { media ->
                // 路径或地址相同即视为已存在
                val hasOriginal = originalMediaList?.any {
                    // Two items count as the same when they share a non-empty path or a non-empty
                    // URL. For example, a picked item whose path equals an original's path is
                    // skipped.
                    !it.path.isNullOrEmpty() && it.path == media?.path
                            || !it.getUrl().isNullOrEmpty() && it.getUrl() == media?.getUrl()
                }
                if (hasOriginal != true) {
                    media?.mIsCover = imageIndex == 0
                    imageIndex++
                    adapter?.add(ImageViewModelV2(media), false)
                }
            }
        } else {
            mediaList?.forEachIndexed { index, media ->
                media?.mIsCover = index == 0
                adapter?.add(ImageViewModelV2(media), false)
            }
        }
        // A null isVideoType takes the else branch. Non-video feeds show the date-time picker only
        // with more than one adapter entry, counted after refreshAddButton runs; otherwise one
        // entry is enough.
        if (feedInfo?.isVideoType == false) {
            coverPresenter?.refreshAddButton()
            if ((adapter?.list?.size ?: 0) > 1) {
                EventBus.getDefault().post(PublishDateTimeEvent.show())
            }
        } else {
            if ((adapter?.list?.size ?: 0) > 0) {
                EventBus.getDefault().post(PublishDateTimeEvent.show())
            }
        }
        adapter?.notifyDataSetChanged()
        coverPresenter?.updateSelectType()
    }

    private fun dismissFeedPopup() {
        feedPopup?.dismiss()
    }

    private fun dismissCoverTip() {
        coverPopup?.dismiss()
        // Stores the flag under the same key each time it is dismissed, including when no popup
        // was shown.
        SpHelper.put("feed_cover_popup_tip", true);
    }


    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult3(requestCode: Int, resultCode: Int, data: Intent?) {
        // The first matching branch wins. Branches 188 and 988 rebuild with the original list
        // merged in, 705 and 706 rebuild from mediaList only, and 805 rebuilds nothing. Only 705
        // and 706 require RESULT_OK; the others pass resultCode on to the presenter.
        when {
            // take photo
            requestCode == 188 && data != null -> coverPresenter?.onImagesPicked(resultCode, data) { refreshAdapter(true) }
            // Picked with media gallery
            data != null && requestCode == 705 && resultCode == Activity.RESULT_OK -> mediaPresenter?.onMediaPicked(data, originalMediaList) { refreshAdapter(false) }
            data != null && requestCode == 805 -> mediaPresenter?.onActivityResult(resultCode, data)
            data != null && requestCode == 706 && resultCode == Activity.RESULT_OK -> mediaPresenter?.onFeedPicked(data) { refreshAdapter(false) }
            data != null && requestCode == 988 -> coverPresenter?.onVideoPicked(resultCode, data) { refreshAdapter(true) }
        }
    }

    /**
     * Rebuilds the items first and then derives the taken time from mediaList, not from the
     * adapter.
     */
    private fun refreshAdapter(useOriginal: Boolean) {
        rebuildItems(useOriginal)
        loadMediaList(mediaList)
    }

    /**
     * 根据媒体列表更新最近拍摄时间
     *
     * @param list 媒体列表
     */
    private fun loadMediaList(list: List<MaltMediaMO?>?) {
        // For a null or empty list the taken time and events stay unchanged.
        if (list == null || CommonUtils.isListEmpty(list)) {
            return
        }

        // Previous taken time, or -1 if the feed had none, used below to detect a change.
        var fromDateTimestamp: Long = -1
        if (feedInfo?.takenTime != null) {
            fromDateTimestamp = feedInfo?.takenTime!!.time
        }
        var latest: Long? = -1L
        for (media in list) {
            // Keeps the maximum positive timestamp, since null and non-positive values never win.
            // For example, timestamps 1000, 3000 and 2000 leave latest at 3000 and set takenTime
            // to Date(3000).
            if ((media?.timestampMillis ?: 0L) > (latest ?: 0L).coerceAtLeast(0L)) {
                latest = media?.timestampMillis
                latestTakenTime = latest
                feedInfo?.takenTime = Date(latestTakenTime ?: 0L)
            }
        }

        // If every timestamp is non-positive, latest stays -1. In that case updateRecordTime hides
        // the picker, but only when the feed previously had a taken time.
        if (fromDateTimestamp != latest) { // taken时间变化了执行updateRecordTime
            updateRecordTime(latest)
        }
    }

    // 更新拍摄时间
    private fun updateRecordTime(fromDateTimestamp: Long?) {
        // 判断是否可以修改时间
        if (fromDateTimestamp == -1L) {
            // A value of -1 hides the date-time picker; any other value, null included, shows it.
            EventBus.getDefault().post(PublishDateTimeEvent.hide());
        } else {
            EventBus.getDefault().post(PublishDateTimeEvent.show());
        }
        // 未修改过时间且没有 feedId 时，设置记录时间为拍摄时间
        if (feedInfo?.hasModifyRecordTime != false || feedInfo?.hasFeedId() != false || (fromDateTimestamp ?: 0L) <= 0) {
            // The record time is copied only when the user hasn't changed it, the feed has no
            // feedId yet and the timestamp is positive. For example, 3000 becomes Date(3000), and
            // the update event carries it formatted as yyyy-MM-dd.
            return
        }

        feedInfo?.recordTime = Date(fromDateTimestamp ?: 0L)
        EventBus.getDefault().post(PublishDateTimeEvent.update(DateUtils2.formatWithPattern(feedInfo?.recordTime, "yyyy-MM-dd")));
    }

    /**
     * Runs after a media menu action and recomputes the taken time from what is still in the
     * adapter.
     */
    private fun recomputeTakenTime() {
        if (adapter?.list == null) {
            return
        }

        // The list is treated as empty when it holds only the add button, or two entries with the
        // add button second and a non-removable first. This is parsed as A || (B && C && D),
        // because && binds tighter than ||.
        if (adapter!!.list.size == 1 && MediaPresenter.isAddButton(adapter!!.list[0])
                || adapter!!.list.size == 2 && MediaPresenter.isAddButton(adapter!!.list[1])
                && !MediaPresenter.isRemovableMedia(adapter!!.list[0])) {
            latestTakenTime = -1L
            feedInfo?.takenTime = null
            updateRecordTime(-1)
        } else {
            val curr = latestTakenTime ?: 0L
            latestTakenTime = -1L

            for (v in adapter!!.list) {
                // Elvis binds tighter than <=, so a missing timestamp counts as 0. Only removable
                // items with a timestamp above the running positive maximum are counted.
                if (!MediaPresenter.isRemovableMedia(v) || v?.media?.timestampMillis ?: 0L <= (latestTakenTime ?: 0L).coerceAtLeast(0L)) {
                    continue
                }

                latestTakenTime = v?.media?.timestampMillis
                feedInfo?.takenTime = Date(latestTakenTime ?: 0L)
            }

            // An event is sent only when the scan result differs from the value before the scan.
            if (latestTakenTime == null || curr != latestTakenTime) {
                updateRecordTime(latestTakenTime)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onItemClick(view: View?, v: ImageViewModelV2?) {
        // The add button hides the keyboard and opens the add menu. A video opens a menu whose
        // callback refreshes the add button, the select type and the taken time. Any other item is
        // previewed.
        if (MediaPresenter.isAddButton(v)) {
            activity?.hideSoftInput()
            coverPresenter?.showAddMenu(v)
        } else {
            // 视频点击
            if (MediumTypeEnum.VIDEO.code.equals(v?.media?.type, ignoreCase = true)) {
                mediaPresenter?.showMenu(v, originalMediaList, Runnable {
                    coverPresenter?.refreshAddButton()
                    coverPresenter?.updateSelectType()
                    recomputeTakenTime()
                })
            } else {
                mediaPresenter?.previewMedia(v)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onItemLongClick(view: View?, v: ImageViewModelV2?): Boolean {
        // On video feeds, and for the add button, a long press only dismisses the cover tip. The
        // event is still consumed by returning true.
        if (feedInfo?.isVideoType == true || MediaPresenter.isAddButton(v)) {
            dismissCoverTip()
            return true
        }
        // indexOf gives -1 when the item isn't found; 0 is used only when the adapter or its list
        // is null.
        val position = adapter?.list?.indexOf(v) ?: 0
        coverPresenter?.showMediaMenu(v, position, originalMediaList, Runnable {
            coverPresenter?.refreshAddButton()
            coverPresenter?.updateSelectType()
            recomputeTakenTime()
        })
        // Stores the flag only if a feed popup exists.
        if (feedPopup != null) {
            dismissFeedPopup()
            SpHelper.put("feed_popup_tip", true)
        }
        return true
    }

    fun hasValidMedia(): Boolean {
        // Only an empty list fails here, with a toast. A null mediaList passes.
        if (mediaList?.size == 0) {
            ToastUtils.showDeduped(activity, "请选择要发布的图片视频")
            return false
        }
        return true
    }

    fun collectSelectedMedia() {
        // Replaces the feed's media list with a new list, so earlier contents are dropped before
        // the removable items are added.
        feedInfo?.mediaList = ArrayList()
        adapter?.list?.forEach { v ->
            if (MediaPresenter.isRemovableMedia(v)) {
                v?.media?.feedId = feedInfo?.feedId
                //default status
                v?.media?.status = 1
                // Appends a publish marker with the file-exists flag and the current time in
                // milliseconds to the item's trace string.
                v?.media?.mExistsTrace += ", publish_${v?.media?.isLocalFileExists}:${System.currentTimeMillis()}"
                feedInfo?.mediaList?.add(v?.media)
            }
        }
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        // Both overrides cast the generic item to ImageViewModelV2; any other item type throws
        // ClassCastException.
        return onItemClick(view, item as ImageViewModelV2?)
    }

    override fun onLongClick(view: View?, item: AdapterItem?): Boolean {
        return onItemLongClick(view, item as ImageViewModelV2?)
    }
}
