/*
 * A home-page section that shows one recommended theme at a time as a cartoon card plus three
 * small tiles. Selecting the section, a refresh request, or a tap on the error page asks
 * GalleryEveryDayPresenter to load the list, and the presenter answers through showRecommendList
 * or showError. The loaded themes are kept in itemList and cycled by cycleIndex. Each theme that
 * is shown fills the cards from its contents and is reported as an exposure while the section is
 * active.
 */
package com.valratec.android.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.evrilin.android.common.ui.view.DebouncedClickListener
import com.evrilin.android.common.utils.DisplayUtils
import com.valratec.android.common.model.DoobyMuseumInfoModel
import com.valratec.android.main.R
import com.valratec.android.main.lesson.MuseumNavigator
import com.valratec.android.main.model.DoobyMuseumListItemInfoModel
import com.valratec.android.main.presenter.GalleryEveryDayPresenter
import kotlinx.android.synthetic.main.gallery_every_day_view_layout.view.*

@SuppressLint("ViewConstructor")
class GalleryEveryDayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDoobyGalleryView(context, attrs, defStyleAttr), GalleryEveryDayPresenter.GalleryEveryDayView {


    // Takes this view as its callback target, so results come back through showRecommendList and
    // showError.
    private val dataLoader = GalleryEveryDayPresenter(
        context,
        this
    )

    // The theme now on screen; trackExposure reads it.
    private var currentItem: DoobyMuseumListItemInfoModel? = null
    private val itemList = ArrayList<DoobyMuseumListItemInfoModel>()
    // Counts the themes shown since the last load; taken modulo the list size, it picks the next
    // one.
    private var cycleIndex = 0
    private var currentContents = ArrayList<DoobyMuseumInfoModel>()

    init {
        initViews()
    }

    private fun initViews() {

        LayoutInflater.from(context).inflate(R.layout.gallery_every_day_view_layout, this)

        galleryDoobyErrorPageView.setErrorPageBackground(resources.getColor(R.color.dooby_ai_new_index_bg_color))
        galleryDoobyErrorPageView.setOnClickListener(RetryClickListener {
            getRecommendInfo()
        })

        // This is 20dp of margin on each side. Example: a 1080 px screen at density 3 gives 120 px
        // here and an itemWidth of (1080 - 120) / 3 = 320, so the cartoon card is sized to 960.
        val spaceWidth = DisplayUtils.dp2px(context, 20f) * 2

        val itemWidth = (DisplayUtils.getScreenWidth(context) - spaceWidth) / 3f
        smallItem1.setItemWidth(itemWidth, 0)
        smallItem2.setItemWidth(itemWidth, 1)
        smallItem3.setItemWidth(itemWidth, 2)

        galleryEveryCartoonItemView.updateContentSize(itemWidth * 3)

        galleryChangeBtn.setOnClickListener(ChangeClickListener {
            showNextItem(true)
        })
    }

    // Each selection starts a new load, not only the first one.
    override fun updateSelected(selected: Boolean) {
        super.updateSelected(selected)
        if (selected) {
            getRecommendInfo()
        }
    }

    private fun trackExposure() {
        // Reports only while isActiveSelected() is true, and only once a theme is on screen.
        if (isActiveSelected()) {
            currentItem?.let {
                MuseumNavigator.trackViewLists("每日学堂", themeId = it.theme_id)
            }
        }
    }

    override fun requestRefresh() {
        super.requestRefresh()
        getRecommendInfo()
    }

    private fun getRecommendInfo() {
        dataLoader.loadRecommendList()
    }

    // Marks the data as loaded, replaces the whole list and restarts the cycle at the first theme.
    // The change button is shown only when there is more than one theme to switch to.
    override fun showRecommendList(list: ArrayList<DoobyMuseumListItemInfoModel>) {
        mIsNeedRefreshData = false
        mHasGetData = true
        galleryDoobyErrorPageView.hideError()
        this@GalleryEveryDayView.itemList.clear()
        this@GalleryEveryDayView.itemList.addAll(list)

        cycleIndex = 0

        if (this@GalleryEveryDayView.itemList.isNotEmpty()) {
            galleryChangeBtn.visibility = if (this@GalleryEveryDayView.itemList.size > 1) View.VISIBLE else View.INVISIBLE
            showNextItem()
        } else {
            galleryChangeBtn.visibility = View.INVISIBLE
        }
    }

    private fun showNextItem(isSwitch: Boolean = false) {
        // Uses post-increment. After a load, item 0 shows and cycleIndex becomes 1; with three
        // themes, later taps show 1, 2, 0, 1 and so on.
        currentItem = itemList[cycleIndex++ % itemList.size]
        currentItem?.let {
            showItemContents(it, isSwitch)
        }
        trackExposure()
    }

    @SuppressLint("SetTextI18n")
    private fun showItemContents(model: DoobyMuseumListItemInfoModel, isSwitch: Boolean) {
        currentContents.clear()
        currentContents.addAll(model.contents)

        galleryEverySubjectTitleTv.text = model.theme_name

        // Each slot takes the first matching item: the first cartoon goes to the large card, the
        // first two songs to tiles 1 and 3, and the first book to tile 2. A slot with no matching
        // item keeps whatever it showed before.
        var hasCartoon = false
        var hasSong1 = false
        var hasSong2 = false
        var hasBook = false

        var maxCount = 4

        var hasCount = 0

        for (item in currentContents) {
            // Stops once four slots are filled, which is the most the flags allow.
            if (hasCount >= maxCount) {
                break
            }

            if (item.type == "CARTOON") {
                if (!hasCartoon) {
                    hasCartoon = true
                    hasCount++
                    galleryEveryCartoonItemView.setDataInfo(item)
                }
            } else if (item.type == "SONG") {
                if (!hasSong1) {
                    hasSong1 = true
                    hasCount++
                    smallItem1.setDataInfo(item)
                } else if (!hasSong2) {
                    hasSong2 = true
                    hasCount++
                    smallItem3.setDataInfo(item)
                }
            } else if (item.type == "BOOK") {
                if (!hasBook) {
                    hasBook = true
                    hasCount++
                    smallItem2.setDataInfo(item)
                }
            }
        }
    }

    // Shows the error page; showRecommendList hides it again on success.
    override fun showError() {
        galleryDoobyErrorPageView.showErrorPage()
    }


    // Both listeners wrap a lambda so taps go through DebouncedClickListener, and a null action
    // makes the tap a no-op.
    private class RetryClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }
    private class ChangeClickListener(private val action: ((View) -> Unit)?) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            action?.invoke(v)
        }
    }
}
