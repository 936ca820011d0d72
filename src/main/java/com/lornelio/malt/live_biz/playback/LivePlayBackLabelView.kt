/*
 * Shows a horizontal, single-selection row of labels that the host supplies through loadData
 * instead of a network request. Each LabelModel is wrapped in a LivePlayBackLabelViewModel item. A
 * click or item click goes through bindLabel, which clears every other selection, marks the
 * clicked label, tells mOnLabelClickListener and redraws the list. Refresh, load-more and the
 * footer are all turned off, so the row changes only when data is handed in.
 */
package com.lornelio.malt.live_biz.playback

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.BaseReqModel
import com.lornelio.malt.api.model.CommonResult
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.vm.BaseViewModel
import io.reactivex.Flowable

class LivePlayBackLabelView(context: Context, attrs: AttributeSet?) :
    RefreshDataView<List<LivePlayBackLabelView.LabelModel>, LivePlayBackLabelView.LabelModel, LivePlayBackLabelViewModel>(context, attrs) {

    var mOnLabelClickListener: OnLabelClickListener? = null

    override fun onClick(view: View?, item: AdapterItem?) {
        bindLabel(view, item as LivePlayBackLabelViewModel?)
    }

    override fun onItemClick(view: View?, viewModel: LivePlayBackLabelViewModel?) {
        bindLabel(view, viewModel)
    }


    override fun parseItems(resource: List<LabelModel>?): List<LabelModel>? {
        return filterLabels(resource)
    }

    override fun bindData(o: List<LabelModel>?) {
        addLabels(o)
    }

    /**
     * The base onItemClick runs first. The method then returns early if the label is null or
     * already selected, so tapping the current label again does not notify the listener.
     */
    fun bindLabel(view: View?, model: LivePlayBackLabelViewModel?) {
        super.onItemClick(view, model)
        val labelModel = model?.label
        if (labelModel == null || labelModel.isSelected) return

        // Selection state lives on the shared LabelModel objects, so clearing every item's flag
        // leaves at most one label selected after this method.
        mAdapter?.list?.filterIsInstance<LivePlayBackLabelViewModel>()?.forEach {
            it.label?.isSelected = false
        }

        model?.label?.isSelected = true
        mOnLabelClickListener?.onLabelClick(model?.label)
        // Redraws every row so both the old and the new selection show.
        mAdapter.notifyDataSetChanged()

    }

    /**
     * isSelected is the only mutable field and holds the label's selection state, which bindLabel
     * changes.
     */
    class LabelModel(val id: String?, val name: String?, var isSelected: Boolean) : BaseReqModel()

    interface OnLabelClickListener {
        fun onLabelClick(model: LabelModel?)
    }

    protected fun addLabels(list: List<LabelModel>?) {
        // A null or empty list adds nothing.
        if (CommonUtils.isListEmpty(list)) return
        list?.forEach {
            mAdapter.add(LivePlayBackLabelViewModel(it), false)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
    }

    override fun createRequest(): Flowable<CommonResult<List<LabelModel>>>? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    /**
     * Returns the list unchanged, so parseItems passes supplied data straight through.
     */
    protected fun filterLabels(list: List<LabelModel>?): List<LabelModel>? {
        return list
    }
}
