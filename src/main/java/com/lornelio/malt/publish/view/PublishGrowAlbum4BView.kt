/*
 * Shows a grow-album row for a feed being published and keeps its label and the feed's per-media
 * baby links in step with the server and a picker screen. The host calls bind or bindWithLoader to
 * hand over the image adapter, presenter, feed and grade. That call either asks the loader for an
 * existing album or queries the grade's baby albums to decide visibility, and in both cases it
 * also queries albums by record time, whose result goes to loadFeedAlbums to attach babies to each
 * media before the label is refreshed. Tapping the row copies adapter media into the feed and
 * opens PublishGrowAlbum4BAct, and the activity result writes the returned media back into the
 * adapter. buildGrowthAlbumAdds later turns the baby links into growthAlbumAdds, and resetBabies
 * clears them.
 */
package com.lornelio.malt.publish.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter
import com.lornelio.malt.R
import com.lornelio.malt.api.model.BabyAlbumListMO
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedAlbumMO
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.GradeMO
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.PublishAlbumBabyMO
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.api.service.MaltApiService2
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.databinding.IncludePublishGrowAlbumBBinding
import com.lornelio.malt.publish.PublishGrowAlbum4BAct
import com.lornelio.malt.publish.presenter.GrowAlbumPresenter
import com.lornelio.malt.publish.presenter.PublishMediaPresenter
import com.lornelio.malt.ui.vm.ImageViewModelV2
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.utils.RepeatGuard
import java.io.Serializable

/**
 * Outside edit mode the context must be a BaseEnjoyActivity, because initViews casts it and every
 * request, toast, finish and result callback goes through that activity.
 */
class PublishGrowAlbum4BView(private var context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * The inflated layout is attached to this view; the children are found with findViewById on
     * this view.
     */
    private var binding: IncludePublishGrowAlbumBBinding? = null
    private var adapter: BaseWrapperRecyclerAdapter<ImageViewModelV2>? = null
    private var callback: PublishMediaPresenter? = null
    /**
     * Starts true and turns false only once the loader reports an existing album; after that a tap
     * only shows a toast.
     */
    private var editable = false
    private var feedInfo: FeedInfo? = null
    private var activity: BaseEnjoyActivity? = null
    private var grade: GradeMO? = null
    /**
     * True whenever the label reports album membership, either from a counted baby set or from
     * applyAlbumLabel.
     */
    private var joined = false

    /**
     * Null when bound through bind. When it is non-null and enabled, the label comes from the
     * loader, updateAlbumLabel and resetBabies return early, and buildGrowthAlbumAdds adds every
     * visible baby.
     */
    private var loader: GrowAlbumPresenter? = null

    /**
     * initViews must run before initListeners: the listener looks up ll_root in the inflated
     * layout, and the result callback is registered through activity, which initViews sets.
     */
    init {
        editable = true
        initViews()
        initListeners()
    }

    private fun initViews() {
        if (!isInEditMode) {
            // A context of any other type throws ClassCastException here. In edit mode activity
            // stays null, so every activity?. call below is skipped, including the argument
            // expressions that would build requests.
            activity = context as BaseEnjoyActivity
        }
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.include_publish_grow_album_b,
            this,
            true
        )
    }

    /**
     * Binds without a loader, so visibility is always decided by the grade-album query.
     */
    fun bind(
        adapter: BaseWrapperRecyclerAdapter<ImageViewModelV2>?,
        callback: PublishMediaPresenter?,
        info: FeedInfo?,
        grade: GradeMO?
    ) {
        bindWithLoader(adapter, callback, null, info, grade)
    }

    fun bindWithLoader(
        adapter: BaseWrapperRecyclerAdapter<ImageViewModelV2>?,
        callback: PublishMediaPresenter?,
        loader: GrowAlbumPresenter?,
        info: FeedInfo?,
        grade: GradeMO?
    ) {
        this.callback = callback
        this.loader = loader
        this.adapter = adapter
        this.grade = grade
        feedInfo = info
        // Copies the grade onto the feed so the feed carries the same grade used in this view's
        // queries.
        feedInfo?.grade = this.grade
        // Sets an initial label from the babies the media already hold, before any request
        // returns.
        refreshAlbumLabel(feedInfo)
        if (this.loader != null && this.loader!!.isEnabled) {
            visibility = VISIBLE
            // The label is locked only if the loader actually has a growAlbum after loading; on
            // failure the host activity is finished, so publishing cannot go on without the album
            // information.
            this.loader?.loadGrowAlbum({
                if (this.loader != null && this.loader!!.growAlbum != null) {
                    applyAlbumLabel("已加入" + this.loader?.scheme + "的成长册")
                    editable = false
                }
            }, {
                ToastUtils.showDeduped(activity, "获取成长册信息失败")
                activity?.finish()
            })
        } else {
            // Shows the row only if the server reports a growth album; nothing here sets it to
            // GONE, so otherwise the view keeps its current visibility.
            getBabyGradeAlbumList()
        }

        // Runs on both branches, so baby links are merged from stored album info even in loader
        // mode.
        getBabyGradeAlbumListWithDate()
    }

    private fun getBabyGradeAlbumList() {
        val map = ArrayMap<String, Any>()
        // An empty string is sent when no grade is bound.
        map["gradeId"] = grade?.id ?: ""
        map["finish"] = false
        // Baby ids are sent only when the feed is visible to selected babies; for example, babies
        // with ids 5 and 9 give filterBabyIds [5, 9], and a null babyList gives [].
        if (null != feedInfo && feedInfo!!.isVisibleToSelectedBabies()) {
            val longs: MutableList<Long> = ArrayList()
            val babyList = feedInfo?.visible?.babyList
            if (babyList != null) {
                for (baby in babyList) {
                    longs.add(baby.id)
                }
            }
            map["filterBabyIds"] = longs
        }
        activity?.onLifecycle(
            RetrofitClient.getInstance()
                .create(MaltApiService2::class.java)
                .getGradeBabyAlbum(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<BabyAlbumListMO?>?>() {
                    override fun onSuccess(model: CommonResult<BabyAlbumListMO?>?) {
                        if (null != model && null != model.model && model.success) {
                            if (model.model!!.hasGrowthAlbum()) {
                                visibility = VISIBLE
                            }
                        }
                    }

                    // Errors are ignored, leaving the row's visibility unchanged.
                    override fun onError(throwable: Throwable) {}
                })
        )
    }

    /**
     * 根据记录时间查询可用的成长册
     */
    private fun getBabyGradeAlbumListWithDate() {
        val map = ArrayMap<String, Any>()
        map["gradeId"] = grade?.id ?: ""
        map["finish"] = false
        // takenTime is sent only when the feed has an effective time, formatted with milliseconds
        // and a zone offset.
        val effectiveTime = feedInfo?.effectiveTime
        if (null != effectiveTime) {
            val formatDate = CommonUtils.formatDate(
                effectiveTime,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
            )
            map["takenTime"] = formatDate
        }

        // 过滤宝宝
        if (null != feedInfo && feedInfo!!.isVisibleToSelectedBabies()) {
            val longs: MutableList<Long> = ArrayList()
            val babyList = feedInfo?.visible?.babyList
            if (babyList != null) {
                for (baby in babyList) {
                    longs.add(baby.id)
                }
            }
            map["filterBabyIds"] = longs
        }
        activity?.onLifecycle(
            RetrofitClient.getInstance()
                .create(MaltApiService2::class.java)
                .getGradeBabyAlbum(RequestParams.toRequestBody(map))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<BabyAlbumListMO?>?>() {
                    override fun onSuccess(model: CommonResult<BabyAlbumListMO?>?) {
                        //依次查询出相册数据
                        loadFeedAlbums(model?.model?.gradeBabyList)
                    }

                    override fun onError(throwable: Throwable) {
                        ToastUtils.showDeduped(activity, throwable.localizedMessage)
                    }
                })
        )
    }

    private fun loadFeedAlbums(babies: List<BabyMO>?) {
        // A feed without an id has no stored album info to merge, so no request is made.
        if (feedInfo == null || !feedInfo!!.hasFeedId()) {
            return
        }
        val map = ArrayMap<String, Any>()
        map["feedId"] = feedInfo?.feedId ?: ""
        activity?.onLifecycle(
            RetrofitClient.getInstance().create(FeedApi::class.java)
                .getFeedAlbumInfo(map)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<List<FeedAlbumMO>?>?>() {
                    override fun onSuccess(model: CommonResult<List<FeedAlbumMO>?>?) {
                        if (model?.success == true && !MediaUtils.isListEmpty(model.model)) {
                            val albums: List<FeedAlbumMO> = model.model!!
                            // Maps each objectKey to its album babies; if two entries share an
                            // objectKey, the later one wins.
                            val map = albums.associateBy({ it.objectKey }, { it.albums })

                            //聚合宝宝的成长册信息
                            feedInfo?.mediaList?.filter { map.containsKey(it.objectKey) }?.forEach { media ->
                                val albumBabies = map[media.objectKey]
                                if (null != albumBabies) {
                                    for (baby in albumBabies) {
                                        if (null != babies && babies.contains(BabyMO(baby))) {
                                            media.babyList.add(BabyMO(baby))
                                        }
                                    }
                                }
                            }

                            //刷新标签
                            refreshAlbumLabel(feedInfo)
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        ToastUtils.showDeduped(activity, throwable.localizedMessage)
                    }
                })
        )
    }

    fun initListeners() {
        findViewById<RelativeLayout>(R.id.ll_root).setOnClickListener {
            // Rapid repeat taps are dropped before any work is done.
            if (RepeatGuard.isRepeatedClick()) {
                return@setOnClickListener
            }
            if (editable) {
                // mediaList is rebuilt from the adapter on every tap, dropping its earlier
                // contents. Items whose path is add_img_default are skipped, and each kept media
                // is stamped with the feed's id.
                feedInfo?.mediaList = ArrayList()
                val validList = adapter?.list?.filter { it.media?.path != "add_img_default" }
                if (validList != null) {
                    for (viewModel in validList) {
                        viewModel.media?.feedId = feedInfo?.feedId
                        feedInfo?.mediaList?.add(viewModel.media)
                    }
                }
                val medias = feedInfo?.mediaList
                if (MediaUtils.isListEmpty(medias)) {
                    ToastUtils.showDeduped(activity, "请先选择要加入成长册的图片或视频")
                    return@setOnClickListener
                }

                val bundle = Bundle()
                bundle.putSerializable("feed_key", feedInfo)
                // The visible baby list is passed separately only for a feed that has no id yet
                // and has at least one visible baby.
                if (null != feedInfo && !feedInfo!!.hasFeedId()) {
                    val visible = feedInfo!!.visible
                    if (!MediaUtils.isListEmpty(visible?.babyList)) {
                        bundle.putSerializable("baby_list_key", feedInfo!!.visible.babyList as? Serializable)
                    }
                }
                // Request code 906 must match the check in the result callback below.
                RouteUtils.startActivityForResult(
                    activity!!,
                    PublishGrowAlbum4BAct::class.java,
                    bundle,
                    906
                )
            } else {
                ToastUtils.showDeduped(activity, "无法修改该选项")
            }
        }
        activity?.setOnActivityResultCallback { requestCode, resultCode, data ->
            if (requestCode == 906 && resultCode == Activity.RESULT_OK) {
                // The picker returns the edited feed under the same feed_key used to send it.
                val info = data?.getSerializableExtra("feed_key") as? FeedInfo
                if (info != null) {
                    if (!MediaUtils.isListEmpty(info.mediaList)) {
                        // Each adapter slot whose path is not add_img_default takes the returned
                        // media at the same index.
                        adapter?.list?.indices?.forEach { i ->
                            if (adapter?.list?.get(i)?.media?.path != "add_img_default") {
                                adapter?.list?.get(i)?.media = info.mediaList[i]
                            }
                        }
                        val firstVideoMedia = feedInfo?.firstVideoMedia
                        if (null != firstVideoMedia) {
                            feedInfo?.replaceFirstMedia(firstVideoMedia)
                        }
                    }

                    //刷新标签
                    refreshAlbumLabel(info)
                    // The presenter refreshes the cover after the label reflects the returned
                    // feed.
                    callback?.refreshCover()
                }
            }
        }
    }

    /**
     * Counts distinct babies across all media with a HashSet, so it relies on BabyMO equality. For
     * example, media A with babies 1 and 2 and media B with baby 2 give a count of 2 and joined
     * set to true. An empty or null media list resets the label.
     */
    fun refreshAlbumLabel(info: FeedInfo?) {
        if (!MediaUtils.isListEmpty(info?.mediaList)) {
            val babies: MutableSet<BabyMO?> = HashSet()
            if (null != info) {
                for (media in info.mediaList) {
                    babies.addAll(media!!.babyList)
                }
            }
            findViewById<TextView>(R.id.tv_grow_album).text =
                if (babies.size <= 0) "加入成长册" else "已加入" + babies.size + "人成长册"
            joined = babies.size > 0
        } else {
            findViewById<TextView>(R.id.tv_grow_album).text = "加入成长册"
            joined = false
        }
    }

    /**
     * Hiding the arrow goes with the locked state set in bindWithLoader, where a tap no longer
     * opens the picker.
     */
    private fun applyAlbumLabel(label: String?) {
        findViewById<TextView>(R.id.tv_grow_album).text = label
        findViewById<ImageView>(R.id.iv_grow_arrow).visibility = GONE
        joined = true
    }

    /**
     * Uses the same distinct-baby count as refreshAlbumLabel but reads adapter items and skips
     * add_img_default entries. It returns early in loader mode so the loader's label stays.
     */
    fun updateAlbumLabel() {
        if (loader != null && loader!!.isEnabled) {
            return
        }
        if (!MediaUtils.isListEmpty(adapter?.list)) {
            val babies: MutableSet<BabyMO?> = HashSet()
            if (null != adapter && null != adapter?.list) {
                for (model in adapter?.list!!) {
                    if (model!!.media?.path != "add_img_default") {
                        babies.addAll(model.media!!.babyList)
                    }
                }
            }
            findViewById<TextView>(R.id.tv_grow_album).text =
                if (babies.size <= 0) "加入成长册" else "已加入" + babies.size + "人成长册"
            joined = babies.size > 0
        } else {
            findViewById<TextView>(R.id.tv_grow_album).text = "加入成长册"
            joined = false
        }
    }

    /**
     * Builds one list per media in mediaList order, so entry i of growthAlbumAdds belongs to media
     * i; media with no eligible baby add an empty list. Only babies for which hasGrowthAlbum is
     * true are included. An empty mediaList leaves growthAlbumAdds as it was.
     */
    fun buildGrowthAlbumAdds() {
        if (!MediaUtils.isListEmpty(feedInfo?.mediaList)) {
            feedInfo?.growthAlbumAdds = mutableListOf()
            if (null != feedInfo) {
                for (media in feedInfo!!.mediaList) {
                    //选中的宝宝加入相册
                    val selects = ArrayList<PublishAlbumBabyMO>()
                    // In loader mode every visible baby with an album is added, and each media
                    // gets its own PublishAlbumBabyMO objects.
                    if (loader != null && loader!!.isEnabled) {
                        //全部添加
                        val babyList = feedInfo?.visible?.babyList
                        if (babyList != null) {
                            for (baby in babyList) {
                                if (baby.hasGrowthAlbum()) {
                                    val albumBabyMO = PublishAlbumBabyMO(baby)
                                    albumBabyMO.setMedia(media)
                                    selects.add(albumBabyMO)
                                }
                            }
                        }
                    } else {
                        //只添加媒体关联的宝宝
                        for (baby in media!!.babyList) {
                            if (baby.hasGrowthAlbum()) {
                                val albumBabyMO = PublishAlbumBabyMO(baby)
                                albumBabyMO.setMedia(media)
                                selects.add(albumBabyMO)
                            }
                        }
                    }

                    //选中的宝宝加入相册
                    feedInfo?.growthAlbumAdds?.add(selects)
                }
            }
        }
    }

    /**
     * Clears baby links only for a new feed without an id whose record time has not been modified.
     * It clears both the adapter items and feed.mediaList, so neither label source counts old
     * babies, then refreshes the label from the feed.
     */
    fun resetBabies(timestamp: Long) {
        if (loader != null && loader!!.isEnabled) {
            return
        }
        if (feedInfo != null && !feedInfo!!.hasModifyRecordTime && !feedInfo!!.hasFeedId()) {
            //清空原有宝宝关系
            if (null != adapter && null != adapter!!.list) {
                val validList = adapter!!.list.filter {
                    it.media?.path != "add_img_default"
                }
                for (model in validList) {
                    model!!.media?.babyList = mutableListOf()
                }
            }
            feedInfo?.mediaList?.forEach { media ->
                media.babyList = mutableListOf()
            }
            refreshAlbumLabel(feedInfo)
        }
    }

    companion object
}
