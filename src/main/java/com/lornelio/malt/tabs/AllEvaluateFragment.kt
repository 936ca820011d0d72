/*
 * Shows the paged list of all evaluations and keeps it in step with edits, deletions and new
 * follow-up evaluations. initRequest builds each page query. updateList wraps each returned item
 * in an AllEvaluateViewModel row and also copies it into the list held by the activity-scoped
 * EvaluateCenterViewModel, which loadData empties on reload. Event-bus events become values on the
 * shared EvaluateDetailViewModel, whose observers then patch or remove matching rows. Clicks on an
 * item's content open EvaluateDetailActivity, and exposure callbacks report each shown row.
 */
package com.lornelio.malt.tabs

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelio.base.BaseListFragment
import com.lornelio.base.utils.EventBusManager
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.OrganizationTypeTypeEnum
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.EvaluateMO
import com.lornelio.malt.api.model.statistics.FeedExtInfo
import com.lornelio.malt.api.service.FeedApi
import com.lornelio.malt.api.util.GsonUtils
import com.lornelio.malt.events.DeleteEvaluateEvent
import com.lornelio.malt.events.PublishEvaluateEvent
import com.lornelio.malt.events.UpdateEvaluateEvent
import com.lornelio.malt.sdk.AppSdk
import com.lornelio.malt.tabs.vm.AllEvaluateViewModel
import com.lornelio.malt.utils.H5CacheUtil
import com.lornelio.malt.viewmodel.EvaluateCenterViewModel
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.utils.RepeatGuard
import io.reactivex.Flowable
import java.io.Serializable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllEvaluateFragment : BaseListFragment<List<EvaluateMO>, EvaluateMO, AllEvaluateViewModel>() {

    private var mEvaluateCenterViewModel: EvaluateCenterViewModel? = null
    private var mEvaluateDetailViewModel: EvaluateDetailViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        //此处注册事件总线
        lifecycle.addObserver(EventBusManager(this))

        activity?.apply {
            // These view models are scoped to the activity, so they are shared with
            // EvaluateCenterActivity and the other tab. The observers follow the fragment's
            // lifecycle, not the activity's.
            val vm = ViewModelProvider(this).get(EvaluateCenterViewModel::class.java)
            // Any value posted to refreshAfterAdd reloads the whole list, whether true, false or
            // null, because reloadList ignores its argument.
            vm.refreshAfterAdd.observe(this@AllEvaluateFragment, RefreshAfterAddObserver(this, this@AllEvaluateFragment))
            mEvaluateCenterViewModel = vm


            val vm2 = ViewModelProvider(this).get(EvaluateDetailViewModel::class.java)
            // Detail values replace the matching rows in place, whether they were fetched by
            // getEvaluateDetail or set from an update event.
            vm2.evaluateDetailResult.observe(this@AllEvaluateFragment, EvaluateDetailObserver(this, this@AllEvaluateFragment))
            // Deletion values remove the matching rows from the adapter.
            vm2.evaluateDeleteResult.observe(this@AllEvaluateFragment, EvaluateDeleteObserver(this, this@AllEvaluateFragment))

            mEvaluateDetailViewModel = vm2
        }
    }

    class RefreshAfterAddObserver(private val activity: FragmentActivity, private val fragment: AllEvaluateFragment) : Observer<Boolean?> {
        override fun onChanged(b1: Boolean?) {
            reloadList(b1)
        }

        /**
         * 发布评价后刷新列表
         */
        private fun reloadList(it : Boolean?){
            fragment.loadData()
        }

    }

    class EvaluateDetailObserver(private val activity: FragmentActivity, private val fragment: AllEvaluateFragment) : Observer<EvaluateMO?> {
        override fun onChanged(detailFeedback: EvaluateMO?) {
            updateEvaluateItems(detailFeedback)
        }

        /**
         * 更新评价列表项
         */
        private fun updateEvaluateItems(detailFeedback: EvaluateMO?){
            // Nothing happens until the adapter has a list.
            val newList = fragment.mAdapter?.list?: return
            // Rows are matched by evaluate id. When the incoming value is null, rows whose
            // evaluate or id is null also match, because null equals null.
            val feedList = newList.filterIsInstance<AllEvaluateViewModel>().filter {
                it.evaluate?.id == detailFeedback?.id
            }
            for(vm in feedList){
                vm.evaluate = detailFeedback

                fragment.mAdapter.notifyDataSetChanged()
            }
        }

    }

    class EvaluateDeleteObserver(private val activity: FragmentActivity, private val fragment: AllEvaluateFragment) : Observer<EvaluateMO?> {
        override fun onChanged(detailFeedback: EvaluateMO?) {
            removeEvaluateItems(detailFeedback)
        }

        /**
         * 删除评价列表项
         */
        private fun removeEvaluateItems(detailFeedback: EvaluateMO?){

            val newList = fragment.mAdapter?.list?: return
            // The loop walks a filtered copy, so removing rows from the adapter inside it does not
            // disturb the iteration.
            val feedList = newList.filterIsInstance<AllEvaluateViewModel>()
            for ((index, item) in feedList.withIndex()) {
                val id = item.evaluate?.id
                val targetId = detailFeedback?.id
                if (id == targetId) {
                    fragment.mAdapter.remove(item)
                    val feedList2 = fragment.mAdapter.list
                    // When only one entry is left in the adapter list and enableFooterView() is
                    // true, the empty view is shown and the refresh state is ended.
                    if (feedList2 != null && feedList2.size == 1 && fragment.enableFooterView()) {
                        fragment.showEmptyView();
                        fragment.onRefreshComplete();
                    }
                }
            }
        }

    }

    override fun enableExposure(): Boolean {
        return true
    }

    override fun enableLoading(): Boolean {
        return false
    }

    override fun initRequest(page: Int, pageSize: Int): Flowable<CommonResult<List<EvaluateMO>>> {
        val evaluateParam = EvaluateMO.EvaluateParamMO()
        // Type "-1" and the cached latitude and longitude go with every page. Page and limit are
        // sent as strings; for example, page 2 with size 20 becomes "2" and "20".
        evaluateParam.type = "-1"
        evaluateParam.setPage(page.toString())
        evaluateParam.setLimit(pageSize.toString())
        val locationParam =
            EvaluateMO.LocationParamMO(H5CacheUtil.getLocation().latitude, H5CacheUtil.getLocation().longitude)
        evaluateParam.setLocation(locationParam)
        return RetrofitClient.getInstance()
            .create(FeedApi::class.java)
            .queryFeedbacks(evaluateParam)
    }

    override fun loadData() {
        super.loadData()

        // Empties the list shared through EvaluateCenterViewModel whenever this list reloads;
        // updateList refills it as pages arrive.
        mEvaluateCenterViewModel?.allEvaluateList?.value?.clear()
    }

    override fun convertData(t: List<EvaluateMO>?): List<EvaluateMO>? {
        return t
    }

    override fun updateList(t: List<EvaluateMO>?) {
        t?.forEach{ evaluate->
            mEvaluateCenterViewModel?.allEvaluateList?.value?.addAll(evaluate.toList())
            // Each evaluation gets its own row, appended in response order.
            mAdapter.add(AllEvaluateViewModel(evaluate), false)
        }
    }

    override fun initEmptyText(): String {
        return "暂无评价"
    }

    override fun onClick(v: View, vm: AllEvaluateViewModel?) {
        super.onClick(v, vm)
        // Repeated clicks are dropped only after the base onClick has already run.
        if(RepeatGuard.isRepeatedClick()){
            return
        }
        when (v.id) {
            R.id.include_append_content, R.id.include_content, R.id.rv_append_medias, R.id.rv_medias -> {
                // Request code 910 tags the detail screen's result. The evaluation goes as a
                // Serializable under evaluate_model_key, and is null when vm or its evaluate is
                // null.
                startActivityForResult(
                    Intent(activity, EvaluateDetailActivity::class.java).apply {
                        putExtra("evaluate_model_key", vm?.evaluate as Serializable?)
                    },
                    910
                )
            }
        }
    }

    /**
     * 监听评价的更新的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: UpdateEvaluateEvent) {
        // The subscription is sticky, so the most recent UpdateEvaluateEvent posted before
        // registration is also delivered here.
        Log.d("AllEvaluateFragment", "onEvent UpdateEvaluateEvent=" + GsonUtils.toJson(event))
        // Setting the shared LiveData hands the update to EvaluateDetailObserver, which swaps the
        // matching rows.
        mEvaluateDetailViewModel?.evaluateDetailResult?.value = event.evaluateMO
    }

    /**
     * 监听评价的删除事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: DeleteEvaluateEvent) {
        Log.d("AllEvaluateFragment", "onEvent DeleteEvaluateEvent=" + GsonUtils.toJson(event))
        // Hands the deleted evaluation to EvaluateDeleteObserver, which removes rows with the same
        // id.
        mEvaluateDetailViewModel?.evaluateDeleteResult?.value = event.evaluateMO
    }

    /**
     * 监听发布评论的事件, 如果是追评, 需要对列表项进行更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PublishEvaluateEvent) {
        Log.d("AllEvaluateFragment", "onEvent PublishEvaluateEvent=" + GsonUtils.toJson(event))
        //1. 本地数据更新
        val notifyActionModel = event.notifyActionModel
        notifyActionModel?.evaluateModel?.apply {
            // Only follow-up evaluations trigger a fresh detail fetch by feedId here; the result
            // reaches EvaluateDetailObserver through evaluateDetailResult. EvaluateCenterActivity
            // handles new evaluations.
            if(isAdditionEvaluate){
                mEvaluateDetailViewModel?.getEvaluateDetail(event.notifyActionModel?.evaluateModel?.feedId)
            }
        }
    }

    override fun onExposureCallback(vm: AllEvaluateViewModel?) {
        vm?.apply {
            val evaluate = vm.evaluate
            // Reports the evaluation id, an empty second argument, the milliseconds elapsed since
            // saveTime, and JSON holding the row's exposure index and the all-evaluation
            // organization type code.
            AppSdk.reportNewFeedExposure(
                evaluate?.id,
                "",
                System.currentTimeMillis() - saveTime,
                GsonUtils.toJson(
                    FeedExtInfo(
                        vm.exposureIndex,
                        OrganizationTypeTypeEnum.ALL_EVALUATION.code
                    )
                )
            )
        }
    }
}
