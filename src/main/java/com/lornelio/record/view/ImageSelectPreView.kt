/*
 * Shows a horizontal strip of media thumbnails on top of the inherited refresh view, with refresh,
 * load-more and footer turned off and no request. Items arrive only through mediaList, appendMedia
 * or loadData. Tapping a thumbnail marks every item holding an equal media as selected and clears
 * the rest. The tapped media is then published to the activity-scoped ImageViewModel, so other
 * views of the same activity can react to it. The context must be a BaseEnjoyActivity, or the cast
 * in init throws.
 */
package com.lornelio.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.MaltMediaMO
import com.lornelio.record.view.vm.ImageViewModel
import com.solnorio.android.ui.BaseEnjoyActivity
import io.reactivex.Flowable

class ImageSelectPreView(context: Context, attrs: AttributeSet?) : RefreshDataView<MutableList<MaltMediaMO>, MaltMediaMO, ImageSelectPreViewModel>(context, attrs) {
    private var imageViewModel: ImageViewModel

    init {
        // The view model is scoped to the hosting activity, so every view in that activity asking
        // for ImageViewModel shares the same selectPreviewMedia.
        imageViewModel = ViewModelProvider(context as BaseEnjoyActivity).get(ImageViewModel::class.java)
    }

    /**
     * The whole strip: setting it replaces every thumbnail with the given media, in order.
     */
    var mediaList: List<MaltMediaMO>? = null
        set(value) {
            field = value
            // Clearing and adding use false, and the single notifyDataSetChanged below refreshes
            // the list after the rebuild; a null value leaves the strip empty.
            mAdapter.clear(false)
            addMedia(value)
            mAdapter.notifyDataSetChanged()
        }

    override fun hasFooter(): Boolean = false

    override fun isRefreshEnabled(): Boolean = false

    override fun isLoadMoreEnabled(): Boolean = false

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)


    override fun parseItems(items: MutableList<MaltMediaMO>): List<MaltMediaMO> = toMediaList(items)

    protected fun toMediaList(items: List<MaltMediaMO>): List<MaltMediaMO> {
        return items
    }

    /**
     * With no request, the strip's data comes only from the setter and the public calls on this
     * view.
     */
    override fun createRequest(): Flowable<CommonResult<MutableList<MaltMediaMO>>>? = null

    override fun bindData(response: MutableList<MaltMediaMO>) {
        addMedia(response)
    }

    override fun onItemClick(view: View?, item: ImageSelectPreViewModel?) {
        bindItem(view, item)
    }

    override fun onClick(view: View?, item: AdapterItem?) {
        bindItem(view, item as ImageSelectPreViewModel?)
    }


    protected fun addMedia(medias: List<MaltMediaMO>?) {
        medias?.forEach { media ->
            mAdapter.add(ImageSelectPreViewModel(media), false)
        }
    }

    /**
     * Matches by equals on the wrapped media; when nothing matches, indexOfFirst gives -1 and no
     * scroll happens.
     */
    fun scrollToMedia(media: MaltMediaMO?): Unit {
        val indexOf = mAdapter.list.indexOfFirst {
            it?.media == media
        }

        if (indexOf >= 0) mBinding.recyclerView.smoothScrollToPosition(indexOf)
    }


    fun appendMedia(media: MaltMediaMO?) {
        // In an empty strip, the first media goes through the inherited loadData and a null media
        // is ignored; in a non-empty strip, a null media is still wrapped and added.
        if (mAdapter.list.size == 0) {
            media?.let { loadData(mutableListOf(it)) }
        } else {
            mAdapter.add(ImageSelectPreViewModel(media), true)
            // Scrolls to the new last position, e.g. with 3 items it scrolls to index 2.
            mBinding.recyclerView.smoothScrollToPosition(mAdapter.list.size - 1)
        }
    }

    /**
     * Only the first thumbnail whose media equals the argument is removed; when none matches, null
     * is passed to remove.
     */
    fun removeMedia(media: MaltMediaMO?) {
        val item = mAdapter.list?.firstOrNull {
            it?.media == media
        }

        mAdapter.remove(item)
    }


    /**
     * Runs the base click handling first, then updates the selection flags and publishes the
     * tapped media, which is null when item is null.
     */
    fun bindItem(view: View?, item: ImageSelectPreViewModel?) {
        super.onItemClick(view, item)
        val isSelected = item?.selected?.get() ?: false

        updateSelection(item, isSelected)
        imageViewModel.selectPreviewMedia.value = item?.media
    }

    /**
     * Selection is decided only by the item's media, so equal media in several thumbnails are all
     * selected together.
     */
    private fun updateSelection(view: ImageSelectPreViewModel?, selected: Boolean?) {
        setSelected(view?.media)
    }

    /**
     * Single-select by media: with strip [A, B, C] and media B, B's flag is set true and A's and
     * C's are set false; a null media clears every item whose media is not null.
     */
    public fun setSelected(media: MaltMediaMO?) {
        mAdapter.list?.forEach {
            if (it?.media == media) {
                setSelected(it)
            } else {
                setUnSelected(it)
            }
        }
    }

    fun deselectAll() {
        mAdapter.list?.forEach {
            setUnSelected(it)
        }
    }

    private fun setSelected(it: ImageSelectPreViewModel?) {
        it?.selected?.set(true)
    }

    private fun setUnSelected(it: ImageSelectPreViewModel?) {
        it?.selected?.set(false)
    }

}
