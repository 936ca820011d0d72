/*
 * Shows an evaluation's header and its comment list inside EvaluateDetailActivity. The model comes
 * from the fragment arguments, and the view model is taken from the activity scope, so it is the
 * same instance the activity observes. bindEvaluateMO rewrites the shared list and the header view
 * model; the activity also calls it on every detail result. onRegister and onUnregister report an
 * exposure and then the time spent between them.
 */
package com.lornelio.malt.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.FeedBizEnum
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum
import com.lornelio.malt.api.model.CommentV2MO
import com.lornelio.malt.api.model.EvaluateMO
import com.lornelio.malt.api.model.statistics.FeedExtInfo
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.databinding.LayoutEvaluateHeaderBinding
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.tabs.views.EvaluateDetailListView
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel
import com.solnorio.android.ui.BaseEnjoyListFragment

class EvaluateDetailFragment : BaseEnjoyListFragment<AdapterItem>() {

    private var mHeaderBinding: LayoutEvaluateHeaderBinding? = null
    private var mEvaluateMO: EvaluateMO? = null
    private var mEvaluateDetailViewModel: EvaluateDetailViewModel? = null
    private var mVisitTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, the attach flag has no effect, so the header root stays detached
        // until addHeaderView attaches it to the list.
        this.mHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_evaluate_header, null, true
        )
        this.mEvaluateMO = arguments?.getSerializable("evaluate_model_key") as? EvaluateMO
        activity?.run {
            // Scoped to the activity, not the fragment, so list changes reach the activity's
            // EvaluateDetailViewModel.
            mEvaluateDetailViewModel =
                ViewModelProvider(this).get(EvaluateDetailViewModel::class.java)
        }
        return inflater.inflate(R.layout.fragment_evaluate_detail, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindEvaluateMO(mEvaluateMO)
        view.findViewById<EvaluateDetailListView>(R.id.evaluateDetailListView).apply {
            setEvaluateMO(mEvaluateMO)
            addHeaderView(mHeaderBinding?.root)
            showLoading()
            refresh()
        }
    }

    fun bindEvaluateMO(mo: EvaluateMO?) {
        // A null model leaves the list and the header untouched.
        mo?.run {
            showAddition = false
            showDelete = false
            val list = toList()
            mEvaluateDetailViewModel?.run {
                // The list held by the LiveData is changed in place rather than replaced, so
                // LiveData observers are not notified by this step. If the value is null, nothing
                // is written.
                allEvaluateList.value?.clear()
                allEvaluateList.value?.addAll(list)
            }
            mHeaderBinding?.run {
                viewModel = AllEvaluateViewModel(mo)
            }
        }
    }



    override fun onRegister() {
        super.onRegister()
        // Stored so onUnregister can report the elapsed time. For example, registering at 10,000
        // ms and unregistering at 13,500 ms reports 3,500.
        mVisitTime = System.currentTimeMillis()
        AppSdk.reportFeedDetailExposureWithExtra(mEvaluateMO?.id, FeedBizEnum.FEED.code,
            GsonUtils.toJson(FeedExtInfo(0, OrganizationTypeTypeEnum.EVALUATION_DETAIL.code, mEvaluateMO?.id)))
    }

    override fun onUnregister() {
        super.onUnregister()
        // A zero start time means onRegister never ran, so no duration is reported.
        if (mVisitTime > 0) {
            AppSdk.reportFeedDetailExposureTime(mEvaluateMO?.id, FeedBizEnum.FEED.code, System.currentTimeMillis() - mVisitTime)
        }
    }

    override fun loadMoreData(page: Int) {
    }

    override fun onRetryLoad() {
    }

    override fun reLoadData() {
    }

    public fun addComment(mo: CommentV2MO?) {
        // Must be called only while the fragment has a view, because view!! throws otherwise.
        // Position 0 puts the new comment at the top.
        view!!.findViewById<EvaluateDetailListView>(R.id.evaluateDetailListView)
            .insertComment(0, mo)
    }
}
