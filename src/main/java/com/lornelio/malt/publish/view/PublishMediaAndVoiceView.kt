/*
 * Runs the publish screen's horizontal media strip and its voice view inside a LinearLayout.
 * Construction inflates the layout, builds the adapter and registers with the host activity's
 * result callback, and bindFeed must run next to create the two presenters and fill the rows.
 * Picker results arrive through onActivityResult2 and go to a presenter. The presenter's
 * completion lambda rebuilds the rows with populateList and recomputes the feed's taken time,
 * while tap and long-press menus rescan the rows through recalcTakenTime. Date changes are
 * announced as EventBus PublishDateTimeEvent posts, and collectMedia finally copies the voice clip
 * and removable rows into feedInfo.mediaList.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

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
import com.solnorio.android.common.DensityUtils
import com.solnorio.android.common.SpHelper
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.ixderia.publish.R
import com.ixderia.publish.databinding.IncludePublishMediaAndVoiceBinding

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class PublishMediaAndVoiceView(private val context: Context, attr: AttributeSet?) : LinearLayout(context, attr), OnClickPresenter<AdapterItem>, OnLongClickPresenter<AdapterItem> {
    private var feedInfo: FeedInfo? = null
    private var activity: BaseEnjoyActivity? = null
    private var binding: IncludePublishMediaAndVoiceBinding? = null
    var mAdapter: BaseWrapperRecyclerAdapter<ImageViewModelV2>? = null
    /**
     * Non-tape media of the feed as filtered by bindFeed; the same list reference is handed to
     * both presenters.
     */
    private var mediaList: ArrayList<MaltMediaMO?>? = null
    private var pickedMedia: List<MaltMediaMO>? = null
    private var orderTip: PopupGuide? = null
    private var coverTip: PopupGuide? = null
    private var mediaPresenter: PublishMediaPresenter? = null
    private var listPresenter: MediaPresenter? = null

    private val exposureMap: MutableMap<String, List<String>> = HashMap()
    /**
     * Millis of the newest media timestamp found so far; -1 means none, and recalcTakenTime resets
     * it to -1 before each rescan.
     */
    private var latestTakenMillis: Long? = -1L

    /**
     * The view is its own adapter's click and long-click presenter, casting each AdapterItem to
     * ImageViewModelV2 before dispatching.
     */
    override fun onClick(view: View?, data: AdapterItem?) {
        this.onItemClick(view, data as ImageViewModelV2?)
    }

    override fun onLongClick(view: View?, data: AdapterItem?): Boolean {
        return this.onItemLongClick(view, data as ImageViewModelV2?)
    }

    init {
        this.initBinding()
    }

    private fun initBinding() {
        // The cast requires the hosting context to be a BaseEnjoyActivity; in the layout editor it
        // is skipped and activity stays null.
        if (!this.isInEditMode) {
            this.activity = this.context as BaseEnjoyActivity
        }
        // Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
        this.binding = DataBindingUtil.inflate<IncludePublishMediaAndVoiceBinding>(LayoutInflater.from(this.context), R.layout.include_publish_media_and_voice, this as ViewGroup, true)
        this.registerActivityResult()
    }

    fun registerActivityResult() {
        this.initList()
        // With a null activity no result callback is registered, so picker results never reach
        // onActivityResult2.
        if (this.activity != null) {
            this.activity!!.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    this@PublishMediaAndVoiceView.onActivityResult2(requestCode, resultCode, data)
                }
            })
        }
    }

    private fun initList() {
        this.binding?.recyclerView?.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)
        this.binding?.recyclerView?.setHasFixedSize(true)
        this.mAdapter = object : BaseWrapperRecyclerAdapter<ImageViewModelV2>() {
        }
        this.binding?.recyclerView?.adapter = this.mAdapter
        this.mAdapter?.setOnClickPresenter(this)
        this.mAdapter?.setOnLongClickPresenter(this)
    }

    fun bindFeed(feedInfo: FeedInfo?, mediaList: ArrayList<MaltMediaMO?>?, contentText: String?): PublishMediaAndVoiceView {
        this.feedInfo = feedInfo
        // Tape entries are kept out of the strip here; the first tape found in the unfiltered list
        // goes to the voice view instead.
        this.mediaList = this.filterMedia(mediaList)
        mediaPresenter = PublishMediaPresenter(this.activity, this.feedInfo, this.mAdapter, this.mediaList, contentText)
        listPresenter = MediaPresenter(this.activity, this.feedInfo, this.mAdapter, this.mediaList, contentText)
        listPresenter?.setCallback(object : MediaPresenter.OnMenuSelectListener {
            override fun onMenuItemSelected(menuId: Int) {
                // Only menu id 3 is acted on here, by starting a recording in the voice view.
                if (menuId == 3) {
                    (binding?.publishVoiceView as? PublishVoiceView)?.onRecord()
                }
            }
        })
        // Fills rows from mediaList alone before refreshCover and updateSelectType run, so both
        // run after the rows exist.
        populateList(false)
        mediaPresenter?.refreshCover()
        listPresenter?.updateSelectType()

        (this.binding?.publishVoiceView as? PublishVoiceView)?.setData(mediaList?.firstOrNull { it != null && it.isTape() })
        return this
    }

    /**
     * Returns a new list, empty for null input, keeping non-null entries that aren't tapes; e.g.
     * [image, null, tape, video] becomes [image, video].
     */
    private fun filterMedia(mediaList: ArrayList<MaltMediaMO?>?): ArrayList<MaltMediaMO?> {
        val list = ArrayList<MaltMediaMO?>()
        mediaList?.let {
            list.addAll(it.filter { it != null && !it.isTape() })
        }
        return list
    }

    fun showTips(view: View?) {
        // The sort tip needs a non-video feed with more than two adapter rows and its preference
        // flag unset; the cover tip needs a video feed with at least one row and its own flag
        // unset.
        if (!SpHelper.getBoolean("feed_popup_tip", false) && this.feedInfo != null && !this.feedInfo!!.isVideoType && (this.mAdapter?.list?.size ?: 0) > 2) {
            this.showSortTip(view)
        }
        if (!SpHelper.getBoolean("feed_cover_popup_tip", false) && this.feedInfo != null && this.feedInfo!!.isVideoType && (this.mAdapter?.list?.size ?: 0) > 0) {
            this.showCoverTip(view)
        }
    }

    /**
     * Rebuilds every row from scratch. With showMediaCount true, pickedMedia rows come first,
     * stamped with the feed's recordTime, then the mediaList entries that don't match a picked
     * item by non-empty path or url. The shared counter i makes only the first added row the
     * cover. E.g. picked [A] and mediaList [A2, B], where A2 has A's path, give rows A (cover) and
     * B.
     */
    private fun populateList(showMediaCount: Boolean) {
        mAdapter?.clear()
        if (showMediaCount) {
            var i = 0
            pickedMedia?.forEach { it ->
                it.imageTime = feedInfo?.recordTime
                it.mIsCover = i == 0
                i++
                mAdapter?.add(ImageViewModelV2(it), false)
            }
            mediaList?.forEach {
                // skip media that is already in pickedMedia (same path or same url)
                var find = false
                if (pickedMedia != null) {
                    find = pickedMedia!!.any { item ->
                        (!TextUtils.isEmpty(item.path) && item.path == it?.path || !TextUtils.isEmpty(item.url) && item.url == it?.url)
                    }
                }
                if (!find) {
                    it?.mIsCover = (i == 0)
                    i++
                    mAdapter?.add(ImageViewModelV2(it), false)
                }
            }
        } else {
            var i = 0
            mediaList?.forEach {
                it?.mIsCover = (i == 0)
                i++
                mAdapter?.add(ImageViewModelV2(it), false)
            }
        }
        var count = 0
        // Non-video feeds refresh the add button first and need more than one row before the date
        // row is shown; other feeds need just one row.
        if (feedInfo != null && !feedInfo!!.isVideoType) {
            listPresenter?.refreshAddButton()
            count = (mAdapter?.list?.size ?: 0)
            if (count > 1) {
                EventBus.getDefault().post(PublishDateTimeEvent.show())
            }
        } else {
            count = (mAdapter?.list?.size ?: 0)
            if (count > 0) {
                EventBus.getDefault().post(PublishDateTimeEvent.show())
            }
        }
        // One full notify refreshes the strip after the bulk rebuild.
        mAdapter?.notifyDataSetChanged()
        listPresenter?.updateSelectType()
    }

    private fun showSortTip(view: View?) {
        // Deferred with view.post; the popup is skipped if the activity is already finishing.
        view?.post {
            val tipView = LayoutInflater.from(activity).inflate(R.layout.feed_popup_tip_layout, null)
            val tvTips = tipView.findViewById<TextView>(R.id.tv_tips)
            tvTips.text = "长按排序"
            orderTip = PopupGuide.Builder(activity, tipView).build()
            activity?.let {
                if (!it.isFinishing) {
                    orderTip?.show(view, DensityUtils.dp2px(it, 122f), -DensityUtils.dp2px(it, 21f))
                }
            }
        }
    }

    private fun showCoverTip(view: View?) {
        view?.post {
            val tipView = LayoutInflater.from(activity).inflate(R.layout.feed_popup_tip_layout, null)
            val tvTips = tipView.findViewById<TextView>(R.id.tv_tips)
            tvTips.text = "封面好看才有更多人看哦~"
            coverTip = PopupGuide.Builder(activity, tipView).build()
            activity?.let {
                if (!it.isFinishing) {
                    coverTip?.show(view, DensityUtils.dp2px(it, 24f), -DensityUtils.dp2px(it, 21f))
                }
            }
        }
    }

    /**
     * Only dismisses the popup; the seen flag is stored by onItemLongClick.
     */
    private fun dismissOrderTip() {
        orderTip?.dismiss()
    }

    private fun dismissCoverTip() {
        coverTip?.dismiss()
        // Storing the flag keeps showTips from showing the cover tip again.
        SpHelper.put("feed_cover_popup_tip", true)
    }

    /**
     * Routes picker results by request code. Every branch needs non-null data. The 705 and 706
     * branches also need RESULT_OK, while 188, 805 and 988 pass resultCode on to a presenter. The
     * completion lambdas rebuild the rows, passing true only on the 188 and 988 paths that merge
     * pickedMedia, and then recompute the taken time.
     */
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 188 && data != null) {
            listPresenter?.onImagesPicked(resultCode, data) {
                populateList(true)
                updateTakenTime(mediaList)
            }
        } else if (data != null && requestCode == 705 && resultCode == Activity.RESULT_OK) {
            mediaPresenter?.onMediaPicked(data, pickedMedia) {
                populateList(false)
                updateTakenTime(mediaList)
            }
        } else if (data != null && requestCode == 805) {
            // No rebuild or time update follows this code; the presenter handles the result alone.
            mediaPresenter?.onActivityResult(resultCode, data)
        } else if (data != null && requestCode == 706 && resultCode == Activity.RESULT_OK) {
            mediaPresenter?.onFeedPicked(data) {
                populateList(false)
                updateTakenTime(mediaList)
            }
        } else if (data != null && requestCode == 988) {
            listPresenter?.onVideoPicked(resultCode, data) {
                populateList(true)
                updateTakenTime(mediaList)
            }
        }
    }

    /**
     * Scans for the largest positive timestampMillis, writing it to latestTakenMillis and
     * feedInfo.takenTime as it goes, then refreshes the record time if it differs from the
     * takenTime held before the scan. E.g. timestamps [0, 500, 300] with no prior takenTime: 0 is
     * not above 0, 500 wins and 300 loses; -1 differs from 500, so updateRecordTime(500) runs.
     * Null entries count as 0.
     */
    private fun updateTakenTime(medias: List<MaltMediaMO?>?) {
        if (medias == null || CommonUtils.isListEmpty(medias)) {
            return
        }
        // Snapshot taken before the loop, because the loop overwrites takenTime.
        val lastCreateTime = if (feedInfo?.takenTime != null) feedInfo?.takenTime?.time else -1L
        var latestCreateTime: Long? = -1L
        medias.forEach {
            if ((it?.timestampMillis ?: 0L) > (latestCreateTime ?: 0L).coerceAtLeast(0L)) {
                latestCreateTime = it?.timestampMillis
                latestTakenMillis = latestCreateTime
                feedInfo?.takenTime = Date(latestTakenMillis ?: 0L)
            }
        }
        if (lastCreateTime != latestCreateTime) {
            updateRecordTime(latestCreateTime)
        }
    }

    /**
     * Posts show for any value except -1 (null included) and hide for -1. The record time is
     * overwritten only when the feed has no id, its record time hasn't been modified, and the time
     * is positive; the new date is then posted formatted as yyyy-MM-dd.
     */
    private fun updateRecordTime(latestCreateTime: Long?) {
        if (latestCreateTime == null || latestCreateTime != -1L) {
            EventBus.getDefault().post(PublishDateTimeEvent.show())
        } else EventBus.getDefault().post(PublishDateTimeEvent.hide())
        if (feedInfo != null && !feedInfo!!.hasModifyRecordTime && feedInfo != null && !feedInfo!!.hasFeedId() && (latestCreateTime ?: 0L) > 0L) {
            feedInfo?.recordTime = Date(latestCreateTime ?: 0L)
            EventBus.getDefault().post(PublishDateTimeEvent.update(DateUtils2.formatWithPattern(feedInfo?.recordTime, "yyyy-MM-dd")))
        }
    }

    /**
     * Runs after a presenter menu changes rows. Because && binds tighter than ||, the first branch
     * takes a lone add-button row, or two rows where the second is the add button and the first
     * isn't removable media. That branch clears takenTime and posts hide. Otherwise it rescans the
     * removable rows for the newest timestamp and refreshes the record time only when the result
     * is null or changed.
     */
    private fun recalcTakenTime() {
        val items = mAdapter?.list ?: return
        if (items.size == 1 && MediaPresenter.isAddButton(items[0])
            || items.size == 2 && MediaPresenter.isAddButton(items[1])
            && !MediaPresenter.isRemovableMedia(items[0])) {
            latestTakenMillis = -1
            feedInfo?.takenTime = null
            updateRecordTime(-1L)
        } else {
            // Keeps the previous newest time for the comparison after the reset below.
            val lastTimestamp = latestTakenMillis ?: 0
            latestTakenMillis = -1
            items.forEach {
                if (MediaPresenter.isRemovableMedia(it)) {
                    val createTime = it?.media?.timestampMillis ?: 0
                    if (createTime > (latestTakenMillis ?: 0L).coerceAtLeast(0L)) {
                        latestTakenMillis = it?.media?.timestampMillis
                        feedInfo?.takenTime = Date(latestTakenMillis ?: 0)
                    }
                }
            }
            if (latestTakenMillis == null || lastTimestamp != latestTakenMillis) {
                updateRecordTime(latestTakenMillis)
            }
        }
    }

    /**
     * The add button opens the add menu, passing whether the voice view is hidden. Other rows open
     * a preview, except video rows, which open a menu whose callback refreshes the add button,
     * select type and taken time.
     */
    fun onItemClick(view: View?, item: ImageViewModelV2?) {
        if (MediaPresenter.isAddButton(item)) {
            activity?.hideSoftInput()
            listPresenter?.showAddMenuWithVoice(item,
                    binding?.publishVoiceView?.visibility == View.GONE)
        } else {
            // The type match ignores case; a null type does not equal the video code, so the row
            // goes to preview.
            if (!MediumTypeEnum.VIDEO.code.equals(item?.media?.type, true)) {
                mediaPresenter?.previewMedia(item)
            } else {
                mediaPresenter?.showMenu(item, pickedMedia) {
                    listPresenter?.refreshAddButton()
                    listPresenter?.updateSelectType()
                    recalcTakenTime()
                }
            }
        }
    }

    /**
     * Video feeds and the add button get no menu; the long press only dismisses the cover tip and
     * marks it seen. Other rows open the media menu at the row's adapter index, which falls back
     * to 0 only when the adapter or its list is null.
     */
    fun onItemLongClick(view: View?, item: ImageViewModelV2?): Boolean {
        if (feedInfo?.isVideoType == true || MediaPresenter.isAddButton(item)) {
            dismissCoverTip()
            return true
        }
        listPresenter?.showMediaMenu(item, mAdapter?.list?.indexOf(item) ?: 0,
                pickedMedia) {
            listPresenter?.refreshAddButton()
            listPresenter?.updateSelectType()
            recalcTakenTime()
        }

        // A long press on a media row while the sort tip exists dismisses it and stores the flag
        // that stops showTips from showing it again.
        if (orderTip != null) {
            dismissOrderTip()
            SpHelper.put("feed_popup_tip", true)
        }
        return true
    }

    /**
     * Fails only when mediaList exists but is empty and the voice view holds no clip; mediaList is
     * null only before bindFeed, and then the check passes.
     */
    fun validateMedia(): Boolean {
        if (mediaList != null && mediaList!!.size == 0) {
            val voice = (binding?.publishVoiceView as? PublishVoiceView)?.mMaltMediaMO
            if (voice == null) {
                ToastUtils.showDeduped(activity, "请选择要发布的图片/视频/录音")
                return false
            }
        }
        return true
    }

    /**
     * Rebuilds feedInfo.mediaList from scratch: the voice clip first if present, then each
     * removable row's media. Each one is stamped with the feed id and status 1, and the rows also
     * append local-file existence and the current time to their trace.
     */
    fun collectMedia() {
        feedInfo?.mediaList = ArrayList()
        (binding?.publishVoiceView as? PublishVoiceView)?.mMaltMediaMO?.let {
            it.feedId = feedInfo?.feedId
            it.status = 1
            feedInfo?.mediaList?.add(it)
        }
        mAdapter?.list?.forEach {
            if (MediaPresenter.isRemovableMedia(it)) {
                it?.media?.feedId = feedInfo?.feedId
                it?.media?.status = 1
                it?.media?.mExistsTrace = it?.media?.mExistsTrace + ", publish_" + it?.media?.isLocalFileExists() + ":" + System.currentTimeMillis()
                feedInfo?.mediaList?.add(it?.media)
            }
        }
    }

    /**
     * A single media decides the type by itself: video, else tape, else image. More than one gives
     * IMAGE only if all are images, otherwise AUDIO_IMAGE, and none or a null feed gives IMAGE. It
     * reads feedInfo.mediaList, which collectMedia rebuilds.
     */
    fun getTypeByMediaList(): String {
        feedInfo?.let { feedInfo ->
            if (feedInfo.mediaList?.size == 1) {
                val mediaMO = feedInfo.mediaList[0]
                return if (mediaMO != null && mediaMO.isVideo()) MediumTypeEnum.VIDEO.code
                    else if (mediaMO != null && mediaMO.isTape()) MediumTypeEnum.AUDIO.code
                    else MediumTypeEnum.IMAGE.code
            }
        }

        if ((feedInfo?.mediaList?.size ?: 0) > 1) {
            if (feedInfo?.mediaList?.all { it.isImage() } == true) {
                return MediumTypeEnum.IMAGE.code
            }

            return MediumTypeEnum.AUDIO_IMAGE.code
        }

        return MediumTypeEnum.IMAGE.code
    }
}
