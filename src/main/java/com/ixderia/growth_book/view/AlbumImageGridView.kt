/*
 * Shows a three-column grid of media for the baby currently selected in a shared GBFeedViewModel,
 * and keeps each item's checked flag, that baby's presence in the media's babyList and the baby's
 * select-image count in step. bindData wraps each media in an AlbumImageViewModel that starts
 * checked only when its babyList already holds the current baby, and loadData then recomputes the
 * totals. Taps on the check area toggle one item, while other taps open a full-screen picker under
 * request code 601 whose result is merged back item by item. Every change publishes
 * imageSelectedCount, imageSelectAll and refreshCurrentBaby on the shared view model.
 */
package com.ixderia.growth_book.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.malt.api.model.album.FeedPhotoMO
import com.lornelio.record.activity.CommonSelectFullScreenAct
import com.solnorio.android.ui.BaseEnjoyActivity
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.tools.ScreenUtils
import com.ixderia.growth_book.R
import com.ixderia.growth_book.vm.AlbumImageViewModel
import com.ixderia.growth_book.vm.GBFeedViewModel
import io.reactivex.Flowable

class AlbumImageGridView : RefreshDataView<List<MaltMediaMO>, MaltMediaMO, AlbumImageViewModel> {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val feedViewModel: GBFeedViewModel

    init {
        // The view model comes from the host activity's provider, so it is shared with the
        // activity's other views; the context must be a BaseEnjoyActivity or this cast throws.
        feedViewModel = ViewModelProvider((context as BaseEnjoyActivity)).get(GBFeedViewModel::class.java)

        // Sync the grid's selection with the result of the full-screen preview
        this.mActivity.setOnActivityResultCallback(object : BaseEnjoyActivity.ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                when (requestCode) {
                    // 601 is the request code passed to CommonSelectFullScreenAct in onItemClick.
                    601 -> {
                        if (resultCode == Activity.RESULT_OK) {
                            val photoItems: List<FeedPhotoMO>? = data?.getSerializableExtra("media_key") as? List<FeedPhotoMO>
                            // Returned photos are turned back into media and matched with
                            // contains, so matching relies on the media type's equality; a missing
                            // extra leaves this null and then neither branch below runs.
                            val photoItemIds = photoItems?.map { photo -> FeedPhotoMO.toMedia(photo) }
                            // Only items whose checked state differs from the picker result are
                            // changed, so the baby's count moves once per differing item rather
                            // than being reset.
                            this@AlbumImageGridView.mAdapter?.list?.forEach { select ->
                                if (photoItemIds?.contains(select?.media) == true && select?.checked?.get() == false) {
                                    this@AlbumImageGridView.selectItem(select)
                                } else if (photoItemIds?.contains(select?.media) == false && select?.checked?.get() == true) {
                                    this@AlbumImageGridView.unselectItem(select)
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Routed through setMediaList so the selected totals are recomputed after every load.
     */
    override fun loadData(data: List<MaltMediaMO>?) {
        setMediaList(data)
    }

    override fun parseItems(data: List<MaltMediaMO>?): List<MaltMediaMO>? {
        return convertList(data)
    }

    override fun bindData(data: List<MaltMediaMO>?) {
        addMediaItems(data)
    }


    /**
     * Example: after loading 5 items of which 2 are checked, imageSelectedCount becomes 2 and
     * imageSelectAll false.
     */
    fun setMediaList(data: List<MaltMediaMO>?) {
        super.loadData(data)
        updateSelectionCount()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val spanCount = 3
        val spacing = 1
        val includeEdge = false
        // A 1dp gap converted to pixels separates cells, with no spacing on the outer edges.
        this.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(mActivity, spacing.toFloat()), includeEdge))
        return GridLayoutManager(mActivity, spanCount)
    }

    protected fun addMediaItems(data: List<MaltMediaMO>?) {
        // An item starts checked only when its media's babyList contains the current baby.
        data?.forEach { item ->
            this.mAdapter.add(AlbumImageViewModel(item, item?.babyList?.contains(feedViewModel.currentSelectedBaby.value) == true), false)
        }
    }

    /**
     * Bulk path that writes flags and babyList directly instead of calling selectItem, then sets
     * the baby's count outright; example: 8 items with 3 checked become all checked and the count
     * is set to 8, not 3 plus 5.
     */
    fun setAllSelected(allSelected: Boolean) {
        if (allSelected) {
            mAdapter?.list?.filter{ entityViewModel -> entityViewModel?.checked?.get() == false}?.forEach { select ->
                select?.checked?.set(true)
            }
            // Adds the baby only where it is absent, so repeated select-all calls put no duplicate
            // entries into babyList.
            mAdapter?.list?.filter{ entityViewModel -> entityViewModel?.media?.babyList?.contains(feedViewModel.currentSelectedBaby.value) == false}?.forEach { select ->
                select?.media?.babyList?.add(feedViewModel.currentSelectedBaby.value)
            }
            feedViewModel.imageSelectedCount.value = mAdapter?.list?.size
            feedViewModel.currentSelectedBaby.value?.setSelectImageCount(mAdapter?.list?.size ?: 0)

        } else {
            mAdapter?.list?.filter{ entityViewModel -> entityViewModel?.checked?.get() == true}?.forEach { select ->
                select?.checked?.set(false)
            }
            mAdapter?.list?.filter{ entityViewModel -> entityViewModel?.media?.babyList?.contains(feedViewModel.currentSelectedBaby.value) == true}?.forEach { select ->
                select?.media?.babyList?.remove(feedViewModel.currentSelectedBaby.value)
            }
            feedViewModel.imageSelectedCount.value = 0
            feedViewModel.currentSelectedBaby.value?.setSelectImageCount(0)
        }
        // Fired once after the bulk change so observers of the current baby refresh a single time.
        feedViewModel.refreshCurrentBaby.value = feedViewModel.currentSelectedBaby.value
    }

    override fun onItemClick(view: View?, item: AlbumImageViewModel?) {
        super.onItemClick(view, item)
        when(view?.id) {
            R.id.fl_check -> {
                // The current checked state is passed in, and true leads to unselecting.
                this.updateSelectStatus(item, item?.checked?.get() == true)
            }
            else -> {
                // The start index comes from itemList while the list passed along carries each
                // media with its selection flag.
                CommonSelectFullScreenAct.start(this.mActivity, this.itemList.indexOf(item?.media), mAdapter?.list?.map {
                        item -> FeedPhotoMO.fromMediaWithSelect(item?.media, item?.checked?.get() == true)
                }, 601)
            }
        }
    }

    private fun updateSelectStatus(item: AlbumImageViewModel?, checked : Boolean?) {
        if(checked == true) {
            unselectItem(item)
        } else {
            selectItem(item)
        }
    }

    /**
     * The order is checked flag, babyList, the baby's count, then refreshCurrentBaby so observers
     * see the updated baby, and last the grid totals.
     */
    private fun selectItem(item: AlbumImageViewModel?) {
        item?.checked?.set(true)
        item?.media?.babyList?.add(this.feedViewModel.currentSelectedBaby.value)
        this.feedViewModel.currentSelectedBaby.value?.incrementSelectImageCount()
        this.feedViewModel.refreshCurrentBaby.value = this.feedViewModel.currentSelectedBaby.value
        updateSelectionCount()
    }

    private fun unselectItem(item: AlbumImageViewModel?) {
        item?.checked?.set(false)
        item?.media?.babyList?.remove(this.feedViewModel.currentSelectedBaby.value)
        this.feedViewModel.currentSelectedBaby.value?.decrementSelectImageCount()
        this.feedViewModel.refreshCurrentBaby.value = this.feedViewModel.currentSelectedBaby.value
        updateSelectionCount()
    }

    /**
     * imageSelectAll is true when every item is checked, which also holds for an empty list
     * because 0 equals 0.
     */
    private fun updateSelectionCount() {
        this@AlbumImageGridView.feedViewModel.imageSelectedCount.value =
            this@AlbumImageGridView.mAdapter?.list?.filter { select -> select?.checked?.get() == true }?.size
        this@AlbumImageGridView.feedViewModel.imageSelectAll.value =
            this@AlbumImageGridView.feedViewModel.imageSelectedCount.value == this@AlbumImageGridView.mAdapter?.list?.size
    }

    /**
     * No request is built, and with refresh and load-more disabled the grid shows only what
     * callers pass in.
     */
    override fun createRequest(): Flowable<CommonResult<List<MaltMediaMO>>>? {
        return null
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    protected fun convertList(list: List<MaltMediaMO>?): List<MaltMediaMO>? {
        return list
    }

    /**
     * The adapter item is cast to AlbumImageViewModel, so an item of any other type makes this
     * cast throw.
     */
    override fun onClick(view: View?, item: AdapterItem?) {
        onItemClick(view, item as AlbumImageViewModel?)
    }
}
