/*
 * Shows statistics for a single feed item: its cover image, the bound FeedStatisticsInfo, and a
 * publisher line with name and creation time. The companion start packs the feedId and cover URL
 * into a bundle and launches the screen through RouteUtils. onInit rejects an empty feedId, binds
 * the layout, loads the cover with Glide and then requests the statistics. The request's callback
 * hands the model both to the data binding and to setPublishInfo. getImageSize is a standalone
 * helper that computes display dimensions for a bitmap within fixed dp bounds.
 */
package com.lornelio.malt.ui.feed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.lornelio.malt.R
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.statistics.FeedStatisticsInfo
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.databinding.ActivityFeedStatisticsBinding
import com.solnorio.android.common.DateUtils2
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.ResponseCallback
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.retrofit.RxSchedulers
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.ScreenUtils2
import java.io.ByteArrayOutputStream
import java.io.IOException

class FeedStatisticsActivity : BaseEnjoyActivity() {

    companion object {
        /**
         * Both values travel as string extras under the keys feedId and cover, which onInit reads
         * back.
         */
        fun start(context: Context, feedId: String, cover: String) {
            val bundle = Bundle()
            bundle.putString("feedId", feedId)
            bundle.putString("cover", cover)
            RouteUtils.startActivity(context, FeedStatisticsActivity::class.java, bundle)
        }
    }

    var mFeedId: String? = ""

    lateinit var dataBinding : ActivityFeedStatisticsBinding

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feed_statistics)

        mFeedId = getExtraValue(String::class.java, "feedId")
        // A null or empty feedId shows a toast and finishes; the early return also leaves
        // dataBinding unassigned, so nothing below may run in that case.
        if (TextUtils.isEmpty(mFeedId)){
            ToastUtils.showDeduped(this,"无效的feedId")
            finish()
            return
        }

        var cover = getExtraValue(String::class.java, "cover")

        // The binding inflates the layout again and becomes the content view; it must be assigned
        // before getFeedStatistics, whose callbacks write to it.
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_feed_statistics)

        // The cover is decoded at a 260dp square size, and a default video background is shown if
        // loading fails.
        val builder = Glide.with(context).load(cover)
                .override(ScreenUtils2.dp2px(context, 260f),ScreenUtils2.dp2px(context, 260f))
                .error(R.mipmap.img_default_video_bg)
        builder.into(dataBinding.ivCover)

        getFeedStatistics()
    }

    private fun getFeedStatistics() {
        onLifecycle(RetrofitClient.getInstance().create(FeedApi::class.java).queryFeedStatisticsDetail(mFeedId).compose(RxSchedulers.ioToMain()).subscribeWith(object : ResponseCallback<CommonResult<FeedStatisticsInfo>>(){
            override fun onSuccess(t: CommonResult<FeedStatisticsInfo>?) {
                dismissLoading()
                // The model is bound whatever the response code says; a null response or model
                // binds null and leaves the publisher line empty.
                dataBinding.feedStatistics = t?.model
                setPublishInfo(t?.model)
            }

            override fun onFailure(t: Throwable) {
                dismissLoading()
                ToastUtils.showDeduped(this@FeedStatisticsActivity,t.localizedMessage)
            }

        }))
    }

    fun setPublishInfo(feedStatistics: FeedStatisticsInfo?) {
        val builder = StringBuilder()
        // The line is the publisher name followed by a space, then the formatted creation time;
        // each part is skipped when the publisher is null or createTime is empty.
        feedStatistics?.publisher?.let {
            builder.append("${it.name} ")
        }
        if(!TextUtils.isEmpty(feedStatistics?.createTime)){
            // createTime is parsed as a timestamp with milliseconds and a numeric zone offset,
            // then rewritten in a year-month-day, hour-minute-second form.
            val date1 = DateUtils2.parse(feedStatistics?.createTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            builder.append(DateUtils2.formatWithPattern(date1, "yyyy年MM月dd日 HH:mm:ss"))
        }
        dataBinding.tvPublic.text = builder.toString()
    }

    // Fits the bitmap into a 260dp box, keeping at least 100dp on the short side
    fun getImageSize(bitmap: Bitmap?): IntArray {
        val imageSize = IntArray(2)
        if (bitmap != null && !bitmap.isRecycled) {
            // The bitmap is compressed to JPEG and decoded with inJustDecodeBounds only to read
            // its pixel width and height; no second bitmap is allocated.
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val bytes = bos.toByteArray()
            try {
                bos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            var imageWidth = options.outWidth
            var imageHeight = options.outHeight

            var xWidth = ScreenUtils2.dp2px(context, 260f)
            var xHeight = ScreenUtils2.dp2px(context, 260f)
            var xMinWidth = ScreenUtils2.dp2px(context, 100f)
            var xMinHeight = ScreenUtils2.dp2px(context, 100f)

            // Integer division makes these whole multiples of the 260dp box. A tie, including both
            // being 0 for any image smaller than the box, takes the height-bound branch.
            val widthScale = imageWidth / xWidth
            val heightScale = imageHeight / xHeight
            // Worked example at a density where 260dp is 780px and 100dp is 300px: a 1600x900
            // image gives scales 2 and 1, so the width is capped at 780 and the height becomes
            // 780*900/1600 = 438. A 500x200 image ties at 0 and keeps 500x200, since its width is
            // at least 300.
            if (widthScale > heightScale) {
                if (imageWidth >= xWidth) {
                    imageSize[0] = xWidth
                    imageSize[1] = xWidth * imageHeight / imageWidth
                } else {
                    imageSize[0] = imageWidth
                    imageSize[1] = imageHeight
                }
                // The minimum check uses the source height, not the scaled one; it raises the
                // height to 100dp and widens the image in proportion, up to the 260dp cap.
                if (imageHeight < xMinHeight) {
                    imageSize[1] = xMinHeight
                    if (xMinHeight * imageWidth / imageHeight > xWidth) {
                        imageSize[0] = xWidth
                    } else {
                        imageSize[0] = xMinHeight * imageWidth / imageHeight
                    }
                }
            } else {
                if (imageHeight >= xHeight) {
                    imageSize[1] = xHeight
                    imageSize[0] = xHeight * imageWidth / imageHeight
                } else {
                    imageSize[1] = imageHeight
                    imageSize[0] = imageWidth
                }
                // Mirror of the width case: a source width below 100dp is raised to 100dp and the
                // height grows in proportion, capped at 260dp.
                if (imageWidth < xMinWidth) {
                    imageSize[0] = xMinWidth
                    if (xMinWidth * imageHeight / imageWidth > xHeight) {
                        imageSize[1] = xHeight
                    } else {
                        imageSize[1] = xMinWidth * imageHeight / imageWidth
                    }
                }
            }
        }
        // A null or recycled bitmap returns [0, 0].
        return imageSize
    }

    override fun getPageName() ="动态信息"

    override fun getToolbarTitle(): String {
        return "动态信息"
    }
}
