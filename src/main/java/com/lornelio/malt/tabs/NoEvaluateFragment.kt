/*
 * Shows the paginated list of orders still waiting for an evaluation and routes taps on an order
 * to the right evaluation or shop page. The overrides supply the request
 * (queryOrderListWithCount), its parameters, the empty-list text and the way each response page is
 * unpacked into NoEvaluateViewModel items. The fragment shares an activity-scoped
 * EvaluateCenterViewModel with other screens. It writes the server's pending count into
 * noEvaluateTotal, sets that count to 0 when the list is empty, and reloads whenever
 * refreshAfterAdd emits.
 */
package com.lornelio.malt.tabs

import android.content.Context
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.lornelio.base.BaseListFragment
import com.lornelio.malt.R
import com.lornelio.malt.api.constants.StatisticsTypeEnum
import com.lornelio.malt.api.model.CommonResult
import com.lornelio.malt.api.model.NoEvaluateListMO
import com.lornelio.malt.api.model.OrderMO
import com.lornelio.malt.api.service.ActionCodeApi
import com.lornelio.malt.biz.config.ApiUrls
import com.lornelio.malt.biz.navigation.RouteUtils
import com.lornelio.malt.tabs.vm.NoEvaluateViewModel
import com.lornelio.malt.utils.RouteNavigator
import com.lornelio.malt.viewmodel.EvaluateCenterViewModel
import com.solnorio.android.common.ToastUtils
import com.solnorio.android.retrofit.RequestParams
import com.solnorio.android.retrofit.RetrofitClient
import com.solnorio.android.utils.RepeatGuard
import io.reactivex.Flowable

/**
 * desc   : 待评价订单列表
 */
class NoEvaluateFragment : BaseListFragment<NoEvaluateListMO, OrderMO, NoEvaluateViewModel>() {

    /**
     * Stays null when the fragment attaches without an activity; every later write goes through
     * safe calls, so the shared total is then simply not updated.
     */
    private var mEvaluateCenterViewModel: EvaluateCenterViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 收到刷新通知时重新加载列表
        activity?.let {
            // Scoping to the activity makes every fragment of that activity get the same instance,
            // so a refresh posted by another screen reaches this observer.
            val model = ViewModelProvider(it).get(EvaluateCenterViewModel::class.java)
            // The observer's lifecycle owner is the fragment, so it is removed when the fragment
            // is destroyed.
            model.refreshAfterAdd.observe(this, Observer<Boolean> {
                // The emitted Boolean is ignored, so true and false both trigger a full reload
                // with the loading indicator.
                showLoading()
                loadData()
            })
            mEvaluateCenterViewModel = model
        }
    }

    override fun initRequest(params: Map<String, Any>): Flowable<CommonResult<NoEvaluateListMO>> {
        return RetrofitClient.getInstance()
                .create(ActionCodeApi::class.java)
                .queryOrderListWithCount(RequestParams.toRequestBody(params))
    }

    override fun initEmptyText(): String {
        return "暂无待评价订单"
    }


    protected override fun convertData(mo: NoEvaluateListMO?): List<OrderMO>? {
        // Returns null when the response itself is null, so no rows come from a missing page.
        return mo?.list
    }

    protected override fun updateList(mo: NoEvaluateListMO?) {

        // Publishes the server's total count, not the size of this page, so a badge elsewhere can
        // show the full number; a null response writes null.
        mEvaluateCenterViewModel?.noEvaluateTotal?.value = mo?.count

        mo?.list?.forEach {
            mAdapter.add(NoEvaluateViewModel(it), false)
        }
    }

    override fun initParam(): Map<String, Any>? {
        val params = ArrayMap<String, Any>()
        // Cursor paging: the next page starts after the order number of the last loaded row; with
        // no last row, the cursor is sent as an empty string.
        params["lastOrderNo"] = (getLastItem() as OrderMO?)?.orderNo ?: ""
        params["pageSize"] = mPageSize
        // Filters server-side so only orders in the WAIT evaluation status are returned.
        params["evaluationStatus"] = "WAIT"
        return params
    }

    override fun onEmptyData() {
        // Keeps the shared total from showing a stale count once the list has come back empty.
        mEvaluateCenterViewModel?.noEvaluateTotal?.value = 0
    }

    override fun onClick(view: View, viewModel: NoEvaluateViewModel?) {
        super.onClick(view, viewModel)
        // The guard runs after super.onClick, so the base handling still happens for rapid repeat
        // taps and only the navigation below is skipped.
        if (RepeatGuard.isRepeatedClick()) {
            return
        }
        when (view.id) {
            R.id.tv_evaluate ->
                RouteUtils.openWebPageInNewTask(mActivity, ApiUrls.getMobileUrl() + "/article/comment/publish?orderNo=" + viewModel?.order?.orderNo)
            R.id.tv_shop_name ->
                viewModel?.order?.submitShopInfo?.let {
                    // The checks run in a fixed priority: a non-empty sosScheme wins even when
                    // isShop or isDooluu is also set, and only then are the shop-type flags tried.
                    if (it.sosScheme != null && it.sosScheme!!.isNotEmpty()) {
                        RouteUtils.openUrlInNewTask(activity, it.sosScheme)
                    } else if (it.isShop) {
                        RouteNavigator.openStoreDetail(activity, it.shopId, StatisticsTypeEnum.EVALUATION.code);
                    } else if (it.isDooluu) {
                        // Teacher or personal accounts open the person page; every other isDooluu
                        // entry opens the organization page, and both get the shop id as dooluuId.
                        val dooluuRoute = if (it.isTeacherOrPersonal) "/duoluu/main/person" else "/duoluu/main/organization"
                        ARouter.getInstance().build(dooluuRoute)
                                .withString("dooluuId", it.shopId)
                            .withString("dooluu_from", StatisticsTypeEnum.EVALUATION.code)
                                .navigation(activity)
                    } else {
                        // Reached when the shop has no scheme and neither flag is set.
                        ToastUtils.showDeduped(activity, "不支持该类型门店，请升级APP版本~")
                    }

                }
        }
    }
}
