/*
 * Shows a vertical, non-paging list of babies for a feed and keeps it in step with the activity's
 * GBFeedViewModel. createRequest builds the album query from mFeedInfo, and populateBabyList sorts
 * the returned babies by name, fills the adapter and publishes the first as the current selection.
 * selectBaby then rewrites every item's checked, loading and showDivider flags around the chosen
 * baby, while the refreshCurrentBaby observer updates the age of the matching item.
 */
package com.ixderia.growth_book.view

import android.content.Context
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.base.RefreshDataView
import com.lornelio.malt.api.model.BabyAlbumListMO
import com.lornelio.malt.api.model.BabyMO
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.FeedInfo
import com.lornelio.malt.api.service.MaltApiService2
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.ui.BaseEnjoyActivity
import com.solnorio.android.utils.CommonUtils
import com.solnorio.android.vm.BaseViewModel
import com.ixderia.growth_book.vm.GBFeedViewModel
import com.ixderia.growth_book.vm.PublishGrowBabyVerticalViewModel
import io.reactivex.Flowable

class FeedBabyListView(context: Context, attrs: AttributeSet?) :
    RefreshDataView<BabyAlbumListMO, BabyMO, PublishGrowBabyVerticalViewModel>(context, attrs) {

    /**
     * Must be set before the request is created; while null the query carries an empty gradeId and
     * no time or baby filter.
     */
    var mFeedInfo: FeedInfo? = null
    /**
     * Scoped to the hosting activity, so the context must be a BaseEnjoyActivity and other views
     * of that activity get the same instance.
     */
    private var feedViewModel: GBFeedViewModel =
        ViewModelProvider(context as BaseEnjoyActivity).get(GBFeedViewModel::class.java)

    init {
        // Only the first adapter item whose baby equals the emitted one gets its age updated; with
        // no match the list is left as is.
        feedViewModel.refreshCurrentBaby.observe(mActivity) {
            run {
                mAdapter?.list?.firstOrNull { m ->
                    m?.baby == it
                }?.updateAge(it)
            }
        }
    }

    override fun onItemClick(view: View?, model: PublishGrowBabyVerticalViewModel?) {
        selectBaby(view, model)
    }

    override fun parseItems(o: BabyAlbumListMO?): List<BabyMO>? {
        return getBabyList(o);
    }

    override fun bindData(o: BabyAlbumListMO?) {
        populateBabyList(o)
    }

    override fun onClick(view: View?, model: AdapterItem?) {
        selectBaby(view, model as PublishGrowBabyVerticalViewModel?)
    }

    override fun createRequest(): Flowable<CommonResult<BabyAlbumListMO>>? {
        val params = ArrayMap<String, Any>()
        params["gradeId"] = mFeedInfo?.localGrowthGradeId ?: ""
        mFeedInfo?.recordTime?.apply {
            params["takenTime"] = CommonUtils.formatDate(this, "yyyy-MM-dd\'T\'HH:mm:ss.SSSZ")
        }
        // Baby ids are sent only when the feed is limited to selected babies; otherwise no filter
        // key is added.
        if (mFeedInfo?.isVisibleToSelectedBabies() == true) {
            var babyList = ArrayList<Long>()
            mFeedInfo?.visible?.babyList?.forEach {
                babyList.add(it.id)
            }
            params["filterBabyIds"] = babyList
        }
        params["finish"] = false
        return RetrofitClient.getInstance().create(MaltApiService2::class.java)
            .getGradeBabyAlbum(RequestParams.toRequestBody(params))
    }

    protected fun getBabyList(mo: BabyAlbumListMO?): List<BabyMO>? {
        return mo?.getGradeBabyList()
    }

    protected fun populateBabyList(mo: BabyAlbumListMO?) {
        feedViewModel.isGradeFinish.value = mo?.isFinish()
        // The model's list is replaced by the sorted one first, so adapter rows, their indices and
        // the default selection all follow BabyNameComparator order.
        mo?.setGradeBabyList(mo.getGradeBabyList()?.sortedWith {
                o1, o2 -> BabyNameComparator.compareByName(o1, o2)
        })
        mo?.getGradeBabyList()?.forEachIndexed { index, babyMO ->
            var item = PublishGrowBabyVerticalViewModel(babyMO, index == 0)
            // Matches the state selectBaby sets when the first row is chosen: the row after the
            // selected one is flagged loading.
            item.loading.set(index == 1)
            mAdapter.add(item, false)
        }
        // An empty or missing list publishes null as the current baby.
        feedViewModel.currentSelectedBaby.value = mo?.gradeBabyList?.getOrNull(0)
    }

    fun selectBaby(view: View?, model: PublishGrowBabyVerticalViewModel?) {
        super.onItemClick(view, model)
        view?.isSelected = true
        mAdapter?.list?.let { list ->
            var index = 0
            for ((indew, it) in list.withIndex()) {
                var m = it
                m?.loading?.set(false)
                m?.showDivider?.set(false)

                if (model?.baby == m?.baby) {
                    // Setting the value only when it differs avoids re-notifying observers when
                    // the current baby is tapped again.
                    if (feedViewModel.currentSelectedBaby.value != model?.baby) {
                        feedViewModel.currentSelectedBaby.value = model?.baby
                    }
                    m?.checked?.set(true)
                    index = indew
                } else {
                    m?.checked?.set(false)
                }

            }
            // mark the neighbours of the selected item
            scrollToPosition(index);
            // With no match index stays 0, so row 1 is flagged loading and no divider is set;
            // selecting row 2 of five gives row 1 a divider and row 3 loading.
            getTypeArgument(index);
            mAdapter?.notifyDataSetChanged()
        }

    }

    private fun getTypeArgument(index: Int) {
        // A null list gives -1, so nothing is flagged; for index 4 in a list of 5, 5 < 5 fails
        // because the last row has no follower.
        if (index + 1 < (mAdapter?.list?.size?:-1)) {
            mAdapter?.list?.get(index + 1)?.loading?.set(true)
        }
    }

    private fun scrollToPosition(index: Int) {
        if ((index -1) >= 0) {
            mAdapter?.list?.get(index - 1)?.showDivider?.set(true)
        }

    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
    }


    /**
     * Paging, pull-to-refresh, footer and empty hint are all switched off for this list.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun hasEmptyHint(): Boolean {
        return false
    }


}
