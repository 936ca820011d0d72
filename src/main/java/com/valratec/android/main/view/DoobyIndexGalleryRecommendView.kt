/*
 * Shows one recommended theme at a time as a large cartoon slot plus three small slots, with a
 * change button that steps through the themes. setGalleryRecommendInfo replaces the theme list and
 * shows a theme at once, and each button click shows the next one. Both paths go through
 * showNextItem, which reads the shared currentIndex counter, binds the chosen theme into the slots
 * and reports its theme id through MuseumNavigator.
 */
package com.valratec.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyMuseumListItemInfoModel
import kotlinx.android.synthetic.main.dooby_index_gallery_recommend_view_layout.view.*

class DoobyIndexGalleryRecommendView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    // Count of themes shown so far, not wrapped; showNextItem takes it modulo the list size.
    private var currentIndex = 0
    private var currentItem: DoobyMuseumListItemInfoModel? = null
    // Reused buffer holding the bound theme's contents; cleared on every bind.
    private var contentList = ArrayList<DoobyMuseumInfoModel>()
    private val recommendList = ArrayList<DoobyMuseumListItemInfoModel>()

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.dooby_index_gallery_recommend_view_layout, this)
        galleryChangeBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                showNextItem(true)
            }
        })
        // Splits the screen width, less 16dp and 20dp margins on each side, into three. Example:
        // 1080px wide at density 3 gives (1080 - 96 - 120) / 3 = 288px per small item, and the
        // cartoon view gets 864px.
        val itemWidth = (DisplayUtils.getScreenWidth(context)
                - DisplayUtils.dpToPx(context, 16f) * 2 - DisplayUtils.dpToPx(context, 20f) * 2) / 3f
        smallItem1.setItemWidth(itemWidth, 0)
        smallItem2.setItemWidth(itemWidth, 1)
        smallItem3.setItemWidth(itemWidth, 2)
        galleryEveryCartoonItemView.updateContentSize(itemWidth * 3f)
    }


    private fun showNextItem(isNext: Boolean) {
        // recommendList must not be empty, because taking a remainder by a size of zero throws.
        // Example: with 3 themes and currentIndex 4, index 1 is shown and currentIndex becomes 5.
        currentItem = recommendList[(currentIndex++) % recommendList.size]
        currentItem?.apply { bindItem(this, isNext) }
        trackCurrentItem()
    }

    // The first cartoon fills the large view, the first song fills smallItem1, the second song
    // fills smallItem3 and the first book fills smallItem2. Further items of a type, and unknown
    // types, are skipped.
    private fun bindItem(itemModel: DoobyMuseumListItemInfoModel, isNext: Boolean) {
        contentList.clear()
        contentList.addAll(itemModel.contents)
        galleryEverySubjectTitleTv.text = itemModel.theme_name
        // Fill at most four slots: one cartoon, two songs and one book
        var itemCount = 0
        // Each flag is 0 until its slot has been filled, then 1.
        var cartoonHasShowInd = 0
        var songHasShowInd = 0
        var songHasShowInd2 = 0
        var bookHasShowInd = 0
        for (item in contentList) {
            // Stops early once all four slots are filled.
            if (itemCount >= 4) {
                break
            }
            when (item.type) {
                "CARTOON" -> {
                    if (cartoonHasShowInd == 0) {
                        itemCount++
                        cartoonHasShowInd = 1
                        galleryEveryCartoonItemView.setDataInfo(item)
                    }
                }
                "SONG" -> {
                    if (songHasShowInd == 0) {
                        itemCount++
                        songHasShowInd = 1
                        smallItem1.setDataInfo(item)
                    } else if (songHasShowInd2 == 0) {
                        itemCount++
                        songHasShowInd2 = 1
                        smallItem3.setDataInfo(item)
                    }
                }
                "BOOK" -> {
                    if (bookHasShowInd == 0) {
                        itemCount++
                        bookHasShowInd = 1
                        smallItem2.setDataInfo(item)
                    }
                }
            }
        }
        // Unfilled slots are set INVISIBLE rather than GONE, so they keep their space, and they
        // still hold the data from an earlier theme.
        galleryEveryCartoonItemView.visibility = if (cartoonHasShowInd == 1) View.VISIBLE else View.INVISIBLE
        smallItem1.visibility = if (songHasShowInd == 1) View.VISIBLE else View.INVISIBLE
        smallItem2.visibility = if (bookHasShowInd == 1) View.VISIBLE else View.INVISIBLE
        smallItem3.visibility = if (songHasShowInd2 == 1) View.VISIBLE else View.INVISIBLE
    }

    private fun trackCurrentItem() {
        currentItem?.let {
            // Sends a fixed page label with the theme id each time a theme is shown, including the
            // first show from setGalleryRecommendInfo.
            MuseumNavigator.trackViewLists("每日学堂", themeId = it.theme_id)
        }
    }

    fun setGalleryRecommendInfo(list: ArrayList<DoobyMuseumListItemInfoModel>) {
        this.recommendList.clear()
        this.recommendList.addAll(list)

        // Steps back one so the following showNextItem shows the same position again instead of
        // advancing. Example: currentIndex 2 becomes 1, index 1 of the new list is shown, and the
        // counter returns to 2. On the first call it stays 0.
        if (currentIndex>0){
            currentIndex--
        }

        if (this.recommendList.isNotEmpty()) {
            // The change button is shown only when there is another theme to switch to.
            galleryChangeBtn.visibility = if (this.recommendList.size > 1) View.VISIBLE else View.INVISIBLE
            showNextItem(false)
        } else {
            galleryChangeBtn.visibility = View.INVISIBLE
        }
    }

}
