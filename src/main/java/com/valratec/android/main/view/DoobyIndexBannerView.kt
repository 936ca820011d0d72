/*
 * Shows a paged image banner with indicator dots that moves to the next page every three seconds.
 * Either public setter converts its caller's list into DoobyIndexBannerModel items and passes them
 * to setBannerInfo. That method rebuilds pooled image and dot views, refreshes the pager adapter,
 * which shares the same image list, and restarts the scroll loop. Page changes from swipes or from
 * the loop update mCurrentPosition and the dots. setBannerType picks one of two layouts, and
 * startAutoPlay and stopAutoPlay let the host pause and resume the loop.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.evrilin.android.common.utils.ImageLoader
import com.evrilin.android.common.utils.Logger2
import com.valratec.android.common.activity.CommonFullH5PortraitActivity
import com.valratec.android.common.utils.AnalyticsReporter
import com.valratec.android.main.R
import com.valratec.android.main.model.DoobyIndexBannerModel
import com.valratec.android.main.model.IndexBannerModel
import com.valratec.android.main.model.IndexInfoModel
import kotlinx.android.synthetic.main.dooby_index_banner_view_layout.*

class DoobyIndexBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Created once on first schedule and reused afterwards, so removeCallbacks can always cancel
    // the one pending post.
    private var scrollRunnable: Runnable? = null
    // Set by onPageSelected and pre-incremented by the scroll loop, so it follows both swipes and
    // automatic moves.
    private var mCurrentPosition = 0
    // Only 0 and 1 change the layout; the value also picks the analytics and H5 source labels and
    // the style given to newly created dots.
    private var mBannerType = 0
    // One instance with 15dp radii is shared by every banner image.
    private val mImgRound = RoundingParams()
    // This same list instance is passed to the adapter, so changes to it are seen by
    // notifyDataSetChanged.
    private val bannerImageArray = arrayListOf<SimpleDraweeView>()
    // Holds every image view ever created; slot i is reused for banner i and the pool never
    // shrinks.
    private val imageViewPool = arrayListOf<SimpleDraweeView>()
    private val indexScollDotViewPool = arrayListOf<DoobyIndexBannerDotView>()
    // Only the dots currently attached to the panel; the pool above keeps all dots ever made.
    private val indexScollDotViewArray = arrayListOf<DoobyIndexBannerDotView>()
    private val bannerInfArray = arrayListOf<DoobyIndexBannerModel>()

    init {
        initViews()
    }

    private fun initViews() {
        // The layout must be inflated into this view before any synthetic view property below is
        // read.
        LayoutInflater.from(context).inflate(R.layout.dooby_index_banner_view_layout, this)
        mImgRound.setCornersRadii(
            DisplayUtils.dpToPxF(context, 15f),
            DisplayUtils.dpToPxF(context, 15f),
            DisplayUtils.dpToPxF(context, 15f),
            DisplayUtils.dpToPxF(context, 15f)
        )
        doobyIndexBannerViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(status: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentPosition = position
                updateDots(mCurrentPosition)
            }
        })
        doobyIndexBannerViewPager.adapter = DoobyIndexBannerPageAdapter(bannerImageArray)
        doobyIndexBannerViewPager.pageMargin = DisplayUtils.dpToPx(context, 5f)
        // Height keeps a 130:375 ratio to screen width, e.g. 1080 px wide gives 1080*130/375 = 374
        // px.
        doobyIndexBannerViewPager.layoutParams.width = DisplayUtils.getScreenWidth(context).toInt()
        doobyIndexBannerViewPager.layoutParams.height =
            (DisplayUtils.getScreenWidth(context) * 130 / 375).toInt()
    }

    fun setBannerType(type: Int){
        mBannerType = type
        when (type) {
            0->{
                doobyIndexBannerViewPager.setPadding(DisplayUtils.dpToPx(context, 15f), 0, DisplayUtils.dpToPx(context, 15f), 0)
                doobyIndexBannerViewPager.pageMargin = DisplayUtils.dpToPx(context, 5f)
                doobyIndexBannerViewPager.layoutParams.width = DisplayUtils.getScreenWidth(context).toInt()
                doobyIndexBannerViewPager.layoutParams.height =(DisplayUtils.getScreenWidth(context) * 130 / 375).toInt()
                val lpDotPanel = doobyIndexScollDotPanel.layoutParams as MarginLayoutParams
                lpDotPanel.topMargin = DisplayUtils.dpToPx(context, 9f)
                doobyIndexScollDotPanel.layoutParams = lpDotPanel
            }
            1->{
                doobyIndexBannerViewPager.setPadding(0, 0, 0, 0)
                doobyIndexBannerViewPager.pageMargin = 0
                // Here the pager is narrowed by 15dp margins instead of padding. At density 3 on a
                // 1080 px screen the width is 1080-90 = 990 px and the height is 990*95/345 = 272
                // px.
                val lpViewPager = doobyIndexBannerViewPager.layoutParams as MarginLayoutParams
                lpViewPager.leftMargin = DisplayUtils.dpToPx(context, 15f)
                lpViewPager.rightMargin = DisplayUtils.dpToPx(context, 15f)
                lpViewPager.width = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 15f) * 2).toInt()
                lpViewPager.height = (lpViewPager.width * 95 / 345)
                doobyIndexBannerViewPager.layoutParams = lpViewPager

                val lpDotPanel = doobyIndexScollDotPanel.layoutParams as MarginLayoutParams
                // A negative margin moves the dot panel 12dp upward instead of placing it 9dp
                // below as in type 0.
                lpDotPanel.topMargin = -DisplayUtils.dpToPx(context, 12f)
                doobyIndexScollDotPanel.layoutParams = lpDotPanel
            }
        }
    }

    // Records the click first, then opens the link in a full-screen H5 activity; both labels
    // depend on mBannerType.
    private fun openBannerLink(url: String, index: Int) {
        AnalyticsReporter.trackGoodsCardClick(if (mBannerType == 0) "推荐位" else "banner", url, index)
        CommonFullH5PortraitActivity.Launcher.start(context, url, false, h5PageSource = if (mBannerType == 0) "商城点击banner" else "个人中心点击banner")
    }

    private fun updateDots(pos: Int) {
        if (indexScollDotViewArray.isNotEmpty()) {
            // The modulo keeps any position in range, e.g. 3 dots and pos 4 highlight dot 1; with
            // no dots nothing happens.
            val position = pos % indexScollDotViewArray.size
            for (a in 0 until indexScollDotViewArray.size) {
                if (a == position) indexScollDotViewArray[a].setImageSelectStatus(true)
                else indexScollDotViewArray[a].setImageSelectStatus(false)
            }
        }
    }

    fun setBannerInfoFromAboutMe(arrayList: ArrayList<IndexBannerModel>?){
        // A null list is ignored and the current banners stay; an empty list clears them.
        if (arrayList != null) {
            val array = arrayListOf<DoobyIndexBannerModel>()
            for (alInf in arrayList) {
                val info = DoobyIndexBannerModel()
                info.img_url = alInf.img_url
                info.jump_url = alInf.jump_url
                array.add(info)
            }
            setBannerInfo(array)
        }
    }

    fun setBannerInfoFromShopTab(arrayList: ArrayList<IndexInfoModel.IndexGoodsModel>?){
        if (arrayList != null) {
            val array = arrayListOf<DoobyIndexBannerModel>()
            for (alInf in arrayList) {
                val info = DoobyIndexBannerModel()
                info.img_url = alInf.img_url
                info.jump_url = alInf.jump_url
                array.add(info)
            }
            setBannerInfo(array)
        }
    }

    // Dots are built only for two or more banners, so a single banner shows none.
    private fun setBannerInfo(arrayList: ArrayList<DoobyIndexBannerModel>?) {
        if (arrayList != null) {
            bannerInfArray.clear()
            bannerInfArray.addAll(arrayList)

            doobyIndexScollDotPanel.removeAllViews()
            indexScollDotViewArray.clear()
            if (arrayList.size > 1) {
                // Dot views are reused from the pool and only created when the pool runs short
                for (i in 0 until bannerInfArray.size) {
                    val view = if (i < indexScollDotViewPool.size) indexScollDotViewPool[i] else DoobyIndexBannerDotView(context).also {
                        it.setBannerDotType(mBannerType)
                        indexScollDotViewPool.add(it)
                    }
                    indexScollDotViewArray.add(view)
                    doobyIndexScollDotPanel.addView(view)
                }
            }

            // The previous image count is kept to decide below whether to rebuild the adapter or
            // just notify it.
            val originImgs = bannerImageArray.size

            bannerImageArray.clear()
            for (a in 0 until bannerInfArray.size) {
                val info = bannerInfArray[a]
                val imageView = if (a < imageViewPool.size) imageViewPool[a] else SimpleDraweeView(context).also { imageViewPool.add(it) }

                val hierarchy = imageView.hierarchy
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                hierarchy.setFailureImage(R.drawable.fail_img_long, ScalingUtils.ScaleType.CENTER_CROP)
                hierarchy.setRoundingParams(mImgRound)
                ImageLoader.loadImage(imageView, info.img_url)
                // The listener captures this banner's jump_url and index a, so each page opens its
                // own link.
                imageView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(v: View) {
                        openBannerLink(info.jump_url, a)
                    }
                })
                bannerImageArray.add(imageView)
            }
            updateDots(0)

            // A new adapter is made only when a non-empty list changes size, e.g. 3 to 5. Going
            // from 0 to 4, or 3 to 3, calls notifyDataSetChanged on the existing adapter.
            if (originImgs > 0 && originImgs != bannerImageArray.size) {
                doobyIndexBannerViewPager.adapter = DoobyIndexBannerPageAdapter(bannerImageArray)
            } else {
                doobyIndexBannerViewPager.adapter?.notifyDataSetChanged()
            }
            scheduleNextScroll()
        }
    }

    // Removes the pending scroll post; the runnable itself is kept for reuse.
    private fun cancelScheduledScroll() {
        doobyIndexBannerViewPager.removeCallbacks(scrollRunnable)
    }

    // Does nothing with one or zero images. Cancelling first keeps at most one post in the queue,
    // so repeated calls do not speed up the loop.
    private fun scheduleNextScroll() {
        if (bannerImageArray.size > 1) {
            cancelScheduledScroll()
            if (scrollRunnable == null) {
                scrollRunnable = Runnable {
                    try {
                        // Wraps to the first page, e.g. 3 images at position 2 gives 3 % 3 = 0.
                        doobyIndexBannerViewPager.currentItem = ++mCurrentPosition % bannerImageArray.size
                        // Each run posts itself again, which forms the loop. If the line above
                        // throws, this is skipped and the loop stops after logging.
                        scheduleNextScroll()
                    } catch (e: Exception) {
                        Logger2.logError(e)
                    }

                }
            }
            doobyIndexBannerViewPager.postDelayed(scrollRunnable, 3000)
        }
    }

    fun startAutoPlay() {
        // Auto-play starts only when there are images and this view is visible; scheduleNextScroll
        // still needs more than one.
        if (bannerImageArray.isNotEmpty() && visibility == View.VISIBLE) {
            scheduleNextScroll()
        }
    }

    fun stopAutoPlay() {
        // Only cancels the pending post, so startAutoPlay can resume with the same runnable and
        // current position.
        cancelScheduledScroll()
    }
}
