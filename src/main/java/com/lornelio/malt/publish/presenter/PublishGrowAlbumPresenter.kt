/*
 * Parses a baby id, a growth album id and a scheme from the activity's intent URI, links the album
 * to the feed and loads album details. parseBabyFromIntent must run first: it stores growAlbumId
 * and scheme, and when both ids exist it enables the presenter, puts one GrowAlbumMO into the
 * feed's growAlbumList and installs an activity-result callback. loadGrowAlbum and openScheme then
 * use the fields it set, and neither does anything until it has run.
 */
package com.lornelio.malt.publish.presenter

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.model.GrowAlbumMO
import com.lornelio.malt.api.service.GrowthAlbumApi2
import com.lornelio.malt.utils.MediaUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.luck.picture.lib.PictureHelper

class PublishGrowAlbumPresenter(private val activity: BaseEnjoyActivity?, private var feedInfo: FeedInfo?) {
    var growAlbum: GrowAlbumMO? = null
    private var growAlbumId: String? = null
    var isEnabled: Boolean = false
        private set
    /**
     * Set while parsing and cleared by the first activity result, so only that first result can
     * close the page.
     */
    private var awaitingResult: Boolean = false
    private var scheme: String? = null

    init {
        // A FeedInfo is always present, so parseBabyFromIntent can attach the album list.
        feedInfo = feedInfo ?: FeedInfo()
    }

    @SuppressLint("LongLogTag")
    fun parseBabyFromIntent(): BabyMO? {
        val url: Uri? = activity?.intent?.data
        val babyId = url?.getQueryParameter("babyId")
        growAlbumId = url?.getQueryParameter("growthAlbumId")
        scheme = url?.getQueryParameter("scheme")
        Log.e("PublishGrowAlbumPresenter", "url=$url")
        // Without a baby id nothing is built and null is returned, even when an album id exists;
        // growAlbumId and scheme are still stored.
        if (!TextUtils.isEmpty(babyId)) {
            val childMo = BabyMO(MediaUtils.parseLong(babyId))
            if (!TextUtils.isEmpty(growAlbumId)) {
                isEnabled = true
                awaitingResult = true
                // A new list replaces any albums already on the feed, so afterwards it holds
                // exactly this baby and album pair.
                feedInfo?.growAlbumList = ArrayList()
                feedInfo?.growAlbumList?.add(GrowAlbumMO(MediaUtils.parseLong(babyId),
                        MediaUtils.parseLong(growAlbumId)))
                // Example: a first result with request code 188 and an empty selection finishes
                // the page; any first result clears awaitingResult, so a later empty 188 result
                // leaves the page open.
                activity?.setOnActivityResultCallback { requestCode, resultCode, intent ->
                    // Close the page when the picture selection came back empty
                    if (requestCode == 188) {
                        val selected = PictureHelper.obtainMultipleResult(intent)
                        if (MediaUtils.isListEmpty(selected) && awaitingResult) {
                            activity?.finish()
                        }
                    }
                    if (awaitingResult) {
                        awaitingResult = false
                    }
                }
                // The BabyMO is returned whether or not an album id is present; only the album
                // setup depends on it.
                return childMo
            } else {
                return childMo
            }
        }
        return null
    }

    fun openScheme() {
        val target: Uri? = scheme?.let { Uri.parse(it) }
        // The scheme text must parse and its URI scheme must contain the given text, ignoring
        // case; otherwise nothing is launched.
        if (target != null && !TextUtils.isEmpty(scheme) && target.scheme?.contains("ixderia", ignoreCase = true) == true) {
            val intent = Intent(Intent.ACTION_VIEW)
            try {
                intent.data = target
                activity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadGrowAlbum(onSuccess: Runnable?, onFailure: Runnable?) {
        if (!isEnabled) return

        if (TextUtils.isEmpty(growAlbumId)) return

        activity?.showLoading(500)
        val params = ArrayMap<String, Any>()
        params["growthAlbumId"] = growAlbumId ?: ""
        activity?.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2::class.java).getBabyAlbumDetail(params)
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(object : ResponseCallback<CommonResult<GrowAlbumMO>?>() {
                override fun onSuccess(result: CommonResult<GrowAlbumMO>?) {
                    activity?.dismissLoading()
                    // Any reply with a model counts as success here, whatever its success flag
                    // says.
                    if (result?.model != null) {
                        growAlbum = result.model
                        onSuccess?.run()
                    } else {
                        onFailure?.run()
                    }
                }

                override fun onError(t: Throwable) {
                    activity?.dismissLoading()
                    onFailure?.run()
                }
            }))
    }
}
