/*
 * Backs the growth-book feed publishing screen: it loads the baby albums a feed can go into, maps
 * an existing feed's media onto those albums, and submits either a feed or a batch of photos. Each
 * request builds a Retrofit call, runs it through RxSchedulers.ioToMain and registers it with
 * onLifecycle. Results go into the MutableLiveData fields for the screen to observe. Failed calls
 * toast the throwable's localized message, and unsuccessful responses go through showErrorMessage.
 * The FeedInfo and BabyMO objects passed in are changed in place: media baby lists, select-image
 * counts, gradeId and the growth album fields.
 */
package com.ixderia.growth_book.vm

import android.text.TextUtils
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.lornelio.base.BaseLifecycleViewModel
import com.lornelio.malt.api.model.BabyAlbumListMO
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedAlbumMO
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.FeedMO
import com.lornelio.malt.api.model.GBCommentDetailMO
import com.lornelio.malt.api.model.GrowthAlbumBabyParam
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.PublishAlbumBabyMO
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.api.service.MaltApiService2
import com.lornelio.malt.api.util.FormatUtils
import com.solnorio.android.common.Logger2
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.utils.CommonUtils
import java.util.HashMap

/**
 * 成长书 发布动态
 */
class GBFeedViewModel : BaseLifecycleViewModel() {

    var model = MutableLiveData<GBCommentDetailMO>()
    var imageSelectedCount = MutableLiveData<Int>()
    var imageSelectAll = MutableLiveData<Boolean>()
    var imageTotal = MutableLiveData<Int>()
    var babySelectedCount = MutableLiveData<Int>()
    var babySelectAll = MutableLiveData<Boolean>()
    var babyTotal = MutableLiveData<Int>()
    var currentSelectedBaby = MutableLiveData<BabyMO>()
    var refreshCurrentBaby = MutableLiveData<BabyMO>()
    /**
     * Set to true by getFeedAlbumInfo only after at least one album response was matched against a
     * feed that has media.
     */
    var feedAlbumInfoResult = MutableLiveData<Boolean>()
    /**
     * Both publishAlbumBabyList and onPublish set this on success, so an observer cannot tell
     * which call finished.
     */
    var publishResult = MutableLiveData<Boolean>()
    /**
     * Filled from getBabyList's response model whenever one is present, even if the response is
     * later treated as an error.
     */
    var isGradeFinish = MutableLiveData<Boolean>()
    /**
     * Written by both getCloudBabyList and getBabyList, and the later response replaces the
     * earlier one.
     */
    var babyListResult = MutableLiveData<List<BabyMO>>()

    /**
     * Before sending, data.feedMediaList is overwritten with params built from mediaList. If data
     * is null, that step is skipped and null is passed to the request.
     */
    fun publishAlbumBabyList(data: GrowthAlbumBabyParam?, mediaList: List<MaltMediaMO>?) {
        loading.value = true
        data?.feedMediaList = GrowthAlbumBabyParam.toMediaParams(mediaList)
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
            .batchAddPhotoIntoGrowthAlbum(data)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<*>>() {
                override fun onSuccess(value: CommonResult<*>?) {
                    loading.value = false
                    // A success code alone is not enough, because the response must also carry a
                    // non-null model; otherwise its message is shown.
                    if (value?.model != null && value.isSuccessCode()) {
                        publishResult.value = true
                    } else {
                        showErrorMessage(value)
                    }
                }

                override fun onFailure(e: Throwable) {
                    toast.value = e.localizedMessage
                    loading.value = false
                }
            }))
    }

    /**
     * 云空间上传 baby列表
     */
    fun getCloudBabyList(data: GrowthAlbumBabyParam?, babyList: List<BabyMO>?) {
        val params: MutableMap<String, Any> = ArrayMap()
        // A missing param or gradeId is sent as an empty string rather than being left out.
        params["gradeId"] = data?.gradeId ?: ""
        loading.value = true
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2::class.java)
            .getCloudBabyAlbums(params)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<List<BabyMO>>>() {
                override fun onSuccess(value: CommonResult<List<BabyMO>>?) {
                    loading.value = false
                    if (value?.model != null && value.isSuccessCode()) {
                        // With a preselected list, only server babies contained in it are kept,
                        // matched by BabyMO equality and in server order: server [A, B, C] with
                        // selected [C, A] gives [A, C].
                        if (!FormatUtils.isListEmpty(babyList)) { // 匹配已选的baby分组
                            babyListResult.value = babyList?.let { selectedList ->
                                value.model?.filter { item -> selectedList.contains(item) }
                            } ?: value.model
                        } else { // 加载全部baby分组
                            babyListResult.value = value.model
                        }

                    } else {
                        showErrorMessage(value)
                    }
                }

                override fun onFailure(e: Throwable) {
                    toast.value = e.localizedMessage
                    loading.value = false
                }
            }))
    }

    /**
     * 获取有效的baby列表
     */
    fun getBabyList(info: FeedInfo?, babyList: List<BabyMO>?) {
        val params: MutableMap<String, Any> = ArrayMap()
        // The server list is narrowed by grade, by the record time formatted with millis and zone
        // offset, and, for partly visible feeds, by the visible baby ids.
        params["gradeId"] = info?.localGrowthGradeId ?: ""
        info?.recordTime?.let {
            params["takenTime"] = CommonUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        }
        // The id filter is sent only when the feed is visible to selected babies; otherwise no
        // filterBabyIds key is sent.
        if (info?.isVisibleToSelectedBabies() == true) { // 部分可见
            val idArray: MutableList<Long> = mutableListOf()
            info.visible?.babyList?.forEach {
                idArray.add(it.id)
            }
            params["filterBabyIds"] = idArray
        }
        // Always asks with finish set to false.
        params["finish"] = false
        loading.value = true
        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2::class.java)
            .getGradeBabyAlbum(RequestParams.toRequestBody(params))
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<BabyAlbumListMO>>() {
                override fun onSuccess(value: CommonResult<BabyAlbumListMO>?) {
                    loading.value = false
                    value?.model?.let {
                        isGradeFinish.value = it.isFinish
                    }
                    // The response also needs a non-null gradeBabyList; a missing list is reported
                    // as an error even with a success code.
                    if (value != null && value.model?.gradeBabyList != null && value.isSuccessCode()) {
                        if (!FormatUtils.isListEmpty(babyList)) { // 匹配已选的baby分组
                            babyListResult.value = babyList?.let { selectedList ->
                                value.model?.gradeBabyList?.filter { item -> selectedList.contains(item) }
                            } ?: value.model?.gradeBabyList
                        } else { // 加载全部baby分组
                            babyListResult.value = value.model?.gradeBabyList
                        }

                    } else {
                        showErrorMessage(value)
                    }
                }

                override fun onFailure(e: Throwable) {
                    toast.value = e.localizedMessage
                    loading.value = false
                }
            }))
    }

    /**
     * A null feed, or one without a feed id, returns quietly with no request and no LiveData
     * change.
     */
    fun getFeedAlbumInfo(feed: FeedInfo?, babyList: List<BabyMO>?) {
        if (feed == null) {
            return
        }
        if (!feed.hasFeedId()) {
            return
        }
        val params: MutableMap<String, Any> = ArrayMap()
        params["feedId"] = feed.feedId
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
            .getFeedAlbumInfo(params)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<List<FeedAlbumMO>>?>() {
                override fun onSuccess(value: CommonResult<List<FeedAlbumMO>>?) {
                    loading.value = false
                    // An unsuccessful or empty response posts nothing and shows no message.
                    if (value != null && value.isSuccessCode() && !FormatUtils.isListEmpty(value.model)) {
                        // Maps media objectKey to its albums; if the response repeats a key, the
                        // last entry wins.
                        val infoMap = HashMap<String, List<FeedAlbumMO.AlbumBabyMO>?>()
                        value.model.forEach {
                            infoMap[it.objectKey] = it.albums
                        }
                        if (!FormatUtils.isListEmpty(feed.mediaList)) {
                            feed.mediaList.forEach { media ->
                                if (infoMap.containsKey(media.objectKey)) {
                                    // Only media whose key appears in the response get their
                                    // babyList reset; other media keep what they had.
                                    media.babyList = mutableListOf()
                                    infoMap[media.objectKey]?.forEach { albumBaby ->
                                        val babyMO = BabyMO(albumBaby)
                                        // A baby is kept only if the passed list has an entry that
                                        // is both equal to it and in the same album; count just
                                        // records whether such an entry exists.
                                        var count = 0
                                        babyList?.forEach {
                                            if (it == babyMO && it.isSameAlbum(babyMO)) {
                                                count++
                                            }
                                        }
                                        if (count > 0) {
                                            media.babyList?.add(babyMO)
                                            // The increment goes to the first equal entry in
                                            // babyList, checked by equality only. Each matching
                                            // album entry increments again, so two matching albums
                                            // for one baby add 2.
                                            babyList?.firstOrNull { it == babyMO }?.incrementSelectImageCount()
                                        }
                                    }
                                }
                            }
                            feedAlbumInfoResult.value = true
                        }
                    }
                }

                override fun onFailure(e: Throwable) {
                    loading.value = false
                    toast.value = e.localizedMessage
                }
            }))
    }

    /**
     * 提交动态
     */
    fun onPublish(info: FeedInfo?) {
        if (info != null) {
            // A missing gradeId (zero or negative) falls back to localGrowthGradeId via toLong(),
            // or to 0 when that is null.
            if (info.gradeId <= 0) {
                info.gradeId = info.localGrowthGradeId?.toLong() ?: 0
            }
            // This must run before FeedMO is built from info, so that the growth album fields it
            // sets are already on info.
            this.onPublishAlbumAdds(info)
            val params = FeedMO(info)
            loading.value = true
            onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java)
                .publishFeed(params)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(object : ResponseCallback<CommonResult<String>?>() {
                    override fun onSuccess(value: CommonResult<String>?) {
                        loading.value = false
                        if (value?.model != null && value.isSuccessCode()) {
                            toast.value = "保存成功"
                            publishResult.value = true
                        } else {
                            showErrorMessage(value)
                        }
                    }

                    override fun onFailure(e: Throwable) {
                        loading.value = false
                        toast.value = e.localizedMessage
                    }
                }))

        }
    }

    /**
     * Builds growthAlbumAdds with one inner list per media item, in media order. An item with no
     * qualifying babies still adds an empty list, so the positions line up. Status is 1 when there
     * is media, and it becomes 2 once any media has a non-empty babyList. With empty media, info
     * is left unchanged.
     */
    private fun onPublishAlbumAdds(info: FeedInfo?) {
        if (!FormatUtils.isListEmpty(info?.mediaList)) {
            info?.growthAlbumAdds = mutableListOf()
            info?.growthAlbumStatus = 1
            info?.mediaList?.forEach { mediaInfo ->
                val albumAddList: MutableList<PublishAlbumBabyMO> = mutableListOf()
                // Example: media [m1 with X (has album) and Y (none), m2 with no babies] gives
                // adds [[X for m1], []] and status 2.
                if (!FormatUtils.isListEmpty(mediaInfo?.babyList)) {
                    info?.growthAlbumStatus = 2
                    mediaInfo?.babyList?.forEach { baby ->
                        if (baby != null && baby.hasGrowthAlbum()) {
                            val addBaby = PublishAlbumBabyMO(baby)
                            addBaby.setMedia(mediaInfo)
                            albumAddList.add(addBaby)
                        }
                    }
                }
                info?.growthAlbumAdds?.add(albumAddList)
            }
        }
    }

    /**
     * A blank msgInfo shows a generic retry message, and a null response is only logged, with no
     * toast.
     */
    fun showErrorMessage(value: CommonResult<*>?) {
        if (value != null) {
            when {
                TextUtils.isEmpty(value.msgInfo) -> {
                    toast.value = "服务器开小差啦，请稍后重试..."
                }
                else -> {
                    toast.value = value.msgInfo
                }
            }
        } else {
            Logger2.log("response is null")
        }
    }
}
